/*
 * Wraps a LocationPoint so that lat and lng are read through _tRG and written through guarded _tRS
 * calls, with every value kept on the raw object. The readonly, shallow and skip flags are fixed
 * per wrapper, and __v_clone is the way to change them.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class LocationPointReactiveObject : LocationPoint, IUTSReactive<LocationPoint> {
	constructor(__v_raw: LocationPoint, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.lat, __v_raw.lng) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	/**
	 * The clone shares __v_raw, so changes made through either wrapper are visible to both.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LocationPointReactiveObject {
		return LocationPointReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var __v_raw: LocationPoint
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	override var lat: Number
		get() {
			return _tRG(this.__v_raw, "lat", this.__v_raw.lat, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// The old value is captured before it is overwritten, so _tRS can compare it with the
			// new one; a refused set changes nothing.
			if (this.__v_canSet("lat")) {
				val oldValue = this.__v_raw.lat
				this.__v_raw.lat = value
				_tRS(this.__v_raw, "lat", oldValue, value)
			}
		}
	override var lng: Number
		get() {
			return _tRG(this.__v_raw, "lng", this.__v_raw.lng, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (this.__v_canSet("lng")) {
				val oldValue = this.__v_raw.lng
				this.__v_raw.lng = value
				_tRS(this.__v_raw, "lng", oldValue, value)
			}
		}
}
