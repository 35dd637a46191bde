/*
 * Boolean callback for the static zoom-controls-enabled setter.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class ZoomControlsEnabledSetter(private val map: Ref.ObjectRef<PowAmapView>) : (Boolean) -> Unit {
    
/**
 * Does nothing beyond forwarding the flag and the captured holder.
 */
override fun invoke(value: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_setZoomControlsEnabled_fn`(this.map, value)
    }
}
