/*
 * Callable that takes a style string and forwards it as given, with the map reference, to
 * gen_setCustomMapStyle_fn.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupSetCustomMapStyle(private val `map`: Ref.ObjectRef<PowAmapView>): (`style`: String)-> Unit {
    override fun invoke(`style`: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_setCustomMapStyle_fn(`map`, `style`)
    }
}
