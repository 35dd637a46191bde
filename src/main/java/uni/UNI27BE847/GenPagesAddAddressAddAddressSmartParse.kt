/*
 * Turns free-form text holding a contact's name, phone and address into address form state. It
 * prefers the remote parseAddress result and falls back to the local smartParseAddress when that
 * call throws or returns nothing useful. Parsed values reach the given Refs and currentAddressObj
 * only when they are non-empty, so earlier form values survive any gaps. A combined address string
 * is then built from province, city, district and detail and geocoded with searchAmapGeocode,
 * whose callback fills in coordinates, empty region fields and the display address.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.boolean
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.number
import io.dcloud.uts.numberEquals
import io.dcloud.uts.string
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
import uts.sdk.modules.powAmapx.searchAmapGeocode

suspend fun smartParse(
    smartText: Ref<string>,
    contactName: Ref<string>,
    currentAddressObj: Ref<addressInfoType>,
    phoneNumber: Ref<string>,
    detailAddress: Ref<string>,
    addressDisplay: Ref<string>
) {
    // Blank input returns here before showLoading is called, so this path needs no hideLoading.
    val textVal: string = smartText.value.trim()
    if (textVal == "") {
        showToast(ShowToastOptions(title = "请输入需要识别的内容", icon = "none"))
        return
    }
    showLoading(ShowLoadingOptions(title = "识别中..."))

    var parsedName: string = ""
    var parsedPhone: string = ""
    var parsedDetail: string = ""
    var parsedProvince: string = ""
    var parsedCity: string = ""
    var parsedDistrict: string = ""
    var success: boolean = false

    try {
        val json: CustomResponse = parseAddress(textVal).await()
        // Any code other than 200, or null data, leaves every parsed field empty and success
        // false, which forces the local fallback below.
        if (numberEquals(json.code, 200) && json.data != null) {
            val d: UTSJSONObject = json.data as UTSJSONObject
            val nameVal = d.getString("name")
            // Each field tries getString first, then a raw get cast to string, then empty, and is
            // always trimmed.
            parsedName = (nameVal ?: d.get("name") as string? ?: "" as string).trim()
            val phoneVal = d.getString("phone")
            parsedPhone = (phoneVal ?: d.get("phone") as string? ?: "" as string).trim()
            val provinceVal = d.getString("province")
            parsedProvince = (provinceVal ?: d.get("province") as string? ?: "" as string).trim()
            val cityVal = d.getString("city")
            parsedCity = (cityVal ?: d.get("city") as string? ?: "" as string).trim()
            val districtVal = d.getString("district")
            parsedDistrict = (districtVal ?: d.get("district") as string? ?: "" as string).trim()
            val detailVal = d.getString("detail")
            parsedDetail = (detailVal ?: d.get("detail") as string? ?: "" as string).trim()
            // A response without a success flag counts as successful.
            val successVal = d.getBoolean("success") ?: d.get("success") as boolean?
            success = successVal ?: true
        }
    } catch (e: Throwable) {
        // 降级本地解析
        console.warn("调用智能解析地址接口失败，降级本地解析", e)
        // Clearing success here makes the thrown case take the same local fallback as a rejected
        // response.
        success = false
    }

    // The local parser runs when the remote one failed or found none of detail, name and phone. It
    // only overrides with non-empty values and supplies no province, city or district.
    if (!success || (parsedDetail == "" && parsedName == "" && parsedPhone == "")) {
        val localRes: AddressParseResult = smartParseAddress(textVal)
        if (localRes.name != "") parsedName = localRes.name
        if (localRes.mobile != "") parsedPhone = localRes.mobile
        if (localRes.address != "") parsedDetail = localRes.address
    }

    if (parsedName != "") {
        contactName.value = parsedName
        currentAddressObj.value.name = parsedName
    }
    if (parsedPhone != "") {
        phoneNumber.value = parsedPhone
        currentAddressObj.value.phone = parsedPhone
    }
    // Region fields are only overwritten when parsed, so previously chosen values stay.
    if (parsedProvince != "") currentAddressObj.value.province = parsedProvince
    if (parsedCity != "") currentAddressObj.value.city = parsedCity
    if (parsedDistrict != "") currentAddressObj.value.district = parsedDistrict
    if (parsedDetail != "") {
        detailAddress.value = parsedDetail
        currentAddressObj.value.detail = parsedDetail
        // The room field is filled with the same detail text as detail.
        currentAddressObj.value.room = parsedDetail
    }

    // Example: province "P", city "C", detail "Xst" becomes "PXst" after the province check and
    // "PCXst" after the city check. An empty province makes substring(0) keep the whole string.
    var addressFullStr: string = parsedDetail
    if (parsedProvince != "" && !addressFullStr.startsWith(parsedProvince)) {
        addressFullStr = parsedProvince + addressFullStr
    }
    if (parsedCity != "" && !addressFullStr.includes(parsedCity)) {
        // This inserts the city after the province prefix rather than prepending to the current
        // string, so the province is not added twice.
        addressFullStr = parsedProvince + parsedCity + addressFullStr.substring(parsedProvince.length)
    }
    if (parsedDistrict != "" && !addressFullStr.includes(parsedDistrict)) {
        // When the district is missing, the string is rebuilt from all four parsed parts rather
        // than patched.
        addressFullStr = parsedProvince + parsedCity + parsedDistrict + parsedDetail
    }
    if (addressFullStr == "") {
        // Falling back to the raw input gives the geocoder something to search even when no parser
        // found an address.
        addressFullStr = textVal
    }

    if (parsedDetail == "" && addressFullStr == "") {
        hideLoading()
        showToast(ShowToastOptions(title = "识别成功", icon = "success"))
    } else {
        searchAmapGeocode(addressFullStr, parsedCity) { addressJson ->
            console.log(addressJson, "解析地址")
            hideLoading()
            // A missing errCode becomes -1 and is handled like a failed lookup.
            val errCode: number = (addressJson.get("errCode") as number?) ?: -1
            if (numberEquals(errCode, 0)) {
                var addressList: UTSArray<UTSJSONObject>? = addressJson.get("addressList") as UTSArray<UTSJSONObject>?
                if (addressList == null) {
                    // The result list is read from "addressList" or, failing that, "data", and
                    // only the first match is used.
                    addressList = addressJson.get("data") as UTSArray<UTSJSONObject>?
                }
                if (addressList != null && addressList.length > 0) {
                    val firstItem: UTSJSONObject = addressList[0]
                    val latVal: number = firstItem.get("lat") as number? ?: 0
                    // Longitude tries "lon", then "lng"; either coordinate becomes 0 when absent.
                    val lonVal: number = firstItem.get("lon") as number? ?: (firstItem.get("lng") as number? ?: 0)

                    currentAddressObj.value.lat = latVal
                    currentAddressObj.value.lon = lonVal

                    val provinceRaw: string = firstItem.get("province") as string? ?: ""
                    val cityRaw: string = firstItem.get("city") as string? ?: ""
                    val districtRaw: string = firstItem.get("district") as string? ?: ""

                    // Geocoder regions only fill blanks, so parsed regions take priority.
                    if (currentAddressObj.value.province == "" && provinceRaw != "") {
                        currentAddressObj.value.province = provinceRaw
                    }
                    if (currentAddressObj.value.city == "" && cityRaw != "") {
                        currentAddressObj.value.city = cityRaw
                    }
                    if (currentAddressObj.value.district == "" && districtRaw != "") {
                        currentAddressObj.value.district = districtRaw
                    }

                    var nameRaw: string = firstItem.get("name") as string? ?: ""
                    if (nameRaw == "") {
                        // The display name prefers the geocoder's name, then the parsed detail,
                        // then the combined string.
                        nameRaw = if (parsedDetail != "") parsedDetail else addressFullStr
                    }

                    addressDisplay.value = nameRaw
                    currentAddressObj.value.address = addressDisplay.value
                    console.log("执行了", addressDisplay.value)
                    showToast(ShowToastOptions(title = "识别成功", icon = "success"))
                    // Returning here skips the fallback that follows.
                    return@searchAmapGeocode
                }
            }

            // 失败兜底：仅回填对应地址字段
            addressDisplay.value = if (parsedDetail != "") parsedDetail else addressFullStr
            // This path runs on a nonzero errCode or an empty or missing list. Coordinates are
            // left unchanged, hence the toast asking the user to check them.
            currentAddressObj.value.address = addressDisplay.value
            showToast(ShowToastOptions(title = "识别完成，请核对地址经纬度", icon = "none"))
        }
    }
}
