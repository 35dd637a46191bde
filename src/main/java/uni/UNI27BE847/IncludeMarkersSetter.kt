/*
 * String callback that forwards its value with the bound map holder to the static
 * visible-include-markers setter.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class IncludeMarkersSetter(private val map: Ref.ObjectRef<PowAmapView>) : (String) -> Unit {
    
override fun invoke(value: String) {
        GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_setVisibleIncludeMarkers_fn`(this.map, value)
    }
}
