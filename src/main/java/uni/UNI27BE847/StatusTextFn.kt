/*
 * A stateless singleton that maps a status number to a string through the page's status-text
 * helper.
 */
package uni.UNI27BE847

internal object StatusTextFn : ((Number) -> String) {
	override fun invoke(status: Number): String {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_getStatusText_fn`(status)
	}
}
