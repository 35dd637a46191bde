/*
 * Boolean callback bound to one map holder that forwards its flag to the static show-traffic
 * function.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class TrafficShower(private val map: Ref.ObjectRef<PowAmapView>) : (Boolean) -> Unit {
    
override fun invoke(value: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_showTraffic_fn`(this.map, value)
    }
}
