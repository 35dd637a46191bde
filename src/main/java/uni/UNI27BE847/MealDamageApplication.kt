/*
 * Bundles a meal damage request: order id, amount, explanation and image list, all required and
 * non-null. The amount is held as a String, not a Number.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * 餐食损坏申请
 */
@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MealDamageApplication (orderId: String, amount: String, reason: String, images: UTSArray<String>):UTSObject(){
	/**
	 * 订单 ID
	 */
	@JsonNotNull
	open var orderId: String
	/**
	 * 申请金额
	 */
	@JsonNotNull
	open var amount: String
	/**
	 * 申请说明
	 */
	@JsonNotNull
	open var reason: String
	/**
	 * 图片附件列表
	 */
	@JsonNotNull
	open var images: UTSArray<String>
	/**
	 * The images array is assigned by reference, so later changes to the caller's array are seen
	 * here.
	 */
	init {
		this.orderId = orderId
		this.amount = amount
		this.reason = reason
		this.images = images
	}
}
