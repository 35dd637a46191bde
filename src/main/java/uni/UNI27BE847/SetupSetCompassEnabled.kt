/*
 * Callable that takes a Boolean flag and forwards it, with the shared map reference, to
 * gen_setCompassEnabled_fn.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupSetCompassEnabled(private val `map`: Ref.ObjectRef<PowAmapView>): (`enabled`: Boolean)-> Unit {
    override fun invoke(`enabled`: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_setCompassEnabled_fn(`map`, `enabled`)
    }
}
