/*
 * No-argument function object that returns whatever JSON object genGetCenter builds from the
 * shared map reference box.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupGetCenter (
    private val map: Ref.ObjectRef<PowAmapView>,
) : () -> UTSJSONObject {
    override fun invoke(): UTSJSONObject {
        return GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genGetCenter(map)
    }
}
