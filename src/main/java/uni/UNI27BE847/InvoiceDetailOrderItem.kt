/*
 * Holds one order line of an invoice detail: its id, number and amount text. It can wrap itself in
 * an InvoiceDetailOrderItemReactiveObject whose accessors read and write this same instance.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("NAME_CONTAINS_ILLEGAL_CHARS", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class InvoiceDetailOrderItem (
    @JsonNotNull
    open var orderId: Number,
    @JsonNotNull
    open var orderNo: String,
    @JsonNotNull
    open var amountStr: String,
) : UTSReactiveObject() {
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return InvoiceDetailOrderItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
