/*
 * Fetches one order's details by id and copies its shop name, order number, formatted time and
 * first image into the page's refs. The orderLoading flag stops overlapping requests, and results
 * are dropped once the page is no longer active.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun loadMealDamageOrder(orderId: Ref<String>, orderLoading: Ref<Boolean>, orderReady: Ref<Boolean>, pageActive: BooleanRef, orderError: Ref<String>, orderName: Ref<String>, orderNo: Ref<String>, orderTime: Ref<String>, formatOrderTime: (timestamp: Number?) -> String, orderImage: Ref<String>, orderImageFailed: Ref<Boolean>) {
    // An empty id or a load already in progress returns before the try, so neither flag is
    // changed.
    if (orderId.value == "" || orderLoading.value) {
        return
    }
    orderLoading.value = true
    // Cleared first so that submitMealDamageApplication refuses to submit while the order is
    // reloading or after a failed load.
    orderReady.value = false
    try {
        val response = await(get("/order/detail/" + encodeURIComponent(orderId.value), null)) as CustomResponse
        // The page may have been left while the request was pending
        if (!pageActive.element) {
            // This return is inside the try, so the finally block still resets orderLoading.
            return
        }
        val orderObj = response.data as UTSJSONObject?
        if (orderObj != null) {
            orderName.value = orderObj.getString("shopName") ?: orderObj.getString("goodsType") ?: "餐饮订单"
            orderNo.value = orderObj.getString("orderNo") ?: orderId.value
            orderTime.value = formatOrderTime(orderObj.getNumber("orderTime"))
            val urlsStr: String = orderObj.getString("imageUrls") ?: ""
            // Only the first comma-separated URL is kept; for example "a.jpg, b.jpg" yields
            // "a.jpg", and a missing field yields an empty string.
            orderImage.value = urlsStr.split(",")[0].trim()
            orderImageFailed.value = false
            orderReady.value = true
        } else {
            orderError.value = "未找到订单，请返回订单列表重新选择"
        }
    } catch (e: Throwable) {
        orderError.value = "订单信息加载失败，请重试"
    } finally{
        orderLoading.value = false
    }
}
