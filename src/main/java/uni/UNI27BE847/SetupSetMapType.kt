/*
 * Callable that takes a numeric type and passes it unconverted, with the map reference, to
 * gen_setMapType_fn.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

class SetupSetMapType(private val `map`: Ref.ObjectRef<PowAmapView>): (`type`: Number)-> Unit {
    override fun invoke(`type`: Number) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.gen_setMapType_fn(`map`, `type`)
    }
}
