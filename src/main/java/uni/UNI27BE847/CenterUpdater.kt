/*
 * Binds a shared map-view holder into a string callback; invoking it runs the static center-update
 * function.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class CenterUpdater(private val map: Ref.ObjectRef<PowAmapView>) : (String) -> Unit {
    
override fun invoke(value: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_updateCenter_fn`(this.map, value)
    }
}
