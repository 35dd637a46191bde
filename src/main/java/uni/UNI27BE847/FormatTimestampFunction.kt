/*
 * Stateless wrapper exposing gen_formatTimestamp_fn as a (Number) -> String value.
 */
package uni.UNI27BE847

object FormatTimestampFunction: (Number) -> String {
	override fun invoke(ts: Number): String {
		return GenPagesInvoiceInvoice.gen_formatTimestamp_fn(ts)
	}
}
