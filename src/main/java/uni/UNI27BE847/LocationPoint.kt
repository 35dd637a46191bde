/*
 * Holds a latitude and longitude pair as a reactive-capable object. Both values are required and
 * assigned in init, and __v_create wraps this instance in LocationPointReactiveObject.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class LocationPoint (lat: Number, lng: Number):UTSReactiveObject(){
	@JsonNotNull
	open var lat: Number
	@JsonNotNull
	open var lng: Number
	init {
		this.lat = lat
		this.lng = lng
	}
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return LocationPointReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
