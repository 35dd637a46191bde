/*
 * Holds the detail-popup ref so closing the detail view can be passed around as a no-argument
 * function.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

class CloseInvoiceDetailFunction: () -> Unit {
	private val showDetailPopup: Ref<Boolean>
	constructor(showDetailPopup: Ref<Boolean>) {
		this.showDetailPopup = showDetailPopup
	}
	override fun invoke() {
		return GenPagesInvoiceInvoice.gen_closeInvoiceDetail_fn(showDetailPopup)
	}
}
