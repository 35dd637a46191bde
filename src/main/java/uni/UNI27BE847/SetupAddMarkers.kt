/*
 * Wraps the shared map box as a function taking a markers string, forwarding both to genAddMarkers
 * whenever it is invoked.
 */
package uni.UNI27BE847

import uts.sdk.modules.powAmapx.PowAmapView
import kotlin.jvm.internal.Ref

/**
 * The box is stored instead of the view, so each call passes whatever view the box holds at that
 * moment.
 */
internal class SetupAddMarkers (
    private val map: Ref.ObjectRef<PowAmapView>,
) : (String) -> Unit {
    override fun invoke(markers: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.genAddMarkers(map, markers)
    }
}
