/*
 * Wraps the static circle-update function as a string callback tied to one map holder.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class CircleUpdater(private val map: Ref.ObjectRef<PowAmapView>) : (String) -> Unit {
    
override fun invoke(value: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_updateCircle_fn`(this.map, value)
    }
}
