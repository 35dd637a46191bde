/*
 * Holds contact form text as a reactive-capable object; all four fields are non-null strings.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MerchantForm (
	
	
	@JsonNotNull
	open var address: String,
	
	
	@JsonNotNull
	open var detailAddress: String,
	
	
	@JsonNotNull
	open var name: String,
	
	
	@JsonNotNull
	open var phone: String
	
): UTSReactiveObject() {
	/**
	 * Returns a MerchantFormReactiveObject over this instance, so writes through the wrapper
	 * change this object.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return MerchantFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
