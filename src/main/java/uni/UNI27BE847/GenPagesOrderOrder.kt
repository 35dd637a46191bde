/*
 * Shows the signed-in user's delivery orders under six status tabs, with an optional one-day
 * filter, paging, pull-down reload and a popup for paying a pending order. setup builds all
 * per-page state as refs and local functions, then returns the render function that reads them.
 * Each tab index addresses both `tabs` and `tabStateList`, so the two arrays must stay the same
 * length and order. Loading goes through GetMyOrderAction, expiry checks through
 * checkExpiredPendingOrders, and payment through ConfirmPaymentAction and requestPayment. Showing
 * the page runs the logic in r8Lambda, which decides between a fresh start, a first load or an
 * expiry check followed by a reload.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.requestPayment
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniPayment.IRequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The order tab: the signed-in user's orders by status tab, a page at a time, limited to one day
 * when a day is chosen. Pulling down reloads the tab; a pending order can be paid from its card,
 * and one left unpaid for 15 minutes is cancelled.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesOrderOrder : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * The class has no instance fields. setup creates new refs on each call, so each page instance
     * gets its own state.
     */
    companion object {
        /** A pending order older than this is cancelled (15 minutes). */
        val pendingPaymentTimeoutMs: Number = 900000

        /** The untyped view of a page ref that GenPagesOrderOrderLambda8 keeps. */
        fun <T> anyRef(r: Ref<T>): Ref<Any?> = r as Ref<Any?>

        /** One empty, not yet loaded state per tab. */
        fun freshTabStates(tabs: UTSArray<tabsType>): UTSArray<TabState> {
            // The map yields exactly one state per tab, in tab order. For example, six tabs give
            // six states. hasMore starts true so the first loadMore is not blocked; the other
            // flags keep TabState's defaults.
            return tabs.map(fun(_t: tabsType): TabState {
                return TabState(orderList = UTSArray<Order>(), pageNum = 1, pageSize = 10, total = 0, hasMore = true)
            })
        }

        /** The last seven days, today first; each item's day is the timestamp of its midnight. */
        fun lastDays(): UTSArray<DayItem> {
            // Each pass rebuilds the date from today's midnight and subtracts i days. Seven passes
            // give today and the six days before it.
            val out = UTSArray<DayItem>()
            var i: Number = 0
            while (i < 7) {
                // setHours returns the timestamp of local midnight, so every item's day value is a
                // midnight timestamp, which is what selectDay and timeStr compare against.
                val d = Date(Date().setHours(0, 0, 0, 0))
                // setDate with zero or a negative value rolls back into the previous month. On the
                // 2nd with i = 3, setDate(-1) lands on the second-to-last day of the month before.
                d.setDate(d.getDate() - i)
                // getMonth is zero-based, hence the +1. Prefixing "0" and keeping the last two
                // characters pads the value: 9 gives "09", and 12 gives "012", which becomes "12".
                val month = ("0" + (d.getMonth() + 1).toString(10)).slice(-2)
                val day = ("0" + d.getDate().toString(10)).slice(-2)
                // Only the first two items get word labels; the rest show "MM-dd".
                val label = if (numberEquals(i, 0)) "今天" else if (numberEquals(i, 1)) "昨天" else month + "-" + day
                out.push(DayItem(day = d.getTime(), type = label, fullDate = d.getFullYear().toString(10) + "-" + month + "-" + day))
                i++
            }
            return out
        }

        /**
         * Runs each time the tab shows (GenPagesOrderOrderLambda8). The login state comes from the
         * stored token. A new login starts every tab afresh; otherwise pending orders that expired
         * while the page was away are cancelled first and the tab is then reloaded, so changes made
         * elsewhere (a payment on the detail page) show. The day list moves on with the date.
         */
        fun r8Lambda(isLoggedIn: Ref<Any?>?, tabs: Ref<Any?>?, tabStateList: Ref<Any?>?, checkExpiredPendingOrders: Function0<Any?>?, activeIndex: Ref<Any?>?, days: Ref<Any?>?, timeStr: Ref<Any?>?, showPaymentPopup: Ref<Any?>?, onRefresh: Function1<Any?, Any?>?, shownToken: Ref<Any?>?): Any? {
            // A missing or non-string token counts as logged out.
            val token = (getStorageSync("token") as? String) ?: ""
            isLoggedIn!!.value = token != ""
            val dayList = lastDays()
            days!!.value = dayList
            // If the chosen day has slid out of the seven-day window, for example because the page
            // stayed open across midnight, the filter falls back to every day (0).
            if (!numberEquals(timeStr!!.value, 0) && !dayList.some(fun(d: DayItem): Boolean {
                return numberEquals(d.day, timeStr.value)
            })) {
                timeStr.value = 0
            }
            // Logged out: clearing shownToken makes the next login count as new. The popup is
            // closed, the lists are emptied, and nothing is loaded.
            if (token == "") {
                shownToken!!.value = ""
                showPaymentPopup!!.value = false
                tabStateList!!.value = freshTabStates(tabs!!.value as UTSArray<tabsType>)
                return null
            }
            val index = activeIndex!!.value as Number
            // A token other than the last one shown means a new or different login. Every tab is
            // reset before loading, so lists from the earlier login are not kept.
            if (shownToken!!.value != token) {
                shownToken.value = token
                tabStateList!!.value = freshTabStates(tabs!!.value as UTSArray<tabsType>)
                onRefresh!!(index)
            } else if (!(tabStateList!!.value as UTSArray<TabState>)[index].isLoaded) {
                onRefresh!!(index)
            } else {
                (checkExpiredPendingOrders!!() as UTSPromise<Unit>).then(fun(_: Unit) {
                    onRefresh!!(activeIndex.value)
                })
            }
            return null
        }

        /**
         * Pays the order in the payment popup with the chosen way (GenPagesOrderOrderExternalSyntheticLambda24,
         * ConfirmPaymentAction.kt): the wallet answers at once; alipay and wxpay go to the billing
         * service with the server's parameters. A second tap while paying does nothing.
         */
        fun confirmPaymentHandler(paymentOrderId: Ref<*>, selectedPayment: Ref<*>, isPaying: Ref<*>, closePaymentPopup: () -> Unit, onRefresh: (index: Number) -> Unit, activeIndex: Ref<*>): UTSPromise<Unit> {
            // The ref is cast here so that the guard below can read and set it as a Boolean.
            val paying = isPaying as Ref<Boolean>
            return wrapUTSPromise(suspend w@{
                // A second call while the first is still running returns at once. The flag is set
                // before any suspension, so two quick taps cannot both pass.
                if (paying.value) {
                    return@w
                }
                paying.value = true
                try {
                    // ConfirmPaymentAction is built with one callback per provider and invoked at
                    // once by the trailing (). The alipay callback receives an order string as is;
                    // the wechat callback receives parameters that are serialized to JSON, and
                    // null becomes "".
                    ConfirmPaymentAction(paymentOrderId as Ref<Number>, selectedPayment as Ref<String>, fun(orderStr: String) {
                        requestOrderPayment("alipay", orderStr, closePaymentPopup, onRefresh, activeIndex as Ref<Number>)
                    }, fun(payParams: wechatType) {
                        requestOrderPayment("wxpay", JSON.stringify(payParams) ?: "", closePaymentPopup, onRefresh, activeIndex as Ref<Number>)
                    }, closePaymentPopup, onRefresh, activeIndex as Ref<Number>)()
                } finally {
                    // The finally block clears the flag even when the action throws, so the button
                    // is enabled again.
                    paying.value = false
                }
            })
        }

        /** Hands the server's payment parameters to the billing service and reports its answer. */
        fun requestOrderPayment(provider: String, orderInfo: String, closePaymentPopup: () -> Unit, onRefresh: (index: Number) -> Unit, activeIndex: Ref<Number>) {
            // The onRefresh given by setup resets every tab's state before reloading, so a paid
            // order leaves all lists.
            requestPayment(RequestPaymentOptions(provider = provider, orderInfo = orderInfo, success = fun(_: RequestPaymentSuccess) {
                showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                closePaymentPopup()
                onRefresh(activeIndex.value)
            }, fail = fun(err: IRequestPaymentFail) {
                console.error("订单支付未完成", err)
                // An error message containing "cancel" is reported as a user cancel. Any other
                // failure tells the user the order is still pending.
                showToast(ShowToastOptions(title = if (err.errMsg.includes("cancel")) "您取消了支付" else "支付未完成，订单仍待支付", icon = "none"))
            }))
        }

        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesOrderOrder) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesOrderOrder
            val _cache = __ins.renderCache
            val isLoggedIn = ref(false)
            val shownToken = ref("")
            // The value 999 means every status. Values 0–4 match the order statusCode, where 0
            // shows the pay button and 4 is the cancelled status that markOrderCanceledLocally
            // sets.
            val tabs = ref(_uA(tabsType(label = "全部", value = 999), tabsType(label = "待支付", value = 0), tabsType(label = "待接单", value = 1), tabsType(label = "配送中", value = 2), tabsType(label = "已完成", value = 3), tabsType(label = "已取消", value = 4)))
            val activeIndex = ref<Number>(0)
            // Built from the same tabs array so that the indexes line up.
            val tabStateList = ref(freshTabStates(tabs.value))
            // 0 shows every day; otherwise the midnight timestamp of the chosen day
            val timeStr = ref<Number>(0)
            val days = ref(lastDays())
            val showPaymentPopup = ref(false)
            val paymentOrderId = ref<Number>(0)
            val paymentAmount = ref<Number>(0)
            // null hides the balance line in the popup until a balance has been fetched.
            val walletBalance = ref<Number?>(null)
            // The wallet balance is the default way, and openPayment sets it again each time the
            // popup opens.
            val selectedPayment = ref("balance")
            val isPaying = ref(false)
            // These ids are what selectedPayment holds and what renderPayMethods compares against.
            val paymentMethods = _uA(PaymentMethod(id = "balance", name = "余额支付", desc = "", icon = "wallet"), PaymentMethod(id = "alipay", name = "支付宝", desc = "", icon = "zhifubao"), PaymentMethod(id = "wechat_v2", name = "微信支付", desc = "", icon = "weixin-fill"))
            // These are plain, non-reactive holders shared by reference with the helper functions.
            // Changing them never re-renders the page.
            val isCheckingExpiredOrders = BooleanRef()
            // This holds the ids of orders whose cancellation is in progress. It is wrapped in
            // ObjectRef so that helpers can swap in a new array that everyone then sees.
            val cancelingExpiredOrderIds = ObjectRef<UTSArray<Number>>().also { it.element = UTSArray() }
            val canceledExpiredOrderIds = ObjectRef<UTSArray<Number>>().also { it.element = UTSArray() }
            // Blocks a second page request while one is loading.
            val isLoadingMore = BooleanRef()

            // Second-based timestamps become milliseconds; a missing one is 0.
            fun normalizeTimestampMs(orderTime: Number?): Number {
                // A missing, zero or negative time maps to 0, which formatTime shows as "--".
                if (orderTime == null || orderTime <= 0) {
                    return 0
                }
                // Values below 1e11 are taken as seconds: 1,700,000,000 becomes 1,700,000,000,000
                // ms. As milliseconds, 1e11 would fall in 1973, so real millisecond values are
                // always above it.
                return if (orderTime < 100000000000L) orderTime * 1000 else orderTime
            }
            // "yyyy-MM-dd HH:mm" in the phone's time zone, or "--" without a time.
            fun formatTime(time: Number): String {
                val ms = normalizeTimestampMs(time)
                if (numberEquals(ms, 0)) {
                    return "--"
                }
                val d = Date(ms)
                val pad = fun(n: Number): String {
                    return ("0" + n.toString(10)).slice(-2)
                }
                // getMonth is zero-based, hence the +1. Each part is padded to two digits.
                return d.getFullYear().toString(10) + "-" + pad(d.getMonth() + 1) + "-" + pad(d.getDate()) + " " + pad(d.getHours()) + ":" + pad(d.getMinutes())
            }
            // The order is shown cancelled where every status is listed and leaves the other
            // tabs; the cancelled tab loads again when next shown.
            fun markOrderCanceledLocally(orderId: Number) {
                // The forEach index i also indexes tabs, which relies on the two arrays having the
                // same order.
                tabStateList.value.forEach(fun(ts: TabState, i: Number) {
                    val tabValue = tabs.value[i].value
                    val idx = ts.orderList.findIndex(fun(o: Order): Boolean {
                        return numberEquals(o.id, orderId)
                    })
                    if (idx >= 0) {
                        // In the every-status tab the order is updated in place, so it stays
                        // visible as cancelled.
                        if (numberEquals(tabValue, 999)) {
                            ts.orderList[idx].statusCode = 4
                            ts.orderList[idx].status = "已取消"
                        } else {
                            // In any other tab the order is removed and the tab's total is reduced
                            // by one, which keeps the tab's count in step without a reload.
                            ts.orderList = ts.orderList.filter(fun(o: Order): Boolean {
                                return !numberEquals(o.id, orderId)
                            })
                            ts.total = ts.total - 1
                        }
                    }
                    // The cancelled tab is marked stale whether or not it held the order, so
                    // switchTab reloads it and the newly cancelled order appears there.
                    if (numberEquals(tabValue, 4)) {
                        ts.isLoaded = false
                    }
                })
            }
            fun removeCancelingOrderId(orderId: Number) {
                // Assigning a new filtered array, rather than mutating the old one, makes the
                // change visible to every holder of the ObjectRef.
                cancelingExpiredOrderIds.element = cancelingExpiredOrderIds.element.filter(fun(id: Number): Boolean {
                    return !numberEquals(id, orderId)
                })
            }
            // This wraps the suspend helper in a promise so that checkExpiredPendingOrders can
            // call it per order. The helper gets both id lists and the two local callbacks that
            // update the lists.
            val cancelExpired = fun(orderId: Number): UTSPromise<Boolean> {
                return wrapUTSPromise(suspend {
                    cancelExpiredPendingOrder(orderId, cancelingExpiredOrderIds, canceledExpiredOrderIds, ::markOrderCanceledLocally, ::removeCancelingOrderId)
                })
            }
            val checkExpired = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    checkExpiredPendingOrders(isLoggedIn, isCheckingExpiredOrders, tabStateList, pendingPaymentTimeoutMs, cancelingExpiredOrderIds, canceledExpiredOrderIds, cancelExpired)
                })
            }
            // isRefresh true loads from the first page, and false appends the next page. The
            // action also gets the expiry check and the two time helpers for shaping orders.
            val getMyOrder = fun(index: Number, isRefresh: Boolean): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    GetMyOrderAction(isLoggedIn, tabStateList, index, isRefresh, tabs, timeStr, checkExpired, ::formatTime, ::normalizeTimestampMs)()
                })
            }
            // Reloads a tab from its first page.
            fun onRefresh(index: Number) {
                // Setting isRefreshing before the load shows the "refreshing" line in the render
                // function.
                tabStateList.value[index].isRefreshing = true
                getMyOrder(index, true)
            }
            // The next page of the shown tab, when there is one and none is loading.
            val loadMore = fun() {
                val ts = tabStateList.value[activeIndex.value]
                // Returns when the tab has no more pages or a request is already running, since
                // onReachBottom can fire repeatedly.
                if (!ts.hasMore || isLoadingMore.element) {
                    return
                }
                isLoadingMore.element = true
                // finally clears the flag after both success and failure, so paging can be
                // retried.
                getMyOrder(activeIndex.value, false).finally(fun() {
                    isLoadingMore.element = false
                })
            }
            val switchTab = fun(index: Number) {
                activeIndex.value = index
                // An already loaded tab shows its cached list without a request.
                if (!tabStateList.value[index].isLoaded) {
                    onRefresh(index)
                }
            }
            // Limits every tab to one day (0: every day); the shown tab reloads, the others when
            // next shown.
            val selectDay = fun(day: Number) {
                // Choosing the day that is already active triggers no reload.
                if (numberEquals(timeStr.value, day)) {
                    return
                }
                timeStr.value = day
                // The day filter applies to every tab, so all of them become stale. Only the shown
                // tab reloads now.
                tabStateList.value.forEach(fun(ts: TabState) {
                    ts.isLoaded = false
                })
                onRefresh(activeIndex.value)
            }
            val openDetail = fun(order: Order) {
                navigateTo(NavigateToOptions(url = "/pages/order_detail/order_detail?orderId=" + order.id.toString(10)))
            }
            val goLogin = fun() {
                navigateTo(NavigateToOptions(url = "/pages/login/login"))
            }
            // Opens the payment popup for a pending order, with the wallet balance.
            val openPayment = fun(order: Order) {
                // The popup opens at once. The old balance is cleared and the default way is
                // reset, so nothing left from a previous order shows.
                paymentOrderId.value = order.id
                paymentAmount.value = order.totalPrice
                selectedPayment.value = "balance"
                walletBalance.value = null
                showPaymentPopup.value = true
                getWallentAmount().then(fun(res: CustomResponse) {
                    // The balance is shown only for a 200 reply with numeric data. Otherwise it
                    // stays null and the balance line stays hidden.
                    if (numberEquals(res.code, 200) && res.data is Number) {
                        walletBalance.value = res.data as Number
                    }
                })
            }
            fun closePaymentPopup() {
                showPaymentPopup.value = false
            }
            // A paid order leaves every tab's list (the other tabs reload when next shown).
            val confirmPayment = GenPagesOrderOrderExternalSyntheticLambda24(paymentOrderId, selectedPayment, isPaying, ::closePaymentPopup, fun(index: Number) {
                tabStateList.value = freshTabStates(tabs.value)
                onRefresh(index)
            }, activeIndex)
            // The refs are widened to Ref<Any?> because GenPagesOrderOrderLambda8 takes untyped
            // refs. The adapter casts the index back to Number.
            val onTabShow = GenPagesOrderOrderLambda8(anyRef(isLoggedIn), anyRef(tabs), anyRef(tabStateList), checkExpired, anyRef(activeIndex), anyRef(days), anyRef(timeStr), anyRef(showPaymentPopup), fun(index: Any?): Any? {
                onRefresh(index as Number)
                return null
            }, anyRef(shownToken))
            // Runs on every show, including returns from the detail, login and payment screens.
            onShow(fun() {
                onTabShow()
            })
            // A reload starts only when logged in. The system indicator is stopped at once, while
            // the in-page "refreshing" line covers the load.
            onPullDownRefresh(fun() {
                if (isLoggedIn.value) {
                    onRefresh(activeIndex.value)
                }
                stopPullDownRefresh()
            })
            // loadMore guards itself, so repeated bottom events are harmless.
            onReachBottom(fun() {
                loadMore()
            })
            // The render function re-runs when a ref it reads changes. cur is looked up on each
            // render, so it always follows the active tab.
            return fun(): Any? {
                val cur = tabStateList.value[activeIndex.value]
                return _cE("view", _uM("class" to "order-page"), _uA(
                    if (!unref(isLoggedIn)) {
                        _cE("view", _uM("key" to 0, "class" to "login-tip"), _uA(
                            _cE("text", _uM("class" to "login-text"), "登录后查看您的订单"),
                            _cE("button", _uM("class" to "login-btn", "onClick" to goLogin), "去登录")
                        ))
                    } else {
                        _cE(Fragment, _uM("key" to 1), _uA(
                            _cE("view", _uM("class" to "tabs"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(tabs), fun(tab, index, __index, _cached): Any {
                                    // The tab's status value is unique, so it serves as the key. A
                                    // tab is highlighted when its index equals activeIndex.
                                    return _cE("view", _uM("key" to tab.value, "class" to _nC(_uA("tab-item", _uM("tab-active" to numberEquals(unref(activeIndex), index)))), "onClick" to fun() {
                                        switchTab(index)
                                    }), _uA(
                                        _cE("text", _uM("class" to "tab-text"), tab.label)
                                    ))
                                }), 128)
                            )),
                            _cE("view", _uM("class" to "days"), _uA(
                                _cE("text", _uM("class" to _nC(_uA("day-item", _uM("day-active" to numberEquals(unref(timeStr), 0)))), "onClick" to fun() {
                                    // 0 clears the day filter.
                                    selectDay(0)
                                }), "全部日期"),
                                _cE(Fragment, null, RenderHelpers.renderList(unref(days), fun(day, index, __index, _cached): Any {
                                    // The formatted date is unique within the seven days, so it
                                    // keys each item. The midnight timestamp is what gets
                                    // selected.
                                    return _cE("text", _uM("key" to day.fullDate, "class" to _nC(_uA("day-item", _uM("day-active" to numberEquals(unref(timeStr), day.day)))), "onClick" to fun() {
                                        selectDay(day.day)
                                    }), day.type)
                                }), 128)
                            )),
                            if (cur.isRefreshing) {
                                _cE("text", _uM("key" to 0, "class" to "refreshing"), "刷新中...")
                            } else {
                                _cC("v-if", true)
                            },
                            _cE(Fragment, null, RenderHelpers.renderList(cur.orderList, fun(order, index, __index, _cached): Any {
                                // Tapping anywhere on a card opens the order's detail page.
                                return _cE("view", _uM("key" to order.id, "class" to "order-card", "onClick" to fun() {
                                    openDetail(order)
                                }), _uA(
                                    _cE("view", _uM("class" to "card-head"), _uA(
                                        _cE("text", _uM("class" to "order-type"), order.type),
                                        _cE("text", _uM("class" to _nC(_uA("order-status", "status-" + order.statusCode.toString(10)))), "订单" + order.status)
                                    )),
                                    _cE("text", _uM("class" to "order-time"), "下单时间：" + order.time),
                                    _cE("view", _uM("class" to "addr-row"), _uA(
                                        _cE("text", _uM("class" to "addr-tag pick"), "取"),
                                        _cE("text", _uM("class" to "addr-name"), order.pickName),
                                        _cE("text", _uM("class" to "addr-info"), order.pickId)
                                    )),
                                    _cE("view", _uM("class" to "addr-row"), _uA(
                                        _cE("text", _uM("class" to "addr-tag drop"), "送"),
                                        _cE("text", _uM("class" to "addr-name"), order.dropName),
                                        _cE("text", _uM("class" to "addr-info"), order.dropId)
                                    )),
                                    _cE("view", _uM("class" to "card-foot"), _uA(
                                        _cE("text", _uM("class" to "order-price"), "¥" + order.totalPrice.toFixed(2)),
                                        if (numberEquals(order.statusCode, 0)) {
                                            // Only pending orders (statusCode 0) get a pay button.
                                            // The "stop" modifier keeps the tap from also reaching
                                            // the card and opening the detail page.
                                            _cE("button", _uM("key" to 0, "class" to "pay-btn", "onClick" to withModifiers(fun() {
                                                openPayment(order)
                                            }, _uA("stop"))), "去支付")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                ))
                            }), 128),
                            if (cur.isError) {
                                // The footer checks in this order: an error offers a retry, a
                                // loaded empty tab says there are no orders, and a non-empty list
                                // says whether more pages remain. Before the first load, nothing
                                // is shown.
                                _cE("text", _uM("key" to 0, "class" to "load-error", "onClick" to fun() {
                                    onRefresh(activeIndex.value)
                                }), "加载失败，点击重试")
                            } else if (cur.isLoaded && numberEquals(cur.orderList.length, 0)) {
                                _cE("text", _uM("key" to 1, "class" to "empty"), "暂无订单")
                            } else if (cur.orderList.length > 0) {
                                _cE("text", _uM("key" to 2, "class" to "load-more"), if (cur.hasMore) "上拉加载更多" else "没有更多了")
                            } else {
                                _cC("v-if", true)
                            }
                        ), 64)
                    },
                    if (unref(showPaymentPopup)) {
                        // The popup comes last in the page, so it is drawn over the tabs and the
                        // list.
                        _cE("view", _uM("key" to 2, "class" to "pay-mask"), _uA(
                            _cE("view", _uM("class" to "pay-popup"), _uA(
                                _cE("text", _uM("class" to "pay-title"), "支付订单"),
                                _cE("text", _uM("class" to "pay-amount"), "¥" + unref(paymentAmount).toFixed(2)),
                                renderPayMethods(paymentMethods, selectedPayment, walletBalance),
                                _cE("button", _uM("class" to "pay-confirm", "disabled" to unref(isPaying), "onClick" to confirmPayment), "确认支付"),
                                _cE("text", _uM("class" to "pay-cancel", "onClick" to ::closePaymentPopup), "取消")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /** The payment methods of the payment popup, which the order detail page shows too. */
        internal fun renderPayMethods(paymentMethods: UTSArray<PaymentMethod>, selectedPayment: Ref<String>, walletBalance: Ref<Number?>): Any {
            return _cE(Fragment, null, RenderHelpers.renderList(paymentMethods, fun(method, index, __index, _cached): Any {
                // The row is highlighted when its id equals selectedPayment, and a tap selects it.
                // The selection stays local until the payment is confirmed.
                return _cE("view", _uM("key" to method.id, "class" to _nC(_uA("pay-method", _uM("pay-method-active" to (unref(selectedPayment) == method.id)))), "onClick" to fun() {
                    selectedPayment.value = method.id
                }), _uA(
                    _cE("text", _uM("class" to "pay-method-name"), method.name),
                    if (method.id == "balance" && unref(walletBalance) != null) {
                        _cE("text", _uM("key" to 0, "class" to "pay-balance"), "可用余额¥" + unref(walletBalance)!!.toFixed(2))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }), 128)
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The getter builds a new map on each read. The page reads it through the lazy
                // styles below, which normalizes it only once.
                return _uM("order-page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#F4F5F7")), "login-tip" to _pS(_uM("alignItems" to "center", "paddingTop" to "200rpx")), "login-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "login-btn" to _pS(_uM("marginTop" to "30rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF")), "tabs" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "alignItems" to "center", "justifyContent" to "center")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-active" to _pS(_uM("borderBottomWidth" to "4rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#2CA1E7")), "days" to _pS(_uM("flexDirection" to "row", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "day-item" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginLeft" to "20rpx")), "day-active" to _pS(_uM("color" to "#2CA1E7", "fontWeight" to "bold")), "refreshing" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "center")), "order-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "marginTop" to "20rpx", "marginLeft" to "24rpx", "marginRight" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx")), "card-head" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between")), "order-type" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "order-status" to _pS(_uM("fontSize" to "26rpx", "color" to "#FF893F")), "order-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "12rpx")), "addr-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "16rpx")), "addr-tag" to _pS(_uM("fontSize" to "22rpx", "color" to "#FFFFFF", "backgroundColor" to "#2CA1E7", "paddingLeft" to "8rpx", "paddingRight" to "8rpx", "marginRight" to "12rpx")), "drop" to _pS(_uM("backgroundColor" to "#FF893F")), "addr-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "addr-info" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "12rpx")), "card-foot" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to "16rpx")), "order-price" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "pay-btn" to _pS(_uM("fontSize" to "26rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF")), "load-error" to _pS(_uM("fontSize" to "26rpx", "color" to "#F44336", "textAlign" to "center", "paddingTop" to "30rpx")), "empty" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "paddingTop" to "120rpx")), "load-more" to _pS(_uM("fontSize" to "24rpx", "color" to "#BBBBBB", "textAlign" to "center", "paddingTop" to "30rpx", "paddingBottom" to "30rpx")), "pay-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "pay-popup" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "pay-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "textAlign" to "center")), "pay-amount" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "textAlign" to "center", "marginTop" to "20rpx")), "pay-method" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "pay-method-active" to _pS(_uM("backgroundColor" to "#EAF5FA")), "pay-method-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "pay-balance" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "pay-confirm" to _pS(_uM("marginTop" to "30rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF")), "pay-cancel" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "20rpx")))
            }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // The page declares no props, emits, injections or child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
