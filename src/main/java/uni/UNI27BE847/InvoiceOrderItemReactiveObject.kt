/*
 * Wraps an InvoiceOrderItem so that its ten properties are read and written on the object held in
 * __v_raw, not on inherited fields. Every getter returns what _tRG gives for the key, the raw
 * value and the readonly and shallow flags. Every setter asks __v_canSet, updates __v_raw and
 * hands the old and new values to _tRS. __v_clone re-wraps the same raw object with other flags,
 * so the wrappers share writes.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class InvoiceOrderItemReactiveObject: InvoiceOrderItem, IUTSReactive<InvoiceOrderItem> {
    /**
     * The constructor sets this and never copies it, so every write lands on the caller's instance
     * and on any clone.
     */
    override var __v_raw: InvoiceOrderItem
    /**
     * This flag is passed to _tRG on every read, but the setters never check it directly; whether
     * a write goes ahead is left to __v_canSet.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var id: Number
        get() {
            // The caller gets _tRG's result, not __v_raw.id itself, and the same pattern repeats
            // for all ten properties.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the assignment is dropped without error and _tRS is
            // not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be captured before the write so that _tRS receives both values;
            // for example, changing id from 5 to 7 stores 7 in __v_raw and calls _tRS with 5 and
            // 7.
            val result = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", result, value)
        }
    override var orderNo: String
        get() {
            return _tRG(__v_raw, "orderNo", __v_raw.orderNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderNo")) {
                return
            }
            val result = __v_raw.orderNo
            __v_raw.orderNo = value
            _tRS(__v_raw, "orderNo", result, value)
        }
    override var goodsType: String
        get() {
            return _tRG(__v_raw, "goodsType", __v_raw.goodsType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("goodsType")) {
                return
            }
            val result = __v_raw.goodsType
            __v_raw.goodsType = value
            _tRS(__v_raw, "goodsType", result, value)
        }
    override var businessType: Number
        get() {
            return _tRG(__v_raw, "businessType", __v_raw.businessType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("businessType")) {
                return
            }
            val result = __v_raw.businessType
            __v_raw.businessType = value
            _tRS(__v_raw, "businessType", result, value)
        }
    /**
     * Number fields such as totalPrice follow the same steps, and no range or sign check is made
     * before the value is stored.
     */
    override var totalPrice: Number
        get() {
            return _tRG(__v_raw, "totalPrice", __v_raw.totalPrice, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("totalPrice")) {
                return
            }
            val result = __v_raw.totalPrice
            __v_raw.totalPrice = value
            _tRS(__v_raw, "totalPrice", result, value)
        }
    override var actualPay: Number
        get() {
            return _tRG(__v_raw, "actualPay", __v_raw.actualPay, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("actualPay")) {
                return
            }
            val result = __v_raw.actualPay
            __v_raw.actualPay = value
            _tRS(__v_raw, "actualPay", result, value)
        }
    override var orderTime: Number
        get() {
            return _tRG(__v_raw, "orderTime", __v_raw.orderTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderTime")) {
                return
            }
            val result = __v_raw.orderTime
            __v_raw.orderTime = value
            _tRS(__v_raw, "orderTime", result, value)
        }
    override var completeTime: Number
        get() {
            return _tRG(__v_raw, "completeTime", __v_raw.completeTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("completeTime")) {
                return
            }
            val result = __v_raw.completeTime
            __v_raw.completeTime = value
            _tRS(__v_raw, "completeTime", result, value)
        }
    override var cityName: String
        get() {
            return _tRG(__v_raw, "cityName", __v_raw.cityName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cityName")) {
                return
            }
            val result = __v_raw.cityName
            __v_raw.cityName = value
            _tRS(__v_raw, "cityName", result, value)
        }
    override var distance: Number
        get() {
            return _tRG(__v_raw, "distance", __v_raw.distance, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("distance")) {
                return
            }
            val result = __v_raw.distance
            __v_raw.distance = value
            _tRS(__v_raw, "distance", result, value)
        }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceOrderItemReactiveObject {
        return InvoiceOrderItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The raw object's ten values go to the InvoiceOrderItem constructor in its parameter order.
     * Those inherited fields are only a snapshot, because the overridden accessors never read them
     * and always go to __v_raw.
     */
    constructor(__v_raw: InvoiceOrderItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.orderNo, __v_raw.goodsType, __v_raw.businessType, __v_raw.totalPrice, __v_raw.actualPay, __v_raw.orderTime, __v_raw.completeTime, __v_raw.cityName, __v_raw.distance) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
