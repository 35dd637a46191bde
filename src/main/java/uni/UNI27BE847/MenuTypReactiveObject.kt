/*
 * Wraps a MenuTyp so that its title and icon are read through _tRG and written through _tRS, with
 * the values stored only on the wrapped raw object. The wrapper keeps just the raw reference and
 * three flags. A setter first asks __v_canSet, then writes, then passes the old and new values to
 * _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class MenuTypReactiveObject : MenuTyp, IUTSReactive<MenuTyp> {
	/**
	 * Only title and icon are forwarded to the super constructor.
	 */
	constructor(__v_raw: MenuTyp, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.title, __v_raw.icon) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MenuTypReactiveObject {
		return MenuTypReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var __v_raw: MenuTyp
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	override var title: String
		get() {
			return _tRG(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("title")) {
				val oldValue = this.__v_raw.title
				this.__v_raw.title = value
				_tRS(this.__v_raw, "title", oldValue, value)
			}
		}
	override var icon: String
		get() {
			return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// A refused write leaves icon unchanged, and _tRS is not called.
			if (this.__v_canSet("icon")) {
				val oldValue = this.__v_raw.icon
				this.__v_raw.icon = value
				_tRS(this.__v_raw, "icon", oldValue, value)
			}
		}
}
