/*
 * Requests a delivery price quote for the chosen pickup and drop-off points and stores it, rounded
 * to two decimals, in both priceData and originalPrice. The price refs change only when the
 * awaited createpriceNum response has code 200 and non-null data. Missing input, a failed response
 * or a thrown error, which is only logged, leaves them at their previous values.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST", "REDECLARATION", "USELESS_CAST", "WRONG_NULL_TO_PRIMITIVE")
internal suspend fun loadPiceAmount(pickupInfo: Ref<addressInfoType>, dropoffInfo: Ref<addressInfoType>, businessType: ComputedRef<Number>, selectedGoods: Ref<GoodsType>, selectedTime: Ref<String>, getReserveTimestamp: (weatherStr: String) -> Number, priceData: Ref<Number>, originalPrice: Ref<Number>): Unit {
    try {
        val pickup = pickupInfo.value
        val dropoff = dropoffInfo.value
        if (pickup == null || dropoff == null) {
            return
        }
        val lon1 = pickup.lon
        val lat2 = dropoff.lat
        val lon3 = dropoff.lon
        val lat1 = pickup.lat
        // Coordinates can be null even when the address object exists, and any missing one ends
        // the call without a request.
        if (lon1 == null || lat2 == null || lon3 == null || lat1 == null) {
            return
        }
        // Pickup is sent as type 1 and drop-off as type 2, and missing phones become empty
        // strings. isInstantPickup is 0 only when the selected time equals the immediate-pickup
        // label, and that label is also passed to getReserveTimestamp.
        val reqData = PiceNumType(serviceType = 7, businessType = businessType.value, departurePlace = pickupTypeInfo(type = 1, longitude = lon1, latitude = lat1, phone = pickup.phone ?: ""), destination = pickupTypeInfo(type = 2, longitude = lon3, latitude = lat2, phone = dropoff.phone ?: ""), weight = selectedGoods.value.weight, isInstantPickup = (if (selectedTime.value != "立即取件") { 1 } else { 0 }), reserveTime = getReserveTimestamp(selectedTime.value))
        val res = await(createpriceNum(reqData))
        val code = res.code
        val priceNum = res.data as Number?
        if (numberEquals(code, 200) && priceNum != null) {
            // Rounding goes through a two-decimal string and back, so 18.456 becomes "18.46" and
            // then 18.46.
            val p = parseFloat(priceNum.toFixed(2))
            priceData.value = p
            originalPrice.value = p
        }
    }
    catch (e: Throwable) {
        console.log(e, "报错了")
    }
}
