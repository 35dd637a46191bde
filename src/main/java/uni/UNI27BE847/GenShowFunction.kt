/*
 * Bundles the upgrade popup's reactive refs, required-key list and close callback into one
 * callable that takes a show flag and a JSON object.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

internal class GenShowFunction(private val visible: Ref<Boolean>, private val requiredKey: UTSArray<String>, private val closePopup: KFunction<Unit>, private val title: Ref<String>, private val url: Ref<String>, private val contents: Ref<String>, private val isMandatory: Ref<Boolean>, private val platform: Ref<UTSArray<String>>, private val version: Ref<String>, private val storeList: Ref<UTSArray<StoreListItem>>) : Function2<Boolean, UTSJSONObject, Unit> {
    /**
     * Passes every captured value, then show and json, to gen_show_fn and returns Unit.
     */
    override fun invoke(show: Boolean, json: UTSJSONObject) {
        return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.gen_show_fn(visible, requiredKey, closePopup, title, url, contents, isMandatory, platform, version, storeList, show, json);
    }
}
