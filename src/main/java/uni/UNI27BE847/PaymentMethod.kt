/*
 * Describes a payment option with four required strings and builds its reactive wrapper on
 * request.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class PaymentMethod(
	@JsonNotNull
	open var id: String,
	@JsonNotNull
	open var name: String,
	@JsonNotNull
	open var desc: String,
	@JsonNotNull
	open var icon: String
) : UTSReactiveObject() {
	/**
	 * Returns a PaymentMethodReactiveObject around this very instance, passing the given flags
	 * through unchanged.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return PaymentMethodReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
} //PaymentMethod
