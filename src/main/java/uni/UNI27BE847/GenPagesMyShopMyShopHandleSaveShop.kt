/*
 * Validates a shop edit form, then sends an update built from the trimmed form values plus the
 * unchanged fields of the shop being edited. On success it closes the edit modal, copies the new
 * values into the shared merchantDraft if it refers to the same shop, and reloads the list. The
 * submitting ref blocks a second save while one is running: it is set just before the request and
 * cleared in finally.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.numberEquals
import io.dcloud.uts.UTSError
import io.dcloud.uts._uO
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.console
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSaveShop(
    submitting: Ref<Boolean>,
    currentEditingShop: Ref<ShopItem?>,
    editForm: Ref<EditShopForm>,
    showEditModal: Ref<Boolean>,
    fetchShopList: () -> UTSPromise<Unit>
) {
    // Returns silently while a save is in flight, so repeated taps cannot send duplicate updates.
    if ((submitting.value === true)) {
        return
    }
    if ((currentEditingShop.value == null)) {
        return
    }
    val name = editForm.value.shopName.trim()
    if ((name == "")) {
        showToast(ShowToastOptions(title = "店铺名称不能为空", icon = "none"))
        return
    }
    val phone = editForm.value.contactPhone.trim()
    if ((phone == "")) {
        showToast(ShowToastOptions(title = "联系电话不能为空", icon = "none"))
        return
    }
    // Tests the trimmed phone against two patterns. The first is an 11-digit mobile number that
    // starts with 1 and has 3–9 as its second digit, such as 13812345678. The second is a
    // landline: 3–4 digits, an optional hyphen, then 7–8 digits, such as 010-12345678.
    if ((UTSRegExp("(^1[3-9]\\d{9}$)|(^\\d{3,4}-?\\d{7,8}$)", "").test(phone) === false)) {
        showToast(ShowToastOptions(title = "请输入正确的手机号或座机号", icon = "none"))
        return
    }
    val addr = editForm.value.address.trim()
    if ((addr == "")) {
        showToast(ShowToastOptions(title = "店铺地址不能为空", icon = "none"))
        return
    }
    val detail = editForm.value.detailAddress.trim()
    if ((detail == "")) {
        showToast(ShowToastOptions(title = "详细地址（门牌号）不能为空", icon = "none"))
        return
    }
    submitting.value = true
    try {
        val item = currentEditingShop.value!!
        // The id, merchant, city, category, audit, display and pricing fields come from the stored
        // shop item, so this edit cannot change them. contactName is sent even when blank because
        // it is never validated.
        val payload = _uO("id" to item.id, "merchantId" to item.merchantId, "shopName" to name, "contactName" to editForm.value.contactName.trim(), "contactPhone" to phone, "address" to addr, "detailAddress" to editForm.value.detailAddress.trim(), "shopLng" to editForm.value.shopLng, "shopLat" to editForm.value.shopLat, "cityId" to item.cityId, "category" to item.category, "itemType" to item.itemType, "auditStatus" to item.auditStatus, "showProducts" to item.showProducts, "enableSpecialDispatch" to editForm.value.enableSpecialDispatch, "pricePlanId" to item.pricePlanId)
        val res = updateShop(payload).await()
        val resp = res as CustomResponse
        // Counts the update as successful when code equals 200, or when code is null and msg is
        // empty.
        if ((numberEquals(resp.code, 200) || (resp.code == null && resp.msg == ""))) {
            showToast(ShowToastOptions(title = "店铺修改成功", icon = "success"))
            showEditModal.value = false
            // Updates the draft only when it refers to the edited shop. The pickup name falls back
            // to the shop name when the contact name is blank.
            if (numberEquals(merchantDraft.shop?.id, item.id)) {
                merchantDraft.shop!!.shopName = name
                if (merchantDraft.pickup != null) {
                    merchantDraft.pickup!!.address = addr
                    merchantDraft.pickup!!.room = editForm.value.detailAddress.trim()
                    merchantDraft.pickup!!.detail = editForm.value.detailAddress.trim()
                    merchantDraft.pickup!!.phone = phone
                    merchantDraft.pickup!!.name = if ((editForm.value.contactName.trim() != "")) {
                        editForm.value.contactName.trim()
                    } else {
                        name
                    }
                }
            }
            // Because the reload is awaited inside the try, a UTSError it throws is handled by the
            // catch below.
            fetchShopList().await()
        } else {
            val msg = if ((resp.msg != "")) {
                resp.msg
            } else {
                "修改店铺失败，请重试"
            }
            showToast(ShowToastOptions(title = msg, icon = "none"))
        }
    } catch (e: UTSError) {
        console.error("修改店铺失败", e)
        showToast(ShowToastOptions(title = "网络异常，修改店铺失败", icon = "none"))
    } finally{
        // Runs on every exit path after the flag is set, so the form can be submitted again.
        submitting.value = false
    }
}
