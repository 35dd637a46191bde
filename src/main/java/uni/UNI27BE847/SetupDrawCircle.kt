/*
 * Function object passing a circle string and the shared map box to genDrawCircle on each call.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawCircle (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(circle: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawCircle(map, circle)
    }
}
