/*
 * Function object taking an array of JSON marker objects and passing it, with the boxed map
 * reference, to genAddMarkersByObject on each call.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

internal class SetupAddMarkersByObject (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (UTSArray<UTSJSONObject>) -> Unit {
    override fun invoke(markers: UTSArray<UTSJSONObject>) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genAddMarkersByObject(map, markers)
    }
}
