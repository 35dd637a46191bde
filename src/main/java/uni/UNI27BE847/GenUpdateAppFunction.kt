/*
 * Captures a store-scheme check, a download callback and a mutable promise holder as a no-argument
 * callable. Invoking it hands all three to gen_updateApp_fn.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction

internal class GenUpdateAppFunction(private val checkStoreScheme: KFunction<UTSPromise<Boolean>>, private val downloadPackage: KFunction<Unit>, private val openSchemePromise: Ref.ObjectRef<UTSPromise<Boolean>>) : Function0<Unit> {
    override fun invoke() {
        return GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.gen_updateApp_fn(checkStoreScheme, downloadPackage, openSchemePromise);
    }
}
