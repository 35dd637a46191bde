/*
 * A no-argument action that gives the page helper the detailRequestId ref and the
 * openInvoiceDetail function. Its invoke returns Unit, so callers get no promise to wait on.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class RetryInvoiceDetailFn(internal val detailRequestId: Ref<Number>, internal val openInvoiceDetail: KFunction<UTSPromise<Unit>>): (() -> Unit) {
	override fun invoke() {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_retryInvoiceDetail_fn`(detailRequestId, openInvoiceDetail)
	}
}
