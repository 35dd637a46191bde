/*
 * Reactive view of an InvoiceDetailOrderItem. The orderId, orderNo and amountStr values are not
 * stored here; they are read through _tRG and written back to the raw order item, with _tRS given
 * the old and new value. A write is dropped without effect when __v_canSet refuses its key.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class InvoiceDetailOrderItemReactiveObject(__v_raw: InvoiceDetailOrderItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : InvoiceDetailOrderItem(__v_raw.orderId, __v_raw.orderNo, __v_raw.amountStr), IUTSReactive<InvoiceDetailOrderItem> {
    override var __v_raw: InvoiceDetailOrderItem = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The clone shares __v_raw with this wrapper, so a change made through either wrapper is seen
     * by both.
     */
    override fun `__v_clone`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceDetailOrderItemReactiveObject {
        return InvoiceDetailOrderItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var orderId: Number
        get() {
            return _tRG(__v_raw, "orderId", __v_raw.orderId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderId")) {
                return
            }
            val oldValue = __v_raw.orderId
            __v_raw.orderId = value
            _tRS(__v_raw, "orderId", oldValue, value)
        }
    override var orderNo: String
        get() {
            return _tRG(__v_raw, "orderNo", __v_raw.orderNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderNo")) {
                return
            }
            val oldValue = __v_raw.orderNo
            __v_raw.orderNo = value
            _tRS(__v_raw, "orderNo", oldValue, value)
        }
    override var amountStr: String
        get() {
            return _tRG(__v_raw, "amountStr", __v_raw.amountStr, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("amountStr")) {
                return
            }
            // The old value is read before the assignment so _tRS receives the value being
            // replaced. For example, "10.00" is passed as the old value and "12.50" as the new
            // one.
            val oldValue = __v_raw.amountStr
            __v_raw.amountStr = value
            _tRS(__v_raw, "amountStr", oldValue, value)
        }
}
