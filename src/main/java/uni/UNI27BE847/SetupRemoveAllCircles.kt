/*
 * Callable with no arguments that hands its captured map reference to gen_removeAllCircles_fn each
 * time it runs.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

/**
 * The Ref.ObjectRef itself is passed, so the callee sees whatever view the ref holds at call time.
 */
class SetupRemoveAllCircles(private val `map`: Ref.ObjectRef<PowAmapView>): ()-> Unit {
    override fun invoke() {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_removeAllCircles_fn(`map`)
    }
}
