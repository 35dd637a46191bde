/*
 * Forwards a line string and the boxed map reference to genDrawTexturedPolyline, returning
 * nothing, each time it runs.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawTexturedPolyline (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(line: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawTexturedPolyline(map, line)
    }
}
