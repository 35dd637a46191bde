/*
 * Wraps an InvoiceTitleSimple so that each of its five fields is reached through the reactive
 * helpers, while the wrapper itself holds no field state of its own. Every getter passes the raw
 * object, the key and the current value, along with the readonly and shallow flags, to _tRG. Every
 * setter first asks __v_canSet, then writes to the raw object and reports the change through _tRS.
 * Several wrappers can share one raw object, so a change made through one shows up in all of them.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class InvoiceTitleSimpleReactiveObject : InvoiceTitleSimple, IUTSReactive<InvoiceTitleSimple> {
	/**
	 * Passes the raw object's current values to the super constructor, then records the raw object
	 * and the three flags that later reads and writes consult.
	 */
	constructor(__v_raw: InvoiceTitleSimple, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.titleName, __v_raw.taxNo, __v_raw.titleType, __v_raw.isDefault) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	/**
	 * Builds a new wrapper around the same raw object with different flags; it never duplicates
	 * the data.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceTitleSimpleReactiveObject {
		return InvoiceTitleSimpleReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var __v_raw: InvoiceTitleSimple
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	override var id: Number
		get() {
			// Returns whatever _tRG yields, not necessarily the plain stored value, since the
			// flags are passed along with it.
			return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the assignment is silently dropped and the raw value stays
			// unchanged.
			if (this.__v_canSet("id")) {
				// The old value is read before the write so _tRS receives both the previous and
				// the new value.
				val oldValue = this.__v_raw.id
				this.__v_raw.id = value
				_tRS(this.__v_raw, "id", oldValue, value)
			}
		}
	override var titleName: String
		get() {
			return _tRG(this.__v_raw, "titleName", this.__v_raw.titleName, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("titleName")) {
				val oldValue = this.__v_raw.titleName
				this.__v_raw.titleName = value
				_tRS(this.__v_raw, "titleName", oldValue, value)
			}
		}
	override var taxNo: String
		get() {
			return _tRG(this.__v_raw, "taxNo", this.__v_raw.taxNo, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("taxNo")) {
				val oldValue = this.__v_raw.taxNo
				this.__v_raw.taxNo = value
				_tRS(this.__v_raw, "taxNo", oldValue, value)
			}
		}
	override var titleType: Number
		get() {
			return _tRG(this.__v_raw, "titleType", this.__v_raw.titleType, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("titleType")) {
				val oldValue = this.__v_raw.titleType
				this.__v_raw.titleType = value
				_tRS(this.__v_raw, "titleType", oldValue, value)
			}
		}
	override var isDefault: Boolean
		get() {
			return _tRG(this.__v_raw, "isDefault", this.__v_raw.isDefault, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("isDefault")) {
				val oldValue = this.__v_raw.isDefault
				this.__v_raw.isDefault = value
				_tRS(this.__v_raw, "isDefault", oldValue, value)
			}
		}
}
