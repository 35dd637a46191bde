/*
 * Wraps six captured values in a no-argument function that forwards them, in order, to
 * GenPagesOrderOrder.confirmPaymentHandler.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

class GenPagesOrderOrderExternalSyntheticLambda24 (val f0:Ref<*>, val f1:Ref<*>, val f2:Ref<*>, val f3:() -> Unit, val f4:(index: Number) -> Unit, val f5:Ref<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return GenPagesOrderOrder.confirmPaymentHandler(f0, f1, f2, f3, f4, f5)
    }
}
