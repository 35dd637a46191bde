/*
 * Packs the auto-cancel flags and order refs into a no-argument callable. The flags are BooleanRef
 * boxes, so when setupLambda93GenAutoCancelPendingOrderFn changes them, every other holder of the
 * same boxes sees the change.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

internal class GenPagesOrderDetailOrderDetailAutoCancelPendingOrder(internal val isAutoCanceling: kotlin.jvm.internal.Ref.BooleanRef, internal val hasRequestedAutoCancel: kotlin.jvm.internal.Ref.BooleanRef, internal val orderIdData: Ref<Number>, internal val orderState: Ref<String>, internal val orderStatusName: Ref<String>) : () -> Unit {
    override fun invoke() {
        GenPagesOrderDetailOrderDetail.setupLambda93GenAutoCancelPendingOrderFn(isAutoCanceling, hasRequestedAutoCancel, orderIdData, orderState, orderStatusName)
    }
}
