/*
 * Binds eight values to a one-argument call that takes an invoice id and returns the helper's
 * promise. Six are refs: isDetailLoading, detailRequestId, showDetailPopup, detailErrorText,
 * hasInvoiceDetail and invoiceDetail. The page shares these refs, so any value the helper sets on
 * them reaches the rest of the page. The other two, formatInvoiceAmount and getStatusText, are
 * functions passed through unchanged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class OpenInvoiceDetailFn(internal val isDetailLoading: Ref<Boolean>, internal val detailRequestId: Ref<Number>, internal val showDetailPopup: Ref<Boolean>, internal val detailErrorText: Ref<String>, internal val hasInvoiceDetail: Ref<Boolean>, internal val invoiceDetail: Ref<InvoiceDetailItem?>, internal val formatInvoiceAmount: KFunction<String>, internal val getStatusText: KFunction<String>): ((Number) -> UTSPromise<Unit>) {
	override fun invoke(invoiceId: Number): UTSPromise<Unit> {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_openInvoiceDetail_fn`(isDetailLoading, detailRequestId, showDetailPopup, detailErrorText, hasInvoiceDetail, invoiceDetail, formatInvoiceAmount, getStatusText, invoiceId)
	}
}
