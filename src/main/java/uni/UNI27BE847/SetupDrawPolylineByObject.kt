/*
 * Takes a single JSON options object and forwards it, with the shared map box, to
 * genDrawPolylineByObject when called.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawPolylineByObject (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (UTSJSONObject) -> Unit {
    override fun invoke(option: UTSJSONObject) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawPolylineByObject(map, option)
    }
}
