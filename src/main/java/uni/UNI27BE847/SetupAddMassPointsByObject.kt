/*
 * Takes one JSON options object, not an array, and hands it with the shared map box to
 * genAddMassPointsByObject when called.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupAddMassPointsByObject (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (UTSJSONObject) -> Unit {
    override fun invoke(option: UTSJSONObject) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genAddMassPointsByObject(map, option)
    }
}
