/*
 * Scans every tab's order list for unpaid orders past the timeout, cancels each one in turn, and
 * shows a single toast when any cancel succeeds. isCheckingExpiredOrders blocks overlapping runs
 * until the finally clears it, and the id lists are shared with the single-order canceler.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Collects pending orders older than the payment timeout and cancels them one by one.
suspend fun checkExpiredPendingOrders(isLoggedIn: Ref<Boolean>, isCheckingExpiredOrders: BooleanRef, tabStateList: Ref<UTSArray<TabState>>, pendingPaymentTimeoutMs: Number, cancelingExpiredOrderIds: ObjectRef<UTSArray<Number>>, canceledExpiredOrderIds: ObjectRef<UTSArray<Number>>, cancelExpiredPendingOrder: (orderId: Number) -> UTSPromise<Boolean>): Unit {
    // Returns early when logged out or when a check is still running; isLoggedIn.value must be
    // non-null here.
    if (!isLoggedIn.value!! || isCheckingExpiredOrders.element) {
        return
    }
    isCheckingExpiredOrders.element = true
    val expiredOrderIds = utsArrayOf<Number>()
    // One timestamp for the whole scan, so every order is judged against the same instant.
    val now = Date.now()
    try {
        run {
            var i: Number = 0
            while(i < tabStateList.value!!.length){
                val orderList = tabStateList.value!![i].orderList
                run {
                    var j: Number = 0
                    while(j < orderList.length){
                        val order = orderList[j]
                        // Example: with a 900000 ms timeout, an order placed exactly 900000 ms ago
                        // qualifies because the test is >=. An orderTime of 0 is skipped, and the
                        // local includes check drops an id that appears in two tabs.
                        if (numberEquals(order.statusCode, 0) && order.orderTime > 0 && now - order.orderTime >= pendingPaymentTimeoutMs && !expiredOrderIds.includes(order.id) && !cancelingExpiredOrderIds.element.includes(order.id) && !canceledExpiredOrderIds.element.includes(order.id)) {
                            expiredOrderIds.push(order.id)
                        }
                        j++
                    }
                }
                i++
            }
        }
        var canceledCount: Number = 0
        run {
            var i: Number = 0
            while(i < expiredOrderIds.length){
                // Each cancel is awaited before the next one starts; a false result leaves the
                // count unchanged.
                if (cancelExpiredPendingOrder(expiredOrderIds[i]).await()) {
                    canceledCount++
                }
                i++
            }
        }
        if (canceledCount > 0) {
            // One cancel shows the fixed message, while larger counts are prefixed with the number
            // in base 10.
            uni_showToast(ShowToastOptions(title = if (numberEquals(canceledCount, 1)) {
                    "超时订单已自动取消"
                } else {
                    canceledCount.toString(10) + "个超时订单已自动取消"
                }, icon = "none"))
        }
    }
     finally {
        isCheckingExpiredOrders.element = false
    }
}
