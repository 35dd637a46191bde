/*
 * Builds a page that lists one merchant's shops and edits a chosen shop in a bottom form. setup
 * creates the reactive state, registers page hooks and returns the render function. onLoad reads
 * shopId and autoEdit from the query and then calls loadShopList, which hands those refs and the
 * local helpers to fetchShopList. Tapping a card copies the shop into editForm and opens the form;
 * the address is chosen on search_address and read back in onShow from the searchAddressInfo
 * storage key. That read-back only happens while currentEditingShop is set, and saving is
 * delegated to handleSaveShop together with loadShopList.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.*

/**
 * A merchant's shops (me opens it for a merchant; the merchant section opens it with
 * ?shopId=N&autoEdit=1 to edit one shop). Lists the shops of the resolved merchant and edits one
 * in a form whose address comes back from search_address through storage (searchAddressInfo).
 */
open class GenPagesMyShopMyShop : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesMyShopMyShop) -> Any? = fun(__props): Any? {
            // getCurrentInstance is only non-null while setup is running, so the !! throws if this
            // code runs at any other time.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMyShopMyShop
            val _cache = __ins.renderCache
            val loading = ref(false)
            val errorMsg = ref("")
            val shopList = ref(UTSArray<ShopItem>())
            // 0 means the page was opened without a usable shopId; onLoad writes it before the
            // first load.
            val queryShopId = ref<Number>(0)
            val queryAutoEdit = ref(false)
            // Compared with each card's id to highlight it and show the current-shop marker; this
            // page only passes it to fetchShopList.
            val selectedShopId = ref<Number>(0)
            val showEditModal = ref(false)
            val submitting = ref(false)
            // Non-null exactly while the form is open, and onShow uses it as the gate for applying
            // a picked address.
            val currentEditingShop = ref<ShopItem?>(null)
            // A separate form object, so typing changes only editForm and never the listed
            // ShopItem; the zero coordinates are placeholders until a shop is opened.
            val editForm = ref(EditShopForm(shopName = "", contactName = "", contactPhone = "", address = "", detailAddress = "", shopLng = 0, shopLat = 0, enableSpecialDispatch = 0))
            // The merchant id of the logged-in user (userInfo as login stored it, a JSON string or
            // an object), when it is a merchant; otherwise the merchant draft's id.
            val getResolvedMerchantId = fun(): Number {
                // Storage may hold a JSON string, a parsed object or nothing, so both forms are
                // handled below.
                val info = getStorageSync("userInfo")
                var userInfo: UTSJSONObject? = null
                try {
                    // An empty string gives null instead of a parse attempt; a parse or cast
                    // failure is caught and also leaves userInfo null, so the fallback below still
                    // runs.
                    userInfo = if (info is String) {
                        if (info != "") JSON.parseObject(info) else null
                    } else {
                        info as UTSJSONObject?
                    }
                }
                catch (e: Throwable) {
                    console.error("获取信息报错", e)
                }
                // Missing user info or a missing merchantId both give 0.
                val merchantId = userInfo?.getNumber("merchantId") ?: 0
                // Both conditions are needed: for example {isMerchant: 1, merchantId: 0} or
                // {isMerchant: 0, merchantId: 7} both fall through to the draft.
                if (numberEquals(userInfo?.getNumber("isMerchant"), 1) && merchantId > 0) {
                    return merchantId
                }
                // The fallback reads merchantId from whatever getMerchantDraft returns.
                return getMerchantDraft().merchantId
            }
            val parseShopItem = fun(raw: UTSJSONObject): ShopItem {
                // Required fields default to 0 or "" when absent, while optional ones stay null.
                // For example, a record without contactName yields null, which the card and form
                // later show as "".
                return ShopItem(id = raw.getNumber("id") ?: 0, merchantId = raw.getNumber("merchantId") ?: 0, shopName = raw.getString("shopName") ?: "", category = raw.getString("category"), itemType = raw.getString("itemType"), contactName = raw.getString("contactName"), contactPhone = raw.getString("contactPhone") ?: "", maiyatianId = raw.getNumber("maiyatianId"), shopId = raw.getNumber("shopId"), serviceCodes = raw.getString("serviceCodes"), cityId = raw.getNumber("cityId") ?: 0, address = raw.getString("address") ?: "", detailAddress = raw.getString("detailAddress") ?: "", shopLng = raw.getNumber("shopLng") ?: 0, shopLat = raw.getNumber("shopLat") ?: 0, auditStatus = raw.getNumber("auditStatus") ?: 0, showProducts = raw.getNumber("showProducts") ?: 0, idCardFront = raw.getString("idCardFront"), idCardBack = raw.getString("idCardBack"), businessLicense = raw.getString("businessLicense"), shopPhoto = raw.getString("shopPhoto"), enableSpecialDispatch = raw.getNumber("enableSpecialDispatch") ?: 0, pricePlanId = raw.getNumber("pricePlanId"), createTime = raw.getNumber("createTime"), updateTime = raw.getNumber("updateTime"))
            }
            val openEditShop = fun(shop: ShopItem) {
                currentEditingShop.value = shop
                // The form gets a fresh EditShopForm built from the shop's values, so edits never
                // touch the list entry; a null contactName becomes "" so the input always has a
                // string.
                editForm.value = EditShopForm(shopName = shop.shopName, contactName = shop.contactName ?: "", contactPhone = shop.contactPhone, address = shop.address, detailAddress = shop.detailAddress, shopLng = shop.shopLng, shopLat = shop.shopLat, enableSpecialDispatch = shop.enableSpecialDispatch)
                showEditModal.value = true
            }
            val closeEditShop = fun() {
                // The form object is not reset here because the next openEditShop replaces it
                // completely.
                showEditModal.value = false
                // Clearing this makes onShow ignore any address data that arrives after the form
                // is closed.
                currentEditingShop.value = null
            }
            val loadShopList = fun(): UTSPromise<Unit> {
                // Wrapping the suspend call in a promise lets callers chain on its end, as the
                // pull-down refresh does.
                return wrapUTSPromise(suspend {
                    fetchShopList(getResolvedMerchantId, errorMsg, loading, shopList, queryShopId, selectedShopId, queryAutoEdit, openEditShop, parseShopItem)
                })
            }
            val saveShop = fun() {
                wrapUTSPromise(suspend {
                    // handleSaveShop receives loadShopList so it can reload the list; the promise
                    // itself is not kept.
                    handleSaveShop(submitting, currentEditingShop, editForm, showEditModal, loadShopList)
                })
            }
            // The shop address is picked on search_address, which writes its choice to storage
            // under searchAddressInfo and goes back here.
            val openSearchAddress = fun() {
                // The query string is passed through unchanged to search_address.
                navigateTo(NavigateToOptions(url = "/pages/search_address/search_address?type=1&from=my_shop"))
            }
            onLoad(fun(options: OnLoadOptions) {
                val shopId = options.get("shopId")
                // parseInt reads a leading number, so "12abc" gives 12, while "abc" gives NaN,
                // which the next check turns into 0.
                queryShopId.value = if (shopId != null && shopId != "") parseInt(shopId) else 0
                if (isNaN(queryShopId.value)) {
                    queryShopId.value = 0
                }
                // Only the exact string "1" enables automatic editing; "true" or "yes" do not.
                queryAutoEdit.value = options.get("autoEdit") == "1"
                // Called after both query refs are set, because fetchShopList receives them and
                // reads their current values.
                loadShopList()
            })
            // Back from search_address: the place name (or, without one, the address text) and the
            // position go into the open editor, and a saved address's door number into the detail.
            // The key is removed only after a full parse.
            onShow(fun() {
                val searchDataStr = getStorageSync("searchAddressInfo")
                // When no form is open, the return happens before removal, so the stored value
                // stays and is applied on a later onShow once a form is open.
                if (searchDataStr == null || searchDataStr == "" || currentEditingShop.value == null) {
                    return
                }
                try {
                    // A stored value that is not a String fails this cast and goes to the catch
                    // block. Both throws here happen before any field is written, so bad data
                    // leaves the form untouched and keeps the key.
                    val parsed = JSON.parseObject(searchDataStr as String) ?: throw UTSError("搜索地址数据格式无效")
                    val addrObj = parsed.getJSON("addressObj") ?: throw UTSError("搜索地址缺少地址节点")
                    val name = addrObj.getString("name") ?: ""
                    // The place name wins over the address text. For example, name "" with address
                    // "Main St" gives "Main St", and with neither present the field becomes "".
                    editForm.value.address = if (name != "") name else (parsed.getString("address") ?: "")
                    // A missing latitude or longitude becomes 0 instead of keeping the old
                    // coordinate.
                    editForm.value.shopLat = addrObj.getNumber("lat") ?: 0
                    editForm.value.shopLng = addrObj.getNumber("lng") ?: 0
                    // The detail is overwritten only when the payload has one, so a door number
                    // the user typed survives a pick that has no detail.
                    parsed.getString("detail")?.let {
                        editForm.value.detailAddress = it
                    }
                    // The key is removed last, so it is only consumed after every assignment above
                    // has succeeded.
                    removeStorageSync("searchAddressInfo")
                }
                catch (err: Throwable) {
                    console.error("解析searchAddressInfo失败", err)
                }
            })
            onPullDownRefresh(fun() {
                // The refresh spinner is stopped only when the load promise resolves.
                loadShopList().then(fun(_: Unit) {
                    stopPullDownRefresh()
                })
            })
            return fun(): Any? {
                // The children are conditional in order: loading text, error text, empty hint,
                // shop cards and edit form. Because the shop list is always rendered, cards stay
                // visible while a reload is running.
                return _cE("view", _uM("class" to "page"), _uA(
                    if (isTrue(unref(loading))) {
                        _cE("text", _uM("key" to 0, "class" to "tip-text"), "加载中…")
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(errorMsg) != "") {
                        // Tapping the error message runs loadShopList again, which gives a retry
                        // without a separate button.
                        _cE("text", _uM("key" to 1, "class" to "error-text", "onClick" to loadShopList), _tD(unref(errorMsg)), 9, _uA(
                            "onClick"
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (!unref(loading) && unref(errorMsg) == "" && numberEquals(unref(shopList).length, 0)) {
                        _cE("text", _uM("key" to 2, "class" to "tip-text"), "暂无店铺")
                    } else {
                        _cC("v-if", true)
                    },
                    _cE(Fragment, null, RenderHelpers.renderList(unref(shopList), fun(item: ShopItem, __key: Number, __index: Number, _cached: Any?): Any {
                        // Cards are keyed by id, so duplicate ids in the response would collide.
                        // The whole card is the tap target, and the "shop-card-selected" class is
                        // added only for the card matching selectedShopId.
                        return _cE("view", _uM("key" to item.id, "class" to _nC(_uA("shop-card", if (numberEquals(unref(selectedShopId), item.id)) "shop-card-selected" else "")), "onClick" to fun() {
                            openEditShop(item)
                        }), _uA(
                            _cE("text", _uM("class" to "shop-name"), _tD(item.shopName), 1),
                            if (numberEquals(unref(selectedShopId), item.id)) {
                                // Marks the card whose id equals selectedShopId.
                                _cE("text", _uM("key" to 0, "class" to "shop-current"), "当前店铺")
                            } else {
                                _cC("v-if", true)
                            },
                            _cE("text", _uM("class" to "shop-address"), _tD(item.address) + " " + _tD(item.detailAddress), 1),
                            _cE("text", _uM("class" to "shop-contact"), _tD(item.contactName ?: "") + " " + _tD(item.contactPhone), 1),
                            _cE("text", _uM("class" to "shop-edit"), "编辑")
                        ), 10, _uA(
                            "onClick"
                        ))
                    }), 128),
                    if (isTrue(unref(showEditModal))) {
                        // Each input writes its value straight into the matching editForm field on
                        // every keystroke. The address row opens search_address instead of taking
                        // typed input, and the save button is disabled and shows a spinner while
                        // submitting is true.
                        _cE("view", _uM("key" to 3, "class" to "edit-popup"), _uA(
                            _cE("text", _uM("class" to "edit-title"), "编辑店铺"),
                            _cE("input", _uM("class" to "edit-input", "modelValue" to unref(editForm).shopName, "onInput" to fun(`$event`: UniInputEvent) {unref(editForm).shopName = `$event`.detail.value}, "placeholder" to "请输入店铺名称"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("input", _uM("class" to "edit-input", "modelValue" to unref(editForm).contactName, "onInput" to fun(`$event`: UniInputEvent) {unref(editForm).contactName = `$event`.detail.value}, "placeholder" to "请输入联系人"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("input", _uM("class" to "edit-input", "modelValue" to unref(editForm).contactPhone, "onInput" to fun(`$event`: UniInputEvent) {unref(editForm).contactPhone = `$event`.detail.value}, "placeholder" to "请输入联系电话"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("view", _uM("class" to "edit-address", "onClick" to openSearchAddress), _uA(
                                _cE("text", _uM("class" to "edit-label"), "店铺地址"),
                                _cE("text", _uM("class" to "edit-address-value"), _tD(if (unref(editForm).address != "") unref(editForm).address else "点击选择店铺地址"), 1)
                            )),
                            _cE("input", _uM("class" to "edit-input", "modelValue" to unref(editForm).detailAddress, "onInput" to fun(`$event`: UniInputEvent) {unref(editForm).detailAddress = `$event`.detail.value}, "placeholder" to "请输入门牌号等详细地址"), null, 40, _uA(
                                "modelValue",
                                "onInput"
                            )),
                            _cE("view", _uM("class" to "edit-actions"), _uA(
                                _cE("button", _uM("class" to "edit-cancel", "onClick" to closeEditShop), "取消"),
                                _cE("button", _uM("class" to "edit-save", "disabled" to unref(submitting), "loading" to unref(submitting), "onClick" to saveShop), "保存", 8, _uA(
                                    "disabled",
                                    "loading"
                                ))
                            ))
                        ))
                    } else {
                        // With the form closed, a placeholder comment node stands in so the
                        // sibling positions stay stable.
                        _cC("v-if", true)
                    }
                ))
            }
        }
        // Normalized from styles0 only once, on first access, and then reused.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // The getter builds a new map on each call, so it should be read through styles rather
        // than directly.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#F7F8FC", "paddingTop" to "20rpx", "paddingRight" to "24rpx", "paddingBottom" to "20rpx", "paddingLeft" to "24rpx")),
                    "tip-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "40rpx")),
                    "error-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#E65B52", "textAlign" to "center", "marginTop" to "40rpx")),
                    "shop-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "16rpx")),
                    "shop-card-selected" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")),
                    "shop-name" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#1F2A37")),
                    "shop-current" to _pS(_uM("fontSize" to "22rpx", "color" to "#2CA1E7", "marginTop" to "6rpx")),
                    "shop-address" to _pS(_uM("fontSize" to "24rpx", "color" to "#536174", "marginTop" to "10rpx")),
                    "shop-contact" to _pS(_uM("fontSize" to "24rpx", "color" to "#8A96A6", "marginTop" to "6rpx")),
                    "shop-edit" to _pS(_uM("fontSize" to "24rpx", "color" to "#2CA1E7", "marginTop" to "10rpx", "textAlign" to "right")),
                    "edit-popup" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#FFFFFF", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx")),
                    "edit-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#1F2A37", "marginBottom" to "20rpx")),
                    "edit-input" to _pS(_uM("height" to "72rpx", "fontSize" to "28rpx", "backgroundColor" to "#F7F9FC", "paddingLeft" to "20rpx", "marginBottom" to "16rpx")),
                    "edit-address" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "minHeight" to "72rpx", "backgroundColor" to "#F7F9FC", "paddingLeft" to "20rpx", "marginBottom" to "16rpx")),
                    "edit-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#7C8797", "marginRight" to "16rpx")),
                    "edit-address-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#263445")),
                    "edit-actions" to _pS(_uM("flexDirection" to "row", "marginTop" to "12rpx")),
                    "edit-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to "16rpx")),
                    "edit-save" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#FDE133"))
                )
            }
        // The component declares no props, emits, injections or child components, and attributes
        // from the parent are still inherited.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
