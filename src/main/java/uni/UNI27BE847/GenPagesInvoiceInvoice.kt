package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** Adds or removes one order id; a new array is assigned so the selection change is seen. */
internal fun gen_toggleSelect_fn(selectedIds: Ref<UTSArray<Number>>, id: Number) {
    if (selectedIds.value.includes(id)) {
        selectedIds.value = selectedIds.value.filter(fun(x: Number): Boolean {
            return !numberEquals(x, id)
        })
    } else {
        selectedIds.value = selectedIds.value.concat(_uA(id))
    }
}

/** With every listed order selected it clears the selection, otherwise it selects every listed order. */
internal fun gen_toggleSelectAll_fn(isAllSelected: ComputedRef<Boolean?>, selectedIds: Ref<UTSArray<Number>>, orderList: Ref<UTSArray<InvoiceOrderItem>>) {
    if (isAllSelected.value == true) {
        selectedIds.value = UTSArray<Number>()
    } else {
        selectedIds.value = orderList.value.map(fun(o: InvoiceOrderItem): Number {
            return o.id
        })
    }
}

open class GenPagesInvoiceInvoice : io.dcloud.uniapp.framework.Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (__props: GenPagesInvoiceInvoice) -> Any? = fun(__props: GenPagesInvoiceInvoice): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesInvoiceInvoice
            val _cache = __ins.renderCache
            // 0: 可开票订单, 1: 开票记录
            val currentTab = ref<Number>(0)
            val isRefreshing = ref(false)
            // 可开票订单
            val orderList = ref<UTSArray<InvoiceOrderItem>>(_uA())
            val selectedIds = ref<UTSArray<Number>>(_uA())
            val page = ref<Number>(1)
            val pageSize: Number = 10
            val isLoading = ref(false)
            val noMore = ref(false)
            val selectedCount = computed(fun(): Number {
                return selectedIds.value.length
            })
            val isAllSelected = computed(fun(): Boolean? {
                return orderList.value.length > 0 && numberEquals(selectedIds.value.length, orderList.value.length)
            })
            val isSelected = IsSelectedFn(selectedIds)
            val toggleSelect = ToggleSelect(selectedIds)
            val toggleSelectAll = ToggleSelectAll(isAllSelected, selectedIds, orderList)
            val fetchOrderList = FetchOrderListFunction(isLoading, page, pageSize, orderList, selectedIds, noMore, isRefreshing)::invoke
            // 开票记录 (historyStatus null: 全部)
            val historyStatus = ref<Number?>(null)
            val historyPage = ref<Number>(1)
            val historyPageSize: Number = 10
            val historyList = ref<UTSArray<InvoiceHistoryItem>>(_uA())
            val historyNoMore = ref(false)
            val isHistoryLoading = ref(false)
            val formatInvoiceAmount = FormatInvoiceAmountFunction::invoke
            val getStatusText = StatusTextFn::invoke
            val fetchHistoryList = FetchHistoryListFunction(isHistoryLoading, historyStatus, historyPage, historyPageSize, historyList, historyNoMore, isRefreshing, formatInvoiceAmount, getStatusText)::invoke
            val selectHistoryStatus = SelectHistoryStatusFn(historyStatus, historyPage, historyNoMore, fetchHistoryList)
            // 抬头与申请
            val userTitles = ref<UTSArray<InvoiceTitleSimple>>(_uA())
            val selectedTitleId = ref<Number?>(0)
            val loadTitlesList = LoadTitlesListFn(userTitles, selectedTitleId, HasTitleIdFn::invoke)
            val showTitleSelector = ref(false)
            val showApplyPopup = ref(false)
            val invoiceRemark = ref("")
            val isSubmitting = ref(false)
            val selectedTitle = computed(fun(): InvoiceTitleSimple? {
                return userTitles.value.find(fun(t: InvoiceTitleSimple): Boolean {
                    return numberEquals(t.id, selectedTitleId.value)
                })
            })
            val onApply = fun() {
                wrapUTSPromise(suspend {
                    applyInvoiceFlow(selectedCount, loadTitlesList, showTitleSelector, showApplyPopup)
                })
            }
            val onSubmit = fun() {
                wrapUTSPromise(suspend {
                    submitApplyInvoice(selectedTitleId, selectedIds, isSubmitting, isAllSelected, showApplyPopup, invoiceRemark, page, fetchOrderList, currentTab, historyStatus, historyPage, fetchHistoryList)
                })
            }
            val chooseTitle = fun(id: Number) {
                selectedTitleId.value = id
                showTitleSelector.value = false
            }
            val goTitleManage = fun() {
                showApplyPopup.value = false
                navigateTo(NavigateToOptions(url = "/pages/invoice/title_manage"))
            }
            // 发票详情
            val showDetailPopup = ref(false)
            val isDetailLoading = ref(false)
            val detailRequestId = ref<Number>(0)
            val detailErrorText = ref("")
            val hasInvoiceDetail = ref(false)
            val invoiceDetail = ref<InvoiceDetailItem?>(null)
            val openInvoiceDetail = OpenInvoiceDetailFn(isDetailLoading, detailRequestId, showDetailPopup, detailErrorText, hasInvoiceDetail, invoiceDetail, formatInvoiceAmount, getStatusText)::invoke
            val retryInvoiceDetail = RetryInvoiceDetailFn(detailRequestId, openInvoiceDetail)
            val closeInvoiceDetail = CloseInvoiceDetailFunction(showDetailPopup)
            val openInvoiceFile = OpenInvoiceFileFn(CopyInvoiceUrlFunction::invoke)
            val switchTab = fun(tab: Number) {
                if (numberEquals(currentTab.value, tab)) {
                    return
                }
                currentTab.value = tab
                if (numberEquals(tab, 1) && numberEquals(historyList.value.length, 0)) {
                    fetchHistoryList(true)
                }
            }
            // Both lists load again on every show, so orders invoiced elsewhere drop out of the list.
            onShow(fun() {
                fetchOrderList(true)
                if (numberEquals(currentTab.value, 1)) {
                    fetchHistoryList(true)
                }
            })
            onPullDownRefresh(fun() {
                isRefreshing.value = true
                (if (numberEquals(currentTab.value, 0)) fetchOrderList(true) else fetchHistoryList(true)).finally(fun() {
                    stopPullDownRefresh()
                })
            })
            onReachBottom(fun() {
                if (numberEquals(currentTab.value, 0)) fetchOrderList(false) else fetchHistoryList(false)
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "tabs"), _uA(
                        _cE("view", _uM("class" to "tab-item", "onClick" to fun() { switchTab(0) }), _uA(
                            _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(unref(currentTab), 0))))), "可开票订单", 2)
                        ), 8, _uA("onClick")),
                        _cE("view", _uM("class" to "tab-item", "onClick" to fun() { switchTab(1) }), _uA(
                            _cE("text", _uM("class" to _nC(_uA("tab-text", _uM("tab-text-active" to numberEquals(unref(currentTab), 1))))), "开票记录", 2)
                        ), 8, _uA("onClick"))
                    )),
                    if (numberEquals(unref(currentTab), 0)) {
                        _cE("view", _uM("key" to 0, "class" to "list-box"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(orderList), fun(item: InvoiceOrderItem, index: Number, __index: Number, _cached: Any?): Any {
                                return _cE("view", _uM("key" to item.id, "class" to _nC(_uA("order-card", _uM("order-selected" to isSelected(item.id)))), "onClick" to fun() { toggleSelect(item.id) }), _uA(
                                    _cE("text", _uM("class" to "check-text"), if (isSelected(item.id)) "已选" else "未选"),
                                    _cE("text", _uM("class" to "order-no"), _tD(item.orderNo), 1),
                                    _cE("text", _uM("class" to "order-info"), _tD(item.cityName + " · " + item.goodsType + " · " + gen_formatDistance_fn(item.distance)), 1),
                                    _cE("text", _uM("class" to "order-info"), _tD("完成时间 " + gen_formatTimestamp_fn(item.completeTime)), 1),
                                    _cE("text", _uM("class" to "order-amount"), _tD("¥" + formatInvoiceAmount(item.actualPay)), 1)
                                ), 10, _uA("onClick"))
                            }), 128),
                            if (numberEquals(unref(orderList).length, 0) && !unref(isLoading)) {
                                _cE("view", _uM("key" to 0, "class" to "empty-wrap"), _uA(
                                    _cE("image", _uM("class" to "empty-img", "src" to "https://static.example/frontend/2026/08/05/7e126b6f-2a93-478d-86bc-db6c9d84d09c.png", "mode" to "widthFix")),
                                    _cE("text", _uM("class" to "empty-text"), "暂无可开票订单")
                                ))
                            } else if (unref(noMore)) {
                                _cE("text", _uM("key" to 1, "class" to "more-text"), "没有更多了")
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "bottom-bar"), _uA(
                                _cE("view", _uM("class" to "select-all", "onClick" to toggleSelectAll), _uA(
                                    _cE("text", _uM("class" to "select-all-text"), if (unref(isAllSelected) == true) "取消全选" else "全选")
                                )),
                                _cE("text", _uM("class" to "selected-count"), _tD("已选 " + unref(selectedCount) + " 单"), 1),
                                _cE("view", _uM("class" to "apply-btn", "onClick" to onApply), _uA(
                                    _cE("text", _uM("class" to "apply-btn-text"), "申请开票")
                                ))
                            ))
                        ))
                    } else {
                        _cE("view", _uM("key" to 1, "class" to "list-box"), _uA(
                            _cE("view", _uM("class" to "status-row"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(_uA<Number>(-1, 0, 1, 2), fun(status: Number, index: Number, __index: Number, _cached: Any?): Any {
                                    val active = if (status < 0) unref(historyStatus) == null else numberEquals(unref(historyStatus), status)
                                    return _cE("view", _uM("key" to status, "class" to _nC(_uA("status-chip", _uM("status-chip-active" to active))), "onClick" to fun() { selectHistoryStatus(status) }), _uA(
                                        _cE("text", _uM("class" to "status-chip-text"), if (status < 0) "全部" else getStatusText(status))
                                    ), 10, _uA("onClick"))
                                }), 128)
                            )),
                            _cE(Fragment, null, RenderHelpers.renderList(unref(historyList), fun(item: InvoiceHistoryItem, index: Number, __index: Number, _cached: Any?): Any {
                                return _cE("view", _uM("key" to item.id, "class" to "history-card", "onClick" to fun() { openInvoiceDetail(item.id) }), _uA(
                                    _cE("text", _uM("class" to "history-title"), _tD(item.titleName), 1),
                                    _cE("text", _uM("class" to _nC(_uA("status-badge", StatusBadgeClassFn(item.status)))), _tD("状态：" + item.statusText), 3),
                                    _cE("text", _uM("class" to "order-info"), _tD("¥" + item.totalAmountStr + " · " + item.orderCount + "个订单"), 1),
                                    _cE("text", _uM("class" to "order-info"), _tD("申请时间 " + gen_formatTimestamp_fn(item.applyTime)), 1)
                                ), 8, _uA("onClick"))
                            }), 128),
                            if (numberEquals(unref(historyList).length, 0) && !unref(isHistoryLoading)) {
                                _cE("view", _uM("key" to 0, "class" to "empty-wrap"), _uA(
                                    _cE("image", _uM("class" to "empty-img", "src" to "https://static.example/frontend/2026/08/05/7e126b6f-2a93-478d-86bc-db6c9d84d09c.png", "mode" to "widthFix")),
                                    _cE("text", _uM("class" to "empty-text"), "暂无发票")
                                ))
                            } else if (unref(historyNoMore)) {
                                _cE("text", _uM("key" to 1, "class" to "more-text"), "没有更多了")
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    },
                    if (unref(showApplyPopup)) {
                        _cE("view", _uM("key" to 2, "class" to "popup"), _uA(
                            _cE("text", _uM("class" to "popup-title"), "确认开票信息"),
                            _cE("text", _uM("class" to "popup-line"), _tD("开票订单：" + unref(selectedCount) + " 单"), 1),
                            _cE("view", _uM("class" to "popup-row"), _uA(
                                _cE("text", _uM("class" to "popup-line"), _tD("发票抬头：" + (unref(selectedTitle)?.titleName ?: "未选择")), 1),
                                _cE("text", _uM("class" to "link-text", "onClick" to fun() { showTitleSelector.value = !showTitleSelector.value }), "更换抬头", 8, _uA("onClick"))
                            )),
                            if (unref(showTitleSelector)) {
                                _cE("view", _uM("key" to 0, "class" to "title-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(userTitles), fun(t: InvoiceTitleSimple, index: Number, __index: Number, _cached: Any?): Any {
                                        return _cE("view", _uM("key" to t.id, "class" to _nC(_uA("title-item", _uM("title-item-active" to numberEquals(t.id, unref(selectedTitleId))))), "onClick" to fun() { chooseTitle(t.id) }), _uA(
                                            _cE("text", _uM("class" to "title-name"), _tD(t.titleName), 1),
                                            _cE("text", _uM("class" to "title-tax"), _tD(if (t.taxNo != "") t.taxNo else "个人"), 1)
                                        ), 10, _uA("onClick"))
                                    }), 128),
                                    _cE("text", _uM("class" to "link-text", "onClick" to goTitleManage), "管理发票抬头")
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "popup-actions"), _uA(
                                _cE("view", _uM("class" to "cancel-btn", "onClick" to fun() { showApplyPopup.value = false }), _uA(
                                    _cE("text", _uM("class" to "cancel-btn-text"), "取消")
                                ), 8, _uA("onClick")),
                                _cE("view", _uM("class" to "apply-btn", "onClick" to onSubmit), _uA(
                                    _cE("text", _uM("class" to "apply-btn-text"), if (unref(isSubmitting)) "提交中..." else "提交申请")
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(showDetailPopup)) {
                        _cE("view", _uM("key" to 3, "class" to "popup"), _uA(
                            _cE("text", _uM("class" to "popup-title"), "发票详情"),
                            if (unref(isDetailLoading)) {
                                _cE("text", _uM("key" to 0, "class" to "popup-line"), "加载中...")
                            } else if (unref(detailErrorText) != "") {
                                _cE("view", _uM("key" to 1, "class" to "popup-row"), _uA(
                                    _cE("text", _uM("class" to "popup-line"), _tD(unref(detailErrorText)), 1),
                                    _cE("text", _uM("class" to "link-text", "onClick" to retryInvoiceDetail), "重试")
                                ))
                            } else if (unref(hasInvoiceDetail)) {
                                val d = unref(invoiceDetail)!!
                                _cE("view", _uM("key" to 2), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("popup-line", StatusTextClassFn(d.status)))), _tD("状态：" + d.statusText), 3),
                                    _cE("text", _uM("class" to "popup-line"), _tD("金额：¥" + d.totalAmountStr + "（" + d.orderCount + "个订单）"), 1),
                                    _cE("text", _uM("class" to "popup-line"), _tD("申请时间：" + gen_formatTimestamp_fn(d.applyTime)), 1),
                                    if (d.invoiceNo != "") {
                                        _cE("view", _uM("key" to 0), _uA(
                                            _cE("text", _uM("class" to "popup-line"), _tD("开票时间：" + gen_formatTimestamp_fn(d.invoiceTime)), 1),
                                            _cE("view", _uM("class" to "popup-row"), _uA(
                                                _cE("text", _uM("class" to "popup-line"), _tD("发票号码：" + d.invoiceNo), 1),
                                                _cE("text", _uM("class" to "link-text", "onClick" to fun() { CopyInvoiceNoFunction(d.invoiceNo) }), "复制号码", 8, _uA("onClick"))
                                            ))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (d.invoiceUrl != "") {
                                        _cE("view", _uM("key" to 1, "class" to "popup-row"), _uA(
                                            _cE("text", _uM("class" to "popup-line"), _tD("发票文件：" + d.invoiceUrl), 1),
                                            _cE("text", _uM("class" to "link-text", "onClick" to fun() { CopyInvoiceUrlFunction(d.invoiceUrl) }), "复制链接", 8, _uA("onClick")),
                                            _cE("text", _uM("class" to "link-text", "onClick" to fun() { openInvoiceFile(d.invoiceUrl) }), "查看发票", 8, _uA("onClick"))
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    if (d.failReason != "") {
                                        _cE("text", _uM("key" to 2, "class" to "popup-line"), _tD("失败原因：" + d.failReason), 1)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE(Fragment, null, RenderHelpers.renderList(d.orders, fun(o: InvoiceDetailOrderItem, index: Number, __index: Number, _cached: Any?): Any {
                                        return _cE("view", _uM("key" to o.orderId, "class" to "popup-row"), _uA(
                                            _cE("text", _uM("class" to "popup-line"), _tD(o.orderNo + "  ¥" + o.amountStr), 1),
                                            _cE("text", _uM("class" to "link-text", "onClick" to fun() { CopyOrderNoFunction(o.orderNo) }), "复制单号", 8, _uA("onClick"))
                                        ))
                                    }), 128)
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "cancel-btn", "onClick" to closeInvoiceDetail), _uA(
                                _cE("text", _uM("class" to "cancel-btn-text"), "关闭")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        fun gen_closeInvoiceDetail_fn(showDetailPopup: Ref<Boolean>) {
            showDetailPopup.value = false
        }
        private fun copyText(value: String?, what: String) {
            if (value == null || value == "") {
                showToast(ShowToastOptions(title = "暂无" + what, icon = "none"))
                return
            }
            setClipboardData(SetClipboardDataOptions(data = value, success = fun(_: SetClipboardDataSuccess) {
                showToast(ShowToastOptions(title = what + "已复制", icon = "success"))
            }))
        }
        fun gen_copyInvoiceNo_fn(value: String) {
            copyText(value, "发票号码")
        }
        fun gen_copyInvoiceUrl_fn(value: String) {
            copyText(value, "发票链接")
        }
        fun gen_copyOrderNo_fn(value: String?) {
            copyText(value, "订单号")
        }
        /** Under 1 km in metres ("800m"), else km with one decimal ("3.2km"). */
        fun gen_formatDistance_fn(km: Number): String {
            if (km < 1) {
                return (km * 1000).toFixed(0) + "m"
            }
            return km.toFixed(1) + "km"
        }
        fun gen_formatInvoiceAmount_fn(amount: Number): String {
            return amount.toFixed(2)
        }
        /** Epoch milliseconds as "yyyy-MM-dd HH:mm" in local time; 0 (not happened yet) as "-". */
        fun gen_formatTimestamp_fn(ts: Number): String {
            if (!(ts > 0)) {
                return "-"
            }
            val date = Date(ts)
            val m = (date.getMonth() + 1).toString(10).padStart(2, "0")
            val d = date.getDate().toString(10).padStart(2, "0")
            val hh = date.getHours().toString(10).padStart(2, "0")
            val mm = date.getMinutes().toString(10).padStart(2, "0")
            return date.getFullYear().toString(10) + "-" + m + "-" + d + " " + hh + ":" + mm
        }
        /**
         * Loads one page of the orders that can be invoiced; refresh starts again at page 1 and
         * drops from the selection the orders that are no longer listed.
         */
        fun gen_fetchOrderList_fn(isLoading: Ref<Boolean>, page: Ref<Number>, pageSize: Number, orderList: Ref<UTSArray<InvoiceOrderItem>>, selectedIds: Ref<UTSArray<Number>>, noMore: Ref<Boolean>, isRefreshing: Ref<Boolean>, refresh: Boolean): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                if (isLoading.value) {
                    isRefreshing.value = false
                    return@w
                }
                val reqPage: Number = if (refresh) 1 else page.value
                if (!refresh && noMore.value) {
                    return@w
                }
                isLoading.value = true
                try {
                    val res = await(getInvoiceOrderList(InvoiceOrderListParams(page = reqPage, size = pageSize)))
                    if (numberEquals(res.code, 200) && res.data is UTSJSONObject) {
                        val data = res.data as UTSJSONObject
                        val raw = data.getArray("records") ?: UTSArray()
                        if (raw.some(FetchOrderListWithTypeFilter1)) {
                            console.warn("可开票订单中有无法识别的记录，已跳过")
                        }
                        val records = UTSArray<InvoiceOrderItem>()
                        for (item in raw.filter(fun(v: Any?): Boolean { return !FetchOrderListWithTypeFilter2(v) })) {
                            val o = JSON.parse<InvoiceOrderItem>(JSON.stringify(item))
                            if (o != null) {
                                records.push(o)
                            }
                        }
                        orderList.value = if (refresh) records else orderList.value.concat(records)
                        if (refresh) {
                            selectedIds.value = selectedIds.value.filter(fun(id: Number): Boolean {
                                return orderList.value.some(fun(o: InvoiceOrderItem): Boolean { return numberEquals(o.id, id) })
                            })
                        }
                        val total = data.getNumber("total") ?: 0
                        if (records.length < pageSize || !(orderList.value.length < total)) {
                            noMore.value = true
                        } else {
                            noMore.value = false
                            page.value = reqPage + 1
                        }
                    } else {
                        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "加载失败", icon = "none"))
                    }
                } catch (e: Throwable) {
                    console.error("获取可开票订单失败", e)
                } finally {
                    isLoading.value = false
                    if (refresh) {
                        isRefreshing.value = false
                    }
                }
            })
        }
        /**
         * Loads one page of invoice applications under the chosen status (null: all); a missing
         * amount text or status text is made from the raw amount and the status code.
         */
        fun gen_fetchHistoryList_fn(isHistoryLoading: Ref<Boolean>, historyStatus: Ref<Number?>, historyPage: Ref<Number>, historyPageSize: Number, historyList: Ref<UTSArray<InvoiceHistoryItem>>, historyNoMore: Ref<Boolean>, isRefreshing: Ref<Boolean>, formatInvoiceAmount: KFunction<String>, getStatusText: KFunction<String>, refresh: Boolean): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                if (isHistoryLoading.value) {
                    isRefreshing.value = false
                    return@w
                }
                if (refresh) {
                    historyPage.value = 1
                    historyNoMore.value = false
                }
                if (historyNoMore.value) {
                    return@w
                }
                isHistoryLoading.value = true
                val status = historyStatus.value
                try {
                    val res = await(getInvoiceHistoryList(InvoiceHistoryQueryParams(status = status, page = historyPage.value, size = historyPageSize)))
                    // A reply for a status the user has already left is dropped.
                    if (!numberEquals(historyStatus.value, status)) {
                        return@w
                    }
                    if (numberEquals(res.code, 200) && res.data is UTSJSONObject) {
                        val data = res.data as UTSJSONObject
                        val raw = data.getArray("records") ?: UTSArray()
                        if (raw.some(FetchHistoryListWithTypeFilter1)) {
                            console.warn("开票记录中有无法识别的记录，已跳过")
                        }
                        val objects = JSON.parse(JSON.stringify(raw.filter(fun(v: Any?): Boolean { return !FetchHistoryListWithTypeFilter2(v) })), FetchHistoryListWithTypeToken()) ?: UTSArray()
                        val records = objects.map(fun(o: UTSJSONObject): InvoiceHistoryItem {
                            val st = o.getNumber("status") ?: 0
                            val amountStr = o.getString("totalAmountStr") ?: formatInvoiceAmount.call(o.getNumber("totalAmount") ?: 0)
                            val statusText = o.getString("statusText") ?: ""
                            return InvoiceHistoryItem(id = o.getNumber("id") ?: 0, userId = o.getNumber("userId") ?: 0, titleId = o.getNumber("titleId") ?: 0, titleName = o.getString("titleName") ?: "", taxNo = o.getString("taxNo") ?: "", titleType = o.getNumber("titleType") ?: 1, totalAmountStr = amountStr, orderCount = o.getNumber("orderCount") ?: 0, status = st, statusText = if (statusText != "") statusText else getStatusText.call(st), invoiceNo = o.getString("invoiceNo") ?: "", invoiceUrl = o.getString("invoiceUrl") ?: "", invoiceTime = o.getNumber("invoiceTime") ?: 0, failReason = o.getString("failReason") ?: "", remark = o.getString("remark") ?: "", applyTime = o.getNumber("applyTime") ?: 0, createTime = o.getNumber("createTime") ?: 0)
                        })
                        historyList.value = if (refresh) records else historyList.value.concat(records)
                        val total = data.getNumber("total") ?: 0
                        if (records.length < historyPageSize || !(historyList.value.length < total)) {
                            historyNoMore.value = true
                        } else {
                            historyPage.value = historyPage.value + 1
                        }
                    } else {
                        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "加载失败", icon = "none"))
                    }
                } catch (e: Throwable) {
                    console.error("获取开票记录失败", e)
                } finally {
                    isHistoryLoading.value = false
                    if (refresh) {
                        isRefreshing.value = false
                    }
                    if (!numberEquals(historyStatus.value, status)) {
                        gen_fetchHistoryList_fn(isHistoryLoading, historyStatus, historyPage, historyPageSize, historyList, historyNoMore, isRefreshing, formatInvoiceAmount, getStatusText, true)
                    }
                }
            })
        }
        fun `setup$lambda$50$gen_hasTitleId_fn`(titles: UTSArray<InvoiceTitleSimple>, id: Number): Boolean {
            return titles.some(fun(t: InvoiceTitleSimple): Boolean {
                return numberEquals(t.id, id)
            })
        }
        fun `setup$lambda$50$gen_isSelected_fn`(selectedIds: Ref<UTSArray<Number>>, id: Number): Boolean {
            return selectedIds.value.includes(id)
        }
        /**
         * Loads the user's titles; when the chosen title is not among them the default title (or
         * the first) is chosen. On a failed request the titles already loaded are kept.
         */
        fun `setup$lambda$50$gen_loadTitlesList_fn`(userTitles: Ref<UTSArray<InvoiceTitleSimple>>, selectedTitleId: Ref<Number?>, hasTitleId: KFunction<Boolean>): UTSPromise<UTSArray<InvoiceTitleSimple>> {
            return wrapUTSPromise(suspend w@{
                try {
                    val res = await(getInvoiceTitleList())
                    if (numberEquals(res.code, 200) && res.data is UTSArray<*>) {
                        val list = UTSArray<InvoiceTitleSimple>()
                        for (raw in res.data as UTSArray<*>) {
                            if (raw !is UTSJSONObject) {
                                continue
                            }
                            val defaultNum = raw.getNumber("isDefault")
                            list.push(InvoiceTitleSimple(id = raw.getNumber("id") ?: 0, titleName = raw.getString("titleName") ?: raw.getString("name") ?: "", taxNo = raw.getString("taxNo") ?: raw.getString("taxId") ?: "", titleType = raw.getNumber("titleType") ?: 2, isDefault = if (defaultNum != null) numberEquals(defaultNum, 1) else (raw.getBoolean("isDefault") ?: false)))
                        }
                        userTitles.value = list
                    } else {
                        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "获取发票抬头失败", icon = "none"))
                    }
                } catch (e: Throwable) {
                    console.error("获取发票抬头失败", e)
                }
                val titles = userTitles.value
                if (!(hasTitleId.call(titles, selectedTitleId.value ?: 0))) {
                    val def = titles.find(fun(t: InvoiceTitleSimple): Boolean { return t.isDefault }) ?: (if (titles.length > 0) titles[0] else null)
                    selectedTitleId.value = def?.id ?: 0
                }
                return@w titles
            })
        }
        /**
         * Opens the detail popup and loads one invoice; detailRequestId holds the invoice asked
         * for last, so a reply for an earlier one is dropped and a retry asks again for it.
         */
        fun `setup$lambda$50$gen_openInvoiceDetail_fn`(isDetailLoading: Ref<Boolean>, detailRequestId: Ref<Number>, showDetailPopup: Ref<Boolean>, detailErrorText: Ref<String>, hasInvoiceDetail: Ref<Boolean>, invoiceDetail: Ref<InvoiceDetailItem?>, formatInvoiceAmount: KFunction<String>, getStatusText: KFunction<String>, invoiceId: Number): UTSPromise<Unit> {
            detailRequestId.value = invoiceId
            showDetailPopup.value = true
            isDetailLoading.value = true
            detailErrorText.value = ""
            hasInvoiceDetail.value = false
            invoiceDetail.value = null
            return wrapUTSPromise(suspend w@{
                try {
                    val res = await(getInvoiceDetail(invoiceId))
                    if (!numberEquals(detailRequestId.value, invoiceId)) {
                        return@w
                    }
                    if (!numberEquals(res.code, 200)) {
                        detailErrorText.value = if (res.msg != "") res.msg else "加载失败"
                        return@w
                    }
                    if (InvoiceDetailNonJsonCheck1(res.data)) {
                        detailErrorText.value = "发票详情数据异常"
                        return@w
                    }
                    val data = res.data as UTSJSONObject
                    val rawOrders = data.getArray("orders") ?: UTSArray()
                    val orderObjects = JSON.parse(JSON.stringify(rawOrders.filter(fun(o: Any?): Boolean { return !InvoiceDetailNonJsonCheck2(o) })), InvoiceDetailTypeToken()) ?: UTSArray()
                    val orders = orderObjects.map(fun(o: UTSJSONObject): InvoiceDetailOrderItem {
                        return InvoiceDetailOrderItem(orderId = o.getNumber("orderId") ?: 0, orderNo = o.getString("orderNo") ?: "", amountStr = o.getString("amountStr") ?: formatInvoiceAmount.call(o.getNumber("amount") ?: 0))
                    })
                    val st = data.getNumber("status") ?: 0
                    val statusText = data.getString("statusText") ?: ""
                    invoiceDetail.value = InvoiceDetailItem(id = data.getNumber("id") ?: invoiceId, totalAmountStr = data.getString("totalAmountStr") ?: formatInvoiceAmount.call(data.getNumber("totalAmount") ?: 0), orderCount = data.getNumber("orderCount") ?: orders.length, status = st, statusText = if (statusText != "") statusText else getStatusText.call(st), invoiceNo = data.getString("invoiceNo") ?: "", invoiceUrl = data.getString("invoiceUrl") ?: "", invoiceTime = data.getNumber("invoiceTime") ?: 0, failReason = data.getString("failReason") ?: "", applyTime = data.getNumber("applyTime") ?: 0, orders = orders)
                    hasInvoiceDetail.value = true
                } catch (e: Throwable) {
                    console.error("获取发票详情失败", e)
                    if (numberEquals(detailRequestId.value, invoiceId)) {
                        detailErrorText.value = "网络异常，请重试"
                    }
                } finally {
                    if (numberEquals(detailRequestId.value, invoiceId)) {
                        isDetailLoading.value = false
                    }
                }
            })
        }
        /** The file cannot be shown in the app, so its link is offered for copying to a browser. */
        fun `setup$lambda$50$gen_openInvoiceFile_fn`(copyInvoiceUrl: KFunction<Unit>, invoiceUrl: String) {
            if (invoiceUrl == "") {
                showToast(ShowToastOptions(title = "发票文件暂未生成", icon = "none"))
                return
            }
            showModal(ShowModalOptions(title = "查看发票", content = "请复制发票链接，在浏览器中打开下载：" + invoiceUrl, confirmText = "复制链接", success = fun(res: ShowModalSuccess) {
                if (res.confirm) {
                    copyInvoiceUrl.call(invoiceUrl)
                }
            }))
        }
        fun `setup$lambda$50$gen_retryInvoiceDetail_fn`(detailRequestId: Ref<Number>, openInvoiceDetail: KFunction<UTSPromise<Unit>>) {
            if (detailRequestId.value > 0) {
                openInvoiceDetail.call(detailRequestId.value)
            }
        }
        /** A negative status stands for "全部" (no status filter). */
        fun `setup$lambda$50$gen_selectHistoryStatus_fn`(historyStatus: Ref<Number?>, historyPage: Ref<Number>, historyNoMore: Ref<Boolean>, fetchHistoryList: KFunction<UTSPromise<Unit>>, status: Number) {
            val next: Number? = if (status < 0) null else status
            if (numberEquals(historyStatus.value, next)) {
                return
            }
            historyStatus.value = next
            historyPage.value = 1
            historyNoMore.value = false
            fetchHistoryList.call(true)
        }
        /** 0 开票中, 1 已开票, 2 开票失败, as the server codes them. */
        fun `setup$lambda$50$gen_getStatusText_fn`(status: Number): String {
            return when {
                numberEquals(status, 0) -> "开票中"
                numberEquals(status, 1) -> "已开票"
                numberEquals(status, 2) -> "开票失败"
                else -> "未知状态"
            }
        }
        fun `setup$lambda$50$gen_getStatusBadgeClass_fn`(status: Number): String {
            return when {
                numberEquals(status, 1) -> "badge-success"
                numberEquals(status, 2) -> "badge-fail"
                else -> "badge-pending"
            }
        }
        fun `setup$lambda$50$gen_getStatusTextClass_fn`(status: Number): String {
            return when {
                numberEquals(status, 1) -> "text-success"
                numberEquals(status, 2) -> "text-fail"
                else -> "text-pending"
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                    styles0
                ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC")), "empty-wrap" to _pS(_uM("paddingTop" to "260rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "empty-img" to _pS(_uM("width" to "300rpx", "height" to "300rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "24rpx")), "tabs" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "alignItems" to "center", "justifyContent" to "center")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-text-active" to _pS(_uM("color" to "#3b9cff", "fontWeight" to "bold")), "list-box" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "140rpx", "paddingLeft" to "24rpx")), "order-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderRadius" to "16rpx", "padding" to "24rpx", "marginBottom" to "20rpx")), "order-selected" to _pS(_uM("borderWidth" to "2rpx", "borderStyle" to "solid", "borderColor" to "#3b9cff")), "order-no" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "order-info" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "order-amount" to _pS(_uM("fontSize" to "30rpx", "color" to "#ff4d4f", "marginTop" to "8rpx")), "bottom-bar" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "height" to "110rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#FFFFFF", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "apply-btn" to _pS(_uM("backgroundColor" to "#3b9cff", "borderRadius" to "40rpx", "paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx")), "apply-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "28rpx")), "status-row" to _pS(_uM("flexDirection" to "row", "marginBottom" to "20rpx")), "status-chip" to _pS(_uM("paddingTop" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "marginRight" to "16rpx", "borderRadius" to "30rpx", "backgroundColor" to "#FFFFFF")), "status-chip-active" to _pS(_uM("backgroundColor" to "#3b9cff")), "history-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderRadius" to "16rpx", "padding" to "24rpx", "marginBottom" to "20rpx")), "badge-success" to _pS(_uM("color" to "#52c41a")), "badge-fail" to _pS(_uM("color" to "#ff4d4f")), "badge-pending" to _pS(_uM("color" to "#faad14")), "text-success" to _pS(_uM("color" to "#52c41a")), "text-fail" to _pS(_uM("color" to "#ff4d4f")), "text-pending" to _pS(_uM("color" to "#faad14")), "popup" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#FFFFFF", "padding" to "30rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx")), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "marginBottom" to "20rpx")), "popup-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")), "popup-line" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "marginTop" to "10rpx")), "link-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#3b9cff", "marginLeft" to "16rpx")), "title-item" to _pS(_uM("padding" to "16rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "title-item-active" to _pS(_uM("backgroundColor" to "#EAF4FF")), "popup-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginTop" to "30rpx")), "cancel-btn" to _pS(_uM("paddingTop" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "40rpx", "paddingRight" to "40rpx", "alignItems" to "center")), "cancel-btn-text" to _pS(_uM("color" to "#666666", "fontSize" to "28rpx")), "more-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "textAlign" to "center")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
