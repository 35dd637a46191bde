/*
 * Sends a payment request for the current order and chosen method, then branches on the reply. For
 * "alipay" it reads an order string and passes it to invokeAlipay, but only if the runtime lists
 * an alipay payment provider. "wechat" is refused with a toast. Any other method is treated as
 * already paid: the popup closes and the page redirects to the order detail. A non-200 code or
 * missing data shows a retry toast.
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
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmPaymentFlow(
    myOrderId: Ref<Number>,
    selectedPayment: Ref<String>,
    invokeAlipay: (orderStr: String) -> Unit,
    closePaymentPopup: () -> Unit
) {
    
  // 确认支付  

  try {
		val payData = PayType(myOrderId.value, selectedPayment.value, null, null)
		console.log("payData", payData)
		val res = goPay(payData).await()
		// A missing code becomes 0, which fails the 200 check and falls through to the failure
		// toast.
		val code = res.code ?: 0
		val data = res.data as UTSJSONObject?
		console.log(data, "支付状态")
		if (numberEquals(code, 200) && data != null) {
			if ((selectedPayment.value) == "alipay") {
				val orderStr = data.getString("orderStr")
				if (orderStr == null || orderStr == "") {
				showToast(ShowToastOptions(title = "获取支付参数失败", icon = "none"))
				return 
				}
				// 检查当前环境是否提供支付宝支付
				val providerRes = getProviderSync(GetProviderSyncOptions(service = "payment")) as GetProviderSyncSuccess
				if (providerRes.providerIds.includes("alipay")) {
				invokeAlipay(orderStr)
				} else {
					showToast(ShowToastOptions(title = "当前环境不支持支付宝支付", icon = "none"))
				}
				return 
			} else if ((selectedPayment.value) == "wechat") {
        showToast(ShowToastOptions(title = "暂未开放微信支付", icon = "none"))
				return 
			} else {
				showToast(ShowToastOptions(title = "支付成功", icon = "success"))
				closePaymentPopup()
				// 跳转到订单详情页
				setTimeout(fun(){
                    // The one-second delay lets the success toast show before redirectTo replaces
                    // the page; the order id is read from myOrderId when the timer fires.
                    redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=" + myOrderId.value.toString(10) + "&pageClose=" + "1"))
                }, 1000)
				return 
			}
		} else {
        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "支付失败，请重试", icon = "none"))
        return 
      }
	} catch (e: Throwable) {
		// A thrown error is logged and a retry toast is shown.
		console.error("支付请求报错了", e)
		showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"))
	}
}
