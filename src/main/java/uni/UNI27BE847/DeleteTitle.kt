/*
 * Deletes the invoice title that is being edited. It shows a loading indicator while
 * removeInvoiceTitle is awaited. On code 200 it broadcasts invoiceTitleUpdated and returns to the
 * previous page, and otherwise it toasts the server message. isSubmitting stays true until the
 * request settles.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal suspend fun deleteTitle(editingId: Ref<Number?>, isSubmitting: Ref<Boolean>) {
    // A null or 0 id means the title was never saved, so there is nothing to delete and
    // isSubmitting is left untouched.
    if (editingId.value == null || numberEquals(editingId.value, 0)) return

    isSubmitting.value = true
    showLoading(ShowLoadingOptions(title = "删除中..."))

    try {
        val result = removeInvoiceTitle(editingId.value as Number).await()
        hideLoading(null)
        if (numberEquals(result.code, 200)) {
            showToast(ShowToastOptions(title = "删除成功", icon = "success"))
            `$emit`("invoiceTitleUpdated", null)
            // The 800 ms delay keeps the success toast visible before the page is popped.
            setTimeout(fun(){ navigateBack(null) }, 800)
        } else {
            showToast(ShowToastOptions(title = if (result.msg != "") result.msg else "删除失败", icon = "none"))
        }
    } catch (err: Throwable) {
        hideLoading(null)
        console.error("删除发票抬头失败", err)
    } finally {
        isSubmitting.value = false
    }
}
