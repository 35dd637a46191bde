/*
 * Checks the meal-damage claim form in a fixed order and shows a toast for the first check that
 * fails. It then builds an application from the order id, amount, reason and photo URLs and sends
 * it. The submitting and submitted flags prevent a second submission.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun submitMealDamageApplication(submitting: Ref<Boolean>, submitted: Ref<Boolean>, orderReady: Ref<Boolean>, toast: (title: String) -> Unit, validAmount: () -> Boolean, reason: Ref<String>, otherReason: Ref<String>, choosing: Ref<Boolean>, uploading: ComputedRef<Boolean>, photos: Ref<UTSArray<EvidencePhoto>>, formatAmount: () -> Unit, orderId: Ref<String>, amount: Ref<String>, pageActive: BooleanRef) {
    if (submitting.value || submitted.value) {
        return
    }
    if (!orderReady.value) {
        toast("请先加载有效的订单信息")
        return
    }
    if (!validAmount()) {
        toast("请输入大于0的金额，最多保留两位小数")
        return
    }
    if (reason.value == "") {
        toast("请选择餐损原因")
        return
    }
    if (reason.value == "其他原因" && otherReason.value.trim() == "") {
        toast("请填写具体的餐损原因")
        return
    }
    // This check comes before the photo checks, so photos still being chosen or uploaded get a
    // wait message instead of a failure message.
    if (choosing.value || uploading.value) {
        toast("请等待凭证上传完成")
        return
    }
    if (numberEquals(photos.value.length, 0)) {
        toast("请至少上传1张餐损凭证")
        return
    }
    // Every photo must have status "success" and a non-empty url, because only the urls are sent.
    if (photos.value.some(fun(photo): Boolean {
        return photo.status != "success" || photo.url == ""
    })) {
        toast("有凭证上传失败，请重试或删除后重新上传")
        return
    }
    // Runs before amount.value is read into the dto below.
    formatAmount()
    submitting.value = true
    try {
        // A custom reason is trimmed and appended after a fixed prefix, so " late " is sent as the
        // prefix followed by "late".
        val finalReason = if (reason.value == "其他原因") {
            "其他原因：" + otherReason.value.trim()
        } else {
            reason.value
        }
        val dto = MealDamageApplication(orderId.value, amount.value, finalReason, photos.value.map(fun(photo): String {
            return photo.url
        }))
        await(applyMealDamage(dto))
        // If the page was left during the request, submitted is not set.
        if (pageActive.element) {
            submitted.value = true
        }
    } catch (e: Throwable) {
        // The error is only logged, with no toast, and submitted stays false, so the form can be
        // submitted again.
        console.error(e, "提交餐损赔付报错")
    } finally{
        submitting.value = false
    }
}
