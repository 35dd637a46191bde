/*
 * Builds an order page whose setup function keeps every piece of order state in local refs: the
 * two addresses, the goods, time, tip and remark, the quoted price and the payment popup's state.
 * The render function reads these refs and draws the address card, the form rows, a bottom price
 * bar, a bottom edit popup and the payment popup. The edit popups change only draft refs.
 * handleConfirm checks each draft, copies it into the order and, for goods or time, calls
 * refreshPrice, which hands the inputs to getPiceAmount. Submitting goes through submitOrder with
 * creatOrderInfo and openPaymentPopup. Paying goes through confirmPayment with the Alipay and
 * WeChat invokers. onLoad fills the addresses and requests a quote, onShow reloads the balance,
 * and onUnload sets isPageUnloaded, stops the countdown and clears all page timers.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.requestPayment as uni_requestPayment
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VNode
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
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.unaryMinus
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The order form once both addresses are known: it shows the pickup and the dropoff, takes the
 * goods, the pickup time, a tip and a remark in a bottom popup, quotes the price, creates the
 * order and opens the payment popup. `?source=merchant` places a merchant's order for its shop.
 */
open class GenPagesInfoReadyInfoReady : Page {
    /**
     * The framework creates the page from its component instance. All of the page's state lives in
     * the closures that setup builds, not in fields of this class.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once for each page instance. Every ref below is local to this call, so the handlers
         * and the render function share state only through the variables they capture.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST")
        var setup: (__props: GenPagesInfoReadyInfoReady) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup runs outside a component being set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesInfoReadyInfoReady
            val _cache = __ins.renderCache
            // Set on unload; awaited helpers check it before writing state or opening pages.
            val isPageUnloaded = kotlin.jvm.internal.Ref.BooleanRef()
            // Becomes true only when the page loads with source=merchant. It then shows the shop
            // row and passes the shop and owner to submitOrder.
            val isMerchantOrder = ref(false)
            val selectedShop = ref<MerchantShop?>(null)
            // Stays 0 unless the merchant branch of onLoad copies merchantDraft.merchantId into
            // it.
            val merchantOwnerId = ref<Number>(0)
            // Null means the address is missing, and renderAddress then shows the placeholder
            // text. onLoad also maps an address with a null place to null.
            val pickupInfo = ref<addressInfoType?>(null)
            val dropoffInfo = ref<addressInfoType?>(null)
            // Starts at 7. Only a numeric cityId from storage, or merchantDraft.cityId on merchant
            // loads, replaces it. A stored non-number keeps 7.
            val orderCityId = ref<Number>(7)
            // Numbering as the order list names them: 1 帮我送, 4 帮我取, 5 1v1专送.
            val getBusinessType = computed(fun(): Number {
                return when (addressState.orderType) {
                    "帮我取" -> 4
                    "1对1专送" -> 5
                    else -> 1
                }
            })
            // The empty type makes the goods row show its placeholder. handleConfirm stores only a
            // non-empty type with a weight from 1 to 50.
            val selectedGoods = ref(GoodsType(type = "", weight = 1))
            // Holds NOW_LABEL on its own, or a day name, a space and a slot. getReserveTimestamp
            // turns this text into the reserve time.
            val selectedTime = ref(NOW_LABEL)
            // Kept apart from the quote. The tip branch of handleConfirm adds it on top of
            // original_price.
            val selectedTip = ref<Number>(0)
            val selectedRemark = ref<String?>("")
            val uploadedPhotos = ref(_uA<String>())
            // PriceData is the total shown in the bottom bar and the payment popup. original_price
            // is the base that a tip change adds to. For example, a base of 18 with a tip of 5
            // shows ¥23.00.
            val PriceData = ref<Number>(0)
            val original_price = ref<Number>(0)
            // While false, the bar shows "--" and a tip change leaves PriceData untouched.
            val priceReady = ref(false)
            // A plain box, not a ref, so changing it never triggers a re-render. It starts at 0
            // and is shared with getPiceAmount across every quote.
            val priceRequestId = kotlin.jvm.internal.Ref.ObjectRef<Number>()
            priceRequestId.element = 0
            // Only adds the submit-disabled class (opacity 0.6). The click handler stays attached
            // while it is true.
            val orderSubmitting = ref(false)
            // Stays 0 until an order exists. Once it is above 0 the button reads 去支付, and the
            // value becomes the orderId in the order-detail redirect.
            val myOrderId = ref<Number>(0)
            val showPaymentPopup = ref(false)
            // The payment popup opens with "balance" preselected.
            val selectedPayment = ref("balance")
            val countdownSeconds = ref<Number>(0)
            val userAmount = ref<Number>(0)
            // Collects every id from schedulePageTimeout so onUnload can clear them. Ids are never
            // removed, even after their timers fire.
            val pageTimers = _uA<Number>()
            // The bottom popup: "goods", "time", "tip", "remark", or "" when closed. Its inputs
            // edit these drafts; only 确定 copies them into the order.
            val popupType = ref("")
            // Drafts for the goods popup. The weight is kept as raw input text and parsed only on
            // 确定.
            val tempGoodsType = ref("")
            val tempWeight = ref("1")
            // dayIndex picks the day chip and timeIndex the wheel row. wheelOffset is the wheel's
            // translateY in px.
            val dayIndex = ref<Number>(0)
            val timeIndex = ref<Number>(0)
            val wheelOffset = ref<Number>(0)
            // Snapshot taken at touchstart. Every later move is measured against it, not against
            // the previous move.
            val touchStartY = ref<Number>(0)
            val touchStartIndex = ref<Number>(0)
            val tempTip = ref("0")
            val tempRemark = ref("")
            // Recomputes whenever dayIndex changes, so the wheel's rows follow the chosen day.
            val timeOptions = computed(fun(): UTSArray<String> {
                return GenPagesBuyMeDefaultBuyMeDefault.reserveSlots(dayIndex.value, NOW_LABEL)
            })
            // A null time text is passed on as an empty string.
            val getReserveTimestamp = fun(timeText: String?): Number {
                return GetReserveTimestamp(timeText ?: "")
            }
            // Returns a promise. onLoad and handleConfirm's callback ignore it, while submitOrder
            // receives the function itself.
            val refreshPrice = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    getPiceAmount(priceRequestId, priceReady, pickupInfo, dropoffInfo, orderCityId, getBusinessType, selectedGoods, selectedTime, getReserveTimestamp, selectedShop, isPageUnloaded, PriceData, selectedTip, original_price)
                })
            }
            // msg must be a String. The cast throws for any other type.
            val notify = fun(msg: Any?) {
                uni_showToast(ShowToastOptions(title = msg as String, icon = "none"))
            }
            // The reason is ignored. Mask, 取消 and 确定 all just clear popupType, and the drafts stay
            // until the next openPopup overwrites them.
            val closePopup = fun(_reason: Any?) {
                popupType.value = ""
            }
            // Seeds the drafts from the committed values so that 取消 discards edits. The time popup
            // always restarts at day 0, row 0 and offset 0, not at the current selectedTime.
            val openPopup = fun(type: String) {
                when (type) {
                    "goods" -> {
                        tempGoodsType.value = selectedGoods.value.type
                        tempWeight.value = selectedGoods.value.weight.toString()
                    }
                    "time" -> {
                        dayIndex.value = 0
                        timeIndex.value = 0
                        wheelOffset.value = 0
                    }
                    "tip" -> tempTip.value = selectedTip.value.toString()
                    "remark" -> tempRemark.value = selectedRemark.value ?: ""
                }
                // Set last, so the layer first renders with the seeded drafts.
                popupType.value = type
            }
            // The time wheel: clamps the row to the list, moves the wheel to contentY (or to the
            // row when contentY is null) and answers the row.
            val scrollWheel = fun(contentY: Any?, idx: Any?): Any? {
                // For example, with 5 slots and idx 7, i clamps to 4, and with contentY null the
                // offset becomes -160. With an empty list, last is -1, so i goes to 0 and then to
                // -1.
                val last = timeOptions.value.length - 1
                var i = idx as Number
                if (i < 0) {
                    i = 0
                }
                if (i > last) {
                    i = last
                }
                // A drag passes contentY, so the wheel follows the finger between rows. Passing
                // null snaps to the row, for example i=3 gives -120.
                wheelOffset.value = if (contentY != null) contentY as Number else -(i * WHEEL_ITEM_HEIGHT)
                return i
            }
            // Re-aligns the wheel to timeIndex after a row tap, a day change or touchend.
            val snapWheel = fun() {
                wheelOffset.value = -(timeIndex.value * WHEEL_ITEM_HEIGHT)
            }
            // Takes the touch refs, WHEEL_ITEM_HEIGHT, scrollWheel and snapWheel, which are
            // handleTouch's parameters in the same order. The one instance handles touchstart,
            // touchmove and touchend.
            val onWheelTouch = GenPagesInfoReadyInfoReadyLambda69(touchStartY, touchStartIndex, timeIndex, WHEEL_ITEM_HEIGHT, scrollWheel, snapWheel)
            // Takes the arguments of handleConfirm in its order. The final callback drops
            // refreshPrice's promise, so confirming never waits for the quote.
            val onPopupConfirm = GenPagesInfoReadyInfoReadyLambda85(popupType, tempGoodsType, tempWeight, selectedGoods, timeOptions, notify, dayIndex, timeIndex, selectedTime, tempTip, selectedTip, closePopup, tempRemark, isPageUnloaded, selectedRemark, PriceData, original_price, priceReady, fun() {
                refreshPrice()
            })
            // Shares the popup flag, the seconds and the order id with the render code. Its close
            // and start become the popup's close and timer start, and onUnload calls its stop.
            val paymentCountdown = PaymentCountdown(showPaymentPopup, countdownSeconds, myOrderId)
            val closePaymentPopup = paymentCountdown.close
            val startPaymentTimer = paymentCountdown.start
            // Fire-and-forget: the promise from openPaymentPopupFlow is not returned to the
            // caller.
            val openPaymentPopup = fun() {
                wrapUTSPromise(suspend {
                    openPaymentPopupFlow(showPaymentPopup, selectedPayment, countdownSeconds, startPaymentTimer, userAmount)
                })
            }
            // The callback runs only if the page is still loaded when the timer fires. The id is
            // recorded so onUnload can cancel timers still pending.
            val schedulePageTimeout = fun(callback: () -> Unit, delay: Number): Number {
                val id = setTimeout(fun() {
                    if (!isPageUnloaded.element) {
                        callback()
                    }
                }, delay)
                pageTimers.push(id)
                return id
            }
            // Closes the payment popup, then redirects after 1000 ms. For example, order 123 goes
            // to /pages/order_detail/order_detail?orderId=123&pageClose=1. redirectTo replaces
            // this page rather than stacking on it.
            val goOrderDetail = fun() {
                closePaymentPopup()
                schedulePageTimeout(fun() {
                    uni_redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=" + myOrderId.value.toString() + "&pageClose=1"))
                }, 1000)
            }
            // Both payment providers share this failure handler.
            val onPaymentFail = GenPagesBuyMeDefaultBuyMeDefault.onPaymentFail
            // The order string is passed to the Alipay provider unchanged as orderInfo.
            val invokeAlipay = fun(orderStr: String) {
                uni_requestPayment(RequestPaymentOptions(provider = "alipay", orderInfo = orderStr, success = fun(_: RequestPaymentSuccess) {
                    uni_showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                    goOrderDetail()
                }, fail = onPaymentFail))
            }
            val invokeWechat = fun(config: wechatType1) {
                // The seven payment fields are serialized into one JSON string for orderInfo. If
                // stringify yields null, an empty string is sent.
                val orderInfo = JSON.stringify(_uO("appid" to config.appid, "noncestr" to config.noncestr, "package" to config.`package`, "partnerid" to config.partnerid, "prepayid" to config.prepayid, "timestamp" to config.timestamp, "sign" to config.sign)) ?: ""
                uni_requestPayment(RequestPaymentOptions(provider = "wxpay", orderInfo = orderInfo, success = fun(_: RequestPaymentSuccess) {
                    uni_showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                    goOrderDetail()
                }, fail = onPaymentFail))
            }
            // Only starts confirmPayment, handing it the two invokers, the popup close and the
            // unload-aware timer.
            val onPay = fun() {
                wrapUTSPromise(suspend {
                    confirmPayment(myOrderId, selectedPayment, isPageUnloaded, invokeAlipay, invokeWechat, closePaymentPopup, schedulePageTimeout)
                })
            }
            // Returns its promise, unlike onSubmit, so a caller can wait for the order to be
            // created.
            val creatOrderInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    creatOrderInfoFlow(pickupInfo, dropoffInfo, uploadedPhotos, getBusinessType, selectedTime, selectedGoods, selectedTip, selectedRemark, PriceData, getReserveTimestamp, myOrderId, openPaymentPopup)
                })
            }
            // The submit button always calls this, including while orderSubmitting is true.
            // submitOrder receives that flag together with the price and order refs.
            val onSubmit = fun() {
                wrapUTSPromise(suspend {
                    submitOrder(orderSubmitting, myOrderId, openPaymentPopup, selectedGoods, pickupInfo, dropoffInfo, isMerchantOrder, selectedShop, merchantOwnerId, refreshPrice, isPageUnloaded, priceReady, creatOrderInfo)
                })
            }
            onLoad(fun(options: OnLoadOptions) {
                // Any other source value, or none, takes the storage branch.
                if (options["source"] == "merchant") {
                    isMerchantOrder.value = true
                    selectedShop.value = merchantDraft.shop
                    merchantOwnerId.value = merchantDraft.merchantId
                    orderCityId.value = merchantDraft.cityId
                    // A merchant order starts with the draft's remark already filled in.
                    selectedRemark.value = merchantDraft.remark
                } else {
                    val cityId = uni_getStorageSync("cityId")
                    // Only a numeric stored value replaces the city. A string or a missing key
                    // leaves the current value.
                    if (cityId is Number) {
                        orderCityId.value = cityId
                    }
                }
                // An address without a place (cleared by the first page) counts as missing.
                pickupInfo.value = if (addressState.pickupAddress.address != null) addressState.pickupAddress else null
                dropoffInfo.value = if (addressState.dropoffAddress.address != null) addressState.dropoffAddress else null
                // Called after both addresses are assigned, so the first quote sees them.
                refreshPrice()
            })
            onShow(fun() {
                // Back from topping up the wallet, the popup shows the new balance.
                wrapUTSPromise(suspend {
                    getuserAmount(isPageUnloaded, userAmount)
                })
            })
            // The flag is set first so that timers and awaited helpers still in flight skip their
            // work.
            onUnload(fun() {
                isPageUnloaded.element = true
                paymentCountdown.stop()
                // Clears every recorded id. Clearing an id that has already fired does nothing.
                pageTimers.forEach(fun(id: Number) {
                    clearTimeout(id)
                })
            })
            // Re-runs whenever a ref it reads through unref changes.
            return fun(): Any? {
                // Read once so the goods row builds its text from one value.
                val goods = unref(selectedGoods)
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "address-card"), _uA(
                        renderAddress("取", unref(pickupInfo), "请选择取件地址"),
                        renderAddress("送", unref(dropoffInfo), "请选择收件地址")
                    )),
                    if (unref(isMerchantOrder) && unref(selectedShop) != null) {
                        // The keys 0 and 1 keep the two conditional blocks distinct when they
                        // toggle.
                        _cE("view", _uM("key" to 0, "class" to "form-card"), _uA(
                            _cE("text", _uM("class" to "shop-name"), "店铺：" + unref(selectedShop)!!.shopName, 1)
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "form-card"), _uA(
                        renderRow("物品信息", if (goods.type == "") "请选择物品类型" else goods.type + " " + _tD(goods.weight) + "公斤", fun() {
                            openPopup("goods")
                        }),
                        renderRow("取件时间", unref(selectedTime), fun() {
                            openPopup("time")
                        }),
                        renderRow("小费", if (unref(selectedTip) > 0) "¥" + _tD(unref(selectedTip)) else "不加小费", fun() {
                            openPopup("tip")
                        }),
                        renderRow("备注", if ((unref(selectedRemark) ?: "") != "") unref(selectedRemark)!! else "选填", fun() {
                            openPopup("remark")
                        })
                    )),
                    _cE("view", _uM("class" to "bottom-bar"), _uA(
                        _cE("text", _uM("class" to "price-label"), "预估费用"),
                        _cE("text", _uM("class" to "price-value"), if (unref(priceReady)) "¥" + unref(PriceData).toFixed(2) else "--", 1),
                        _cE("view", _uM("class" to _nC(_uA("submit-btn", _uM("submit-disabled" to unref(orderSubmitting)))), "onClick" to onSubmit), _uA(
                            _cE("text", _uM("class" to "submit-text"), if (unref(myOrderId) > 0) "去支付" else "立即下单", 1)
                        ), 10, _uA("onClick"))
                    )),
                    if (unref(popupType) != "") {
                        _cE("view", _uM("key" to 1, "class" to "popup-layer"), _uA(
                            _cE("view", _uM("class" to "popup-mask", "onClick" to fun() {
                                closePopup("mask")
                            })),
                            _cE("view", _uM("class" to "popup-panel"), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-cancel", "onClick" to fun() {
                                        closePopup("cancel")
                                    }), "取消"),
                                    _cE("text", _uM("class" to "popup-title"), POPUP_TITLES[unref(popupType)] ?: "", 1),
                                    _cE("text", _uM("class" to "popup-confirm", "onClick" to onPopupConfirm), "确定")
                                )),
                                renderPopupBody(unref(popupType), tempGoodsType, tempWeight, dayIndex, timeIndex, timeOptions, wheelOffset, onWheelTouch, snapWheel, tempTip, tempRemark)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(showPaymentPopup)) {
                        // Draws the shared payment popup from the current total, the countdown and
                        // the wallet balance.
                        GenPagesBuyMeDefaultBuyMeDefault.renderPayment(unref(PriceData), unref(countdownSeconds), unref(userAmount), selectedPayment, closePaymentPopup, onPay)
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        /**
         * The default pickup time and also one of the wheel's slots. handleConfirm stores it
         * without a day name in front.
         */
        const val NOW_LABEL = "立即取件"
        /**
         * Must match the 40px wheel-item height. The 200px wheel shows five rows, and the 80px top
         * padding puts row 0 in the middle row (80–120px) at offset 0.
         */
        const val WHEEL_ITEM_HEIGHT = 40

