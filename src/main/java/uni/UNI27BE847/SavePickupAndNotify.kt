/*
 * Checks the pickup form in a fixed order: address chosen, phone present, then phone format. The
 * first failure shows a toast and ends the call. It then writes the address into the shared
 * addressState, optionally saves it to the address book, and decides the next step after a 500 ms
 * timer.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.replace
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 保存揽件信息并处理逻辑，如果两侧都填写完毕则跳转到确认页面，否则切换到 dropoff 部分
 */
suspend fun savePickupAndNotify(
    pickupForm: Ref<AddressForm>,
    pickSectionTitle: ComputedRef<String>,
    validatePhone: (String) -> Boolean,
    isPickOver: ComputedRef<Boolean>,
    isDropoffOver: ComputedRef<Boolean>,
    toggleSection: (String) -> Unit
) {
    // 校验逻辑
    if (pickupForm.value.address == "选择地址 (必填)" || pickupForm.value.address == "") {
        // The placeholder text counts as empty. The toast swaps 信息 for 地址 in the section title, so
        // a title "X信息" gives "请先选择X地址".
        showToast(ShowToastOptions(
            title = "请先选择${pickSectionTitle.value.replace("信息", "地址")}",
            icon = "none"
        ))
        return;
    }
    if (pickupForm.value.phone == "") {
        showToast(ShowToastOptions(
            title = "请填写手机号",
            icon = "none"
        ))
        return;
    }
    // Runs only after the empty check, so a blank phone gets the more specific message.
    if (!validatePhone(pickupForm.value.phone)) {
        showToast(ShowToastOptions(
            title = "请填写正确的手机号",
            icon = "none"
        ))
        return;
    }


    // 更新 pickupAddress 数据
    val pickupOld = addressState.pickupAddress;
    // Text fields come from the form. lon, lat, province, city, district and id are copied from
    // pickupOld, which was read before this call replaces the pickup address.
    setPickUpAddress(
        addressInfoType(
            address = pickupForm.value.address,
            detail = pickupForm.value.detail,
            room = pickupForm.value.room,
            name = pickupForm.value.name,
            phone = pickupForm.value.phone,
            ext = pickupForm.value.ext,
            saveToAddressBook = pickupForm.value.saveToAddressBook,
            lon = pickupOld.lon,
            lat = pickupOld.lat,
            province = pickupOld.province,
            city = pickupOld.city,
            district = pickupOld.district,
            id = pickupOld.id
        )
    )


    // 如果用户勾选了保存到地址簿，则调用相关API进行保存
    if (pickupForm.value.saveToAddressBook) {
        try {
            // The fields shift on mapping: the form's address goes to name, detail to address and
            // room to detail. Missing region parts fall back to "", missing coordinates to 0, and
            // isDefault is always 0.
            val param = SaveAddressParam(
                id = pickupOld.id,
                name = pickupForm.value.address ?: "",
                contactName = pickupForm.value.name,
                phone = pickupForm.value.phone,
                province = pickupOld.province ?: "",
                city = pickupOld.city ?: "",
                district = pickupOld.district ?: "",
                address = pickupForm.value.detail ?: "",
                detail = pickupForm.value.room ?: "",
                lat = pickupOld.lat ?: 0,
                lng = pickupOld.lon ?: 0,
                isDefault = 0
            );
            val res = saveAddress(param).await();
            // Only code 200 shows the success toast. Other codes pass silently and a thrown error
            // is only logged, so the delayed step below runs either way.
            if (numberEquals(res.code, 200)) {
                showToast(ShowToastOptions(
                    title = "${pickSectionTitle.value}已保存",
                    icon = "success"
                ))
            }
                    
        }
        catch (e: Throwable) {
            console.error("保存地址簿失败", e);
        }
    }

    setTimeout({
        // Both computed flags are read when the timer fires, not when it is scheduled.
        if (isPickOver.value && isDropoffOver.value) {
                redirectTo(
                    RedirectToOptions(
                        url = "/pages/info_ready/info_ready"))
        } else {
            // 尚未全部完成，切换到 dropoff 部分
            toggleSection("dropoff");
        }
    }, 500);
}
