/*
 * Plain record for one past invoice request, covering title and tax data, amount text, order
 * count, status and its text, invoice number, link and time, failure reason, remark and
 * timestamps. Each field is marked @JsonNotNull.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("NAME_CONTAINS_ILLEGAL_CHARS", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class InvoiceHistoryItem (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var userId: Number,
    @JsonNotNull
    open var titleId: Number,
    @JsonNotNull
    open var titleName: String,
    @JsonNotNull
    open var taxNo: String,
    @JsonNotNull
    open var titleType: Number,
    @JsonNotNull
    open var totalAmountStr: String,
    @JsonNotNull
    open var orderCount: Number,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var statusText: String,
    @JsonNotNull
    open var invoiceNo: String,
    @JsonNotNull
    open var invoiceUrl: String,
    @JsonNotNull
    open var invoiceTime: Number,
    @JsonNotNull
    open var failReason: String,
    @JsonNotNull
    open var remark: String,
    @JsonNotNull
    open var applyTime: Number,
    @JsonNotNull
    open var createTime: Number,
) : UTSReactiveObject() {
    /**
     * Wraps this instance, not a copy, as the raw object of an InvoiceHistoryItemReactiveObject
     * with the given flags.
     */
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return InvoiceHistoryItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
