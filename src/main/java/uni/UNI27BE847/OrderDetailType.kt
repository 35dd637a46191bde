/*
 * Holds one delivery order's details as a reactive data object, with every field marked
 * @JsonNotNull. When a reactive view is requested, __v_create wraps this instance in an
 * OrderDetailTypeReactiveObject, so reads and writes through that view reach these same fields.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Prices, distance and times are Strings. Only orderType, status and weight are Numbers.
 */
open class OrderDetailType(
    @JsonNotNull
    open var goodsType: String,
    @JsonNotNull
    open var pickupAddress: String,
    @JsonNotNull
    open var pickupName: String,
    @JsonNotNull
    open var pickupPhone: String,
    @JsonNotNull
    open var dropoffAddress: String,
    @JsonNotNull
    open var dropoffName: String,
    @JsonNotNull
    open var dropoffPhone: String,
    @JsonNotNull
    open var deliveryCode: String,
    @JsonNotNull
    open var distance: String,
    @JsonNotNull
    open var orderNo: String,
    @JsonNotNull
    open var totalPrice: String,
    @JsonNotNull
    open var tips: String,
    @JsonNotNull
    open var createTime: String,
    @JsonNotNull
    open var pickupTime: String,
    @JsonNotNull
    open var remark: String,
    @JsonNotNull
    open var estimatedDeliveryTime: String,
    @JsonNotNull
    open var estimatedPickupTime: String,
    @JsonNotNull
    open var orderType: Number,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var weight: Number,
    @JsonNotNull
    open var weightPrice: String
): UTSReactiveObject(){
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        // The readonly, shallow and skip flags are passed through unchanged.
        return OrderDetailTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
