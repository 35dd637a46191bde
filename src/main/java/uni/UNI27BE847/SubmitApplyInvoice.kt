/*
 * Validates the invoice application, posts the selected order ids, title id and apply-all flag
 * through applyInvoiceOrder, and on a 200 code resets the form and reloads both lists. Page state
 * comes in as refs and fetch functions, so every change made here shows in the caller.
 * isSubmitting blocks overlapping calls and is cleared in finally, whether the request succeeds,
 * fails or throws.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

import kotlin.reflect.KFunction1

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 提交申请开票
 */
internal suspend fun submitApplyInvoice(
    selectedTitleId: Ref<Number?>,
    selectedIds: Ref<UTSArray<Number>>,
    isSubmitting: Ref<Boolean>,
    isAllSelected: ComputedRef<Boolean?>,
    showApplyPopup: Ref<Boolean>,
    invoiceRemark: Ref<String>,
    page: Ref<Number>,
    fetchOrderList: KFunction1<Boolean, UTSPromise<Unit>>,
    currentTab: Ref<Number>,
    historyStatus: Ref<Number?>,
    historyPage: Ref<Number>,
    fetchHistoryList: KFunction1<Boolean, UTSPromise<Unit>>
): Unit {
    // The title check runs first, so with neither a title nor any orders only the title toast
    // appears.
    if (numberEquals(selectedTitleId.value, 0)) {
        showToast(ShowToastOptions(title = "请选择发票抬头", icon = "none"))
        return
    }
    if (numberEquals(selectedIds.value.length, 0)) {
        showToast(ShowToastOptions(title = "未选择任何订单", icon = "none"))
        return
    }
    // This check comes after validation, so a missing title or empty selection still gets its
    // toast while a request is pending.
    if (isSubmitting.value) {
        return // 防重复提交
    }
    isSubmitting.value = true
    try {
        val data = _uO(
            "orderIds" to selectedIds.value,
            "titleId" to selectedTitleId.value,
            "applyAll" to isAllSelected.value
        )

        console.log("发票信息",data)
        // Suspends until the request settles; a thrown error goes to catch, which only logs it and
        // shows no toast.
        val res = applyInvoiceOrder(data).await()
        if (numberEquals(res.code, 200)) {
            showToast(ShowToastOptions(title = "开票申请已提交", icon = "success"))
            showApplyPopup.value = false
            invoiceRemark.value = ""
            selectedIds.value = UTSArray<Number>()
            // The order page is reset to 1 before fetchOrderList(true), so that reload starts from
            // the first page.
            page.value = 1
            fetchOrderList(true)
            // Switches to tab 1 and resets the history status and page before reloading the
            // history list.
            currentTab.value = 1
            historyStatus.value = null
            historyPage.value = 1
            fetchHistoryList(true)
        } else {
            showToast(ShowToastOptions(title = if ((res.msg != "")) { res.msg } else { "申请失败，请重试" }, icon = "none"))
        }

    }
    catch (e: Throwable) {
        console.error("申请开票接口异常", e)
    }
    finally {
        isSubmitting.value = false
    }
}
