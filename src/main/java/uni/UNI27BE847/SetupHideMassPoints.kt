/*
 * Hands a mass-points id to the component's hideMassPoints handler, together with the shared map
 * box captured at construction.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class SetupHideMassPoints : (String) -> Unit {
  override fun invoke(id: String) {
    GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_hideMassPoints_fn`(this.`map`, id)
  }
  constructor(`map`: Ref.ObjectRef<PowAmapView?>) {
    this.`map` = `map`
  }
  /**
   * Passing the box rather than its value lets the handler see a view assigned after construction.
   */
  internal val `map`: Ref.ObjectRef<PowAmapView?>
}