        /**
         * Keys are the popupType values that openPopup accepts.
         */
        val POPUP_TITLES = _uM("goods" to "物品信息", "time" to "选择取件时间", "tip" to "添加小费", "remark" to "备注")

        /**
         * The goods chips. Any of these becomes selectedGoods.type on 确定.
         */
        val GOODS_TYPES = _uA("文件", "餐饮", "鲜花", "蛋糕", "数码", "服饰", "其他")

        /**
         * Preset tip chips. The 0 chip reads 不加小费, and other amounts can be typed.
         */
        val TIP_OPTIONS = _uA<Number>(0, 2, 5, 10, 20)


        /**
         * The time wheel's touches: touchstart notes where the finger and the wheel were; each
         * move turns the finger's travel into rows (itemHeight each) and moves the wheel there
         * through scrollTo, which clamps and answers the row; touchend snaps to that row.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleTouch(touchStartY: Ref<*>, touchStartIndex: Ref<*>, timeIndex: Ref<*>, itemHeight: Number, scrollTo: (contentY: Any?, idx: Any?) -> Any?, onSettle: () -> Unit, e: UniTouchEvent) {
            // Unchecked casts: the refs must hold Numbers, or later arithmetic fails.
            val startY = touchStartY as Ref<Number>
            val startIndex = touchStartIndex as Ref<Number>
            val index = timeIndex as Ref<Number>
            // changedTouches comes first because on touchend the lifted finger is no longer in
            // touches.
            val touch = if (e.changedTouches.length > 0) e.changedTouches[0] else if (e.touches.length > 0) e.touches[0] else null
            if (touch == null) {
                return
            }
            // touchstart only records positions and never moves the wheel.
            if (e.type == "touchstart") {
                startY.value = touch.clientY
                startIndex.value = index.value
                return
            }
            // Positive when the finger moves up. For example, starting on row 2 and moving up 90px
            // gives rows round(2.25)=2, target row 4 and contentY -80-90=-170.
            val travel = startY.value - touch.clientY
            val rows = Math.round(travel.toDouble() / itemHeight.toDouble())
            // During a move the wheel tracks the finger exactly, while timeIndex follows the
            // clamped nearest row.
            if (e.type == "touchmove") {
                index.value = scrollTo(-(startIndex.value * itemHeight) - travel, startIndex.value + rows) as Number
            } else {
                index.value = scrollTo(null, startIndex.value + rows) as Number
                onSettle()
            }
        }

        /**
         * 确定 of the bottom popup: checks the draft of the open popup, copies it into the order,
         * closes the popup and quotes again when the goods or the time changed (a tip only moves
         * the total by its own amount).
         */
        @Suppress("UNCHECKED_CAST")
        fun handleConfirm(popupType: Ref<*>, tempGoodsType: Ref<*>, tempWeight: Ref<*>, selectedGoods: Ref<*>, timeOptions: ComputedRef<*>, notify: (status: Any?) -> Unit, dayIndex: Ref<*>, timeIndex: Ref<*>, selectedTime: Ref<*>, tempTip: Ref<*>, selectedTip: Ref<*>, closePopup: (reason: Any?) -> Unit, tempRemark: Ref<*>, isPageUnloaded: kotlin.jvm.internal.Ref.BooleanRef, selectedRemark: Ref<*>, PriceData: Ref<*>, original_price: Ref<*>, priceReady: Ref<*>, refreshPrice: () -> Unit) {
            // Confirming after unload does nothing.
            if (isPageUnloaded.element) {
                return
            }
            when ((popupType as Ref<String>).value) {
                "goods" -> {
                    val type = (tempGoodsType as Ref<String>).value
                    // An empty type is reported before the weight is checked.
                    if (type == "") {
                        notify("请选择物品类型")
                        return
                    }
                    val weight = parseFloat((tempWeight as Ref<String>).value.trim())
                    // The accepted range is 1–50 inclusive, and empty or non-numeric text is NaN
                    // and rejected. For example, "0.5" is rejected and "50" is kept.
                    if (isNaN(weight) || weight < 1 || weight > 50) {
                        notify("请输入1-50公斤的重量")
                        return
                    }
                    (selectedGoods as Ref<GoodsType>).value = GoodsType(type = type, weight = weight)
                    closePopup("goods")
                    refreshPrice()
                }
                "time" -> {
                    val slots = (timeOptions as ComputedRef<UTSArray<String>>).value
                    // timeIndex comes from the clamped wheel, so it points at a slot of the
                    // current day's list.
                    val slot = slots[(timeIndex as Ref<Number>).value]
                    (selectedTime as Ref<String>).value = if (slot == NOW_LABEL) slot else GenPagesBuyMeDefaultBuyMeDefault.DAY_NAMES[(dayIndex as Ref<Number>).value] + " " + slot
                    closePopup("time")
                    refreshPrice()
                }
                "tip" -> {
                    val tip = parseFloat((tempTip as Ref<String>).value.trim())
                    // Tips from 0 to 200 inclusive are accepted, and decimals are allowed.
                    if (isNaN(tip) || tip < 0 || tip > 200) {
                        notify("小费请在0-200元之间")
                        return
                    }
                    (selectedTip as Ref<Number>).value = tip
                    // Without a quote, only selectedTip changes. getPiceAmount receives
                    // selectedTip on every later quote.
                    if ((priceReady as Ref<Boolean>).value) {
                        (PriceData as Ref<Number>).value = (original_price as Ref<Number>).value + tip
                    }
                    closePopup("tip")
                }
                "remark" -> {
                    (selectedRemark as Ref<String?>).value = (tempRemark as Ref<String>).value.trim()
                    closePopup("remark")
                }
            }
        }

