/*
 * Loads one saved address by id and copies its fields into the page's refs and into the shared
 * address object that saveAddressBtn later sends. If the reply is not code 200 or has no data, no
 * field is changed, and a thrown error is only logged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

suspend  fun fetchAddressDetail(
    id: Number,
    addressDisplay: Ref<String>,
    detailAddress: Ref<String>,
    contactName: Ref<String>,
    phoneNumber: Ref<String>,
    currentAddressObj: Ref<addressInfoType>
) {
    try {
        val res = await(getAddressDetail(id)) as CustomResponse
        if (numberEquals(res.code, 200) && res.data != null) {
            val data = res.data as UTSJSONObject
            // With no name in the reply, the street address is shown instead, and an empty string
            // is shown if both are missing.
            addressDisplay.value = data["name"] as String? ?: data["address"] as String? ?: ""
            detailAddress.value = data["detail"] as String? ?: ""
            contactName.value = data["contactName"] as String? ?: ""
            phoneNumber.value = data["phone"] as String? ?: ""
            // saveAddressBtn adds this id to its request only when it is non-null.
            currentAddressObj.value.id = data["id"] as Number? ?: null
            currentAddressObj.value.address = addressDisplay.value
            currentAddressObj.value.detail = data["address"] as String? ?: ""
            // The reply's detail is the door number (room); its address is the street (detail).
            currentAddressObj.value.room = detailAddress.value
            currentAddressObj.value.name = contactName.value
            currentAddressObj.value.phone = phoneNumber.value
            currentAddressObj.value.province = data["province"] as String? ?: ""
            currentAddressObj.value.city = data["city"] as String? ?: ""
            currentAddressObj.value.district = data["district"] as String? ?: ""
            currentAddressObj.value.lat = data["lat"] as Number? ?: null
            // The reply's lng key fills lon, and saveAddressBtn maps lon back to lng when saving.
            currentAddressObj.value.lon = data["lng"] as Number? ?: null
        }
    } catch (e: Throwable) { console.error("获取地址详情失败", e) }
}
