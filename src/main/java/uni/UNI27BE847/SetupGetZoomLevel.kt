/*
 * No-argument function object that returns the Number which genGetZoomLevel computes from the
 * shared map box.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupGetZoomLevel (
    private val map: Ref.ObjectRef<PowAmapView>,
) : () -> Number {
    override fun invoke(): Number {
        return GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genGetZoomLevel(map)
    }
}