        /**
         * A null info shows the tag with the placeholder instead of the address lines.
         */
        private fun renderAddress(tag: String, info: addressInfoType?, placeholder: String): VNode {
            if (info == null) {
                return _cE("view", _uM("class" to "address-row"), _uA(
                    _cE("text", _uM("class" to "address-tag"), tag),
                    _cE("text", _uM("class" to "address-empty"), placeholder)
                ))
            }
            // detail and room are joined by a space and trimmed. For example, detail "A座" with
            // room null gives "A座". If both are missing the result is "", and the detail line is
            // omitted.
            val detail = ((info.detail ?: "") + " " + (info.room ?: "")).trim()
            return _cE("view", _uM("class" to "address-row"), _uA(
                _cE("text", _uM("class" to "address-tag"), tag),
                _cE("view", _uM("class" to "address-info"), _uA(
                    _cE("text", _uM("class" to "address-name"), info.address ?: "", 1),
                    if (detail != "") _cE("text", _uM("class" to "address-detail"), detail, 1) else _cC("v-if", true),
                    _cE("text", _uM("class" to "address-contact"), ((info.name ?: "") + " " + (info.phone ?: "")).trim(), 1)
                ))
            ))
        }

        /**
         * The whole row is the tap target, not just the value text.
         */
        private fun renderRow(label: String, value: String, onClick: () -> Unit): VNode {
            return _cE("view", _uM("class" to "form-row", "onClick" to onClick), _uA(
                _cE("text", _uM("class" to "row-label"), label),
                _cE("text", _uM("class" to "row-value"), value, 1)
            ), 8, _uA("onClick"))
        }

