/*
 * Callable that takes an id string and passes it unchanged, with the captured map reference, to
 * gen_removeCircle_fn.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupRemoveCircle(private val `map`: Ref.ObjectRef<PowAmapView>): (`id`: String)-> Unit {
    override fun invoke(`id`: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_removeCircle_fn(`map`, `id`)
    }
}
