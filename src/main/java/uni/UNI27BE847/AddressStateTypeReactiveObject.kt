/*
 * Gives an AddressStateType the same read and write routing as the other reactive wrappers. Its
 * three properties read from and write to the held raw object: getters go through _tRG, and
 * setters are guarded by __v_canSet and reported to _tRS. AddressStateType.__v_create is where
 * this wrapper is built.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Only three constructor values are copied into the superclass, and all three are overridden
 * below, so reads never return those copies.
 */
class AddressStateTypeReactiveObject(__v_raw: AddressStateType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : AddressStateType(pickupAddress = __v_raw.pickupAddress, dropoffAddress = __v_raw.dropoffAddress, orderType = __v_raw.orderType), IUTSReactive<AddressStateType> {
    override var __v_raw: AddressStateType = __v_raw
    /**
     * The new wrapper shares this.__v_raw, so state changed through either wrapper is visible
     * through both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AddressStateTypeReactiveObject {
        return AddressStateTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var pickupAddress: addressInfoType
        get() {
            // The whole addressInfoType object is handed to _tRG under the key pickupAddress;
            // nothing here looks at its inner fields.
            return _tRG(__v_raw, "pickupAddress", __v_raw.pickupAddress, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pickupAddress")) {
                return
            }
            val oldValue = __v_raw.pickupAddress
            // Assigning replaces the whole pickup object on the raw state; the previous object is
            // kept only as oldValue for _tRS.
            __v_raw.pickupAddress = value
            _tRS(__v_raw, "pickupAddress", oldValue, value)
        }
    override var dropoffAddress: addressInfoType
        get() {
            return _tRG(__v_raw, "dropoffAddress", __v_raw.dropoffAddress, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("dropoffAddress")) {
                return
            }
            val oldValue = __v_raw.dropoffAddress
            __v_raw.dropoffAddress = value
            _tRS(__v_raw, "dropoffAddress", oldValue, value)
        }
    override var orderType: String
        get() {
            return _tRG(__v_raw, "orderType", __v_raw.orderType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderType")) {
                return
            }
            val oldValue = __v_raw.orderType
            __v_raw.orderType = value
            _tRS(__v_raw, "orderType", oldValue, value)
        }
}
