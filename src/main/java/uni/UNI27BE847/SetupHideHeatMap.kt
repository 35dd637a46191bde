/*
 * Hands a heat-map id to the component's hideHeatMap handler, together with the shared map box
 * captured at construction.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class SetupHideHeatMap : (String) -> Unit {
  override fun invoke(id: String) {
    GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_hideHeatMap_fn`(this.`map`, id)
  }
  constructor(`map`: Ref.ObjectRef<PowAmapView?>) {
    this.`map` = `map`
  }
  /**
   * The box itself is passed, not its value, so the handler sees whichever view it holds at call
   * time.
   */
  internal val `map`: Ref.ObjectRef<PowAmapView?>
}
