/*
 * Wraps an existing Order so that property reads and writes go through the uni-app Vue reactive
 * helpers, while the data itself stays in the wrapped raw order. Each getter passes the key, the
 * raw value and the readonly and shallow flags to _tRG and returns its result. Each setter asks
 * __v_canSet first, then writes the raw order and hands the old and new values to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSJSONObject

/**
 * The Order constructor gets values copied from __v_raw, but every overridden accessor below reads
 * and writes __v_raw itself.
 */
class OrderReactiveObject(
	__v_raw: Order,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : Order(__v_raw.id, __v_raw.type, __v_raw.status, __v_raw.pickName, __v_raw.pickId, __v_raw.dropName, __v_raw.dropId, __v_raw.time, __v_raw.orderTime, __v_raw.statusCode, __v_raw.totalPrice, __v_raw.rawData), IUTSReactive<Order> {
	/**
	 * This is the wrapped order, and all twelve overridden properties delegate to it, so wrappers
	 * over the same raw order see each other's writes.
	 */
	override var __v_raw: Order = __v_raw
	override var __v_isReadonly: Boolean = __v_isReadonly
	override var __v_isShallow: Boolean = __v_isShallow
	override var __v_skip: Boolean = __v_skip
	/**
	 * Builds a new wrapper over the same raw order with new flags, so the data is shared rather
	 * than copied.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderReactiveObject {
		return OrderReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: Number
		get() = _tRG(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			// If __v_canSet refuses the key, the assignment is dropped without error, and neither
			// the raw order nor _tRS is touched.
			if (!__v_canSet("id")) {
				return
			}
			// This is read before the assignment so that _tRS gets the value being replaced, and
			// every setter below repeats these three steps.
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var type: String
		get() = _tRG(__v_raw, "type", __v_raw.type, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("type")) {
				return
			}
			val oldValue = __v_raw.type
			__v_raw.type = value
			_tRS(__v_raw, "type", oldValue, value)
		}
	override var status: String
		get() = _tRG(__v_raw, "status", __v_raw.status, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("status")) {
				return
			}
			val oldValue = __v_raw.status
			__v_raw.status = value
			_tRS(__v_raw, "status", oldValue, value)
		}
	override var pickName: String
		get() = _tRG(__v_raw, "pickName", __v_raw.pickName, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("pickName")) {
				return
			}
			val oldValue = __v_raw.pickName
			__v_raw.pickName = value
			_tRS(__v_raw, "pickName", oldValue, value)
		}
	override var pickId: String
		get() = _tRG(__v_raw, "pickId", __v_raw.pickId, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("pickId")) {
				return
			}
			val oldValue = __v_raw.pickId
			__v_raw.pickId = value
			_tRS(__v_raw, "pickId", oldValue, value)
		}
	override var dropName: String
		get() = _tRG(__v_raw, "dropName", __v_raw.dropName, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("dropName")) {
				return
			}
			val oldValue = __v_raw.dropName
			__v_raw.dropName = value
			_tRS(__v_raw, "dropName", oldValue, value)
		}
	override var dropId: String
		get() = _tRG(__v_raw, "dropId", __v_raw.dropId, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("dropId")) {
				return
			}
			val oldValue = __v_raw.dropId
			__v_raw.dropId = value
			_tRS(__v_raw, "dropId", oldValue, value)
		}
	override var time: String
		get() = _tRG(__v_raw, "time", __v_raw.time, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("time")) {
				return
			}
			val oldValue = __v_raw.time
			__v_raw.time = value
			_tRS(__v_raw, "time", oldValue, value)
		}
	override var orderTime: Number
		get() = _tRG(__v_raw, "orderTime", __v_raw.orderTime, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("orderTime")) {
				return
			}
			val oldValue = __v_raw.orderTime
			__v_raw.orderTime = value
			_tRS(__v_raw, "orderTime", oldValue, value)
		}
	override var statusCode: Number
		get() = _tRG(__v_raw, "statusCode", __v_raw.statusCode, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("statusCode")) {
				return
			}
			val oldValue = __v_raw.statusCode
			__v_raw.statusCode = value
			_tRS(__v_raw, "statusCode", oldValue, value)
		}
	override var totalPrice: Number
		get() = _tRG(__v_raw, "totalPrice", __v_raw.totalPrice, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("totalPrice")) {
				return
			}
			// Example: setting totalPrice from 10 to 12 calls _tRS with 10 and 12, whereas reading
			// oldValue after the write would pass 12 twice.
			val oldValue = __v_raw.totalPrice
			__v_raw.totalPrice = value
			_tRS(__v_raw, "totalPrice", oldValue, value)
		}
	/**
	 * rawData is the only nullable property, and null is handed to _tRG and _tRS like any other
	 * value.
	 */
	override var rawData: UTSJSONObject?
		get() = _tRG(__v_raw, "rawData", __v_raw.rawData, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("rawData")) {
				return
			}
			val oldValue = __v_raw.rawData
			__v_raw.rawData = value
			_tRS(__v_raw, "rawData", oldValue, value)
		}
} //OrderReactiveObject
