/*
 * A plain UTSObject data holder for one request, with six fields marked @JsonNotNull and two
 * optional Number fields that default to null when the caller leaves them out.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PiceNumType(
    @JsonNotNull
    open var cityId: Number,
    @JsonNotNull
    open var businessType: Number,
    @JsonNotNull
    open var pickupAddress: pickupTypeInfo,
    @JsonNotNull
    open var deliveryAddress: pickupTypeInfo,
    @JsonNotNull
    open var weight: Number,
    @JsonNotNull
    open var orderType: Number,
    open var reserveTime: Number? = null,
    open var shopId: Number? = null,
) : UTSObject() {
}
