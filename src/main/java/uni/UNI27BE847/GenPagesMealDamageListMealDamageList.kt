/*
 * Shows a paged list of meal-damage compensation records, filtered by review status through four
 * tabs. The setup function holds the reactive state: selected tab index, page number, the rows
 * loaded so far, and the loading and end-of-list flags. fetchList loads one page from
 * getMealDamageList into that state, and the render closure draws the tabs, record cards and a
 * footer from it. The first load runs in onLoad, switchTab resets paging and refetches from page
 * 1, and reaching the scroll bottom calls loadMore to append the next page. Both switchTab and
 * loadMore return early while loading is true, so neither starts a second request over a running
 * one.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose behaviour lives in the companion: setup builds the state and returns the render
 * closure, and the companion fields supply the style map and the empty props, emits and inject
 * maps.
 */
open class GenPagesMealDamageListMealDamageList: Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMealDamageListMealDamageList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMealDamageListMealDamageList
            val _cache = __ins.renderCache
            // 数据状态
            val statusBarHeight = ref(getSystemInfoSync().statusBarHeight ?: 44)
            // Order matters because currentTab stores an index into this array, not a status;
            // value is the status filter sent to the server, with null on the first tab meaning no
            // filter, and 0/1/2 match the codes decoded by getStatusText.
            val tabs = _uA<TabItem>(
                TabItem(
                    name = "全部",
                    value = null
                ),
                TabItem(
                    name = "待审核",
                    value = 0
                ),
                TabItem(
                    name = "已通过",
                    value = 1
                ),
                TabItem(
                    name = "已驳回",
                    value = 2
                )
            )
            // Index into tabs, e.g. index 2 selects the tab whose request value is status 1.
            val currentTab = ref<Number>(0)
            // Holds every row loaded so far across pages, not only the latest page.
            val listData = ref<UTSArray<UTSJSONObject>>(UTSArray<UTSJSONObject>())
            // One-based page number sent with each request; loadMore raises it before fetching and
            // the catch block lowers it again on failure.
            val page = ref<Number>(1)
            // Rows requested per page, also the threshold below which a page is treated as the
            // last one.
            val size: Number = 15
            val loading = ref(false)
            // Set once a short or unusable page arrives; only switchTab clears it, so loadMore
            // stops requesting until the tab changes.
            val noMore = ref(false)
            // 核心获取接口
            fun gen_fetchList_fn(): UTSPromise<Unit> {
                // Sets loading, requests the current tab and page, merges the rows into listData,
                // and clears loading in finally whether the request succeeded or threw.
                return wrapUTSPromise(suspend {
                    loading.value = true
                    try {
                        // Reads the status for the selected tab at call time, so switchTab must
                        // set currentTab before calling fetchList.
                        val statusParam = tabs[currentTab.value].value
                        // Sends the status, page and size together; a null status on the first tab
                        // is passed through as is.
                        val res = await(getMealDamageList(MealDamageListParams(statusParam, page.value, size)))
                        // Anything other than code 200 with non-null data goes to the else branch
                        // and leaves listData unchanged.
                        if (numberEquals(res.code, 200) && res.data != null) {
                            var pageData: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>()
                            // Accepts two response shapes: a bare array of rows, or an object
                            // whose records array holds them, with a missing records key read as
                            // an empty page.
                            if (res.data is UTSArray<*>) {
                                pageData = res.data as UTSArray<UTSJSONObject>
                            }
                            else {
                                pageData = (res.data as UTSJSONObject).getArray<UTSJSONObject>("records") ?: UTSArray<UTSJSONObject>()
                            }
                            // Page 1 replaces the list so a tab switch or the first load does not
                            // keep old rows; later pages are appended with concat.
                            if (numberEquals(page.value, 1)) {
                                listData.value = pageData
                            }
                            else {
                                listData.value = listData.value.concat(pageData)
                            }
                            // With size 15, a full page of 15 rows leaves noMore false, while a
                            // page of 7 rows, or an empty one, ends the list.
                            if (pageData.length < size) {
                                noMore.value = true
                            }
                        }
                        else {
                            // A failed business code or null data also ends paging, so the footer
                            // shows the no-more text instead of retrying on scroll.
                            noMore.value = true
                        }
                    }
                    catch (e: Throwable) {
                        console.error(e, "报错了餐损列表")
                        // Undoes the increment made by loadMore so the next scroll retries the
                        // same page; page 1 is never lowered, so it cannot go below 1.
                        if (page.value > 1) {
                            page.value--
                        }
                        uni_showToast(ShowToastOptions(
                            title = "加载失败，请重试",
                            icon = "none"
                        ))
                    }
                    finally {
                        // Clearing loading in finally matters: if it stayed true, loadMore and
                        // switchTab would both return early forever.
                        loading.value = false
                    }
                })
            }
            val fetchList = ::gen_fetchList_fn
            // Goes back when there is a previous page in the stack, otherwise switches to the me
            // tab, so the page can still be left when it was opened directly.
            fun gen_goBack_fn() {
                if (getCurrentPages().length > 1) {
                    uni_navigateBack(null)
                }
                else {
                    uni_switchTab(SwitchTabOptions(url = "/pages/me/me"))
                }
            }
            val goBack = ::gen_goBack_fn
            fun gen_switchTab_fn(index: Number) {
                // Ignores a tap on the tab already shown and any tap while a request is running,
                // so an in-flight page cannot land in the list of a different tab.
                if (numberEquals(currentTab.value, index) || loading.value) {
                    return
                }
                // Every reset happens before fetchList, which reads currentTab and page when it
                // starts and must see the new tab at page 1.
                currentTab.value = index
                page.value = 1
                // Clearing the rows while loading is true hides the empty box and shows the
                // loading footer until the new page arrives.
                listData.value = UTSArray<UTSJSONObject>()
                noMore.value = false
                // The returned promise is not awaited; loading alone tracks that the request is
                // still running.
                fetchList()
            }
            val switchTab = ::gen_switchTab_fn
            fun gen_loadMore_fn() {
                // Prevents overlapping requests and stops paging once the last page has been seen.
                if (loading.value || noMore.value) {
                    return
                }
                // Advances the page before fetching; fetchList lowers it again if the request
                // throws.
                page.value++
                fetchList()
            }
            val loadMore = ::gen_loadMore_fn
            // 辅助方法：状态映射文本
            fun gen_getStatusText_fn(status: Number): String {
                // Maps the status codes used by the tabs to their labels; any other value falls
                // back to an unknown-status label.
                if (numberEquals(status, 0)) {
                    return "待审核"
                }
                if (numberEquals(status, 1)) {
                    return "已通过"
                }
                if (numberEquals(status, 2)) {
                    return "已驳回"
                }
                return "未知状态"
            }
            val getStatusText = ::gen_getStatusText_fn
            // 辅助方法：状态映射样式 class
            fun gen_getStatusClass_fn(status: Number): String {
                // Returns class names that match the status-pending, status-success,
                // status-rejected and status-default entries in styles0.
                if (numberEquals(status, 0)) {
                    return "status-pending"
                }
                if (numberEquals(status, 1)) {
                    return "status-success"
                }
                if (numberEquals(status, 2)) {
                    return "status-rejected"
                }
                return "status-default"
            }
            val getStatusClass = ::gen_getStatusClass_fn
            // 辅助方法：解析时间戳
            fun gen_formatTimestamp_fn(timeVal: Number): String {
                // Covers the 0 the template substitutes for a missing createTime, which renders as
                // a placeholder dash pair.
                if (timeVal <= 0) {
                    return "--"
                }
                // 兼容秒级(10位)和毫秒级(13位)时间戳
                val ms = if (timeVal < 100000000000) timeVal * 1000 else timeVal
                // The Date getters below return local time, so the text follows the device time
                // zone.
                val d = Date(ms)
                val y = d.getFullYear()
                // getMonth is zero-based, hence the +1; prefixing "0" and keeping the last two
                // characters turns 5 into "05" and leaves 12 as "12".
                val mo = ("0" + (d.getMonth() + 1).toString(10)).slice(-2)
                val day = ("0" + d.getDate().toString(10)).slice(-2)
                val h = ("0" + d.getHours().toString(10)).slice(-2)
                val min = ("0" + d.getMinutes().toString(10)).slice(-2)
                return y.toString(10) + "-" + mo + "-" + day + " " + h + ":" + min
            }
            val formatTimestamp = ::gen_formatTimestamp_fn
            // 辅助方法：复制
            fun gen_copyOrderNo_fn(orderNo: String?) {
                // The template passes orderNo or else orderId, so a record with neither gives null
                // and nothing is copied.
                if (orderNo == null) {
                    return
                }
                // The success toast appears only from the success callback; a failed copy shows
                // nothing.
                uni_setClipboardData(SetClipboardDataOptions(data = orderNo, success = fun(_: SetClipboardDataSuccess){
                    uni_showToast(ShowToastOptions(
                        title = "复制成功"
                    ))
                }))
            }
            val copyOrderNo = ::gen_copyOrderNo_fn
            // Loads page 1 of the initial tab when the page opens.
            onLoad(fun(_: OnLoadOptions){
                fetchList()
            })
            // Re-runs on every change of the refs it reads through unref, rebuilding the tabs,
            // cards and footer from the current state.
            return fun(): Any? {
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                return _cE("view", _uM("class" to "page-container"), _uA(
                    _cE("view", _uM("class" to "tabs-box"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(tabs, fun(item, index, __index, _cached): Any {
                            // Passes the tab index, which switchTab compares against currentTab
                            // and stores.
                            return _cE("view", _uM("class" to "tab-item", "key" to index, "onClick" to fun(){
                                switchTab(index)
                            }
                            ), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tab-text",
                                    if (numberEquals(unref(currentTab), index)) {
                                        "tab-text-active"
                                    }
                                    else {
                                        ""
                                    }
                                ))), _tD(item.name), 3),
                                if (numberEquals(unref(currentTab), index)) {
                                    // Draws the underline only under the selected tab; other tabs
                                    // get an empty comment node.
                                    _cE("view", _uM("key" to 0, "class" to "tab-line"))
                                }
                                else {
                                    _cC("v-if", true)
                                }
                            ), 8, _uA(
                                "onClick"
                            ))
                        }
                        ), 64)
                    )),
                    _cE("scroll-view", _uM("class" to "list-container", "direction" to "vertical", "onScrolltolower" to loadMore, "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "content-padding"), _uA(
                            if (isTrue(!unref(loading) && numberEquals(unref(listData).length, 0))) {
                                // The empty box appears only when no request is running and no
                                // rows are held, so it does not flash during a tab switch.
                                _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                    _cV(_component_up_icon, _uM("name" to "order", "size" to "60", "color" to "#D8E5F1")),
                                    _cE("text", _uM("class" to "empty-text"), "暂无餐损赔付记录")
                                ))
                            }
                            else {
                                _cC("v-if", true)
                            },
                            _cE(Fragment, null, RenderHelpers.renderList(unref(listData), fun(item, index, __index, _cached): Any {
                                // Cards are keyed by position in listData; appended pages keep
                                // earlier keys stable because concat only adds to the end.
                                return _cE("view", _uM("class" to "record-card", "key" to index), _uA(
                                    _cE("view", _uM("class" to "card-header border-bottom"), _uA(
                                        _cE("view", _uM("class" to "card-header", "onClick" to fun(){
                                            // The copied value matches the header text: orderNo,
                                            // falling back to orderId.
                                            copyOrderNo(item.getString("orderNo") ?: item.getString("orderId"))
                                        }
                                        ), _uA(
                                            _cE("text", _uM("class" to "order-no"), "订单号：" + _tD(item.getString("orderNo") ?: item.getString("orderId")), 1),
                                            _cV(_component_up_icon, _uM("name" to "file-text", "size" to "20", "color" to "#2CA1E7"))
                                        ), 8, _uA(
                                            "onClick"
                                        )),
                                        _cE("view", null, _uA(
                                            _cE("text", _uM("class" to _nC(_uA(
                                                "status-tag",
                                                getStatusClass(item.getNumber("status") ?: 0)
                                            ))), _tD(getStatusText(item.getNumber("status") ?: 0)), 3)
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "card-body"), _uA(
                                        _cE("view", _uM("class" to "info-row"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "申请时间"),
                                            _cE("text", _uM("class" to "info-value"), _tD(formatTimestamp(item.getNumber("createTime") ?: 0)), 1)
                                        )),
                                        _cE("view", _uM("class" to "info-row"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "餐损原因"),
                                            _cE("text", _uM("class" to "info-value"), _tD(item.getString("reason") ?: "--"), 1)
                                        )),
                                        _cE("view", _uM("class" to "info-row", "style" to _nS(_uM("margin-bottom" to "0"))), _uA(
                                            _cE("text", _uM("class" to "info-label"), "赔付金额"),
                                            _cE("text", _uM("class" to "info-value amount-value"), "¥" + _tD(((item.getNumber("compensationAmount") ?: 0) / 100).toFixed(2) ?: "0.00"), 1)
                                        ), 4),
                                        _cE("view", _uM("class" to "info-row"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "备注："),
                                            _cE("text", _uM("class" to "info-value"), _tD(item.getString("auditRemark") ?: "--"), 1)
                                        ))
                                    ))
                                ))
                            }
                            ), 128),
                            if (isTrue(unref(loading) || unref(listData).length > 0)) {
                                // The footer shows whenever rows exist or a request is running,
                                // with loading taking priority over no-more and no-more over the
                                // pull-up hint.
                                _cE("view", _uM("key" to 1, "class" to "loading-state"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), _tD(if (unref(loading)) {
                                        "正在加载..."
                                    }
                                    else if (unref(noMore)) {
                                        "没有更多了"
                                    }
                                    else {
                                        "上拉加载更多"
                                    }
                                    ), 1)
                                ))
                            }
                            else {
                                _cC("v-if", true)
                            }
                        ))
                    ), 32)
                ))
            }
        }
        /**
         * Built once on first access by passing styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds the class map on each access; styles caches the merged result so this
                // runs once through that path.
                return _uM("page-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F4F5F7", "display" to "flex", "flexDirection" to "column")), "tabs-box" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx", "alignItems" to "center", "justifyContent" to "space-around", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE", "zIndex" to 10)), "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-text-active" to _pS(_uM("color" to "#2CA1E7", "fontWeight" to "bold")), "tab-line" to _pS(_uM("position" to "absolute", "bottom" to 0, "width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx")), "list-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "content-padding" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "30rpx", "paddingBottom" to "24rpx", "paddingLeft" to "30rpx")), "empty-box" to _pS(_uM("alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "24rpx")), "record-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "marginBottom" to "24rpx", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.02)")), "card-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0)), "border-bottom" to _pS(_uM("borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "order-no" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")), "status-tag" to _pS(_uM("fontSize" to "24rpx", "fontWeight" to "bold")), "status-pending" to _pS(_uM("color" to "#FF9800")), "status-success" to _pS(_uM("color" to "#4CAF50")), "status-rejected" to _pS(_uM("color" to "#F44336")), "status-default" to _pS(_uM("color" to "#999999")), "card-body" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0)), "info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginBottom" to "16rpx", "alignItems" to "flex-start")), "info-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "width" to "140rpx")), "info-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "26rpx", "color" to "#333333", "textAlign" to "right")), "reason-value" to _pS(_uM("lineHeight" to 1.4, "textAlign" to "left", "marginLeft" to "20rpx")), "amount-value" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#2CA1E7")), "loading-state" to _pS(_uM("alignItems" to "center", "justifyContent" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "loading-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#BBBBBB")))
            }
        /**
         * Attributes not declared as props pass through to the root element.
         */
        var inheritAttrs = true
        /**
         * The page takes no props, emits no events and injects nothing, so these maps stay empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
