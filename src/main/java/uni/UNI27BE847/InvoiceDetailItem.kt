/*
 * Reactive record describing one invoice together with its orders. Every field is marked non-null
 * for JSON mapping, and __v_create hands out a reactive wrapper around this instance.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class InvoiceDetailItem(
    id: Number, totalAmountStr: String, orderCount: Number, status: Number, statusText: String, invoiceNo: String, invoiceUrl: String, invoiceTime: Number, failReason: String, applyTime: Number, orders: UTSArray<InvoiceDetailOrderItem>
) : UTSReactiveObject() {
    @JsonNotNull
    open var id: Number = id
    @JsonNotNull
    open var totalAmountStr: String = totalAmountStr
    @JsonNotNull
    open var orderCount: Number = orderCount
    /**
     * Numeric status, stored separately from statusText; nothing here keeps the two consistent.
     */
    @JsonNotNull
    open var status: Number = status
    @JsonNotNull
    open var statusText: String = statusText
    @JsonNotNull
    open var invoiceNo: String = invoiceNo
    @JsonNotNull
    open var invoiceUrl: String = invoiceUrl
    @JsonNotNull
    open var invoiceTime: Number = invoiceTime
    @JsonNotNull
    open var failReason: String = failReason
    @JsonNotNull
    open var applyTime: Number = applyTime
    /**
     * orderCount is a separate field, and nothing in this class keeps it equal to the length of
     * this array.
     */
    @JsonNotNull
    open var orders: UTSArray<InvoiceDetailOrderItem> = orders
    /**
     * Passes the readonly, shallow and skip flags to an InvoiceDetailItemReactiveObject, which
     * takes this object as its raw source.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return InvoiceDetailItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
