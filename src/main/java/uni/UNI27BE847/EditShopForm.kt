package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * The my_shop editor's fields for one shop: name, contact, phone, address and door number, its
 * position, and the special-dispatch flag (a number, as ShopItem has it).
 */
@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class EditShopForm (
	@JsonNotNull
	open var shopName: String,
	@JsonNotNull
	open var contactName: String,
	@JsonNotNull
	open var contactPhone: String,
	@JsonNotNull
	open var address: String,
	@JsonNotNull
	open var detailAddress: String,
	@JsonNotNull
	open var shopLng: Number,
	@JsonNotNull
	open var shopLat: Number,
	@JsonNotNull
	open var enableSpecialDispatch: Number
): UTSReactiveObject() {
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return EditShopFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
