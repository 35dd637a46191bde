/*
 * Runs a map page where the user drags the map under a fixed centre pin to pick a place, then
 * hands that place back to the calling page. All state lives in refs declared inside setup: the
 * center string, the lat/lng being resolved, and the poiName/address texts shown in the bottom
 * card. Control runs from map load to locateMe, then to updateLocation and scheduleRegeocode.
 * Every camera move goes through onCameraChange to the same debounced scheduleRegeocode, whose
 * geocode result fills the texts. confirmLocation refuses while a status text is shown and
 * otherwise returns the result by one of three routes chosen by the from parameter. The show, hide
 * and unload hooks toggle the map and cancel the pending timer.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.toString
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.powAmapx.searchAmapRegeocode

/**
 * Page class whose behaviour lives entirely in the companion setup function; the constructor only
 * forwards the instance and renderer to Page.
 */
open class GenPagesChooseMapChooseMap : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance. It declares the refs and handlers, registers the lifecycle
        // hooks, and returns the render function, which reads those refs so that changing them
        // re-renders the view.
        var setup: (__props: GenPagesChooseMapChooseMap) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesChooseMapChooseMap
            val _cache = __ins.renderCache
            val navBarHeight = ref(44)
            // Filled with the map component instance through ref_key/ref in the render function.
            // It stays null until the map is rendered, and the map is rendered only while hasAmap
            // and inForeground are both true.
            val mapRef = ref<Any?>(null)
            // Set on every show from initAmapIfPrivacyAllowed and cleared on hide and unload;
            // together with inForeground it decides whether the map component exists at all.
            val hasAmap = ref(false)
            // Checked before and after each async step (debounce timer, geocode callback, location
            // callback), so results that arrive after the page is hidden are dropped.
            val inForeground = ref(true)
            // 页面参数
            val type = ref("")
            // 默认中心点，等待定位或由缓存填充
            val center = ref<String>("113.123,40.123")
            // Only the exact type "pickup" selects the first label; an empty or any other type
            // shows the second. The label is rendered in the pin tooltip.
            val buttonLabel = computed<String>(fun(): String {
                return if (type.value == "pickup") "从这里取件" else "从这里收件"
            }
            )
            // UI 显示数据
            val poiName = ref("")
            val address = ref("")
            // 逻辑数据
            val lat = ref<Number>(0)
            val lng = ref<Number>(0)
            // Written only when a geocode succeeds; a failed geocode leaves the previous values in
            // place.
            val province = ref("")
            val district = ref("")
            // 防抖(Debounce)的定时器ID
            var timeoutId: Number? = null
            // Caller page name taken from the onLoad options; it selects the return route in
            // confirmLocation.
            val from = ref("")
            // 缓存定位的最长有效期（毫秒）
            val CACHE_MAX_AGE_MS: Number = 600000
            // 自动加载历史定位
            val loadCachedLocation = fun() {
                // Without privacy consent storage is not read at all, and the default center
                // stays.
                if (!hasPrivacyConsent()) return
                val value = getStorageSync("home_location_cache_v1")
                // A missing key, a non-string value or an empty string skips the cache silently.
                if (UTSAndroid.`typeof`(value) == "string" && (value as String) != "") {
                    try {
                        val locObj = JSON.parse<UTSJSONObject>(value)
                        if (locObj == null) return
                        val ts = locObj["timestamp"] as Number?
                        val cachedLat = locObj["lat"] as Number?
                        val cachedLon = locObj["lon"] as Number?
                        if (ts == null || (Date.now() - ts) > CACHE_MAX_AGE_MS) {
                            removeStorageSync("home_location_cache_v1")
                            return
                        }
                        // A zero in either coordinate is treated as no fix; the entry stays in
                        // storage but is ignored.
                        if (cachedLat != null && cachedLon != null && !numberEquals(cachedLat, 0) && !numberEquals(cachedLon, 0)) {
                            center.value = "${cachedLon.toString(10)},${cachedLat.toString(10)}"
                            lat.value = cachedLat
                            lng.value = cachedLon
                        }
                    } catch (e: Throwable) {
                        // Malformed JSON, or a field whose cast throws, deletes the entry so the
                        // next load does not hit the same error.
                        removeStorageSync("home_location_cache_v1")
                    }
                }
            }
            // 更新中心点的辅助函数
            val updateLocation = fun(newLat: Number, newLng: Number) {
                // 格式化为 "lon,lat" 字符串
                val newCenter = "${newLng.toString(10)},${newLat.toString(10)}"
                // 更新 Vue 数据
                center.value = newCenter
                lat.value = newLat
                lng.value = newLng
                // The map call waits for nextTick so the re-render from the center change happens
                // first. If the map is not rendered, mapRef is null and the ?. skips the call.
                nextTick(fun(){
                    val m = mapRef.value as VueComponent?
                    m?.`$callMethod`("updateCenter", newCenter)
                }
                )
            }
            // 3. 底部按钮点击 -> 组装数据跳转
            val confirmLocation = fun(){
                // 简单的校验
                if (poiName.value == "" || poiName.value == "正在获取位置..." || poiName.value == "正在定位..." || poiName.value == "定位失败" || poiName.value == "定位精度较低" || poiName.value == "位置解析失败") {
                    showToast(ShowToastOptions(
                        title = "请等待位置解析完成",
                        icon = "none"
                    ))
                    return
                }
                // === 组装返回数据结构 ===
                val locationInfo = _uO(
                    "address" to address.value,
                    "province" to province.value,
                    "district" to district.value,
                    "addressObj" to _uO(
                        "name" to poiName.value,
                        "lat" to lat.value,
                        "lng" to lng.value
                    )
                )
                showToast(ShowToastOptions(
                    title = "已选择: ${poiName.value}",
                    icon = "success"
                ))
                // Navigation is deferred 600 ms, so the success toast is visible before the page
                // changes. The from ref, coordinates and texts are read when the timer fires, not
                // when the button was tapped.
                setTimeout(fun(){
                    if (from.value == "merchant_home") {
                        // merchant_home builds a new addressInfoType from this page's place,
                        // coordinates, province and district, keeps room, name, phone, ext and
                        // city from the existing dropoff (empty string when null), stores it in
                        // merchantDraft, then goes back two pages.
                        val dropoff = merchantDraft.dropoff
                        merchantDraft.dropoff = addressInfoType(poiName.value, address.value, dropoff.room ?: "", dropoff.name ?: "", dropoff.phone ?: "", dropoff.ext ?: "", false, lng.value, lat.value, province.value, dropoff.city ?: "", district.value, null)
                        navigateBack(NavigateBackOptions(delta = 2))
                    } else if (from.value != "add_address" && from.value != "edit_order_address" && from.value != "my_shop") {
                        reLaunch(ReLaunchOptions(url = "/pages/choose_address/choose_address?type=" + type.value + "&address=" + encodeURIComponent(JSON.stringify(locationInfo))))
                    } else {
                        // add_address, edit_order_address and my_shop read the result from the
                        // searchAddressInfo storage key after going back two pages.
                        setStorageSync("searchAddressInfo", JSON.stringify(locationInfo))
                        navigateBack(NavigateBackOptions(delta = 2))
                    }
                }
                , 600)
            }
            // Accepts three detail shapes: a JSON string, an object whose detail field is a JSON
            // string, or the object itself. A null result means there is no data, and
            // onCameraChange then schedules nothing.
            val parseEvent = fun(event: UniNativeViewEvent): UTSJSONObject? {
                val detail = event.detail
                if (UTSAndroid.`typeof`(detail) === "string") {
                    return JSON.parseObject(detail as String)
                }
                // The cast to String? throws if the nested detail has another type; onCameraChange
                // catches it.
                val rawDetail = detail.get("detail") as String?
                if (rawDetail != null) {
                    return JSON.parseObject(rawDetail)
                }
                return detail
            }
            // 2. 视角变动 -> 防抖逻辑
            val scheduleRegeocode = fun(targetLat: Number, targetLng: Number) {
                if (!inForeground.value || !canUseAmapNow()) {
                    return
                }
                // 更新核心数据（暂不显示UI）
                lat.value = targetLat
                lng.value = targetLng
                // 清除旧定时器
                if (timeoutId != null) {
                    clearTimeout(timeoutId as Number)
                }
                // 500ms 后才去请求 (防抖)
                timeoutId = setTimeout(fun(){
                    timeoutId = null
                    // Checked again because the page may have been hidden during the 500 ms wait.
                    if (!inForeground.value || !canUseAmapNow()) {
                        return
                    }
                    // 调用高德逆地理编码
                    searchAmapRegeocode(targetLat, targetLng, fun(res){
                        // The geocode may finish after the page was hidden; in that case the
                        // result is dropped without touching the texts.
                        if (!inForeground.value || !isAppInForeground()) {
                            return
                        }
                        val errCode = res["errCode"] as Number
                        val resultAddress = res["address"] as String
                        // On success poiName takes the first POI's name, or the fixed
                        // unknown-place text when the list is empty; address gets the returned
                        // address in both cases.
                        if (numberEquals(errCode, 0)) {
                            // 保存省、区
                            province.value = res["province"] as String
                            district.value = res["district"] as String
                            val pois = res["pois"] as UTSArray<UTSJSONObject>
                            if (pois.length > 0) {
                                poiName.value = pois[0]["name"] as String
                                address.value = resultAddress
                            } else {
                                poiName.value = "未知位置"
                                address.value = resultAddress
                            }
                        } else {
                            // Only poiName changes here, to a status text that confirmLocation
                            // refuses.
                            poiName.value = "位置解析失败"
                        }
                    }
                    )
                }
                , 500)
            }
            // Each move immediately shows the fetching text and clears address, which blocks
            // confirming until the debounced geocode succeeds. A parse error is only logged, and
            // the fetching text stays.
            val onCameraChange = fun(event: UniNativeViewEvent){
                // 发生移动瞬间：UI 显示“正在获取”
                poiName.value = "正在获取位置..."
                address.value = ""
                // 解析视角数据
                try {
                    val geo = parseEvent(event)
                    if (geo != null) {
                        // A missing centerLat or centerLng key makes the cast throw, and the error
                        // lands in the catch below.
                        scheduleRegeocode(geo["centerLat"] as Number, geo["centerLng"] as Number)
                    }
                } catch (e: Throwable) {
                    console.log("解析地图视角数据失败:", e)
                }
            }
            //定位当前位置
            val locateMe = fun(){
                if (!inForeground.value || !canUseAmapNow()) {
                    return
                }
                poiName.value = "正在定位..."
                // No address is read from the returned fix; the place text always comes from
                // scheduleRegeocode.
                getPrivacySafeLocation(_uO("needAddress" to false, "fastMode" to false), fun(loc){
                    if (!inForeground.value || !isAppInForeground()) {
                        return
                    }
                    val errCode = loc["errCode"] as Number?
                    if (errCode != null && !numberEquals(errCode, 0)) {
                        poiName.value = "定位失败"
                        val message = (loc["msg"] as String?) ?: "请检查定位权限和系统定位服务"
                        showToast(ShowToastOptions(
                            title = message,
                            icon = "none"
                        ))
                        return
                    }
                    val newLat = loc["lat"] as Number?
                    val newLng = loc["lon"] as Number?
                    val accuracy = loc["accuracy"] as Number?
                    if (newLat == null || newLng == null || numberEquals(newLat, 0) || numberEquals(newLng, 0)) {
                        poiName.value = "定位失败"
                        showToast(ShowToastOptions(
                            title = "未获取到有效位置，请检查系统定位服务",
                            icon = "none"
                        ))
                        return
                    }
                    // Example: accuracy 1500 is rejected, while exactly 1000 or a missing accuracy
                    // passes.
                    if (accuracy != null && accuracy > 1000) {
                        poiName.value = "定位精度较低"
                        showToast(ShowToastOptions(
                            title = "当前位置误差较大，请开启精确定位或手动拖动地图",
                            icon = "none"
                        ))
                        return
                    }
                    // === 核心逻辑：更新数据并驱动地图 ===
                    // 1. 更新响应式变量 Center
                    updateLocation(newLat, newLng)
                    // 2. 触发一次逆地址解析更新文字
                    scheduleRegeocode(newLat, newLng)
                }
                )
            }
            // 1. 地图加载完成 -> 立即定位
            val onMapLoaded = fun(event: UniNativeViewEvent){
                // 隐藏缩放控件
                (mapRef.value as VueComponent).`$callMethod`("setZoomControlsEnabled", false)
                locateMe()
            }
            // type and from default to empty strings; the cache is applied here, before the map is
            // first rendered.
            onLoad(fun(options: OnLoadOptions) {
                type.value = options["type"] ?: ""
                from.value = options["from"] ?: ""
                loadCachedLocation()
                console.log(from.value, "这个值")
            }
            )
            // Map availability is re-evaluated on every show; when initAmapIfPrivacyAllowed
            // returns false, the map stays unrendered.
            onShow(fun(){
                setAppInForeground(true)
                inForeground.value = true
                hasAmap.value = initAmapIfPrivacyAllowed()
            }
            )
            // Removes the map and cancels a pending geocode so that no lookup starts in the
            // background. Callbacks already in flight are dropped by their inForeground checks.
            onHide(fun(){
                setAppInForeground(false)
                stopAmapLocationForBackground()
                inForeground.value = false
                hasAmap.value = false
                if (timeoutId != null) {
                    clearTimeout(timeoutId as Number)
                    timeoutId = null
                }
            }
            )
            // Same teardown as onHide, also run when the page is destroyed.
            onUnload(fun(){
                setAppInForeground(false)
                stopAmapLocationForBackground()
                inForeground.value = false
                hasAmap.value = false
                if (timeoutId != null) {
                    clearTimeout(timeoutId as Number)
                    timeoutId = null
                }
            }
            )
            // Render function. The map node exists only while hasAmap and inForeground are true;
            // otherwise a v-if comment placeholder stands in. The pin overlay sets pointer-events
            // none so drags reach the map.
            return fun(): Any? {
                val _component_pow_amapx = resolveEasyComponent("pow-amapx", GenUniModulesPowAmapxComponentsPowAmapxPowAmapxClass)
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "map-container"), _uA(
                        if (isTrue(unref(hasAmap) && unref(inForeground))) {
                            // Patch flag 8 with ["center"] marks center as the only dynamic prop,
                            // so only center changes are diffed on re-render.
                            _cV(_component_pow_amapx, _uM("key" to 0, "ref_key" to "mapRef", "ref" to mapRef, "class" to "native-map", "center" to unref(center), "zoomLevel" to 16, "onMapLoaded" to onMapLoaded, "onCameraChange" to onCameraChange), null, 8, _uA("center"))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "center-pin", "pointer-events" to "none"), _uA(
                            _cE("view", _uM("class" to "pin-tooltip"), _uA(
                                _cE("text", _uM("class" to "tooltip-text"), _tD(unref(buttonLabel)), 1)
                            )),
                            _cE("view", _uM("class" to "pin-icon-wrapper"), _uA(
                                _cV(_component_up_icon, _uM("name" to "map-fill", "color" to "#2CA1E7", "size" to "40")),
                                _cE("view", _uM("class" to "pin-shadow"))
                            ))
                        )),
                        _cE("view", _uM("class" to "locate-btn", "onClick" to locateMe), _uA(
                            _cV(_component_up_icon, _uM("name" to "man-add-fill", "size" to "24", "color" to "#666666"))
                        ))
                    )),
                    _cE("view", _uM("class" to "bottom-card"), _uA(
                        _cE("view", _uM("class" to "poi-info"), _uA(
                            _cE("text", _uM("class" to "poi-name"), _tD(unref(poiName)), 1),
                            _cE("text", _uM("class" to "poi-address"), _tD(unref(address)), 1)
                        )),
                        _cE("button", _uM("class" to "confirm-btn", "onClick" to confirmLocation), _uA(
                            _cE("text", _uM("class" to "btn-text"), "使用此地址")
                        )),
                        _cE("view", _uM("class" to "safe-area-bottom"))
                    ))
                ))
            }
        }
        
        // Built once, on first access, from styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(
                _uA(
                    styles0
                )
            )
         }
        
        // The getter builds a new map on each access, which is why styles caches its result.
        // center-pin's translate(-50%, -100%) puts the pin's bottom edge at the container's centre
        // point.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F4F5F7", "flexDirection" to "column")), "nav-left" to _pS(_uM("width" to "60rpx", "alignItems" to "flex-start", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#333333")), "nav-right" to _pS(_uM("width" to "60rpx")), "map-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)), "native-map" to _pS(_uM("width" to "100%", "height" to "100%")), "center-pin" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "transform" to "translate(-50%, -100%)", "alignItems" to "center", "zIndex" to 20)), "pin-tooltip" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "boxShadow" to "0 4rpx 10rpx rgba(0, 0, 0, 0.1)", "marginBottom" to "10rpx")), "tooltip-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "fontWeight" to "bold")), "pin-icon-wrapper" to _pS(_uM("alignItems" to "center", "position" to "relative")), "pin-shadow" to _pS(_uM("width" to "16rpx", "height" to "6rpx", "backgroundColor" to "rgba(0,0,0,0.2)", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "position" to "absolute", "bottom" to "-2rpx")), "locate-btn" to _pS(_uM("position" to "absolute", "right" to "30rpx", "bottom" to "40rpx", "width" to "80rpx", "height" to "80rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "justifyContent" to "center", "alignItems" to "center", "boxShadow" to "0 4rpx 12rpx rgba(0, 0, 0, 0.15)", "zIndex" to 20)), "bottom-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "boxShadow" to "0 -4rpx 20rpx rgba(0, 0, 0, 0.05)", "zIndex" to 30)), "poi-info" to _pS(_uM("flexDirection" to "column", "marginBottom" to "30rpx")), "poi-name" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "12rpx")), "poi-address" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "lineHeight" to 1.4)), "confirm-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "height" to "90rpx", "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "justifyContent" to "center", "alignItems" to "center", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "marginBottom" to "20rpx", "color" to "#ffffff")), "btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "34rpx", "fontWeight" to "bold")), "safe-area-bottom" to _pS(_uM("height" to "40rpx")))
            }
        
        // Component options stay empty: no props, emits, inject or local components. Child
        // components are resolved inside the render function instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
