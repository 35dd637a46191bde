/*
 * Wraps genLoadOrderDetailFn as a function object that takes an order id. Each call passes the
 * captured loading flag, mapping function and blocked-rider ref along with the id, and returns the
 * resulting promise.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

class LoadOrderDetailCallback(
    val isOrderDetailLoading: kotlin.jvm.internal.Ref.BooleanRef,
    val mapApiDataToUI: KFunction<Unit>,
    val isRiderBlocked: Ref<kotlin.Boolean>
) : (Number) -> UTSPromise<Unit> {
    override operator fun invoke(id: Number): UTSPromise<Unit> {
        return GenPagesOrderDetailOrderDetail.genLoadOrderDetailFn(isOrderDetailLoading, mapApiDataToUI, isRiderBlocked, id)
    }
}
