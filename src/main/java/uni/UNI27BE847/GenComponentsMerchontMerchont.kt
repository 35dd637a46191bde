/*
 * Renders a merchant's order-entry screen and drives it from the draft object returned by
 * getMerchantDraft: a shop picker that sets the pickup address, a drop-off form, remark tags and a
 * delivery-type switch. The companion's setup builds reactive state, computed labels and handlers,
 * then returns a render function that reads them on every render. The form is copied from the
 * draft's drop-off on mount and whenever restoreAddresses runs, and watchers write the editable
 * fields back to the draft. Picking a shop and editing the pickup address both go through
 * checkPickupAddress, which can block with a modal. onNextStep validates both addresses, the phone
 * numbers and the stored city before it hands the addresses on and navigates away.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Component instance class; its setup function, styles and option maps live in the companion
 * object, and the constructor only passes the internal instance on to VueComponent.
 */
open class GenComponentsMerchontMerchont : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    /**
     * Typed access to the restoreAddresses function that setup exposes. The getter reads the entry
     * from $exposed on every access, so it only works after setup has run; with no entry, the
     * non-null cast throws.
     */
    open var restoreAddresses: (pickup: addressInfoType, dropoff: addressInfoType) -> Unit
        get() {
            return unref(this.`$exposed`["restoreAddresses"]) as (pickup: addressInfoType, dropoff: addressInfoType) -> Unit
        }
        set(value) {
            // Writing replaces the exposed entry, so later reads through the getter return the new
            // function rather than the one setup installed.
            setRefValue(this.`$exposed`, "restoreAddresses", value)
        }

    companion object {
        /**
         * Runs once per component instance. All state below lives in this closure, is shared by
         * the handlers, watchers and the returned render function, and is dropped with the
         * instance, apart from merchantDraft, which comes from outside.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsMerchontMerchont, __ctx: SetupContext) -> Any? = fun(__props: GenComponentsMerchontMerchont, __ctx: SetupContext): Any? {
            // Used at the end of setup to publish restoreAddresses, which the class property above
            // then reads.
            val __expose = __ctx.expose
            val __instance = getCurrentInstance()!!
            val _ctx = __instance.proxy as GenComponentsMerchontMerchont
            val _cache = __instance.renderCache
            // Every edit on this screen lands in this draft: the pickup and shop through
            // selectShop, the drop-off through syncDropoffFromForm, the remark and delivery type
            // through the template handlers, and the city through onNextStep.
            val merchantDraft = getMerchantDraft()
            // The tab handlers in the template set the draft's deliveryType to 0 or 1. onNextStep
            // maps 0 to one order-type label and any other value to the other.
            val deliveryType = computed<Number> {
                return@computed merchantDraft.deliveryType
            }

            val shop = computed<MerchantShop?> {
                return@computed merchantDraft.shop
            }

            // The shop list shown in the popup. It is filled by the fetch helper below, and its
            // length feeds storeLabel, the selector click rule and the popup's count.
            val shops = ref(UTSArray<MerchantShop>())
            // True while a shop load runs. It blocks the selector click, the pickup check, the
            // address watcher and onNextStep, and it disables the submit button.
            val isLoadingShops = ref(false)
            // An empty string means the last load succeeded. Any other text marks a failure, which
            // changes the label, makes the selector reload and makes onNextStep refuse.
            val loadShopsError = ref<String?>("")
            // Controls both the dark mask and the bottom popup. The two are rendered together, and
            // any close action sets this flag back to false.
            val isShopPopupOpen = ref(false)
            // Set just before each navigateTo call and cleared in its complete callback. It keeps
            // the three navigating handlers from starting a second page change and shows the
            // submit button's loading state.
            val isNavigating = ref(false)
            // A plain variable, not reactive, so setting it triggers no re-render. It only marks
            // the stretch in which fillFormFromDropoff replaces the form.
            var isFilling = false
            // Quick remark tags rendered as chips. Tapping one passes its text to appendRemark,
            // and the text also serves as the chip's key.
            val storeOptions = _uA(
                "轻拿轻放",
                "送前请电话联系",
                "放前台"
            )

            // Set by checkPickupAddress: false when the pickup lacks an address or room, true when
            // the check passes. selectShop reads it right after the check.
            val isAddressValid = ref(true)

            // Holds the drop-off fields while they are edited. It starts empty and gets its real
            // values from fillFormFromDropoff on mount or on restoreAddresses.
            val merchantForm = ref<MerchantForm>(
                MerchantForm(
                    address = "",
                    detailAddress = "",
                    name = "",
                    phone = ""
                )
            )

            // The order of the checks sets the priority: loading, then the chosen shop, then an
            // error, then an empty list. For example, with a shop chosen and loadShopsError set,
            // the label still shows the shop's name.
            val storeLabel = computed<String> {
                if (isLoadingShops.value) {
                    return@computed "正在加载店铺…"
                }
                if (shop.value != null) {
                    return@computed shop.value!!.shopName
                }
                if (loadShopsError.value != "") {
                    return@computed "加载失败，点击重试"
                }
                // numberEquals compares the Number length with 0, so both zero and an empty list
                // after a successful load show the refresh hint.
                if (numberEquals(shops.value.length, 0)) {
                    return@computed "暂无关联店铺，请刷新重试"
                }
                return@computed "请选择发货店铺"
            }

            val pickupText = computed<String> {
                val text = (merchantDraft.pickup.detail
                    ?: "") + " " + (merchantDraft.pickup.room
                    ?: "") + " " + (merchantDraft.pickup.name
                    ?: "") + " " + (merchantDraft.pickup.phone
                    ?: "")

                if (text.trim() != "") {
                    return@computed text.trim()
                }
                return@computed "填写取件地址、联系人和电话"
            }

            // Rebuilds the whole form object from the draft's drop-off and turns every null field
            // into "". The draft's room goes into detailAddress. The address field is only ever
            // set here, because no input edits it.
            val __FN_fillFormFromDropoff =
                fun() {
                    // Raised around the replacement so that syncDropoffFromForm can tell a
                    // programmatic fill apart from typing.
                    isFilling = true
                    merchantForm.value = MerchantForm(
                        address = (merchantDraft.dropoff.address ?: ""),
                        detailAddress = (merchantDraft.dropoff.room ?: ""),
                        name = (merchantDraft.dropoff.name ?: ""),
                        phone = (merchantDraft.dropoff.phone ?: "")
                    )

                    isFilling = false
                }
            val fillFormFromDropoff = __FN_fillFormFromDropoff

            // Writes the trimmed room, name and phone back into the draft's drop-off; the address
            // is never written back. For example, typing "  Room 5 " stores "Room 5" in the draft,
            // while the form keeps the raw text.
            val __FN_syncDropoffFromForm =
                fun() {
                    // The form is being filled from the draft, nothing to write back
                    if (isFilling) {
                        return
                    }
                    // Each write goes straight into the draft, so whatever later reads
                    // merchantDraft.dropoff sees the trimmed values.
                    merchantDraft.dropoff.room = merchantForm.value.detailAddress.trim()

                    merchantDraft.dropoff.name = merchantForm.value.name.trim()

                    merchantDraft.dropoff.phone = merchantForm.value.phone.trim()
                }
            val syncDropoffFromForm = __FN_syncDropoffFromForm

            // Each editable field has its own watcher, and any one change writes all three trimmed
            // fields back. Replacing the form in fillFormFromDropoff also changes these getters'
            // values.
            watch(
                fun(): String {
                    return merchantForm.value.detailAddress
                },
                fun(value: String, oldValue: String) {
                    syncDropoffFromForm()
                }
            )

            watch(
                fun(): String {
                    return merchantForm.value.name
                },
                fun(value: String, oldValue: String) {
                    syncDropoffFromForm()
                }
            )

            watch(
                fun(): String {
                    return merchantForm.value.phone
                },
                fun(value: String, oldValue: String) {
                    syncDropoffFromForm()
                }
            )

            // Re-entrant calls return at once while a load is running. The list comes from the
            // server (MerchontFetchShops), which resets isLoadingShops on every path and records a
            // failure in loadShopsError.
            val __FN_fetchShops =
                fun(isRetry: Boolean): UTSPromise<Unit> {
                    // fetchShops inside this body resolves to a fetchShops outside setup, because
                    // the local val of that name is only declared below. The last argument is
                    // false here, while shopsAction passes true.
                    return wrapUTSPromise(suspend {
                        fetchShops(isLoadingShops, merchantDraft, loadShopsError, shops, false)
                        // isRetry only decides whether a failure also shows a toast. The failure
                        // is detected by loadShopsError still holding text after the awaited
                        // fetch.
                        if (isRetry && loadShopsError.value != "") {
                            showToast(ShowToastOptions(
                                title = "加载发货店铺失败，请稍后重试",
                                icon = "none"
                            ))
                        }
                    });
                }
            // Declared after its body so that loadShops below can pass this local function on.
            val fetchShops = __FN_fetchShops

            val __FN_loadShops =
                fun(): UTSPromise<Unit> {
                    return wrapUTSPromise(suspend {
                        // For the same scoping reason, this calls a loadShops declared outside
                        // setup and hands it the local fetchShops. The isRetry value it uses is
                        // decided there.
                        loadShops(fetchShops)
                    });
                }
            val loadShops = __FN_loadShops

            // Opens the picker only when a load has succeeded and found shops; in every other case
            // it reloads. For example, with loadShopsError set and three cached shops, a tap
            // reloads instead of opening the stale list.
            val __FN_onShopSelectorClick =
                fun() {
                    // A tap during a load is ignored, so a load cannot run twice and the list is
                    // not opened half-filled.
                    if (isLoadingShops.value) {
                        return
                    }
                    // Open the picker only when a usable list is already loaded
                    if (loadShopsError.value == "" && !numberEquals(shops.value.length, 0)) {
                        isShopPopupOpen.value = true
                        return
                    }
                    loadShops()
                }
            val onShopSelectorClick = __FN_onShopSelectorClick

            // Opens the shop-management page, and when the id is positive it also passes shopId
            // and autoEdit. For example, shopId 12 gives
            // "/pages/my_shop/my_shop?shopId=12&autoEdit=1", while 0 gives the bare path.
            val __FN_openShopManage =
                fun(shopId: Number) {
                    // The guard is shared with the other navigating handlers, so a second tap
                    // before the first navigation completes is ignored.
                    if (isNavigating.value) {
                        return
                    }
                    isNavigating.value = true
                    val payload = if (shopId > 0) {
                        "?shopId=" + shopId.toString(10) + "&autoEdit=1"
                    } else {
                        ""
                    }
                    navigateTo(NavigateToOptions(
                        url = "/pages/my_shop/my_shop" + payload,
                        fail = fun(_: NavigateToFail) {
                            showToast(ShowToastOptions(
                                title = "打开店铺管理失败，请重试",
                                icon = "none"
                            ))
                        },
                        complete = fun(_: Any) {
                            // complete runs after success or failure, so the guard is always
                            // released, even when fail has already shown its toast.
                            isNavigating.value = false
                        }
                    ))
                }
            val openShopManage = __FN_openShopManage

            // Not reactive. While true, checkPickupAddress returns false at once, so a watcher
            // firing during a selection cannot stack a second modal on the first.
            var modalShown = false

            // Returns true only when no load is running, the draft has a positive merchantId, no
            // modal is open and the pickup has a non-blank address and room. The first three cases
            // return false and leave isAddressValid as it was.
            val __FN_checkPickupAddress =
                fun(shopId: Number, pickup: addressInfoType?): Boolean {
                    if (isLoadingShops.value || merchantDraft.merchantId <= 0) {
                        return false
                    }
                    if (modalShown) {
                        return false
                    }
                    // A null argument means the draft's current pickup is checked.
                    val p = pickup ?: merchantDraft.pickup
                    val address = (p.address ?: "").trim()

                    // The detail field is used only when room is null, not when room is empty. For
                    // example, room null with detail "3F" passes, but room "" with detail "3F"
                    // fails.
                    val room = (p.room ?: p.detail ?: "").trim()

                    // When both are blank, the missing-address message wins, because content tests
                    // the address first.
                    if (address == "" || room == "") {
                        isAddressValid.value = false
                        modalShown = true
                        // The modal has only a confirm button. Confirming opens shop management
                        // for the given shop id, so the merchant can fill in the address there.
                        showModal(ShowModalOptions(
                            title = "提示",
                            content = if (address == "") {
                                "当前店铺没有设置具体地址，请先完善地址后再发单"
                            } else {
                                "当前店铺缺少门牌详细地址，请先完善详细地址后再发单"
                            },
                            showCancel = false,
                            confirmText = "去修改",
                            confirmColor = "#2CA1E7",
                            success = fun(_: ShowModalSuccess) {
                                openShopManage(shopId)
                            },
                            complete = fun(_: Any) {
                                // modalShown is cleared 500 ms after the modal closes rather than
                                // at once, so checks triggered while the page changes or the draft
                                // updates do not open another modal straight away.
                                setTimeout(fun() {
                                    modalShown = false
                                }, 500)
                            }
                        ))
                        return false
                    }
                    isAddressValid.value = true
                    return true
                }
            val checkPickupAddress = __FN_checkPickupAddress

            // Applies a tapped shop only if its own address passes checkPickupAddress. In every
            // case the popup closes. When the check fails, the draft is left unchanged and the
            // modal takes over.
            val __FN_selectShop =
                fun(targetShop: MerchantShop) {
                    if (checkPickupAddress(targetShop.id, targetShop.addressInfo) && isAddressValid.value) {
                        // Choosing the shop that is already selected keeps the current pickup,
                        // including edits made since. Only a different id replaces the pickup and
                        // the shop.
                        if (!numberEquals(merchantDraft.shop?.id, targetShop.id)) {
                            // The pickup is replaced before the shop, so when shopAddressKey's
                            // watcher reacts, the new shop is already set. A shop with no address
                            // info gets the empty address from emptyMerchantAddress.
                            merchantDraft.pickup = if (targetShop.addressInfo != null) {
                                targetShop.addressInfo!!
                            } else {
                                emptyMerchantAddress()
                            }
                            merchantDraft.shop = targetShop
                        }
                        isShopPopupOpen.value = false
                        return
                    }
                    isShopPopupOpen.value = false
                }
            val selectShop = __FN_selectShop

            // A single string that changes whenever the trimmed pickup address or room (or detail)
            // changes. For example, address "Main St" with room null and detail "3F" gives "Main
            // St@@3F", and a blank room gives "Main St@@".
            var shopAddressKey = computed<String> {
                val o = (merchantDraft.pickup.address ?: "").trim()

                val r = (merchantDraft.pickup.room ?: merchantDraft.pickup.detail ?: "").trim()

                return@computed (o + "@@" + r)
            }

            // Rechecks the pickup whenever its address key changes, so a pickup edited elsewhere
            // into an incomplete state brings up the same modal as a bad shop selection.
            watch(
                fun(): String {
                    return shopAddressKey.value
                },
                fun(value: String, oldValue: String) {
                    // Skipped during loads, when there is no merchant or shop yet, and when the
                    // key did not actually change, so startup and loading never raise the modal.
                    if (isLoadingShops.value) {
                        return
                    }
                    if (merchantDraft.merchantId <= 0 || merchantDraft.shop == null) {
                        return
                    }
                    if (value == oldValue) {
                        return
                    }
                    // The shop is non-null here after the guard above, so its id is what the
                    // modal's confirm action opens.
                    checkPickupAddress((merchantDraft.shop?.id ?: 0), merchantDraft.pickup)
                }
            )

            // Opens the address search for the drop-off. The query passes type=3 and
            // from=merchant_home to that page.
            val __FN_openSearchAddress =
                fun() {
                    if (isNavigating.value) {
                        return
                    }
                    // Saves the typed detail, name and phone into the draft before leaving the
                    // page, so they survive the round trip. clearBuyAgainData is called before
                    // navigating.
                    syncDropoffFromForm()
                    clearBuyAgainData()
                    isNavigating.value = true
                    navigateTo(NavigateToOptions(
                        url = "/pages/search_address/search_address?type=3&from=merchant_home",
                        fail = fun(_: NavigateToFail) {
                            showToast(ShowToastOptions(
                                title = "页面打开失败，请重试",
                                icon = "none"
                            ))
                        },
                        complete = fun(_: Any) {
                            isNavigating.value = false
                        }
                    ))
                }
            val openSearchAddress = __FN_openSearchAddress

            // Appends a tag to the draft remark, joined with a full-width comma, unless the tag is
            // already present or the result would pass 200 characters.
            val __FN_appendRemark =
                fun(text: String) {
                    val nextValue = text
                    // includes is a substring test, so a tag is also skipped when the user has
                    // already typed the same words inside a longer remark.
                    if (merchantDraft.remark.includes(nextValue)) {
                        return
                    }
                    var nextRemark = merchantDraft.remark
                    if (nextRemark != "") {
                        nextRemark = nextRemark + "，" + nextValue
                    } else {
                        nextRemark = nextValue
                    }
                    // The limit matches the remark input's maxlength. For example, a 197-character
                    // remark plus the comma and a 3-character tag gives 201, so a toast is shown
                    // and the remark stays unchanged.
                    if (nextRemark.length > 200) {
                        showToast(ShowToastOptions(
                            title = "备注最多200字",
                            icon = "none"
                        ))
                        return
                    }
                    merchantDraft.remark = nextRemark
                }
            val appendRemark = __FN_appendRemark

            // Validates the whole screen, saves the city and both addresses, sets the order type
            // and then opens the info_ready page. Any failed check shows a toast and stops before
            // anything is saved.
            val __FN_onNextStep =
                fun() {
                    if (isNavigating.value || isLoadingShops.value) {
                        return
                    }
                    // A missing or empty stored token sends the user to login. Validation is
                    // skipped and nothing is written.
                    val token = getStorageSync("token")
                    if (token == null || token == "") {
                        navigateTo(NavigateToOptions(url = "/pages/login/login"))
                        return
                    }

                    // Runs before validation so that the draft drop-off passed to
                    // setDropoffAddress below matches what the form shows.
                    syncDropoffFromForm()
                    // The checks form one chain, so only the first problem found is reported. For
                    // example, with no shop chosen and a bad phone, the user only sees the shop
                    // message.
                    var message = ""
                    if (loadShopsError.value != "") {
                        message = "请先刷新店铺列表"
                    }
                    else if (shop.value == null) {
                        message = "请先选择发货店铺"
                    }
                    else if (!hasMerchantCoordinates(merchantDraft.pickup) || (merchantDraft.pickup.address ?: "").trim() == "" || (merchantDraft.pickup.name ?: "").trim() == "" || (merchantDraft.pickup.phone ?: "").trim() == "") {
                        message = "请完善店铺发货地址和联系人"
                    }
                    else if (!UTSRegExp("(^1[3-9]\\d{9}$)|(^\\d{3,4}-?\\d{7,8}$)", "").test((merchantDraft.pickup.phone ?: "").trim())) {
                        message = "请填写正确的店铺手机号或座机号"
                    }
                    else if (!hasMerchantCoordinates(merchantDraft.dropoff) || merchantForm.value.address == "") {
                        message = "请选择有效的收货地址"
                    }
                    else if (merchantForm.value.detailAddress.trim() == "") {
                        message = "请填写收货门牌号等具体地址"
                    }
                    else if (!UTSRegExp("^1[3-9]\\d{9}$", "").test(merchantForm.value.phone.trim())) {
                        message = "请输入正确的11位手机号"
                    }
                    // The stored city id is parsed as an integer; a missing or empty value becomes
                    // 0. For example, "310100" gives 310100, and "abc" gives NaN, which the next
                    // check rejects.
                    val savedCityId = getStorageSync("cityId")
                    var cityId: Number = if (savedCityId != null && savedCityId != "") {
                        parseInt("" + savedCityId)
                    } else {
                        0
                    }
                    // The city is checked only when every earlier check has passed, so its message
                    // never hides an address or phone problem.
                    if (message == "" && (isNaN(cityId) || cityId <= 0)) {
                        message = "请先在首页顶部选择服务城市"
                    }
                    if (message != "") {
                        showToast(ShowToastOptions(
                            title = message,
                            icon = "none"
                        ))
                        return
                    }
                    // The city is written into the draft only once all checks pass.
                    merchantDraft.cityId = cityId

                    clearBuyAgainData()
                    // The draft's pickup and drop-off are handed to the order setters after
                    // clearBuyAgainData, so the page opened next can read them.
                    setPickUpAddress(merchantDraft.pickup)
                    setDropoffAddress(merchantDraft.dropoff)
                    // deliveryType 0 selects the first label; 1, or any other value, selects the
                    // second.
                    setOrderType(if (numberEquals(deliveryType.value, 0)) {
                        "帮我送"
                    } else {
                        "1对1专送"
                    })
                    // The guard is raised only after validation has passed. It disables the submit
                    // button and shows its loading state until complete runs.
                    isNavigating.value = true
                    navigateTo(NavigateToOptions(
                        url = "/pages/info_ready/info_ready?source=merchant",
                        fail = fun(_: NavigateToFail) {
                            showToast(ShowToastOptions(
                                title = "页面打开失败，请重试",
                                icon = "none"
                            ))
                        },
                        complete = fun(_: Any) {
                            isNavigating.value = false
                        }
                    ))
                }
            val onNextStep = __FN_onNextStep

            // Callers outside setup use this to replace both addresses at once. The form is then
            // refilled from the new drop-off and the shop list reloaded, in that order, so the
            // list loads against the restored draft.
            __expose(_uM("restoreAddresses" to fun(pickupInfo: addressInfoType, dropoffInfo: addressInfoType) {
                merchantDraft.pickup = pickupInfo
                merchantDraft.dropoff = dropoffInfo
                fillFormFromDropoff()
                loadShops()
            }
            ))
            // On mount, the form picks up any drop-off already in the draft, and the first shop
            // load starts.
            onMounted(fun() {
                fillFormFromDropoff()
                loadShops()
            })

            // Re-run by the framework whenever reactive values it reads change. It lays out a
            // scrolling column of cards, a bottom bar, and a mask and popup that appear only while
            // isShopPopupOpen is true.
            return fun(): Any? {
                // Looks up the registered icon component once per render; all the arrows, close
                // icons and checkmarks below reuse it.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                // The root view holds the scroll area and the bottom bar side by side. The mask
                // and popup come last as absolutely positioned overlays with higher z-index
                // values.
                return _cE("view", _uM("class" to "merchant-container"), _uA(
                    _cE("scroll-view", _uM("class" to "scroll-container", "direction" to "vertical", "show-scrollbar" to false), _uA(
                        _cE("view", _uM("class" to "merchant-card", "style" to _nS(_uM("margin-top" to "20px"))), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "title-text"), "发货店铺")
                            )),
                            _cE("view", _uM("class" to "store-row", "hover-class" to "row-pressed", "onClick" to onShopSelectorClick), _uA(
                                _cE("view", _uM("class" to "store-selector"), _uA(
                                    _cE("text", _uM("class" to "field-caption"), "发货店铺"),
                                    _cE("text", _uM("class" to _nC(_uA("store-placeholder", if (unref(shop) != null) {
                                        "selected-text"
                                    } else {
                                        ""
                                    }))), _tD(unref(storeLabel)), 3)
                                )),
                                _cV(_component_up_icon, _uM("name" to "arrow-right", "color" to "#A1AAB8", "size" to "15"))
                            ))
                        ), 4),
                        _cE("view", _uM("class" to "merchant-card"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "title-text"), "收货信息"),
                                _cE("text", _uM("class" to "required-tip"), "* 必填")
                            )),
                            _cE("view", _uM("class" to "address-select-row", "hover-class" to "row-pressed", "onClick" to openSearchAddress), _uA(
                                _cE("view", _uM("class" to "address-dot address-dot-yellow")),
                                _cE("view", _uM("class" to "address-select-copy"), _uA(
                                    _cE("text", _uM("class" to "field-caption"), _uA(
                                        "收货地址 ",
                                        _cE("text", _uM("class" to "required-star"), "*")
                                    )),
                                    _cE("text", _uM("class" to _nC(_uA("address-select-value", if (unref(merchantForm).address == "") {
                                        "ph-color"
                                    } else {
                                        ""
                                    }))), _tD(if (unref(merchantForm).address != "") {
                                        // Shows the address copied from the draft. Until the draft
                                        // has a drop-off address, the row shows the prompt in the
                                        // placeholder colour.
                                        unref(merchantForm).address
                                    } else {
                                        "点击选择收货地址"
                                    }), 3)
                                )),
                                _cV(_component_up_icon, _uM("name" to "arrow-right", "color" to "#A1AAB8", "size" to "15"))
                            )),
                            _cE("view", _uM("class" to "form-input-row"), _uA(
                                _cE("text", _uM("class" to "input-label"), _uA(
                                    "具体地址 ",
                                    _cE("text", _uM("class" to "required-star"), "*")
                                )),
                                _cE("view", _uM("class" to "input-box"), _uA(
                                    _cE("input", _uM("class" to "input-field", "modelValue" to unref(merchantForm).detailAddress, "onInput" to fun(`$event`: UniInputEvent) {unref(merchantForm).detailAddress = `$event`.detail.value}, "maxlength" to 100, "placeholder" to "门牌号、楼栋、房间号等", "placeholder-style" to "font-size: 14px; color: #A1AAB8;"), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "form-input-row"), _uA(
                                _cE("text", _uM("class" to "input-label"), "收货人"),
                                _cE("view", _uM("class" to "input-box"), _uA(
                                    _cE("input", _uM("class" to "input-field", "modelValue" to unref(merchantForm).name, "onInput" to fun(`$event`: UniInputEvent) {unref(merchantForm).name = `$event`.detail.value}, "maxlength" to 30, "placeholder" to "请输入收货人姓名", "placeholder-style" to "font-size: 14px; color: #A1AAB8;"), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "form-input-row form-input-row-last"), _uA(
                                _cE("text", _uM("class" to "input-label"), _uA(
                                    "手机号 ",
                                    _cE("text", _uM("class" to "required-star"), "*")
                                )),
                                _cE("view", _uM("class" to "input-box"), _uA(
                                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to unref(merchantForm).phone, "onInput" to fun(`$event`: UniInputEvent) {unref(merchantForm).phone = `$event`.detail.value}, "placeholder" to "请输入收货人手机号", "placeholder-style" to "font-size: 14px; color: #A1AAB8;", "maxlength" to 11), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "merchant-card remark-card"), _uA(
                            _cE("view", _uM("class" to "section-header remark-header"), _uA(
                                _cE("text", _uM("class" to "title-text"), "订单备注"),
                                _cE("text", _uM("class" to "remark-count"), _tD(merchantDraft.remark.length) + "/200", 1)
                            )),
                            _cE("view", _uM("class" to "remark-input-box"), _uA(
                                _cE("input", _uM("class" to "input-field", "modelValue" to merchantDraft.remark, "onInput" to fun(`$event`: UniInputEvent) {merchantDraft.remark = `$event`.detail.value}, "maxlength" to 200, "placeholder" to "例如：送前电话联系、到店后联系店员", "placeholder-style" to "font-size: 14px; color: #A1AAB8;"), null, 40, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to "remark-tags"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(storeOptions, fun(tag: String, __key: Number, __index: Number, _cached: Any?): Any {
                                    // Chips are keyed by their text, which works because the three
                                    // tag texts differ. A tap goes through appendRemark, so
                                    // duplicates and the 200-character limit are handled there.
                                    return _cE("text", _uM("key" to tag, "class" to "remark-tag", "onClick" to fun() {
                                        appendRemark(tag)
                                    }), _tD(tag), 9, _uA(
                                        "onClick"
                                    ))
                                }), 64)
                            ))
                        )),
                        _cE("view", _uM("class" to "delivery-switch"), _uA(
                            _cE("text", _uM("class" to "delivery-label"), "配送方式"),
                            _cE("view", _uM("class" to "delivery-tabs"), _uA(
                                _cE("view", _uM("class" to _nC(_uA("type-btn", if (numberEquals(unref(deliveryType), 0)) {
                                    "type-active"
                                } else {
                                    ""
                                })), "onClick" to fun() {
                                    // Writes the draft directly. The deliveryType computed then
                                    // changes, and both tabs' active classes update on the next
                                    // render.
                                    merchantDraft.deliveryType = 0
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("type-text", if (numberEquals(unref(deliveryType), 0)) {
                                        "text-active"
                                    } else {
                                        ""
                                    }))), "帮我送", 2)
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA("type-btn", if (numberEquals(unref(deliveryType), 1)) {
                                    "type-active"
                                } else {
                                    ""
                                })), "onClick" to fun() {
                                    // Same as the first tab, but sets 1. This value makes
                                    // onNextStep choose the second order-type label.
                                    merchantDraft.deliveryType = 1
                                }), _uA(
                                    _cE("text", _uM("class" to _nC(_uA("type-text", if (numberEquals(unref(deliveryType), 1)) {
                                        "text-active"
                                    } else {
                                        ""
                                    }))), "1对1专送", 2)
                                ), 10, _uA(
                                    "onClick"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "scroll-bottom-space"))
                    )),
                    _cE("view", _uM("class" to "bottom-bar"), _uA(
                        _cE("view", _uM("class" to "price-info"), _uA(
                            _cE("text", _uM("class" to "price-label"), "配送费"),
                            _cE("text", _uM("class" to "price-text"), "下一步确认")
                        )),
                        _cE("button", _uM("class" to "submit-btn", "disabled" to (unref(isNavigating) || unref(isLoadingShops)), "loading" to unref(isNavigating), "onClick" to onNextStep), "下一步", 8, _uA(
                            "disabled",
                            "loading"
                        ))
                    )),
                    if (isTrue(unref(isShopPopupOpen))) {
                        // Tapping the mask closes the popup without selecting anything; the draft
                        // is left as it was.
                        _cE("view", _uM("key" to 0, "class" to "shop-mask", "onClick" to fun() {
                            isShopPopupOpen.value = false
                        }), null, 8, _uA(
                            "onClick"
                        ))
                    } else {
                        // A comment placeholder takes the hidden mask's place, so the popup that
                        // follows keeps its own slot among the root's children.
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(isShopPopupOpen))) {
                        // Keys 0 and 1 keep the mask and the popup apart when both appear or
                        // disappear together.
                        _cE("view", _uM("key" to 1, "class" to "shop-popup"), _uA(
                            _cE("view", _uM("class" to "popup-header"), _uA(
                                _cE("view", null, _uA(
                                    _cE("text", _uM("class" to "popup-title"), "选择发货店铺"),
                                    _cE("text", _uM("class" to "popup-subtitle"), "共 " + _tD(unref(shops).length) + " 家可用店铺", 1)
                                )),
                                _cE("view", _uM("class" to "popup-close", "onClick" to fun() {
                                    // Closes the popup the same way the mask does, without
                                    // changing the selection.
                                    isShopPopupOpen.value = false
                                }), _uA(
                                    _cV(_component_up_icon, _uM("name" to "close", "color" to "#64748B", "size" to "18"))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("scroll-view", _uM("class" to "shop-list", "direction" to "vertical", "show-scrollbar" to false), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(shops), fun(item: MerchantShop, __key: Number, __index: Number, _cached: Any?): Any {
                                    // Rows are keyed by shop id. A tap runs selectShop, which may
                                    // show the incomplete-address modal instead of selecting the
                                    // shop.
                                    return _cE("view", _uM("key" to item.id, "class" to "shop-option", "onClick" to fun() {
                                        selectShop(item)
                                    }), _uA(
                                        _cE("view", _uM("class" to "shop-option-icon"), _uA(
                                            _cV(_component_up_icon, _uM("name" to "home-fill", "color" to "#2CA1E7", "size" to "18"))
                                        )),
                                        _cE("text", _uM("class" to "shop-option-name"), _tD(item.shopName), 1),
                                        if (numberEquals(unref(shop)?.id, item.id)) {
                                            // The checkmark marks the row whose id equals the
                                            // draft's current shop id; with no shop chosen, no row
                                            // shows it.
                                            _cV(_component_up_icon, _uM("key" to 0, "name" to "checkbox-mark", "color" to "#3B9CFF", "size" to "20"))
                                        } else {
                                            // The placeholder stands in for the missing checkmark,
                                            // so every row has the same children.
                                            _cC("v-if", true)
                                        }
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                }), 128)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }

        /**
         * Built once on first access from styles0 and then reused. styles0 itself builds a new map
         * on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each key is a class name. Plain entries go through _pS, while entries with
                // several selectors map "" to the base rules and ".delivery-tabs " to overrides
                // inside the tabs. For example, type-btn is at least 112rpx tall in general but
                // 56rpx inside the delivery tabs.
                return _uM(
                    "merchant-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minHeight" to 0, "zIndex" to 10, "flexDirection" to "column", "backgroundColor" to "rgba(0,0,0,0)", "position" to "relative")),
                    "scroll-container" to _pS(_uM("marginTop" to 0, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minHeight" to 0)),
                    "merchant-card" to _pS(_uM("backgroundColor" to "#ffffff", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "16rpx", "marginLeft" to "24rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "boxShadow" to "none")),
                    "card-title-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "card-title" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")),
                    "title-text" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#1F2A37", "marginLeft" to 0)),
                    "required-star" to _pS(_uM("color" to "#E95B5B", "marginLeft" to "4rpx", "fontWeight" to "bold")),
                    "required-tip" to _pS(_uM("fontSize" to "22rpx", "color" to "#E95B5B", "backgroundColor" to "#FFF2F2", "paddingTop" to "7rpx", "paddingRight" to "12rpx", "paddingBottom" to "7rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")),
                    "type-options" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")),
                    "type-btn" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start", "height" to "auto", "backgroundColor" to "#F6F8FB", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx", "marginRight" to "16rpx", "position" to "relative", "marginRight:last-child" to 0, "minHeight" to "112rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)", "paddingTop" to "14rpx", "paddingRight" to "16rpx", "paddingBottom" to "14rpx", "paddingLeft" to "16rpx"), ".delivery-tabs " to _uM("height" to "56rpx", "minHeight" to "56rpx", "marginRight" to 0, "paddingTop" to 0, "paddingRight" to "10rpx", "paddingBottom" to 0, "paddingLeft" to "10rpx", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "borderTopLeftRadius" to "7rpx", "borderTopRightRadius" to "7rpx", "borderBottomRightRadius" to "7rpx", "borderBottomLeftRadius" to "7rpx", "backgroundColor" to "rgba(0,0,0,0)", "justifyContent" to "center")),
                    "type-active" to _uM("" to _uM("backgroundColor" to "#F1FAFE", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7"), ".delivery-tabs " to _uM("backgroundColor" to "#2CA1E7")),
                    "type-text" to _uM("" to _uM("fontSize" to "26rpx", "color" to "#354152", "marginLeft" to 0, "fontWeight" to "bold"), ".delivery-tabs " to _uM("fontSize" to "23rpx", "color" to "#657184", "fontWeight" to "normal")),
                    "text-active" to _uM("" to _uM("color" to "#1689C7", "fontWeight" to "bold"), ".delivery-tabs " to _uM("color" to "#FFFFFF", "fontWeight" to "bold")),
                    "check-icon" to _pS(_uM("position" to "absolute", "right" to "10rpx", "bottom" to "10rpx")),
                    "form-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#F8F9FB", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx")),
                    "store-selector" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start")),
                    "store-placeholder" to _pS(_uM("fontSize" to "28rpx", "color" to "#A1AAB8", "marginLeft" to 0, "marginTop" to "6rpx")),
                    "manage-store" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to "20rpx")),
                    "manage-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "8rpx")),
                    "form-input-row" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "stretch", "marginBottom" to 0, "paddingTop" to "18rpx")),
                    "input-label" to _uM("" to _uM("width" to "auto", "fontSize" to "23rpx", "color" to "#536174", "fontWeight" to "normal", "marginBottom" to "9rpx"), ".pickup-info " to _uM("width" to "auto")),
                    "input-box" to _pS(_uM("flexGrow" to 0, "flexShrink" to 0, "flexBasis" to "auto", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#F7F9FC", "minHeight" to "72rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to 0, "paddingRight" to "22rpx", "paddingBottom" to 0, "paddingLeft" to "22rpx", "height" to "72rpx")),
                    "no-border-box" to _pS(_uM("marginTop" to "-10rpx")),
                    "input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#263445", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0)", "height" to "72rpx", "paddingTop" to 0, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0)),
                    "ph-color" to _pS(_uM("color" to "#A1AAB8", "fontSize" to "28rpx", "fontWeight" to "normal")),
                    "bottom-bar" to _pS(_uM("flexShrink" to 0, "backgroundColor" to "#ffffff", "paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "18rpx", "paddingLeft" to "24rpx", "boxShadow" to "0 -8rpx 24rpx rgba(35, 53, 73, 0.07)", "zIndex" to 100, "justifyContent" to "flex-end", "flexDirection" to "row", "alignItems" to "center")),
                    "price-info" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-start", "marginBottom" to 0, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "price-icon" to _pS(_uM("backgroundColor" to "#3B9CFF", "width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "10rpx")),
                    "price-text" to _pS(_uM("color" to "#1F2A37", "fontSize" to "28rpx", "fontWeight" to "bold", "marginTop" to "3rpx")),
                    "submit-btn" to _pS(_uM("backgroundColor" to "#FDE133", "color" to "#20252B", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx", "height" to "82rpx", "lineHeight" to "82rpx", "fontSize" to "30rpx", "fontWeight" to "bold", "width" to "286rpx", "marginTop" to 0, "marginRight" to 0, "marginBottom" to 0, "marginLeft" to 0, "borderTopWidth::after" to 0, "borderRightWidth::after" to 0, "borderBottomWidth::after" to 0, "borderLeftWidth::after" to 0)),
                    "safe-area-bottom" to _pS(_uM("height" to 40)),
                    "workbench-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "18rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx")),
                    "workbench-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#FFFFFF", "fontWeight" to "bold", "marginTop" to 0)),
                    "helper-text" to _pS(_uM("fontSize" to "23rpx", "color" to "#8893A3", "marginTop" to "14rpx", "lineHeight" to "34rpx")),
                    "link-text" to _pS(_uM("fontSize" to "25rpx", "color" to "#3B9CFF", "marginLeft" to "8rpx")),
                    "selected-text" to _pS(_uM("color" to "#263445", "fontWeight" to "bold")),
                    "error-text" to _pS(_uM("color" to "#E65B52", "fontSize" to "22rpx", "marginTop" to "12rpx")),
                    "pickup-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "borderTopWidth" to 0, "borderTopStyle" to "solid", "borderTopColor" to "#F0F2F5", "paddingTop" to "20rpx", "marginTop" to 0, "paddingRight" to "4rpx", "paddingBottom" to "2rpx", "paddingLeft" to "4rpx")),
                    "pickup-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "18rpx")),
                    "address-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#263445", "marginTop" to "7rpx", "fontWeight" to "bold", "lineHeight" to "38rpx")),
                    "remark-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to "16rpx")),
                    "remark-tag" to _pS(_uM("fontSize" to "22rpx", "color" to "#536174", "backgroundColor" to "#F1F4F8", "paddingTop" to "10rpx", "paddingRight" to "14rpx", "paddingBottom" to "10rpx", "paddingLeft" to "14rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "12rpx", "marginBottom" to "8rpx")),
                    "pressed" to _pS(_uM("opacity" to 0.75)),
                    "shop-mask" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "rgba(0,0,0,0.4)", "zIndex" to 200)),
                    "shop-popup" to _pS(_uM("position" to "absolute", "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "paddingBottom" to "24rpx", "zIndex" to 201)),
                    "shop-list" to _pS(_uM("height" to "500rpx")),
                    "shop-option" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "22rpx", "paddingRight" to "28rpx", "paddingBottom" to "22rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to 0, "borderBottomStyle" to "solid", "borderBottomColor" to "#F3F5F7", "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#F0F2F5")),
                    "service-card" to _pS(_uM("paddingBottom" to "24rpx")),
                    "section-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to "20rpx")),
                    "section-heading" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center")),
                    "section-icon" to _pS(_uM("width" to "62rpx", "height" to "62rpx", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx", "backgroundColor" to "#EAF7FD", "alignItems" to "center", "justifyContent" to "center", "flexShrink" to 0)),
                    "section-icon-yellow" to _pS(_uM("backgroundColor" to "#FFF7D6")),
                    "section-icon-gray" to _pS(_uM("backgroundColor" to "#F1F4F8")),
                    "section-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "18rpx", "flexDirection" to "column")),
                    "section-desc" to _pS(_uM("fontSize" to "22rpx", "color" to "#8A96A6", "marginTop" to "5rpx")),
                    "type-icon-wrap" to _pS(_uM("width" to "54rpx", "height" to "54rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#FFFFFF", "alignItems" to "center", "justifyContent" to "center", "flexShrink" to 0)),
                    "type-icon-active" to _pS(_uM("backgroundColor" to "#DDF3FC")),
                    "type-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginLeft" to "12rpx", "flexDirection" to "column")),
                    "type-desc" to _pS(_uM("fontSize" to "20rpx", "color" to "#8995A5", "marginTop" to "5rpx")),
                    "store-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "backgroundColor" to "#F7F9FC", "paddingTop" to "18rpx", "paddingRight" to "20rpx", "paddingBottom" to "18rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx")),
                    "store-leading" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#E6F5FC", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "18rpx")),
                    "field-caption" to _pS(_uM("fontSize" to "22rpx", "color" to "#7C8797")),
                    "refresh-btn" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "7rpx", "paddingRight" to "10rpx", "paddingBottom" to "7rpx", "paddingLeft" to "10rpx", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")),
                    "refresh-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#2CA1E7", "marginLeft" to "8rpx")),
                    "address-select-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "14rpx", "paddingRight" to "4rpx", "paddingBottom" to "20rpx", "paddingLeft" to "4rpx", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#EEF1F5", "marginBottom" to "4rpx")),
                    "address-select-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginLeft" to "18rpx")),
                    "address-select-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#263445", "fontWeight" to "bold", "marginTop" to "8rpx", "lineHeight" to "38rpx")),
                    "form-input-row-last" to _pS(_uM("paddingBottom" to 0)),
                    "price-label" to _pS(_uM("color" to "#8490A0", "fontSize" to "21rpx")),
                    "workbench-copy" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "workbench-eyebrow" to _pS(_uM("fontSize" to "18rpx", "color" to "rgba(255,255,255,0.72)")),
                    "workbench-subtitle" to _pS(_uM("fontSize" to "21rpx", "color" to "rgba(255,255,255,0.86)", "marginTop" to "5rpx")),
                    "order-entry" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "10rpx", "paddingRight" to "14rpx", "paddingBottom" to "10rpx", "paddingLeft" to "14rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "backgroundColor" to "rgba(255,255,255,0.16)", "marginTop" to 0)),
                    "order-entry-text" to _pS(_uM("fontSize" to "23rpx", "color" to "#FFFFFF", "marginLeft" to "7rpx")),
                    "flow-strip" to _pS(_uM("marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to "20rpx", "marginLeft" to "24rpx", "paddingTop" to "18rpx", "paddingRight" to "24rpx", "paddingBottom" to "18rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "14rpx", "borderTopRightRadius" to "14rpx", "borderBottomRightRadius" to "14rpx", "borderBottomLeftRadius" to "14rpx", "backgroundColor" to "rgba(255,255,255,0.94)", "flexDirection" to "row", "alignItems" to "center", "boxShadow" to "0 8rpx 24rpx rgba(41, 65, 92, 0.05)")),
                    "flow-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "flow-number" to _uM("" to _uM("width" to "34rpx", "height" to "34rpx", "borderTopLeftRadius" to "17rpx", "borderTopRightRadius" to "17rpx", "borderBottomRightRadius" to "17rpx", "borderBottomLeftRadius" to "17rpx", "backgroundColor" to "#E8EDF3", "alignItems" to "center", "justifyContent" to "center"), ".flow-item-active " to _uM("backgroundColor" to "#2CA1E7")),
                    "flow-number-text" to _uM("" to _uM("fontSize" to "19rpx", "color" to "#7C8797", "fontWeight" to "bold"), ".flow-item-active " to _uM("color" to "#FFFFFF")),
                    "flow-text" to _uM("" to _uM("fontSize" to "21rpx", "color" to "#6D7888", "marginLeft" to "8rpx"), ".flow-item-active " to _uM("color" to "#1F2A37", "fontWeight" to "bold")),
                    "flow-line" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 1, "backgroundColor" to "#DDE3EA", "marginTop" to 0, "marginRight" to "12rpx", "marginBottom" to 0, "marginLeft" to "12rpx")),
                    "address-dot" to _pS(_uM("width" to "18rpx", "height" to "18rpx", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "borderTopWidth" to "5rpx", "borderRightWidth" to "5rpx", "borderBottomWidth" to "5rpx", "borderLeftWidth" to "5rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "flexShrink" to 0)),
                    "address-dot-blue" to _pS(_uM("borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")),
                    "address-dot-yellow" to _pS(_uM("borderTopColor" to "#F2C800", "borderRightColor" to "#F2C800", "borderBottomColor" to "#F2C800", "borderLeftColor" to "#F2C800")),
                    "address-detail" to _pS(_uM("fontSize" to "22rpx", "color" to "#8A96A6", "marginTop" to "6rpx", "lineHeight" to "32rpx")),
                    "edit-text" to _pS(_uM("fontSize" to "22rpx", "color" to "#2CA1E7", "marginLeft" to "16rpx")),
                    "remark-card" to _pS(_uM("marginBottom" to "4rpx")),
                    "remark-header" to _pS(_uM("marginBottom" to "18rpx")),
                    "remark-count" to _pS(_uM("fontSize" to "21rpx", "color" to "#9AA4B2")),
                    "remark-input-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "#F7F9FC", "height" to "72rpx", "borderTopLeftRadius" to "10rpx", "borderTopRightRadius" to "10rpx", "borderBottomRightRadius" to "10rpx", "borderBottomLeftRadius" to "10rpx", "paddingTop" to 0, "paddingRight" to "22rpx", "paddingBottom" to 0, "paddingLeft" to "22rpx", "minHeight" to "72rpx")),
                    "scroll-bottom-space" to _pS(_uM("height" to "20rpx")),
                    "row-pressed" to _pS(_uM("backgroundColor" to "#EEF3F8")),
                    "popup-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx")),
                    "popup-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#1F2A37", "fontWeight" to "bold")),
                    "popup-subtitle" to _pS(_uM("fontSize" to "22rpx", "color" to "#8A96A6", "marginTop" to "5rpx")),
                    "popup-close" to _pS(_uM("width" to "58rpx", "height" to "58rpx", "borderTopLeftRadius" to "29rpx", "borderTopRightRadius" to "29rpx", "borderBottomRightRadius" to "29rpx", "borderBottomLeftRadius" to "29rpx", "backgroundColor" to "#F1F4F8", "alignItems" to "center", "justifyContent" to "center")),
                    "shop-option-icon" to _pS(_uM("width" to "58rpx", "height" to "58rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "backgroundColor" to "#EAF7FD", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "18rpx")),
                    "shop-option-name" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#263445", "fontWeight" to "bold")),
                    "delivery-switch" to _pS(_uM("marginTop" to 5, "marginRight" to "24rpx", "marginBottom" to "16rpx", "marginLeft" to "24rpx", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "flexDirection" to "row", "alignItems" to "center")),
                    "delivery-label" to _pS(_uM("fontSize" to "25rpx", "color" to "#263445", "fontWeight" to "bold", "flexShrink" to 0)),
                    "delivery-tabs" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "64rpx", "marginLeft" to "20rpx", "paddingTop" to "4rpx", "paddingRight" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "4rpx", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "backgroundColor" to "#F0F3F6", "flexDirection" to "row", "alignItems" to "center"))
                )
            }

        /**
         * The shop card's refresh (GenComponentsMerchontMerchontShopsAction): reloads the shops from
         * the server forcing the selected shop's address into the pickup, then lets the caller
         * update its view. This version has no pickup city picker to reset.
         */
        @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
        fun shopsAction(shopsLoading: Ref<Boolean?>, shopError: Ref<String?>, shops: Ref<UTSArray<MerchantShop>>, updateV: () -> Unit, pickUpCityPickerRef: Ref<CityPickerRef>) {
            // This asks the fetch helper to force the selected shop's address into the pickup
            // (true), unlike the screen's own load, which passes false.
            wrapUTSPromise(suspend {
                fetchShops(shopsLoading as Ref<Boolean>, getMerchantDraft(), shopError, shops, true)
                // Runs only after the awaited fetch has finished, so the caller refreshes with the
                // new list and error state.
                updateV()
            })
        }

        /**
         * Non-prop attributes set on this component fall through to its root view.
         */
        var inheritAttrs = true
        /**
         * The component injects nothing.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The component declares no events.
         */
        var emits: Map<String, Any?> = _uM()
        /**
         * The component declares no props; it gets all its data from the merchant draft.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * No local components are registered; up-icon is resolved by name inside the render
         * function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
