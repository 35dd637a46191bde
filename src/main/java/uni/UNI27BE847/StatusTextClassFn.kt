/*
 * A stateless singleton that maps a status number to a string through the page's text-class
 * helper.
 */
package uni.UNI27BE847

internal object StatusTextClassFn : ((Number) -> String) {
	override fun invoke(status: Number): String {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_getStatusTextClass_fn`(status)
	}
}
