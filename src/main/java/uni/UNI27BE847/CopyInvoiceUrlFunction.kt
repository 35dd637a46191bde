package uni.UNI27BE847

/**
 * Stateless function object that forwards the value to gen_copyInvoiceUrl_fn.
 */
object CopyInvoiceUrlFunction: (String) -> Unit {
	override fun invoke(value: String) {
		return GenPagesInvoiceInvoice.gen_copyInvoiceUrl_fn(value)
	}
}
