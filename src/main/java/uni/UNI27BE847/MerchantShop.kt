/*
 * Holds a shop's id, name and optional address as a reactive-capable object; addressInfo may be
 * null and defaults to null.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MerchantShop (
	
	
	@JsonNotNull
	open var id: Number,
	
	
	@JsonNotNull
	open var shopName: String,
	
	
	open var addressInfo: addressInfoType? = null
	
): UTSReactiveObject() {
	/**
	 * Returns a MerchantShopReactiveObject wrapping this shop.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return MerchantShopReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
