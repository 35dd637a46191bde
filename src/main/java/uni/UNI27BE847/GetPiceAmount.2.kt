/*
 * Requests a delivery price quote for the selected pickup and dropoff points and writes the
 * rounded result into the caller's reactive refs. A shared request counter lets only the newest
 * call publish its result, so overlapping calls cannot overwrite a fresher price. priceReady
 * becomes true only after a valid price is stored.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.toFixed
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

suspend fun getPiceAmount (
    priceRequestId: ObjectRef<Number>,
    priceReady: Ref<Boolean>,
    pickupInfo: Ref<addressInfoType?>,
    dropoffInfo: Ref<addressInfoType?>,
    orderCityId: Ref<Number>,
    getBusinessType: ComputedRef<Number>,
    selectedGoods: Ref<GoodsType>,
    selectedTime: Ref<String>,
    getReserveTimestamp: (String) -> Number,
    selectedShop: Ref<MerchantShop?>,
    isPageUnloaded: BooleanRef,
    PriceData: Ref<Number>,
    selectedTip: Ref<Number>,
    original_price: Ref<Number>
) {
    // Each call bumps the shared counter and keeps its own id for comparison after the await.
    priceRequestId.element++
    val currentRequestId = priceRequestId.element
    // Cleared first so that any early return or failure leaves the price marked not ready.
    priceReady.value = false

    try {
        if (pickupInfo.value == null || dropoffInfo.value == null) return
        // Checking every coordinate here is what makes the non-null assertions below hold.
        if (pickupInfo.value!!.lon == null || dropoffInfo.value!!.lat == null || dropoffInfo.value!!.lon == null || pickupInfo.value!!.lat == null) {
            return
        }

        val data = PiceNumType(
            cityId = orderCityId.value,
            businessType = getBusinessType.value,
            pickupAddress = pickupTypeInfo(
                type = 1,
                lng = pickupInfo.value!!.lon!!,
                lat = pickupInfo.value!!.lat!!,
                phone = pickupInfo.value!!.phone ?: ""
            ),
            deliveryAddress = pickupTypeInfo(
                type = 2,
                lng = dropoffInfo.value!!.lon!!,
                lat = dropoffInfo.value!!.lat!!,
                phone = dropoffInfo.value!!.phone ?: ""
            ),
            weight = selectedGoods.value.weight,
            orderType = if (selectedTime.value != "立即取件") 1 else 0, // 直接用.value
            reserveTime = getReserveTimestamp(selectedTime.value) // 传入.value
        )

        // 选中商家时添加shopId
        if (selectedShop.value != null) {
            data.shopId = selectedShop.value?.id
        }


        val res = await(createpriceNum(data)) as CustomResponse


        // The result is discarded if the page is gone or a newer call started, e.g. call A holds
        // id 1, call B raises it to 2, and A returns here.
        if (isPageUnloaded.element || !numberEquals(currentRequestId, priceRequestId.element)) return

        val resData = res.data as Number?
        if (numberEquals(res.code, 200) && resData != null) {
            // Rounds to two decimals through a string and back, e.g. 18.456 becomes "18.46" and
            // then 18.46.
            var Price = parseFloat(
                resData.toFixed(2)
            )

            if (isNaN(Price) || Price < 0) return

            // The displayed total adds the tip, e.g. 18.46 + 5 = 23.46, while original_price keeps
            // the fare alone.
            PriceData.value = Price + selectedTip.value
            original_price.value = Price

            priceReady.value = true
        }


    } catch (e: Throwable) {
        // Errors are only logged, so priceReady stays false.
        console.log(e, "报错了");
    }
}
