/*
 * Confirms payment for an order. It builds a request from the order id and chosen channel, awaits
 * goPay behind a loading indicator, then branches on the channel. For alipay and wechat_v2 it
 * reads that channel's parameters from the response and passes them to the injected invokeAlipay
 * or invokeWeChat callback, which owns the rest of the flow. Any other channel with a 200 reply is
 * treated as paid at once: the popup closes and the order reloads. Every failure path ends in a
 * toast.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getProviderSync
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal class GenPagesOrderDetailOrderDetailConfirmPayment(internal val orderIdData: Ref<Number>, internal val selectedPayment: Ref<String>, internal val invokeAlipay: (orderStr: String) -> Unit, internal val invokeWeChat: (payParams: wechatTypeOrderDetail) -> Unit, internal val closePaymentPopup: () -> Unit, internal val loadOrderDetail: (id: Number) -> UTSPromise<Unit>) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // 确认支付
        try {
            val payData = PayType(orderId = orderIdData.value, channel = selectedPayment.value)
            console.log(payData, "支付参数")
            showLoading(ShowLoadingOptions(title = "支付中..."))
            val res = await(goPay(payData)) as CustomResponse
            // A missing code counts as 0, which falls into the failure toast below.
            val code = res.code ?: 0
            val data = res.data as UTSJSONObject?
            hideLoading(null)
            if (numberEquals(code, 200) && data != null) {
                console.log(data, "返回支付参数")
                if (selectedPayment.value == "alipay") {
                    val orderStr = data.getString("orderStr")
                    if (orderStr != null && orderStr != "") {
                        // Providers are checked at runtime, so a device without Alipay gets a
                        // toast instead of a failed SDK call.
                        val providers = getProviderSync(GetProviderSyncOptions(service = "payment")).providerIds
                        if (providers.includes("alipay")) {
                            invokeAlipay(orderStr)
                        } else {
                            showToast(ShowToastOptions(title = "当前环境不支持支付宝支付", icon = "none"))
                        }
                    } else {
                        showToast(ShowToastOptions(title = "获取支付参数失败", icon = "none"))
                    }
                    // Returns without closing the popup or reloading, leaving that to whatever
                    // follows invokeAlipay.
                    return
                }
                if (selectedPayment.value == "wechat_v2") {
                    val providers = getProviderSync(GetProviderSyncOptions(service = "payment")).providerIds
                    // Either provider id counts as WeChat support.
                    val hasWechat = providers.includes("wechat_v2") || providers.includes("wxpay")
                    if (!hasWechat) {
                        showToast(ShowToastOptions(title = "当前环境不支持微信支付", icon = "none"))
                        return
                    }
                    // Parameters may arrive nested under payParams or flat at the top level of
                    // data.
                    val payParamsData: UTSJSONObject = data.getJSON("payParams") ?: data
                    // Each field takes the lowercase key first and then its camelCase variant, for
                    // example prepayid then prepayId; missing strings fall back to an empty string
                    // and timestamp falls back to 0.
                    val payParams = wechatTypeOrderDetail(appid = payParamsData.getString("appid") ?: (payParamsData.getString("appId") ?: "YOUR_WECHAT_APP_ID"), noncestr = payParamsData.getString("noncestr") ?: (payParamsData.getString("nonceStr") ?: ""), `package` = payParamsData.getString("package") ?: (payParamsData.getString("packageValue") ?: "Sign=WXPay"), partnerid = payParamsData.getString("partnerid") ?: (payParamsData.getString("partnerId") ?: ""), prepayid = payParamsData.getString("prepayid") ?: (payParamsData.getString("prepayId") ?: ""), timestamp = payParamsData.getNumber("timestamp") ?: (payParamsData.getNumber("timeStamp") ?: 0), sign = payParamsData.getString("sign") ?: (payParamsData.getString("paySign") ?: ""))
                    invokeWeChat(payParams)
                    return
                }
                // Reached only for channels other than alipay and wechat_v2.
                showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                closePaymentPopup()
                loadOrderDetail(orderIdData.value)
            } else {
                showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"))
            }
        } catch (error: Throwable) {
            // Hides the indicator here too, because an exception from goPay skips the hideLoading
            // call above.
            hideLoading(null)
            console.error("支付请求报错了", error)
            showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"))
        }
    }
}
