/*
 * Holds a label string and a numeric value, and can be wrapped for Vue reactivity.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class tabsType (
	@JsonNotNull
	
	open var label:String,

	@JsonNotNull
	
	open var value:Number,
) : UTSReactiveObject() {
	/**
	 * Returns a wrapper that keeps this instance as its raw target, carrying the given flags.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return tabsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