        /**
         * An active chip adds the chip-active class, which changes only its background.
         */
        private fun chip(text: String, active: Boolean, onClick: () -> Unit): VNode {
            return _cE("view", _uM("class" to _nC(_uA("chip", _uM("chip-active" to active))), "onClick" to onClick), _uA(
                _cE("text", _uM("class" to "chip-text"), text, 1)
            ), 10, _uA("onClick"))
        }

        private fun renderPopupBody(type: String, tempGoodsType: Ref<String>, tempWeight: Ref<String>, dayIndex: Ref<Number>, timeIndex: Ref<Number>, timeOptions: ComputedRef<UTSArray<String>>, wheelOffset: Ref<Number>, onWheelTouch: GenPagesInfoReadyInfoReadyLambda69, snapWheel: () -> Unit, tempTip: Ref<String>, tempRemark: Ref<String>): VNode {
            // Any type other than goods, time or tip, including remark, gets the textarea.
            return when (type) {
                "goods" -> _cE("view", _uM("class" to "popup-body"), _uA(
                    _cE("view", _uM("class" to "chip-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(GOODS_TYPES, fun(item, index, __index, _cached): Any {
                            // Picking a chip only changes the draft, and selectedGoods waits for
                            // 确定.
                            return chip(item, tempGoodsType.value == item, fun() {
                                tempGoodsType.value = item
                            })
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "weight-row"), _uA(
                        _cE("text", _uM("class" to "row-label"), "重量(公斤)"),
                        _cE("input", _uM("class" to "weight-input", "type" to "digit", "modelValue" to tempWeight.value, "onInput" to fun(e: UniInputEvent) {
                            // The raw text is kept and validated only by handleConfirm.
                            tempWeight.value = e.detail.value
                        }, "placeholder" to "请输入物品重量"), null, 40, _uA("modelValue"))
                    ))
                ))
                "time" -> _cE("view", _uM("class" to "popup-body"), _uA(
                    _cE("view", _uM("class" to "chip-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(GenPagesBuyMeDefaultBuyMeDefault.DAY_NAMES, fun(item, index, __index, _cached): Any {
                            // Changing the day resets the row to 0 and snaps the wheel, because
                            // timeOptions is rebuilt for the new day.
                            return chip(item, numberEquals(dayIndex.value, index), fun() {
                                dayIndex.value = index
                                timeIndex.value = 0
                                snapWheel()
                            })
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "time-wheel", "onTouchstart" to onWheelTouch, "onTouchmove" to onWheelTouch, "onTouchend" to onWheelTouch), _uA(
                        _cE("view", _uM("class" to "wheel-content", "style" to _nS(_uM("transform" to "translateY(" + wheelOffset.value.toString() + "px)"))), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(timeOptions.value, fun(item, index, __index, _cached): Any {
                                // Tapping a row selects it and snaps to it without any touch
                                // tracking.
                                return _cE("text", _uM("key" to index, "class" to _nC(_uA("wheel-item", _uM("wheel-item-active" to numberEquals(timeIndex.value, index)))), "onClick" to fun() {
                                    timeIndex.value = index
                                    snapWheel()
                                }), item, 11, _uA("onClick"))
                            }), 128)
                        ), 4)
                    ), 40, _uA("onTouchstart", "onTouchmove", "onTouchend"))
                ))
                "tip" -> _cE("view", _uM("class" to "popup-body"), _uA(
                    _cE("view", _uM("class" to "chip-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(TIP_OPTIONS, fun(item, index, __index, _cached): Any {
                            // A chip is active when the draft parses to its amount. For example,
                            // typing "5" highlights 5元, and empty text highlights none.
                            return chip(if (numberEquals(item, 0)) "不加小费" else _tD(item) + "元", numberEquals(parseFloat(tempTip.value), item), fun() {
                                tempTip.value = item.toString()
                            })
                        }), 128)
                    )),
                    _cE("input", _uM("class" to "tip-input", "type" to "digit", "modelValue" to tempTip.value, "onInput" to fun(e: UniInputEvent) {
                        // Free entry for amounts outside the chips, checked against 0–200 on 确定.
                        tempTip.value = e.detail.value
                    }, "placeholder" to "其他金额(元)"), null, 40, _uA("modelValue"))
                ))
                else -> _cE("view", _uM("class" to "popup-body"), _uA(
                    _cE("textarea", _uM("class" to "remark-input", "modelValue" to tempRemark.value, "onInput" to fun(e: UniInputEvent) {
                        // The textarea is limited to 100 characters.
                        tempRemark.value = e.detail.value
                    }, "placeholder" to "请输入备注，如物品易碎", "maxlength" to 100), null, 40, _uA("modelValue"))
                ))
            }
        }

        /**
         * Computed once on first access from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so it builds a new map each time it is read.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#F7F8FC", "paddingBottom" to "160rpx")), "address-card" to _pS(_uM("marginTop" to "20rpx", "marginRight" to "30rpx", "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "24rpx", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "10rpx", "paddingLeft" to "30rpx")), "address-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "address-tag" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "borderRadius" to "22rpx", "backgroundColor" to "#2CA1E7", "color" to "#FFFFFF", "fontSize" to "24rpx", "textAlign" to "center", "lineHeight" to "44rpx", "marginRight" to "20rpx")), "address-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexDirection" to "column")), "address-name" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "address-detail" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginTop" to "6rpx")), "address-contact" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginTop" to "6rpx")), "address-empty" to _pS(_uM("fontSize" to "30rpx", "color" to "#BBBBBB")), "form-card" to _pS(_uM("marginTop" to "20rpx", "marginRight" to "30rpx", "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "24rpx", "paddingRight" to "30rpx", "paddingLeft" to "30rpx")), "shop-name" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "form-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "height" to "100rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "row-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "row-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "bottom-bar" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "height" to "140rpx", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFFFFF", "paddingRight" to "30rpx", "paddingLeft" to "30rpx")), "price-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "price-value" to _pS(_uM("flexGrow" to 1, "fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#FF5A29", "marginLeft" to "12rpx")), "submit-btn" to _pS(_uM("height" to "88rpx", "paddingRight" to "48rpx", "paddingLeft" to "48rpx", "borderRadius" to "44rpx", "backgroundColor" to "#2CA1E7", "justifyContent" to "center", "alignItems" to "center")), "submit-disabled" to _pS(_uM("opacity" to 0.6)), "submit-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold")), "popup-layer" to _pS(_uM("position" to "fixed", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "zIndex" to 100)), "popup-mask" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "popup-panel" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")), "popup-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "height" to "88rpx")), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "popup-cancel" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "popup-confirm" to _pS(_uM("fontSize" to "28rpx", "color" to "#2CA1E7")), "popup-body" to _pS(_uM("paddingTop" to "20rpx", "paddingBottom" to "20rpx")), "chip-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "chip" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "borderRadius" to "30rpx", "backgroundColor" to "#F5F5F5")), "chip-active" to _pS(_uM("backgroundColor" to "#E6F4FC")), "chip-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")), "weight-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "20rpx")), "weight-input" to _pS(_uM("flexGrow" to 1, "height" to "72rpx", "marginLeft" to "20rpx", "fontSize" to "28rpx")), "time-wheel" to _pS(_uM("height" to "200px", "overflow" to "hidden")), "wheel-content" to _pS(_uM("paddingTop" to "80px")), "wheel-item" to _pS(_uM("height" to "40px", "lineHeight" to "40px", "textAlign" to "center", "fontSize" to "28rpx", "color" to "#999999")), "wheel-item-active" to _pS(_uM("color" to "#333333", "fontWeight" to "bold")), "tip-input" to _pS(_uM("height" to "72rpx", "fontSize" to "28rpx", "marginTop" to "10rpx")), "remark-input" to _pS(_uM("width" to "100%", "height" to "200rpx", "fontSize" to "28rpx")), "pay-countdown" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "textAlign" to "center")), "pay-amount" to _pS(_uM("fontSize" to "56rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center", "marginTop" to "10rpx", "marginBottom" to "30rpx")), "pay-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "100rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "pay-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "pay-desc" to _pS(_uM("flexGrow" to 1, "fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "16rpx")), "pay-radio" to _pS(_uM("marginLeft" to "auto", "fontSize" to "32rpx", "color" to "#2CA1E7")))
            }
        /**
         * Empty inject, emits and props: the page takes its input only from onLoad options and
         * shared module state.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components = _uM<String, CreateVueComponent>()
    }
}
