/*
 * Number callback for the static zoom-level update.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class ZoomLevelUpdater(private val map: Ref.ObjectRef<PowAmapView>) : (Number) -> Unit {
    
/**
 * Any Number subtype is accepted and passed on without conversion.
 */
override fun invoke(value: Number) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_updateZoomLevel_fn`(this.map, value)
    }
}
