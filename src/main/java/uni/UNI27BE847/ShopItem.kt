/*
 * Holds a shop record as a UTSReactiveObject, with each constructor argument copied into a mutable
 * open property; its __v_create override makes reactive-object creation return a
 * ShopItemReactiveObject built around this instance.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Twelve arguments have no default and must be passed: id, merchantId, shopName, contactPhone,
 * cityId, address, detailAddress, shopLng, shopLat, auditStatus, showProducts and
 * enableSpecialDispatch; the other thirteen default to null.
 */
open class ShopItem (
	@JsonNotNull
	id:Number,
	@JsonNotNull
	merchantId:Number,
	@JsonNotNull
	shopName:String,
	category:String? = null,
	itemType:String? = null,
	contactName:String? = null,
	@JsonNotNull
	contactPhone:String,
	maiyatianId:Number? = null,
	shopId:Number? = null,
	serviceCodes:String? = null,
	@JsonNotNull
	cityId:Number,
	@JsonNotNull
	address:String,
	@JsonNotNull
	detailAddress:String,
	@JsonNotNull
	shopLng:Number,
	@JsonNotNull
	shopLat:Number,
	@JsonNotNull
	auditStatus:Number,
	@JsonNotNull
	showProducts:Number,
	idCardFront:String? = null,
	idCardBack:String? = null,
	businessLicense:String? = null,
	shopPhoto:String? = null,
	@JsonNotNull
	enableSpecialDispatch:Number,
	pricePlanId:Number? = null,
	createTime:Number? = null,
	updateTime:Number? = null): UTSReactiveObject() {
    /**
     * Nullability follows the constructor, so the twelve required parameters become non-null
     * properties and the thirteen defaulted ones stay nullable.
     */
    open var id: Number = id
    open var merchantId: Number = merchantId
    open var shopName: String = shopName
    open var category: String? = category
    open var itemType: String? = itemType
    open var contactName: String? = contactName
    open var contactPhone: String = contactPhone
    open var maiyatianId: Number? = maiyatianId
    open var shopId: Number? = shopId
    open var serviceCodes: String? = serviceCodes
    open var cityId: Number = cityId
    open var address: String = address
    open var detailAddress: String = detailAddress
    /**
     * Longitude comes before latitude here, the reverse of SaveAddressParam's lat-then-lng order,
     * so positional calls must keep this order.
     */
    open var shopLng: Number = shopLng
    open var shopLat: Number = shopLat
    open var auditStatus: Number = auditStatus
    open var showProducts: Number = showProducts
    open var idCardFront: String? = idCardFront
    open var idCardBack: String? = idCardBack
    open var businessLicense: String? = businessLicense
    open var shopPhoto: String? = shopPhoto
    open var enableSpecialDispatch: Number = enableSpecialDispatch
    open var pricePlanId: Number? = pricePlanId
    open var createTime: Number? = createTime
    open var updateTime: Number? = updateTime
    /**
     * Passes this very instance and the readonly, shallow and skip flags unchanged to the
     * ShopItemReactiveObject constructor.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShopItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
