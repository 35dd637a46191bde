/*
 * Wraps a MerchantDraft so every property read and write goes through the uni-app reactivity
 * helpers, while the data itself stays in the wrapped instance. Getters pass the raw object, the
 * key, the current value and the readonly and shallow flags to _tRG. Setters check __v_canSet,
 * write the raw object, then report the old and new values to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to the MerchantDraft constructor are copies that the wrapper's own accessors
 * never read; each overridden property reads and writes __v_raw instead.
 */
class MerchantDraftReactiveObject(
	__v_raw: MerchantDraft,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : MerchantDraft(__v_raw.merchantId, __v_raw.shop, __v_raw.pickup, __v_raw.dropoff, __v_raw.deliveryType, __v_raw.remark, __v_raw.cityId), IUTSReactive<MerchantDraft> {
	override var __v_raw: MerchantDraft
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Makes a new wrapper over the same raw draft with different flags, so writes through either
	 * wrapper show in both.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MerchantDraftReactiveObject {
		return MerchantDraftReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	init {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var merchantId: Number
		get() {
			return _tRG(__v_raw, "merchantId", __v_raw.merchantId, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			// When __v_canSet refuses the key, the assignment is dropped silently: nothing is
			// written and _tRS is not called.
			if (!__v_canSet("merchantId")) {
				return
			}
			// The old value is captured before the write so that _tRS receives both; for example,
			// it gets 3 then 5 when merchantId changes from 3 to 5.
			val oldValue = __v_raw.merchantId
			__v_raw.merchantId = value
			_tRS(__v_raw, "merchantId", oldValue, value)
		}
	override var shop: MerchantShop?
		get() {
			return _tRG(__v_raw, "shop", __v_raw.shop, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("shop")) {
				return
			}
			val oldValue = __v_raw.shop
			__v_raw.shop = value
			_tRS(__v_raw, "shop", oldValue, value)
		}
	override var pickup: addressInfoType
		get() {
			return _tRG(__v_raw, "pickup", __v_raw.pickup, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("pickup")) {
				return
			}
			val oldValue = __v_raw.pickup
			__v_raw.pickup = value
			_tRS(__v_raw, "pickup", oldValue, value)
		}
	override var dropoff: addressInfoType
		get() {
			return _tRG(__v_raw, "dropoff", __v_raw.dropoff, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("dropoff")) {
				return
			}
			val oldValue = __v_raw.dropoff
			__v_raw.dropoff = value
			_tRS(__v_raw, "dropoff", oldValue, value)
		}
	override var deliveryType: Number
		get() {
			return _tRG(__v_raw, "deliveryType", __v_raw.deliveryType, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("deliveryType")) {
				return
			}
			val oldValue = __v_raw.deliveryType
			__v_raw.deliveryType = value
			_tRS(__v_raw, "deliveryType", oldValue, value)
		}
	override var remark: String
		get() {
			return _tRG(__v_raw, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("remark")) {
				return
			}
			val oldValue = __v_raw.remark
			__v_raw.remark = value
			_tRS(__v_raw, "remark", oldValue, value)
		}
	override var cityId: Number
		get() {
			return _tRG(__v_raw, "cityId", __v_raw.cityId, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("cityId")) {
				return
			}
			val oldValue = __v_raw.cityId
			__v_raw.cityId = value
			_tRS(__v_raw, "cityId", oldValue, value)
		}
}
