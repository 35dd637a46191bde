/*
 * Holds one order record of ten values, each marked @JsonNotNull, and can build a reactive wrapper
 * of itself.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class InvoiceOrderItem(
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var orderNo: String,
    @JsonNotNull
    open var goodsType: String,
    @JsonNotNull
    open var businessType: Number,
    @JsonNotNull
    open var totalPrice: Number,
    @JsonNotNull
    open var actualPay: Number,
    @JsonNotNull
    open var orderTime: Number,
    @JsonNotNull
    open var completeTime: Number,
    @JsonNotNull
    open var cityName: String,
    @JsonNotNull
    open var distance: Number
) : UTSReactiveObject() {
    /**
     * Passes this instance, not a copy, together with the three flags to the
     * InvoiceOrderItemReactiveObject constructor and returns that wrapper.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return InvoiceOrderItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
