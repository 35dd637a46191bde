/*
 * Guards a delivery order submission by stopping early when a submit is running, opening payment
 * when an order already exists, or showing a toast for a missing goods type, addresses or merchant
 * details. Otherwise it sets the submitting flag, awaits the price calculation, and awaits order
 * creation only if the page is still loaded and the price is ready.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitOrder(
    orderSubmitting: Ref<Boolean>,
    myOrderId: Ref<Number>,
    openPaymentPopup: () -> Unit,
    selectedGoods: Ref<GoodsType>,
    pickupInfo: Ref<addressInfoType?>,
    dropoffInfo: Ref<addressInfoType?>,
    isMerchantOrder: Ref<Boolean>,
    selectedShop: Ref<MerchantShop?>,
    merchantOwnerId: Ref<Number>,
    getPiceAmount: () -> UTSPromise<Unit>,
    isPageUnloaded: kotlin.jvm.internal.Ref.BooleanRef,
    priceReady: Ref<Boolean>,
    creatOrderInfo: () -> UTSPromise<Unit>
) {
    // Blocks a second tap while an earlier submit is still awaiting the price or creation.
    if (orderSubmitting.value) {
        return;
    }

    // A positive id means an order already exists, so payment resumes and no duplicate is created.
    if (myOrderId.value > 0) {
        openPaymentPopup()
        return;
    }

    if (selectedGoods.value.type == "") {
        showToast(ShowToastOptions(title = "请选择物品类型！", icon = "none"))
        return;
    }

    if (pickupInfo.value == null || dropoffInfo.value == null) {
        showToast(ShowToastOptions(title = "请选择取件和收件地址", icon = "none"))
        return;
    }

    // Merchant orders need the selected shop to still belong to the current merchant and complete contact details.
    if (isMerchantOrder.value) {
        val shop = selectedShop.value;
        if (shop == null || !numberEquals(merchantOwnerId.value, merchantDraft.merchantId)) {
            showToast(ShowToastOptions(title = "店铺信息已变更，请返回首页重新选择", icon = "none"))
            return;
        }
        val pickup = pickupInfo.value!!;
        val dropoff = dropoffInfo.value!!;
        val hasCoordinates = hasMerchantCoordinates(pickup) && hasMerchantCoordinates(dropoff);
        // Pickup accepts an 11-digit mobile (1, then 3-9) or a landline such as 0571-88886666; the
        // dropoff check below accepts a mobile only.
        val phoneValid = UTSRegExp("(^1[3-9]\\d{9}$)|(^\\d{3,4}-?\\d{7,8}$)", "").test(pickup.phone?.trim() ?: "");
        val requiredValid = (pickup.name?.trim() ?: "") != "" && (dropoff.name?.trim() ?: "") != "" && (dropoff.room?.trim() ?: "") != "" && UTSRegExp("^1[3-9]\\d{9}$", "").test(dropoff.phone?.trim() ?: "");
        if (!hasCoordinates || !phoneValid || !requiredValid) {
            showToast(ShowToastOptions(title = "请完善取件和收件地址、联系人及电话", icon = "none"))
            return;
        }
    }

    // Set before the first await so re-entry is blocked through the whole async sequence.
    orderSubmitting.value = true;
    try {
        await(getPiceAmount());
        // Once the page is unloaded, nothing more is shown or created.
        if (isPageUnloaded.element) {
            return;
        }
        if (!priceReady.value) {
            showToast(ShowToastOptions(title = "配送费计算失败，请稍后重试", icon = "none"))
            return;
        }
        await(creatOrderInfo());
    } finally {
        // Avoids writing to an unloaded page's state; the flag still resets after early returns
        // and exceptions.
        if (!isPageUnloaded.element) {
            orderSubmitting.value = false;
        }
    }
}
