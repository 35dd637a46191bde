/*
 * Runs the order form for both modes and carries one order from form to payment. Setup creates the
 * page's refs. Each time the page shows, it pulls the chosen places from the order store and asks
 * the server for a quote. The tip and the duration change only the local total. Submit checks the
 * form, quotes again, creates the order and opens the payment popup. A PaymentCountdown drives
 * that popup; when it runs out it clears myOrderId, so the next submit starts over. The companion
 * holds the time-slot, timestamp, quoting, address-sync and popup helpers, which take the page's
 * refs as arguments.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.requestPayment as uni_requestPayment
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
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
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.split
import io.dcloud.uts.times
import io.dcloud.uts.toFixed
import io.dcloud.uts.wrapUTSPromise
import kotlin.reflect.KFunction1
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniNavigationBar.SetNavigationBarTitleOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import uts.sdk.modules.DCloudUniPayment.IRequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A buy-for-me order (`?type=buy`, with the demand from buy_me: bought nearby the dropoff or at a
 * given address) or an errand (`?type=help`, 万能服务 at one address for a chosen duration): photos,
 * weight, time, tip and remark, the price, then the order and its payment.
 */
open class GenPagesBuyMeDefaultBuyMeDefault : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Holds the page's setup closure and the constants and helpers that setup and info_ready
     * share; none of them keep state between pages.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBuyMeDefaultBuyMeDefault) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBuyMeDefaultBuyMeDefault
            val _cache = __ins.renderCache
            // Either "buy" or "help", taken from the load query. It picks the quote's businessType
            // (3 for help, 2 for buy), which fields render and which checks submit runs.
            val pageType = ref("buy")
            // Buy orders only: 0 buys nearby the dropoff, 1 at the pickup address.
            val activeTab = ref<Number>(0)
            // Filled from the demandText query parameter on load and edited by the buy textarea.
            val demandText = ref("")
            val activeCategory = ref("")
            // For help orders this is the service address; for buy orders it is the buying
            // address. The address sync replaces it as a whole, and nothing here edits it in
            // place.
            val pickupInfo = ref(addressInfoType())
            // Used by buy orders only; for help orders the sync always leaves it as an empty
            // addressInfoType.
            val dropoffInfo = ref(addressInfoType())
            // Holds the server URLs of finished uploads, not local paths. Together with uploads
            // still in flight it never passes MAX_PHOTOS through choosePhotos.
            val uploadedPhotos = ref(_uA<String>())
            // Kept as the raw input text; the quote parses it and uses 1 when it is blank, not a
            // number, or zero or less.
            val estimatedWeight = ref("1")
            // Holds either the bare immediate label or "day HH:00". Its default is the buy label,
            // so onLoad resets it once pageType is known.
            val selectedTime = ref(BUY_NOW_LABEL)
            val selectedTip = ref<Number>(0)
            val selectedRemark = ref("")
            val selectedDuration = ref("1小时")
            // The server's quote, rounded to two decimals. 0 means there is no quote yet, and the
            // tip and duration handlers then leave the total alone.
            val basePrice = ref<Number>(0)
            val durationPrice = ref<Number>(0)
            // The total shown in the bottom bar: basePrice plus durationPrice plus the tip. 0
            // shows "--" and stops submit.
            val priceData = ref<Number>(0)
            // Set while submit is quoting and creating, so a second tap in that time does nothing.
            val orderSubmitting = ref(false)
            // Stays 0 until an order is created. A positive value turns the button into the pay
            // button and makes submit only reopen payment. The countdown sets it back to 0 when
            // time runs out.
            val myOrderId = ref<Number>(0)
            val showPaymentPopup = ref(false)
            // Holds one of the ids in PAYMENT_OPTIONS; balance is selected first.
            val selectedPayment = ref("balance")
            val countdownSeconds = ref<Number>(0)
            // The wallet balance shown under the balance option in the payment popup.
            val userAmount = ref<Number>(0)
            val showTimePopup = ref(false)
            // dayIndex indexes DAY_NAMES. tempSlot is the slot picked in the popup but not yet
            // confirmed, so cancelling leaves selectedTime as it was.
            val dayIndex = ref<Number>(0)
            val tempSlot = ref("")
            // Gives the immediate label for the current mode; both the time popup and onLoad
            // compare against it.
            val nowLabel = fun(): String {
                return if (pageType.value == "help") HELP_NOW_LABEL else BUY_NOW_LABEL
            }
            // One parser for time labels, passed both to the quote and to order creation so both
            // read selectedTime the same way.
            val getReserveTimestamp: KFunction1<String, Number> = GetReserveTimestamp::invoke
            // The quote action, bound to the refs it reads and writes; it returns a promise that
            // submit awaits before checking priceData.
            val getPiceAmount = GetPiceAmount(pageType, pickupInfo, dropoffInfo, estimatedWeight, selectedTime, getReserveTimestamp, basePrice, selectedDuration, durationPrice, priceData, selectedTip)
            // The address sync, bound to the address refs and priceData; its callback asks for a
            // new quote when the places are enough.
            val syncAddresses = GenPagesBuyMeDefaultBuyMeDefaultExternalSyntheticLambda51(pageType, activeTab, pickupInfo, dropoffInfo, priceData, fun() {
                getPiceAmount()
            })
            // The tab decides whether a buying address counts at all, so the addresses are taken
            // again and the price is recalculated.
            val onTabChange = fun(index: Number) {
                activeTab.value = index
                syncAddresses()
            }
            // Each picked photo is uploaded at once; the order carries the server's URLs.
            var pendingUploads = 0
            // Sends one local path to the upload endpoint with the stored token. On success it
            // appends the returned URL; otherwise it shows a failure toast.
            val uploadPhoto = fun(path: String) {
                pendingUploads++
                uni_uploadFile(UploadFileOptions(url = UPLOAD_URL + "?type=order", filePath = path, name = "file", header = _uO("Authorization" to "Bearer " + ((uni_getStorageSync("token") as? String) ?: "")), complete = fun(_: Any) {
                    // complete runs whether the upload succeeded or failed, so the in-flight count
                    // always comes back down.
                    pendingUploads--
                }, success = fun(res: UploadFileSuccess) {
                    // The URL is read from {data: {url}} only on HTTP 200. Any other status, an
                    // unparsable body or a missing url gives null and counts as a failure.
                    val url = if (numberEquals(res.statusCode, 200)) JSON.parseObject(res.data)?.getJSON("data")?.getString("url") else null
                    if (url != null && url != "") {
                        uploadedPhotos.value.push(url)
                    } else {
                        uni_showToast(ShowToastOptions(title = "图片上传失败", icon = "none"))
                    }
                }))
            }
            val choosePhotos = fun() {
                // For example, with MAX_PHOTOS 3, one photo uploaded and one still uploading,
                // remain is 1, so the picker allows one more image.
                val remain = MAX_PHOTOS - uploadedPhotos.value.length - pendingUploads
                if (remain <= 0) {
                    uni_showToast(ShowToastOptions(title = "最多上传" + MAX_PHOTOS + "张图片", icon = "none"))
                    return
                }
                // count caps the picker at the free places, and each chosen path is uploaded on
                // its own.
                uni_chooseImage(ChooseImageOptions(count = remain, sizeType = _uA("compressed"), sourceType = _uA("album", "camera"), success = fun(res: ChooseImageSuccess) {
                    res.tempFilePaths.forEach(fun(path: String) {
                        uploadPhoto(path)
                    })
                }))
            }
            val chooseAddress = fun(type: String) {
                // The address page writes its choice to the order store; onShow reads it back when
                // this page shows again.
                uni_navigateTo(NavigateToOptions(url = "/pages/edit_order_address/edit_order_address?type=" + type))
            }
            // The tip and the duration only move the total; the quote stays.
            val onTipSelected = fun(tip: Number) {
                selectedTip.value = tip
                // Without a quote the total stays 0 until a quote comes. For example, basePrice
                // 12.5, durationPrice 15 and tip 5 give 32.5.
                if (basePrice.value > 0) {
                    priceData.value = basePrice.value + durationPrice.value + tip
                }
            }
            val onDurationSelected = fun(name: String) {
                selectedDuration.value = name
                // A name missing from DURATION_PRICES adds 0, and so does "1小时".
                durationPrice.value = DURATION_PRICES[name] ?: 0
                if (basePrice.value > 0) {
                    priceData.value = basePrice.value + durationPrice.value + selectedTip.value
                }
            }
            val openTimePopup = fun() {
                // Every opening starts at today with the immediate label picked, whatever was
                // chosen before.
                dayIndex.value = 0
                tempSlot.value = nowLabel()
                showTimePopup.value = true
            }
            val onTimeConfirm = fun() {
                // The immediate label is kept bare; any other slot gets its day in front, for
                // example dayIndex 1 and "14:00" give "明天 14:00", the form the timestamp parser
                // reads. A new time can change the order type and reserve time, so the price is
                // quoted again.
                selectedTime.value = if (tempSlot.value == nowLabel()) tempSlot.value else DAY_NAMES[dayIndex.value] + " " + tempSlot.value
                showTimePopup.value = false
                getPiceAmount()
            }
            // One countdown per page. onUnload stops it, and closing the popup does not.
            val paymentCountdown = PaymentCountdown(showPaymentPopup, countdownSeconds, myOrderId)
            val closePaymentPopup = paymentCountdown.close
            val startPaymentTimer = paymentCountdown.start
            // Wraps the shared popup flow in a promise. Submit calls it when an order already
            // exists, and order creation receives it to open the popup after the order is made.
            val openPaymentPopup = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    openPaymentPopupFlow(showPaymentPopup, selectedPayment, countdownSeconds, startPaymentTimer, userAmount)
                })
            }
            // Hands the server's order string to the Alipay channel. On success it closes the
            // popup and redirects to the order detail, replacing this form in the page stack. A
            // failure goes to onPaymentFail and leaves the popup open.
            val invokeAlipay = fun(orderStr: String) {
                uni_requestPayment(RequestPaymentOptions(provider = "alipay", orderInfo = orderStr, success = fun(_: RequestPaymentSuccess) {
                    uni_showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                    closePaymentPopup()
                    uni_redirectTo(RedirectToOptions(url = "/pages/order_detail/order_detail?orderId=" + _tD(myOrderId.value)))
                }, fail = onPaymentFail))
            }
            // Pays the existing order through the shared flow with the channel in selectedPayment.
            val onPay = fun() {
                wrapUTSPromise(suspend {
                    confirmPaymentFlow(myOrderId, selectedPayment, invokeAlipay, closePaymentPopup)
                })
            }
            val onSubmit = fun() {
                wrapUTSPromise(suspend w@{
                    // Drops taps while an earlier submit is still running.
                    if (orderSubmitting.value) {
                        return@w
                    }
                    // An order already exists, so only its payment remains.
                    if (myOrderId.value > 0) {
                        openPaymentPopup()
                        return@w
                    }
                    // Checks run in order and only the first failure is shown. Help needs a
                    // description and then a service address. Buy needs the demand, a buying
                    // address only on the "指定地址购买" tab, and then a dropoff.
                    val message = if (pageType.value == "help") {
                        if (selectedRemark.value.trim() == "") "请描述需要帮忙的事情" else if (!hasMerchantCoordinates(pickupInfo.value)) "请选择服务地址" else ""
                    } else {
                        if (demandText.value.trim() == "") "请填写想买的物品" else if (numberEquals(activeTab.value, 1) && !hasMerchantCoordinates(pickupInfo.value)) "请选择购买地址" else if (!hasMerchantCoordinates(dropoffInfo.value)) "请选择收货地址" else ""
                    }
                    if (message != "") {
                        uni_showToast(ShowToastOptions(title = message, icon = "none"))
                        return@w
                    }
                    orderSubmitting.value = true
                    try {
                        // Cleared before the new quote so that a skipped, refused or failed quote
                        // leaves 0 and stops here, instead of creating an order at an old total.
                        priceData.value = 0
                        await(getPiceAmount())
                        if (priceData.value <= 0) {
                            uni_showToast(ShowToastOptions(title = "费用计算失败，请稍后重试", icon = "none"))
                            return@w
                        }
                        // Creates the order at the price just quoted. It receives myOrderId and
                        // openPaymentPopup so the page can move on to payment.
                        creatOrderInfo(uploadedPhotos, estimatedWeight, pageType, activeTab, pickupInfo, dropoffInfo, selectedTime, selectedTip, selectedRemark, priceData, getReserveTimestamp, demandText, myOrderId, openPaymentPopup)
                    } finally {
                        // The finally also runs on the early return above, so the flag always
                        // clears.
                        orderSubmitting.value = false
                    }
                })
            }
            onLoad(fun(options: OnLoadOptions) {
                // Any type other than "help", missing included, means a buy order.
                pageType.value = if (options["type"] == "help") "help" else "buy"
                demandText.value = options["demandText"] ?: ""
                activeCategory.value = options["activeCategory"] ?: ""
                // Must run after pageType is set, because nowLabel depends on it.
                selectedTime.value = nowLabel()
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = if (pageType.value == "help") "万能服务" else "帮我买"))
            })
            onShow(fun() {
                // Back from choosing an address: the order store holds it.
                syncAddresses()
            })
            onUnload(fun() {
                // Stops the interval so it does not keep ticking, and cannot cancel the order in
                // the view, after the page is gone.
                paymentCountdown.stop()
            })
            // Re-runs whenever a ref it reads changes. Which branches appear depends on isHelp,
            // activeTab and the two popup flags.
            return fun(): Any? {
                val isHelp = unref(pageType) == "help"
                return _cE("view", _uM("class" to "page"), _uA(
                    if (!isHelp) {
                        _cE("view", _uM("key" to 0, "class" to "tabs"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(BUY_TABS, fun(item, index, __index, _cached): Any {
                                return _cE("view", _uM("key" to index, "class" to _nC(_uA("tab-item", _uM("tab-active" to numberEquals(unref(activeTab), index)))), "onClick" to fun() {
                                    onTabChange(index)
                                }), _uA(
                                    _cE("text", _uM("class" to "tab-text"), item)
                                ), 10, _uA("onClick"))
                            }), 128)
                        ))
                    } else {
                        // Comment placeholder in place of the hidden tab bar.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "card"), if (isHelp) _uA(
                        _cE("text", _uM("class" to "section-title"), "需要帮忙的事情"),
                        _cE("textarea", _uM("class" to "demand-input", "modelValue" to unref(selectedRemark), "onInput" to fun(e: UniInputEvent) {
                            // For help orders selectedRemark holds the description of the errand,
                            // which validation requires.
                            selectedRemark.value = e.detail.value
                        }, "placeholder" to "请描述需要帮忙的事情，如排队、取送钥匙", "maxlength" to 200), null, 40, _uA("modelValue")),
                        renderAddress("服务地址", unref(pickupInfo), fun() {
                            chooseAddress("pickup")
                        }),
                        _cE("view", _uM("class" to "chip-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(DURATIONS, fun(item, index, __index, _cached): Any {
                                return chip(item, unref(selectedDuration) == item, fun() {
                                    onDurationSelected(item)
                                })
                            }), 128)
                        ))
                    ) else _uA(
                        _cE("text", _uM("class" to "section-title"), if (unref(activeCategory) != "") "想买的物品 · " + unref(activeCategory) else "想买的物品", 1),
                        _cE("textarea", _uM("class" to "demand-input", "modelValue" to unref(demandText), "onInput" to fun(e: UniInputEvent) {
                            demandText.value = e.detail.value
                        }, "placeholder" to "请填写要买的商品、数量等具体要求", "maxlength" to 200), null, 40, _uA("modelValue")),
                        if (numberEquals(unref(activeTab), 1)) {
                            renderAddress("购买地址", unref(pickupInfo), fun() {
                                chooseAddress("pickup")
                            })
                        } else {
                            _cC("v-if", true)
                        },
                        renderAddress("收货地址", unref(dropoffInfo), fun() {
                            chooseAddress("dropoff")
                        })
                    )),
                    _cE("view", _uM("class" to "card"), _uA(
                        _cE("view", _uM("class" to "photo-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(unref(uploadedPhotos), fun(item, index, __index, _cached): Any {
                                return _cE("image", _uM("key" to index, "class" to "photo", "src" to item, "mode" to "aspectFill"), null, 8, _uA("src"))
                            }), 128),
                            _cE("view", _uM("class" to "photo-add", "onClick" to choosePhotos), _uA(
                                _cE("text", _uM("class" to "photo-add-text"), "添加图片 " + _tD(unref(uploadedPhotos).length) + "/" + MAX_PHOTOS, 1)
                            ), 8, _uA("onClick"))
                        )),
                        _cE("view", _uM("class" to "form-row"), _uA(
                            _cE("text", _uM("class" to "row-label"), "预估重量(公斤)"),
                            _cE("input", _uM("class" to "row-input", "type" to "digit", "modelValue" to unref(estimatedWeight), "onInput" to fun(e: UniInputEvent) {
                                estimatedWeight.value = e.detail.value
                            }, "onBlur" to fun() {
                                // The price is quoted again when the field loses focus rather than
                                // on each keystroke, to avoid one request per character.
                                getPiceAmount()
                            }, "placeholder" to "请输入重量"), null, 40, _uA("modelValue"))
                        )),
                        _cE("view", _uM("class" to "form-row", "onClick" to openTimePopup), _uA(
                            _cE("text", _uM("class" to "row-label"), if (isHelp) "上门时间" else "送达时间"),
                            _cE("text", _uM("class" to "row-value"), unref(selectedTime), 1)
                        ), 8, _uA("onClick")),
                        _cE("view", _uM("class" to "form-row"), _uA(
                            _cE("text", _uM("class" to "row-label"), "小费")
                        )),
                        _cE("view", _uM("class" to "chip-list"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(TIP_OPTIONS, fun(item, index, __index, _cached): Any {
                                // Tip 0 is labelled as no tip; any other amount shows as yuan.
                                return chip(if (numberEquals(item, 0)) "不加小费" else _tD(item) + "元", numberEquals(unref(selectedTip), item), fun() {
                                    onTipSelected(item)
                                })
                            }), 128)
                        )),
                        if (!isHelp) {
                            // Buy orders only: on help orders the description textarea already
                            // uses selectedRemark.
                            _cE("input", _uM("class" to "remark-input", "modelValue" to unref(selectedRemark), "onInput" to fun(e: UniInputEvent) {
                                selectedRemark.value = e.detail.value
                            }, "placeholder" to "备注(选填)"), null, 40, _uA("modelValue"))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "bottom-bar"), _uA(
                        _cE("text", _uM("class" to "price-label"), "预估费用"),
                        _cE("text", _uM("class" to "price-value"), if (unref(priceData) > 0) "¥" + unref(priceData).toFixed(2) else "--", 1),
                        _cE("view", _uM("class" to "submit-btn", "onClick" to onSubmit), _uA(
                            _cE("text", _uM("class" to "submit-text"), if (unref(myOrderId) > 0) "去支付" else "立即下单", 1)
                        ), 8, _uA("onClick"))
                    )),
                    if (unref(showTimePopup)) {
                        _cE("view", _uM("key" to 1, "class" to "popup-layer"), _uA(
                            _cE("view", _uM("class" to "popup-mask", "onClick" to fun() {
                                // Tapping the mask, like cancel, closes the popup without
                                // committing tempSlot.
                                showTimePopup.value = false
                            })),
                            _cE("view", _uM("class" to "popup-panel"), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-cancel", "onClick" to fun() {
                                        showTimePopup.value = false
                                    }), "取消"),
                                    _cE("text", _uM("class" to "popup-title"), "选择时间"),
                                    _cE("text", _uM("class" to "popup-confirm", "onClick" to onTimeConfirm), "确定")
                                )),
                                _cE("view", _uM("class" to "chip-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(DAY_NAMES, fun(item, index, __index, _cached): Any {
                                        return chip(item, numberEquals(unref(dayIndex), index), fun() {
                                            dayIndex.value = index
                                            // Changing the day selects that day's first slot: the
                                            // immediate label for today, 07:00 for later days.
                                            tempSlot.value = reserveSlots(index, nowLabel())[0]
                                        })
                                    }), 128)
                                )),
                                _cE("view", _uM("class" to "chip-list"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(reserveSlots(unref(dayIndex), nowLabel()), fun(item, index, __index, _cached): Any {
                                        return chip(item, unref(tempSlot) == item, fun() {
                                            tempSlot.value = item
                                        })
                                    }), 128)
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (unref(showPaymentPopup)) {
                        // The amount shown is the current total, and the countdown text comes from
                        // countdownSeconds.
                        renderPayment(unref(priceData), unref(countdownSeconds), unref(userAmount), selectedPayment, closePaymentPopup, onPay)
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        const val BUY_NOW_LABEL = "立即购买"
        const val HELP_NOW_LABEL = "立即前往"
        /**
         * Uploaded and in-flight photos together never pass this through the picker.
         */
        const val MAX_PHOTOS = 3

        /**
         * The index of each name is the number of days ahead; reserveSlots and the timestamp
         * parser both rely on that.
         */
        val DAY_NAMES = _uA("今天", "明天", "后天")

        val BUY_TABS = _uA("就近购买", "指定地址购买")

        val DURATIONS = _uA("1小时", "2小时", "3小时")

        /** What a longer errand adds to the quote, in yuan. */
        val DURATION_PRICES = _uM<String, Number>("1小时" to 0, "2小时" to 15, "3小时" to 30)

        /**
         * Tip amounts in yuan; 0 is the no-tip choice.
         */
        val TIP_OPTIONS = _uA<Number>(0, 2, 5, 10, 20)

        /**
         * Each entry is [id, label]; the id goes into selectedPayment and the payment flow.
         */
        val PAYMENT_OPTIONS = _uA(_uA("balance", "余额支付"), _uA("alipay", "支付宝"), _uA("wechat", "微信支付"))

        /**
         * The times a day offers: today the immediate label, then each whole hour from the next
         * one; other days every hour from 07:00 to 23:00.
         */
        fun reserveSlots(dayIndex: Number, nowLabel: String): UTSArray<String> {
            val slots = _uA<String>()
            var from = 7
            if (numberEquals(dayIndex, 0)) {
                slots.push(nowLabel)
                // For example, at 14:20 today gives the immediate label and then 15:00 to 23:00.
                // Before 06:00 it starts at 07:00. At 23:xx, from is 24, so only the immediate
                // label remains.
                from = Math.max(7, Date().getHours().toInt() + 1)
            }
            // The range includes 23 and is empty when from is above 23.
            for (h in from..23) {
                slots.push(h.toString().padStart(2, '0') + ":00")
            }
            return slots
        }

        /**
         * A time label as the pages show it ("明天 14:00") to its time in ms; the immediate labels
         * and anything else give 0 (no reservation).
         */
        fun setupLambda85GenGetReserveTimestampFn(timeText: String): Number {
            // The immediate labels are one word, so they give a part count other than 2 and return
            // 0.
            val parts = timeText.trim().split(" ")
            if (!numberEquals(parts.length, 2)) {
                return 0
            }
            // A day name not in DAY_NAMES gives -1 and returns 0.
            val day = DAY_NAMES.indexOf(parts[0])
            val hm = parts[1].split(":")
            if (day < 0 || !numberEquals(hm.length, 2)) {
                return 0
            }
            val hours = parseInt(hm[0])
            val minutes = parseInt(hm[1])
            if (isNaN(hours) || isNaN(minutes)) {
                return 0
            }
            val at = Date()
            at.setHours(hours, minutes, 0, 0)
            // The time is set on today's date, then 86400000 ms are added per day ahead. For
            // example, "明天 14:00" gives today at 14:00:00.000 plus one day.
            return at.getTime() + day * 86400000
        }

        /**
         * Quotes the order: help orders from the service address to itself, buy orders from the
         * buying address (or, bought nearby, from the dropoff) to the dropoff. basePrice keeps the
         * quote; priceData adds the duration (help) and the tip. Missing places leave it all.
         */
        fun setupLambda85GenGetPiceAmountFn(pageType: Ref<String>, pickupInfo: Ref<addressInfoType>, dropoffInfo: Ref<addressInfoType>, estimatedWeight: Ref<String>, selectedTime: Ref<String>, getReserveTimestamp: KFunction1<String, Number>, basePrice: Ref<Number>, selectedDuration: Ref<String>, durationPrice: Ref<Number>, priceData: Ref<Number>, selectedTip: Ref<Number>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                val isHelp = pageType.value == "help"
                // Help orders go from the service address to itself. A buy order with a buying
                // address starts there. A nearby buy has no buying address, so it is quoted from
                // the dropoff to itself.
                val from = if (isHelp || hasMerchantCoordinates(pickupInfo.value)) pickupInfo.value else dropoffInfo.value
                val to = if (isHelp) pickupInfo.value else dropoffInfo.value
                // With either end missing it returns at once, so basePrice and priceData keep
                // their values.
                if (!hasMerchantCoordinates(from) || !hasMerchantCoordinates(to)) {
                    return@w
                }
                val weightNum = parseFloat(estimatedWeight.value.trim())
                // A weight that cannot be read or is not positive is quoted as 1.
                val weight: Number = if (isNaN(weightNum) || weightNum <= 0) 1 else weightNum
                // A stored cityId that is not a number makes the request use 7.
                val cityId = uni_getStorageSync("cityId")
                // A reserve time of 0 sends orderType 0 (immediate); any other value sends 1 with
                // that time.
                val reserveTime = getReserveTimestamp(selectedTime.value)
                try {
                    val res = await(createpriceNum(PiceNumType(cityId = if (cityId is Number) cityId else 7, businessType = if (isHelp) 3 else 2, pickupAddress = pickupTypeInfo(type = 1, lng = from.lon!!, lat = from.lat!!, phone = from.phone ?: ""), deliveryAddress = pickupTypeInfo(type = 2, lng = to.lon!!, lat = to.lat!!, phone = to.phone ?: ""), weight = weight, orderType = if (numberEquals(reserveTime, 0)) 0 else 1, reserveTime = reserveTime)))
                    val quote = res.data as Number?
                    if (numberEquals(res.code, 200) && quote != null) {
                        // toFixed rounds to two decimals, for example 12.3456 becomes 12.35, and
                        // parseFloat turns it back into a number.
                        basePrice.value = parseFloat(quote.toFixed(2))
                        // Buy orders never add a duration charge, even if a duration was picked
                        // before.
                        durationPrice.value = if (isHelp) (DURATION_PRICES[selectedDuration.value] ?: 0) else 0
                        priceData.value = basePrice.value + durationPrice.value + selectedTip.value
                    } else {
                        // A refused quote only shows the server's message; priceData keeps what it
                        // had, which is 0 after submit cleared it.
                        uni_showToast(ShowToastOptions(title = res.msg, icon = "none"))
                    }
                } catch (e: Throwable) {
                    // A failed connection is only logged, so submit then sees priceData at 0 and
                    // shows its own failure toast.
                    console.log(e, "报错了")
                }
            })
        }

        /**
         * Takes the order's places from the order store: the service address (help), the buying
         * address (bought at a given address) and the dropoff (buy); buying nearby has no buying
         * address. Quotes again through onChanged when the places suffice, else clears the price.
         */
        @Suppress("UNCHECKED_CAST")
        fun buyMeLambda51(pageType: Ref<*>, activeTab: Ref<*>, pickupInfo: Ref<*>, dropoffInfo: Ref<*>, priceData: Ref<*>, onChanged: () -> Unit): Any? {
            val isHelp = (pageType as Ref<String>).value == "help"
            val nearby = !isHelp && numberEquals((activeTab as Ref<Number>).value, 0)
            // Nearby buying never uses the store's pickup. An entry without address text counts as
            // unset and becomes an empty addressInfoType.
            val pickup = if (nearby || addressState.pickupAddress.address == null) addressInfoType() else addressState.pickupAddress
            val dropoff = if (isHelp || addressState.dropoffAddress.address == null) addressInfoType() else addressState.dropoffAddress
            (pickupInfo as Ref<addressInfoType>).value = pickup
            (dropoffInfo as Ref<addressInfoType>).value = dropoff
            // Help needs the service address. Buy needs the dropoff, and also the buying address
            // unless it is bought nearby.
            val ready = if (isHelp) hasMerchantCoordinates(pickup) else hasMerchantCoordinates(dropoff) && (nearby || hasMerchantCoordinates(pickup))
            if (ready) {
                onChanged()
            } else {
                (priceData as Ref<Number>).value = 0
            }
            return null
        }

        /**
         * One selectable pill; the active flag adds the chip-active class.
         */
        private fun chip(text: String, active: Boolean, onClick: () -> Unit): VNode {
            return _cE("view", _uM("class" to _nC(_uA("chip", _uM("chip-active" to active))), "onClick" to onClick), _uA(
                _cE("text", _uM("class" to "chip-text"), text, 1)
            ), 10, _uA("onClick"))
        }

        private fun renderAddress(label: String, info: addressInfoType, onClick: () -> Unit): VNode {
            // Name and phone are joined and trimmed, so a missing part leaves no stray space; an
            // empty result hides the contact line.
            val contact = ((info.name ?: "") + " " + (info.phone ?: "")).trim()
            return _cE("view", _uM("class" to "address-row", "onClick" to onClick), _uA(
                _cE("text", _uM("class" to "row-label"), label),
                _cE("view", _uM("class" to "address-info"), _uA(
                    _cE("text", _uM("class" to "address-name"), info.address ?: "请选择", 1),
                    if (contact != "") _cE("text", _uM("class" to "address-contact"), contact, 1) else _cC("v-if", true)
                ))
            ), 8, _uA("onClick"))
        }

        /** A payment the billing service did not complete, here and on info_ready. */
        internal val onPaymentFail = fun(err: IRequestPaymentFail) {
            console.error("支付未完成", err)
            // The order stays unpaid and the popup open, so the user may pay again.
            uni_showToast(ShowToastOptions(title = if (err.errMsg.indexOf("cancel") >= 0) "您取消了支付" else "支付未完成，订单待支付", icon = "none"))
        }

        /** The payment popup, which info_ready shows too. */
        internal fun renderPayment(amount: Number, countdown: Number, userAmount: Number, selectedPayment: Ref<String>, closePaymentPopup: () -> Unit, onPay: () -> Unit): VNode {
            // Splits the remaining seconds into minutes and seconds, for example 605 into 10:05.
            val minutes = Math.floor(countdown.toDouble() / 60).toInt()
            val seconds = countdown.toInt() - minutes * 60
            return _cE("view", _uM("key" to 2, "class" to "popup-layer"), _uA(
                _cE("view", _uM("class" to "popup-mask")),
                _cE("view", _uM("class" to "popup-panel"), _uA(
                    _cE("view", _uM("class" to "popup-header"), _uA(
                        _cE("text", _uM("class" to "popup-title"), "支付订单"),
                        _cE("text", _uM("class" to "popup-cancel", "onClick" to closePaymentPopup), "关闭")
                    )),
                    _cE("text", _uM("class" to "pay-countdown"), "剩余支付时间 " + minutes.toString().padStart(2, '0') + ":" + seconds.toString().padStart(2, '0'), 1),
                    _cE("text", _uM("class" to "pay-amount"), "¥" + amount.toFixed(2), 1),
                    _cE(Fragment, null, RenderHelpers.renderList(PAYMENT_OPTIONS, fun(item, index, __index, _cached): Any {
                        // The option's id, compared with selectedPayment to draw the filled radio
                        // mark.
                        val id = item[0]
                        return _cE("view", _uM("key" to id, "class" to "pay-option", "onClick" to fun() {
                            selectedPayment.value = id
                        }), _uA(
                            _cE("text", _uM("class" to "pay-name"), item[1]),
                            if (id == "balance") _cE("text", _uM("class" to "pay-desc"), "可用余额 ¥" + userAmount.toFixed(2), 1) else _cC("v-if", true),
                            _cE("text", _uM("class" to "pay-radio"), if (selectedPayment.value == id) "●" else "○", 1)
                        ), 8, _uA("onClick"))
                    }), 128),
                    _cE("view", _uM("class" to "submit-btn", "onClick" to onPay), _uA(
                        _cE("text", _uM("class" to "submit-text"), "确认支付")
                    ), 8, _uA("onClick"))
                ))
            ))
        }

        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new map on each read; the lazy styles reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("flexGrow" to 1, "backgroundColor" to "#F7F8FC", "paddingBottom" to "160rpx")), "tabs" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "alignItems" to "center", "justifyContent" to "center")), "tab-active" to _pS(_uM("borderBottomWidth" to "6rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#2CA1E7")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "card" to _pS(_uM("marginTop" to "20rpx", "marginRight" to "30rpx", "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "24rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "16rpx")), "demand-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "fontSize" to "28rpx", "backgroundColor" to "#F8F9FA", "borderRadius" to "16rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx")), "address-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "address-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "marginLeft" to "20rpx")), "address-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "address-contact" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "6rpx")), "photo-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap")), "photo" to _pS(_uM("width" to "140rpx", "height" to "140rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "borderRadius" to "12rpx")), "photo-add" to _pS(_uM("width" to "140rpx", "height" to "140rpx", "borderRadius" to "12rpx", "backgroundColor" to "#F5F5F5", "alignItems" to "center", "justifyContent" to "center")), "photo-add-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "form-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "height" to "96rpx")), "row-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "row-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "row-input" to _pS(_uM("width" to "240rpx", "textAlign" to "right", "fontSize" to "28rpx")), "remark-input" to _pS(_uM("height" to "80rpx", "fontSize" to "28rpx", "marginTop" to "10rpx")), "chip-list" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "10rpx")), "chip" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "borderRadius" to "30rpx", "backgroundColor" to "#F5F5F5")), "chip-active" to _pS(_uM("backgroundColor" to "#E6F4FC")), "chip-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")), "bottom-bar" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "bottom" to 0, "height" to "140rpx", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#FFFFFF", "paddingRight" to "30rpx", "paddingLeft" to "30rpx")), "price-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "price-value" to _pS(_uM("flexGrow" to 1, "fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#FF5A29", "marginLeft" to "12rpx")), "submit-btn" to _pS(_uM("height" to "88rpx", "paddingRight" to "48rpx", "paddingLeft" to "48rpx", "borderRadius" to "44rpx", "backgroundColor" to "#2CA1E7", "justifyContent" to "center", "alignItems" to "center")), "submit-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold")), "popup-layer" to _pS(_uM("position" to "fixed", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "zIndex" to 100)), "popup-mask" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "bottom" to 0, "left" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "popup-panel" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx")), "popup-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "height" to "88rpx")), "popup-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "popup-cancel" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "popup-confirm" to _pS(_uM("fontSize" to "28rpx", "color" to "#2CA1E7")), "pay-countdown" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "textAlign" to "center")), "pay-amount" to _pS(_uM("fontSize" to "56rpx", "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center", "marginTop" to "10rpx", "marginBottom" to "30rpx")), "pay-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "100rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "pay-name" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "pay-desc" to _pS(_uM("flexGrow" to 1, "fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "16rpx")), "pay-radio" to _pS(_uM("marginLeft" to "auto", "fontSize" to "32rpx", "color" to "#2CA1E7")))
            }
        /**
         * Component options: no props, emits, injections or child components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components = _uM<String, CreateVueComponent>()
    }
}

/**
 * The payment popup's countdown, which info_ready uses too. Once the 15 minutes the server keeps
 * an unpaid order run out, the order is gone, so the next submit creates a new one. Closing the
 * popup does not stop it: reopened, the popup shows the time the order has left.
 */
