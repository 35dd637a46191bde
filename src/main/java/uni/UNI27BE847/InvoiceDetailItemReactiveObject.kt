/*
 * Wraps an InvoiceDetailItem so every property read and write goes through the reactive helpers
 * instead of the wrapper's own fields. Each getter hands _tRG the raw object, the property key,
 * the raw value and the readonly and shallow flags, then returns whatever comes back. Each setter
 * first asks __v_canSet, then writes to the raw object and passes the old and new value to _tRS.
 * All state lives in __v_raw, so wrappers cloned with different flags share and see the same data.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The raw object's current values go to the superclass constructor only to satisfy it. The
 * overridden accessors below never read those inherited copies, so later changes to the raw object
 * still show through.
 */
class InvoiceDetailItemReactiveObject(__v_raw: InvoiceDetailItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : InvoiceDetailItem(__v_raw.id, __v_raw.totalAmountStr, __v_raw.orderCount, __v_raw.status, __v_raw.statusText, __v_raw.invoiceNo, __v_raw.invoiceUrl, __v_raw.invoiceTime, __v_raw.failReason, __v_raw.applyTime, __v_raw.orders), IUTSReactive<InvoiceDetailItem> {
    /**
     * This is the one place data is stored. Reassigning it switches which object every accessor
     * reads and writes.
     */
    override var __v_raw: InvoiceDetailItem = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The clone keeps the same raw object and changes only the flags. For example, a readonly
     * clone of a writable wrapper still reads values written through the writable one.
     */
    override fun `__v_clone`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceDetailItemReactiveObject {
        return InvoiceDetailItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // The raw value is read here and passed along with the readonly and shallow flags
            // unchanged. Whatever _tRG returns is what callers see.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When this check fails, the setter returns silently: there is no error, the raw field
            // keeps its value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so _tRS gets both values. Reading it
            // afterwards would pass the new value twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var totalAmountStr: String
        get() {
            return _tRG(__v_raw, "totalAmountStr", __v_raw.totalAmountStr, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("totalAmountStr")) {
                return
            }
            val oldValue = __v_raw.totalAmountStr
            __v_raw.totalAmountStr = value
            _tRS(__v_raw, "totalAmountStr", oldValue, value)
        }
    override var orderCount: Number
        get() {
            return _tRG(__v_raw, "orderCount", __v_raw.orderCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderCount")) {
                return
            }
            val oldValue = __v_raw.orderCount
            __v_raw.orderCount = value
            _tRS(__v_raw, "orderCount", oldValue, value)
        }
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", oldValue, value)
        }
    override var statusText: String
        get() {
            return _tRG(__v_raw, "statusText", __v_raw.statusText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusText")) {
                return
            }
            val oldValue = __v_raw.statusText
            __v_raw.statusText = value
            _tRS(__v_raw, "statusText", oldValue, value)
        }
    override var invoiceNo: String
        get() {
            return _tRG(__v_raw, "invoiceNo", __v_raw.invoiceNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceNo")) {
                return
            }
            val oldValue = __v_raw.invoiceNo
            __v_raw.invoiceNo = value
            _tRS(__v_raw, "invoiceNo", oldValue, value)
        }
    override var invoiceUrl: String
        get() {
            return _tRG(__v_raw, "invoiceUrl", __v_raw.invoiceUrl, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceUrl")) {
                return
            }
            val oldValue = __v_raw.invoiceUrl
            __v_raw.invoiceUrl = value
            _tRS(__v_raw, "invoiceUrl", oldValue, value)
        }
    override var invoiceTime: Number
        get() {
            return _tRG(__v_raw, "invoiceTime", __v_raw.invoiceTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceTime")) {
                return
            }
            val oldValue = __v_raw.invoiceTime
            __v_raw.invoiceTime = value
            _tRS(__v_raw, "invoiceTime", oldValue, value)
        }
    override var failReason: String
        get() {
            return _tRG(__v_raw, "failReason", __v_raw.failReason, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("failReason")) {
                return
            }
            val oldValue = __v_raw.failReason
            __v_raw.failReason = value
            _tRS(__v_raw, "failReason", oldValue, value)
        }
    override var applyTime: Number
        get() {
            return _tRG(__v_raw, "applyTime", __v_raw.applyTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("applyTime")) {
                return
            }
            val oldValue = __v_raw.applyTime
            __v_raw.applyTime = value
            _tRS(__v_raw, "applyTime", oldValue, value)
        }
    override var orders: UTSArray<InvoiceDetailOrderItem>
        get() {
            // Assigning a new array goes through the setter below, but pushing into or editing the
            // array returned here does not. The _tRS call therefore only ever sees a whole-array
            // replacement.
            return _tRG(__v_raw, "orders", __v_raw.orders, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orders")) {
                return
            }
            val oldValue = __v_raw.orders
            __v_raw.orders = value
            _tRS(__v_raw, "orders", oldValue, value)
        }
}
