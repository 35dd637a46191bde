/*
 * Sends the chosen order id and payment method to goPay and branches on the reply: a 200 code with
 * non-null data leads to Alipay, a WeChat notice, or a success toast and redirect, and any other
 * reply shows a failure toast. The caller owns the state and passes it in as refs plus two
 * callbacks. Each ref's value is read where it is used, not copied at entry.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getProviderSync
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

private suspend fun confirmPayment(
    myOrderId: Ref<Number>,
    selectedPayment: Ref<String>,
    invokeAlipay: (orderInfo: String) -> Unit,
    closePaymentPopup: () -> Unit
) {
    try {
        // Throws inside await are caught below, logged and reported with a failure toast.
        val res = goPay(PayType(myOrderId.value, selectedPayment.value)).await() as CustomResponse
        val data = res.data as UTSJSONObject?
        if (numberEquals(res.code ?: 0, 200) && data != null) {
            if (selectedPayment.value == "alipay") {
                val orderInfo = data.getString("orderStr")
                if (orderInfo != null && orderInfo != "") {
                    // invokeAlipay runs only if the runtime lists alipay among its payment
                    // providers, and an empty or missing orderStr never reaches this check.
                    val payments = getProviderSync(GetProviderSyncOptions(
                        "payment"
                    )).providerIds
                    if (payments.includes("alipay")) {
                        invokeAlipay(orderInfo)
                    } else {
                        showToast(ShowToastOptions(title = "当前环境不支持支付宝支付", icon = "none"))
                    }
                } else {
                    showToast(ShowToastOptions(title = "获取支付参数失败", icon = "none"))
                }
            } else if (selectedPayment.value == "wechat") {
                showToast(ShowToastOptions(title = "暂未开放微信支付", icon = "none"))
            } else {
                // Any method other than alipay or wechat is treated as already paid once the
                // server returns 200.
                showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                closePaymentPopup()
                // The redirect runs 1000 ms after the popup closes, and myOrderId.value is read
                // when the timer fires.
                setTimeout(fun() {
                    redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=${myOrderId.value.toString(10)}"))
                }, 1000)
            }
        } else {
            showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"))
        }
    } catch (e: Throwable) {
        console.error("支付请求报错了", e)
        showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"))
    }
}
