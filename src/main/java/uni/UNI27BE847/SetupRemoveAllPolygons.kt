/*
 * Callable with no arguments that forwards the captured map reference to gen_removeAllPolygons_fn
 * whenever it is invoked.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupRemoveAllPolygons(private val `map`: Ref.ObjectRef<PowAmapView>): ()-> Unit {
    override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_removeAllPolygons_fn(`map`)
    }
}
