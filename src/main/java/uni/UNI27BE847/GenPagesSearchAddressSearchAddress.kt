/*
 * Lets the user choose an address for a pickup or dropoff in three ways: a debounced keyword
 * search for nearby points of interest, a map picker page, or a filterable list of saved
 * addresses. onLoad reads the "type" and "from" query values, and onReady, after an init check and
 * a permission check, locates the device so that the search and the distance labels are centred on
 * it. Replies from location and search are dropped once the page is hidden or the keyword has
 * changed. Each choice is routed by "from" to one of three places: the shared merchant draft, a
 * storage key followed by navigateBack, or a reLaunch of the choose_address page with the address
 * as encoded JSON.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.openAppAuthorizeSetting
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.inc
import io.dcloud.uts.includes
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toFixed
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting.OpenAppAuthorizeSettingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.powAmapx.amapLineDistance
import uts.sdk.modules.powAmapx.searchAmapPoisWithKeywordsSortNearby

/**
 * All behaviour lives in the companion's setup closure and in the render function it returns. The
 * instance itself holds no fields, so every piece of page state is a ref or a local variable
 * captured by those closures.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenPagesSearchAddressSearchAddress : Page {
    /**
     * The constructor only forwards the component instance and renderer to Page, because state is
     * created per instance inside setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    /**
     * The framework reads setup, the styles and the component options from this companion when it
     * builds the page.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesSearchAddressSearchAddress) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSearchAddressSearchAddress
            val _cache = __ins.renderCache
            // Bound to the LocationAuthPopup in the render tree through ref_key. It stays null
            // until that child is mounted, which is why showLocationAuth has a fallback branch.
            val locationAuthRef = ref<VueComponent?>(null)
            // Set true in onShow and false in onHide and onUnload. Both locateCurrent and
            // searchPois check it before starting, and again when their callbacks arrive, so late
            // results never touch state after the page is left.
            val isActive = ref(true)
            // Runs callback only when the mounted popup's checkAuth reports success. On failure,
            // or when the popup is not mounted yet, the user only sees a modal that offers the
            // settings screen, and callback is not run, so neither locating nor the map picker
            // goes ahead.
            val showLocationAuth = fun(callback: () -> Unit){
                if (locationAuthRef.value != null) {
                    (locationAuthRef.value as VueComponent).`$callMethod`("checkAuth", fun(){
                        callback()
                    }
                    , fun(){
                        // Confirming opens the app's authorization settings and ignores the
                        // result. Cancelling does nothing. The original callback is not retried
                        // when the user comes back.
                        showModal(ShowModalOptions(title = "权限提示", content = "需要位置权限才能搜索地址，请前往设置开启", confirmText = "去设置", success = fun(res){
                            if (res.confirm) {
                                openAppAuthorizeSetting(OpenAppAuthorizeSettingOptions(success = fun(_res){
                                }
                                ))
                            }
                        }
                        ))
                    }
                    )
                } else {
                    // This is the same modal as the checkAuth failure path, used here because no
                    // popup instance is available to ask.
                    showModal(ShowModalOptions(title = "权限提示", content = "需要位置权限才能搜索地址，请前往设置开启", confirmText = "去设置", success = fun(res){
                        if (res.confirm) {
                            openAppAuthorizeSetting(OpenAppAuthorizeSettingOptions(success = fun(_res){
                            }
                            ))
                        }
                    }
                    ))
                }
            }
            // Parsed from the "type" query value. Only 1 gives "pickup" in the typeStr branches;
            // null, any other number or NaN gives "dropoff".
            val sourceType = ref<Number?>(null)
            // Holds the default coordinates that serve as the search centre and the distance
            // origin until locateCurrent succeeds.
            val windowHeight = ref(44)
            val searchKeyword = ref("")
            val addressFilter = ref("")
            val latitude = ref<Number>(39.91054)
            val longitude = ref<Number>(116.398111)
            // Stays empty until a successful location reply provides a city. It is passed as the
            // city argument of every POI search.
            val currentCity = ref("")
            // Feeds the result list shown while the trimmed keyword is non-empty. Each item
            // already carries its formatted distance text.
            val poiList = ref<UTSArray<PoiItem>>(UTSArray())
            // Holds the pending debounce timer id. It is a plain variable because nothing renders
            // from it, and 0 means that no timer is pending.
            var searchTimer: Number = 0
            // Requests one position fix, but only while the page is active and canUseAmapNow
            // allows it.
            val locateCurrent = fun(){
                if (!(isActive.value as Boolean) || !(canUseAmapNow())) {
                    return
                }
                // The request asks for address details and an accuracy of 10. The callback gets a
                // result object in which errCode 0 marks success.
                getPrivacySafeLocation(_uO("needAddress" to true, "desiredAccuracy" to 10), fun(result){
                    // A location reply that arrives after hide or unload, or while the app is in
                    // the background, is ignored.
                    if (!(isActive.value as Boolean) || !(isAppInForeground)) {
                        return
                    }
                    // The centre moves only when errCode is 0 and both coordinates are present. A
                    // missing city becomes "". A failed fix keeps the previous or default centre.
                    if (numberEquals(result.get("errCode") as Number?, 0)) {
                        val lat = result.get("lat") as Number?
                        val lon = result.get("lon") as Number?
                        val city = result.get("city") as String?
                        if (lat != null && lon != null) {
                            latitude.value = lat
                            longitude.value = lon
                            currentCity.value = city ?: ""
                        }
                    }
                }
                )
            }
            // Measures the straight-line distance from the current centre to the point. Below 1000
            // it is rounded to whole 米; otherwise it is divided by 1000 and shown with one decimal
            // as 千米. For example, 856.4 gives "856米", 1234 gives "1.2千米" and exactly 1000 gives
            // "1.0千米".
            val formatDistance = fun(lat: Number, lon: Number): String {
                val distance = amapLineDistance(latitude.value as Number, longitude.value as Number, lat, lon)
                return if (distance < 1000) {
                    distance.toFixed(0) + "米"
                } else {
                    (distance / 1000.0).toFixed(1) + "千米"
                }
            }
            // Searches on the trimmed keyword. A blank keyword clears the list at once and sends
            // no request.
            val searchPois = fun(keyword: String){
                val query = keyword.trim()
                if (query == "") {
                    poiList.value = UTSArray()
                    return
                }
                // An inactive page, or a refusal from canUseAmapNow, leaves the current list
                // untouched.
                if (!(isActive.value as Boolean) || !(canUseAmapNow())) {
                    return
                }
                // The city and centre are read when the search is sent, so a location fix that
                // lands later only affects distances in later searches.
                searchAmapPoisWithKeywordsSortNearby(query, currentCity.value as String, latitude.value as Number, longitude.value as Number, fun(result: UTSJSONObject){
                    // A search reply can arrive after the page is hidden or the app goes to the
                    // background; such replies are ignored.
                    if (!(isActive.value as Boolean) || !(isAppInForeground)) {
                        return
                    }
                    // A reply for a keyword that is no longer the current text is dropped.
                    if ((searchKeyword.value as String).trim() != query) {
                        return
                    }
                    // A non-zero errCode leaves the previously shown list in place.
                    if (numberEquals(result.get("errCode") as Number?, 0)) {
                        // A successful reply without pois is treated as an empty array, so it
                        // clears the list.
                        var pois = result.get("pois") as UTSArray<UTSJSONObject>?
                        if (pois == null) {
                            pois = UTSArray()
                        }
                        val list: UTSArray<PoiItem> = UTSArray()
                        run {
                            // Copies each POI that has both lat and lon and skips the others. A
                            // missing name becomes "未知地点" and other missing strings become "". The
                            // adName field becomes district, and the distance is computed once
                            // here, at search time.
                            var i: Number = 0
                            while(i < pois!!.length){
                                val poi = pois!!.get(i)
                                val poiLat = poi.get("lat") as Number?
                                val poiLon = poi.get("lon") as Number?
                                if (poiLat != null && poiLon != null) {
                                    list.push(PoiItem(name = (poi.get("name") as String?) ?: "未知地点", address = (poi.get("address") as String?) ?: "", lat = poiLat, lng = poiLon, distance = formatDistance(poiLat, poiLon), poiId = (poi.get("poiId") as String?) ?: "", province = (poi.get("province") as String?) ?: "", district = (poi.get("adName") as String?) ?: ""))
                                }
                                i++
                            }
                        }
                        // The whole list is replaced, so results from an older keyword never mix
                        // with new ones.
                        poiList.value = list
                    }
                }
                )
            }
            // Each input cancels any pending timer and schedules a new one. The timer reads
            // searchKeyword when it fires, not the captured value. For example, typing "a" and
            // then "ab" within 300ms sends a single search, for "ab".
            val onKeywordInput = fun(e: UniInputEvent){
                val value = e.detail.value
                searchKeyword.value = value
                // A timer id of 0 means nothing is pending, so clearTimeout is skipped.
                if (searchTimer > 0) {
                    clearTimeout(searchTimer)
                }
                // debounce: search only after input pauses for 300ms
                searchTimer = setTimeout(fun(){
                    searchPois(searchKeyword.value as String)
                }
                , 300)
            }
            // Used by both the keyboard confirm action and the search button. A blank keyword only
            // shows a toast. Any pending debounce timer stays scheduled, so the same keyword can
            // be searched again when it fires.
            val onSearchConfirm = fun(){
                if ((searchKeyword.value as String).trim() == "") {
                    showToast(ShowToastOptions(title = "请输入搜索内容", icon = "none"))
                    return
                }
                searchPois(searchKeyword.value as String)
            }
            // Clears both the text and the results. If a debounce timer is still pending it later
            // calls searchPois with "", which returns early after clearing the list again.
            val onClearKeyword = fun(){
                searchKeyword.value = ""
                poiList.value = UTSArray()
            }
            // Holds the "from" query value, defaulting to "". It decides which of the three return
            // paths a selection takes and is passed on to the map picker.
            val fromPage = ref("")
            // Writes the chosen address to merchantDraft.dropoff and then pops this page.
            val returnWithDropoff = fun(addressInfo: addressInfoType){
                merchantDraft.dropoff = addressInfo
                navigateBack(null)
            }
            // Builds addressInfo with address set to province, district and address joined by
            // hyphens. For example, "P", "D" and "A" give "P-D-A". The POI name and coordinates go
            // into addressObj.
            val onPoiSelected = fun(item: PoiItem){
                val addressInfo = _uO("address" to (item.province + "-" + item.district + "-" + item.address), "province" to item.province, "district" to item.district, "addressObj" to _uO("name" to item.name, "lat" to item.lat, "lng" to item.lng))
                val typeStr = if (numberEquals(sourceType.value, 1)) {
                    "pickup"
                } else {
                    "dropoff"
                }
                // Keeps the room, name, phone, ext and city of the existing draft dropoff, with
                // null values turned into "". The POI supplies the place name, the joined address,
                // coordinates, province and district. The last argument, an id, is null because a
                // searched POI has no saved-address id.
                if (fromPage.value == "merchant_home") {
                    val d = merchantDraft.dropoff
                    returnWithDropoff(addressInfoType(item.name, item.province + "-" + item.district + "-" + item.address, d.room ?: "", d.name ?: "", d.phone ?: "", d.ext ?: "", false, item.lng, item.lat, item.province, d.city ?: "", item.district, null))
                } else if (fromPage.value == "add_address" || fromPage.value == "edit_order_address" || fromPage.value == "my_shop") {
                    // These callers get the selection back through the "searchAddressInfo" storage
                    // key as a JSON string, and this page is then popped.
                    setStorageSync("searchAddressInfo", JSON.stringify(addressInfo))
                    navigateBack(null)
                } else {
                    // Any other or empty "from" resets the page stack to choose_address. The
                    // address JSON is passed URL-encoded so that its punctuation survives the
                    // query string.
                    reLaunch(ReLaunchOptions(url = "/pages/choose_address/choose_address?type=" + typeStr + "&address=" + encodeURIComponent(JSON.stringify(addressInfo))))
                }
            }
            // Opens the map picker only after the permission check succeeds. It forwards the same
            // type and "from" values so that the picker can route its own result.
            val onOpenMapPicker = fun(){
                showLocationAuth(fun(){
                    val typeStr = if (numberEquals(sourceType.value, 1)) {
                        "pickup"
                    } else {
                        "dropoff"
                    }
                    navigateTo(NavigateToOptions(url = "/pages/choose_map/choose_map?type=" + typeStr + "&from=" + fromPage.value))
                }
                )
            }
            val myAddressList = ref<UTSArray<AddressListItem>>(UTSArray())
            // Loads the saved addresses into myAddressList. The list is replaced only when the
            // code is 200 and data is non-null; any other reply keeps the old list, and a thrown
            // error is only logged.
            val fetchMyAddresses = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        val res = await(getAddressList())
                        if (numberEquals(res.code, 200) && res.data != null) {
                            // Missing text fields default to "" and missing numbers, including id,
                            // coordinates and isDefault, default to 0, so every AddressListItem is
                            // fully filled in.
                            val dataArray = res.data as UTSArray<UTSJSONObject>
                            val formatted: UTSArray<AddressListItem> = UTSArray()
                            run {
                                var i: Number = 0
                                while(i < dataArray.length){
                                    val item = dataArray.get(i)
                                    formatted.push(AddressListItem(id = (item.get("id") as Number?) ?: 0, name = (item.get("name") as String?) ?: "", contactName = (item.get("contactName") as String?) ?: "", phone = (item.get("phone") as String?) ?: "", province = (item.get("province") as String?) ?: "", city = (item.get("city") as String?) ?: "", district = (item.get("district") as String?) ?: "", address = (item.get("address") as String?) ?: "", detail = (item.get("detail") as String?) ?: "", fullAddress = (item.get("fullAddress") as String?) ?: "", lat = (item.get("lat") as Number?) ?: 0, lng = (item.get("lng") as Number?) ?: 0, isDefault = (item.get("isDefault") as Number?) ?: 0))
                                    i++
                                }
                            }
                            myAddressList.value = formatted
                        }
                    }
                     catch (e: Throwable) {
                        console.error("获取地址列表失败", e)
                    }
                } as suspend () -> Unit
                )
            }
            // Recomputes whenever addressFilter or myAddressList changes. A blank trimmed filter
            // returns the whole list. Otherwise it keeps items whose name, phone, fullAddress or
            // contactName contains the text as a case-sensitive substring; for example, "138"
            // matches any phone containing those digits.
            val filteredAddresses = computed<UTSArray<AddressListItem>>(fun(): UTSArray<AddressListItem> {
                val query = (addressFilter.value as String).trim()
                if (query == "") {
                    return myAddressList.value as UTSArray<AddressListItem>
                }
                return (myAddressList.value as UTSArray<AddressListItem>).filter(fun(item: AddressListItem): Boolean {
                    return item.name.includes(query) || item.phone.includes(query) || item.fullAddress.includes(query) || item.contactName.includes(query)
                }
                )
            }
            )
            // Unlike POI selection, address is the saved item's name, addressObj.name is its
            // fullAddress, and the contact name, phone and detail are included.
            val onAddressSelected = fun(item: AddressListItem){
                val addressInfo = _uO("address" to item.name, "province" to item.province, "district" to item.district, "contactName" to item.contactName, "phone" to item.phone, "detail" to item.detail, "addressObj" to _uO("name" to item.fullAddress, "lat" to item.lat, "lng" to item.lng))
                val typeStr = if (numberEquals(sourceType.value, 1)) {
                    "pickup"
                } else {
                    "dropoff"
                }
                if (fromPage.value == "merchant_home") {
                    // The merchant path takes every field from the saved item, including its id,
                    // and leaves ext empty; it does not reuse the existing draft's values.
                    returnWithDropoff(addressInfoType(item.name, item.address, item.detail, item.contactName, item.phone, "", false, item.lng, item.lat, item.province, item.city, item.district, item.id))
                } else if (fromPage.value == "add_address" || fromPage.value == "edit_order_address" || fromPage.value == "my_shop") {
                    setStorageSync("searchAddressInfo", JSON.stringify(addressInfo))
                    navigateBack(null)
                } else {
                    reLaunch(ReLaunchOptions(url = "/pages/choose_address/choose_address?type=" + typeStr + "&address=" + encodeURIComponent(JSON.stringify(addressInfo))))
                }
            }
            // Reactivates the page and refetches saved addresses on every show, so changes made on
            // other pages appear. The promise is not awaited.
            onShow(fun(){
                isAppInForeground = true
                isActive.value = true
                fetchMyAddresses()
            }
            )
            // Marks the page and app as inactive, stops background location and cancels the
            // debounce timer. Resetting searchTimer to 0 keeps the "> 0" checks correct.
            onHide(fun(){
                isAppInForeground = false
                stopAmapLocationForBackground()
                isActive.value = false
                if (searchTimer > 0) {
                    clearTimeout(searchTimer)
                    searchTimer = 0
                }
            }
            )
            // Repeats the hide cleanup so that location and the pending timer are stopped
            // whichever of the two hooks runs.
            onUnload(fun(){
                isAppInForeground = false
                stopAmapLocationForBackground()
                isActive.value = false
                if (searchTimer > 0) {
                    clearTimeout(searchTimer)
                    searchTimer = 0
                }
            }
            )
            // The "type" string goes through parseInt; a non-numeric value yields NaN, which later
            // counts as "dropoff". A missing "from" becomes "".
            onLoad(fun(options: OnLoadOptions){
                console.log(options, "传入带来的")
                val typeParam = options.get("type")
                sourceType.value = if (typeParam != null) {
                    parseInt(typeParam)
                } else {
                    null
                }
                fromPage.value = options.get("from") ?: ""
            }
            )
            // Runs after the first render, when locationAuthRef can be set. It stops if
            // initAmapIfPrivacyAllowed returns false, and otherwise locates only once permission
            // is confirmed.
            onReady(fun(){
                if (!(initAmapIfPrivacyAllowed())) {
                    return
                }
                showLocationAuth(fun(){
                    locateCurrent()
                }
                )
            }
            )
            // Rebuilt on each reactive change. It reads searchKeyword, poiList, addressFilter and
            // filteredAddresses, so updating any of them re-renders the page.
            return fun(): Any? {
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                val _component_LocationAuthPopup = resolveEasyComponent("LocationAuthPopup", GenComponentsLocationAuthPopupLocationAuthPopupClass)
                return _cE("scroll-view", _uM("style" to _nS(_uM("flex" to "1"))), _uA(
                    _cE("view", _uM("class" to "page-wrapper"), _uA(
                        _cE("view", _uM("class" to "global-search-header"), _uA(
                            _cE("view", _uM("class" to "search-box"), _uA(
                                _cV(_component_up_icon, _uM("name" to "search", "size" to "18", "color" to "#999999", "class" to "search-icon")),
                                _cE("input", _uM("class" to "search-input", "type" to "text", "placeholder" to "写字楼/小区名称/学校等", "placeholder-class" to "ph-style", "modelValue" to unref(searchKeyword), "onInput" to _uA(fun(`$event`: UniInputEvent){
                                    // The two handlers run in order: the first updates the bound
                                    // ref, then onKeywordInput sets the same value and restarts
                                    // the debounce.
                                    trySetRefValue(searchKeyword, `$event`.detail.value)
                                }, onKeywordInput), "confirm-type" to "search", "onConfirm" to onSearchConfirm), null, 40, _uA(
                                    "modelValue"
                                )),
                                if (unref(searchKeyword).length > 0) {
                                    _cE("view", _uM("key" to 0, "style" to _nS(_uM("padding" to "10rpx")), "onClick" to onClearKeyword), _uA(
                                        _cV(_component_up_icon, _uM("name" to "close-circle-fill", "size" to "16", "color" to "#CCCCCC"))
                                    ), 4)
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "search-btn", "onClick" to onSearchConfirm), _uA(
                                _cE("text", _uM("class" to "search-btn-text"), "搜索")
                            ))
                        )),
                        _cE("scroll-view", _uM("class" to "scroll-container", "direction" to "vertical", "bounces" to true), _uA(
                            _cE("view", _uM("class" to "content-box"), _uA(
                                if (unref(searchKeyword).trim().length > 0) {
                                    _cE("view", _uM("key" to 0, "class" to "poi-list-card"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(poiList), fun(item, __key, __index, _cached): Any {
                                            return _cE("view", _uM("class" to "poi-item", "key" to __key, "onClick" to fun(){
                                                onPoiSelected(item)
                                            }), _uA(
                                                _cE("view", _uM("class" to "poi-main"), _uA(
                                                    _cE("text", _uM("class" to "poi-name"), _tD(item.name), 1),
                                                    _cE("text", _uM("class" to "poi-address"), _tD(item.address), 1)
                                                )),
                                                _cE("view", _uM("class" to "poi-side"), _uA(
                                                    _cE("text", _uM("class" to "poi-distance"), _tD(item.distance), 1)
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                        ), 128),
                                        if (numberEquals(unref(poiList).length, 0)) {
                                            _cE("view", _uM("key" to 0, "style" to _nS(_uM("align-items" to "center", "padding" to "60rpx 0"))), _uA(
                                                _cE("text", _uM("style" to _nS(_uM("color" to "#999999", "font-size" to "28rpx"))), "未搜索到相关地址", 4)
                                            ), 4)
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ))
                                } else {
                                    // This is the default view. Its saved-address list depends on
                                    // fetchMyAddresses having completed at least once.
                                    _cE(Fragment, _uM("key" to 1), _uA(
                                        _cE("view", _uM("class" to "map-select-card", "onClick" to onOpenMapPicker), _uA(
                                            _cE("view", _uM("class" to "map-select-left"), _uA(
                                                _cV(_component_up_icon, _uM("name" to "map-fill", "size" to "22", "color" to "#FC6D6D")),
                                                _cE("text", _uM("class" to "map-select-text"), "在地图上选点")
                                            )),
                                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "14", "color" to "#CCCCCC"))
                                        )),
                                        _cE("view", _uM("class" to "my-address-card"), _uA(
                                            _cE("view", _uM("class" to "address-header"), _uA(
                                                _cE("view", _uM("class" to "header-title-box"), _uA(
                                                    _cE("view", _uM("class" to "vertical-line")),
                                                    _cE("text", _uM("class" to "address-title"), "我的地址")
                                                )),
                                                _cE("view", _uM("class" to "inner-search-box"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "search", "size" to "14", "color" to "#BBBBBB")),
                                                    _cE("input", _uM("class" to "inner-search-input", "type" to "text", "placeholder" to "搜索姓名、手机号、地址", "placeholder-class" to "inner-ph-style", "modelValue" to unref(addressFilter), "onInput" to fun(`$event`: UniInputEvent){
                                                        // Only updates addressFilter; filtering happens
                                                        // locally through the computed list, with no
                                                        // debounce and no request.
                                                        trySetRefValue(addressFilter, `$event`.detail.value)
                                                    }), null, 40, _uA(
                                                        "modelValue"
                                                    ))
                                                ))
                                            )),
                                            if (filteredAddresses.value.length > 0) {
                                                _cE("view", _uM("key" to 0, "class" to "address-list-container"), _uA(
                                                    _cE(Fragment, null, RenderHelpers.renderList(filteredAddresses.value, fun(item, __key, __index, _cached): Any {
                                                        return _cE("view", _uM("class" to "poi-item", "key" to __key, "onClick" to fun(){
                                                            onAddressSelected(item)
                                                        }), _uA(
                                                            _cE("view", _uM("class" to "poi-main"), _uA(
                                                                _cE("text", _uM("class" to "poi-name"), _tD(item.name) + " " + _tD(item.phone), 1),
                                                                _cE("text", _uM("class" to "poi-address"), _tD(item.fullAddress), 1)
                                                            ))
                                                        ), 8, _uA(
                                                            "onClick"
                                                        ))
                                                    }
                                                    ), 128)
                                                ))
                                            } else {
                                                _cE("view", _uM("key" to 1, "class" to "empty-state"), _uA(
                                                    _cE("image", _uM("class" to "empty-img", "src" to "https://cdn.example/frontend/2026/08/05/7e126b6f-2a93-478d-86bc-db6c9d84d09c.png", "mode" to "widthFix")),
                                                    _cE("view", _uM("class" to "empty-text", "style" to _nS(_uM("color" to "#BBBBBB"))), "空空如也", 4)
                                                ))
                                            }
                                        ))
                                    ), 64)
                                }
                            ))
                        ))
                    )),
                    _cV(_component_LocationAuthPopup, _uM("ref_key" to "locationAuthRef", "ref" to locationAuthRef), null, 512)
                ), 4)
            }
        }
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * The getter builds a fresh map on every read; the lazy styles above is the cached form.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F4F5F7", "flexDirection" to "column")), "nav-left" to _pS(_uM("width" to "60rpx", "alignItems" to "flex-start", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#FFFFFF")), "nav-right" to _pS(_uM("width" to "60rpx")), "global-search-header" to _pS(_uM("backgroundColor" to "#FFFFFF", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "zIndex" to 99)), "search-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#F5F6F8", "height" to "72rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "search-icon" to _pS(_uM("marginRight" to "16rpx")), "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "fontSize" to "28rpx", "color" to "#333333")), "ph-style" to _pS(_uM("color" to "#999999", "fontSize" to "28rpx")), "search-btn" to _pS(_uM("marginLeft" to "30rpx", "justifyContent" to "center", "alignItems" to "center", "height" to "72rpx")), "search-btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold")), "scroll-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "content-box" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "30rpx", "paddingBottom" to "24rpx", "paddingLeft" to "30rpx", "flexDirection" to "column")), "map-select-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "24rpx")), "map-select-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "map-select-text" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginLeft" to "16rpx")), "my-address-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "flexDirection" to "column", "minHeight" to "800rpx")), "address-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "40rpx")), "header-title-box" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "vertical-line" to _pS(_uM("width" to "8rpx", "height" to "28rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginRight" to "12rpx")), "address-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "inner-search-box" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#F5F6F8", "height" to "60rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")), "inner-search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "fontSize" to "24rpx", "color" to "#333333", "marginLeft" to "10rpx")), "inner-ph-style" to _pS(_uM("color" to "#BBBBBB", "fontSize" to "24rpx")), "empty-state" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "100rpx", "position" to "relative")), "empty-img" to _pS(_uM("width" to "400rpx", "height" to "340rpx", "marginBottom" to "30rpx")), "empty-text" to _pS(_uM("position" to "absolute", "fontSize" to "26rpx", "!color" to "#BBBBBB", "bottom" to "170rpx")), "poi-list-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "poi-item" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F2F2F2")), "poi-main" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginRight" to "20rpx")), "poi-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "10rpx")), "poi-address" to _pS(_uM("fontSize" to "24rpx", "color" to "#888888")), "poi-side" to _pS(_uM("justifyContent" to "center", "alignItems" to "flex-end")), "poi-distance" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
            }
        /**
         * The page declares no props, emits, injections or local components, so everything it uses
         * comes from shared helpers or from resolveEasyComponent at render time.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
