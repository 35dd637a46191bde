/*
 * Passes one string argument, unparsed here, to the component's moveMarkerPosition handler
 * together with the shared map box held by this object.
 */
package uni.UNI27BE847

import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class SetupMoveMarkerPosition : (String) -> Unit {
  override fun invoke(arg: String) {
    GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_moveMarkerPosition_fn`(this.`map`, arg)
  }
  constructor(`map`: Ref.ObjectRef<PowAmapView?>) {
    this.`map` = `map`
  }
  /**
   * The box's content may be null or change between calls.
   */
  internal val `map`: Ref.ObjectRef<PowAmapView?>
}
