/*
 * Heat-map string callback over a shared map holder.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class HeatMapShower(private val map: Ref.ObjectRef<PowAmapView>) : (String) -> Unit {
    
/**
 * The holder, not its current view, is passed on.
 */
override fun invoke(value: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_showHeatMap_fn`(this.map, value)
    }
}
