/*
 * Holds a pickup address, a drop-off address and an order type string in an object that can be
 * made reactive.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class AddressStateType (
    @JsonNotNull
    open var pickupAddress: addressInfoType,
    @JsonNotNull
    open var dropoffAddress: addressInfoType,
    @JsonNotNull
    open var orderType: String,
): UTSReactiveObject() {

    /**
     * Builds the reactive wrapper around this instance and passes the three flags straight
     * through. The properties are open so that the wrapper can override them.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AddressStateTypeReactiveObject(this as AddressStateType, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
