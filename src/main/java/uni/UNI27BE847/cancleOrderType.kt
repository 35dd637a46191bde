/*
 * Carries a numeric orderId and a numeric type, both marked JsonNotNull.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class cancleOrderType (
	@JsonNotNull
	
	var orderId:Number,

	@JsonNotNull
	
	var type:Number,
) : UTSObject() {
}
