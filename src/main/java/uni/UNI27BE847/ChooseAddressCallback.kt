/*
 * Wraps five captured values in a zero-argument function whose invoke passes them, in constructor
 * order, to GenPagesChooseAddressChooseAddress.runAddressCallback and returns its result.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

class ChooseAddressCallback(val stateRef: Ref<Any?>, val firstHandler: (Any?) -> Any?, val firstComputed: ComputedRef<Any?>, val secondComputed: ComputedRef<Any?>, val secondHandler: (Any?) -> Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesChooseAddressChooseAddress.runAddressCallback(this.stateRef, this.firstHandler, this.firstComputed, this.secondComputed, this.secondHandler);
    }
}
