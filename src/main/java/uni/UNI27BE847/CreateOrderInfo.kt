/*
 * Turns the order form's reactive state into an order request, sends it with createOrder, and on
 * success hands the new order id to the payment step. Data flows one way: storage and refs, then
 * the pickup and dropoff Address values, then an OrderParam, then the awaited response. A loading
 * indicator covers only the await, and the catch block also hides it. A non-200 code or a null
 * data object shows a toast instead.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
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
import kotlin.reflect.KFunction1
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * A suspending lambda, so it must be called from a coroutine. It only reads the refs, except
 * MyOrderId, which it writes.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
private val creatOrderInfo: suspend (Ref<UTSArray<String>>, Ref<String>, Ref<String>, Ref<Number>, Ref<addressInfoType?>, Function1<addressInfoType?, String>, Ref<addressInfoType?>, Ref<String>, Ref<Number>, Ref<String>, Ref<Number>, KFunction1<String, Number>, Ref<String>, Ref<Number?>, () -> UTSPromise<Unit>) -> Unit = { uploadedPhotos: Ref<UTSArray<String>>, estimatedWeight: Ref<String>, pageType: Ref<String>, activeTab: Ref<Number>, pickupInfo: Ref<addressInfoType?>, getOrderAddressDetail: Function1<addressInfoType?, String>, dropoffInfo: Ref<addressInfoType?>, selectedTime: Ref<String>, selectedTip: Ref<Number>, selectedRemark: Ref<String>, PriceData: Ref<Number>, getReserveTimestamp: KFunction1<String, Number>, demandText: Ref<String>, MyOrderId: Ref<Number?>, openPaymentPopup: () -> UTSPromise<Unit> ->
    try {
        val cityId = uni_getStorageSync("cityId");
        // An empty photo list joins to an empty string.
        val photoUrls = uploadedPhotos.value.join(",");
        // A missing, invalid or non-positive weight is sent as 1
        val weight: Number = run {
            val trimmed = estimatedWeight.value.trim();
            val weightNum = parseFloat(trimmed);
            if (isNaN(weightNum) || weightNum <= 0) {
                1;
            } else {
                weightNum;
            }
        };
        // The first and last branches build the same pickup address from pickupInfo. Only a buy
        // page on tab 0 gets the fixed placeholder with zero coordinates. A null pickupInfo still
        // yields an Address with zero coordinates and empty fields. The phone gets the extension
        // appended after a comma: phone "555" with ext "12" gives "555,12", and a null or empty
        // ext leaves "555".
        val pickupAddress: Address = if (pageType.value == "buy" && numberEquals(activeTab.value, 1)) {
            Address(1, (pickupInfo.value?.lon ?: 0), (pickupInfo.value?.lat ?: 0), (pickupInfo.value?.address ?: ""), getOrderAddressDetail.invoke(pickupInfo.value), (pickupInfo.value?.name ?: ""), (pickupInfo.value?.phone ?: "") + if (pickupInfo.value?.ext !== null && pickupInfo.value?.ext != "") {
                "," + pickupInfo.value?.ext!!;
            } else {
                "";
            }, (pickupInfo.value?.province ?: ""), (pickupInfo.value?.district ?: ""));
        } else if (pageType.value == "buy" && numberEquals(activeTab.value, 0)) {
            Address(1, 0, 0, "就近购买", "就近购买", "", "", "", "");
        } else {
            Address(1, (pickupInfo.value?.lon ?: 0), (pickupInfo.value?.lat ?: 0), (pickupInfo.value?.address ?: ""), getOrderAddressDetail.invoke(pickupInfo.value), (pickupInfo.value?.name ?: ""), (pickupInfo.value?.phone ?: "") + if (pickupInfo.value?.ext !== null && pickupInfo.value?.ext != "") {
                "," + pickupInfo.value?.ext!!;
            } else {
                "";
            }, (pickupInfo.value?.province ?: ""), (pickupInfo.value?.district ?: ""));
        }
        ;
        // On help pages no second Address is built. The pickup object itself is retyped to 2 and
        // used in both slots.
        val dropoffAddress: Address = if (pageType.value == "help") {
            pickupAddress.type = 2;
            pickupAddress;
        } else {
            Address(2, (dropoffInfo.value?.lon ?: 0), (dropoffInfo.value?.lat ?: 0), (dropoffInfo.value?.address ?: ""), getOrderAddressDetail.invoke(dropoffInfo.value), (dropoffInfo.value?.name ?: ""), (dropoffInfo.value?.phone ?: "") + if (dropoffInfo.value?.ext !== null && dropoffInfo.value?.ext != "") {
                "," + dropoffInfo.value?.ext!!;
            } else {
                "";
            }, (dropoffInfo.value?.province ?: ""), (dropoffInfo.value?.district ?: ""));
        }
        ;
        // Without a stored city the order goes to city 7; immediate orders are flagged 0, scheduled ones 1
        val orderParam = OrderParam(if (cityId != null && cityId != "") {
            cityId as Number;
        } else {
            7;
        }, if (pageType.value == "help") {
            3;
        } else {
            2;
        }, pickupAddress, dropoffAddress, if (selectedTime.value == "立即购买" || selectedTime.value == "立即前往") {
            0;
        } else {
            1;
        }, "其他", 1, weight, selectedTip.value, selectedRemark.value, PriceData.value, getReserveTimestamp.invoke(selectedTime.value), photoUrls);
        // Only buy pages send the demand text as serviceList.
        if (pageType.value == "buy") {
            orderParam.serviceList = demandText.value;
        }
        ;
        uni_showLoading(ShowLoadingOptions(title = "下单中..."));
        // If the await throws, the next line is skipped, so the catch block hides the loading
        // indicator instead.
        val res = createOrder(orderParam).await();
        uni_hideLoading(null);
        // A missing code becomes 0, which takes the failure branch.
        val code: Number = res.code ?: 0;
        val data = res.data as UTSJSONObject?;
        // A response with code 200 and data but no id shows neither a popup nor a toast.
        if (numberEquals(code, 200) && data !== null) {
            console.log(data, "成功了");
            if (data.getNumber("id") != null) {
                // The id is stored before openPaymentPopup is invoked, and the returned promise is
                // not awaited.
                data.getNumber("id")?.let({ MyOrderId.value = it; });
                openPaymentPopup.invoke();
            }
            ;
        } else {
            // The server's message is preferred over the fallback text.
            uni_showToast(ShowToastOptions(title = res.msg ?: "下单失败", icon = "none"));
        }
        ;
    } catch (e: Throwable) {
        uni_hideLoading(null);
        console.error("创建订单失败", e);
        uni_showToast(ShowToastOptions(title = "网络错误", icon = "none"));
    }
}
