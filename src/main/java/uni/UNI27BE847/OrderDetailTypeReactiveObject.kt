/*
 * Wraps an OrderDetailType instance in a view that forwards every property read and write to that
 * wrapped raw object through the framework helpers _tRG and _tRS. A read passes the key, the raw
 * value and the readonly and shallow flags to _tRG, then casts the result back to the property's
 * type. A write first asks __v_canSet, then stores the value on the raw object and reports the key
 * with its old and new values to _tRS. The raw object is the only shared state: the wrapper reads
 * from no copy of its own, and clones made with other flags point at the same raw instance.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSObject

/**
 * The superclass constructor receives the raw object's field values at construction time, but
 * every property below is overridden with accessors that go to __v_raw. Reads through this wrapper
 * therefore never return those copied values, and later changes made directly on the raw object
 * still show up here.
 */
class OrderDetailTypeReactiveObject(__v_raw: OrderDetailType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderDetailType(__v_raw.goodsType, __v_raw.pickupAddress, __v_raw.pickupName, __v_raw.pickupPhone, __v_raw.dropoffAddress, __v_raw.dropoffName, __v_raw.dropoffPhone, __v_raw.deliveryCode, __v_raw.distance, __v_raw.orderNo, __v_raw.totalPrice, __v_raw.tips, __v_raw.createTime, __v_raw.pickupTime, __v_raw.remark, __v_raw.estimatedDeliveryTime, __v_raw.estimatedPickupTime, __v_raw.orderType, __v_raw.status, __v_raw.weight, __v_raw.weightPrice), IUTSReactive<OrderDetailType> {
    /**
     * The object that all accessors read from and write to; reassigning it sends every later read
     * and write of this wrapper to the new instance.
     */
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_raw: OrderDetailType = __v_raw
    /**
     * Passed to _tRG on every read as the readonly flag; __v_clone is how a view with a different
     * value is obtained.
     */
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_isReadonly: Boolean = __v_isReadonly
    /**
     * Passed to _tRG on every read alongside the readonly flag.
     */
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_isShallow: Boolean = __v_isShallow
    /**
     * Stored and carried into clones; no accessor in this class reads it directly.
     */
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_skip: Boolean = __v_skip
    /**
     * Builds a second wrapper over the same __v_raw with the given flags, so for example
     * __v_clone(true, false, false) yields a readonly view whose reads still see writes made
     * through this one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderDetailTypeReactiveObject {
        return OrderDetailTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Every property repeats this getter and setter pattern: the getter hands _tRG the raw object,
     * the key string, the current raw value and both flags, then casts the returned value to
     * String. The key string must match the property name exactly, since it is the only name the
     * helpers receive.
     */
    @Suppress("UNCHECKED_CAST")
    override var goodsType: String
        get() {
            return _tRG(__v_raw as UTSObject, "goodsType", __v_raw.goodsType, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: the raw object
            // keeps its value, _tRS is not called, and no exception reaches the caller.
            if (!__v_canSet("goodsType")) {
                return
            }
            // The old value must be captured before the assignment; reading it afterwards would
            // hand _tRS the new value as both old and new.
            val oldValue = __v_raw.goodsType
            __v_raw.goodsType = value
            // Runs only after the raw object already holds the new value, so any code _tRS runs
            // sees the field updated.
            _tRS(__v_raw as UTSObject, "goodsType", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var pickupAddress: String
        get() {
            return _tRG(__v_raw as UTSObject, "pickupAddress", __v_raw.pickupAddress, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("pickupAddress")) {
                return
            }
            val oldValue = __v_raw.pickupAddress
            __v_raw.pickupAddress = value
            _tRS(__v_raw as UTSObject, "pickupAddress", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var pickupName: String
        get() {
            return _tRG(__v_raw as UTSObject, "pickupName", __v_raw.pickupName, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("pickupName")) {
                return
            }
            val oldValue = __v_raw.pickupName
            __v_raw.pickupName = value
            _tRS(__v_raw as UTSObject, "pickupName", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var pickupPhone: String
        get() {
            return _tRG(__v_raw as UTSObject, "pickupPhone", __v_raw.pickupPhone, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("pickupPhone")) {
                return
            }
            val oldValue = __v_raw.pickupPhone
            __v_raw.pickupPhone = value
            _tRS(__v_raw as UTSObject, "pickupPhone", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var dropoffAddress: String
        get() {
            // Same forwarding as goodsType; the dropoff fields mirror the pickup trio of address,
            // name and phone, each a String.
            return _tRG(__v_raw as UTSObject, "dropoffAddress", __v_raw.dropoffAddress, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("dropoffAddress")) {
                return
            }
            val oldValue = __v_raw.dropoffAddress
            __v_raw.dropoffAddress = value
            _tRS(__v_raw as UTSObject, "dropoffAddress", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var dropoffName: String
        get() {
            return _tRG(__v_raw as UTSObject, "dropoffName", __v_raw.dropoffName, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("dropoffName")) {
                return
            }
            val oldValue = __v_raw.dropoffName
            __v_raw.dropoffName = value
            _tRS(__v_raw as UTSObject, "dropoffName", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var dropoffPhone: String
        get() {
            return _tRG(__v_raw as UTSObject, "dropoffPhone", __v_raw.dropoffPhone, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("dropoffPhone")) {
                return
            }
            val oldValue = __v_raw.dropoffPhone
            __v_raw.dropoffPhone = value
            _tRS(__v_raw as UTSObject, "dropoffPhone", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var deliveryCode: String
        get() {
            return _tRG(__v_raw as UTSObject, "deliveryCode", __v_raw.deliveryCode, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("deliveryCode")) {
                return
            }
            val oldValue = __v_raw.deliveryCode
            __v_raw.deliveryCode = value
            _tRS(__v_raw as UTSObject, "deliveryCode", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var distance: String
        get() {
            // distance is typed String, so the cast after _tRG is to String and not to a number;
            // callers receive text, and any arithmetic needs parsing first.
            return _tRG(__v_raw as UTSObject, "distance", __v_raw.distance, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("distance")) {
                return
            }
            val oldValue = __v_raw.distance
            __v_raw.distance = value
            _tRS(__v_raw as UTSObject, "distance", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var orderNo: String
        get() {
            return _tRG(__v_raw as UTSObject, "orderNo", __v_raw.orderNo, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("orderNo")) {
                return
            }
            val oldValue = __v_raw.orderNo
            __v_raw.orderNo = value
            _tRS(__v_raw as UTSObject, "orderNo", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var totalPrice: String
        get() {
            // totalPrice and tips are likewise Strings; setting them stores the text as given,
            // with no numeric check.
            return _tRG(__v_raw as UTSObject, "totalPrice", __v_raw.totalPrice, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("totalPrice")) {
                return
            }
            val oldValue = __v_raw.totalPrice
            __v_raw.totalPrice = value
            _tRS(__v_raw as UTSObject, "totalPrice", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var tips: String
        get() {
            return _tRG(__v_raw as UTSObject, "tips", __v_raw.tips, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("tips")) {
                return
            }
            val oldValue = __v_raw.tips
            __v_raw.tips = value
            _tRS(__v_raw as UTSObject, "tips", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var createTime: String
        get() {
            // createTime here is a String, whereas OrderLogType stores createTime as a Number.
            return _tRG(__v_raw as UTSObject, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            val oldValue = __v_raw.createTime
            __v_raw.createTime = value
            _tRS(__v_raw as UTSObject, "createTime", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var pickupTime: String
        get() {
            return _tRG(__v_raw as UTSObject, "pickupTime", __v_raw.pickupTime, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("pickupTime")) {
                return
            }
            val oldValue = __v_raw.pickupTime
            __v_raw.pickupTime = value
            _tRS(__v_raw as UTSObject, "pickupTime", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var remark: String
        get() {
            return _tRG(__v_raw as UTSObject, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("remark")) {
                return
            }
            val oldValue = __v_raw.remark
            __v_raw.remark = value
            _tRS(__v_raw as UTSObject, "remark", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var estimatedDeliveryTime: String
        get() {
            return _tRG(__v_raw as UTSObject, "estimatedDeliveryTime", __v_raw.estimatedDeliveryTime, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("estimatedDeliveryTime")) {
                return
            }
            val oldValue = __v_raw.estimatedDeliveryTime
            __v_raw.estimatedDeliveryTime = value
            _tRS(__v_raw as UTSObject, "estimatedDeliveryTime", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var estimatedPickupTime: String
        get() {
            return _tRG(__v_raw as UTSObject, "estimatedPickupTime", __v_raw.estimatedPickupTime, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("estimatedPickupTime")) {
                return
            }
            val oldValue = __v_raw.estimatedPickupTime
            __v_raw.estimatedPickupTime = value
            _tRS(__v_raw as UTSObject, "estimatedPickupTime", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var orderType: Number
        get() {
            // orderType, status and weight are Number, so their getter results are cast to Number
            // instead of String.
            return _tRG(__v_raw as UTSObject, "orderType", __v_raw.orderType, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("orderType")) {
                return
            }
            val oldValue = __v_raw.orderType
            __v_raw.orderType = value
            _tRS(__v_raw as UTSObject, "orderType", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var status: Number
        get() {
            return _tRG(__v_raw as UTSObject, "status", __v_raw.status, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            // A refused status write leaves the old status on the raw object and gives the caller
            // no signal, the same as for every other key.
            if (!__v_canSet("status")) {
                return
            }
            val oldValue = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw as UTSObject, "status", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var weight: Number
        get() {
            // weight is a Number while weightPrice below is a String, so the two take different
            // casts after _tRG.
            return _tRG(__v_raw as UTSObject, "weight", __v_raw.weight, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("weight")) {
                return
            }
            val oldValue = __v_raw.weight
            __v_raw.weight = value
            _tRS(__v_raw as UTSObject, "weight", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var weightPrice: String
        get() {
            return _tRG(__v_raw as UTSObject, "weightPrice", __v_raw.weightPrice, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("weightPrice")) {
                return
            }
            // As in every setter, oldValue is read from the raw object rather than from the
            // superclass copy, even for this last field in the constructor argument list.
            val oldValue = __v_raw.weightPrice
            __v_raw.weightPrice = value
            _tRS(__v_raw as UTSObject, "weightPrice", oldValue, value)
        }
}
