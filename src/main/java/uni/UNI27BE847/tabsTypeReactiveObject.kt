/*
 * Wraps a raw tabsType so that label and value are always read from and written to the raw object.
 * Reads pass through _tRG together with the readonly and shallow flags. Writes must first pass
 * __v_canSet; they are then stored on the raw object and reported to _tRS. __v_clone builds a new
 * wrapper around the same raw object, so all clones see each other's writes.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class tabsTypeReactiveObject : tabsType, IUTSReactive<tabsType> {
	override var __v_raw: tabsType
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The label and value passed to super only satisfy the base constructor; the overridden
	 * accessors below never read those copies.
	 */
	@Suppress("USELESS_CAST")
	constructor(__v_raw: tabsType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(label = (__v_raw as tabsType).label, value = (__v_raw as tabsType).value) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): tabsTypeReactiveObject {
		return tabsTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var label: String
		get(): String {
			return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// A refused assignment is dropped silently, with no error and no change.
			if (!__v_canSet("label")) {
				return
			}
			// The old value is captured before the write so that _tRS receives both the previous
			// and the new value.
			val oldValue = __v_raw.label
			__v_raw.label = value
			_tRS(__v_raw, "label", oldValue, value)
		}
	override var value: Number
		get(): Number {
			return _tRG(__v_raw, "value", __v_raw.value, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("value")) {
				return
			}
			val oldValue = __v_raw.value
			__v_raw.value = value
			_tRS(__v_raw, "value", oldValue, value)
		}
}
