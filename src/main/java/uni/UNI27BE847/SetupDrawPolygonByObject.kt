/*
 * Object variant of polygon drawing that hands one JSON polygon object and the shared map box to
 * genDrawPolygonByObject.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawPolygonByObject (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (UTSJSONObject) -> Unit {
    override fun invoke(polygon: UTSJSONObject) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawPolygonByObject(map, polygon)
    }
}
