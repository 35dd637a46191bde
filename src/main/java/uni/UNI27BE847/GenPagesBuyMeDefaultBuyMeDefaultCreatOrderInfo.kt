/*
 * Builds an order request from the page's reactive form state and sends it with createOrder; on
 * success it stores the returned order id and opens the payment popup. All inputs are read once
 * from Ref values. Photos are joined, the weight is cleaned up, and a pickup and a receive Address
 * are picked by pageType and activeTab. Everything is then packed into an OrderParam. The loading
 * indicator covers only the network call, and no error reaches the caller: a non-200 reply shows
 * the server message, and a thrown error shows a generic toast.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat

import kotlin.Unit
import kotlin.reflect.KFunction1

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

suspend fun creatOrderInfo(uploadedPhotos: Ref<UTSArray<String>>, estimatedWeight: Ref<String>, pageType: Ref<String>, activeTab: Ref<Number>, pickupInfo: Ref<addressInfoType>, dropoffInfo: Ref<addressInfoType>, selectedTime: Ref<String>, selectedTip: Ref<Number>, selectedRemark: Ref<String>, priceData: Ref<Number>, getReserveTimestamp: KFunction1<String, Number>, demandText: Ref<String>, myOrderId: Ref<Number>, openPaymentPopup: () -> UTSPromise<Unit>) {
    // 1. 梳理入参
    try {
        // 1.1 通用字段
        val cityId = getStorageSync("cityId")
        // Photo URLs go out as one comma-separated string, so ["a","b"] becomes "a,b".
        val photos = uploadedPhotos.value.join(",")
        // 确保重量大于0：未填写或无效时给默认值
        val weightVal = estimatedWeight.value.trim()
        val weightNum = parseFloat(weightVal)
        // A weight that does not parse, or is not positive, falls back to 1. So "abc" gives NaN
        // and then 1, "0" and "-2" give 1, and " 2.5 " is trimmed to 2.5.
        val validWeight = if (isNaN(weightNum) || weightNum <= 0 as Number) { 
            1 // 最小重量
         } else {
            weightNum
        }
        // 2. 组装不同业务的专属字段
        // 代买 (goods)
        val addressData: Address = if (pageType.value == "buy" && numberEquals(activeTab.value, 1)) {
            // Missing pickupInfo fields default to 0 or "". The extension is added to the phone
            // after a comma only when it is neither null nor "", so phone "123" with ext "8" gives
            // "123,8".
            Address(type = 1, lng = pickupInfo.value?.lon ?: 0, lat = pickupInfo.value?.lat ?: 0, address = pickupInfo.value?.address ?: "", detail = pickupInfo.value?.detail ?: "", userName = pickupInfo.value?.name ?: "", phone = (pickupInfo.value?.phone ?: "") + ((if (pickupInfo.value?.ext != null) {
                if (pickupInfo.value?.ext != "") ",${pickupInfo.value?.ext!!}" else ""
            } else {
                ""
            })), province = pickupInfo.value?.province ?: "", district = pickupInfo.value?.district ?: "")
        } else if (pageType.value == "buy" && numberEquals(activeTab.value, 0)) {
            // With buy mode and tab 0 there is no real pickup point, so the address and detail
            // carry fixed text and the coordinates are 0.
            Address(type = 1, lng = 0, lat = 0, address = "就近购买", detail = "就近购买", userName = "", phone = "", province = "", district = "")
        } else {
            // Every other case, including "help" and any other tab, builds the same pickupInfo
            // address as tab 1.
            Address(type = 1, lng = pickupInfo.value?.lon ?: 0, lat = pickupInfo.value?.lat ?: 0, address = pickupInfo.value?.address ?: "", detail = pickupInfo.value?.detail ?: "", userName = pickupInfo.value?.name ?: "", phone = (pickupInfo.value?.phone ?: "") + ((if (pickupInfo.value?.ext != null) {
                if (pickupInfo.value?.ext != "") ",${pickupInfo.value?.ext!!}" else ""
            } else {
                ""
            })), province = pickupInfo.value?.province ?: "", district = pickupInfo.value?.district ?: "")
        }
        // For "help" the receive address is a copy of addressData with its type set to 2, and
        // dropoffInfo is not read.
        val receiveAddressData: Address = if (pageType.value == "help") {
            Address(type = 2, lng = addressData.lng, lat = addressData.lat, address = addressData.address, detail = addressData.detail, userName = addressData.userName, phone = addressData.phone, province = addressData.province, district = addressData.district)
        } else {
            Address(type = 2, lng = dropoffInfo.value?.lon ?: 0, lat = dropoffInfo.value?.lat ?: 0, address = dropoffInfo.value?.address ?: "", detail = dropoffInfo.value?.detail ?: "", userName = dropoffInfo.value?.name ?: "", phone = (dropoffInfo.value?.phone ?: "") + ((if (dropoffInfo.value?.ext != null) {
                if (dropoffInfo.value?.ext != "") ",${dropoffInfo.value?.ext!!}" else ""
            } else {
                ""
            })), province = dropoffInfo.value?.province ?: "", district = dropoffInfo.value?.district ?: "")
        }
        // --- 构建最终参数 ---
        val params = OrderParam(cityId = if (cityId != null && cityId != "") cityId as Number else 7, businessType = if (pageType.value == "help") 3 else 2, pickupAddress = addressData, deliveryAddress = receiveAddressData, // 是否预约 (0:即时, 1:预约) - 根据 selectedTime 判断
        orderType = if (selectedTime.value == "立即购买" || selectedTime.value == "立即前往") {
            // orderType is 0 only for the two exact immediate labels. Any other text gives 1. The
            // cityId from storage is cast to Number and replaced by 7 when it is null or "".
            0
        } else {
            1
        }, goodsType = "其他", quantity = 1, weight = validWeight, tips = selectedTip.value, orderNote = selectedRemark.value, totalPrice = priceData.value, reserveTime = getReserveTimestamp(selectedTime.value), // 处理预约时间
        imageUrls = photos)
        // serviceList is set only for buy orders.
        if (pageType.value == "buy") {
            params.serviceList = demandText.value
        }
        // 3. 发起请求
        uni_showLoading(ShowLoadingOptions(title = "下单中..."))
        // A result that is not a CustomResponse fails the cast and goes to the catch block.
        val res = createOrder(params).await() as CustomResponse
        uni_hideLoading()
        // A missing code counts as 0, so the 200 check below fails.
        val code = if (res.code != null) res.code as Number else 0
        val data = res.data as UTSJSONObject?
        if (numberEquals(code, 200) && data != null) {
            console.log(data, "成功了")
            // A 200 reply without an id stores nothing, opens no payment and shows no toast.
            if (data.getNumber("id") != null) {
                myOrderId.value = data.getNumber("id") as Number
                openPaymentPopup()
            }
        } else {
            uni_showToast(ShowToastOptions(title = if (res.msg != null) res.msg as String else "下单失败", icon = "none"))
        }
    } catch (err: Throwable) {
        // Hiding again here covers errors thrown while loading was still shown, such as a failed
        // request or cast.
        uni_hideLoading()
        console.error("创建订单失败", err)
        uni_showToast(ShowToastOptions(title = "网络错误", icon = "none"))
    }
}
