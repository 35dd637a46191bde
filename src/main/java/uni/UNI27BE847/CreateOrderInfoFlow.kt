/*
 * Builds an order from the pickup and dropoff address refs, the chosen goods, tip, remark, pickup
 * time and price, then sends it with createOrder. On a 200 reply whose data holds an id, it stores
 * that id in myOrderId and opens the payment popup, which is where confirmPaymentFlow later reads
 * the order id. Missing input returns silently, and request errors are only logged, so a failure
 * leaves myOrderId unchanged and the popup closed.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

suspend fun creatOrderInfoFlow(
    pickupInfo: Ref<addressInfoType?>,
    dropoffInfo: Ref<addressInfoType?>,
    uploadedPhotos: Ref<UTSArray<String>>,
    getBusinessType: ComputedRef<Number>,
    selectedTime: Ref<String>,
    selectedGoods: Ref<GoodsType>,
    selectedTip: Ref<Number>,
    selectedRemark: Ref<String?>,
    priceData: Ref<Number>,
    getReserveTimestamp: (timeString: String?) -> Number?,
    myOrderId: Ref<Number>,
    openPaymentPopup: () -> Unit
) {
try {
    	  // These early returns guarantee that both addresses and all four coordinates are
    	  // non-null, so the !! and the ?: 0 coordinate fallbacks below never act.
    	  if (pickupInfo.value == null || dropoffInfo.value == null) {
              return 
          }
    	  if (pickupInfo.value!!.lon == null) {
              return 
          }
    	  if (dropoffInfo.value!!.lat == null) {
              return 
          }
    	  if (dropoffInfo.value!!.lon == null) {
              return 
          }
    	  if (pickupInfo.value!!.lat == null) {
              return 
          }
    	  // When the stored cityId is null or empty, cityId falls back to 7.
    	  val cityId = getStorageSync("cityId")
    	  val defaultPhotsStr = uploadedPhotos.value.join(",")
    	  // Each phone gets its ext appended after a comma, e.g. phone "123" with ext "45" becomes
    	  // "123,45", and an empty ext leaves "123". orderType is 1 for any selectedTime other than
    	  // "立即取件", null included.
    	  val orderDataFrom = OrderParam(
    		cityId = if (cityId != null && cityId != "") (cityId as Number) else 7,
    		businessType = getBusinessType.value,
    		pickupAddress = Address(
    			type = 1,
    			lng = pickupInfo.value!!.lon ?: 0,
    			lat = pickupInfo.value!!.lat ?: 0,
    			address = pickupInfo.value!!.address ?: "",
    			detail = pickupInfo.value!!.detail ?: "",
    			userName = pickupInfo.value!!.name ?: "",
    			phone = (pickupInfo.value!!.phone ?: "") + (if ((pickupInfo.value!!.ext != null && pickupInfo.value!!.ext != "")) "," + pickupInfo.value!!.ext!! else ""),
    			province = pickupInfo.value!!.province ?: "",
    			district = pickupInfo.value!!.district ?: ""
    		),
    		deliveryAddress = Address(
    			type = 2,
    			lng = dropoffInfo.value!!.lon ?: 0,
    			lat = dropoffInfo.value!!.lat ?: 0,
    			address = dropoffInfo.value!!.address ?: "",
    			detail = dropoffInfo.value!!.detail ?: "",
    			userName = dropoffInfo.value!!.name ?: "",
    			phone = (dropoffInfo.value!!.phone ?: "") + (if ((dropoffInfo.value!!.ext != null && dropoffInfo.value!!.ext != "")) "," + dropoffInfo.value!!.ext!! else ""),
    			province = dropoffInfo.value!!.province ?: "",
    			district = dropoffInfo.value!!.district ?: ""
    		),
    		orderType = if (selectedTime.value != "立即取件") 1 else 0,
    		goodsType = selectedGoods.value.type,
    		quantity = 1,
    		weight = selectedGoods.value.weight,
    		tips = selectedTip.value,
    		orderNote = selectedRemark.value ?: "",
    		totalPrice = priceData.value, // 订单总金额
    		reserveTime = getReserveTimestamp(selectedTime.value),
    		imageUrls = defaultPhotsStr
    	)
    	// If the code is not 200, or data or its id is missing, nothing else happens and the
    	// payment popup stays closed.
    	val createRes = createOrder(orderDataFrom).await()
    	val code = createRes.code ?: 0
    	val data = createRes.data as UTSJSONObject?
    	if (numberEquals(code, 200) && data != null) {
    		console.log(data, "成功了")
    		if (data.get("id") != null) {
                myOrderId.value = (data.get("id") as Number);
    			openPaymentPopup();
    		}
    	}
  } catch (e: Throwable) {
      console.error("创建订单失败", e)
  }
}
