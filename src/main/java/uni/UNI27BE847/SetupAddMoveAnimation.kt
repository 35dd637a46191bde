/*
 * Forwards a move-animation option string plus the shared map box to genAddMoveAnimation each time
 * it is called.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupAddMoveAnimation (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(option: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genAddMoveAnimation(map, option)
    }
}
