/*
 * A stateless singleton that maps a status number to a string through the page's badge-class
 * helper.
 */
package uni.UNI27BE847

internal object StatusBadgeClassFn : ((Number) -> String) {
	override fun invoke(status: Number): String {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_getStatusBadgeClass_fn`(status)
	}
}
