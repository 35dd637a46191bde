/*
 * Wraps the static show-user-location function as a Boolean callback; the map holder is fixed at
 * construction.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class UserLocationShower(private val map: Ref.ObjectRef<PowAmapView>) : (Boolean) -> Unit {
    
override fun invoke(value: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_showUserLocation_fn`(this.map, value)
    }
}
