// Stand-in for the update popup page of the upgrade-center module (outside code that no registry
// serves): it shows the release the check-update stand-in found (title, contents, version), has no
// close button and refuses the back button for a mandatory release, and on update hands the
// package URL to the device's download stand-in below, whose answer it shows.
package uni.UNI27BE847

import android.content.Intent
import android.net.Uri
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.runOnMain
import kotlin.reflect.KFunction

/** The device's package download and install, which cannot work here: it answers so for any package URL. */
object PackageDownloader {
    fun downloadAndInstall(url: String, callback: (errMsg: String) -> Unit) {
        Host.log("download", url)
        runOnMain { callback("此设备无法下载安装更新包") }
    }
}

open class GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup(__ins: ComponentInternalInstance, __renderer: String?) : Page(__ins, __renderer) {
    companion object {
        val setup = fun(__props: GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup): Any? {
            getCurrentInstance()!!
            val visible = ref(false)
            val requiredKey = _uA("version", "url")
            val title = ref("")
            val url = ref("")
            val contents = ref("")
            val isMandatory = ref(false)
            val platform = ref(UTSArray<String>())
            val version = ref("")
            val storeList = ref(UTSArray<StoreListItem>())
            val message = ref("")
            fun closePopup() {
                visible.value = false
                navigateBack(null)
            }
            // Opens the first enabled store (by priority) that an app on the device handles.
            fun checkStoreScheme(): UTSPromise<Boolean> {
                val activity = Host.activity
                for (store in storeList.value.filter { it.enable }.sortedByDescending { it.priority.toDouble() }) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(store.scheme))
                    if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                        return UTSPromise.resolve(true)
                    }
                }
                return UTSPromise.resolve(false)
            }
            fun downloadPackage() {
                message.value = "正在下载更新包..."
                // Unlike the real popup page, which downloads the package and then installs it,
                // this only logs the URL. The message shown afterwards, set on a later main-thread
                // turn, is always the one saying the device cannot download and install the
                // package.
                PackageDownloader.downloadAndInstall(url.value) { errMsg -> message.value = errMsg }
            }
            val openSchemePromise = kotlin.jvm.internal.Ref.ObjectRef<UTSPromise<Boolean>>()
            val show = GenShowFunction(visible, requiredKey, ::closePopup, title, url, contents, isMandatory, platform, version, storeList)
            val updateApp = GenUpdateAppFunction(::checkStoreScheme, ::downloadPackage, openSchemePromise)
            onLoad(fun(_) {
                val info = UpgradeCenter.takePending()
                if (info != null) show(true, info) else closePopup()
            })
            // A mandatory release keeps the popup: the back button does nothing.
            onBackPress(fun(_): Boolean? {
                return isMandatory.value
            })
            return fun(): Any? {
                if (!unref(visible)) return _cC("v-if", true)
                return _cE("view", _uM("class" to "upgrade-popup"), _uA(
                    _cE("text", _uM("class" to "upgrade-title"), _tD(unref(title))),
                    _cE("text", _uM("class" to "upgrade-version"), "v" + unref(version)),
                    _cE("text", _uM("class" to "upgrade-contents"), _tD(unref(contents))),
                    if (unref(message) != "") _cE("text", _uM("class" to "upgrade-message"), unref(message)) else _cC("v-if", true),
                    _cE("button", _uM("class" to "upgrade-btn", "onClick" to fun() { updateApp() }), "立即升级"),
                    if (!unref(isMandatory)) _cE("text", _uM("class" to "upgrade-close", "onClick" to fun() { closePopup() }), "暂不更新") else _cC("v-if", true)
                ))
            }
        }

        /** Fills the popup from the release when it has every required key and shows it; show false closes it. */
        @Suppress("UNCHECKED_CAST")
        fun gen_show_fn(visible: Ref<Boolean>, requiredKey: UTSArray<String>, closePopup: KFunction<Unit>, title: Ref<String>, url: Ref<String>, contents: Ref<String>, isMandatory: Ref<Boolean>, platform: Ref<UTSArray<String>>, version: Ref<String>, storeList: Ref<UTSArray<StoreListItem>>, show: Boolean, json: UTSJSONObject) {
            if (!show) {
                (closePopup as () -> Unit)()
                return
            }
            val missing = requiredKey.filter { val v = json[it]; v == null || v == "" }
            if (missing.isNotEmpty()) {
                console.error("update popup: release lacks " + missing.joinToString(", "))
                (closePopup as () -> Unit)()
                return
            }
            title.value = json.getString("title", "")
            url.value = json.getString("url", "")
            contents.value = json.getString("contents", "")
            isMandatory.value = json["isMandatory"] == true
            platform.value = (json["platform"] as? UTSArray<String>) ?: UTSArray()
            version.value = json.getString("version", "")
            storeList.value = JSON.parseType<UTSArray<StoreListItem>>(JSON.stringify(json["store_list"] ?: _uA<Any>()) ?: "[]") ?: UTSArray()
            visible.value = true
        }

        /** A store app that takes the update wins; otherwise the package is downloaded. */
        @Suppress("UNCHECKED_CAST")
        fun gen_updateApp_fn(checkStoreScheme: KFunction<UTSPromise<Boolean>>, downloadPackage: KFunction<Unit>, openSchemePromise: kotlin.jvm.internal.Ref.ObjectRef<UTSPromise<Boolean>>) {
            openSchemePromise.element = (checkStoreScheme as () -> UTSPromise<Boolean>)()
            openSchemePromise.element.then({ opened -> if (!opened) (downloadPackage as () -> Unit)() })
        }

        var inheritAttrs = true
        var inject: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> = _uM()
        var emits: io.dcloud.uts.Map<String, Any?> = _uM()
        var props: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> = _uM()
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: io.dcloud.uts.Map<String, io.dcloud.uniapp.vue.CreateVueComponent> = _uM()
        val styles: io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any>>> = _uM()
    }
}
