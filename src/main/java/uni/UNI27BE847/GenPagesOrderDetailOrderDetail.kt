/*
 * Shows one delivery order and lets the user act on it. On load the order is fetched by id, and
 * the server's JSON fills reactive refs that the render function reads. Those refs hold status,
 * address, goods, price, rider, log and map points. The map is drawn through deferred timers that
 * wait for both the order data and the map's mapLoaded event; whichever arrives last triggers the
 * draw. An unpaid order (state "0") runs a one-second countdown that requests cancellation once at
 * zero. Buttons open tip and payment popups, block the rider or go to a meal-damage form, and a
 * successful tip or payment reloads the order.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.requestPayment
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPayment.IRequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * One order (`?orderId=N`, `&pageClose=1` when opened right after placing it): its status, the
 * pickup and dropoff on the map, goods and price, the rider and the order log. An unpaid order
 * counts down to its payment deadline and is cancelled at zero; it can be paid here, a tip can be
 * added, the rider blocked, and a meal-damage claim started.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
open class GenPagesOrderDetailOrderDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    /**
     * The helpers here take the page's refs and callbacks as parameters instead of closing over
     * them, so setup builds them by passing its own state in, and every helper works on the same
     * shared refs.
     */
    companion object {
        /**
         * Puts the pickup and dropoff on the map (GenPagesOrderDetailOrderDetailLambda40, run as the
         * scheduled map work): centres and zooms the map on both points for the screen's width,
         * hands the two markers to onNext to draw, then fits the view to them (onDone) a moment
         * later, once they are drawn.
         */
        fun setupLambda40Body(computed: ComputedRef<*>, ref1: Ref<*>, objectRef2: ObjectRef<*>, ref3: Ref<*>, ref4: Ref<*>, systemInfo: GetSystemInfoResult, ref5: Ref<*>, ref6: Ref<*>, ref7: Ref<*>, onNext: Function1<*, *>, objectRef10: ObjectRef<*>, onDone: Function0<*>): Any? {
            // The parameters arrive untyped; these casts restore the types setup created them
            // with, in the order setup passes them to GenPagesOrderDetailOrderDetailLambda40.
            val shouldShowMap = computed as ComputedRef<Boolean>
            val mapRef = ref1 as Ref<VueComponent?>
            val mapRenderTimer = objectRef2 as ObjectRef<Number?>
            val isMapLoaded = ref3 as Ref<Boolean>
            val mapZoom = ref4 as Ref<Number>
            val pickupLocation = ref5 as Ref<LocationPoint>
            val dropoffLocation = ref6 as Ref<LocationPoint>
            val mapCenter = ref7 as Ref<String>
            val drawMarkers = onNext as (markers: UTSArray<UTSJSONObject>) -> Unit
            val mapFitTimer = objectRef10 as ObjectRef<Number?>
            val fitMarkers = onDone as () -> Unit
            // This body runs as the mapRenderTimer callback, so the timer has fired by now and its
            // handle is dropped.
            mapRenderTimer.element = null
            // Nothing is drawn while the map is hidden, has not loaded yet, or has no component
            // reference; onMapLoaded schedules the draw again once loading finishes.
            if (!shouldShowMap.value || !isMapLoaded.value || mapRef.value == null) {
                return null
            }
            val p = pickupLocation.value
            val d = dropoffLocation.value
            // The centre is the midpoint of the two points, written as "lng,lat", which is the
            // form the map's center prop receives here.
            mapCenter.value = ((p.lng + d.lng) / 2).toString(10) + "," + ((p.lat + d.lat) / 2).toString(10)
            // At zoom z the world is 256 * 2^z points wide; the span between the points, with a
            // margin, has to fit the window's width.
            val span = Math.max(Math.abs((p.lat - d.lat).toDouble()), Math.abs((p.lng - d.lng).toDouble())) * 1.6
            // Example: windowWidth 400, latitude gap 0.01, longitude gap 0.02 gives span 0.02 ×
            // 1.6 = 0.032, then 400 × 360 / (256 × 0.032) ≈ 17578 and log2 ≈ 14.1, so fit is 14.
            // Identical points give span 0 and fall back to 17.
            val fit = if (span > 0) Math.floor(Math.log(systemInfo.windowWidth.toDouble() * 360 / (256 * span)) / Math.log(2.0)) else 17.0
            // The zoom is clamped to the range 3 to 17, so a huge span cannot zoom out past 3 and
            // a tiny one cannot zoom in past 17.
            mapZoom.value = Math.min(17.0, Math.max(3.0, fit)).toInt()
            drawMarkers(_uA(_uO("id" to "pickup", "lat" to p.lat, "lng" to p.lng, "title" to "取件地址", "anchor" to "bottomCenter"), _uO("id" to "dropoff", "lat" to d.lat, "lng" to d.lng, "title" to "收件地址", "anchor" to "bottomCenter")))
            // Clearing the earlier fit timer means a quick redraw leaves only one pending fit,
            // which runs 300 ms after the latest markers were drawn.
            clearTimeout(mapFitTimer.element)
            mapFitTimer.element = setTimeout(fun() {
                mapFitTimer.element = null
                fitMarkers()
            }, 300)
            return null
        }

        /**
         * The map view has loaded (GenPagesOrderDetailOrderDetailLambda41, its mapLoaded event):
         * work scheduled before it could be drawn is dropped, and the markers are drawn now
         * (onDone) when the order has both points.
         */
        fun setupLambda41Body(computed: ComputedRef<*>, ref1: Ref<*>, ref2: Ref<*>, systemInfo: GetSystemInfoResult, objectRef3: ObjectRef<*>, objectRef4: ObjectRef<*>, onDone: Function0<*>, assign: UniNativeViewEvent): Any? {
            val shouldShowMap = computed as ComputedRef<Boolean>
            val mapRef = ref1 as Ref<VueComponent?>
            val isMapLoaded = ref2 as Ref<Boolean>
            val mapRenderTimer = objectRef3 as ObjectRef<Number?>
            val mapFitTimer = objectRef4 as ObjectRef<Number?>
            // The map counts as loaded from here on; setupLambda40Body checks this flag and draws
            // nothing until it is set.
            isMapLoaded.value = true
            // Any draw or fit scheduled before loading is cancelled, so the single draw scheduled
            // below is the only one that runs.
            clearTimeout(mapRenderTimer.element)
            clearTimeout(mapFitTimer.element)
            mapRenderTimer.element = null
            mapFitTimer.element = null
            // The map's zoom buttons are turned off; the zoom level comes from the zoomLevel prop
            // that setupLambda40Body computes.
            mapRef.value?.`$callMethod`("setZoomControlsEnabled", false)
            // When the order has not loaded yet, or lacks coordinates, nothing is drawn here;
            // genMapApiDataToUIFn schedules the draw later, because the map is loaded by then.
            if (shouldShowMap.value) {
                (onDone as () -> Unit)()
            }
            return null
        }

        /**
         * The payment countdown reached zero: the unpaid order is cancelled once
         * (FifteenMinutesCancelOrder) and shown cancelled.
         */
        fun setupLambda93GenAutoCancelPendingOrderFn(isAutoCanceling: BooleanRef, hasRequestedAutoCancel: BooleanRef, orderIdData: Ref<Number>, orderState: Ref<String>, orderStatusName: Ref<String>) {
            // This only proceeds for an unpaid order that is not already being cancelled.
            // hasRequestedAutoCancel is never reset in this page, so at most one cancel request
            // goes out per page instance, even if the request fails.
            if (isAutoCanceling.element || hasRequestedAutoCancel.element || orderState.value != "0") {
                return
            }
            // Both flags are set before the await, so a countdown tick that lands during the
            // request returns at the guard.
            isAutoCanceling.element = true
            hasRequestedAutoCancel.element = true
            wrapUTSPromise(suspend {
                try {
                    val res = await(FifteenMinutesCancelOrder(FifteenCancelType(orderId = orderIdData.value, type = 1)))
                    if (numberEquals(res.code, 200)) {
                        // On success the page switches to the cancelled state locally. The
                        // unpaid-only buttons and the countdown then disappear without a reload.
                        orderState.value = "4"
                        orderStatusName.value = "已取消"
                        showToast(ShowToastOptions(title = "订单超时未支付，已自动取消", icon = "none"))
                    } else {
                        // A failed answer shows the server's message, or a generic failure text
                        // when the message is empty. The order state stays unchanged.
                        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "订单取消失败", icon = "none"))
                    }
                } catch (e: Throwable) {
                    // A thrown error is only logged, with no toast. The finally block still clears
                    // isAutoCanceling.
                    console.error("订单超时自动取消失败", e)
                } finally {
                    isAutoCanceling.element = false
                }
            })
        }

        /** Loads the order (LoadOrderDetailCallback); one load at a time. */
        fun genLoadOrderDetailFn(isOrderDetailLoading: BooleanRef, mapApiDataToUI: KFunction<Unit>, isRiderBlocked: Ref<Boolean>, id: Number): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // A load requested while another one is running is dropped, not queued, so a
                // reload that arrives during a fetch does not run.
                if (isOrderDetailLoading.element) {
                    return@w
                }
                isOrderDetailLoading.element = true
                try {
                    val res = await(get("/order/detail/" + id.toString(10), null))
                    val data = res.data as? UTSJSONObject
                    // The body counts as a success only when the code is 200 and data is a JSON
                    // object; otherwise the server message is shown, or a generic text when it is
                    // empty.
                    if (numberEquals(res.code, 200) && data != null) {
                        // The block flag is read apart from the mapping, and a missing
                        // riderBlocked field reads as not blocked.
                        isRiderBlocked.value = data.getBoolean("riderBlocked") ?: false
                        (mapApiDataToUI as (data: UTSJSONObject) -> Unit)(data)
                    } else {
                        showToast(ShowToastOptions(title = if (res.msg != "") res.msg else "订单加载失败", icon = "none"))
                    }
                } catch (e: Throwable) {
                    console.error("订单详情加载失败", e)
                    showToast(ShowToastOptions(title = "网络异常，请重试", icon = "none"))
                } finally {
                    // The flag is cleared in finally, so a failed or thrown load still allows the
                    // next one.
                    isOrderDetailLoading.element = false
                }
            })
        }

        /**
         * Shows the server's order on the page (MapApiDataToUICallback): status, addresses, goods and
         * money as text, the log, the rider, the map points; an unpaid order counts down to its
         * payment deadline.
         */
        fun genMapApiDataToUIFn(rawOrderData: Ref<UTSJSONObject?>, orderStatusName: Ref<String>, orderState: Ref<String>, orderDetail: Ref<OrderDetailType>, formatTimestamp: (ts: Number?) -> String, orderLogs: Ref<UTSArray<OrderLogType>>, riderInfo: Ref<RiderType>, hasMapCoordinates: Ref<Boolean>, pickupLocation: Ref<LocationPoint>, dropoffLocation: Ref<LocationPoint>, isOrderDetailLoaded: Ref<Boolean>, shouldShowMap: ComputedRef<Boolean>, cancelPendingMapWork: () -> Unit, isMapLoaded: Ref<Boolean>, renderMapMarkers: () -> Unit, normalizeTimestampMs: (ts: Number?) -> Number?, startPageTimer: KFunction<Unit>, stopPageTimer: () -> Unit, data: UTSJSONObject) {
            rawOrderData.value = data
            // A missing status reads as 0, so the order is treated as unpaid and the payment
            // countdown starts.
            val status = data.getNumber("status") ?: 0
            orderState.value = status.toString(10)
            orderStatusName.value = data.getString("statusName") ?: ""
            // Every absent field falls back to an empty string or a zero value. createTime alone
            // falls back to the formatted orderTime, which is "--" when orderTime is also missing
            // or not positive.
            orderDetail.value = OrderDetailType(goodsType = data.getString("goodsType") ?: "", pickupAddress = data.getString("pickupAddress") ?: "", pickupName = data.getString("pickupName") ?: "", pickupPhone = data.getString("pickupPhone") ?: "", dropoffAddress = data.getString("dropoffAddress") ?: "", dropoffName = data.getString("dropoffName") ?: "", dropoffPhone = data.getString("dropoffPhone") ?: "", deliveryCode = data.getString("deliveryCode") ?: "", distance = data.getString("distance") ?: "0", orderNo = data.getString("orderNo") ?: "", totalPrice = data.getString("totalPrice") ?: "0.00", tips = data.getString("tips") ?: "0.00", createTime = data.getString("createTime") ?: formatTimestamp(data.getNumber("orderTime")), pickupTime = data.getString("pickupTime") ?: "", remark = data.getString("remark") ?: "", estimatedDeliveryTime = data.getString("estimatedDeliveryTime") ?: "", estimatedPickupTime = data.getString("estimatedPickupTime") ?: "", orderType = data.getNumber("orderType") ?: 0, status = status, weight = data.getNumber("weight") ?: 0, weightPrice = data.getString("weightPrice") ?: "0.00")
            // A missing logs array gives an empty log. Each createTime is converted to
            // milliseconds, and a missing one becomes 0.
            orderLogs.value = (data.getArray<UTSJSONObject>("logs") ?: UTSArray<UTSJSONObject>()).map(fun(item: UTSJSONObject): OrderLogType {
                return OrderLogType(remark = item.getString("remark") ?: "", createTime = normalizeTimestampMs(item.getNumber("createTime")) ?: 0)
            })
            val rider = data.getJSON("rider")
            // Without a rider object every field is empty, which hides the rider card. A numeric
            // rating keeps one decimal (5 → "5.0"); any other value is shown as its text.
            riderInfo.value = RiderType(name = rider?.getString("name") ?: "", phone = rider?.getString("phone") ?: "", tags = rider?.getString("tags") ?: "", orders = rider?.getNumber("orders") ?: 0, rating = rider?.get("rating")?.let { r -> if (r is Number) r.toFixed(1) else r.toString() } ?: "", avatar = rider?.getString("avatar") ?: "")
            pickupLocation.value = LocationPoint(data.getNumber("pickupLat") ?: 0, data.getNumber("pickupLng") ?: 0)
            dropoffLocation.value = LocationPoint(data.getNumber("dropoffLat") ?: 0, data.getNumber("dropoffLng") ?: 0)
            // A coordinate of exactly 0 on either point counts as missing. In that case
            // shouldShowMap stays false and no map is shown.
            hasMapCoordinates.value = !numberEquals(pickupLocation.value.lat, 0) && !numberEquals(pickupLocation.value.lng, 0) && !numberEquals(dropoffLocation.value.lat, 0) && !numberEquals(dropoffLocation.value.lng, 0)
            isOrderDetailLoaded.value = true
            // With a visible, loaded map the markers are redrawn for the new data. Otherwise any
            // pending draw or fit is cancelled, so a timer set for earlier data cannot fire.
            if (shouldShowMap.value && isMapLoaded.value) {
                renderMapMarkers()
            } else {
                cancelPendingMapWork()
            }
            if (numberEquals(status, 0)) {
                // The deadline comes from payDeadline. If that is missing, it is orderTime plus
                // GenPagesOrderOrder.pendingPaymentTimeoutMs, or now plus that timeout when
                // orderTime is missing too. Both timestamps are converted to milliseconds first.
                val deadline = normalizeTimestampMs(data.getNumber("payDeadline")) ?: ((normalizeTimestampMs(data.getNumber("orderTime")) ?: Date.now()) + GenPagesOrderOrder.pendingPaymentTimeoutMs)
                (startPageTimer as (targetTimestamp: Number) -> Unit)(deadline)
            } else {
                // Any status other than unpaid stops the countdown, so a reload after payment ends
                // the timer.
                stopPageTimer()
            }
        }

        /**
         * Counts the seconds left to targetTimestamp down once a second (StartPageTimerCallback);
         * at zero the timer stops and the unpaid order is cancelled.
         */
        fun genStartPageTimerFn(stopPageTimer: () -> Unit, pageCountdownSeconds: Ref<Number>, pageTimer: ObjectRef<Number?>, autoCancelPendingOrder: KFunction<Unit>, targetTimestamp: Number) {
            // An earlier interval is cleared first, so each reload of an unpaid order leaves only
            // one running timer.
            stopPageTimer()
            val autoCancel = autoCancelPendingOrder as () -> Unit
            // The remaining time is rounded up to whole seconds. For example, 90,500 ms left gives
            // 91.
            val left = Math.ceil((targetTimestamp - Date.now()).toDouble() / 1000).toInt()
            // A deadline already passed sets the display to 0 and requests cancellation at once,
            // without starting an interval.
            if (left <= 0) {
                pageCountdownSeconds.value = 0
                autoCancel()
                return
            }
            pageCountdownSeconds.value = left
            pageTimer.element = setInterval(fun() {
                // Each tick subtracts one second from the stored count instead of re-reading the
                // clock, so the display counts down from the value computed above.
                pageCountdownSeconds.value = pageCountdownSeconds.value - 1
                if (pageCountdownSeconds.value <= 0) {
                    // The interval is stopped before the cancel request, so no further ticks run
                    // after zero.
                    stopPageTimer()
                    autoCancel()
                }
            }, 1000)
        }

        /** Hands the server's payment parameters to the billing service and reports its answer. */
        fun requestOrderPayment(provider: String, orderInfo: String, closePaymentPopup: () -> Unit, reload: () -> Unit) {
            // provider names the gateway, and orderInfo is the payment string or parameter JSON
            // that came from the server.
            requestPayment(RequestPaymentOptions(provider = provider, orderInfo = orderInfo, success = fun(_: RequestPaymentSuccess) {
                showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                closePaymentPopup()
                // After a successful payment the popup closes and the order is reloaded, so the
                // status, buttons and countdown follow the server.
                reload()
            }, fail = fun(err: IRequestPaymentFail) {
                console.error("订单支付未完成", err)
                // An error message containing "cancel" is shown as the user cancelling; any other
                // failure says the order is still unpaid. The popup stays open in both cases.
                showToast(ShowToastOptions(title = if (err.errMsg.includes("cancel")) "您取消了支付" else "支付未完成，订单仍待支付", icon = "none"))
            }))
        }

        @Suppress("UNUSED_VARIABLE")
        var setup: (__props: GenPagesOrderDetailOrderDetail) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesOrderDetailOrderDetail
            val _cache = __ins.renderCache
            // Read once when the page is set up; its windowWidth feeds both the zoom calculation
            // and the marker padding.
            val systemInfo = getSystemInfoSync()
            // Stays 0 until onLoad parses a positive orderId.
            val orderIdData = ref<Number>(0)
            // True only when the page was opened with pageClose=1; it changes the back button's
            // label and target.
            val pageClose = ref(false)
            // Holds the server's last order JSON as received; BlockRiderTask is given this ref.
            val rawOrderData = ref<UTSJSONObject?>(null)
            val orderStatusName = ref("")
            // the order's status code as text: "0" unpaid … "4" cancelled
            val orderState = ref("")
            val orderDetail = ref(OrderDetailType(goodsType = "", pickupAddress = "", pickupName = "", pickupPhone = "", dropoffAddress = "", dropoffName = "", dropoffPhone = "", deliveryCode = "", distance = "0", orderNo = "", totalPrice = "0.00", tips = "0.00", createTime = "", pickupTime = "", remark = "", estimatedDeliveryTime = "", estimatedPickupTime = "", orderType = 0, status = 0, weight = 0, weightPrice = "0.00"))
            val orderLogs = ref(UTSArray<OrderLogType>())
            val riderInfo = ref(RiderType(name = "", phone = "", tags = "", orders = 0, rating = "", avatar = ""))
            val isRiderBlocked = ref(false)
            val hasMapCoordinates = ref(false)
            val pickupLocation = ref(LocationPoint(0, 0))
            val dropoffLocation = ref(LocationPoint(0, 0))
            val isOrderDetailLoaded = ref(false)
            val isMapLoaded = ref(false)
            val mapRef = ref<VueComponent?>(null)
            val mapCenter = ref("")
            val mapZoom = ref<Number>(14)
            // These handles and flags are plain holders, not reactive refs, so changing them never
            // triggers a re-render. The helpers share them because the same holder objects are
            // passed in.
            val mapRenderTimer = ObjectRef<Number?>()
            val mapFitTimer = ObjectRef<Number?>()
            val pageCountdownSeconds = ref<Number>(0)
            val pageTimer = ObjectRef<Number?>()
            val isAutoCanceling = BooleanRef()
            val hasRequestedAutoCancel = BooleanRef()
            val isOrderDetailLoading = BooleanRef()
            val showTipPopup = ref(false)
            // Preset tip amounts in yuan, rendered as "2元", "5元" and "10元".
            val tipOptions = _uA<Number>(2, 5, 10)
            // a preset amount in yuan, or -1 for the amount typed in customTip
            val selectedTip = ref<Number>(2)
            val customTip = ref("")
            val showPaymentPopup = ref(false)
            // Each time the payment popup opens, the selection resets to the wallet balance, whose
            // id is "balance".
            val selectedPayment = ref("balance")
            // Null means the balance is unknown or still loading. It is set only when the wallet
            // request returns code 200 with a numeric amount.
            val walletBalance = ref<Number?>(null)
            // The payment method ids are "balance", "alipay" and "wechat_v2".
            val paymentMethods = _uA(PaymentMethod(id = "balance", name = "余额支付", desc = "", icon = "wallet"), PaymentMethod(id = "alipay", name = "支付宝", desc = "", icon = "zhifubao"), PaymentMethod(id = "wechat_v2", name = "微信支付", desc = "", icon = "weixin-fill"))
            // The map is shown only when the order has loaded and both points have nonzero
            // coordinates.
            val shouldShowMap = computed<Boolean>(fun(): Boolean {
                return isOrderDetailLoaded.value && hasMapCoordinates.value
            })

            fun normalizeTimestampMs(ts: Number?): Number? {
                // Missing, zero or negative timestamps become null, which callers read as absent.
                if (ts == null || ts <= 0) {
                    return null
                }
                // Values below 100,000,000,000 are taken as seconds and multiplied by 1000
                // (1,000,000 → 1,000,000,000). Larger values are taken as milliseconds and
                // returned unchanged.
                return if (ts < 100000000000L) ts * 1000 else ts
            }
            fun formatTimestamp(ts: Number?): String {
                val ms = normalizeTimestampMs(ts) ?: return "--"
                val d = Date(ms)
                val pad = fun(n: Number): String {
                    // Prefixes a zero and keeps the last two characters: 5 gives "05", and 12
                    // gives "012", then "12".
                    return ("0" + n.toString(10)).slice(-2)
                }
                // getMonth counts from 0, so 1 is added. The output has the form year-month-day
                // hour:minute, with two digits for each part after the year.
                return d.getFullYear().toString(10) + "-" + pad(d.getMonth() + 1) + "-" + pad(d.getDate()) + " " + pad(d.getHours()) + ":" + pad(d.getMinutes())
            }
            fun stopPageTimer() {
                // Clearing a null handle is harmless here, so this can be called whether or not a
                // timer is running.
                clearInterval(pageTimer.element)
                pageTimer.element = null
            }
            fun cancelPendingMapWork() {
                clearTimeout(mapRenderTimer.element)
                clearTimeout(mapFitTimer.element)
                mapRenderTimer.element = null
                mapFitTimer.element = null
            }
            val drawMarkers = fun(markers: UTSArray<UTSJSONObject>) {
                // Without a mounted map component the markers are skipped.
                val map = mapRef.value ?: return
                // All markers are removed before adding, so each redraw leaves exactly the two
                // markers "pickup" and "dropoff", never duplicates.
                map.`$callMethod`("removeAllMarkers")
                map.`$callMethod`("addMarkersByObject", markers)
            }
            val fitMarkers = fun() {
                // The padding on each side is 12% of the window width; for example, 400 gives 48.
                val padding = (systemInfo.windowWidth * 0.12).toInt()
                // The markers are referred to by the same ids that setupLambda40Body gives them,
                // so the view fits exactly those two.
                mapRef.value?.`$callMethod`("setVisibleIncludeMarkers", JSON.stringify(_uO("markers" to _uA(_uO("id" to "pickup"), _uO("id" to "dropoff")), "paddingTop" to padding, "paddingBottom" to padding, "paddingLeft" to padding, "paddingRight" to padding)))
            }
            // drawMarkers and fitMarkers have to exist before this point, because drawMap is built
            // from them and reads them when it runs.
            val drawMap = GenPagesOrderDetailOrderDetailLambda40(shouldShowMap, mapRef, mapRenderTimer, isMapLoaded, mapZoom, systemInfo, pickupLocation, dropoffLocation, mapCenter, drawMarkers, mapFitTimer, fitMarkers)
            fun renderMapMarkers() {
                // Repeated requests collapse into one draw: each call replaces the pending timer,
                // and the 0 ms delay runs drawMap after the current work finishes.
                clearTimeout(mapRenderTimer.element)
                mapRenderTimer.element = setTimeout(fun() {
                    drawMap()
                }, 0)
            }
            // renderMapMarkers is this handler's onDone, so a map that loads after the data
            // schedules its own draw.
            val onMapLoaded = GenPagesOrderDetailOrderDetailLambda41(shouldShowMap, mapRef, isMapLoaded, systemInfo, mapRenderTimer, mapFitTimer, ::renderMapMarkers)
            // Each callback takes the one built before it: the auto cancel goes into the timer
            // start, the timer start into the data mapper, and the mapper into the loader. That
            // fixes the order of these lines.
            val autoCancelPendingOrder = GenPagesOrderDetailOrderDetailAutoCancelPendingOrder(isAutoCanceling, hasRequestedAutoCancel, orderIdData, orderState, orderStatusName)
            val startPageTimer = StartPageTimerCallback(::stopPageTimer, pageCountdownSeconds, pageTimer, autoCancelPendingOrder::invoke)
            val mapApiDataToUI = MapApiDataToUICallback(rawOrderData, orderStatusName, orderState, orderDetail, ::formatTimestamp, orderLogs, riderInfo, hasMapCoordinates, pickupLocation, dropoffLocation, isOrderDetailLoaded, shouldShowMap, ::cancelPendingMapWork, isMapLoaded, ::renderMapMarkers, ::normalizeTimestampMs, startPageTimer::invoke, ::stopPageTimer)
            val loadOrderDetail = LoadOrderDetailCallback(isOrderDetailLoading, mapApiDataToUI::invoke, isRiderBlocked)
            fun closeTipPopup() {
                showTipPopup.value = false
            }
            fun closePaymentPopup() {
                showPaymentPopup.value = false
            }
            val confirmAddTip = GenPagesOrderDetailOrderDetailConfirmAddTip(selectedTip, customTip, orderIdData, orderDetail, ::closeTipPopup, loadOrderDetail)
            // The two functions hand the server's payment data to the matching gateway. After
            // either one succeeds, the popup closes and the order is reloaded.
            val confirmPayment = GenPagesOrderDetailOrderDetailConfirmPayment(orderIdData, selectedPayment, fun(orderStr: String) {
                requestOrderPayment("alipay", orderStr, ::closePaymentPopup, fun() {
                    loadOrderDetail(orderIdData.value)
                })
            }, fun(payParams: wechatTypeOrderDetail) {
                // The WeChat parameters are sent as a JSON string; a null result from stringify
                // becomes an empty string.
                requestOrderPayment("wxpay", JSON.stringify(payParams) ?: "", ::closePaymentPopup, fun() {
                    loadOrderDetail(orderIdData.value)
                })
            }, ::closePaymentPopup, loadOrderDetail)
            val openTipPopup = fun() {
                // Each time the tip popup opens, it resets to the first preset and an empty custom
                // amount.
                selectedTip.value = 2
                customTip.value = ""
                showTipPopup.value = true
            }
            val openPaymentPopup = fun() {
                selectedPayment.value = "balance"
                // Clearing the balance first means a value from an earlier opening is not shown
                // while the new request runs. A failed request leaves it null.
                walletBalance.value = null
                showPaymentPopup.value = true
                getWallentAmount().then(fun(res: CustomResponse) {
                    if (numberEquals(res.code, 200) && res.data is Number) {
                        walletBalance.value = res.data as Number
                    }
                })
            }
            // Blocks the rider with the reason typed into the modal (BlockRiderTask.kt).
            val blockRider = fun() {
                showModal(ShowModalOptions(title = "拉黑骑手", content = "", editable = true, placeholderText = "请输入拉黑原因", confirmText = "拉黑", success = fun(res: ShowModalSuccess) {
                    // Dismissing the modal does nothing; only a confirm starts the block, and the
                    // typed reason travels inside res.
                    if (res.confirm) {
                        wrapUTSPromise(suspend {
                            BlockRiderTask(rawOrderData, res, isRiderBlocked)()
                        })
                    }
                }))
            }
            val applyMealDamage = fun() {
                // The meal-damage form gets the order id in its query.
                navigateTo(NavigateToOptions(url = "/pages/meal_dmage/meal_dmage?orderId=" + orderIdData.value.toString(10)))
            }
            // Opened right after placing the order, the page leads on to the order list rather
            // than back to the form.
            val goBack = fun() {
                // When this is the only page in the stack, navigateBack has nothing to return to,
                // so the order tab is opened there too.
                if (pageClose.value || getCurrentPages().length <= 1) {
                    switchTab(SwitchTabOptions(url = "/pages/order/order"))
                } else {
                    navigateBack(null)
                }
            }
            onLoad(fun(options: OnLoadOptions) {
                // A missing orderId parses as NaN; in that case, and for zero or negative ids, a
                // toast is shown and nothing is loaded.
                val id = parseInt(options["orderId"] ?: "")
                // Only the exact text "1" turns on pageClose.
                pageClose.value = options["pageClose"] == "1"
                if (isNaN(id) || id <= 0) {
                    showToast(ShowToastOptions(title = "订单不存在", icon = "none"))
                    return
                }
                orderIdData.value = id
                loadOrderDetail(id)
            })
            // Both timers are stopped when the page closes, so no countdown tick or map draw runs
            // afterwards.
            onUnload(fun() {
                stopPageTimer()
                cancelPendingMapWork()
            })
            return fun(): Any? {
                val _component_pow_amapx = resolveEasyComponent("pow-amapx", GenUniModulesPowAmapxComponentsPowAmapxPowAmapxClass)
                // The refs are read once at the top of each render, and the tree below uses these
                // snapshots.
                val detail = orderDetail.value
                val rider = riderInfo.value
                val state = orderState.value
                val countdown = pageCountdownSeconds.value
                return _cE("view", _uM("class" to "detail-page"), _uA(
                    _cE("view", _uM("class" to "status-card"), _uA(
                        _cE("text", _uM("class" to "status-name"), unref(orderStatusName)),
                        if (state == "0" && countdown > 0) {
                            // Minutes and seconds are both padded to two digits: 125 seconds gives
                            // "02:05".
                            _cE("text", _uM("key" to 0, "class" to "countdown"), "剩余支付时间 " + ("0" + Math.floor(countdown.toDouble() / 60).toInt().toString(10)).slice(-2) + ":" + ("0" + (countdown % 60).toString(10)).slice(-2))
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("text", _uM("class" to "order-no"), "订单号：" + detail.orderNo)
                    )),
                    if (unref(shouldShowMap)) {
                        // The map starts on the pickup; once it has loaded it is centred and
                        // zoomed on both points.
                        _cE("view", _uM("key" to 0, "class" to "map-box"), _uA(
                            _cV(_component_pow_amapx, _uM("ref_key" to "mapRef", "ref" to mapRef, "class" to "native-map", "center" to (if (unref(mapCenter) != "") unref(mapCenter) else pickupLocation.value.lng.toString(10) + "," + pickupLocation.value.lat.toString(10)), "zoomLevel" to unref(mapZoom), "onMapLoaded" to onMapLoaded), null, 8, _uA(
                                "center",
                                "zoomLevel"
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "addr-card"), _uA(
                        _cE("view", _uM("class" to "addr-row"), _uA(
                            _cE("text", _uM("class" to "addr-tag pick"), "取"),
                            _cE("text", _uM("class" to "addr-text"), detail.pickupAddress),
                            _cE("text", _uM("class" to "addr-contact"), (detail.pickupName + " " + detail.pickupPhone).trim())
                        )),
                        _cE("view", _uM("class" to "addr-row"), _uA(
                            _cE("text", _uM("class" to "addr-tag drop"), "送"),
                            _cE("text", _uM("class" to "addr-text"), detail.dropoffAddress),
                            _cE("text", _uM("class" to "addr-contact"), (detail.dropoffName + " " + detail.dropoffPhone).trim())
                        ))
                    )),
                    _cE("view", _uM("class" to "info-card"), _uA(
                        _cE("text", _uM("class" to "info-row"), "物品：" + detail.goodsType + "  " + detail.weight.toString(10) + "kg"),
                        _cE("text", _uM("class" to "info-row"), "距离：" + detail.distance + "km"),
                        _cE("text", _uM("class" to "info-row"), "取件时间：" + detail.pickupTime),
                        _cE("text", _uM("class" to "info-row"), "收货码：" + detail.deliveryCode),
                        _cE("text", _uM("class" to "info-row"), "下单时间：" + detail.createTime),
                        if (detail.estimatedPickupTime != "") {
                            _cE("text", _uM("key" to 0, "class" to "info-row"), "预计取件：" + detail.estimatedPickupTime + "  预计送达：" + detail.estimatedDeliveryTime)
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("text", _uM("class" to "info-row"), "备注：" + (if (detail.remark != "") detail.remark else "无"))
                    )),
                    _cE("view", _uM("class" to "price-card"), _uA(
                        _cE("text", _uM("class" to "price-row"), "重量费：¥" + detail.weightPrice),
                        _cE("text", _uM("class" to "price-row"), "小费：¥" + detail.tips),
                        _cE("text", _uM("class" to "price-total"), "合计：¥" + detail.totalPrice)
                    )),
                    if (rider.name != "") {
                        _cE("view", _uM("key" to 0, "class" to "rider-card"), _uA(
                            _cE("text", _uM("class" to "rider-name"), "骑手：" + rider.name + " " + rider.phone),
                            _cE("text", _uM("class" to "rider-meta"), rider.tags + "  接单" + rider.orders.toString(10) + "  评分" + rider.rating),
                            if (unref(isRiderBlocked)) {
                                _cE("text", _uM("key" to 0, "class" to "rider-blocked"), "已拉黑")
                            } else {
                                _cE("button", _uM("key" to 1, "class" to "block-btn", "onClick" to blockRider), "拉黑骑手")
                            }
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "log-card"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(orderLogs), fun(log, index, __index, _cached): Any {
                            return _cE("view", _uM("key" to index, "class" to "log-row"), _uA(
                                _cE("text", _uM("class" to "log-time"), formatTimestamp(log.createTime)),
                                _cE("text", _uM("class" to "log-text"), log.remark)
                            ))
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "actions"), _uA(
                        if (state == "0") {
                            _cE("button", _uM("key" to 0, "class" to "pay-btn", "onClick" to openPaymentPopup), "立即支付")
                        } else {
                            _cC("v-if", true)
                        },
                        if (state == "0" || state == "1" || state == "2") {
                            _cE("button", _uM("key" to 1, "class" to "tip-btn", "onClick" to openTipPopup), "加小费")
                        } else {
                            _cC("v-if", true)
                        },
                        if (state == "1" || state == "2" || state == "3") {
                            _cE("button", _uM("key" to 2, "class" to "damage-btn", "onClick" to applyMealDamage), "申请餐损")
                        } else {
                            _cC("v-if", true)
                        },
                        _cE("button", _uM("class" to "back-btn", "onClick" to goBack), if (unref(pageClose)) "查看订单列表" else "返回")
                    )),
                    if (unref(showTipPopup)) {
                        _cE("view", _uM("key" to 1, "class" to "popup-mask"), _uA(
                            _cE("view", _uM("class" to "popup"), _uA(
                                _cE("text", _uM("class" to "popup-title"), "加小费"),
                                _cE("view", _uM("class" to "tip-options"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(tipOptions, fun(tip, index, __index, _cached): Any {
                                        // The tip-active class marks whichever preset equals
                                        // selectedTip.
                                        return _cE("text", _uM("key" to index, "class" to _nC(_uA("tip-option", _uM("tip-active" to numberEquals(unref(selectedTip), tip)))), "onClick" to fun() {
                                            selectedTip.value = tip
                                        }), tip.toString(10) + "元")
                                    }), 128),
                                    _cE("text", _uM("class" to _nC(_uA("tip-option", _uM("tip-active" to numberEquals(unref(selectedTip), -1)))), "onClick" to fun() {
                                        selectedTip.value = -1
                                    }), "自定义")
                                )),
                                if (numberEquals(unref(selectedTip), -1)) {
                                    // The digit keyboard is requested, but the text is stored
                                    // exactly as typed; confirmAddTip receives it as a string ref.
                                    _cE("input", _uM("key" to 0, "class" to "tip-input", "type" to "digit", "placeholder" to "请输入小费金额", "modelValue" to unref(customTip), "onInput" to fun(e: UniInputEvent) {
                                        customTip.value = e.detail.value
                                    }))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("button", _uM("class" to "popup-confirm", "onClick" to fun() {
                                    // confirmAddTip is awaited inside a coroutine because a click
                                    // handler cannot suspend.
                                    wrapUTSPromise(suspend {
                                        confirmAddTip()
                                    })
                                }), "确认加小费"),
                                _cE("text", _uM("class" to "popup-cancel", "onClick" to ::closeTipPopup), "取消")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(showPaymentPopup)) {
                        _cE("view", _uM("key" to 2, "class" to "popup-mask"), _uA(
                            _cE("view", _uM("class" to "popup"), _uA(
                                _cE("text", _uM("class" to "popup-title"), "支付订单"),
                                _cE("text", _uM("class" to "pay-amount"), "¥" + detail.totalPrice),
                                GenPagesOrderOrder.renderPayMethods(paymentMethods, selectedPayment, walletBalance),
                                _cE("button", _uM("class" to "popup-confirm", "onClick" to fun() {
                                    // confirmPayment is passed the chosen method through
                                    // selectedPayment and, according to it, leads on to the
                                    // balance payment or one of the two gateway hand-offs set up
                                    // above.
                                    wrapUTSPromise(suspend {
                                        confirmPayment()
                                    })
                                }), "确认支付"),
                                _cE("text", _uM("class" to "popup-cancel", "onClick" to ::closePaymentPopup), "取消")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Style rules keyed by class name; the class strings used in the render function
                // look them up here. Sizes are in rpx.
                return _uM("detail-page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#F4F5F7")), "status-card" to _pS(_uM("backgroundColor" to "#2CA1E7", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "status-name" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#FFFFFF")), "countdown" to _pS(_uM("fontSize" to "26rpx", "color" to "#FFFFFF", "marginTop" to "10rpx")), "order-no" to _pS(_uM("fontSize" to "24rpx", "color" to "#EAF5FA", "marginTop" to "10rpx")), "map-box" to _pS(_uM("height" to "360rpx")), "native-map" to _pS(_uM("width" to "100%", "height" to "360rpx")), "addr-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to "20rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "addr-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx")), "addr-tag" to _pS(_uM("fontSize" to "22rpx", "color" to "#FFFFFF", "backgroundColor" to "#2CA1E7", "paddingLeft" to "8rpx", "paddingRight" to "8rpx", "marginRight" to "12rpx")), "drop" to _pS(_uM("backgroundColor" to "#FF893F")), "addr-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "addr-contact" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "12rpx")), "info-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to "20rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "info-row" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")), "price-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to "20rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "price-row" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "price-total" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "right")), "rider-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to "20rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "rider-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "rider-meta" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "rider-blocked" to _pS(_uM("fontSize" to "24rpx", "color" to "#F44336")), "block-btn" to _pS(_uM("fontSize" to "24rpx")), "log-card" to _pS(_uM("backgroundColor" to "#FFFFFF", "marginTop" to "20rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "log-row" to _pS(_uM("flexDirection" to "row", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")), "log-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginRight" to "16rpx")), "log-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")), "actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx")), "pay-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "color" to "#FFFFFF")), "popup-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "flex-end")), "popup" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx")), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "textAlign" to "center")), "tip-options" to _pS(_uM("flexDirection" to "row", "marginTop" to "20rpx")), "tip-option" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginRight" to "20rpx")), "tip-active" to _pS(_uM("color" to "#2CA1E7", "fontWeight" to "bold")), "tip-input" to _pS(_uM("marginTop" to "20rpx", "height" to "72rpx", "backgroundColor" to "#F8F9FA")), "pay-amount" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "textAlign" to "center", "marginTop" to "20rpx")), "pay-method" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "pay-method-active" to _pS(_uM("backgroundColor" to "#EAF5FA")), "pay-method-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "pay-balance" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "popup-confirm" to _pS(_uM("marginTop" to "30rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF")), "popup-cancel" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "textAlign" to "center", "marginTop" to "20rpx")))
            }
        // The rules are normalized once, on first access, and then reused for every instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // The page declares no props, emits, injections or child component registrations;
        // pow-amapx is resolved at render time instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
