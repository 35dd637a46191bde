/*
 * Exposes a two-argument predicate over a title array and an id that passes both, unchanged, to
 * the GenPagesInvoiceInvoice helper.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray

internal object HasTitleIdFn : ((UTSArray<InvoiceTitleSimple>, Number) -> Boolean) {
	override fun invoke(titles: UTSArray<InvoiceTitleSimple>, id: Number): Boolean {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_hasTitleId_fn`(titles, id)
	}
}
