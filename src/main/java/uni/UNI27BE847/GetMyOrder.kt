/*
 * Loads one page of the signed-in user's orders for the tab at index and stores it in that tab's
 * state. A refresh resets paging and replaces the list; otherwise the page is appended. In both
 * cases hasMore is recomputed from the server's total. A nonzero timeStr limits results to that
 * one day. Each raw item becomes an Order, with fallbacks for missing fields. Errors set the tab's
 * error flag, and on a refresh the tab's refreshing flag is cleared half a second later whatever
 * the outcome.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts._uA
import kotlin.text.trim

suspend fun getMyOrder(isLoggedIn: Ref<Boolean>, tabStateList: Ref<UTSArray<TabState>>, index: Number, isRefresh: Boolean, tabs: Ref<UTSArray<tabsType>>, timeStr: Ref<Number>, formatTime: (time: Number) -> String): Unit {
    try {
        if (isLoggedIn.value) {
            val curState = tabStateList.value[index];
            curState.error = false;
            if (isRefresh) {
                curState.pageNum = 1;
                curState.hasMore = true;
            }
            // A tab with no more pages sends no request unless this is a refresh.
            if (curState.hasMore || isRefresh) {
                val curStatus = tabs.value.get(index).value;
                // setHours returns the adjusted timestamp, so endTime is the last millisecond of
                // timeStr's day and startTime its first; a timeStr of 0 leaves both null.
                val searchBody = OrderList(pageNum = curState.pageNum, pageSize = curState.pageSize, endTime = if (!numberEquals(timeStr.value, 0)) {
                    var dateObj = Date(timeStr.value);
                    dateObj.setHours(23, 59, 59, 999);
                } else {
                    null;
                }, startTime = if (!numberEquals(timeStr.value, 0)) {
                    val dateObj = Date(timeStr.value);
                    dateObj.setHours(0, 0, 0, 0);
                } else {
                    null;
                });
                // A tab value of 999 leaves status unset, so the request carries no status filter.
                if (!numberEquals(curStatus, 999)) {
                    searchBody.status = curStatus;
                }
                console.log("参数", searchBody);
                val res = await(getOrderList(searchBody)) as CustomResponse;
                val code = res.code;
                val data = res.data as UTSJSONObject?;
                if (numberEquals(code, 200) && data != null) {
                    val list = data.get("list") as UTSArray<UTSJSONObject>?;
                    val total = (data.getNumber("total") ?: 0);
                    if (list != null) {
                        val businessTypeNames = _uA("帮我送", "帮我买", "万能服务", "帮我取", "1v1专送", "特惠服务")
                        val newOrderList = list.map(fun(item: UTSJSONObject): Order {
                            var senderName = item.getString("senderName") ?: "";
                            var senderPhone = item.getString("senderPhone") ?: "";
                            var receiverName = item.getString("receiverName") ?: "";
                            var receiverPhone = item.getString("receiverPhone") ?: "";
                            // businessType is 1-based, so type 2 picks index 1, the second name,
                            // and a missing type defaults to 1. Name and phone are joined with a
                            // space and trimmed, so a missing one leaves no stray space.
                            return Order(id = (item.getNumber("id") ?: 0), businessName = ((businessTypeNames.get((item.getNumber("businessType") ?: 1) - 1) as String?) ?: "订单"), status = (item.getString("statusName") ?: ""), senderAddress = (item.getString("senderAddress") ?: "暂无地址"), senderInfo = "$senderName $senderPhone".trim(), receiverAddress = (item.getString("receiverAddress") ?: "暂无地址"), receiverInfo = "$receiverName $receiverPhone".trim(), orderTimeText = formatTime(item.getNumber("orderTime") ?: 0), finalPrice = (item.getNumber("totalPrice") ?: 0), rawData = item);
                        });
                        if (isRefresh) {
                            curState.orderList = newOrderList;
                        } else {
                            // concat returns a new array, so the tab state gets a fresh list
                            // reference holding the old orders followed by the new page.
                            curState.orderList = curState.orderList.concat(newOrderList);
                        }
                    } else {
                        // An absent list keeps the existing orders when paging but empties the tab
                        // on refresh.
                        if (isRefresh) {
                            curState.orderList = UTSArray<Order>();
                        }
                    }
                    curState.total = total;
                    // For example, with 20 orders loaded and a total of 45, hasMore stays true;
                    // once 45 are loaded it turns false.
                    curState.hasMore = curState.orderList.length < total;
                    curState.loaded = true;
                    curState.pageNum = curState.pageNum + 1;
                } else {
                    tabStateList.value[index].error = true;
                }
            }
        }
    }
     catch(e: Throwable) {
        console.error(e, "报错了");
        tabStateList.value[index].error = true;
    }
     finally {
        if (isRefresh) {
            // The flag is cleared after 500 ms on success and failure alike.
            setTimeout(fun(){
                tabStateList.value[index].refreshing = false;
            }, 500);
        }
    }
}
