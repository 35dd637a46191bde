/*
 * Wraps an AddressListItem so that every field read and write goes to the held raw object, not to
 * the wrapper's own copy. Each getter hands _tRG the raw object, the field's key, its current
 * value and the readonly and shallow flags, and returns what _tRG gives back. Each setter first
 * asks __v_canSet, then writes the raw object and reports the key with the old and new values to
 * _tRS. __v_clone makes another wrapper over the same raw object with other flags, so both
 * wrappers see the same data.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor gets copies of the raw values, but all thirteen of those properties
 * are overridden below with accessors that go to __v_raw, so those copies are never what a read
 * returns.
 */
class AddressListItemReactiveObject(__v_raw: AddressListItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : AddressListItem(id = __v_raw.id, name = __v_raw.name, contactName = __v_raw.contactName, phone = __v_raw.phone, province = __v_raw.province, city = __v_raw.city, district = __v_raw.district, address = __v_raw.address, detail = __v_raw.detail, fullAddress = __v_raw.fullAddress, lat = __v_raw.lat, lng = __v_raw.lng, isDefault = __v_raw.isDefault), IUTSReactive<AddressListItem> {
    /**
     * This is the shared store for every accessor below; pointing it at another item moves all
     * thirteen properties at once.
     */
    override var __v_raw: AddressListItem = __v_raw
    /**
     * Reuses this.__v_raw instead of copying it, so a write through the clone shows on reads
     * through this wrapper. For example, clone(true, false, false) yields a wrapper whose getters
     * pass true as the readonly flag over the same item.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressListItemReactiveObject {
        return AddressListItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // The value is taken from __v_raw on each call, not cached, so a write made directly
            // on the raw object shows on the next read.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns silently: nothing is written, no
            // error is raised and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // Capturing the old value before the assignment lets _tRS see both sides. Changing
            // name from "A" to "B" calls _tRS(raw, "name", "A", "B"); reading it after the write
            // would pass "B" twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            // _tRS runs only after the raw field holds the new value. It is called even when the
            // new value equals the old one, since nothing here compares them.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var contactName: String
        get() {
            return _tRG(__v_raw, "contactName", __v_raw.contactName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contactName")) {
                return
            }
            val oldValue = __v_raw.contactName
            __v_raw.contactName = value
            _tRS(__v_raw, "contactName", oldValue, value)
        }
    override var phone: String
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val oldValue = __v_raw.phone
            __v_raw.phone = value
            _tRS(__v_raw, "phone", oldValue, value)
        }
    override var province: String
        get() {
            return _tRG(__v_raw, "province", __v_raw.province, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("province")) {
                return
            }
            val oldValue = __v_raw.province
            __v_raw.province = value
            _tRS(__v_raw, "province", oldValue, value)
        }
    override var city: String
        get() {
            return _tRG(__v_raw, "city", __v_raw.city, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("city")) {
                return
            }
            val oldValue = __v_raw.city
            __v_raw.city = value
            _tRS(__v_raw, "city", oldValue, value)
        }
    override var district: String
        get() {
            return _tRG(__v_raw, "district", __v_raw.district, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("district")) {
                return
            }
            val oldValue = __v_raw.district
            __v_raw.district = value
            _tRS(__v_raw, "district", oldValue, value)
        }
    override var address: String
        get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val oldValue = __v_raw.address
            __v_raw.address = value
            _tRS(__v_raw, "address", oldValue, value)
        }
    override var detail: String
        get() {
            return _tRG(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("detail")) {
                return
            }
            val oldValue = __v_raw.detail
            __v_raw.detail = value
            _tRS(__v_raw, "detail", oldValue, value)
        }
    override var fullAddress: String
        get() {
            return _tRG(__v_raw, "fullAddress", __v_raw.fullAddress, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("fullAddress")) {
                return
            }
            val oldValue = __v_raw.fullAddress
            __v_raw.fullAddress = value
            _tRS(__v_raw, "fullAddress", oldValue, value)
        }
    override var lat: Number
        get() {
            return _tRG(__v_raw, "lat", __v_raw.lat, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lat")) {
                return
            }
            val oldValue = __v_raw.lat
            __v_raw.lat = value
            _tRS(__v_raw, "lat", oldValue, value)
        }
    override var lng: Number
        get() {
            return _tRG(__v_raw, "lng", __v_raw.lng, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lng")) {
                return
            }
            val oldValue = __v_raw.lng
            __v_raw.lng = value
            _tRS(__v_raw, "lng", oldValue, value)
        }
    /**
     * isDefault is a Number, not a Boolean, but it goes through the same get, guard, write and
     * report steps as the other fields.
     */
    override var isDefault: Number
        get() {
            return _tRG(__v_raw, "isDefault", __v_raw.isDefault, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isDefault")) {
                return
            }
            val oldValue = __v_raw.isDefault
            __v_raw.isDefault = value
            _tRS(__v_raw, "isDefault", oldValue, value)
        }
}
