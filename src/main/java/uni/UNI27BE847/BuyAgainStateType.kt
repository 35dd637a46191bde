/*
 * Holds an optional pickup address, dropoff address and order type, each defaulting to null, and
 * can produce a reactive wrapper of itself.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject

open class BuyAgainStateType: UTSReactiveObject {
    open var pickupAddress: addressInfoType? = null
    open var dropoffAddress: addressInfoType? = null
    open var orderType: String? = null
    constructor(pickupAddress: addressInfoType? = null, dropoffAddress: addressInfoType? = null, orderType: String? = null) : super() {
        this.pickupAddress = pickupAddress
        this.dropoffAddress = dropoffAddress
        this.orderType = orderType
    }
    /**
     * Makes this object the raw target of a new BuyAgainStateTypeReactiveObject carrying the given
     * flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BuyAgainStateTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
