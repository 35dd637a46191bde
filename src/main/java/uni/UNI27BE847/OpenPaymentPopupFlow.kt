/*
 * Opens the payment popup with WeChat preselected and starts the countdown timer, then fetches the
 * wallet balance. Because the popup and timer come before the fetch, they stay active even when
 * the fetch fails, which is only logged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed

suspend fun openPaymentPopupFlow(
    showPaymentPopup: Ref<Boolean>,
    selectedPayment: Ref<String>,
    countdownSeconds: Ref<Number>,
    startPaymentTimer: () -> Unit,
    userAmount: Ref<Number>
) {
    showPaymentPopup.value = true;
    selectedPayment.value = "wechat";
    // 15 * 60 = 900 seconds, set before startPaymentTimer reads it.
    countdownSeconds.value = 15 * 60;
    startPaymentTimer();
    try {
        val resWallent = getWallentAmount().await();
        val customRes = resWallent as CustomResponse;
        if (numberEquals(customRes.code, 200) && customRes.data !== null) {
            // Rounds through a string, for example 3.14159 becomes "3.14" and then 3.14.
            userAmount.value = parseFloat((customRes.data as Number).toFixed(2));
        }
    }
    catch (e: Throwable) {
        console.error("获取余额失败", e);
    }
}
