/*
 * Passes a polyline string and the boxed map reference straight to genDrawPolyline on each
 * invocation.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawPolyline (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(line: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawPolyline(map, line)
    }
}
