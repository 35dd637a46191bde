/*
 * Runs a single page where the user enters or edits one pickup or dropoff address. setup creates
 * reactive refs for the visible form and an addressInfo draft, then returns a render function that
 * binds the inputs and buttons to those refs. onLoad chooses the starting values in a fixed order:
 * a server fetch by id, then a JSON draft kept in storage under editingAddress, then the shared
 * buyAgainState or addressState entries. onShow takes in a result that the search page leaves in
 * storage. Smart parsing sends the free text to a chat-completions endpoint and copies its JSON
 * into the fields. Saving copies the form into the draft, calls assembleApi, writes the draft into
 * orderState or buyAgainState and relaunches the buy_again page.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getClipboardData as uni_getClipboardData
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All behaviour lives in the companion's setup closure; the class itself only forwards the
 * instance and renderer to Page.
 */
open class GenPagesAddAddressAddAddress : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesAddAddressAddAddress) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAddAddressAddAddress
            val _cache = __ins.renderCache
            // Falls back to 44 when system info reports no status bar height; the value becomes
            // the header's top padding in px.
            val statusBarHeight = uni_getSystemInfoSync().statusBarHeight ?: 44
            val navPaddingTop = ref(statusBarHeight)
            val pageTitle = ref("地址信息")
            // Holds "pickup", "dropoff" or empty from the route; it picks the state slot read and
            // written, the default title and the search page type.
            val addressType = ref("")
            // The merchant fields are filled only when the route has source=merchant; otherwise
            // they stay 0 and are sent as null on save.
            val isMerchant = ref<Boolean>(false)
            val merchantId = ref<Number>(0)
            val shopId = ref<Number>(0)
            val smartText = ref("")
            // 地址核心信息与表单双向绑定
            val addressText = ref("选择地址 (必填)") // 选择地址框
            val roomText = ref("") // 单元、楼层、门牌号
            val nameText = ref("") // 姓名
            val phoneText = ref("") // 手机号
            val extText = ref("") // 分机号
            // 地址草稿
            val addressInfo = ref<addressInfoType>(addressInfoType("", "", "", "", "", "", false, null, null, "", district = ""))
            // 从状态中回填地址
            fun fillAddressFromState() {
                // buyAgainState is used only when both its pickup and dropoff entries are set,
                // otherwise addressState; any other addressType yields null and nothing is filled.
                val pickupAddress: addressInfoType? = when {
                    addressType.value == "pickup" -> {
                        if (buyAgainState.pickupAddress != null && buyAgainState.dropoffAddress != null) {
                            buyAgainState.pickupAddress
                        }
                        else {
                            addressState.pickupAddress
                        }
                    }
                    addressType.value == "dropoff" -> {
                        if (buyAgainState.pickupAddress != null && buyAgainState.dropoffAddress != null) {
                            buyAgainState.dropoffAddress
                        }
                        else {
                            addressState.dropoffAddress
                        }
                    }
                    else -> {
                        null
                    }
                }
                if (pickupAddress != null) {
                    // Serializing and parsing builds a new object, so later edits to the draft do
                    // not write through to the shared state entry.
                    val jsonStringPickupAddress = JSON.stringify(pickupAddress)
                    val jsonObjectPickupAddress = JSON.parse<addressInfoType>(jsonStringPickupAddress)
                    // 注入数据
                    addressInfo.value = jsonObjectPickupAddress as addressInfoType
                    // The visible address is replaced only by a real value; null, empty or the
                    // placeholder keep the current text.
                    if (pickupAddress.address != null && pickupAddress.address != "选择地址 (必填)" && pickupAddress.address != "") {
                        addressText.value = pickupAddress.address!!
                        console.log("执行了", addressText.value)
                    }
                    // Null state fields become empty strings, so they clear the matching inputs.
                    roomText.value = pickupAddress.room ?: ""
                    nameText.value = pickupAddress.name ?: ""
                    phoneText.value = pickupAddress.phone ?: ""
                    extText.value = pickupAddress.ext ?: ""
                }
            }
            // 根据地址ID获取地址详情
            fun fetchAddressDetail(addrId: Number): UTSPromise<Unit> {
                // Sends a GET for /api/address/{addrId} with the user's bearer token and fills the
                // draft and the visible fields from the address node.
                return wrapUTSPromise(suspend w@{
                    // onLoad does not await this promise, so these fields are written whenever the
                    // response arrives.
                    val res = await(uni_request<UTSJSONObject>(RequestOptions(url = API_BASE_URL + "/api/address/" + addrId, method = "GET", header = _uM("Authorization" to "Bearer " + userState.token))))
                    // The check requires only that the success key is non-null; a null body makes
                    // the !! throw and rejects the promise.
                    if ((res.statusCode == 200) && (res.data!!["success"] != null)) {
                        val addr = res.data!!["address"] as UTSJSONObject?
                        if (addr != null) {
                            // Setting id here is what later sends saveAddressBtn down the update
                            // path.
                            addressInfo.value.id = addr["id"] as Number?
                            addressInfo.value.address = addr["address"] as String?
                            addressInfo.value.detail = addr["detail"] as String?
                            addressInfo.value.room = addr["room"] as String?
                            addressInfo.value.name = addr["name"] as String?
                            addressInfo.value.phone = addr["phone"] as String?
                            addressInfo.value.ext = addr["ext"] as String?
                            // Coordinates may be absent and stay null; absent string fields also
                            // stay null.
                            addressInfo.value.lon = (addr["lon"] as Number?) ?: null
                            addressInfo.value.lat = (addr["lat"] as Number?) ?: null
                            addressInfo.value.province = addr["province"] as String?
                            addressInfo.value.city = addr["city"] as String?
                            addressInfo.value.district = addr["district"] as String?

                            addressText.value = addressInfo.value.address ?: "选择地址 (必填)"
                            // Only the address, room, name and phone display refs are refreshed
                            // from the response.
                            roomText.value = addressInfo.value.room ?: ""
                            nameText.value = addressInfo.value.name ?: ""
                            phoneText.value = addressInfo.value.phone ?: ""
                        }
                    }
                })
            }
            // Runs once per page load: it reads the route type and merchant context, starts the id
            // fetch, sets the title, then picks the draft source.
            onLoad(fun(options: OnLoadOptions){
                addressType.value = options["type"] ?: ""
                isMerchant.value = options["source"] == "merchant"
                if (isMerchant.value) {
                    merchantId.value = merchantDraft.merchantId
                    // Falls back to 0 when the merchant draft has no shop.
                    shopId.value = merchantDraft.shop?.id ?: 0
                }
                val pageId = options["id"]
                if (pageId != null && pageId != "") {
                    // parseInt("12") gives 12 and triggers the fetch; a non-numeric id such as
                    // "abc" gives NaN and no request is made.
                    val numId = parseInt(pageId)
                    if (!isNaN(numId)) {
                        fetchAddressDetail(numId)
                    }
                }
                // Concatenating with "" forces a string. The title is URL-decoded, keeping the raw
                // text if decoding returns null or throws, for example on a broken sequence like
                // "%E4%B8".
                val rawTitle = "" + (options["title"] ?: "")
                if (rawTitle != "") {
                    try {
                        pageTitle.value = decodeURIComponent(rawTitle) ?: rawTitle
                    }
                    catch (_: Throwable) {
                        pageTitle.value = rawTitle
                    }
                }
                else if (addressType.value == "pickup") {
                    pageTitle.value = "修改取件地址"
                }
                else if (addressType.value == "dropoff") {
                    pageTitle.value = "修改收件地址"
                }
                // 判断编辑具体逻辑
                val editingAddrRaw = uni_getStorageSync("editingAddress")
                // When an id is present the server fetch is the source, so any leftover editing
                // draft is removed unread.
                if (pageId != null && pageId != "") {
                    uni_removeStorageSync("editingAddress")
                }
                else if (editingAddrRaw != null && editingAddrRaw != "") {
                    try {
                        // editingAddress 中存的是 JSON 字符串，需解析后读取
                        val addrObj = JSON.parseObject(editingAddrRaw as String) ?: throw UTSError("地址数据格式无效")
                        val addrValue = addrObj["address"] as String?
                        if (addrValue != null && addrValue != "" && addrValue != "选择地址 (必填)") {
                            addressText.value = addrValue
                            console.log("执行了", addressText.value)
                        }
                        // A stored value that is not a string, for example a number for room,
                        // makes the cast throw and also falls back to state.
                        roomText.value = addrObj["room"] as String? ?: ""
                        nameText.value = addrObj["name"] as String? ?: ""
                        phoneText.value = addrObj["phone"] as String? ?: ""
                        extText.value = addrObj["ext"] as String? ?: ""
                        // The flag read from saveToAddressBook defaults to false when it is
                        // absent.
                        addressInfo.value = addressInfoType(addrValue, addrObj["detail"] as String?, addrObj["room"] as String?, addrObj["name"] as String?, addrObj["phone"] as String?, addrObj["ext"] as String?, addrObj["saveToAddressBook"] as Boolean? ?: false, addrObj["lon"] as Number?, addrObj["lat"] as Number?, addrObj["province"] as String?, addrObj["city"] as String?, addrObj["district"] as String?)
                    }
                    catch (err: Throwable) {
                        console.error("报错了", err)
                        // Fields assigned before the throw keep their values unless the state
                        // entry overwrites them.
                        fillAddressFromState()
                    }
                    // Removed whether parsing worked or not, so a stored draft is applied at most
                    // once.
                    uni_removeStorageSync("editingAddress")
                }
                else {
                    // With no id and no stored draft, the form starts from the shared state.
                    fillAddressFromState()
                }
            })
            // Runs on every show, including the return from the search page, and takes in
            // searchAddressInfo if it exists.
            onShow(fun(){
                val searchDataStr = uni_getStorageSync("searchAddressInfo")
                // When nothing is stored, the current form is left untouched.
                if (searchDataStr == null || searchDataStr == "") {
                    return
                }
                try {
                    // Expected shape: top-level address, province, district and optional
                    // contactName, phone and detail, plus an addressObj node carrying name, lat
                    // and lng.
                    val parsed = JSON.parseObject(searchDataStr as String) ?: throw UTSError("搜索地址数据格式无效")
                    val addrObj = parsed["addressObj"] as UTSJSONObject? ?: throw UTSError("搜索地址缺少地址节点")
                    val readName = addrObj["name"] as String? ?: ""
                    val readAddr = parsed["address"] as String? ?: ""
                    val readProv = parsed["province"] as String? ?: ""
                    val readDist = parsed["district"] as String? ?: ""
                    // Missing coordinates become 0 here, not null as in the server fetch.
                    val readLat = addrObj["lat"] as Number? ?: 0
                    val readLng = addrObj["lng"] as Number? ?: 0
                    // The place name from addressObj becomes the draft address and the visible
                    // text, while the top-level address is stored as detail.
                    addressInfo.value.address = readName
                    addressInfo.value.detail = readAddr
                    addressInfo.value.province = readProv
                    addressInfo.value.district = readDist
                    addressInfo.value.lat = readLat
                    // The search data's lng key maps onto the draft's lon field.
                    addressInfo.value.lon = readLng
                    addressText.value = readName
                    (parsed["contactName"] as String?)?.let block@{
                        addressInfo.value.name = it
                        nameText.value = it
                    } ?: null
                    (parsed["phone"] as String?)?.let block@{
                        addressInfo.value.phone = it
                        phoneText.value = it
                    } ?: null
                    (parsed["detail"] as String?)?.let block@{
                        addressInfo.value.room = it
                        roomText.value = it
                    } ?: null
                    // Removed only after a successful parse; on failure the entry stays and is
                    // parsed again on the next show.
                    uni_removeStorageSync("searchAddressInfo")
                }
                catch (err: Throwable) {
                    console.error("解析searchAddressInfo失败", err)
                }
            })
            // 顶部返回按钮
            fun navigateBack() {
                // Null options go back one page with default settings.
                uni_navigateBack(null)
            }
            // 驱动“清空”按钮
            fun clearSmartInput() {
                smartText.value = ""
            }
            // 驱动“粘贴”按钮
            fun pasteSmartInput() {
                // Only a non-empty clipboard replaces the smart text; an empty result leaves it as
                // it is.
                uni_getClipboardData(GetClipboardDataOptions(success = fun(res: GetClipboardDataSuccess){
                    if (res.data != null && res.data != "") {
                        smartText.value = res.data!!
                    }
                }))
            }
            // 智能识别，调用接口
            fun smartParse(): UTSPromise<Unit> {
                // Sends the smart text for extraction and spreads the returned address, room, name
                // and phone into the draft and the inputs.
                return wrapUTSPromise(suspend w@{
                    // Each path hides the loading indicator itself: the success branch before
                    // parsing, the bad-shape branch before throwing, and the catch after any
                    // exception.
                    uni_showLoading(ShowLoadingOptions(title = "小智学习中..."))
                    try {
                        // The system message asks for a JSON object with exactly the address,
                        // room, name and phone keys; the user message is the current smart text.
                        val res = await(uni_request<UTSJSONObject>(RequestOptions(url = AI_BASE_URL + "/chat/completions", method = "POST", header = _uM("Content-Type" to "application/json", "Authorization" to ("Bearer " + AI_API_KEY)), data = object : UTSJSONObject() {
                            var model = "deepseek-chat"
                            var messages = utsArrayOf(
                                _uM("role" to "system", "content" to "你是一个结构化数据提取引擎。请从用户输入中提取：\n1. address: 单独提取省/市/区/详细街道信息，排除楼号、门牌号、具体单元、户号等，去掉“鞋”\n2. room: 提取门牌信息。\n3. name: 提取姓名。\n4. phone: 提取电话号码,如果没有信息就返回空字符串。\n必须返回纯 JSON: {\"address\":\"\",\"room\":\"\",\"name\":\"\",\"phone\":\"\"}。"),
                                _uM("role" to "user", "content" to smartText.value)
                            )
                        })))
                        // The guard chain checks that choices is a non-empty array whose first
                        // element has message.content before anything is indexed; any mismatch
                        // goes to the else branch.
                        if ((res.statusCode == 200) && (res.data!!["choices"] != null && UTSArray.isArray(res.data!!["choices"]) && (res.data!!["choices"] as UTSArray<Any?>).length > 0 && (res.data!!["choices"] as UTSArray<Any?>)[0] != null && (UTSJSONObject.get(res.data!!["choices"] as UTSArray<Any?>, 0)!!["message"] as UTSJSONObject?) != null && ((UTSJSONObject.get(res.data!!["choices"] as UTSArray<Any?>, 0)!!["message"] as UTSJSONObject)["content"] != null))) {
                            uni_hideLoading()
                            val content = (UTSJSONObject.get(res.data!!["choices"] as UTSArray<Any?>, 0)!!["message"] as UTSJSONObject)["content"] as String
                            // The content must itself be a JSON object; if it is not, the thrown
                            // error ends in the toast.
                            val result = JSON.parseObject(content) ?: throw UTSError("AI返回结果格式异常")
                            // Address and phone are written only when they differ from the current
                            // text; room and name are always overwritten.
                            if (result["address"] != addressText.value) {
                                addressInfo.value.address = result["address"] as String?
                                addressText.value = result["address"] as String
                            }
                            if (result["phone"] != phoneText.value) {
                                addressInfo.value.phone = result["phone"] as String?
                                phoneText.value = result["phone"] as String
                            }
                            // Casts to non-null String throw if a key is missing; fields assigned
                            // before that cast stay changed, for example the address is applied
                            // even when room is absent.
                            addressInfo.value.room = result["room"] as String?
                            roomText.value = result["room"] as String
                            addressInfo.value.name = result["name"] as String?
                            nameText.value = result["name"] as String
                            console.log("robotai", result)
                        }
                        else {
                            uni_hideLoading()
                            throw UTSError("AI返回数据错误")
                        }
                    }
                    catch (e: Throwable) {
                        uni_hideLoading()
                        uni_showToast(ShowToastOptions(title = "服务暂时繁忙，请手动输入", icon = "none"))
                    }
                })
            }
            // 打开搜索地址
            fun openSearchAddress() {
                // Pickup sends 1; dropoff or an empty type sends 3.
                val typeVal = if (addressType.value == "pickup") 1 else 3
                // The search page is expected to leave searchAddressInfo in storage, which onShow
                // reads after the user returns.
                uni_navigateTo(NavigateToOptions(url = "/pages/search_address/search_address?type=" + typeVal + "&from=add_address"))
            }
            // 提交保存地址
            fun saveAddressBtn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Phone, room and a real address are required; name and ext are optional. An
                    // empty room, for example, shows the toast and saves nothing.
                    if (phoneText.value == "" || roomText.value == "" || addressText.value == "" || addressText.value == "选择地址 (必填)") {
                        uni_showToast(ShowToastOptions(title = "地址信息不完整", icon = "none", duration = 1500))
                        return@w
                    }
                    // 表单内容写回地址草稿
                    addressInfo.value.room = roomText.value
                    addressInfo.value.name = nameText.value
                    addressInfo.value.phone = phoneText.value
                    addressInfo.value.ext = extText.value
                    // Merchant saves include shopId and merchantId; customer saves send null for
                    // both.
                    val sourceCtx = _uM("source" to if (isMerchant.value) "merchant" else "customer", "shopId" to if (isMerchant.value) shopId.value else null, "merchantId" to if (isMerchant.value) merchantId.value else null, "ownerName" to nameText.value)
                    // id is set only by fetchAddressDetail or by a state entry that already
                    // carried one.
                    val isEditingMode = addressInfo.value.id != null
                    val targetType = if (isEditingMode) ASSEMBLE_UPDATE else ASSEMBLE_ADD
                    // An update sends only the id as data, while an add sends the whole draft.
                    val targetPayload = if (isEditingMode) addressInfo.value.id else addressInfo.value
                    val result = assembleApi(assembleApiOptions(type = targetType, data = targetPayload, source = sourceCtx))
                    if (result.success == true) {
                        // The same "both buy-again addresses set" test as in fillAddressFromState
                        // decides between the buy-again store and the order store.
                        val isNotBuyPageSrc = !(buyAgainState.pickupAddress != null && buyAgainState.dropoffAddress != null)
                        if (addressType.value == "pickup" && isNotBuyPageSrc) {
                            orderState.pickupAddress = addressInfo.value
                        }
                        else if (addressType.value == "pickup" && !isNotBuyPageSrc) {
                            buyAgainState.pickupAddress = addressInfo.value
                        }
                        else if (addressType.value == "dropoff" && isNotBuyPageSrc) {
                            orderState.dropoffAddress = addressInfo.value
                        }
                        else if (addressType.value == "dropoff" && !isNotBuyPageSrc) {
                            buyAgainState.dropoffAddress = addressInfo.value
                        }
                        // The relaunch clears the page stack and happens for any addressType,
                        // including an empty one where no store was written.
                        uni_reLaunch(ReLaunchOptions(url = "/pages/buy_again/buy_again?state=2"))
                    }
                    else {
                        // On failure the page stays open and shows the API's message.
                        uni_showToast(ShowToastOptions(title = result.msg, icon = "none"))
                    }
                })
            }
            // The returned render function reads the refs through unref, so any change to them
            // re-renders the page.
            return fun(): Any? {
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                return _cE("view", _uM("class" to "page-container"), _uA(
                    _cE("view", _uM("class" to "bg-gradient")),
                    _cE("view", _uM("class" to "nav-header", "style" to _nS(_uM("paddingTop" to (unref(navPaddingTop) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-top"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to ::navigateBack), _uA(
                                _cV(_component_up_icon, _uM("name" to "arrow-left", "color" to "#FFFFFF", "size" to "20"))
                            ))
                        )),
                        _cE("text", _uM("class" to "page-title"), _tD(unref(pageTitle)), 1)
                    ), 4),
                    _cE("scroll-view", _uM("class" to "content-scroll", "direction" to "vertical"), _uA(
                        _cE("view", _uM("class" to "card smart-card"), _uA(
                            _cE("textarea", _uM("class" to "smart-input", "placeholder" to "示例: xx小区xx号楼xx单元, 张三, 15700000000", "modelValue" to unref(smartText), "onInput" to fun(`$event`: UniInputEvent){
                                // Each input keeps its ref in sync through onInput, which gives
                                // two-way binding with modelValue.
                                trySetRefValue(smartText, `$event`.detail.value)
                            }), null, 40, _uA(
                                "modelValue"
                            )),
                            _cE("view", _uM("class" to "smart-toolbar"), _uA(
                                _cE("view", _uM("class" to "toolbar-left"), _uA(
                                    _cE("view", _uM("class" to "tool-btn", "onClick" to ::clearSmartInput), _uA(
                                        _cV(_component_up_icon, _uM("name" to "trash", "size" to "18", "color" to "#333333")),
                                        _cE("text", _uM("class" to "tool-text"), "清空")
                                    )),
                                    _cE("view", _uM("class" to "tool-btn", "onClick" to ::pasteSmartInput), _uA(
                                        _cV(_component_up_icon, _uM("name" to "file-text", "size" to "18", "color" to "#333333")),
                                        _cE("text", _uM("class" to "tool-text"), "粘贴")
                                    ))
                                )),
                                _cE("view", _uM("class" to "smart-btn", "onClick" to ::smartParse), _uA(
                                    _cE("text", _uM("class" to "smart-btn-text"), "智能识别")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "card form-card"), _uA(
                            _cE("view", _uM("class" to "form-row border-bottom", "style" to _nS(_uM("padding-top" to "10rpx")), "onClick" to ::openSearchAddress), _uA(
                                _cE("view", _uM("class" to "row-left"), _uA(
                                    _cE("view", _uM("class" to "icon-dot-yellow")),
                                    _cE("text", _uM("class" to _nC(_uA("row-label", "bold-text", if (unref(addressText) == "选择地址 (必填)") "placeholder-style" else ""))), _tD(unref(addressText)), 3)
                                )),
                                _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "14", "color" to "#CCCCCC"))
                            ), 4),
                            _cE("view", _uM("class" to "form-row border-bottom"), _uA(
                                _cV(_component_up_icon, _uM("name" to "home", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                _cE("input", _uM("class" to "row-input", "placeholder" to "单元、楼层、门牌号", "placeholder-class" to "placeholder-style", "modelValue" to unref(roomText), "onInput" to fun(`$event`: UniInputEvent){
                                    trySetRefValue(roomText, `$event`.detail.value)
                                }), null, 40, _uA(
                                    "modelValue"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-row border-bottom"), _uA(
                                _cV(_component_up_icon, _uM("name" to "account", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                _cE("input", _uM("class" to "row-input", "placeholder" to "姓名 (选填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(nameText), "onInput" to fun(`$event`: UniInputEvent){
                                    trySetRefValue(nameText, `$event`.detail.value)
                                }), null, 40, _uA(
                                    "modelValue"
                                ))
                            )),
                            _cE("view", _uM("class" to "form-row-split border-bottom"), _uA(
                                _cE("view", _uM("class" to "split-half"), _uA(
                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                    _cE("input", _uM("class" to "row-input", "placeholder" to "手机/座机号(必填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(phoneText), "onInput" to fun(`$event`: UniInputEvent){
                                        // The phone and extension inputs use type number, so they
                                        // open a numeric keyboard.
                                        trySetRefValue(phoneText, `$event`.detail.value)
                                    }, "type" to "number"), null, 40, _uA(
                                        "modelValue"
                                    ))
                                )),
                                _cE("view", _uM("class" to "vertical-divider")),
                                _cE("view", _uM("class" to "split-half"), _uA(
                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                    _cE("input", _uM("class" to "row-input", "placeholder" to "分机号 (选填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(extText), "onInput" to fun(`$event`: UniInputEvent){
                                        trySetRefValue(extText, `$event`.detail.value)
                                    }, "type" to "number"), null, 40, _uA(
                                        "modelValue"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "save-btn", "onClick" to ::saveAddressBtn), _uA(
                                _cE("text", _uM("class" to "save-btn-text"), "保存")
                            ))
                        )),
                        _cE("view", _uM("class" to "bottom-spacer"))
                    ))
                ))
            }
        }
        // The page declares no props, emits, injections or locally registered components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Merged from styles0 on first access and cached afterwards.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes are in rpx. The gradient sits at zIndex 0 behind the header and scroll
                // area at 10, and the card, row and button classes match the names used in the
                // render function.
                return _uM("page-container" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F4F5F7", "flexDirection" to "column")), "bg-gradient" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "500rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)), "nav-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "paddingLeft" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx")), "nav-top" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center")), "back-btn" to _pS(_uM("width" to "60rpx", "height" to "88rpx", "justifyContent" to "center", "alignItems" to "flex-start")), "page-title" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "marginTop" to "10rpx")), "content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)), "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "boxShadow" to "0 4rpx 20rpx rgba(0, 0, 0, 0.03)")), "smart-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.5)), "smart-toolbar" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to "20rpx")), "toolbar-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "tool-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to "40rpx")), "tool-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "marginLeft" to "8rpx")), "smart-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")), "smart-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "24rpx", "fontWeight" to "bold")), "border-bottom" to _pS(_uM("borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "form-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "34rpx", "paddingRight" to 0, "paddingBottom" to "34rpx", "paddingLeft" to 0)), "row-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "icon-dot-yellow" to _pS(_uM("width" to "18rpx", "height" to "18rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#F5A623", "borderRightColor" to "#F5A623", "borderBottomColor" to "#F5A623", "borderLeftColor" to "#F5A623", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "marginRight" to "16rpx")), "row-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "bold-text" to _pS(_uM("fontWeight" to "bold")), "row-icon" to _pS(_uM("marginRight" to "20rpx")), "row-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "height" to "50rpx")), "placeholder-style" to _pS(_uM("color" to "#BBBBBB", "fontSize" to "32rpx")), "form-row-split" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "40rpx", "paddingRight" to 0, "paddingBottom" to "40rpx", "paddingLeft" to 0)), "split-half" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center")), "vertical-divider" to _pS(_uM("width" to 1, "height" to "40rpx", "backgroundColor" to "#F0F0F0", "marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx")), "save-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "height" to "88rpx", "justifyContent" to "center", "alignItems" to "center", "marginTop" to "50rpx", "marginBottom" to "10rpx")), "save-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "34rpx", "fontWeight" to "bold", "letterSpacing" to "2rpx")), "bottom-spacer" to _pS(_uM("height" to "100rpx")))
            }
    }
}
