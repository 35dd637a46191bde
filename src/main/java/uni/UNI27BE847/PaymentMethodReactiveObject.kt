/*
 * Wraps a PaymentMethod so that its four string properties are read through _tRG and written
 * through _tRS, while the values live in the wrapped raw object. A setter skips the write entirely
 * when __v_canSet rejects its key, and clones reuse the same raw object.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class PaymentMethodReactiveObject(
	__v_raw: PaymentMethod,
	__v_isReadonly: Boolean,
	__v_isShallow: Boolean,
	__v_skip: Boolean
) : PaymentMethod(__v_raw.id, __v_raw.name, __v_raw.desc, __v_raw.icon), IUTSReactive<PaymentMethod> {
	override var __v_raw: PaymentMethod = __v_raw
	override var __v_isReadonly: Boolean = __v_isReadonly
	override var __v_isShallow: Boolean = __v_isShallow
	override var __v_skip: Boolean = __v_skip
	/**
	 * The new wrapper shares __v_raw, and only the readonly, shallow and skip flags differ.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PaymentMethodReactiveObject {
		return PaymentMethodReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() = _tRG(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			// If the key may not be set, the setter returns before changing __v_raw or calling
			// _tRS.
			if (!__v_canSet("id")) {
				return
			}
			// This is captured before the write so that _tRS receives the replaced id along with
			// the new one.
			val oldValue = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", oldValue, value)
		}
	override var name: String
		get() = _tRG(__v_raw, "name", __v_raw.name, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("name")) {
				return
			}
			val oldValue = __v_raw.name
			__v_raw.name = value
			_tRS(__v_raw, "name", oldValue, value)
		}
	override var desc: String
		get() = _tRG(__v_raw, "desc", __v_raw.desc, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("desc")) {
				return
			}
			val oldValue = __v_raw.desc
			__v_raw.desc = value
			_tRS(__v_raw, "desc", oldValue, value)
		}
	override var icon: String
		get() = _tRG(__v_raw, "icon", __v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
		set(value) {
			if (!__v_canSet("icon")) {
				return
			}
			val oldValue = __v_raw.icon
			__v_raw.icon = value
			_tRS(__v_raw, "icon", oldValue, value)
		}
} //PaymentMethodReactiveObject
