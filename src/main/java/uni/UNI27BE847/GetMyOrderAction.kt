/*
 * Loads one page of orders for the tab at index into that tab's TabState, either restarting at
 * page 1 for a pull-down refresh or appending the next page. Filters come from the tab's status
 * value and the day held in timeStr. Each returned item is mapped into an Order for display
 * through formatTime and normalizeTimestampMs. After a successful page the paging counters advance
 * and checkExpiredPendingOrders runs; failures mark the tab as errored. For refreshes the
 * isRefreshing flag is cleared 500 ms after the call ends, whatever the outcome.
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

import io.dcloud.uts.UTSPromise

/**
 * index selects entries in both tabStateList and tabs, so the two lists must stay in the same
 * order.
 */
class GetMyOrderAction(
    private val isLoggedIn: Ref<Boolean>,
    private val tabStateList: Ref<UTSArray<TabState>>,
    private val index: Number,
    private val isRefresh: Boolean,
    private val tabs: Ref<UTSArray<tabsType>>,
    private val timeStr: Ref<Number>,
    private val checkExpiredPendingOrders: () -> UTSPromise<Unit>,
    private val formatTime: (timeStamp: Number) -> String,
    private val normalizeTimestampMs: (orderTime: Number?) -> Number
) {
    suspend operator fun invoke() {
        // The tab state is looked up again when the timer fires, not captured now.
        fun onRefreshingEnd() {
            tabStateList.value[index].isRefreshing = false;
        }
        try {
            // Returning here still runs the finally block, so a refresh started while logged out
            // still clears its spinner.
            if (isLoggedIn.value == false) {
                return;
            }
            val ts = tabStateList.value[index];
            ts.isError = false;

            // A refresh resets paging so the request fetches page 1 and the result replaces the
            // list.
            if (isRefresh) {
                // 下拉刷新
                ts.pageNum = 1;
                ts.hasMore = true;
            }

            val hasMore = ts.hasMore;

            // A load-more with hasMore false sends no request and leaves the state unchanged.
            if (hasMore || isRefresh) {
                val tabKey = tabs.value[index].value;
                val pageNum = ts.pageNum;
                val pageSize = ts.pageSize;

                // A timeStr of 0 means no day filter; otherwise two separate Date objects give
                // local 00:00:00.000 and 23:59:59.999 of that day, because setHours changes its
                // Date and returns the new millisecond time.
                val params = OrderList(
                    pageNum = pageNum,
                    pageSize = pageSize,
                    orderTimeEnd = (if (!numberEquals(timeStr.value, 0)) Date(timeStr.value).setHours(
                        23,
                        59,
                        59,
                        999
                    ) else null),
                    orderTimeStart = (if (!numberEquals(timeStr.value, 0)) Date(timeStr.value).setHours(
                        0,
                        0,
                        0,
                        0
                    ) else null)
                );
                // A tab value of 999 sends no status, so that tab lists orders of every status.
                if (!numberEquals(tabKey, 999)) {
                    params.status = tabKey;
                }
                console.log("参数", params);
                // 调用接口（订单列表）
                val result = getOrderList(params).await();
                val code = result.code;
                val res = result.data as UTSJSONObject?;
                // 处理成功响应
                if (numberEquals(code, 200) && res != null) {
                    // The reply may have no list, which is handled below.
                    var vorderList: UTSArray<UTSJSONObject>? = res.get("list") as UTSArray<UTSJSONObject>?;
                    val total: Number = res.getNumber("total") ?: 0;
                    // 预处理列表项用于渲染（时间格式化 + 地址拼接）
                    if (vorderList != null) {
                        val processedList = vorderList!!.map<Order>({ item ->
                            val senderName = item.getString("senderName") ?: "";
                            val senderPhone = item.getString("senderPhone") ?: "";
                            val receiverName = item.getString("receiverName") ?: "";
                            val receiverPhone = item.getString("receiverPhone") ?: "";
                            val orderTime = item.getNumber("orderTime") ?: 0;
                            // businessType is 1-based, so 4 picks 帮我取 and a missing value falls
                            // back to 1 and picks 帮我送; 订单 is used if the lookup yields null.
                            Order(
                                id = item.getNumber("id") ?: 0,
                                type = _uA(
                                    "帮我送",
                                    "帮我买",
                                    "万能服务",
                                    "帮我取",
                                    "1v1专送",
                                    "特惠服务"
                                )[(item.getNumber("businessType") ?: 1) - 1] ?: "订单",
                                status = item.getString("statusName") ?: "",
                                pickName = item.getString("senderAddress") ?: "暂无地址",
                                pickId = "${senderName} ${senderPhone}".trim(),
                                dropName = item.getString("receiverAddress") ?: "暂无地址",
                                dropId = "${receiverName} ${receiverPhone}".trim(),
                                time = formatTime(orderTime),
                                orderTime = normalizeTimestampMs(orderTime),
                                statusCode = item.getNumber("status") ?: -1,
                                totalPrice = item.getNumber("totalPrice") ?: 0,
                                rawData = item
                            )
                        })
                        // A refresh replaces the list, and a load-more appends the new page to it.
                        if (isRefresh) {
                            ts.orderList = processedList;
                        } else {
                            ts.orderList = ts.orderList.concat(processedList);
                        }
                    } else {
                        // A missing list empties the tab on refresh but keeps the current orders
                        // on load-more.
                        if (isRefresh) {
                            ts.orderList = UTSArray<Order>();
                        }
                    }
                    ts.total = total;
                    // With total 25 and pageSize 10, the list length goes 10, 20, 25, so hasMore
                    // stays true until the third page loads.
                    ts.hasMore = ts.orderList.length < total;
                    ts.isLoaded = true;
                    // This advances from the pageNum captured before the request, not from any
                    // value changed since.
                    ts.pageNum = pageNum + 1;
                    // 每次加载列表（包含刷新）后检查待支付订单是否过期并处理
                    checkExpiredPendingOrders();
                } else {
                    // 业务错误
                    tabStateList.value[index].isError = true;
                }
            }
        } catch (e: Throwable) {
            console.error(e, "报错了");
            // Any thrown error, including a failed request, marks the tab as errored just like a
            // business error.
            tabStateList.value[index].isError = true;
        } finally {
            if (isRefresh) {
                // The 500 ms delay keeps the refresh indicator on screen briefly even when the
                // reply is instant.
                setTimeout(::onRefreshingEnd, 500);
            }
        }
    }
}
