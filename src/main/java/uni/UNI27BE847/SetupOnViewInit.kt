/*
 * Handles the native view's init event by passing it to the component's onviewinit handler along
 * with three captured values: the shared map box, the component object and its internal instance.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

internal class SetupOnViewInit : (UniNativeViewInitEvent) -> Unit {
  override fun invoke(e: UniNativeViewInitEvent) {
    // The argument order must match the handler's parameters: box, component, instance, event.
    GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_onviewinit_fn`(this.`map`, this.amapx, this.instance, e)
  }
  constructor(`map`: Ref.ObjectRef<PowAmapView?>, amapx: GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, instance: ComponentInternalInstance) {
    this.`map` = `map`
    this.amapx = amapx
    this.instance = instance
  }
  /**
   * The box is passed, not its content, so the handler can read or replace the view that the other
   * map-box relays see.
   */
  internal val `map`: Ref.ObjectRef<PowAmapView?>
  internal val amapx: GenUniModulesPowAmapxComponentsPowAmapxPowAmapx
  internal val instance: ComponentInternalInstance
}
