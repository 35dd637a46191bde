/*
 * Stateless wrapper exposing gen_formatDistance_fn as a (Number) -> String value.
 */
package uni.UNI27BE847

object FormatDistanceFunction: (Number) -> String {
	override fun invoke(km: Number): String {
		return GenPagesInvoiceInvoice.gen_formatDistance_fn(km)
	}
}
