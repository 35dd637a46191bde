/*
 * Runs a map-centered order entry page: the point under the map's center is reverse-geocoded into
 * a pickup or dropoff address, order-type tabs decide which, address rows and buttons navigate
 * onward only when a stored token exists, and a bottom sheet lists cities grouped by initial
 * letter. onReady starts the chain checkAuthAndLocate, startLocating, getAmapLocation,
 * fetchAddress with a 500 ms debounce, then getAddressForLatLng, and camera moves re-enter at
 * fetchAddress. A skeleton overlay stays until the map reports loaded and the first lookup ends.
 * Timer ids are closure variables shared by the handlers and cleared by forceHideSkeleton and
 * onUnload.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.powAmapx.getAmapLocation
import uts.sdk.modules.powAmapx.searchAmapRegeocode

/**
 * Page component whose behavior lives entirely in the companion's setup closure; an instance only
 * forwards its internal instance and renderer to Page.
 */
open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup runs once per page instance. It builds reactive state, handler closures and
         * lifecycle hooks, then returns the render function that reads that state. Handlers share
         * state through captured locals, so every closure below sees the same refs and timer ids.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is invoked when getCurrentInstance has no
            // current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache

            // Both popup refs are filled by the ref bindings in the render function and stay null
            // until those components mount, which is why their callers check for null before
            // calling $callMethod.
            val locationAuthRef = ref<VueComponent?>(null)
            val privacyPopupRef = ref<VueComponent?>(null)
            ref<Any?>(null)
            // Falls back to 44 when the system reports no status bar height. The render adds 15
            // and appends rpx, so a height of 44 becomes a top padding of "59rpx".
            val statusBarHeight = ref<Number>(uni_getSystemInfoSync().statusBarHeight ?: 44)
            // The map component is rendered only while this is true, so the map, and with it
            // isMapLoaded, waits on the privacy check started in onReady.
            val allowPrivacy = ref(false)
            // Empty until the first location result arrives; while empty, centerLng and centerLat
            // return their fixed defaults and onTypeSelect skips re-geocoding.
            val mapCenter = ref("")
            val mapZoom = ref<Number>(16)
            // mapCenter is stored as "lng,lat"
            val centerLng = computed(fun(): Number {
                // For "120.1,30.2" the split yields ["120.1", "30.2"] and this returns 120.1; an
                // empty center returns 116.397 without splitting.
                if (mapCenter.value != "") {
                    val parts = mapCenter.value.split(",")
                    if (parts.length > 0) {
                        return parseFloat(parts[0])
                    }
                }
                return 116.397
            }
            )
            // Same parsing as centerLng but takes the second part; a center with no comma, such as
            // "120.1", has one part and falls back to 39.909.
            val centerLat = computed(fun(): Number {
                if (mapCenter.value != "") {
                    val parts = mapCenter.value.split(",")
                    if (parts.length > 1) {
                        return parseFloat(parts[1])
                    }
                }
                return 39.909
            }
            )
            // Filled by the map component's ref binding; onMapLoaded dereferences it because the
            // loaded event comes from that same component.
            val mapRef = ref<VueComponent?>(null)

            // Tab labels. picAddress indexes into this list, and several branches compare the
            // selected label with "帮我取" to decide whether the located point becomes the dropoff
            // address or the pickup address.
            val typeList = ref(_uA("帮我送", "帮我取", "1对1专送"))

            // Index of the selected tab. onShow resets it to 0 through onTypeSelect.
            val picAddress = ref<Number>(0)
            // Text of the pickup row. Besides display, its value acts as a status: the order
            // button refuses to proceed while it holds "未知位置", "解析失败" or "当前未知".
            val formAddress = ref("正在定位...")
            // Snapshot built from the last successful reverse geocode made outside the "帮我取" tab;
            // onAddressClick serializes it into both address-page URLs.
            val pickupAddress = ref<addressInfoType__1?>(null)
            // While true, onCameraChange ignores map moves so the recentering caused by a new
            // position does not trigger a second lookup. startLocating clears it one second after
            // a position arrives; failure, auth refusal or timeout clear it at once.
            val isLocating = ref(true)
            // isMapLoaded and isLocationDone together drive showSkeleton; forceHideSkeleton sets
            // both to end the overlay regardless of progress.
            val isMapLoaded = ref(false)
            val isLocationDone = ref(false)
            // Raised and lowered around the body of getAllCity.
            val isCityLoading = ref(false)
            // Skeleton breathing opacity, toggled between 1 and 0.6
            val skeletonOpacity = ref<Number>(1)
            // Timer ids are plain captured variables rather than refs, since no view reads them;
            // null means nothing is pending. skeletonTimer holds the 800 ms opacity interval
            // started in onLoad.
            var skeletonTimer = null as Number?
            var fallbackTimer = null as Number?
            var locatingTimer = null as Number?
            // The skeleton stays until the map has loaded and the first location lookup is done
            val showSkeleton = computed(fun(): Boolean {
                // For example, a loaded map with the lookup still pending keeps the overlay; only
                // both flags true hide it.
                return !isMapLoaded.value || !isLocationDone.value
            }
            )
            // Ends the loading phase unconditionally: marking both flags true hides the overlay,
            // and clearing the opacity interval plus the fallback and locating timeouts stops any
            // of them from changing state afterward. It is called from the 12-second fallback in
            // onReady, so clearing fallbackTimer there only resets the id of the timer that is
            // already running.
            val forceHideSkeleton = fun(){
                isMapLoaded.value = true
                isLocationDone.value = true
                if (skeletonTimer != null) {
                    clearInterval(skeletonTimer!!)
                    skeletonTimer = null
                }
                if (fallbackTimer != null) {
                    clearTimeout(fallbackTimer!!)
                    fallbackTimer = null
                }
                if (locatingTimer != null) {
                    clearTimeout(locatingTimer!!)
                    locatingTimer = null
                }
            }

            // Source for both city views. groupedCityList and searchCityList derive from it, and
            // onShow calls getAllCity only while it is empty.
            val cityList = ref(_uA<CityType>())
            // "定位中..." serves as a sentinel: the geocode callback overwrites the city only while
            // this still holds it, and failures replace it with "定位失败". startLocating puts the
            // sentinel back on every locate.
            val currentCityName = ref("定位中...")
            val selectedCityId = ref<Number?>(null)
            // Controls both the mask and the popup-show class; the popup itself is always rendered
            // and slides in and out by transform.
            val showHelpCity = ref(false)
            val searchKeyword = ref("")
            // Bound to the scroll-view's scroll-into-view; values have the form "index-" plus a
            // group letter, matching the ids given to group containers in the render.
            val scrollIntoView = ref("")
            // Treats an empty address, null, or the literal "选择地址 (必填)" as not chosen and shows
            // the fallback label; any other value, including the placeholders written by
            // onTypeSelect and onCameraChange, is shown as it is.
            val addressText = computed(fun(): String {
                val address = addressState.dropoffAddress.address
                if (address != null && address != "" && address != "选择地址 (必填)") {
                    return address
                }
                return "填写收货地址"
            }
            )
            // Uses the same not-chosen test as addressText. With name "A" and a null phone the
            // join gives "A " and trim yields "A"; an empty result makes the render drop the
            // description line.
            val contactInfo = computed(fun(): String {
                val address = addressState.dropoffAddress.address
                if (address != null && address != "" && address != "选择地址 (必填)") {
                    return ((addressState.dropoffAddress.name ?: "") + " " + (addressState.dropoffAddress.phone ?: "")).trim()
                }
                return ""
            }
            )
            // Id of the pending reverse-geocode timeout; fetchAddress replaces it on each call.
            var regeocodeTimer = null as Number?

            val openCityPicker = fun(){
                showHelpCity.value = true
            }
            // Clearing the keyword means the picker reopens on the grouped list rather than on old
            // search results.
            val closeCityPicker = fun(){
                showHelpCity.value = false
                searchKeyword.value = ""
            }
            val clearSearch = fun(){
                searchKeyword.value = ""
            }
            // Updates the header city by name and the selected id; a city with a null id still
            // becomes current but leaves the stored "cityId" unchanged.
            val selectCity = fun(item: CityType){
                currentCityName.value = item.name
                selectedCityId.value = item.id
                if (item.id != null) {
                    uni_setStorageSync("cityId", item.id)
                }
                closeCityPicker()
            }
            // Clears the target first so the scroll-view jumps again to the same letter
            val scrollToIndex = fun(letter: String){
                // Setting the same id again would not change the bound value, so the target is
                // blanked first and reassigned 50 ms later; tapping "B" twice therefore scrolls
                // both times.
                scrollIntoView.value = ""
                setTimeout(fun(){
                    scrollIntoView.value = "index-" + letter
                }
                , 50)
            }
            // Buckets cities by the uppercased first character of firstLetter, creating groups in
            // first-seen order, then sorts the groups and their members. Each item searches the
            // group list linearly, so cost grows with items times groups. An empty cityList
            // returns an empty array, which the picker shows as its empty state.
            val groupedCityList = computed(fun(): UTSArray<CityGroup> {
                val groups = _uA<CityGroup>()
                if (!numberEquals(cityList.value.length, 0)) {
                    for (item in cityList.value) {
                        val firstLetter = item.firstLetter
                        var letter = "#"
                        // firstLetter "beijing" gives "B"; null or "" keeps "#".
                        if (firstLetter != null && firstLetter.length > 0) {
                            letter = firstLetter.substring(0, 1).toUpperCase()
                        }
                        // Single-character string comparison keeps only A to Z; a digit or a CJK
                        // character falls into "#".
                        if (letter < "A" || letter > "Z") {
                            letter = "#"
                        }
                        var group = groups.find(fun(g: CityGroup): Boolean {
                            return g.letter == letter
                        }
                        )
                        if (group == null) {
                            group = CityGroup(letter, _uA())
                            groups.push(group)
                        }
                        group.list.push(item)
                    }
                    // "#" sorts after every letter and the letters sort ascending, so groups
                    // created as C, #, A end up as A, C, #. Only one "#" group can exist, so the
                    // two "#" checks never compare it with itself.
                    groups.sort(fun(a: CityGroup, b: CityGroup): Number {
                        if (a.letter == "#") return 1
                        if (b.letter == "#") return -1
                        if (a.letter < b.letter) return -1
                        return if (a.letter > b.letter) 1 else 0
                    }
                    )
                    for (group in groups) {
                        // Members are ordered by their whole lowercased firstLetter, not by name:
                        // "baoding" comes before "beijing", equal values return 0, and a null
                        // firstLetter compares as "" and sorts first.
                        group.list.sort(fun(a: CityType, b: CityType): Number {
                            val letterA = (a.firstLetter ?: "").toLowerCase()
                            val letterB = (b.firstLetter ?: "").toLowerCase()
                            if (letterA < letterB) return -1
                            return if (letterA > letterB) 1 else 0
                        }
                        )
                    }
                }
                return groups
            }
            )
            // Letters follow the sorted group order, so the index bar matches the list order,
            // including a trailing "#".
            val indexLetterList = computed(fun(): UTSArray<String> {
                return groupedCityList.value.map(fun(group: CityGroup): String {
                    return group.letter
                }
                )
            }
            )
            // Case-insensitive substring match on name or fullName after trimming the keyword, so
            // "  Bei " searches for "bei". A blank keyword returns an empty list, and the render
            // shows the grouped list in that case.
            val searchCityList = computed(fun(): UTSArray<CityType> {
                val key = searchKeyword.value.trim().toLowerCase()
                if (key == "") {
                    return _uA<CityType>()
                }
                return cityList.value.filter(fun(item: CityType): Boolean {
                    return item.name.toLowerCase().includes(key) || item.fullName.toLowerCase().includes(key)
                }
                )
            }
            )
            // Set once the first load of the city list has ended, whatever its outcome.
            val isCityReady = ref(false)
            // Loads the city list from the server and matches the current city name against it
            val getAllCity = fun(): UTSPromise<Unit> {
                // Sets the loading flag while LoadCityListCoroutine fills cityList and, when no id
                // is chosen yet, stores the id of the entry whose name equals currentCityName in
                // selectedCityId and, when non-null, in storage. No match, for example while the
                // name is still "定位中...", leaves the id untouched.
                return wrapUTSPromise(suspend {
                    isCityLoading.value = true
                    LoadCityListCoroutine(cityList, currentCityName, selectedCityId, isCityReady).load()
                    isCityLoading.value = false
                }
                )
            }
            // Callback of the reverse-geocode request. Clearing locatingTimer first stops the
            // 10-second locate timeout once any answer, success or error, has arrived.
            val getAddressForLatLng = fun(lat: Number, lng: Number){
                searchAmapRegeocode(lat, lng, fun(res){
                    if (locatingTimer != null) {
                        clearTimeout(locatingTimer!!)
                        locatingTimer = null
                    }
                    // errCode 0 means success; any other value goes to the failure branch at the
                    // end of this callback.
                    val errCode = res.get("errCode") as Number
                    val address = res.get("address") as String
                    val provinceName = res.get("province") as String
                    val districtName = res.get("district") as String
                    if (numberEquals(errCode, 0)) {
                        // When the city field is null or empty the province name is used instead,
                        // so a response with city "" and province "P" sets the city to "P".
                        var finalCityName = res.get("city") as String?
                        if (finalCityName == null || finalCityName == "") {
                            finalCityName = provinceName
                        }
                        // Only the first resolution after startLocating replaces the sentinel;
                        // later camera moves geocode new points but do not override a city already
                        // shown or one chosen in the picker.
                        if (finalCityName != "" && currentCityName.value == "定位中...") {
                            currentCityName.value = finalCityName
                            val cityIndex = cityList.value.findIndex(fun(item: CityType): Boolean {
                                return item.name == currentCityName.value
                            }
                            )
                            if (cityIndex != -1) {
                                val cityId = cityList.value[cityIndex].id
                                selectedCityId.value = cityId
                                if (cityId != null) {
                                    uni_setStorageSync("cityId", cityId)
                                }
                            }
                        }
                        // A missing pois entry becomes an empty array, which leads to the "未知位置"
                        // branch.
                        val pois: UTSArray<UTSJSONObject> = if (res.get("pois") as UTSArray<UTSJSONObject>? != null) res.get("pois") as UTSArray<UTSJSONObject> else _uA()
                        if (pois.length > 0) {
                            // Only the first POI's name is used as the short address; the full
                            // address text travels alongside it as detail, together with the
                            // queried coordinates.
                            val pointName = pois[0].get("name") as String
                            // In the "帮我取" tab the located point is the dropoff, so the pickup row
                            // shows a prompt; in the other tabs it is the pickup, and
                            // pickupAddress is refreshed for later navigation.
                            if (typeList.value[picAddress.value] == "帮我取") {
                                formAddress.value = "请选择取件地址"
                                setDropoffAddress(addressInfoType(address = pointName, detail = address, lon = lng, lat = lat, province = provinceName, district = districtName))
                            } else {
                                formAddress.value = pointName
                                // pois[0] falls back to an empty object if the element is null.
                                pickupAddress.value = addressInfoType__1(address, pois[0] ?: _uO(), provinceName, districtName)
                                setPickUpAddress(addressInfoType(address = pointName, detail = address, lon = lng, lat = lat, province = provinceName, district = districtName))
                            }
                        } else {
                            formAddress.value = "未知位置"
                        }
                    } else {
                        // On a failed lookup the city falls to "定位失败" only if it still holds the
                        // sentinel, so a city resolved earlier survives.
                        formAddress.value = "解析失败"
                        if (currentCityName.value == "定位中...") {
                            currentCityName.value = "定位失败"
                        }
                    }
                    // Set on every path, so the skeleton can hide as soon as the map has also
                    // loaded.
                    isLocationDone.value = true
                }
                )
            }
            // Routes taps by the label passed from the render, so each label string here must
            // match the one at its call site exactly. An empty stored token shows a login toast
            // and opens the login page after 1000 ms; unknown labels do nothing.
            val onAddressClick = fun(tabName: String){
                val token = uni_getStorageSync("token") as String
                if (token != "") {
                    when (tabName) {
                        "填写发货地" -> {
                            // Both address rows send the pickup snapshot as URI-encoded JSON text in
                            // the query string, under "address" for the pickup type and under
                            // "pickupAddressInfo" for the dropoff type.
                            val stringify = JSON.stringify(pickupAddress.value)
                            uni_navigateTo(NavigateToOptions(url = "/pages/choose_address/choose_address?type=pickup&address=" + encodeURIComponent(stringify)))
                        }
                        "填写收货地" -> {
                            val stringify = JSON.stringify(pickupAddress.value)
                            uni_navigateTo(NavigateToOptions(url = "/pages/choose_address/choose_address?type=dropoff&pickupAddressInfo=" + encodeURIComponent(stringify)))
                        }
                        "拍照发单" -> {
                            // Both quick actions only show this same toast; neither navigates.
                            uni_showToast(ShowToastOptions(title = "您还不是商家，无法使用此功能", icon = "none"))
                        }
                        "立即下单" -> {
                            // Ordering requires a phone on the pickup entry of addressState and a
                            // pickup text that is not one of the failure strings; anything else
                            // gets a toast asking to complete the pickup details.
                            if (addressState.pickupAddress.phone != null && formAddress.value != "未知位置" && formAddress.value != "解析失败" && formAddress.value != "当前未知") {
                                uni_navigateTo(NavigateToOptions(url = "/pages/info_ready/info_ready"))
                            } else {
                                uni_showToast(ShowToastOptions(title = "请先完善发货信息", icon = "none"))
                            }
                        }
                        "语音发单" -> {
                            uni_showToast(ShowToastOptions(title = "您还不是商家，无法使用此功能", icon = "none"))
                        }
                        else -> {}
                    }
                } else {
                    uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                    setTimeout(fun(){
                        uni_navigateTo(NavigateToOptions(url = "/pages/login/login"))
                    }
                    , 1000)
                }
            }
            // The native map may deliver its detail as a JSON string or wrap it in another "detail" field
            val parseEventDetail = fun(e: UniNativeViewEvent): UTSJSONObject? {
                // A string detail is parsed directly; an object whose "detail" field is a string
                // is parsed from that field; any other object is returned as it is.
                val detail = e.detail
                if (UTSAndroid.`typeof`(detail) == "string") {
                    return JSON.parseObject(detail as String)
                }
                val inner = detail.get("detail") as String?
                return if (inner != null) JSON.parseObject(inner) else detail
            }
            // Debounces reverse geocoding while the map is moving
            val fetchAddress = fun(lat: Number, lng: Number){
                // Each call cancels the previous pending lookup, so calls 200 ms apart result in a
                // single lookup, run 500 ms after the last call. Arguments are latitude first, the
                // reverse of the "lng,lat" order in mapCenter.
                if (regeocodeTimer != null) {
                    clearTimeout(regeocodeTimer!!)
                }
                regeocodeTimer = setTimeout(fun(){
                    getAddressForLatLng(lat, lng)
                }
                , 500)
            }
            val onTypeSelect = fun(index: Number){
                // Switching type resets both addresses through the shared setters before
                // re-geocoding, so no address chosen under the old type carries over.
                picAddress.value = index
                setOrderType(typeList.value[index])
                clearPickUpAddress()
                clearDropoffAddress()
                // In "帮我取" the dropoff gets a "正在定位..." placeholder with zero coordinates until
                // the lookup fills it, and the pickup row shows a prompt instead.
                if (typeList.value[index] == "帮我取") {
                    formAddress.value = "请选择取件地址"
                    setDropoffAddress(addressInfoType(address = "正在定位...", detail = "", lon = 0, lat = 0, province = "", district = ""))
                } else if (numberEquals(index, 4)) {
                    uni_navigateTo(NavigateToOptions(url = "/pages/buy_me_default/buy_me_default?type=help"))
                } else {
                    formAddress.value = "正在定位..."
                }
                // Re-geocodes the current map center under the new type: "120.1,30.2" calls
                // fetchAddress(30.2, 120.1). An empty center splits into one part and skips the
                // lookup.
                val coords = mapCenter.value.split(",")
                if (numberEquals(coords.length, 2)) {
                    val lng = parseFloat(coords[0])
                    fetchAddress(parseFloat(coords[1]), lng)
                }
            }
            val onCameraChange = fun(e: UniNativeViewEvent){
                // Ignored while a programmatic locate is in progress, so the recenter after a new
                // position does not start a second lookup.
                if (isLocating.value) {
                    return
                }
                // Placeholders appear immediately and stay until the debounced lookup answers; in
                // "帮我取" the placeholder goes into the dropoff, otherwise into the pickup row.
                if (typeList.value[picAddress.value] == "帮我取") {
                    formAddress.value = "请选择取件地址"
                    setDropoffAddress(addressInfoType(address = "正在获取位置...", detail = "", lon = 0, lat = 0, province = "", district = ""))
                } else {
                    formAddress.value = "正在获取位置..."
                }
                // A detail missing centerLat or centerLng fails the cast and lands in the catch,
                // which only logs, leaving the placeholder text on screen.
                try {
                    val data = parseEventDetail(e)
                    if (data != null) {
                        val lat = data.get("centerLat") as Number
                        val lng = data.get("centerLng") as Number
                        fetchAddress(lat, lng)
                    }
                }
                 catch (err: Throwable) {
                    console.log("解析地图视角数据失败:", err)
                }
            }
            val startLocating = fun(){
                // Restarts the 10-second timeout on each call. The geocode callback or a location
                // error clears it; otherwise it fires and ends locating.
                if (locatingTimer != null) {
                    clearTimeout(locatingTimer!!)
                }
                // Gives up waiting for a location after 10 seconds
                locatingTimer = setTimeout(fun(){
                    // Fires only if neither a geocode answer nor a location error arrived in time;
                    // setting isLocationDone here also lets the skeleton hide.
                    isLocating.value = false
                    if (currentCityName.value == "定位中...") {
                        currentCityName.value = "定位失败"
                    }
                    isLocationDone.value = true
                    locatingTimer = null
                }
                , 10000)
                // Resets the visible state before requesting a position: placeholders for the
                // address, the city sentinel, and isLocating so camera events are ignored
                // meanwhile.
                if (typeList.value[picAddress.value] == "帮我取") {
                    formAddress.value = "请选择取件地址"
                    setDropoffAddress(addressInfoType(address = "正在定位...", detail = "", lon = 0, lat = 0, province = "", district = ""))
                } else {
                    formAddress.value = "正在定位..."
                }
                currentCityName.value = "定位中..."
                isLocating.value = true
                // A non-zero errCode cancels the timeout and ends locating at once with a toast
                // carrying msg; a missing errCode counts as success.
                getAmapLocation(_uO("needAddress" to true, "desiredAccuracy" to 100), fun(res){
                    val errCode = res.get("errCode") as Number?
                    val msg = res.get("msg") as String?
                    if (errCode != null && !numberEquals(errCode, 0)) {
                        if (locatingTimer != null) {
                            clearTimeout(locatingTimer!!)
                            locatingTimer = null
                        }
                        uni_showToast(ShowToastOptions(title = "定位失败: " + msg, icon = "none"))
                        isLocating.value = false
                        currentCityName.value = "定位失败"
                        isLocationDone.value = true
                        return
                    }
                    val lat = res.get("lat") as Number?
                    val lon = res.get("lon") as Number?
                    if (lat != null && lon != null) {
                        // toString(10) formats in base 10, so lat 30.2 and lon 120.1 give
                        // "120.1,30.2", which moves the map through its center prop and is then
                        // looked up via fetchAddress.
                        mapCenter.value = lon.toString(10) + "," + lat.toString(10)
                        fetchAddress(lat, lon)
                    } else {
                        // Without coordinates the map falls back to the same default point used by
                        // centerLng and centerLat.
                        mapCenter.value = "116.397,39.909"
                        fetchAddress(39.909, 116.397)
                    }
                    // isLocating stays true for one second after the position arrives so the
                    // camera change caused by recentering is skipped.
                    setTimeout(fun(){
                        isLocating.value = false
                    }
                    , 1000)
                }
                )
            }
            val checkAuthAndLocate = fun(){
                // If the auth popup is mounted, its checkAuth method receives a success callback
                // that starts locating and a failure callback that ends locating with "定位失败" and
                // lets the skeleton hide; otherwise locating starts directly. The locate button
                // calls this too.
                if (locationAuthRef.value != null) {
                    (locationAuthRef.value as VueComponent).`$callMethod`("checkAuth", fun(){
                        startLocating()
                        console.log("执行了吗？")
                    }
                    , fun(){
                        console.log("定位授权失败")
                        isLocating.value = false
                        if (currentCityName.value == "定位中...") {
                            currentCityName.value = "定位失败"
                        }
                        isLocationDone.value = true
                        console.log("执行了吗1？")
                    }
                    )
                } else {
                    startLocating()
                }
            }
            // Second of the two skeleton conditions; the map exists only after allowPrivacy is
            // true, so this cannot fire earlier. It also turns off the map's zoom controls through
            // a component method.
            val onMapLoaded = fun(){
                isMapLoaded.value = true
                (mapRef.value as VueComponent).`$callMethod`("setZoomControlsEnabled", false)
            }
            val onCheckUpdateError = fun(err: Any?){
                // Derives a message from a UTSError's message, or from a JSON object's "message",
                // "msg" or "errMsg" in that priority; {msg: "a", errMsg: "b"} yields "a", and
                // anything else yields "".
                var message: String?
                if (err is UTSError) {
                    message = err.message
                } else {
                    val errObj = err as UTSJSONObject?
                    if (errObj != null) {
                        val errMessage = errObj.get("message")
                        val errMsgShort = errObj.get("msg")
                        val errMsg = errObj.get("errMsg")
                        if (errMessage != null) {
                            message = "" + errMessage.toString(10)
                        } else if (errMsgShort != null) {
                            message = "" + errMsgShort.toString(10)
                        } else if (errMsg != null) {
                            message = "" + errMsg.toString(10)
                        } else {
                            message = ""
                        }
                    } else {
                        message = ""
                    }
                }
                if (message == "当前版本已经是最新的，不需要更新") {
                    return
                }
            }
            val checkUpdate = fun(){
                // The result of default__10 is only logged; a rejection is passed to
                // onCheckUpdateError and then logged.
                default__10().then(fun(res: Any?){
                    console.log("res: ", JSON.stringify(res))
                }
                ).`catch`(fun(err: Any?){
                    onCheckUpdateError(err)
                    console.log("e: ", JSON.stringify(err), err)
                }
                )
            }
            // Hides the skeleton if loading takes longer than 12 seconds
            val armSkeletonFallback = fun(){
                if (fallbackTimer != null) {
                    clearTimeout(fallbackTimer!!)
                }
                fallbackTimer = setTimeout(fun(){
                    // Only forces the overlay away if it is still up; a normal finish leaves state
                    // alone.
                    if (showSkeleton.value) {
                        forceHideSkeleton()
                    }
                }
                , 12000)
            }
            onReady(GenPagesIndexIndexLambda87(privacyPopupRef, allowPrivacy, armSkeletonFallback, checkAuthAndLocate, checkUpdate) as () -> Unit)
            onShow(fun(){
                // Runs on every show, including returns from the address pages: another tab goes
                // back to the first one through onTypeSelect, so the stored order type and the
                // addresses follow it; getAllCity runs only when no cities are loaded and a
                // non-empty token is stored.
                val token = uni_getStorageSync("token")
                console.log(token, "token")
                if (!numberEquals(picAddress.value, 0)) {
                    onTypeSelect(0)
                }
                if (numberEquals(cityList.value.length, 0) && token != null && token != "") {
                    getAllCity()
                }
            }
            )
            onLoad(fun(_options: OnLoadOptions){
                // Toggles opacity between 1 and 0.6 every 800 ms; with the 0.8 s transition on the
                // wrapper this animates continuously. Only forceHideSkeleton and onUnload clear
                // this interval.
                skeletonTimer = setInterval(fun(){
                    skeletonOpacity.value = if (numberEquals(skeletonOpacity.value, 1)) 0.6 else 1
                }
                , 800)
            }
            )
            onUnload(fun(){
                // Unmounts the map via allowPrivacy and clears every pending timer so no callback
                // touches state after the page is gone.
                allowPrivacy.value = false
                if (skeletonTimer != null) {
                    clearInterval(skeletonTimer!!)
                    skeletonTimer = null
                }
                if (regeocodeTimer != null) {
                    clearTimeout(regeocodeTimer!!)
                    regeocodeTimer = null
                }
                if (fallbackTimer != null) {
                    clearTimeout(fallbackTimer!!)
                    fallbackTimer = null
                }
                if (locatingTimer != null) {
                    clearTimeout(locatingTimer!!)
                    locatingTimer = null
                }
            }
            )
            // Render function re-run whenever the refs it reads change; it reads them through
            // unref, so the values passed into the tree are plain values.
            return fun(): Any? {
                // Child components are resolved by their registered names on each render.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                val _component_pow_amapx = resolveEasyComponent("pow-amapx", GenUniModulesPowAmapxComponentsPowAmapxPowAmapxClass)
                val _component_LocationAuthPopup = resolveEasyComponent("LocationAuthPopup", GenComponentsLocationAuthPopupLocationAuthPopupClass)
                val _component_PrivacyPopup = resolveEasyComponent("PrivacyPopup", GenComponentsPrivacyPopupPrivacyPopupClass)
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    if (isTrue(unref(showSkeleton))) {
                        _cE("view", _uM("key" to 0, "class" to "skeleton-overlay"), _uA(
                            _cE("view", _uM("class" to "skeleton-animated-wrap", "style" to _nS(_uM("opacity" to unref(skeletonOpacity), "transition" to "opacity 0.8s ease-in-out"))), _uA(
                                _cE("view", _uM("class" to "skeleton-header", "style" to _nS(_uM("paddingTop" to (unref(statusBarHeight) + 15 + "rpx")))), _uA(
                                    _cE("view", _uM("class" to "skeleton-logo")),
                                    _cE("view", _uM("class" to "skeleton-city-btn"))
                                ), 4),
                                _cE("view", _uM("class" to "skeleton-map-area")),
                                _cE("view", _uM("class" to "skeleton-content"), _uA(
                                    _cE("view", _uM("class" to "skeleton-card"), _uA(
                                        _cE("view", _uM("class" to "skeleton-tabs"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(5, fun(i, index, __index, _cached): Any {
                                                // Five placeholder tabs, a fixed count independent
                                                // of typeList.
                                                return _cE("view", _uM("class" to "skeleton-tab", "key" to i))
                                            }
                                            ), 64)
                                        )),
                                        _cE("view", _uM("class" to "skeleton-address-row"), _uA(
                                            _cE("view", _uM("class" to "skeleton-dot")),
                                            _cE("view", _uM("class" to "skeleton-addr-text"), _uA(
                                                _cE("view", _uM("class" to "skeleton-line-long")),
                                                _cE("view", _uM("class" to "skeleton-line-short"))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "skeleton-divider")),
                                        _cE("view", _uM("class" to "skeleton-address-row"), _uA(
                                            _cE("view", _uM("class" to "skeleton-dot")),
                                            _cE("view", _uM("class" to "skeleton-addr-text"), _uA(
                                                _cE("view", _uM("class" to "skeleton-line-long")),
                                                _cE("view", _uM("class" to "skeleton-line-short"))
                                            ))
                                        )),
                                        _cE("view", _uM("class" to "skeleton-btn-large"))
                                    )),
                                    _cE("view", _uM("class" to "skeleton-quick-actions"), _uA(
                                        _cE("view", _uM("class" to "skeleton-action-card")),
                                        _cE("view", _uM("class" to "skeleton-action-card"))
                                    ))
                                ))
                            ), 4)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "global-gradient-bg")),
                    _cE("view", _uM("class" to "top-bg", "style" to _nS(_uM("paddingTop" to (unref(statusBarHeight) + 15 + "rpx")))), _uA(
                        _cE("view", _uM("class" to "header-row"), _uA(
                            _cE("view", _uM("class" to "imgs"), _uA(
                                _cE("image", _uM("style" to _nS(_uM("width" to "100%", "height" to "100%", "position" to "absolute", "left" to "-40rpx", "top" to "50%", "transform" to "translateY(-50%)")), "src" to default__3, "mode" to "widthFix"), null, 4)
                            )),
                            _cE("view", _uM("class" to "city-selector", "onClick" to openCityPicker), _uA(
                                _cE("text", _uM("class" to "city-text"), _tD(unref(currentCityName)), 1),
                                _cV(_component_up_icon, _uM("name" to "arrow-down", "size" to "14", "color" to "#ffffff", "class" to "city-arrow"))
                            ))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "map-wrapper", "onTouchmove" to withModifiers(fun(){}, _uA(
                        "stop"
                    ))), _uA(
                        if (isTrue(unref(allowPrivacy))) {
                            // The map mounts only after privacy consent; its events feed
                            // onMapLoaded and onCameraChange, and center and zoomLevel are listed
                            // as the props that change between renders. The enclosing wrapper
                            // stops touchmove propagation at the map area.
                            _cV(_component_pow_amapx, _uM("key" to 0, "ref_key" to "mapRef", "ref" to mapRef, "onMapLoaded" to onMapLoaded, "onCameraChange" to onCameraChange, "class" to "native-map", "center" to unref(mapCenter), "zoomLevel" to unref(mapZoom)), null, 8, _uA(
                                "center",
                                "zoomLevel"
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("view", _uM("class" to "center-pin"), _uA(
                            _cE("view", _uM("class" to "pin-tooltip"), _uA(
                                _cE("text", _uM("class" to "tooltip-text-main"), _uA(
                                    _cE("text", _uM("style" to _nS(_uM("color" to "#FDE133"))), "1分钟", 4),
                                    _cE("text", null, "内接单")
                                )),
                                _cE("text", _uM("class" to "tooltip-text-sub"), "附近有12位骑手")
                            )),
                            _cE("view", _uM("class" to "pin-icon-wrapper"), _uA(
                                _cV(_component_up_icon, _uM("name" to "map-fill", "color" to "#2CA1E7", "size" to "40")),
                                _cE("view", _uM("class" to "pin-shadow"))
                            ))
                        )),
                        _cE("view", _uM("class" to "floating-btn locate-btn", "onClick" to checkAuthAndLocate), _uA(
                            _cE("image", _uM("style" to _nS(_uM("width" to "50rpx", "height" to "50rpx")), "src" to default__4, "mode" to "widthFix"), null, 4)
                        )),
                        _cE("view", _uM("class" to "safe-tag"), _uA(
                            _cE("image", _uM("style" to _nS(_uM("width" to "50rpx", "height" to "50rpx")), "src" to default__5, "mode" to "widthFix"), null, 4),
                            _cE("text", _uM("class" to "safe-text"), "放心送，准时达")
                        )),
                        _cE("view", _uM("class" to "floating-btn cs-btn"), _uA(
                            _cE("image", _uM("style" to _nS(_uM("width" to "50rpx", "height" to "50rpx")), "src" to default__6, "mode" to "widthFix"), null, 4)
                        ))
                    ), 40, _uA(
                        "onTouchmove"
                    )),
                    _cE("scroll-view", _uM("class" to "scroll-container", "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "content-box"), _uA(
                            _cE("view", _uM("class" to "main-card"), _uA(
                                _cE("view", _uM("class" to "tabs"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(typeList), fun(item, index, __index, _cached): Any {
                                        // Tapping a tab runs onTypeSelect with its index; the
                                        // active text style and the indicator follow picAddress.
                                        return _cE("view", _uM("class" to "tab-item", "key" to index, "onClick" to fun(){
                                            onTypeSelect(index)
                                        }), _uA(
                                            _cE("text", _uM("class" to _nC(_uA("tab-text", if (numberEquals(unref(picAddress), index)) "tab-active" else ""))), _tD(item), 3),
                                            if (numberEquals(unref(picAddress), index)) {
                                                _cE("view", _uM("key" to 0, "class" to "tab-indicator"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128)
                                )),
                                _cE("view", _uM("class" to "address-section"), _uA(
                                    _cE("view", _uM("class" to "address-row", "onClick" to fun(){
                                        // The label strings passed here and below are the keys
                                        // matched in onAddressClick.
                                        onAddressClick("填写发货地")
                                    }), _uA(
                                        _cE("view", _uM("class" to "hollow-dot blue-dot")),
                                        _cE("view", _uM("class" to "address-content"), _uA(
                                            _cE("text", _uM("class" to "address-title"), _tD(unref(formAddress)), 1),
                                            _cE("text", _uM("class" to "address-desc"), "请完善发货信息")
                                        )),
                                        _cV(_component_up_icon, _uM("name" to "arrow-right"))
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "divider")),
                                    _cE("view", _uM("class" to "address-row", "onClick" to fun(){
                                        onAddressClick("填写收货地")
                                    }), _uA(
                                        _cE("view", _uM("class" to "hollow-dot yellow-dot")),
                                        _cE("view", _uM("class" to "address-content"), _uA(
                                            _cE("text", _uM("class" to "address-title"), _tD(unref(addressText)), 1),
                                            if (isTrue(unref(contactInfo))) {
                                                // The contact line appears only when contactInfo is
                                                // non-empty.
                                                _cE("text", _uM("key" to 0, "class" to "address-desc"), _tD(unref(contactInfo)), 1)
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )),
                                        _cV(_component_up_icon, _uM("name" to "arrow-right"))
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                )),
                                _cE("button", _uM("class" to "submit-btn", "onClick" to fun(){
                                    // Goes through the token check and the ordering check in
                                    // onAddressClick.
                                    onAddressClick("立即下单")
                                }), _uA(
                                    _cE("text", _uM("class" to "submit-text"), "立即下单")
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "quick-actions"), _uA(
                                _cE("view", _uM("class" to "action-card", "onClick" to fun(){
                                    onAddressClick("拍照发单")
                                }), _uA(
                                    _cE("view", _uM("class" to "action-info"), _uA(
                                        _cE("text", _uM("class" to "action-title"), "拍照发单"),
                                        _cE("text", _uM("class" to "action-desc"), "上传小票，即可一秒发单")
                                    )),
                                    _cE("image", _uM("class" to "action-icon", "mode" to "widthFix", "src" to default__7))
                                ), 8, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to "action-card", "onClick" to fun(){
                                    onAddressClick("语音发单")
                                }), _uA(
                                    _cE("view", _uM("class" to "action-info"), _uA(
                                        _cE("text", _uM("class" to "action-title"), "语音发单"),
                                        _cE("text", _uM("class" to "action-desc"), "录制语音，即可快速下单")
                                    )),
                                    _cE("image", _uM("class" to "action-icon", "mode" to "widthFix", "src" to default__8))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "safe-area-bottom"))
                        ))
                    )),
                    if (isTrue(unref(showHelpCity))) {
                        // Tapping the mask closes the picker and clears the search.
                        _cE("view", _uM("key" to 1, "class" to "custom-mask", "onClick" to closeCityPicker))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to _nC(_uA("custom-popup", if (unref(showHelpCity)) "popup-show" else ""))), _uA(
                        _cE("view", _uM("class" to "picker-header"), _uA(
                            _cE("text", _uM("class" to "picker-title"), "选择当前城市"),
                            _cE("view", _uM("class" to "close-icon", "onClick" to closeCityPicker), _uA(
                                _cV(_component_up_icon, _uM("name" to "close", "color" to "#999999", "size" to "18"))
                            ))
                        )),
                        _cE("view", _uM("class" to "search-bar-container"), _uA(
                            _cE("view", _uM("class" to "search-bar"), _uA(
                                _cV(_component_up_icon, _uM("name" to "search", "color" to "#999999", "size" to "18")),
                                _cE("input", _uM("class" to "search-input", "placeholder" to "输入城市名称搜索", "modelValue" to unref(searchKeyword), "onInput" to fun(event: UniInputEvent){
                                    // Each keystroke writes the input value into searchKeyword,
                                    // which switches the list between the grouped and search
                                    // views; input is capped at 20 characters.
                                    trySetRefValue(searchKeyword, event.detail.value)
                                }
                                , "maxlength" to 20), null, 40, _uA(
                                    "modelValue"
                                )),
                                if (unref(searchKeyword).length > 0) {
                                    // Visibility checks the untrimmed length, so a keyword of only
                                    // spaces shows the clear icon while the grouped list stays
                                    // visible.
                                    _cV(_component_up_icon, _uM("key" to 0, "name" to "close-circle", "color" to "#cccccc", "size" to "16", "onClick" to clearSearch))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        )),
                        _cE("scroll-view", _uM("class" to "city-list-scroll", "direction" to "vertical", "scroll-y" to "", "show-scrollbar" to false, "scroll-into-view" to unref(scrollIntoView), "scroll-with-animation" to ""), _uA(
                            if (unref(searchKeyword).trim() == "") {
                                // A blank trimmed keyword shows the grouped list with its own
                                // empty state; otherwise search results are shown.
                                _cE(Fragment, _uM("key" to 0), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(groupedCityList), fun(group, index, __index, _cached): Any {
                                        // Group ids "index-" plus letter are the targets
                                        // scrollToIndex sets.
                                        return _cE("view", _uM("key" to index, "id" to ("index-" + group.letter)), _uA(
                                            _cE("view", _uM("class" to "group-header"), _uA(
                                                _cE("text", _uM("class" to "group-header-text"), _tD(group.letter), 1)
                                            )),
                                            _cE(Fragment, null, RenderHelpers.renderList(group.list, fun(city, cityIndex, __cityIndex, _cityCached): Any {
                                                // Cities are keyed by id, and a tap hands the city
                                                // to selectCity.
                                                return _cE("view", _uM("class" to "city-item", "key" to city.id, "onClick" to fun(){
                                                    selectCity(city)
                                                }), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA("city-item-text", _uM("active-city-text" to (unref(currentCityName) == city.name))))), _tD(city.name), 3),
                                                    if (unref(currentCityName) == city.name) {
                                                        // The current city is matched by name, not by
                                                        // selectedCityId, so two cities sharing a name would
                                                        // both show the check mark.
                                                        _cV(_component_up_icon, _uM("key" to 0, "name" to "checkbox-mark", "color" to "#3b9cff", "size" to "20"))
                                                    } else {
                                                        _cC("v-if", true)
                                                    }
                                                ), 8, _uA(
                                                    "onClick"
                                                ))
                                            }
                                            ), 128)
                                        ), 8, _uA(
                                            "id"
                                        ))
                                    }
                                    ), 128),
                                    if (numberEquals(unref(groupedCityList).length, 0)) {
                                        // Shown when no groups exist, which includes an empty
                                        // cityList.
                                        _cE("view", _uM("key" to 0, "class" to "empty-city"), _uA(
                                            _cE("text", _uM("class" to "empty-city-text"), "暂无开放城市")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 64)
                            } else {
                                _cE(Fragment, _uM("key" to 1), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(unref(searchCityList), fun(city, index, __index, _cached): Any {
                                        return _cE("view", _uM("class" to "city-item", "key" to city.id, "onClick" to fun(){
                                            selectCity(city)
                                        }), _uA(
                                            _cE("text", _uM("class" to _nC(_uA("city-item-text", _uM("active-city-text" to (unref(currentCityName) == city.name))))), _tD(city.name), 3),
                                            if (unref(currentCityName) == city.name) {
                                                _cV(_component_up_icon, _uM("key" to 0, "name" to "checkbox-mark", "color" to "#3b9cff", "size" to "20"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }
                                    ), 128),
                                    if (numberEquals(unref(searchCityList).length, 0)) {
                                        // Shown when a non-blank keyword matches nothing.
                                        _cE("view", _uM("key" to 0, "class" to "empty-city"), _uA(
                                            _cE("text", _uM("class" to "empty-city-text"), "未搜索到相关城市")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 64)
                            }
                        ), 8, _uA(
                            "scroll-into-view"
                        )),
                        if (isTrue(unref(searchKeyword).trim() == "" && unref(groupedCityList).length > 0)) {
                            // The letter index appears only in the grouped view with at least one
                            // group; the stop modifier keeps letter taps from propagating further.
                            _cE("view", _uM("key" to 0, "class" to "index-bar"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(indexLetterList), fun(letter, idx, __index, _cached): Any {
                                    return _cE("text", _uM("class" to "index-letter", "key" to letter, "onClick" to withModifiers(fun(){
                                        scrollToIndex(letter)
                                    }, _uA(
                                        "stop"
                                    ))), _tD(letter), 9, _uA(
                                        "onClick"
                                    ))
                                }
                                ), 128)
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        _cV(_component_LocationAuthPopup, _uM("ref_key" to "locationAuthRef", "ref" to locationAuthRef), null, 512),
                        _cV(_component_PrivacyPopup, _uM("ref_key" to "privacyPopupRef", "ref" to privacyPopupRef), null, 512),
                        _cE("view", _uM("style" to _nS(_uM("height" to "40rpx"))), null, 4)
                    ), 2)
                ))
            }
        }
        /**
         * Order on ready: arm a 12-second fallback, defer the privacy check by 300 ms, and start
         * locating and the default__10 call immediately, so locating does not wait for privacy
         * while the map does.
         */
        @Suppress("UNCHECKED_CAST")
        fun `$r8$lambda$oHAnCE_I8WKnUg5hyDVpxXKuJk4`(privacyPopupRef: Ref<*>, allowPrivacy: Ref<*>, armSkeletonFallback: () -> Any?, checkAuthAndLocate: () -> Any?, checkUpdate: () -> Any?): Any? {
            armSkeletonFallback()
            setTimeout(fun(){
                // allowPrivacy becomes true only through the popup's callback, or directly when no
                // popup is mounted; until then the map is not rendered.
                if (privacyPopupRef.value != null) {
                    (privacyPopupRef.value as VueComponent).`$callMethod`("checkPrivacy", fun(){
                        (allowPrivacy as Ref<Boolean>).value = true
                    }
                    )
                } else {
                    (allowPrivacy as Ref<Boolean>).value = true
                }
            }
            , 300)
            checkAuthAndLocate()
            checkUpdate()
            return null
        }
        /**
         * Normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesIndexIndex.styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "page-wrapper" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F7F8FC", "display" to "flex", "flexDirection" to "column")),
                    "skeleton-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#F7F8FC", "zIndex" to 999, "display" to "flex", "flexDirection" to "column")),
                    "skeleton-animated-wrap" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "skeleton-header" to _pS(_uM("height" to "100rpx", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "marginBottom" to "20rpx")),
                    "skeleton-logo" to _pS(_uM("width" to "180rpx", "height" to "60rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")),
                    "skeleton-city-btn" to _pS(_uM("width" to "120rpx", "height" to "40rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "auto")),
                    "skeleton-map-area" to _pS(_uM("marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx", "height" to "560rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")),
                    "skeleton-content" to _pS(_uM("paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "skeleton-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "marginBottom" to "30rpx", "flexDirection" to "column")),
                    "skeleton-tabs" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "marginBottom" to "40rpx")),
                    "skeleton-tab" to _pS(_uM("width" to "80rpx", "height" to "30rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")),
                    "skeleton-address-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "10rpx")),
                    "skeleton-dot" to _pS(_uM("width" to "24rpx", "height" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#E2E2E2", "marginRight" to "20rpx")),
                    "skeleton-addr-text" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "skeleton-line-long" to _pS(_uM("width" to "80%", "height" to "28rpx", "backgroundColor" to "#E2E2E2", "marginBottom" to "12rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")),
                    "skeleton-line-short" to _pS(_uM("width" to "50%", "height" to "24rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")),
                    "skeleton-divider" to _pS(_uM("height" to 1, "backgroundColor" to "#F5F5F5", "marginTop" to "20rpx", "marginRight" to 0, "marginBottom" to "20rpx", "marginLeft" to 0)),
                    "skeleton-btn-large" to _pS(_uM("width" to "100%", "height" to "90rpx", "backgroundColor" to "#E2E2E2", "borderTopLeftRadius" to "45rpx", "borderTopRightRadius" to "45rpx", "borderBottomRightRadius" to "45rpx", "borderBottomLeftRadius" to "45rpx", "marginTop" to "30rpx")),
                    "skeleton-quick-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between")),
                    "skeleton-action-card" to _pS(_uM("width" to "48%", "height" to "140rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")),
                    "global-gradient-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "800rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)),
                    "top-bg" to _pS(_uM("paddingLeft" to "30rpx", "paddingRight" to "30rpx", "zIndex" to 100)),
                    "header-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "width" to "100%", "height" to "100rpx")),
                    "imgs" to _pS(_uM("position" to "relative", "flexGrow" to 0.5, "flexShrink" to 1, "flexBasis" to "0%", "width" to "180rpx", "height" to "100rpx")),
                    "city-selector" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "textAlign" to "center")),
                    "city-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "marginRight" to "6rpx")),
                    "city-arrow" to _pS(_uM("marginTop" to "4rpx")),
                    "scroll-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10, "overflow" to "hidden")),
                    "content-box" to _pS(_uM("flexDirection" to "column", "paddingTop" to "30rpx")),
                    "map-wrapper" to _pS(_uM("borderTopWidth" to "5rpx", "borderRightWidth" to "5rpx", "borderBottomWidth" to "5rpx", "borderLeftWidth" to "5rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "#ffffff", "borderBottomColor" to "#ffffff", "borderLeftColor" to "#ffffff", "marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx", "width" to "690rpx", "height" to "560rpx", "position" to "relative", "zIndex" to 10, "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "overflow" to "hidden")),
                    "map" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")),
                    "native-map" to _pS(_uM("width" to "100%", "height" to "100%", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")),
                    "center-pin" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "transform" to "translate(-50%, -100%)", "alignItems" to "center", "zIndex" to 20)),
                    "pin-tooltip" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "boxShadow" to "0 4rpx 16rpx rgba(0, 0, 0, 0.1)", "marginBottom" to "10rpx", "flexDirection" to "column", "alignItems" to "center")),
                    "tooltip-text-main" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "6rpx")),
                    "tooltip-text-sub" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")),
                    "pin-icon-wrapper" to _pS(_uM("alignItems" to "center", "position" to "relative")),
                    "pin-shadow" to _pS(_uM("width" to "16rpx", "height" to "6rpx", "backgroundColor" to "rgba(0,0,0,0.2)", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "position" to "absolute", "bottom" to "2rpx")),
                    "floating-btn" to _pS(_uM("position" to "absolute", "width" to "70rpx", "height" to "70rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "35rpx", "borderTopRightRadius" to "35rpx", "borderBottomRightRadius" to "35rpx", "borderBottomLeftRadius" to "35rpx", "justifyContent" to "center", "alignItems" to "center", "boxShadow" to "0px 4px 10px rgba(0, 0, 0, 0.15)")),
                    "locate-btn" to _pS(_uM("bottom" to "90rpx", "left" to "30rpx")),
                    "cs-btn" to _pS(_uM("bottom" to "90rpx", "right" to "30rpx")),
                    "safe-tag" to _pS(_uM("position" to "absolute", "bottom" to "20rpx", "left" to "20rpx", "backgroundColor" to "rgba(255,255,255,0.9)", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to "8rpx", "paddingRight" to "16rpx", "paddingBottom" to "8rpx", "paddingLeft" to "16rpx", "flexDirection" to "row", "alignItems" to "center")),
                    "safe-text" to _pS(_uM("color" to "#2CA1E7", "fontSize" to "24rpx", "fontWeight" to "bold")),
                    "main-card" to _pS(_uM("marginTop" to 0, "marginLeft" to "30rpx", "marginRight" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "boxShadow" to "0px -4px 16px rgba(0, 0, 0, 0.06)", "position" to "relative", "zIndex" to 20)),
                    "tabs" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "marginBottom" to "40rpx")),
                    "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")),
                    "tab-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")),
                    "tab-active" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "tab-indicator" to _pS(_uM("width" to "40rpx", "height" to "8rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginTop" to "10rpx")),
                    "address-section" to _pS(_uM("backgroundColor" to "#F8F9FA", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "10rpx", "paddingLeft" to "30rpx", "marginBottom" to "40rpx")),
                    "address-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")),
                    "hollow-dot" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "borderTopWidth" to "6rpx", "borderRightWidth" to "6rpx", "borderBottomWidth" to "6rpx", "borderLeftWidth" to "6rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "marginRight" to "24rpx")),
                    "blue-dot" to _pS(_uM("borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")),
                    "yellow-dot" to _pS(_uM("borderTopColor" to "#FDE133", "borderRightColor" to "#FDE133", "borderBottomColor" to "#FDE133", "borderLeftColor" to "#FDE133")),
                    "address-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "address-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "address-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "6rpx")),
                    "submit-btn" to _pS(_uM("backgroundColor" to "#FDE133", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "height" to "90rpx", "justifyContent" to "center", "alignItems" to "center", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0)),
                    "submit-text" to _pS(_uM("color" to "#313131", "fontSize" to "32rpx", "fontWeight" to "bold", "textAlign" to "center")),
                    "quick-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx")),
                    "action-card" to _pS(_uM("width" to "47%", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "boxShadow" to "0px 4px 10px rgba(0, 0, 0, 0.03)")),
                    "action-info" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "action-title" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "action-desc" to _pS(_uM("fontSize" to "20rpx", "color" to "#999999", "marginTop" to "8rpx")),
                    "action-icon" to _pS(_uM("fontSize" to "50rpx", "marginLeft" to "10rpx", "width" to "130rpx", "height" to "130rpx")),
                    "safe-area-bottom" to _pS(_uM("width" to "100%", "height" to 40)),
                    "custom-mask" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "zIndex" to 900)),
                    "custom-popup" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "zIndex" to 999, "display" to "flex", "flexDirection" to "column", "transform" to "translateY(100%)", "transitionProperty" to "transform", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease-out")),
                    "popup-show" to _pS(_uM("transform" to "translateY(0)")),
                    "picker-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center", "height" to "110rpx", "position" to "relative")),
                    "picker-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "close-icon" to _pS(_uM("position" to "absolute", "right" to "30rpx", "height" to "100%", "justifyContent" to "center", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx")),
                    "search-bar-container" to _pS(_uM("paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "search-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#f5f6f8", "height" to "72rpx", "borderTopLeftRadius" to "36rpx", "borderTopRightRadius" to "36rpx", "borderBottomRightRadius" to "36rpx", "borderBottomLeftRadius" to "36rpx", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx")),
                    "search-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333", "marginLeft" to "14rpx", "backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0)),
                    "city-list-scroll" to _pS(_uM("height" to "650rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx", "position" to "relative")),
                    "group-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "10rpx", "paddingLeft" to 0, "backgroundColor" to "#ffffff")),
                    "group-header-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "fontWeight" to "bold")),
                    "city-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")),
                    "city-item-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")),
                    "active-city-text" to _pS(_uM("color" to "#3b9cff", "fontWeight" to "bold")),
                    "empty-city" to _pS(_uM("paddingTop" to "100rpx", "paddingRight" to 0, "paddingBottom" to "100rpx", "paddingLeft" to 0, "alignItems" to "center")),
                    "empty-city-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")),
                    "index-bar" to _pS(_uM("position" to "absolute", "right" to "10rpx", "top" to "50%", "transform" to "translateY(-40%)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 1000)),
                    "index-letter" to _pS(_uM("fontSize" to "20rpx", "color" to "#1ea0ff", "paddingTop" to "6rpx", "paddingRight" to "10rpx", "paddingBottom" to "6rpx", "paddingLeft" to "10rpx", "fontWeight" to "bold")),
                    "@TRANSITION" to _uM("custom-popup" to _uM("property" to "transform", "duration" to "0.3s", "timingFunction" to "ease-out"))
                )
            }
        /**
         * This page declares no props, emits, injections or local components; children are
         * resolved by name at render time.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
