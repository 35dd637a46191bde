/*
 * Parameterless callback wrapping the static zoom-out function; the map holder is captured at
 * construction.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class ZoomOutAction(private val map: Ref.ObjectRef<PowAmapView>) : () -> Unit {
    
override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_zoomOut_fn`(this.map)
    }
}
