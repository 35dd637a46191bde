/*
 * Wraps a MerchantShop so each property read passes through _tRG with the readonly and shallow
 * flags, and each permitted write updates the wrapped shop and is reported to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The constructor copies go to the superclass only; every accessor here works on __v_raw.
 */
class MerchantShopReactiveObject(
	__v_raw: MerchantShop,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : MerchantShop(__v_raw.id, __v_raw.shopName, __v_raw.addressInfo), IUTSReactive<MerchantShop> {
	override var __v_raw: MerchantShop
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Clones keep the same raw shop, so a write made through one clone is read by all of them.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MerchantShopReactiveObject {
		return MerchantShopReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	init {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var id: Number
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("id")) {
				return
			}
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var shopName: String
		get() {
			return _tRG(__v_raw, "shopName", __v_raw.shopName, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("shopName")) {
				return
			}
			val oldValue = __v_raw.shopName
			__v_raw.shopName = value
			_tRS(__v_raw, "shopName", oldValue, value)
		}
	override var addressInfo: addressInfoType?
		get() {
			return _tRG(__v_raw, "addressInfo", __v_raw.addressInfo, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			// addressInfo may be set to null; the null is written and reported like any other
			// value.
			if (!__v_canSet("addressInfo")) {
				return
			}
			val oldValue = __v_raw.addressInfo
			__v_raw.addressInfo = value
			_tRS(__v_raw, "addressInfo", oldValue, value)
		}
}
