/*
 * Sends a payment request for the current order and, based on the selected channel and the payment
 * providers present, either hands the result to an Alipay or WeChat callback or finishes the order
 * flow. The function awaits goPay, then checks the page-unloaded flag before touching any UI. For
 * "alipay" it needs a non-empty orderStr in the response data. For "wechat" it builds a
 * wechatType1 from payParams. Any other channel is treated as already paid: the popup closes and a
 * redirect to the order detail page is scheduled.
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
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Failures are logged and shown to the user as a toast, never rethrown, so callers get no error signal.
 */
suspend fun confirmPayment(myOrderId: Ref<Number>, selectedPayment: Ref<String>, isPageUnloaded: kotlin.jvm.internal.Ref.BooleanRef, invokeAlipay: (orderStr: String) -> Unit, invokeWechat: (config: wechatType1) -> Unit, closePaymentPopup: () -> Unit, schedulePageTimeout: (callback: () -> Unit, delay: Number) -> Number) {
    try {
        val type = PayType(orderId = myOrderId.value, channel = selectedPayment.value);
        val res = await(goPay(type));
        // The flag is read after the await because the page may have been unloaded while the
        // request was pending; returning here skips every toast and callback.
        if (isPageUnloaded.element) {
            return;
        }
        // A null code becomes 0, which fails the 200 check and leads to the error toast.
        val code = res.code ?: 0
        val resData = res.data as UTSJSONObject?;
        // Both a 200 code and a non-null data object are required; a 200 with no data object also
        // shows the failure toast.
        if (numberEquals(code, 200) && resData != null) {
            // Cast assumes getProviderSync succeeds; if it fails, the exception reaches the catch
            // below, which logs it and shows a toast.
            val info = getProviderSync(GetProviderSyncOptions(service = "payment")) as GetProviderSyncSuccess;
            console.log(info, "当前支付环境");
            if (selectedPayment.value == "alipay") {
                val orderStr = resData.getString("orderStr");
                // A null orderStr and an empty one are both rejected with a toast, and
                // invokeAlipay is not called.
                if (orderStr != null && orderStr != "") {
                    if (info.providerIds.includes("alipay")) {
                        invokeAlipay(orderStr);
                    } else {
                        showToast(ShowToastOptions(title = "当前环境不支持支付宝支付", icon = "none"));
                    }
                } else {
                    showToast(ShowToastOptions(title = "获取支付参数失败", icon = "none"));
                }
            } else if (selectedPayment.value == "wechat") {
                val payParams = resData.getJSON("payParams");
                console.log(payParams, "接受数据");
                // The provider id checked is "wxpay", while the channel value is "wechat". A
                // missing payParams object gets the same toast as an unsupported environment.
                if (info.providerIds.includes("wxpay") && payParams != null) {
                    // Each field tries the lowercase key first and then the camel-case one, so a
                    // payload with only "paySign" fills sign from it. Missing strings become "", a
                    // missing timestamp becomes 0, and package is always "Sign=WXPay".
                    val wechatConfig = wechatType1(appid = payParams.getString("appid") ?: payParams.getString("appId") ?: "YOUR_WECHAT_APP_ID", noncestr = payParams.getString("noncestr") ?: payParams.getString("nonceStr") ?: "", `package` = "Sign=WXPay", partnerid = payParams.getString("partnerid") ?: payParams.getString("partnerId") ?: "", prepayid = payParams.getString("prepayid") ?: payParams.getString("prepayId") ?: "", timestamp = payParams.getNumber("timestamp") ?: payParams.getNumber("timeStamp") ?: 0, sign = payParams.getString("sign") ?: payParams.getString("paySign") ?: "");
                    invokeWechat(wechatConfig);
                } else {
                    showToast(ShowToastOptions(title = "当前环境不支持微信支付", icon = "none"));
                }
            } else {
                // Every channel other than alipay or wechat takes this path, with no further
                // client-side payment step.
                showToast(ShowToastOptions(title = "支付成功", icon = "success"));
                closePaymentPopup();
                // The redirect is delayed 1000 ms through the caller's scheduler. For orderId 42
                // the URL ends in "?orderId=42&pageClose=1".
                schedulePageTimeout({
                    redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=" + myOrderId.value.toString(10) + "&pageClose=1"));
                }, 1000);
            }
        } else {
            // An empty msg falls back to the generic retry text.
            showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "支付失败，请重试", icon = "none"));
        }
    } catch (e: Throwable) {
        console.error("支付请求报错了", e);
        // After the page is unloaded, the error is still logged but no toast is shown.
        if (!isPageUnloaded.element) {
            showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"));
        }
    }
}
