/*
 * Wraps a ShopItem so that every property read and write is routed through the raw object and the
 * uni-app reactive helpers. Each getter hands the raw value, its key and the readonly and shallow
 * flags to _tRG and returns whatever _tRG yields. Each setter first asks __v_canSet, then stores
 * into __v_raw and reports the key with the old and new values to _tRS. The four __v_ fields are
 * the wrapper's only own state, and clones made by __v_clone share the same raw object, so a
 * change made through any one wrapper is seen through all of them.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Extends ShopItem so it can stand wherever a ShopItem is expected, and implements
 * IUTSReactive<ShopItem> so the wrapped item stays reachable through __v_raw.
 */
class ShopItemReactiveObject : ShopItem, IUTSReactive<ShopItem> {
    /**
     * The wrapped item; every overridden property below reads from and writes to this object
     * rather than the fields initialised through super.
     */
    override var __v_raw: ShopItem
    /**
     * Passed to _tRG on every read together with __v_isShallow; setters do not test it themselves
     * but go through __v_canSet instead.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Stored and passed on by __v_clone, but not read by any accessor in this class.
     */
    override var __v_skip: Boolean
    /**
     * The super call copies all 25 raw values into ShopItem's constructor in its parameter order,
     * so that order must match ShopItem's. Because every one of those properties is overridden
     * here, those copies are not what the accessors return.
     */
    constructor(__v_raw: ShopItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.merchantId, __v_raw.shopName, __v_raw.category, __v_raw.itemType, __v_raw.contactName, __v_raw.contactPhone, __v_raw.maiyatianId, __v_raw.shopId, __v_raw.serviceCodes, __v_raw.cityId, __v_raw.address, __v_raw.detailAddress, __v_raw.shopLng, __v_raw.shopLat, __v_raw.auditStatus, __v_raw.showProducts, __v_raw.idCardFront, __v_raw.idCardBack, __v_raw.businessLicense, __v_raw.shopPhoto, __v_raw.enableSpecialDispatch, __v_raw.pricePlanId, __v_raw.createTime, __v_raw.updateTime) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper around the same __v_raw with different flags; no item data is copied,
     * so a readonly clone and a writable one still view one object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShopItemReactiveObject {
        return ShopItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            // This is the pattern shared by all 25 getters: the key string must equal the property
            // name, and the current raw value is passed in so that _tRG can return a result for
            // it.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns silently: the raw item keeps its
            // value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so that _tRS receives both. For example,
            // setting id from 5 to 7 writes 7 into the raw item and then calls _tRS with key id, 5
            // and 7.
            val id = __v_raw.id
            __v_raw.id = value
            // _tRS runs only after the raw item already holds the new value, so by then reading
            // __v_raw.id yields 7, not 5.
            _tRS(__v_raw, "id", id, value)
        }
    override var merchantId: Number
        get() {
            return _tRG(__v_raw, "merchantId", __v_raw.merchantId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("merchantId")) {
                return
            }
            val merchantId = __v_raw.merchantId
            __v_raw.merchantId = value
            _tRS(__v_raw, "merchantId", merchantId, value)
        }
    override var shopName: String
        get() {
            return _tRG(__v_raw, "shopName", __v_raw.shopName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopName")) {
                return
            }
            // This follows the same capture, write and report order as id; if shopName changes
            // from "A" to "B", _tRS receives "shopName", "A" and "B".
            val shopName = __v_raw.shopName
            __v_raw.shopName = value
            _tRS(__v_raw, "shopName", shopName, value)
        }
    /**
     * category is nullable, so null flows both ways: the getter can return null, and the setter
     * stores null into the raw item and reports it to _tRS like any other value.
     */
    override var category: String?
        get() {
            return _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("category")) {
                return
            }
            val category = __v_raw.category
            __v_raw.category = value
            _tRS(__v_raw, "category", category, value)
        }
    override var itemType: String?
        get() {
            return _tRG(__v_raw, "itemType", __v_raw.itemType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("itemType")) {
                return
            }
            val itemType = __v_raw.itemType
            __v_raw.itemType = value
            _tRS(__v_raw, "itemType", itemType, value)
        }
    override var contactName: String?
        get() {
            return _tRG(__v_raw, "contactName", __v_raw.contactName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contactName")) {
                return
            }
            val contactName = __v_raw.contactName
            __v_raw.contactName = value
            _tRS(__v_raw, "contactName", contactName, value)
        }
    /**
     * Unlike contactName just above, contactPhone is a non-null String, so null cannot be assigned
     * through this property.
     */
    override var contactPhone: String
        get() {
            return _tRG(__v_raw, "contactPhone", __v_raw.contactPhone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("contactPhone")) {
                return
            }
            val contactPhone = __v_raw.contactPhone
            __v_raw.contactPhone = value
            _tRS(__v_raw, "contactPhone", contactPhone, value)
        }
    /**
     * maiyatianId and shopId are nullable Numbers; clearing either to null is stored and reported
     * like any other change.
     */
    override var maiyatianId: Number?
        get() {
            return _tRG(__v_raw, "maiyatianId", __v_raw.maiyatianId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("maiyatianId")) {
                return
            }
            val maiyatianId = __v_raw.maiyatianId
            __v_raw.maiyatianId = value
            _tRS(__v_raw, "maiyatianId", maiyatianId, value)
        }
    override var shopId: Number?
        get() {
            return _tRG(__v_raw, "shopId", __v_raw.shopId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopId")) {
                return
            }
            val shopId = __v_raw.shopId
            __v_raw.shopId = value
            _tRS(__v_raw, "shopId", shopId, value)
        }
    override var serviceCodes: String?
        get() {
            return _tRG(__v_raw, "serviceCodes", __v_raw.serviceCodes, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("serviceCodes")) {
                return
            }
            val serviceCodes = __v_raw.serviceCodes
            __v_raw.serviceCodes = value
            _tRS(__v_raw, "serviceCodes", serviceCodes, value)
        }
    /**
     * cityId is non-null, so the wrapper always hands _tRG a Number for it.
     */
    override var cityId: Number
        get() {
            return _tRG(__v_raw, "cityId", __v_raw.cityId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cityId")) {
                return
            }
            val cityId = __v_raw.cityId
            __v_raw.cityId = value
            _tRS(__v_raw, "cityId", cityId, value)
        }
    override var address: String
        get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val address = __v_raw.address
            __v_raw.address = value
            _tRS(__v_raw, "address", address, value)
        }
    override var detailAddress: String
        get() {
            return _tRG(__v_raw, "detailAddress", __v_raw.detailAddress, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("detailAddress")) {
                return
            }
            val detailAddress = __v_raw.detailAddress
            __v_raw.detailAddress = value
            _tRS(__v_raw, "detailAddress", detailAddress, value)
        }
    /**
     * shopLng and shopLat have separate setters, so moving a shop takes two writes and two _tRS
     * calls. Between them, the raw item holds the new longitude with the old latitude.
     */
    override var shopLng: Number
        get() {
            return _tRG(__v_raw, "shopLng", __v_raw.shopLng, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopLng")) {
                return
            }
            val shopLng = __v_raw.shopLng
            __v_raw.shopLng = value
            _tRS(__v_raw, "shopLng", shopLng, value)
        }
    override var shopLat: Number
        get() {
            return _tRG(__v_raw, "shopLat", __v_raw.shopLat, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopLat")) {
                return
            }
            val shopLat = __v_raw.shopLat
            __v_raw.shopLat = value
            _tRS(__v_raw, "shopLat", shopLat, value)
        }
    /**
     * auditStatus passes through unchanged; the wrapper applies no range check, so any Number the
     * caller sets is stored and reported.
     */
    override var auditStatus: Number
        get() {
            return _tRG(__v_raw, "auditStatus", __v_raw.auditStatus, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("auditStatus")) {
                return
            }
            val auditStatus = __v_raw.auditStatus
            __v_raw.auditStatus = value
            _tRS(__v_raw, "auditStatus", auditStatus, value)
        }
    override var showProducts: Number
        get() {
            return _tRG(__v_raw, "showProducts", __v_raw.showProducts, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("showProducts")) {
                return
            }
            val showProducts = __v_raw.showProducts
            __v_raw.showProducts = value
            _tRS(__v_raw, "showProducts", showProducts, value)
        }
    /**
     * The document fields idCardFront, idCardBack, businessLicense and shopPhoto are nullable
     * Strings, handled exactly like category.
     */
    override var idCardFront: String?
        get() {
            return _tRG(__v_raw, "idCardFront", __v_raw.idCardFront, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("idCardFront")) {
                return
            }
            val idCardFront = __v_raw.idCardFront
            __v_raw.idCardFront = value
            _tRS(__v_raw, "idCardFront", idCardFront, value)
        }
    override var idCardBack: String?
        get() {
            return _tRG(__v_raw, "idCardBack", __v_raw.idCardBack, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("idCardBack")) {
                return
            }
            val idCardBack = __v_raw.idCardBack
            __v_raw.idCardBack = value
            _tRS(__v_raw, "idCardBack", idCardBack, value)
        }
    override var businessLicense: String?
        get() {
            return _tRG(__v_raw, "businessLicense", __v_raw.businessLicense, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("businessLicense")) {
                return
            }
            val businessLicense = __v_raw.businessLicense
            __v_raw.businessLicense = value
            _tRS(__v_raw, "businessLicense", businessLicense, value)
        }
    override var shopPhoto: String?
        get() {
            return _tRG(__v_raw, "shopPhoto", __v_raw.shopPhoto, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("shopPhoto")) {
                return
            }
            val shopPhoto = __v_raw.shopPhoto
            __v_raw.shopPhoto = value
            _tRS(__v_raw, "shopPhoto", shopPhoto, value)
        }
    /**
     * enableSpecialDispatch is held as a Number, not a Boolean, so whatever Number is set reaches
     * the raw item as given.
     */
    override var enableSpecialDispatch: Number
        get() {
            return _tRG(__v_raw, "enableSpecialDispatch", __v_raw.enableSpecialDispatch, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("enableSpecialDispatch")) {
                return
            }
            val enableSpecialDispatch = __v_raw.enableSpecialDispatch
            __v_raw.enableSpecialDispatch = value
            _tRS(__v_raw, "enableSpecialDispatch", enableSpecialDispatch, value)
        }
    override var pricePlanId: Number?
        get() {
            return _tRG(__v_raw, "pricePlanId", __v_raw.pricePlanId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pricePlanId")) {
                return
            }
            val pricePlanId = __v_raw.pricePlanId
            __v_raw.pricePlanId = value
            _tRS(__v_raw, "pricePlanId", pricePlanId, value)
        }
    /**
     * The timestamps are writable through the wrapper like every other field. Nothing here sets
     * them automatically, so changing another property leaves updateTime as it was.
     */
    override var createTime: Number?
        get() {
            return _tRG(__v_raw, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            val createTime = __v_raw.createTime
            __v_raw.createTime = value
            _tRS(__v_raw, "createTime", createTime, value)
        }
    override var updateTime: Number?
        get() {
            return _tRG(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("updateTime")) {
                return
            }
            // This is the last property of the 25; any property added to ShopItem needs its own
            // override here, or reads and writes of it bypass _tRG and _tRS.
            val updateTime = __v_raw.updateTime
            __v_raw.updateTime = value
            _tRS(__v_raw, "updateTime", updateTime, value)
        }
}
