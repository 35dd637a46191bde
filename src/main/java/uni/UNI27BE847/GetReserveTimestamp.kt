/*
 * Passes a selected-time label to the page's generated conversion and returns its Number
 * unchanged.
 */
package uni.UNI27BE847

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
private val getReserveTimestamp = fun(selectedTime: String): Number {
    return GenPagesBuyMeDefaultBuyMeDefault.`setup$lambda$86$gen_getReserveTimestamp_fn`(selectedTime);
}
