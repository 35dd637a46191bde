/*
 * Takes an invoice URL string and forwards it to the page helper, together with the stored
 * copyInvoiceUrl function.
 */
package uni.UNI27BE847

import kotlin.reflect.KFunction

internal class OpenInvoiceFileFn(internal val copyInvoiceUrl: KFunction<Unit>): ((String) -> Unit) {
	override fun invoke(invoiceUrl: String) {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_openInvoiceFile_fn`(copyInvoiceUrl, invoiceUrl)
	}
}
