/*
 * Stateless wrapper exposing gen_formatInvoiceAmount_fn as a (Number) -> String value.
 */
package uni.UNI27BE847

object FormatInvoiceAmountFunction: (Number) -> String {
	override fun invoke(amount: Number): String {
		return GenPagesInvoiceInvoice.gen_formatInvoiceAmount_fn(amount)
	}
}
