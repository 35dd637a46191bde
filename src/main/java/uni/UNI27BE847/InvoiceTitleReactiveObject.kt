/*
 * Gives an InvoiceTitle reactive access by forwarding each of its eleven properties, nullable ones
 * included, to the wrapped object in __v_raw. Reads return what _tRG yields for the key, the raw
 * value and the readonly and shallow flags. Writes pass through __v_canSet, update __v_raw and
 * report the old and new values to _tRS. InvoiceTitle.__v_create builds this wrapper around the
 * title itself, and __v_clone re-wraps the same raw object with new flags.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class InvoiceTitleReactiveObject: InvoiceTitle, IUTSReactive<InvoiceTitle> {
    /**
     * The constructor sets this once and any clone shares it; all reads and writes below target
     * it.
     */
    override var __v_raw: InvoiceTitle
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * This flag is stored, but no accessor here reads it, and __v_clone takes its own value from
     * its argument.
     */
    override var __v_skip: Boolean
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A rejected key leaves __v_raw unchanged and skips _tRS, so callers get no sign that
            // the write was ignored.
            if (!__v_canSet("id")) {
                return
            }
            // The value is read before it is overwritten so that _tRS gets the prior value; for
            // example, changing id from "a1" to "b2" calls _tRS with "a1" and then "b2".
            val result = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", result, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val result = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", result, value)
        }
    override var taxId: String
        get() {
            return _tRG(__v_raw, "taxId", __v_raw.taxId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("taxId")) {
                return
            }
            val result = __v_raw.taxId
            __v_raw.taxId = value
            _tRS(__v_raw, "taxId", result, value)
        }
    /**
     * For nullable fields, null is stored like any other value and passed to _tRS as the old or
     * new value.
     */
    override var titleName: String?
        get() {
            return _tRG(__v_raw, "titleName", __v_raw.titleName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("titleName")) {
                return
            }
            val result = __v_raw.titleName
            __v_raw.titleName = value
            _tRS(__v_raw, "titleName", result, value)
        }
    override var taxNo: String?
        get() {
            return _tRG(__v_raw, "taxNo", __v_raw.taxNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("taxNo")) {
                return
            }
            val result = __v_raw.taxNo
            __v_raw.taxNo = value
            _tRS(__v_raw, "taxNo", result, value)
        }
    override var titleType: Number?
        get() {
            return _tRG(__v_raw, "titleType", __v_raw.titleType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("titleType")) {
                return
            }
            val result = __v_raw.titleType
            __v_raw.titleType = value
            _tRS(__v_raw, "titleType", result, value)
        }
    override var address: String?
        get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val result = __v_raw.address
            __v_raw.address = value
            _tRS(__v_raw, "address", result, value)
        }
    override var phone: String?
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val result = __v_raw.phone
            __v_raw.phone = value
            _tRS(__v_raw, "phone", result, value)
        }
    override var bankName: String?
        get() {
            return _tRG(__v_raw, "bankName", __v_raw.bankName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bankName")) {
                return
            }
            val result = __v_raw.bankName
            __v_raw.bankName = value
            _tRS(__v_raw, "bankName", result, value)
        }
    override var bankAccount: String?
        get() {
            return _tRG(__v_raw, "bankAccount", __v_raw.bankAccount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("bankAccount")) {
                return
            }
            val result = __v_raw.bankAccount
            __v_raw.bankAccount = value
            _tRS(__v_raw, "bankAccount", result, value)
        }
    /**
     * As with the other setters, setting isDefault to its current value still writes and still
     * calls _tRS, because no equality check is made.
     */
    override var isDefault: Boolean
        get() {
            return _tRG(__v_raw, "isDefault", __v_raw.isDefault, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isDefault")) {
                return
            }
            val result = __v_raw.isDefault
            __v_raw.isDefault = value
            _tRS(__v_raw, "isDefault", result, value)
        }
    /**
     * Returns a new wrapper over the same raw title; only the three flags come from the arguments.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceTitleReactiveObject {
        return InvoiceTitleReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Forwards the raw title's eleven values to InvoiceTitle's constructor in its parameter order.
     * The overridden accessors never read those inherited fields and always go to __v_raw.
     */
    constructor(__v_raw: InvoiceTitle, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.name, __v_raw.taxId, __v_raw.titleName, __v_raw.taxNo, __v_raw.titleType, __v_raw.address, __v_raw.phone, __v_raw.bankName, __v_raw.bankAccount, __v_raw.isDefault) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
