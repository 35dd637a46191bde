/*
 * Checks the form, copies its fields onto the shared address object, and then takes one of two
 * paths. For pickup or dropoff, the address goes into the order state with no server call, after a
 * merchant draft check when isMerchantAddress is set. Any other type builds a SaveAddressParam and
 * calls saveAddress. Both paths go back after 500 ms only on success, and every failure shows a
 * toast and stays on the page.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun saveAddressBtn(
    addressDisplay: Ref<String>,
    phoneNumber: Ref<String>,
    currentAddressObj: Ref<addressInfoType>,
    detailAddress: Ref<String>,
    contactName: Ref<String>,
    extNumber: Ref<String>,
    typeStr: Ref<String>,
    isMerchantAddress: Ref<Boolean>,
    merchantOwnerId: Ref<Number>,
    merchantShopId: Ref<Number>
) {
    // The display ref keeps this placeholder text until an address is picked, so an unchanged
    // value means none was chosen.
    if (addressDisplay.value == "选择地址 (必填)") {
        uni_showToast(ShowToastOptions(title = "请选择地址", icon = "none"))
        return
    }
    if (phoneNumber.value == "") {
        uni_showToast(ShowToastOptions(title = "请填写手机或座机号", icon = "none"))
        return;
    }

    val bothSet = buyAgainState.pickupAddress != null && buyAgainState.dropoffAddress != null

    currentAddressObj.value.address = addressDisplay.value
    currentAddressObj.value.room = detailAddress.value
    currentAddressObj.value.name = contactName.value
    currentAddressObj.value.phone = phoneNumber.value
    currentAddressObj.value.ext = extNumber.value

    if (typeStr.value == "pickup" || typeStr.value == "dropoff") {
        // When saveMerchantDraftAddress returns false, the function stops here, before
        // setPickUpAddress or setDropoffAddress runs, so the order state keeps its earlier
        // address.
        if (isMerchantAddress.value && !saveMerchantDraftAddress(
                typeStr.value,
                currentAddressObj.value,
                merchantOwnerId.value,
                merchantShopId.value
            )) {
            uni_showToast(ShowToastOptions(title = "商户或店铺已变更，请返回首页重新选择", icon = "none"))
            return
        }
        if(typeStr.value == "pickup") {
            setPickUpAddress(currentAddressObj.value)
        } else if(typeStr.value == "dropoff") {
            setDropoffAddress(currentAddressObj.value)
        }
        uni_showToast(ShowToastOptions(title = "确认成功", icon = "success"))

        // The delay gives the success toast time to show before the page closes.
        setTimeout({
            uni_navigateBack(null)
        }, 500)
        return
    }

    try {
        val params: SaveAddressParam = SaveAddressParam(
            name = currentAddressObj.value.address ?: "",
            contactName = currentAddressObj.value.name ?: "",
            phone = currentAddressObj.value.phone ?: "",
            province = currentAddressObj.value.province ?: "",
            city = currentAddressObj.value.city ?: "",
            district = currentAddressObj.value.district ?: "",
            address = currentAddressObj.value.detail ?: "",
            detail = currentAddressObj.value.room ?: "",
            lat = currentAddressObj.value.lat ?: 0,
            lng = currentAddressObj.value.lon ?: 0,
            isDefault = 0
        );
        // An address loaded through fetchAddressDetail carries its id here, while a new one is
        // sent without an id.
        if(currentAddressObj.value.id != null) {
            params.id = currentAddressObj.value.id as Number
        }
        val res = await(saveAddress(params)) as CustomResponse

        if (numberEquals(res.code, 200)) {
            uni_showToast(ShowToastOptions(title = "保存成功", icon = "success"))
            setTimeout({
                uni_navigateBack(null)
            }, 500);
        }else {
            uni_showToast(ShowToastOptions(title = res.msg, icon = "none"))
        }
    } catch (e: Throwable) {
        // A thrown error, including one from the awaited request, is logged and shows a generic
        // failure toast without navigating.
        console.error("调用保存地址接口失败", e)
        uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
    }


}
