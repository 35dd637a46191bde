/*
 * Validates and submits the invoice title form, creating a new title or updating the one in
 * editingId. isSubmitting blocks re-entry while a request runs and is reset in finally. On code
 * 200 it toasts, emits invoiceTitleUpdated and returns to the previous page after 800 ms. A
 * non-200 reply or a thrown error shows the server message or a generic failure toast.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toUpperCase
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

internal suspend fun saveTitle(isSubmitting: Ref<Boolean>, formData: Ref<FormDataType>, editingId: Ref<Number?>) {
    if (isSubmitting.value) return

    val titleNameStr = formData.value.titleName.trim()
    if (titleNameStr == "") {
        showToast(ShowToastOptions(title = "请输入抬头名称", icon = "none"))
        return
    }

    // Only titleType 2 requires a tax number, which must be 15 to 20 ASCII letters or digits. For
    // example, a 16-character value passes and a 14-character one fails.
    if (numberEquals(formData.value.titleType, 2)) {
        val taxNoStr = formData.value.taxNo.trim()
        if (taxNoStr == "") {
            showToast(ShowToastOptions(title = "请输入税号", icon = "none"))
            return
        }
        if (!UTSRegExp("^[0-9A-Za-z]{15,20}$", "").test(taxNoStr)) {
            showToast(ShowToastOptions(title = "请输入正确的15-20位税号", icon = "none"))
            return
        }
    }

    // For types other than 2, the tax and bank fields are sent empty even if the form holds
    // values. The tax number is sent upper-cased.
    val params = SaveInvoiceTitleParam(
        titleType = formData.value.titleType,
        titleName = titleNameStr,
        taxNo = if (numberEquals(formData.value.titleType, 2)) formData.value.taxNo.trim().toUpperCase() else "",
        address = formData.value.address.trim(),
        phone = formData.value.phone.trim(),
        bankName = if (numberEquals(formData.value.titleType, 2)) formData.value.bankName.trim() else "",
        bankAccount = if (numberEquals(formData.value.titleType, 2)) formData.value.bankAccount.trim() else "",
        isDefault = formData.value.isDefault
    )

    // A non-null, non-zero id turns the request into an update of that title; otherwise params
    // carry no id.
    if (editingId.value != null && !numberEquals(editingId.value, 0)) {
        params.id = editingId.value as Number
    }

    isSubmitting.value = true
    showLoading(ShowLoadingOptions(title = "保存中..."))

    try {
        val result = saveInvoiceTitle(params).await()
        hideLoading(null)
        if (numberEquals(result.code, 200)) {
            showToast(ShowToastOptions(title = if (editingId.value != null && !numberEquals(editingId.value, 0)) "修改成功" else "保存成功", icon = "success"))
            `$emit`("invoiceTitleUpdated", null)
            setTimeout(fun(){ navigateBack(null) }, 800)
        } else {
            showToast(ShowToastOptions(title = if (result.msg != "") result.msg else "保存失败", icon = "none"))
        }
    } catch (err: Throwable) {
        hideLoading(null)
        console.error("保存发票抬头接口报错", err)
        showToast(ShowToastOptions(title = "保存失败", icon = "none"))
    } finally {
        isSubmitting.value = false
    }
}
