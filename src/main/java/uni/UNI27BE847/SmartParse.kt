/*
 * Turns free-form pasted text into contact and address fields, writing the results into the
 * caller's Refs and address object. It first asks a backend parser. It falls back to a local
 * parser when that call fails or returns nothing usable. It then rebuilds a full address string
 * and geocodes it to fill in coordinates and any missing region fields. The loading indicator
 * opened at the start is closed inside the geocode callback, which also sets the display text and
 * the final toast.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import uts.sdk.modules.powAmapx.searchAmapGeocode

/**
 * All six Refs belong to the caller, and only non-empty parsed values overwrite them, so fields
 * the user already filled are kept when parsing finds nothing for them.
 */
suspend fun smartParse(smartText: Ref<String>, contactName: Ref<String>, currentAddressObj: Ref<addressInfoType>, phoneNumber: Ref<String>, detailAddress: Ref<String>, addressDisplay: Ref<String>) {
      val text = smartText.value.trim()
      // Empty or whitespace-only input stops before the loading indicator is shown, so there is
      // nothing to hide.
      if (text == "") {
        uni_showToast(ShowToastOptions(title = "请输入需要识别的内容", icon = "none"))
       return
      }
    
      uni_showLoading(ShowLoadingOptions(
       title = "识别中..."
      ))

      var name = ""
      var mobile = ""
      var province = ""
      var city = ""
      var district = ""
      var address = ""
      // Stays false unless the backend replies with code 200, a data object, and a success flag
      // that is absent or true.
      var backendSuccess = false
      try {
        // 第一步：优先调用后端接口
        val response = await(parseAddress(text)) as CustomResponse
        val code = response.code;
     
        if (numberEquals(code, 200) && response.data != null) {
          val data = response.data as UTSJSONObject
          // Reads a key as a string, falls back to the raw value cast to String, and then to ""
          // when the key is missing, so the later trims and comparisons never see null.
          val getValue = { key: String -> data.getString(key) ?: data[key] as String? ?: "" }
          name = getValue("name").trim()
          mobile = getValue("phone").trim()
          province = getValue("province").trim()
          city = getValue("city").trim()
          district = getValue("district").trim()
          address = getValue("detail").trim()

          // 未返回 success 字段时视为成功
          val success = data.getBoolean("success") ?: data["success"] as Boolean?
          if (success == null || success == true) {
            backendSuccess = true
          }
        }
      }catch (e: Throwable){
        // Any thrown error, including a failed cast of the response, lands here and leaves
        // backendSuccess false, so the local parser runs.
        console.warn("调用智能解析地址接口失败，降级本地解析", e)
      }

      // 接口失败、未成功或未返回姓名/电话/地址时，降级本地解析
      if (!backendSuccess || (address == "" && name == "" && mobile == "")) {
        val localResult = smartParseAddress(text)
        if (localResult.name != "") name = localResult.name
        if (localResult.mobile != "") mobile = localResult.mobile
        if (localResult.address != "") address = localResult.address
      }

      // 有效字段填充到页面
      if (name != "") {
        contactName.value = name
        currentAddressObj.value.name = name
      }
      if (mobile != "") {
        phoneNumber.value = mobile
        currentAddressObj.value.phone = mobile
      }
      if (province != "") currentAddressObj.value.province = province
      if (city != "") currentAddressObj.value.city = city
      if (district != "") currentAddressObj.value.district = district
      if (address != "") {
        detailAddress.value = address
        currentAddressObj.value.detail = address
        // room receives the same text as detail.
        currentAddressObj.value.room = address
      }

      // Example: province 浙江省, city 杭州市, district 西湖区 and address 文三路1号 become 浙江省文三路1号, then
      // 浙江省杭州市文三路1号, then 浙江省杭州市西湖区文三路1号. removePrefix strips the parts already prepended, so none
      // of them is doubled.
      var fullAddress = address
      if (province != "" && !fullAddress.startsWith(province)) {
        fullAddress = province + fullAddress
      }
      if (city != "" && !fullAddress.includes(city)) {
        fullAddress = province + city + fullAddress.removePrefix(province)
      }
      if (district != "" && !fullAddress.includes(district)) {
        fullAddress = province + city + district + fullAddress.removePrefix(province).removePrefix(city)
      }
      // With no region or detail found at all, the raw input text is geocoded instead.
      if (fullAddress == "") {
        fullAddress = text
      }

      if (address == "" && fullAddress == "") {
        uni_hideLoading(null)
        uni_showToast(ShowToastOptions(title = "识别成功", icon = "success"))
      } else {
        // city is passed to the search alongside the address and may be empty.
        searchAmapGeocode(fullAddress, city) { geocode: UTSJSONObject ->
          console.log(geocode, "解析地址")
          uni_hideLoading(null)
          if (numberEquals(geocode["errCode"] as Number? ?: -1, 0)) {
            val addressList = geocode["addressList"] as UTSArray<Any?>? ?: geocode["data"] as UTSArray<Any?>?
            if (addressList != null && addressList.length > 0) {
              val first = addressList[0] as UTSJSONObject
              // Missing coordinates become 0, and longitude is read from either lon or lng.
              val glat = first["lat"] as Number? ?: 0
              val glon = first["lon"] as Number? ?: first["lng"] as Number? ?: 0
              currentAddressObj.value.lat = glat
              currentAddressObj.value.lon = glon
              val gProv = first["province"] as String? ?: ""
              val gCity = first["city"] as String? ?: ""
              val gDist = first["district"] as String? ?: ""
              // Geocode results only fill region fields that are still empty, so values from
              // parsing take priority.
              if (currentAddressObj.value.province == "" && gProv != "") {
                currentAddressObj.value.province = gProv
              }
              if (currentAddressObj.value.city == "" && gCity != "") {
                currentAddressObj.value.city = gCity
              }
              if (currentAddressObj.value.district == "" && gDist != "") {
                currentAddressObj.value.district = gDist
              }
              // The display text prefers the geocoder's name, then the detail address, then the
              // assembled full address.
              var gFullAddr = first["name"] as String? ?: ""
              if (gFullAddr == "") {
                gFullAddr = if (address != "") address else fullAddress
              }
              addressDisplay.value = gFullAddr
              currentAddressObj.value.address = addressDisplay.value
              console.log("执行了", addressDisplay.value)
              uni_showToast(ShowToastOptions(title = "识别成功", icon = "success"))
            } else {
              // 无地理编码结果：优先展示详细地址，否则展示拼接后的完整地址
              if (address != "") {
                addressDisplay.value = address
              } else {
                addressDisplay.value = fullAddress
              }
              currentAddressObj.value.address = addressDisplay.value
              uni_showToast(ShowToastOptions(title = "识别完成，请核对地址经纬度", icon = "none"))
            }
          } else {
            // A non-zero or missing errCode (read as -1) is handled like an empty result. The text
            // is shown, the coordinates are left unchanged, and the user is asked to check them.
            if (address != "") {
              addressDisplay.value = address
            } else {
              addressDisplay.value = fullAddress
            }
            currentAddressObj.value.address = addressDisplay.value
            uni_showToast(ShowToastOptions(title = "识别完成，请核对地址经纬度", icon = "none"))
          }
        }
      }
}
