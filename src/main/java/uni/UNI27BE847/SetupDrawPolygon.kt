/*
 * Forwards a polygon string together with the shared map reference box to genDrawPolygon when
 * invoked.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupDrawPolygon (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(polygon: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genDrawPolygon(map, polygon)
    }
}
