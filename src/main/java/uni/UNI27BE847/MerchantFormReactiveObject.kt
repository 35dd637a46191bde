/*
 * Wraps a MerchantForm so reads go through _tRG and writes go through __v_canSet and _tRS, while
 * the strings themselves are held by the wrapped form in __v_raw.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass receives copies of the four strings, but the overridden accessors below never
 * read them; they always use __v_raw.
 */
class MerchantFormReactiveObject(
	__v_raw: MerchantForm,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : MerchantForm(__v_raw.address, __v_raw.detailAddress, __v_raw.name, __v_raw.phone), IUTSReactive<MerchantForm> {
	override var __v_raw: MerchantForm
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Returns another wrapper over the same raw form that differs only in the three flags, so both
	 * wrappers share one set of values.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MerchantFormReactiveObject {
		return MerchantFormReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * Assigns the override fields from the constructor parameters; until this block runs, they
	 * hold no values.
	 */
	init {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var address: String
		get() {
			return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			// A refused key ends the setter with nothing written and no change reported.
			if (!__v_canSet("address")) {
				return
			}
			val oldValue = __v_raw.address
			__v_raw.address = value
			_tRS(__v_raw, "address", oldValue, value)
		}
	override var detailAddress: String
		get() {
			return _tRG(__v_raw, "detailAddress", __v_raw.detailAddress, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("detailAddress")) {
				return
			}
			val oldValue = __v_raw.detailAddress
			__v_raw.detailAddress = value
			_tRS(__v_raw, "detailAddress", oldValue, value)
		}
	override var name: String
		get() {
			return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("name")) {
				return
			}
			val oldValue = __v_raw.name
			__v_raw.name = value
			_tRS(__v_raw, "name", oldValue, value)
		}
	override var phone: String
		get() {
			return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow);
		}
		set(value) {
			if (!__v_canSet("phone")) {
				return
			}
			val oldValue = __v_raw.phone
			__v_raw.phone = value
			_tRS(__v_raw, "phone", oldValue, value)
		}
}
