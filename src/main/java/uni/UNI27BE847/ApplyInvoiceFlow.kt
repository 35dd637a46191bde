/*
 * Opens the invoice application popup only after two checks pass. It checks that at least one
 * order is selected, then that the awaited title list is non-empty. A failed first check shows a
 * toast and returns before any title loading. A failed second check shows a modal and leaves both
 * popup refs untouched.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun applyInvoiceFlow(selectedCount: ComputedRef<Number>, loadTitlesList: () -> UTSPromise<UTSArray<InvoiceTitleSimple>>, showTitleSelector: Ref<Boolean>, showApplyPopup: Ref<Boolean>) {
	// The computed count is read at call time, so a zero return here means loadTitlesList is never
	// called.
	if (numberEquals(selectedCount.value, 0)) {
		showToast(ShowToastOptions(title = "\u8bf7\u5148\u52fe\u9009\u9700\u8981\u5f00\u7968\u7684\u8ba2\u5355", icon = "none"))
		return
	}
	// 检查是否有发票抬头
	val titles = await(loadTitlesList())
	if (numberEquals(titles.length, 0)) {
		// 没有抬头：提示无法开票，并引导添加
		showModal(ShowModalOptions(title = "\u63d0\u793a", content = "\u60a8\u6682\u65e0\u53d1\u7968\u62ac\u5934\uff0c\u8bf7\u5148\u6dfb\u52a0\u53d1\u7968\u62ac\u5934\u540e\u518d\u7533\u8bf7\u5f00\u7968", cancelText = "\u53d6\u6d88", confirmText = "\u53bb\u6dfb\u52a0", success = fun(res: ShowModalSuccess){
			// Cancel only closes the modal; the user stays on this page with no popup opened.
			if (res.confirm) {
				navigateTo(NavigateToOptions(url = "/pages/invoice/title_add"))
			}
		}
		))
		// 不显示申请弹窗
		return
	}
	// 关闭抬头选择，显示申请弹窗
	showTitleSelector.value = false
	showApplyPopup.value = true
}
