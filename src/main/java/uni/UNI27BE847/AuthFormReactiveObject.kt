/*
 * Wraps an AuthForm so each field access goes through the raw instance and the runtime helpers.
 * Each getter reads the raw field and returns whatever _tRG gives back for it, given the field
 * name and the readonly and shallow flags. Each setter checks __v_canSet, keeps the old raw value,
 * writes the new one into the raw object, and then passes the name with both values to _tRS. The
 * raw object is the only shared state. Wrappers made by __v_clone point at the same AuthForm, so a
 * write through one wrapper shows when reading through another.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor needs values, so the raw fields are copied in. Every property is
 * overridden with accessors that use no backing field, so none of these accessors ever reads those
 * inherited copies.
 */
class AuthFormReactiveObject(__v_raw: AuthForm, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AuthForm(__v_raw.phone, __v_raw.captcha, __v_raw.smsCode, __v_raw.password, __v_raw.confirmPassword, __v_raw.storeName, __v_raw.managerName, __v_raw.storePhone, __v_raw.inviterPhone, __v_raw.storeAddress, __v_raw.detailAddress, __v_raw.storeType, __v_raw.licensePhoto, __v_raw.storefrontPhoto), IUTSReactive<AuthForm> {
    /**
     * Every getter and setter below reads or writes this object, never the inherited fields.
     */
    override var __v_raw: AuthForm;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Runs after the superclass constructor and stores the four interface properties from the
     * constructor parameters of the same names.
     */
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Keeps the same raw object and changes only the flags. For example, a readonly clone of a
     * writable wrapper still sees every write made through the writable one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AuthFormReactiveObject {
        return AuthFormReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var phone: String
        get() {
            // The value comes from the raw object, not this wrapper. _tRG also gets the field name
            // and both flags, and its result is returned as it is.
            return _tRG(__v_raw, "phone", __v_raw.phone , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped without any error, and
            // neither the raw object nor _tRS is touched.
            if (!__v_canSet("phone")) {
                return;
            }
            // The old value must be read before the raw field changes, otherwise _tRS would get
            // the new value twice.
            val __v_old = __v_raw.phone;
            __v_raw.phone = value;
            // Called only after the raw object already holds the new value.
            _tRS(__v_raw, "phone", __v_old, value);
        }
    override var captcha: String
        get() {
            return _tRG(__v_raw, "captcha", __v_raw.captcha , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("captcha")) {
                return;
            }
            val __v_old = __v_raw.captcha;
            __v_raw.captcha = value;
            _tRS(__v_raw, "captcha", __v_old, value);
        }
    override var smsCode: String
        get() {
            return _tRG(__v_raw, "smsCode", __v_raw.smsCode , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("smsCode")) {
                return;
            }
            val __v_old = __v_raw.smsCode;
            __v_raw.smsCode = value;
            _tRS(__v_raw, "smsCode", __v_old, value);
        }
    override var password: String
        get() {
            // Same pattern as phone. The string key passed to each helper must match the property
            // name exactly, because the helpers get only that string.
            return _tRG(__v_raw, "password", __v_raw.password , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("password")) {
                return;
            }
            val __v_old = __v_raw.password;
            __v_raw.password = value;
            _tRS(__v_raw, "password", __v_old, value);
        }
    override var confirmPassword: String
        get() {
            return _tRG(__v_raw, "confirmPassword", __v_raw.confirmPassword , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("confirmPassword")) {
                return;
            }
            val __v_old = __v_raw.confirmPassword;
            __v_raw.confirmPassword = value;
            // Every setter follows the same order of guard, old value, raw write, then _tRS.
            // Changing that order in one setter makes it differ from all the others.
            _tRS(__v_raw, "confirmPassword", __v_old, value);
        }
    override var storeName: String
        get() {
            return _tRG(__v_raw, "storeName", __v_raw.storeName , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storeName")) {
                return;
            }
            val __v_old = __v_raw.storeName;
            __v_raw.storeName = value;
            _tRS(__v_raw, "storeName", __v_old, value);
        }
    override var managerName: String
        get() {
            return _tRG(__v_raw, "managerName", __v_raw.managerName , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("managerName")) {
                return;
            }
            val __v_old = __v_raw.managerName;
            __v_raw.managerName = value;
            _tRS(__v_raw, "managerName", __v_old, value);
        }
    override var storePhone: String
        get() {
            return _tRG(__v_raw, "storePhone", __v_raw.storePhone , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storePhone")) {
                return;
            }
            val __v_old = __v_raw.storePhone;
            __v_raw.storePhone = value;
            _tRS(__v_raw, "storePhone", __v_old, value);
        }
    override var inviterPhone: String
        get() {
            return _tRG(__v_raw, "inviterPhone", __v_raw.inviterPhone , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("inviterPhone")) {
                return;
            }
            val __v_old = __v_raw.inviterPhone;
            __v_raw.inviterPhone = value;
            _tRS(__v_raw, "inviterPhone", __v_old, value);
        }
    override var storeAddress: String
        get() {
            return _tRG(__v_raw, "storeAddress", __v_raw.storeAddress , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storeAddress")) {
                return;
            }
            val __v_old = __v_raw.storeAddress;
            __v_raw.storeAddress = value;
            _tRS(__v_raw, "storeAddress", __v_old, value);
        }
    override var detailAddress: String
        get() {
            return _tRG(__v_raw, "detailAddress", __v_raw.detailAddress , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("detailAddress")) {
                return;
            }
            val __v_old = __v_raw.detailAddress;
            __v_raw.detailAddress = value;
            _tRS(__v_raw, "detailAddress", __v_old, value);
        }
    override var storeType: String
        get() {
            return _tRG(__v_raw, "storeType", __v_raw.storeType , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storeType")) {
                return;
            }
            val __v_old = __v_raw.storeType;
            __v_raw.storeType = value;
            _tRS(__v_raw, "storeType", __v_old, value);
        }
    override var licensePhoto: String
        get() {
            return _tRG(__v_raw, "licensePhoto", __v_raw.licensePhoto , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("licensePhoto")) {
                return;
            }
            val __v_old = __v_raw.licensePhoto;
            __v_raw.licensePhoto = value;
            _tRS(__v_raw, "licensePhoto", __v_old, value);
        }
    /**
     * The last field follows the same pattern. Any field added to AuthForm needs its own override
     * here, or its reads and writes skip the raw object and the helpers.
     */
    override var storefrontPhoto: String
        get() {
            return _tRG(__v_raw, "storefrontPhoto", __v_raw.storefrontPhoto , __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("storefrontPhoto")) {
                return;
            }
            val __v_old = __v_raw.storefrontPhoto;
            __v_raw.storefrontPhoto = value;
            _tRS(__v_raw, "storefrontPhoto", __v_old, value);
        }
}
