/*
 * No-argument action that runs the static zoom-in function on the captured map holder.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class ZoomInAction(private val map: Ref.ObjectRef<PowAmapView>) : () -> Unit {
    
override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_zoomIn_fn`(this.map)
    }
}
