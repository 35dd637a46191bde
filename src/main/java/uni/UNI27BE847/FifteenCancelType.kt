/*
 * Plain, non-reactive holder pairing an orderId with a numeric type.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class FifteenCancelType (
    @JsonNotNull
    open var orderId: Number,
    @JsonNotNull
    open var type: Number,
) : UTSObject() {
}
