/*
 * Submits a payment for the selected order and reports the outcome: it builds the request from the
 * two refs, shows a loading indicator and awaits goPay, then hides the indicator on every path.
 * Only on code 200 does it close the popup and refresh the active tab.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun confirmPayment(paymentOrderId: Ref<Number>, selectedPayment: Ref<String>, closePaymentPopup: () -> Unit, onRefresh: (tabIndex: Number) -> Unit, activeIndex: Ref<Number>): Unit {
    val res = try {
        val orderParams = PayType(orderId = paymentOrderId.value, payType = selectedPayment.value);
        uni_showLoading(ShowLoadingOptions(title = "支付中..."));
        await(goPay(orderParams)) as CustomResponse;
    }
     catch (e: Throwable) {
        uni_hideLoading(null);
        console.error("支付请求报错", e);
        uni_showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"));
        // A failed request ends here, so the popup stays open and no refresh runs.
        return;
    }
    try {
        // A missing code counts as 0, which leads to the failure toast.
        val code = (res.code ?: 0);
        uni_hideLoading(null);
        if (numberEquals(code, 200)) {
            uni_showToast(ShowToastOptions(title = "支付成功", icon = "success"));
            closePaymentPopup();
            onRefresh(activeIndex.value);
        } else {
            uni_showToast(ShowToastOptions(title = "支付失败，请重试", icon = "none"));
        }
    }
     catch (e: Throwable) {
        uni_hideLoading(null);
        console.error("支付请求报错", e);
    }
}
