/*
 * Sends the chosen payment channel and order id to the payment request, then routes the reply by
 * channel. An Alipay order string goes to invokeAlipay, WeChat fields are built into a wechatType
 * for invokeWeChat, and any other channel is treated as already paid, which closes the popup and
 * refreshes the list for activeIndex. Both app channels first check the platform's payment
 * providers and show a toast when the needed one is missing. Every input is read from the refs at
 * call time, so paymentOrderId and selectedPayment must be set before invoking.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getProviderSync as uni_getProviderSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * The action holds no state of its own; the refs and callbacks come from the caller and are read
 * afresh on each invoke.
 */
class ConfirmPaymentAction(
    private val paymentOrderId: Ref<Number>,
    private val selectedPayment: Ref<String>,
    private val invokeAlipay: (String) -> Unit,
    private val invokeWeChat: (wechatType) -> Unit,
    private val closePaymentPopup: () -> Unit,
    private val onRefresh: (Number) -> Unit,
    private val activeIndex: Ref<Number>
) {
    /**
     * The loading overlay is shown before the request and hidden once a response arrives. Any
     * exception is caught here, logged and shown as a retry toast.
     */
    suspend operator fun invoke() {
        try {
            // Both values are captured here, so changing the refs while the request is in flight
            // does not change what is sent.
            val params = PayType(
                orderId = paymentOrderId.value,
                channel = selectedPayment.value
            )
            console.log(params, "支付参数");

            // 显示全屏加载
            uni_showLoading(
                ShowLoadingOptions(
                    title = "支付中..."
                )
            );

            // 调用支付接口（付款接口）
            val response = goPay(params).await();
            // A missing code becomes 0, which fails the 200 check below and ends in the retry
            // toast.
            val code = response.code ?: 0;
            // A data value that is not a JSON object makes this cast throw, which the catch block
            // turns into the retry toast.
            val data = response.data as UTSJSONObject?;

            // 关闭加载
            uni_hideLoading();

            // 处理成功响应
            if (numberEquals(code, 200) && data != null) {
                console.log(data, "返回支付参数");

                // 支付宝：唤起支付（字符串格式的 orderStr）
                if (selectedPayment.value == "alipay") {
                    val orderStr = data.getString("orderStr");
                    // A missing or empty orderStr gets its own toast instead of launching Alipay
                    // with nothing to pay.
                    if (orderStr != null && orderStr != "") {
                        // 检查是否在 App 环境
                        val provider = uni_getProviderSync(
                            GetProviderSyncOptions(
                                service = "payment"
                            )
                        );
                        val providerIds = provider.providerIds;
                        // Alipay is launched only where the platform lists an alipay payment
                        // provider; elsewhere the user only sees a toast.
                        if (providerIds.includes("alipay")) {
                            // App 环境调用支付宝
                            invokeAlipay(orderStr);
                        } else {
                            uni_showToast(
                                ShowToastOptions(
                                    title = "当前环境不支持支付宝支付",
                                    icon = "none"
                                )
                            );
                        }
                    } else {
                        uni_showToast(
                            ShowToastOptions(
                                title = "获取支付参数失败",
                                icon = "none"
                            )
                        );
                    }
                }
                // 微信支付：唤起支付
                else if (selectedPayment.value == "wechat_v2") {
                    // 检查是否在 App 环境
                    val provider = uni_getProviderSync(
                        GetProviderSyncOptions(
                            service = "payment"
                        )
                    );
                    val providerIds = provider.providerIds;
                    // Either provider id is accepted, so one WeChat path serves both.
                    if (providerIds.includes("wechat_v2") || providerIds.includes("wxpay")) {
                        // 参数可能嵌套在 payParams 中，也可能直接位于 data 上
                        val payParamsJSON = data.getJSON("payParams") ?: data;
                        // Each field tries the all-lowercase key first and then the camelCase one,
                        // so a reply with only prepayId still fills prepayid.
                        val appId = payParamsJSON.getString("appid")
                            ?: payParamsJSON.getString("appId") ?: "YOUR_WECHAT_APP_ID";
                        val nonceStr = payParamsJSON.getString("noncestr")
                            ?: payParamsJSON.getString("nonceStr") ?: "";
                        val packageValue = payParamsJSON.getString("package")
                            ?: payParamsJSON.getString("packageValue") ?: "Sign=WXPay";
                        val partnerId = payParamsJSON.getString("partnerid")
                            ?: payParamsJSON.getString("partnerId") ?: "";
                        val prepayId = payParamsJSON.getString("prepayid")
                            ?: payParamsJSON.getString("prepayId") ?: "";
                        // The timestamp is read as a number, and a missing value becomes 0.
                        val timeStamp = payParamsJSON.getNumber("timestamp")
                            ?: payParamsJSON.getNumber("timeStamp") ?: 0;
                        // The signature may arrive as sign or as paySign.
                        val paySign = payParamsJSON.getString("sign")
                            ?: payParamsJSON.getString("paySign") ?: "";

                        val md: wechatType = wechatType(
                            appid = appId,
                            noncestr = nonceStr,
                            `package` = packageValue,
                            partnerid = partnerId,
                            prepayid = prepayId,
                            timestamp = timeStamp,
                            sign = paySign
                        );
                        // This path neither closes the popup nor refreshes the list; only the
                        // fallback branch below does that.
                        invokeWeChat(md);
                    } else {
                        uni_showToast(
                            ShowToastOptions(
                                title = "当前环境不支持微信支付",
                                icon = "none"
                            )
                        );
                    }
                }
                // 其它类型
                else {
                    // Any channel other than alipay or wechat_v2 that gets a 200 reply with data
                    // counts as paid at once.
                    uni_showToast(
                        ShowToastOptions(
                            title = "支付成功",
                            icon = "success"
                        )
                    );
                    // 关闭弹窗并刷新列表
                    closePaymentPopup();
                    // The refresh uses the tab index current at this moment.
                    onRefresh(activeIndex.value);
                }
            } else {
                // A non-200 code, or a 200 with no data object, ends here.
                uni_showToast(
                    ShowToastOptions(
                        title = "支付失败，请重试",
                        icon = "none"
                    )
                );
            }
        } catch (e: Throwable) {
            // The loading overlay is hidden again here because the exception may occur before it
            // was hidden above.
            uni_hideLoading();
            console.error("支付请求报错", e);
            uni_showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"));
        }
    }
}
