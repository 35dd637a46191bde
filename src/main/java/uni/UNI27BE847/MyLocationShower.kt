/*
 * Exposes the static show-my-location function as a string callback tied to the constructor's map
 * holder.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class MyLocationShower(private val map: Ref.ObjectRef<PowAmapView>) : (String) -> Unit {
    
override fun invoke(value: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_showMyLocation_fn`(this.map, value)
    }
}
