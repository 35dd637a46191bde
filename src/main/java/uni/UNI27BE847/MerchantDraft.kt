/*
 * Holds the editable state of a merchant draft as a reactive-capable data object; shop is the only
 * field that may be null, and it defaults to null.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MerchantDraft (
	
	
	@JsonNotNull
	open var merchantId: Number,
	
	
	open var shop: MerchantShop? = null,
	
	
	@JsonNotNull
	open var pickup: addressInfoType,
	
	
	@JsonNotNull
	open var dropoff: addressInfoType,
	
	
	@JsonNotNull
	open var deliveryType: Number,
	
	
	@JsonNotNull
	open var remark: String,
	
	
	@JsonNotNull
	open var cityId: Number
	
): UTSReactiveObject() {
	/**
	 * Returns a MerchantDraftReactiveObject over this same instance, so writes made through the
	 * wrapper land here.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return MerchantDraftReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
