/*
 * Adapts the static zoom-gestures-enabled setter into a Boolean callback that always targets the
 * same map holder.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class ZoomGesturesEnabledSetter(private val map: Ref.ObjectRef<PowAmapView>) : (Boolean) -> Unit {
    
override fun invoke(value: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_setZoomGesturesEnabled_fn`(this.map, value)
    }
}
