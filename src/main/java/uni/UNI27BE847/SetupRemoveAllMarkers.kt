/*
 * Callable with no arguments that forwards its map reference to gen_removeAllMarkers_fn. It holds
 * no other state.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupRemoveAllMarkers(private val `map`: Ref.ObjectRef<PowAmapView>): ()-> Unit {
    override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_removeAllMarkers_fn(`map`)
    }
}
