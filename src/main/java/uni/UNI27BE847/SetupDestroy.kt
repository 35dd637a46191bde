/*
 * No-argument function object that passes the shared map box to genDestroy when invoked.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDestroy (
    private val map: Ref.ObjectRef<PowAmapView>,
) : () -> Unit {
    override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDestroy(map)
    }
}
