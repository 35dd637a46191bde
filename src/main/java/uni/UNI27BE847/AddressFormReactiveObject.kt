/*
 * Wraps an AddressForm so every property read and write goes through reactive helpers while the
 * data itself stays in the wrapped raw object. Each getter passes the raw value, property name and
 * readonly and shallow flags to _tRG and returns its result. Each setter first asks __v_canSet,
 * then writes the raw object, then reports the old and new values to _tRS. Because the write comes
 * before _tRS, the raw object already holds the new value when _tRS runs.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw values are handed to the superclass constructor only to fill its parameters. The
 * overridden accessors below read __v_raw, never those copies.
 */
class AddressFormReactiveObject(__v_raw: AddressForm, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : AddressForm(__v_raw.address, __v_raw.detail, __v_raw.room, __v_raw.name, __v_raw.phone, __v_raw.ext, __v_raw.saveToAddressBook), IUTSReactive<AddressForm> {
    override var __v_raw: AddressForm = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * Builds a new wrapper over the same raw object with other flags, so writes through either
     * wrapper land in one shared AddressForm.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressFormReactiveObject {
        return AddressFormReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var address: String?
        get() {
            // The property name string must match the field being read, because _tRG is given the
            // name separately from the value.
            return _tRG<String?>(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the write is dropped silently: no exception is thrown, the
            // raw object stays unchanged and _tRS is not called.
            if (__v_canSet("address").not()) {
                return
            }
            // The old value is captured before the store so _tRS gets both values; changing
            // address from "A" to "B" passes "A" then "B".
            val oldValue = __v_raw.address
            __v_raw.address = value
            _tRS<String?>(__v_raw, "address", oldValue, value)
        }
    override var detail: String?
        get() {
            return _tRG<String?>(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("detail").not()) {
                return
            }
            val oldValue = __v_raw.detail
            __v_raw.detail = value
            _tRS<String?>(__v_raw, "detail", oldValue, value)
        }
    override var room: String
        get() {
            return _tRG<String>(__v_raw, "room", __v_raw.room, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("room").not()) {
                return
            }
            val oldValue = __v_raw.room
            __v_raw.room = value
            _tRS<String>(__v_raw, "room", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG<String>(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("name").not()) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS<String>(__v_raw, "name", oldValue, value)
        }
    override var phone: String
        get() {
            return _tRG<String>(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("phone").not()) {
                return
            }
            val oldValue = __v_raw.phone
            __v_raw.phone = value
            _tRS<String>(__v_raw, "phone", oldValue, value)
        }
    override var ext: String
        get() {
            return _tRG<String>(__v_raw, "ext", __v_raw.ext, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("ext").not()) {
                return
            }
            val oldValue = __v_raw.ext
            __v_raw.ext = value
            _tRS<String>(__v_raw, "ext", oldValue, value)
        }
    override var saveToAddressBook: Boolean
        get() {
            // Follows the same pattern as the string properties. Setting true over false stores
            // true first, then passes false and true to _tRS.
            return _tRG<Boolean>(__v_raw, "saveToAddressBook", __v_raw.saveToAddressBook, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("saveToAddressBook").not()) {
                return
            }
            val oldValue = __v_raw.saveToAddressBook
            __v_raw.saveToAddressBook = value
            _tRS<Boolean>(__v_raw, "saveToAddressBook", oldValue, value)
        }
}
