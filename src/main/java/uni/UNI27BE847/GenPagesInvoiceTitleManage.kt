/*
 * Shows the user's invoice titles as tappable cards under a custom header, with an add button
 * capped at five entries. The setup function creates reactive state: a top padding taken from the
 * status bar height, and the title list. fetchTitleList then loads raw JSON from
 * getInvoiceTitleList, converts it into InvoiceTitle objects and replaces the list in one
 * assignment. The list is reloaded on mount, on each onShow and whenever an invoiceTitleUpdated
 * event fires; that listener is added in onMounted and removed in onUnmounted. Tapping a card
 * stores the item as JSON under editingInvoiceTitle before it opens the add page with the item's
 * id.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.`$off` as uni__off
import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page subclass whose constructor only passes the component instance and renderer up to Page;
 * the page's behaviour lives in the companion object's setup, styles and options.
 */
open class GenPagesInvoiceTitleManage : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNCHECKED_CAST")
        var setup = fun(__props: GenPagesInvoiceTitleManage): Any {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesInvoiceTitleManage;
            val _cache = __ins.renderCache;
            // statusBarHeight can be null, so 44 is the fallback; the header uses it as paddingTop
            // and adds 44 for its height, e.g. a 24 status bar gives 24px padding and a 68px
            // header.
            val statusBarHeight = uni_getSystemInfoSync().statusBarHeight
            val topPadding = ref((statusBarHeight ?: 44))
            // Starts empty, so the empty-state box shows until the first successful fetch.
            val titleList = ref<UTSArray<InvoiceTitle>>(_uA())
            // Never rejects, because every error is caught and logged. Callers do not await it, so
            // overlapping calls from mount, onShow and the event can finish in any order, and the
            // last one to assign wins. A non-200 code or null data leaves the current list
            // unchanged.
            val fetchTitleList = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val res = await(getInvoiceTitleList()) as CustomResponse
                        if (numberEquals(res.code, 200) && res.data != null) {
                            // The cast expects an array of JSON objects; any other shape throws
                            // here and ends in the catch, leaving the list as it was.
                            val rawData = res.data as UTSArray<UTSJSONObject>
                            // Results go into a fresh array that is assigned once after the loop,
                            // so the view never renders a partly converted list.
                            val mapped = _uA<InvoiceTitle>()
                            for(raw in rawData){
                                // Null entries are skipped, so the mapped list can be shorter than
                                // the raw data.
                                if (raw == null) {
                                    continue
                                }
                                // The id may come as a number or a string: 17 becomes "17" through
                                // base-10 toString, a string id is kept as is, and a missing id
                                // becomes an empty string.
                                val idNum = raw.getNumber("id")
                                val idStr = if (idNum != null) {
                                    (idNum.toString(10))
                                } else {
                                    (raw.getString("id") ?: "")
                                }
                                // Each ?: chain falls back only on null, so a key that is present
                                // but holds an empty string is kept rather than replaced by the
                                // alternative key.
                                val titleName = raw.getString("titleName") ?: raw.getString("name") ?: ""
                                val taxNo = raw.getString("taxNo") ?: raw.getString("taxId") ?: ""
                                // A missing or non-numeric titleType defaults to 2.
                                val titleTypeRaw = raw.getNumber("titleType") ?: 2
                                val address = raw.getString("address") ?: ""
                                val phone = raw.getString("phone") ?: ""
                                val bankName = raw.getString("bankName") ?: raw.getString("bank") ?: ""
                                val bankAccount = raw.getString("bankAccount") ?: ""
                                // isDefault may arrive either as a number (1 = default) or as a boolean
                                val defaultRaw = raw.getNumber("isDefault")
                                val isDefaultRaw = raw.getBoolean("isDefault")
                                // A numeric value takes priority: 1 gives true, while 0 or any
                                // other number gives false. The boolean is read only when no
                                // number is present, and if neither is present the result is
                                // false.
                                val isDefault = if (defaultRaw != null) numberEquals(defaultRaw, 1) else (isDefaultRaw ?: false)
                                // name/titleName and taxId/taxNo receive the same values, so the
                                // display helpers below see one consistent value whichever field
                                // they read.
                                mapped.push(InvoiceTitle(id = idStr, name = titleName, taxId = taxNo, titleName = titleName, taxNo = taxNo, titleType = titleTypeRaw, address = address, phone = phone, bankName = bankName, bankAccount = bankAccount, isDefault = isDefault))
                            }
                            // Replacing the ref's value, rather than mutating the old array,
                            // triggers the re-render.
                            titleList.value = mapped
                        }
                    }
                     catch (e: Throwable) {
                        // Errors are only logged; the page keeps showing whatever list it had
                        // before.
                        console.error("拉取发票抬头列表失败", e)
                    }
                }
                )
            }
            // Besides the first load, this subscribes to a global event so that another page can
            // ask for a refresh without a reference to this one.
            onMounted(fun(){
                fetchTitleList()
                uni__on("invoiceTitleUpdated", fun(){
                    fetchTitleList()
                }
                )
            }
            )
            // Refetches whenever the page becomes visible again, for example after returning from
            // the add page.
            onShow(fun(){
                fetchTitleList()
            }
            )
            // Passing no callback to uni.$off removes every listener on invoiceTitleUpdated, not
            // only the one this page registered.
            onUnmounted(fun(){
                uni__off("invoiceTitleUpdated", null)
            }
            )
            // Bound to the header's back button; it calls navigateBack with default options.
            val onAddTitle = fun(){
                uni_navigateBack(null)
            }
            // Returns titleName when it is non-empty, otherwise falls back to name.
            val getTitleDisplay = fun(item: InvoiceTitle): String {
                return if (item.titleName != null && item.titleName != "") (item.titleName as String) else (item.name)
            }
            // Returns taxNo when it is non-empty, otherwise taxId; the render function uses an
            // empty result to hide the tax line.
            val getTaxDisplay = fun(item: InvoiceTitle): String {
                return if (item.taxNo != null && item.taxNo != "") (item.taxNo as String) else (item.taxId)
            }
            // The storage write happens before navigation so the add page can read the full item
            // synchronously; the query string carries only the id, and an empty id produces a URL
            // ending in "?id=".
            val goEditTitle = fun(item: InvoiceTitle){
                uni_setStorageSync("editingInvoiceTitle", JSON.stringify(item))
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/invoice/title_add?id=" + item.id,
                    success = null,
                    fail = null,
                    complete = null,
                    events = null,
                    animationDuration = null,
                    animationType = null
                ))
            }
            // The limit counts only the titles currently loaded; with five loaded, a toast is
            // shown and no navigation happens.
            val onManageTitle = fun(){
                if (titleList.value.length >= 5) {
                    uni_showToast(ShowToastOptions(
                        title = "发票抬头最多添加5个",
                        icon = "none",
                        image = null,
                        duration = null,
                        mask = null,
                        success = null,
                        fail = null,
                        complete = null,
                        position = null
                    ))
                    // Returning here keeps the add page from opening once the limit is reached.
                    return
                }
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/invoice/title_add",
                    success = null,
                    fail = null,
                    complete = null,
                    events = null,
                    animationDuration = null,
                    animationType = null
                ))
            }
            // The render closure runs again whenever topPadding or titleList changes, and unref
            // reads their current values.
            return fun(): Any? {
                // The up-icon component is resolved on each render and used for the back arrow and
                // each card's chevron.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "header-nav", "style" to _nS(_uM("paddingTop" to unref(topPadding) + "px", "height" to unref(topPadding) + 44 + "px"))), _uA(
                        _cE("view", _uM("class" to "back-btn", "onClick" to onAddTitle), _uA(
                            _cV(_component_up_icon, _uM("name" to "arrow-left", "color" to "#333333", "size" to "20"))
                        )),
                        _cE("text", _uM("class" to "nav-title"), "发票抬头"),
                        _cE("view", _uM("class" to "placeholder-box"))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "content-scroll", "direction" to "vertical", "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "list-wrapper"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(titleList), fun(item, index, __index, _cached): Any {
                                // The key is the list index, and each card's click handler
                                // captures its own item for goEditTitle.
                                return _cE("view", _uM("class" to "title-card", "key" to index, "onClick" to fun(){
                                    goEditTitle(item)
                                }), _uA(
                                    _cE("view", _uM("class" to "card-left"), _uA(
                                        _cE("view", _uM("class" to "name-row"), _uA(
                                            _cE("text", _uM("class" to "title-name"), _tD(getTitleDisplay(item)), 1),
                                            if (isTrue(item.isDefault)) {
                                                _cE("view", _uM("key" to 0, "class" to "default-tag"), _uA(
                                                    _cE("text", _uM("class" to "default-text"), "默认抬头")
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )),
                                        if (getTaxDisplay(item) != "") {
                                            _cE("text", _uM("key" to 0, "class" to "tax-id"), _tD(getTaxDisplay(item)), 1)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    _cV(_component_up_icon, _uM("name" to "arrow-right", "color" to "#cccccc", "size" to "16"))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }), 128),
                            if (numberEquals(unref(titleList).length, 0)) {
                                _cE("view", _uM("key" to 0, "class" to "empty-box"), _uA(
                                    _cE("text", _uM("class" to "empty-text"), "暂无发票抬头，点击下方按钮添加")
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("view", _uM("class" to "bottom-action"), _uA(
                        _cE("button", _uM("class" to "add-btn", "onClick" to onManageTitle), _uA(
                            _cE("text", _uM("class" to "btn-text"), "添加抬头")
                        )),
                        _cE("view", _uM("class" to "limit-tips"), _uA(
                            _cE("text", _uM("class" to "tips-text"), "发票抬头添加最大数量为5个")
                        )),
                        _cE("view", _uM("class" to "safe-area-bottom"))
                    ))
                ))
            }
            ;
        }
        ;
        // Built lazily on first access by normalising the styles0 map, so styles0 is evaluated
        // only once through this path.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // A getter that builds a new map on every access; each entry maps a class name used in the
        // render tree to its style properties.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page-wrapper" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F7F8FC", "display" to "flex", "flexDirection" to "column")),
                    "header-nav" to _pS(_uM("backgroundColor" to "#ffffff", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "zIndex" to 10)),
                    "back-btn" to _pS(_uM("width" to "60rpx", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "placeholder-box" to _pS(_uM("width" to "60rpx")),
                    "content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%")),
                    "list-wrapper" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column")),
                    "title-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "24rpx")),
                    "card-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "marginRight" to "20rpx")),
                    "name-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")),
                    "title-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "lines" to 1, "textOverflow" to "ellipsis")),
                    "default-tag" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#3b9cff", "borderRightColor" to "#3b9cff", "borderBottomColor" to "#3b9cff", "borderLeftColor" to "#3b9cff", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "paddingTop" to "2rpx", "paddingRight" to "10rpx", "paddingBottom" to "2rpx", "paddingLeft" to "10rpx", "marginLeft" to "12rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "default-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#3b9cff")),
                    "tax-id" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")),
                    "empty-box" to _pS(_uM("paddingTop" to "80rpx", "paddingRight" to 0, "paddingBottom" to "80rpx", "paddingLeft" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")),
                    "empty-text" to _pS(_uM("color" to "#999999", "fontSize" to "28rpx")),
                    "bottom-action" to _pS(_uM("backgroundColor" to "#F7F8FC", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")),
                    "add-btn" to _pS(_uM("width" to "100%", "height" to "90rpx", "backgroundColor" to "#3b9cff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "marginBottom" to "20rpx")),
                    "btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")),
                    "limit-tips" to _pS(_uM("display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "10rpx")),
                    "tips-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "safe-area-bottom" to _pS(_uM("height" to "40rpx"))
                )
            }
        // The page declares no props, emits, injects or locally registered components; up-icon is
        // resolved at render time instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
