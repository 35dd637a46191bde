/*
 * Wraps a FormDataType so that every field read and write goes through the reactive runtime. The
 * wrapper subclasses FormDataType and seeds the superclass constructor with the raw object's
 * current values, but each overridden property reads from and writes to __v_raw instead. Getters
 * pass the raw value and the readonly and shallow flags to _tRG. Setters check __v_canSet first,
 * then store into the raw object and report the old and new values to _tRS. __v_clone makes
 * another wrapper over the same raw object, so several wrappers with different flags share one
 * FormDataType.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FormDataTypeReactiveObject(override var __v_raw: FormDataType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : FormDataType(__v_raw.titleType, __v_raw.titleName, __v_raw.taxNo, __v_raw.address, __v_raw.phone, __v_raw.bankName, __v_raw.bankAccount, __v_raw.isDefault), IUTSReactive<FormDataType> {
    /**
     * Builds a new wrapper around the same __v_raw instance, so writes through either wrapper land
     * on one shared object; only the three flags differ.
     */
    override fun __v_clone(isReadonly: Boolean, isShallow: Boolean, skip: Boolean): FormDataTypeReactiveObject {
        return FormDataTypeReactiveObject(__v_raw, isReadonly, isShallow, skip)
    }
    /**
     * Every property below follows this pattern, and none of the accessors consults the values
     * copied into the superclass constructor, because both get and set go to __v_raw.
     */
    override var titleType: Number
        get() {
            return _tRG(__v_raw, "titleType", __v_raw.titleType, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // When __v_canSet returns false the write is dropped silently, with no exception, no
            // change to __v_raw and no _tRS call.
            if (!__v_canSet("titleType")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives both the prior
            // value and the new one.
            val old = __v_raw.titleType;
            __v_raw.titleType = value;
            _tRS(__v_raw, "titleType", old, value);
        }
    override var titleName: String
        get() {
            return _tRG(__v_raw, "titleName", __v_raw.titleName, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("titleName")) {
                return
            }
            val old = __v_raw.titleName;
            __v_raw.titleName = value;
            _tRS(__v_raw, "titleName", old, value);
        }
    override var taxNo: String
        get() {
            return _tRG(__v_raw, "taxNo", __v_raw.taxNo, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("taxNo")) {
                return
            }
            val old = __v_raw.taxNo;
            __v_raw.taxNo = value;
            _tRS(__v_raw, "taxNo", old, value);
        }
    override var address: String
        get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val old = __v_raw.address;
            __v_raw.address = value;
            _tRS(__v_raw, "address", old, value);
        }
    override var phone: String
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val old = __v_raw.phone;
            __v_raw.phone = value;
            _tRS(__v_raw, "phone", old, value);
        }
    override var bankName: String
        get() {
            return _tRG(__v_raw, "bankName", __v_raw.bankName, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("bankName")) {
                return
            }
            val old = __v_raw.bankName;
            __v_raw.bankName = value;
            _tRS(__v_raw, "bankName", old, value);
        }
    override var bankAccount: String
        get() {
            return _tRG(__v_raw, "bankAccount", __v_raw.bankAccount, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("bankAccount")) {
                return
            }
            val old = __v_raw.bankAccount;
            __v_raw.bankAccount = value;
            _tRS(__v_raw, "bankAccount", old, value);
        }
    override var isDefault: Boolean
        get() {
            return _tRG(__v_raw, "isDefault", __v_raw.isDefault, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("isDefault")) {
                return
            }
            val old = __v_raw.isDefault;
            __v_raw.isDefault = value;
            _tRS(__v_raw, "isDefault", old, value);
        }
}
