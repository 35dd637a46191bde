/*
 * Builds a page with two address sections, the first titled by order type and the second for
 * delivery, where each section has an address picker, room, name, phone, extension and an
 * address-book toggle. Typed data lives in two reactive form refs, and the shared addressState
 * carries addresses between this page and the search page. The form is copied into state before
 * leaving, onLoad parses place JSON from the query into form and state, and onShow fills
 * still-blank form fields back from state. onReady runs a location-permission check through the
 * LocationAuthPopup and leaves the page if it fails. Saving a section validates it, writes state,
 * may store an address-book entry, then redirects when both sections are complete or switches the
 * open section.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives entirely in the companion: the setup closure builds the
 * state and view, and the static save flows do the validation and storage. The constructor only
 * forwards the instance and renderer to Page.
 */
open class GenPagesChooseAddressChooseAddress : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Shared by every instance of the page: the setup factory, the cached style table, the
     * component metadata and the save flows that setup closures call into.
     */
    companion object {
        /**
         * setup runs once per page instance. It creates the refs and computed values, registers
         * the onLoad, onReady and onShow hooks, and returns the render closure. The parameter is
         * not read; the instance comes from getCurrentInstance instead.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPagesChooseAddressChooseAddress) -> Any? = fun(address: GenPagesChooseAddressChooseAddress): Any? {
            // The !! assertion means setup throws if it is called outside an active component
            // setup, where there is no current instance.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesChooseAddressChooseAddress
            val __renderer = __ins.renderCache
            // Filled by the "ref" binding on the LocationAuthPopup in the render tree, so it is
            // null until the first mount. That is why the permission check is started from onReady
            // rather than from setup or onLoad.
            val authPopupRef = ref<VueComponent?>(null);
            // 统一的授权校验逻辑
            val withLocationAuth = fun(onAuthorized: () -> Unit) {
                // onAuthorized runs only if the popup's checkAuth calls the first function it is
                // given. The second function, or a popup that was never mounted, leads to the same
                // toast and then navigateBack after 1000 ms, so the message is on screen before
                // the page closes.
                if (authPopupRef.value != null) {
                    (authPopupRef.value as VueComponent).`$callMethod`("checkAuth", fun() {
                        onAuthorized()
                    }
                    , fun() {
                        uni_showToast(ShowToastOptions(title = "需要位置权限才能选择地址", icon = "none"));
                        setTimeout(fun() {
                            uni_navigateBack(null);
                        }
                        , 1000);
                    }
                    )
                } else {
                    uni_showToast(ShowToastOptions(title = "需要位置权限才能选择地址", icon = "none"));
                    setTimeout(fun() {
                        uni_navigateBack(null);
                    }
                    , 1000);
                }
            };
            // Fixed top padding for the nav bar. It is rendered as the number plus "rpx" (70 gives
            // "70rpx"), and nothing in this page changes it.
            val navPaddingTop = ref<Number>(70);
            // Name of the open section: "pickup", "dropoff", or any other string. Any other
            // string, such as the "" that onLoad writes when there is no type, shows both forms
            // collapsed and both summary strips visible. The initial "pickup" is overwritten in
            // onLoad.
            val expandedSection = ref("pickup");
            // First-section title, chosen from addressState.orderType: "帮我买" gives "购买信息", "帮我送"
            // gives "发件信息", and anything else gives "取货信息". The pickup save flow also splices it
            // into its missing-address toast.
            val orderTitle = computed(fun(): String {
                if (addressState.orderType === "帮我买") {
                    return "购买信息";
                }
                if (addressState.orderType === "帮我送") {
                    return "发件信息";
                }
                return "取货信息";
            }
            );
            // Both forms are seeded with the placeholder text "选择地址 (必填)". The completeness
            // checks, sync and save flows all treat that text the same as an empty address, and
            // the dropoff row styles it with text-placeholder.
            val pickupForm = ref(AddressForm("选择地址 (必填)", "", "", "", "", "", false));
            val dropoffForm = ref(AddressForm("选择地址 (必填)", "", "", "", "", "", false));
            // Bound to the nav bar's back area. In this modal the cancel button is the abandon
            // choice: res.cancel switches to the index tab and then clears both stored addresses.
            // The confirm button ("继续发单") only closes the modal and leaves the forms untouched.
            val discardDialog = fun() {
                uni_showModal(ShowModalOptions(title = "温馨提示", content = "退出页面后已填写信息将被清空，您确定要放弃本次发单吗？", cancelText = "放弃发单", cancelColor = "#BBBBBB", confirmText = "继续发单", confirmColor = "#2CA1E7", success = fun(res: ShowModalSuccess) {
                    if (res.cancel) {
                        uni_switchTab(SwitchTabOptions(url = "/pages/index/index"));
                        clearDropoffAddress();
                        clearPickUpAddress();
                    }
                }
                ));
            };
            // Toggling the section that is already open opens the other one, so clicking never
            // closes both. Example: with "pickup" open, toggleSection("pickup") sets "dropoff".
            // With "dropoff" open, toggleSection("pickup") sets "pickup". With "" open,
            // toggleSection("dropoff") sets "dropoff".
            val toggleSection = fun(type: String) {
                val isPickup = type === "pickup";
                if (expandedSection.value == type) {
                    if (isPickup) {
                        expandedSection.value = "dropoff";
                    } else {
                        expandedSection.value = "pickup";
                    }
                } else {
                    expandedSection.value = type;
                }
            }
            ;
            // Accepts either a mainland mobile number or a landline. A mobile number is 11 digits
            // starting with 1 and then 3 to 9, such as 13812345678. A landline is a 3-4 digit area
            // code, an optional hyphen and 7-8 digits, such as 010-1234567. Both alternatives are
            // anchored, so extra characters fail the test.
            val validatePhone = fun(phone: String): Boolean {
                // The empty flags string gives a plain, non-global regex, so test keeps no
                // lastIndex state between calls and the shared instance gives the same answer on
                // repeated checks.
                val reg = UTSRegExp("(^1[3-9]\\d{9}$)|(^\\d{3,4}-?\\d{7,8}$)", "");
                return reg.test(phone);
            }
            ;
            // 输入满 11 位时校验手机号
            val phoneInputCheck = fun(event: UniInputEvent) {
                // The check runs only at exactly 11 characters, so shorter input while the user is
                // still typing never toasts, and the input's maxlength of 11 stops it from growing
                // longer. This variant also logs the value; the dropoff phone field uses it.
                if (event.detail.value.length == 11) {
                    console.log(event.detail.value, 1111);
                    if (!validatePhone(event.detail.value)) {
                        console.log("执行");
                        uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "error"));
                    }
                }
            }
            ;
            // 输入满 11 位时校验手机号（不打印日志）
            val phoneInputCheckQuiet = fun(event: UniInputEvent) {
                // Same 11-character rule as phoneInputCheck, without logging; the pickup phone
                // field uses it. It only warns. The next handler in the field's onInput list still
                // writes the value into the form.
                if (event.detail.value.length == 11 && !validatePhone(event.detail.value)) {
                    uni_showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "error"));
                }
            }
            ;
            // True once the pickup form has a real address (neither "" nor the placeholder) and
            // any non-empty phone. The phone format is not checked here, only in the save flows.
            // Both save flows re-read this and dropoffComplete after their 500 ms delay to decide
            // whether to leave the page.
            val pickupComplete = computed(fun(): Boolean {
                return pickupForm.value.address !== "" && pickupForm.value.address != "选择地址 (必填)" && pickupForm.value.phone !== "";
            }
            );
            // Same completeness rule applied to the dropoff form; the two save flows need both
            // flags true before redirecting.
            val dropoffComplete = computed(fun(): Boolean {
                return dropoffForm.value.address !== "" && dropoffForm.value.address != "选择地址 (必填)" && dropoffForm.value.phone !== "";
            }
            );
            // Class for the pickup summary strip shown under the collapsed form. While pickup is
            // open the strip is hidden ("preview-collapsed", max height 0, no pointer events).
            // Otherwise it is "preview-expanded" (max 300rpx) when name and phone are both empty,
            // and "isNameAndPhone" (max 400rpx) when either is set. Example: pickup collapsed,
            // name "", phone "13812345678" gives "isNameAndPhone".
            val pickupPreviewClass = computed(fun(): String {
                if (expandedSection.value == "pickup") {
                    return "preview-collapsed";
                }
                // 检查手机号是否存在
                val hasPhone = pickupForm.value.phone != null && pickupForm.value.phone != "";
                // 检查姓名是否存在
                val hasName = pickupForm.value.name != null && pickupForm.value.name != "";
                // 只有当没有手机号和姓名时，才显示展开状态
                if (!hasPhone && !hasName) {
                    return "preview-expanded";
                } else {
                    return "isNameAndPhone";
                }
            }
            );
            // Same class choice for the dropoff strip, hidden while "dropoff" is the open section.
            val dropoffPreviewClass = computed(fun(): String {
                if (expandedSection.value == "dropoff")
                    return "preview-collapsed";
                // 检查手机号是否存在
                val hasPhone = dropoffForm.value.phone != null && dropoffForm.value.phone != "";
                // 检查姓名是否存在
                val hasName = dropoffForm.value.name != null && dropoffForm.value.name != "";
                // 只有当没有手机号和姓名时，才显示展开状态
                if (!hasPhone && !hasName) {
                    return "preview-expanded";
                } else {
                    return "isNameAndPhone";
                }
            }
            );
            // 跳转地址选择 (type: 1取件, 3收件)
            val openAddressSearch = fun(type: Number) {
                // Only 1 and 3 have branches; any other number returns without writing state or
                // navigating. Before navigating, the current form is copied into addressState, and
                // the number is sent to the search page as its type query value.
                if (numberEquals(type, 1)) {
                    // Read before the write so that lon, lat, province, city, district and id come
                    // from the stored address as it stood; the form supplies only the typed
                    // fields.
                    val recodOldvalue = addressState.pickupAddress;
                    // The current form is written to addressState before navigating, so the onShow
                    // sync can restore typed fields when the page is shown again. Coordinates,
                    // province, city, district and id are carried over from the previous state.
                    setPickUpAddress(addressInfoType(address = pickupForm.value.address, detail = pickupForm.value.detail, room = pickupForm.value.room, name = pickupForm.value.name, phone = pickupForm.value.phone, ext = pickupForm.value.ext, saveToAddressBook = pickupForm.value.saveToAddressBook, lon = recodOldvalue.lon, lat = recodOldvalue.lat, province = recodOldvalue.province, city = recodOldvalue.city, district = recodOldvalue.district, id = recodOldvalue.id));
                    uni_navigateTo(NavigateToOptions(url = "/pages/search_address/search_address?type=1"));
                } else if (numberEquals(type, 3)) {
                    val recodOldvalue = addressState.dropoffAddress;
                    // Same pre-navigation snapshot as for pickup.
                    setDropoffAddress(addressInfoType(address = dropoffForm.value.address, detail = dropoffForm.value.detail, room = dropoffForm.value.room, name = dropoffForm.value.name, phone = dropoffForm.value.phone, ext = dropoffForm.value.ext, saveToAddressBook = dropoffForm.value.saveToAddressBook, lon = recodOldvalue.lon, lat = recodOldvalue.lat, province = recodOldvalue.province, city = recodOldvalue.city, district = recodOldvalue.district, id = recodOldvalue.id));
                    uni_navigateTo(NavigateToOptions(url = "/pages/search_address/search_address?type=3"));
                }
            }
            ;
            // Pickup save button handler. It wraps the suspending savePickupAndNotify call in a
            // promise so a click handler can start it, and passes through the form ref, title,
            // validator, both completeness flags and toggleSection.
            val savePickup = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    savePickupAndNotify(pickupForm, orderTitle, validatePhone, pickupComplete, dropoffComplete, toggleSection);
                }
                );
            }
            ;
            // The dropoff save button gets a ChooseAddressCallback object instead of a lambda. The
            // form ref, validator, completeness flags and toggleSection are cast to Any-typed
            // signatures to fit its constructor. runAddressCallback casts them back in this same
            // order.
            val saveDropoffAction = ChooseAddressCallback(dropoffForm as Any as Ref<Any?>, validatePhone as Any as (Any?) -> Any?, pickupComplete as Any as ComputedRef<Any?>, dropoffComplete as Any as ComputedRef<Any?>, toggleSection as Any as (Any?) -> Any?);
            // 从内存State同步地址信息
            val syncAddressesOnShow = fun() {
                // Both stored addresses are read once at the top. Each side is synced only when
                // its stored address is non-null and non-empty, so an empty state never clears
                // anything in the form.
                val pickupAddressData = addressState.pickupAddress;
                val dropoffAddressData = addressState.dropoffAddress;
                // 同步 pickup 地址
                if (pickupAddressData.address != null && pickupAddressData.address != "") {
                    // 只有当表单地址为空或默认值时才覆盖
                    if (pickupForm.value.address === "选择地址 (必填)" || pickupForm.value.address === "") {
                        // The stored address replaces the form's only while the form still shows
                        // the placeholder or ""; an address already on screen is kept.
                        pickupForm.value.address = pickupAddressData.address as String;
                    };
                    // Each text field below uses the same fill-only-if-blank rule, so values typed
                    // on this page survive a return from another page. Example: form room "A-3"
                    // and stored room "B-1" leave the room as "A-3"; form room "" takes "B-1".
                    if ((pickupForm.value.detail === "" || pickupForm.value.detail == null) && pickupAddressData.detail != null) {
                        pickupForm.value.detail = pickupAddressData.detail as String;
                    };
                    if (pickupForm.value.room === "" && pickupAddressData.room != null) {
                        pickupForm.value.room = pickupAddressData.room as String;
                    };
                    if (pickupForm.value.name === "" && pickupAddressData.name != null) {
                        pickupForm.value.name = pickupAddressData.name as String;
                    };
                    if (pickupForm.value.phone === "" && pickupAddressData.phone != null) {
                        pickupForm.value.phone = pickupAddressData.phone as String;
                    };
                    if (pickupForm.value.ext === "" && pickupAddressData.ext != null) {
                        pickupForm.value.ext = pickupAddressData.ext as String;
                    };
                    // Unlike the text fields, the address-book flag is always overwritten from
                    // state, with null read as false. A toggle made on this page survives a show
                    // only if it was first written to state, as openAddressSearch and the save
                    // flows do.
                    pickupForm.value.saveToAddressBook = pickupAddressData.saveToAddressBook ?: false;
                };
                // 同步 dropoff 地址
                if (dropoffAddressData.address != null && dropoffAddressData.address != "") {
                    // 只有当表单地址为空或默认值时才覆盖
                    if (dropoffForm.value.address === "选择地址 (必填)" || dropoffForm.value.address === "") {
                        // Dropoff mirror of the pickup address rule: only a placeholder or empty
                        // form address is replaced from state.
                        dropoffForm.value.address = dropoffAddressData.address as String;
                    };
                    // Same fill-only-if-blank rule for the dropoff text fields; for detail, a null
                    // form value also counts as blank.
                    if ((dropoffForm.value.detail === "" || dropoffForm.value.detail == null) && dropoffAddressData.detail != null) {
                        dropoffForm.value.detail = dropoffAddressData.detail as String;
                    };
                    if (dropoffForm.value.room === "" && dropoffAddressData.room != null) {
                        dropoffForm.value.room = dropoffAddressData.room as String;
                    };
                    if (dropoffForm.value.name === "" && dropoffAddressData.name != null) {
                        dropoffForm.value.name = dropoffAddressData.name as String;
                    };
                    if (dropoffForm.value.phone === "" && dropoffAddressData.phone != null) {
                        dropoffForm.value.phone = dropoffAddressData.phone as String;
                    };
                    if (dropoffForm.value.ext === "" && dropoffAddressData.ext != null) {
                        dropoffForm.value.ext = dropoffAddressData.ext as String;
                    };
                    // As for pickup, the dropoff flag is always taken from state, with null read
                    // as false.
                    dropoffForm.value.saveToAddressBook = dropoffAddressData.saveToAddressBook ?: false;
                };
            };
            // Reads the query once when the page loads. "type" picks the open section and which
            // side "address" fills. "address" is JSON describing a chosen place.
            // "pickupAddressInfo" is URI-encoded JSON that updates only the stored pickup
            // location.
            onLoad(fun(options: OnLoadOptions) {
                val type = options["type"];
                // type is trimmed before it picks the open section, and a missing type gives "",
                // which leaves both forms collapsed. Example: "pickup" opens the pickup form.
                expandedSection.value = type?.let(fun(it: String): String? {
                    return it.trim();
                }
                ) ?: "";
                val addressData = options["address"];
                // Everything below, including the pickupAddressInfo handling, runs only when
                // "address" is present and not "". Any exception from parsing or from the casts is
                // caught once at the end and only logged, so updates applied before the failure
                // stay in place.
                if (addressData != null && addressData !== "") {
                    try {
                        // parsed is read for addressObj (name, lat, and lon or lng) plus address,
                        // province, city, district and id, and the optional detail, contactName
                        // and phone.
                        val parsed = JSON.parseObject(addressData);
                        if (parsed != null) {
                            val addressObj = parsed["addressObj"] as UTSJSONObject?;
                            // Only the exact string "pickup" fills the pickup side; any other
                            // type, including null, fills the dropoff side.
                            if (type == "pickup") {
                                if (addressObj != null) {
                                    pickupForm.value.address = addressObj["name"] as String?;
                                    val recodOldvalue = addressState.pickupAddress;
                                    // New pickup state: place data comes from the query, with lon
                                    // falling back to lng. room, name and phone come from detail,
                                    // contactName and phone when present, else from the previous
                                    // state, and ext and the address-book flag always carry over.
                                    // Example: parsed without contactName keeps the previously
                                    // stored name.
                                    setPickUpAddress(addressInfoType(lon = (addressObj["lon"] as Number?) ?: addressObj["lng"] as Number?, lat = addressObj["lat"] as Number?, address = addressObj["name"] as String?, detail = parsed["address"] as String?, province = parsed["province"] as String?, city = parsed["city"] as String?, district = parsed["district"] as String?, id = parsed["id"] as Number?, room = parsed["detail"] as String? ?: recodOldvalue.room, name = parsed["contactName"] as String? ?: recodOldvalue.name, phone = parsed["phone"] as String? ?: recodOldvalue.phone, ext = recodOldvalue.ext, saveToAddressBook = recodOldvalue.saveToAddressBook));
                                };
                                // detail is taken from parsed "address" even when addressObj is
                                // missing; in that case the form address stays as it was.
                                pickupForm.value.detail = parsed["address"] as String?;
                            } else {
                                if (addressObj != null) {
                                    dropoffForm.value.address = addressObj["name"] as String?;
                                    val recodOldvalue = addressState.dropoffAddress;
                                    // Built the same way as the pickup state, except that
                                    // longitude is read only from lng.
                                    setDropoffAddress(addressInfoType(address = addressObj["name"] as String?, detail = parsed["address"] as String?, lon = addressObj["lng"] as Number?, lat = addressObj["lat"] as Number?, province = parsed["province"] as String?, city = parsed["city"] as String?, district = parsed["district"] as String?, id = parsed["id"] as Number?, room = parsed["detail"] as String? ?: recodOldvalue.room, name = parsed["contactName"] as String? ?: recodOldvalue.name, phone = parsed["phone"] as String? ?: recodOldvalue.phone, ext = recodOldvalue.ext, saveToAddressBook = recodOldvalue.saveToAddressBook));
                                };
                                // As on the pickup side, the dropoff form detail follows parsed
                                // "address" whether or not addressObj was present.
                                dropoffForm.value.detail = parsed["address"] as String?;
                            };
                        };
                        // 处理 pickupAddressInfo - 更新 pickupAddress State
                        if (options["pickupAddressInfo"] != null) {
                            val pickupInfoStr = options["pickupAddressInfo"] as String;
                            // The option is URI-decoded before JSON parsing, and a null decode
                            // result skips the whole block.
                            val pickupInfoStrDecode = decodeURIComponent(pickupInfoStr);
                            if (pickupInfoStrDecode != null) {
                                val pickupInfo = JSON.parseObject(pickupInfoStrDecode);
                                if (pickupInfo != null) {
                                    val pickupAddressObj = pickupInfo["addressObj"] as UTSJSONObject?;
                                    if (pickupAddressObj != null) {
                                        val recodOldvalue = addressState.pickupAddress;
                                        // Only place and location fields come from
                                        // pickupAddressInfo, with lon falling back to lng. room,
                                        // name, phone, ext and the flag are carried from whatever
                                        // addressState.pickupAddress holds at this point.
                                        setPickUpAddress(addressInfoType(lon = (pickupAddressObj["lon"] as Number?) ?: pickupAddressObj["lng"] as Number?, lat = pickupAddressObj["lat"] as Number?, address = pickupAddressObj["name"] as String?, detail = pickupInfo["address"] as String?, province = pickupInfo["province"] as String?, city = pickupInfo["city"] as String?, district = pickupInfo["district"] as String?, id = pickupInfo["id"] as Number?, room = recodOldvalue.room, name = recodOldvalue.name, phone = recodOldvalue.phone, ext = recodOldvalue.ext, saveToAddressBook = recodOldvalue.saveToAddressBook));
                                    };
                                };
                            };
                        };
                    } catch (e: Throwable) {
                        // Reached when the JSON text fails to parse or a field fails its cast to
                        // String, Number or UTSJSONObject.
                        console.log("JSON解析失败:", e);
                    };
                };
            }
            );
            // onReady comes after the first render, so authPopupRef is already bound when the
            // check starts. The success callback is empty, so a granted permission leaves the page
            // as it is; only a refusal has an effect.
            onReady(fun() {
                withLocationAuth(fun() {
                }
                );
            }
            );
            // Runs on first display and again each time the page becomes visible, such as when a
            // page opened with navigateTo is closed, pulling stored values into still-blank
            // fields.
            onShow(fun() {
                syncAddressesOnShow();
            }
            );
            // Render closure returned from setup. It reads the refs and computed values through
            // unref, so edits to either form, the open section or the preview classes re-render
            // the parts that use them.
            return fun(): Any? {
                // up-icon and LocationAuthPopup are resolved by tag name and component class at
                // the start of each render.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass);
                val _component_LocationAuthPopup = resolveEasyComponent("LocationAuthPopup", GenComponentsLocationAuthPopupLocationAuthPopupClass);
                // Layout: gradient background, nav bar with the back area, then a scroll view
                // holding one card. The card has the first section, a thick divider and the
                // dropoff section. The permission popup, bound to authPopupRef, comes last.
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "global-gradient-bg")),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(navPaddingTop) + "rpx")))), _uA(
                        _cE("view", _uM("class" to "nav-left", "onClick" to discardDialog), _uA(
                            _cV(_component_up_icon, _uM("name" to "arrow-left", "size" to "20", "color" to "#FFFFFF")),
                            _cE("text", _uM("class" to "nav-title"), "选择我的地址")
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-container", "direction" to "vertical"), _uA(
                        _cE("view", _uM("class" to "content-box"), _uA(
                            _cE("view", _uM("class" to "main-card"), _uA(
                                _cE("view", _uM("class" to "section-block"), _uA(
                                    _cE("view", _uM("class" to "section-header", "onClick" to fun() {
                                        // Header clicks go through toggleSection, so clicking the
                                        // open section's header opens the other section instead of
                                        // closing it.
                                        toggleSection("pickup");
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "header-left"), _uA(
                                            _cE("view", _uM("class" to "vertical-line line-green")),
                                            _cE("text", _uM("class" to "section-title text-green"), _tD(unref(orderTitle)), 1)
                                        )),
                                        _cE("view", _uM("class" to "header-right"), _uA(
                                            _cV(_component_up_icon, _uM("name" to if (unref(expandedSection) == "pickup") "arrow-up-fill" else "arrow-down-fill", "size" to "16", "color" to "#999999"), null, 8, _uA("name")),
                                            _cE("text", _uM("class" to "toggle-text"), _tD(if (unref(expandedSection) == "pickup") "收起" else "展开"), 1)
                                        ))
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to _nC(_uA("transition-wrapper", if (unref(expandedSection) == "pickup") "form-expanded" else "form-collapsed"))), _uA(
                                        _cE("view", _uM("class" to "section-body"), _uA(
                                            _cE("view", _uM("class" to "address-select-row", "onClick" to fun() {
                                                // Opens the search page for the pickup side after
                                                // copying the pickup form into addressState.
                                                openAddressSearch(1);
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "hollow-dot green-dot")),
                                                _cE("view", _uM("class" to "address-info"), _uA(
                                                    _cE("text", _uM("class" to "addr-name"), _tD(unref(pickupForm).address), 1),
                                                    if (isTrue(unref(pickupForm).detail)) _cE("text", _uM("key" to 0, "class" to "addr-detail"), _tD(unref(pickupForm).detail), 1) else _cC("v-if", true)
                                                )),
                                                _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#CCCCCC"))
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row"), _uA(
                                                _cV(_component_up_icon, _uM("name" to "home", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                _cE("input", _uM("class" to "input-field", "type" to "text", "placeholder" to "单元、楼层、门牌号", "placeholder-class" to "ph-style", "modelValue" to unref(pickupForm).room, "onInput" to fun(event: UniInputEvent) {
                                                    // Writes through unref into the object held by
                                                    // pickupForm. The input's modelValue reads the same
                                                    // field, so the field and the form stay in step.
                                                    unref(pickupForm).room = event.detail.value;
                                                }
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row"), _uA(
                                                _cV(_component_up_icon, _uM("name" to "account", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                _cE("input", _uM("class" to "input-field", "type" to "text", "placeholder" to "姓名 (选填)", "placeholder-class" to "ph-style", "modelValue" to unref(pickupForm).name, "onInput" to fun(event: UniInputEvent) {
                                                    // Name is optional: pickupComplete ignores it, but
                                                    // it affects which class the pickup summary strip
                                                    // gets.
                                                    unref(pickupForm).name = event.detail.value;
                                                }
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row split-row"), _uA(
                                                _cE("view", _uM("class" to "split-half"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                    _cE("input", _uM("maxlength" to 11, "onInput" to _uA(phoneInputCheckQuiet, fun(event: UniInputEvent) {
                                                        // Two input handlers run in order: the quiet
                                                        // 11-character check, then the write into
                                                        // pickupForm.phone. A failed check only toasts and
                                                        // does not block the write.
                                                        unref(pickupForm).phone = event.detail.value;
                                                    }
                                                    ), "class" to "input-field", "type" to "number", "placeholder" to "手机/座机号(必填)", "placeholder-class" to "ph-style", "modelValue" to unref(pickupForm).phone), null, 40, _uA("modelValue", "onInput"))
                                                )),
                                                _cE("view", _uM("class" to "vertical-divider")),
                                                _cE("view", _uM("class" to "split-half"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                    _cE("input", _uM("class" to "input-field", "maxlength" to 4, "type" to "number", "placeholder" to "分机号 (选填)", "placeholder-class" to "ph-style", "modelValue" to unref(pickupForm).ext, "onInput" to fun(event: UniInputEvent) {
                                                        // The extension is capped at 4 characters by
                                                        // maxlength and is not validated or needed for
                                                        // completeness; the sync and save flows still carry
                                                        // it.
                                                        unref(pickupForm).ext = event.detail.value;
                                                    }
                                                    ), null, 40, _uA("modelValue", "onInput"))
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "checkbox-row", "onClick" to fun() {
                                                // Flips the flag in the form only. It reaches
                                                // addressState on save or before opening the search
                                                // page, and syncAddressesOnShow resets it from state
                                                // on each show.
                                                unref(pickupForm).saveToAddressBook = !unref(pickupForm).saveToAddressBook;
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to _nC(_uA("check-circle", if (unref(pickupForm).saveToAddressBook) "check-active-green" else ""))), _uA(
                                                    if (isTrue(unref(pickupForm).saveToAddressBook)) _cV(_component_up_icon, _uM("key" to 0, "name" to "checkbox-mark", "size" to "12", "color" to "#FFFFFF")) else _cC("v-if", true)
                                                ), 2),
                                                _cE("text", _uM("class" to "checkbox-text"), "保存到地址簿")
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "smart-parse-box parse-green", "onClick" to fun() {
                                                openAddressSearch(2);
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "parse-text text-green"), "点击粘贴文本，自动识别地址信息")
                                            ), 8, _uA("onClick")),
                                            _cE("button", _uM("class" to "save-btn btn-green", "onClick" to savePickup), _uA(
                                                _cE("text", _uM("class" to "save-btn-text"), "保存")
                                            ))
                                        ))
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("transition-wrapper", unref(pickupPreviewClass))), "onClick" to fun() {
                                        // The strip has no pointer events while pickup is open, so
                                        // a click here can only happen while pickup is collapsed,
                                        // and toggleSection("pickup") then opens the pickup form.
                                        toggleSection("pickup");
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "section-collapsed"), _uA(
                                            _cE("text", _uM("class" to "collapsed-text"), _tD(unref(pickupForm).address), 1)
                                        )),
                                        _cE("view", _uM("class" to "namePhone"), _uA(
                                            _cE("text", null, _tD(unref(pickupForm).name) + _tD(unref(pickupForm).phone), 1)
                                        ))
                                    ), 10, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "thick-divider")),
                                _cE("view", _uM("class" to "section-block"), _uA(
                                    _cE("view", _uM("class" to "section-header", "onClick" to fun() {
                                        // Same toggle rule for the dropoff header: clicking it
                                        // while dropoff is open opens pickup instead.
                                        toggleSection("dropoff");
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "header-left"), _uA(
                                            _cE("view", _uM("class" to "vertical-line line-yellow")),
                                            _cE("text", _uM("class" to "section-title text-yellow"), "收货信息")
                                        )),
                                        _cE("view", _uM("class" to "header-right"), _uA(
                                            _cV(_component_up_icon, _uM("name" to if (unref(expandedSection) == "dropoff") "arrow-up-fill" else "arrow-down-fill", "size" to "16", "color" to "#999999"), null, 8, _uA("name")),
                                            _cE("text", _uM("class" to "toggle-text"), _tD(if (unref(expandedSection) == "dropoff") "收起" else "展开"), 1)
                                        ))
                                    ), 8, _uA("onClick")),
                                    _cE("view", _uM("class" to _nC(_uA("transition-wrapper", if (unref(expandedSection) == "dropoff") "form-expanded" else "form-collapsed"))), _uA(
                                        _cE("view", _uM("class" to "section-body"), _uA(
                                            _cE("view", _uM("class" to "address-select-row", "onClick" to fun() {
                                                // Opens the search page for the dropoff side after
                                                // copying the dropoff form into addressState.
                                                openAddressSearch(3);
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to "hollow-dot yellow-dot")),
                                                _cE("view", _uM("class" to "address-info"), _uA(
                                                    _cE("text", _uM("class" to _nC(_uA("addr-name", if (unref(dropoffForm).address == "选择地址 (必填)") "text-placeholder" else ""))), _tD(unref(dropoffForm).address), 3),
                                                    if (isTrue(unref(dropoffForm).detail)) _cE("text", _uM("key" to 0, "class" to "addr-detail"), _tD(unref(dropoffForm).detail), 1) else _cC("v-if", true)
                                                )),
                                                _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#CCCCCC"))
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row"), _uA(
                                                _cV(_component_up_icon, _uM("name" to "home", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                _cE("input", _uM("class" to "input-field", "type" to "text", "placeholder" to "单元、楼层、门牌号", "placeholder-class" to "ph-style", "modelValue" to unref(dropoffForm).room, "onInput" to fun(event: UniInputEvent) {
                                                    // Writes the room straight into the dropoff form
                                                    // object, which the sync keeps unless the field is
                                                    // blank.
                                                    unref(dropoffForm).room = event.detail.value;
                                                }
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row"), _uA(
                                                _cV(_component_up_icon, _uM("name" to "account", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                _cE("input", _uM("class" to "input-field", "type" to "text", "placeholder" to "姓名 (选填)", "placeholder-class" to "ph-style", "modelValue" to unref(dropoffForm).name, "onInput" to fun(event: UniInputEvent) {
                                                    unref(dropoffForm).name = event.detail.value;
                                                }
                                                ), null, 40, _uA("modelValue", "onInput"))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "input-row split-row"), _uA(
                                                _cE("view", _uM("class" to "split-half"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                    _cE("input", _uM("onInput" to _uA(phoneInputCheck, fun(event: UniInputEvent) {
                                                        // The dropoff phone field uses the logging check
                                                        // variant, then stores the value whether or not the
                                                        // check passed.
                                                        unref(dropoffForm).phone = event.detail.value;
                                                    }
                                                    ), "maxlength" to 11, "class" to "input-field", "type" to "number", "placeholder" to "手机/座机号(必填)", "placeholder-class" to "ph-style", "modelValue" to unref(dropoffForm).phone), null, 40, _uA("modelValue", "onInput"))
                                                )),
                                                _cE("view", _uM("class" to "vertical-divider")),
                                                _cE("view", _uM("class" to "split-half"), _uA(
                                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "18", "color" to "#999999", "class" to "input-icon")),
                                                    _cE("input", _uM("class" to "input-field", "type" to "number", "maxlength" to 4, "placeholder" to "分机号 (选填)", "placeholder-class" to "ph-style", "modelValue" to unref(dropoffForm).ext, "onInput" to fun(event: UniInputEvent) {
                                                        unref(dropoffForm).ext = event.detail.value;
                                                    }
                                                    ), null, 40, _uA("modelValue", "onInput"))
                                                ))
                                            )),
                                            _cE("view", _uM("class" to "divider")),
                                            _cE("view", _uM("class" to "checkbox-row", "onClick" to fun() {
                                                // Same flag toggle for the dropoff side; when the
                                                // flag is on, the circle gets the yellow active
                                                // style.
                                                unref(dropoffForm).saveToAddressBook = !unref(dropoffForm).saveToAddressBook;
                                            }
                                            ), _uA(
                                                _cE("view", _uM("class" to _nC(_uA("check-circle", if (unref(dropoffForm).saveToAddressBook) "check-active-yellow" else ""))), _uA(
                                                    if (isTrue(unref(dropoffForm).saveToAddressBook)) _cV(_component_up_icon, _uM("key" to 0, "name" to "checkbox-mark", "size" to "12", "color" to "#FFFFFF")) else _cC("v-if", true)
                                                ), 2),
                                                _cE("text", _uM("class" to "checkbox-text"), "保存到地址簿")
                                            ), 8, _uA("onClick")),
                                            _cE("view", _uM("class" to "smart-parse-box parse-yellow", "onClick" to fun() {
                                                openAddressSearch(4);
                                            }
                                            ), _uA(
                                                _cE("text", _uM("class" to "parse-text text-yellow"), "点击粘贴文本，自动识别地址信息")
                                            ), 8, _uA("onClick")),
                                            _cE("button", _uM("class" to "save-btn btn-green", "onClick" to saveDropoffAction), _uA(
                                                _cE("text", _uM("class" to "save-btn-text"), "保存")
                                            ))
                                        ))
                                    ), 2),
                                    _cE("view", _uM("class" to _nC(_uA("transition-wrapper", unref(dropoffPreviewClass))), "onClick" to fun() {
                                        // Clickable only while dropoff is collapsed, so this opens
                                        // the dropoff form.
                                        toggleSection("dropoff");
                                    }
                                    ), _uA(
                                        _cE("view", _uM("class" to "section-collapsed"), _uA(
                                            _cE("text", _uM("class" to "collapsed-text"), _tD(unref(dropoffForm).address), 1)
                                        )),
                                        _cE("view", _uM("class" to "namePhone"), _uA(
                                            _cE("text", null, _tD(unref(dropoffForm).name) + _tD(unref(dropoffForm).phone), 1)
                                        ))
                                    ), 10, _uA("onClick"))
                                ))
                            )),
                            _cE("view", _uM("class" to "safe-area-bottom"))
                        ))
                    )),
                    _cV(_component_LocationAuthPopup, _uM("ref_key" to "locationAuthRef", "ref" to authPopupRef), null, 512)
                ));
            }
            ;
        };
        /**
         * Style table computed once on first access from styles0 and cached by lazy for every
         * later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Each read of styles0 builds a new map; only styles keeps one. Collapsing uses
         * transition-wrapper (0.35 s max-height and opacity). Forms animate between 0 and 1400rpx,
         * previews open to 300rpx or 400rpx (isNameAndPhone), and collapsed states turn pointer
         * events off.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC", "position" to "relative")), "global-gradient-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "600rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)), "nav-bar" to _pS(_uM("position" to "relative", "zIndex" to 10, "flexDirection" to "row", "alignItems" to "center", "paddingBottom" to "24rpx", "paddingLeft" to "20rpx")), "nav-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "marginLeft" to "10rpx")), "scroll-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)), "content-box" to _pS(_uM("flexDirection" to "column", "paddingTop" to "20rpx")), "main-card" to _pS(_uM("marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "10rpx", "paddingRight" to 0, "paddingBottom" to "10rpx", "paddingLeft" to 0, "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.03)", "flexDirection" to "column")), "section-block" to _pS(_uM("flexDirection" to "column", "paddingTop" to "20rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx", "paddingLeft" to "30rpx")), "section-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "header-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "vertical-line" to _pS(_uM("width" to "8rpx", "height" to "28rpx", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginRight" to "16rpx")), "line-green" to _pS(_uM("backgroundColor" to "#2CA1E7")), "line-yellow" to _pS(_uM("backgroundColor" to "#F5A623")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold")), "text-green" to _pS(_uM("color" to "#2CA1E7")), "text-yellow" to _pS(_uM("color" to "#F5A623")), "header-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "toggle-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginLeft" to "8rpx")), "section-body" to _pS(_uM("flexDirection" to "column", "marginTop" to "10rpx")), "address-select-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-start", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "hollow-dot" to _pS(_uM("width" to "20rpx", "height" to "20rpx", "borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "borderTopWidth" to "6rpx", "borderRightWidth" to "6rpx", "borderBottomWidth" to "6rpx", "borderLeftWidth" to "6rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "marginRight" to "20rpx", "marginTop" to "10rpx")), "green-dot" to _pS(_uM("borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")), "yellow-dot" to _pS(_uM("borderTopColor" to "#F5A623", "borderRightColor" to "#F5A623", "borderBottomColor" to "#F5A623", "borderLeftColor" to "#F5A623")), "address-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "marginRight" to "20rpx")), "addr-name" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333")), "addr-detail" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginTop" to "8rpx", "lineHeight" to 1.4)), "text-placeholder" to _pS(_uM("color" to "#333333", "fontWeight" to "normal")), "divider" to _pS(_uM("height" to 1, "backgroundColor" to "#F5F5F5", "marginLeft" to "50rpx")), "thick-divider" to _pS(_uM("height" to "16rpx", "backgroundColor" to "#F7F8FC", "width" to "100%")), "input-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "100rpx")), "input-icon" to _pS(_uM("marginRight" to "20rpx", "width" to "30rpx", "alignItems" to "center")), "input-field" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "30rpx", "color" to "#333333", "height" to "100%")), "ph-style" to _pS(_uM("color" to "#BBBBBB", "fontSize" to "30rpx")), "split-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "split-half" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "height" to "100%")), "vertical-divider" to _pS(_uM("width" to 1, "height" to "40rpx", "backgroundColor" to "#EEEEEE", "marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx")), "checkbox-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "check-circle" to _pS(_uM("width" to "32rpx", "height" to "32rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#DDDDDD", "borderRightColor" to "#DDDDDD", "borderBottomColor" to "#DDDDDD", "borderLeftColor" to "#DDDDDD", "marginRight" to "16rpx", "justifyContent" to "center", "alignItems" to "center")), "check-active-green" to _pS(_uM("backgroundColor" to "#2CA1E7", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")), "check-active-yellow" to _pS(_uM("backgroundColor" to "#F5A623", "borderTopColor" to "#F5A623", "borderRightColor" to "#F5A623", "borderBottomColor" to "#F5A623", "borderLeftColor" to "#F5A623")), "checkbox-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "smart-parse-box" to _pS(_uM("borderTopLeftRadius" to "12rpx", "borderTopRightRadius" to "12rpx", "borderBottomRightRadius" to "12rpx", "borderBottomLeftRadius" to "12rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "30rpx")), "parse-green" to _pS(_uM("backgroundColor" to "#E8F9F0")), "parse-yellow" to _pS(_uM("backgroundColor" to "#FFF6E5")), "parse-text" to _pS(_uM("fontSize" to "26rpx")), "save-btn" to _pS(_uM("height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "justifyContent" to "center", "alignItems" to "center", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "marginBottom" to "20rpx")), "btn-green" to _pS(_uM("backgroundColor" to "#f7d631")), "save-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold")), "section-collapsed" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)), "collapsed-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "safe-area-bottom" to _pS(_uM("height" to "100rpx")), "transition-wrapper" to _pS(_uM("overflow" to "hidden", "transitionProperty" to "maxHeight,opacity", "transitionDuration" to "0.35s", "transitionTimingFunction" to "ease-in-out")), "form-collapsed" to _pS(_uM("maxHeight" to 0, "opacity" to 0, "pointerEvents" to "none")), "form-expanded" to _pS(_uM("maxHeight" to "1400rpx", "opacity" to 1, "pointerEvents" to "auto")), "preview-collapsed" to _pS(_uM("maxHeight" to 0, "opacity" to 0, "pointerEvents" to "none")), "preview-expanded" to _pS(_uM("maxHeight" to "300rpx", "opacity" to 1, "pointerEvents" to "auto")), "isNameAndPhone" to _pS(_uM("opacity" to 1, "pointerEvents" to "auto", "maxHeight" to "400rpx")), "namePhone" to _pS(_uM("display" to "flex", "!justifyContent" to "center", "fontSize" to "20rpx")), "@TRANSITION" to _uM("transition-wrapper" to _uM("property" to "maxHeight,opacity", "duration" to "0.35s", "timingFunction" to "ease-in-out")));
            }
        /**
         * Component metadata: attributes fall through, and no injections, emits, props or local
         * component registrations are declared.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
        /** The dropoff save button's handler (ChooseAddressCallback), with the values it captured. */
        fun runAddressCallback(stateRef: Ref<Any?>, firstHandler: (Any?) -> Any?, firstComputed: ComputedRef<Any?>, secondComputed: ComputedRef<Any?>, secondHandler: (Any?) -> Any?): Any? {
            // Casts each Any-typed argument back to its real type in the order used at
            // construction: form ref, phone validator, pickup and dropoff completeness, then
            // toggleSection. It starts saveDropoff inside a promise. The lambda casts are
            // unchecked, so a mismatch would show only when a value is used.
            return wrapUTSPromise(suspend {
                saveDropoff(stateRef as Ref<AddressForm>, firstHandler as (String) -> Boolean, firstComputed as ComputedRef<Boolean>, secondComputed as ComputedRef<Boolean>, secondHandler as (String) -> Unit);
            }
            );
        }
        /**
         * Checks run in order, and the first failure toasts and returns without storing anything:
         * address chosen (neither "" nor the placeholder), phone non-empty, then phone matching
         * validatePhone. Example: address set and phone "123" fail the third check with
         * "请填写正确的手机号".
         */
        private suspend fun savePickupFlow(pickupForm: Ref<AddressForm>, orderTitle: ComputedRef<String>, validatePhone: (String) -> Boolean, pickupComplete: ComputedRef<Boolean>, dropoffComplete: ComputedRef<Boolean>, toggleSection: (String) -> Unit) {
            /* 检查是否已选地址 */
            if (pickupForm.value.address == "选择地址 (必填)" || pickupForm.value.address == "") {
                uni_showToast(ShowToastOptions(title = "请先选择" + orderTitle.value + "地址", icon = "none"));
                return;
            };
            if (pickupForm.value.phone == "") {
                uni_showToast(ShowToastOptions(title = "请填写手机号", icon = "none"));
                return;
            };
            if (!validatePhone(pickupForm.value.phone)) {
                uni_showToast(ShowToastOptions(title = "请填写正确的手机号", icon = "none"));
                return;
            }
            /* 从内存获取地址数据 */val recodOldvalue = addressState.pickupAddress;
            /* 保存到内存 */setPickUpAddress(addressInfoType(address = pickupForm.value.address, detail = pickupForm.value.detail, room = pickupForm.value.room, name = pickupForm.value.name, phone = pickupForm.value.phone, ext = pickupForm.value.ext, saveToAddressBook = pickupForm.value.saveToAddressBook, lon = recodOldvalue.lon, lat = recodOldvalue.lat, province = recodOldvalue.province, city = recodOldvalue.city, district = recodOldvalue.district, id = recodOldvalue.id));
            // Typed fields have just gone into state, with lon, lat, province, city, district and
            // id copied from the stored pickup address. The address-book entry is sent only when
            // the box is ticked. A missing province, city, district, detail or room is sent as "",
            // and a missing lat or lon as 0. Failures are only logged and do not stop the toast or
            // navigation.
            if (pickupForm.value.saveToAddressBook) {
                try {
                    val param = SaveAddressParam(recodOldvalue.id, pickupForm.value.address ?: "", pickupForm.value.name, pickupForm.value.phone, recodOldvalue.province ?: "", recodOldvalue.city ?: "", recodOldvalue.district ?: "", pickupForm.value.detail ?: "", pickupForm.value.room ?: "", recodOldvalue.lat ?: 0, recodOldvalue.lon ?: 0, 0);
                    await(saveAddress(param));
                }  catch (e: Throwable) {
                    console.log("保存地址簿失败", e);
                }
            };
            // The success toast shows even if the address-book save failed. After 500 ms both
            // completeness flags are re-read: if both are true, redirectTo replaces this page with
            // info_ready. Otherwise toggleSection("pickup") runs, which with pickup open moves on
            // to the dropoff form.
            uni_showToast(ShowToastOptions(title = "取货信息已保存", icon = "success"));
            setTimeout(fun() {
                if (pickupComplete.value && dropoffComplete.value) {
                    uni_redirectTo(RedirectToOptions(url = "/pages/info_ready/info_ready"));
                }  else {
                    toggleSection("pickup");
                }
            }
            , 500);
        }
        /**
         * Same validation order, state write and optional address-book save as the pickup flow,
         * applied to the dropoff form and the stored dropoff address. Its missing-address toast is
         * fixed text and does not use the order title.
         */
        private suspend fun saveDropoff(dropoffForm: Ref<AddressForm>, validatePhone: (String) -> Boolean, isPickupComplete: ComputedRef<Boolean>, isDropoffComplete: ComputedRef<Boolean>, toggleSection: (String) -> Unit) {
            /* 检查是否已选择地址 */if (dropoffForm.value.address === "选择地址 (必填)" || dropoffForm.value.address === "") {
                uni_showToast(ShowToastOptions(title = "请先选择收货地址", icon = "none"));
                return;
            };
            if (dropoffForm.value.phone === "") {
                uni_showToast(ShowToastOptions(title = "请填写手机号", icon = "none"));
                return;
            };
            // Phone format is checked only here at save time. pickupComplete and dropoffComplete
            // accept any non-empty phone.
            if (!validatePhone(dropoffForm.value.phone)) {
                uni_showToast(ShowToastOptions(title = "请填写正确的手机号", icon = "none"));
                return;
            }
            /* 从内存获取地址数据（保留已有值） */val recodOldvalue = addressState.dropoffAddress;
            /* 更新内存State */setDropoffAddress(addressInfoType(address = dropoffForm.value.address, detail = dropoffForm.value.detail, room = dropoffForm.value.room, name = dropoffForm.value.name, phone = dropoffForm.value.phone, ext = dropoffForm.value.ext, saveToAddressBook = dropoffForm.value.saveToAddressBook, lon = recodOldvalue.lon, lat = recodOldvalue.lat, province = recodOldvalue.province, city = recodOldvalue.city, district = recodOldvalue.district, id = recodOldvalue.id));
            if (dropoffForm.value.saveToAddressBook) {
                try {
                    // Location data for the entry comes from the stored dropoff address read
                    // before the update, with missing lat and lon sent as 0 and missing text
                    // fields as "".
                    val param = SaveAddressParam(recodOldvalue.id, dropoffForm.value.address ?: "", dropoffForm.value.name, dropoffForm.value.phone, recodOldvalue.province ?: "", recodOldvalue.city ?: "", recodOldvalue.district ?: "", dropoffForm.value.detail ?: "", dropoffForm.value.room ?: "", recodOldvalue.lat ?: 0, recodOldvalue.lon ?: 0, 0);
                    await(saveAddress(param));
                }  catch (e: Throwable) {
                    console.log("保存地址簿失败", e);
                }
            };
            console.log(addressState.dropoffAddress, "收货地址");
            uni_showToast(ShowToastOptions(title = "收货信息已保存", icon = "success"));
            // After 500 ms, if either section is still incomplete, toggleSection("pickup") runs.
            // With dropoff open that opens the pickup form, and with pickup already open it
            // switches to dropoff.
            setTimeout(fun() {
                if (isPickupComplete.value && isDropoffComplete.value) {
                    uni_redirectTo(RedirectToOptions(url = "/pages/info_ready/info_ready"));
                }  else {
                    toggleSection("pickup");
                }
            }
            , 500);
        }
    }
}
