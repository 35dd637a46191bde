/*
 * No-argument function object that returns the nullable PowAmapView which genGetMap yields for the
 * shared map box.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupGetMap (
    private val map: Ref.ObjectRef<PowAmapView>,
) : () -> PowAmapView? {
    override fun invoke(): PowAmapView? {
        return GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genGetMap(map)
    }
}
