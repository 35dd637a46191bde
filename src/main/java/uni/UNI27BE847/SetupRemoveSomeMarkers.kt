/*
 * Callable that takes one ids string and hands it, without splitting or checking it, to
 * gen_removeSomeMarkers_fn.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupRemoveSomeMarkers(private val `map`: Ref.ObjectRef<PowAmapView>): (`ids`: String)-> Unit {
    override fun invoke(`ids`: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_removeSomeMarkers_fn(`map`, `ids`)
    }
}
