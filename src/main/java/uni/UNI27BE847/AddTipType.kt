/*
 * Carries an order id and a tip amount, both required non-null in JSON.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AddTipType(
    @JsonNotNull
    open var orderId: Number,
    @JsonNotNull
    open var tips: Number,
) : UTSObject()
