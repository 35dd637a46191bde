/*
 * Boolean callback toggling tilt gestures through a static function.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class TiltGesturesEnabledSetter(private val map: Ref.ObjectRef<PowAmapView>) : (Boolean) -> Unit {
    
/**
 * Flag and map holder pass through unchanged.
 */
override fun invoke(value: Boolean) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_setTiltGesturesEnabled_fn`(this.map, value)
    }
}
