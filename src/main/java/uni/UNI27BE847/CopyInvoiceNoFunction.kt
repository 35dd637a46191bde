package uni.UNI27BE847

/**
 * Stateless function object that forwards the value to gen_copyInvoiceNo_fn.
 */
object CopyInvoiceNoFunction: (String) -> Unit {
	override fun invoke(value: String) {
		return GenPagesInvoiceInvoice.gen_copyInvoiceNo_fn(value)
	}
}
