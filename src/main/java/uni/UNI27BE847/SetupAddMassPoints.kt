/*
 * Function object forwarding a mass-points string and the boxed map reference to genAddMassPoints
 * whenever it is invoked.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupAddMassPoints (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(markers: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genAddMassPoints(map, markers)
    }
}
