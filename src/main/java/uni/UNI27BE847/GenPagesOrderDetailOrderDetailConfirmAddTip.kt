/*
 * Handles confirming an added tip on an order. It works out the amount and rejects bad input with
 * a toast, then calls addTip; on success it closes the popup and reloads the order.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesOrderDetailOrderDetailConfirmAddTip(internal val selectedTip: Ref<Number>, internal val customTip: Ref<String>, internal val orderIdData: Ref<Number>, internal val orderDetail: Ref<OrderDetailType>, internal val closeTipPopup: () -> Unit, internal val loadOrderDetail: (id: Number) -> UTSPromise<Unit>) : suspend () -> Unit {
    override suspend operator fun invoke() {
        var tip: Number = 0
        // A selectedTip of -1 selects the custom field; for example, customTip "5.5" gives 5.5,
        // while "abc" gives NaN and is rejected below.
        tip = if (numberEquals(selectedTip.value, -1)) parseFloat(value = customTip.value) else selectedTip.value
        if (isNaN(tip) || tip <= 0) {
            showToast(ShowToastOptions(title = "请输入正确的小费金额", icon = "none"))
            return
        }
        try {
            // The request carries the new total, not the increment: with existing tips "3" and a
            // tip of 2, tips is 5.
            val res = await(addTip(AddTipType(orderId = orderIdData.value, tips = tip + parseFloat(value = orderDetail.value.tips)))) as CustomResponse
            if (numberEquals(res.code, 200)) {
                showToast(ShowToastOptions(title = "加小费成功", icon = "success"))
                closeTipPopup()
                // The reload is started but not awaited, so this returns before the refreshed
                // detail arrives.
                loadOrderDetail(orderIdData.value)
            } else {
                showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "加小费失败", icon = "none"))
            }
        } catch (error: Throwable) {
            // Thrown errors are only logged, so the user sees no toast in this case.
            console.error("加小费失败", error)
        }
    }
}
