/*
 * Holds payment data in which only channel is required, while order ID, type and amount default to
 * null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PayType(
	var orderId: Number? = null,
	@JsonNotNull
	var channel: String,
	var type: String? = null,
	var amount: String? = null
) : UTSObject() {} //PayType
