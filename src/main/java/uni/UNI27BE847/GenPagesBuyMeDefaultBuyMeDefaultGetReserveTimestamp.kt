/*
 * Exposes the page's reservation-time conversion as a singleton (String) -> Number function.
 */
package uni.UNI27BE847

internal object GetReserveTimestamp : (String) -> Number {
    override operator fun invoke(timeText: String): Number {
        return GenPagesBuyMeDefaultBuyMeDefault.setupLambda85GenGetReserveTimestampFn(timeText)
    }
}
