/*
 * Wraps an EditShopForm so that every field access goes through the uniapp reactive helpers. The
 * wrapper keeps the original object in __v_raw, and all eight overridden properties read and write
 * that object, so the values passed to the superclass constructor are only a starting copy. Reads
 * go through _tRG with the readonly and shallow flags. Writes check __v_canSet, update the raw
 * object, then pass the change to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Several wrappers may share one raw EditShopForm. A change made through any of them shows in the
 * others because none keeps its own field values.
 */
class EditShopFormReactiveObject(override var __v_raw: EditShopForm, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : EditShopForm(__v_raw.shopName, __v_raw.contactName, __v_raw.contactPhone, __v_raw.address, __v_raw.detailAddress, __v_raw.shopLng, __v_raw.shopLat, __v_raw.enableSpecialDispatch), IUTSReactive<EditShopForm> {
    /**
     * Builds a second wrapper over the same __v_raw with new flags, for example a readonly view of
     * a form whose fields stay editable through the first wrapper.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): EditShopFormReactiveObject {
        return EditShopFormReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var shopName: String
        get() {
            // The raw value is read first and passed to _tRG with the key and both flags. The
            // getter returns whatever _tRG gives back, not the raw field itself.
            return _tRG(this.__v_raw, "shopName", this.__v_raw.shopName, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            // When __v_canSet refuses the key, the assignment is dropped silently: no exception,
            // the raw field keeps its value and _tRS is not called.
            if (!__v_canSet("shopName")) {
                return
            }
            // The previous value must be captured before the write so _tRS gets both values. The
            // raw object already holds newValue when _tRS is called.
            val oldValue = this.__v_raw.shopName
            this.__v_raw.shopName = newValue
            _tRS(this.__v_raw, "shopName", oldValue, newValue)
        }
    override var contactName: String
        get() {
            return _tRG(this.__v_raw, "contactName", this.__v_raw.contactName, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("contactName")) {
                return
            }
            val oldValue = this.__v_raw.contactName
            this.__v_raw.contactName = newValue
            _tRS(this.__v_raw, "contactName", oldValue, newValue)
        }
    override var contactPhone: String
        get() {
            return _tRG(this.__v_raw, "contactPhone", this.__v_raw.contactPhone, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("contactPhone")) {
                return
            }
            val oldValue = this.__v_raw.contactPhone
            this.__v_raw.contactPhone = newValue
            _tRS(this.__v_raw, "contactPhone", oldValue, newValue)
        }
    override var address: String
        get() {
            return _tRG(this.__v_raw, "address", this.__v_raw.address, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("address")) {
                return
            }
            val oldValue = this.__v_raw.address
            this.__v_raw.address = newValue
            _tRS(this.__v_raw, "address", oldValue, newValue)
        }
    override var detailAddress: String
        get() {
            return _tRG(this.__v_raw, "detailAddress", this.__v_raw.detailAddress, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("detailAddress")) {
                return
            }
            val oldValue = this.__v_raw.detailAddress
            this.__v_raw.detailAddress = newValue
            _tRS(this.__v_raw, "detailAddress", oldValue, newValue)
        }
    override var shopLng: Number
        get() {
            return _tRG(this.__v_raw, "shopLng", this.__v_raw.shopLng, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("shopLng")) {
                return
            }
            val oldValue = this.__v_raw.shopLng
            this.__v_raw.shopLng = newValue
            _tRS(this.__v_raw, "shopLng", oldValue, newValue)
        }
    override var shopLat: Number
        get() {
            return _tRG(this.__v_raw, "shopLat", this.__v_raw.shopLat, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("shopLat")) {
                return
            }
            val oldValue = this.__v_raw.shopLat
            this.__v_raw.shopLat = newValue
            _tRS(this.__v_raw, "shopLat", oldValue, newValue)
        }
    /**
     * enableSpecialDispatch is a Number, not a Boolean, and any numeric value passes through
     * unchanged.
     */
    override var enableSpecialDispatch: Number
        get() {
            return _tRG(this.__v_raw, "enableSpecialDispatch", this.__v_raw.enableSpecialDispatch, this.__v_isReadonly, this.__v_isShallow)
        }
        set(newValue) {
            if (!__v_canSet("enableSpecialDispatch")) {
                return
            }
            val oldValue = this.__v_raw.enableSpecialDispatch
            this.__v_raw.enableSpecialDispatch = newValue
            _tRS(this.__v_raw, "enableSpecialDispatch", oldValue, newValue)
        }
}
