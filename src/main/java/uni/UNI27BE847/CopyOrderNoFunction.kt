package uni.UNI27BE847

/**
 * Stateless function object; a null value is passed unchanged to gen_copyOrderNo_fn.
 */
object CopyOrderNoFunction: (String?) -> Unit {
	override fun invoke(value: String?) {
		return GenPagesInvoiceInvoice.gen_copyOrderNo_fn(value)
	}
}