internal class PaymentCountdown(private val showPaymentPopup: Ref<Boolean>, private val countdownSeconds: Ref<Number>, private val myOrderId: Ref<Number>) {
    /**
     * The interval handle; null means no interval is running.
     */
    private var timer: Number? = null
    /**
     * The last value the interval set. A reopened popup gets it back even if the caller overwrote
     * countdownSeconds.
     */
    private var secondsLeft: Number = 0
    /**
     * Safe to call more than once; after the first call the handle is null.
     */
    fun stop() {
        if (timer != null) {
            clearInterval(timer)
            timer = null
        }
    }
    /**
     * Only hides the popup; the countdown keeps running.
     */
    val close = fun() {
        showPaymentPopup.value = false
    }
    val start = fun() {
        // While an interval is already running, start only restores the displayed seconds, so
        // there is never more than one interval.
        if (timer != null) {
            countdownSeconds.value = secondsLeft
            return
        }
        // A fresh start counts down from whatever the caller put in countdownSeconds.
        secondsLeft = countdownSeconds.value
        timer = setInterval(fun() {
            countdownSeconds.value = countdownSeconds.value - 1
            secondsLeft = countdownSeconds.value
            // At 0 the interval stops, the popup closes, and myOrderId returns to 0, so the button
            // goes back to placing a new order.
            if (countdownSeconds.value <= 0) {
                stop()
                close()
                myOrderId.value = 0
                uni_showToast(ShowToastOptions(title = "支付超时，订单已取消", icon = "none"))
            }
        }, 1000)
    }
}
