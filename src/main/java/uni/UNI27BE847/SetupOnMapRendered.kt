/*
 * Relays map-rendered events from the native view to the component's onMapRendered handler,
 * pairing each event with the component instance captured at construction.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance

internal class SetupOnMapRendered : (UniNativeViewEvent) -> Unit {
  override fun invoke(args: UniNativeViewEvent) {
    GenUniModulesPowAmapxComponentsPowAmapxPowAmapx.`setup$lambda$4$gen_onMapRendered_fn`(this.instance, args)
  }
  constructor(instance: ComponentInternalInstance) {
    this.instance = instance
  }
  /**
   * The same instance is passed on every call.
   */
  internal val instance: ComponentInternalInstance
}
