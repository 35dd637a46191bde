/*
 * Cancels one expired unpaid order through the fifteen-minute cancel request, using two shared id
 * lists to avoid repeats, and returns true only on a 200 reply.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref

suspend fun cancelExpiredPendingOrder(orderId: Number, cancelingExpiredOrderIds: Ref.ObjectRef<UTSArray<Number>>, canceledExpiredOrderIds: Ref.ObjectRef<UTSArray<Number>>, markOrderCanceledLocally: (orderId: Number) -> Unit, removeCancelingOrderId: (orderId: Number) -> Unit): Boolean {
    // Refuses ids that are zero or negative, already being canceled, or already canceled, so the
    // same order is never requested twice.
    if (orderId <= 0 || cancelingExpiredOrderIds.element.includes(orderId) || canceledExpiredOrderIds.element.includes(orderId)) {
        return false
    }
    cancelingExpiredOrderIds.element.push(orderId)
    try {
        val res = FifteenMinutesCancelOrder(FifteenCancelType(orderId = orderId, type = 1)).await()
        if (numberEquals(res.code, 200)) {
            canceledExpiredOrderIds.element.push(orderId)
            markOrderCanceledLocally(orderId)
            return true
        }
    }
     catch (e: Throwable) {
        console.error("列表自动取消超时订单失败", e)
    }
     finally {
        // Runs on every exit path, including success, a non-200 reply and a thrown error.
        removeCancelingOrderId(orderId)
    }
    return false
}
