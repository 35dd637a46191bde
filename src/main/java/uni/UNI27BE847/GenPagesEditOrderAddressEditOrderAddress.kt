/*
 * Runs an order-address editing page: setup creates the reactive form fields, registers the load
 * and show hooks, and returns a render function that draws a smart-paste card above an address
 * form. On load, the page type and title come from the URL options, and the form is filled from
 * exactly one source: a saved address fetched by id, a JSON snapshot under the editingAddress
 * storage key, or the shared pickup/dropoff state through fillForm. Each time the page is shown, a
 * searchAddressInfo storage entry, if present, overwrites the address, coordinates and contact
 * fields. The paste, smart-parse and save buttons pass the same Ref objects to the companion's
 * suspend tasks, so every writer updates the one set of refs that the template reads.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getClipboardData as uni_getClipboardData
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.decodeURIComponent
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess

/**
 * Page component whose behavior lives entirely in the companion's setup function; the companion's
 * static members (styles, props, emits, inject, components) are shared by every instance of the
 * page.
 */
open class GenPagesEditOrderAddressEditOrderAddress(__ins: ComponentInternalInstance, __renderer: String?) : Page(__ins, __renderer)  {
    companion object {
        /**
         * Called once per page instance. Every ref below is local to this closure, so the hooks,
         * button handlers and render function all close over the same objects. The companion tasks
         * receive the Ref objects themselves rather than their current values.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesEditOrderAddressEditOrderAddress) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesEditOrderAddressEditOrderAddress
            val _cache = __ins.renderCache
            // Header top padding; 44 is used when the system info reports no status bar height.
            val statusBarHeight: Ref<Number> = ref<Number>(uni_getSystemInfoSync().statusBarHeight ?: 44)
            val title: Ref<String> = ref("地址信息")
            val type: Ref<String> = ref("")
            val smartText: Ref<String> = ref("")
            // Doubles as the placeholder: fillForm, onLoad's storage branch and the render
            // function all compare against this exact text, and the render applies
            // placeholder-style while it matches. fillForm and onLoad replace it only with an
            // incoming value that is non-empty and differs from this text.
            val address: Ref<String> = ref("选择地址 (必填)")
            val room: Ref<String> = ref("")
            val name: Ref<String> = ref("")
            val phone: Ref<String> = ref("")
            val ext: Ref<String> = ref("")

            // Full record of the address being edited, including fields that have no input of
            // their own (detail, coordinates, province, district, saveToAddressBook). The separate
            // string refs mirror only the fields the form edits.
            val addressInfo: Ref<addressInfoType> = ref(
                addressInfoType(
                    address = "",
                    detail = "",
                    room = "",
                    name = "",
                    phone = "",
                    ext = "",
                    saveToAddressBook = false,
                    lon = null,
                    lat = null,
                    province = "",
                    district = ""
                )
            )

            // 填充表单的函数
            val fillForm = fun() {
                // Both records must be present. If the buy-again state holds only a pickup
                // address, it is ignored for both types and addressState is read instead.
                val useBuyAgainInfo = buyAgainState.pickupAddress != null && buyAgainState.dropoffAddress != null

                // 再来一单且取件、收件地址都有记录时使用再来一单信息，否则使用当前地址状态
                var targetAddress: addressInfoType? = null
                // Any type other than pickup or dropoff leaves targetAddress null, and then the
                // form keeps its defaults. This includes the empty string that onLoad stores when
                // the option is absent.
                if (type.value == "pickup") {
                    targetAddress = if (useBuyAgainInfo) buyAgainState.pickupAddress else addressState.pickupAddress
                } else if (type.value == "dropoff") {
                    targetAddress = if (useBuyAgainInfo) buyAgainState.dropoffAddress else addressState.dropoffAddress
                }

                // Because addressInfo gets a separate object from the JSON round trip, the
                // in-place edits that onShow later makes to addressInfo.value do not reach the
                // shared state record.
                if (targetAddress != null) {
                    // 深拷贝，防止修改影响全局状态
                    addressInfo.value = JSON.parse<addressInfoType>(JSON.stringify(targetAddress)) as addressInfoType

                    // 确保地址字段始终是字符串
                    if (targetAddress!!.address != null && targetAddress!!.address != "" && targetAddress!!.address != "选择地址 (必填)") {
                        // Reached only for a real address. An empty value or the placeholder text
                        // leaves address.value unchanged, which on first load means it still shows
                        // the placeholder.
                        console.log(targetAddress!!.address, "地址信息");
                        address.value = targetAddress!!.address!!

                    }

                    // 确保其他字段也是字符串
                    room.value = targetAddress!!.room ?: ""
                    // Null fields become empty strings, as room does on the line above, so every
                    // input binding receives text.
                    name.value = targetAddress!!.name ?: ""
                    phone.value = targetAddress!!.phone ?: ""
                    ext.value = targetAddress!!.ext ?: ""
                }
            }

            // 通过ID获取地址详情的函数
            val fetchAddressDetail = fun(id: Number): UTSPromise<Unit> {
                // Wraps the suspend task in a promise. onLoad calls this without awaiting it, so
                // the rest of onLoad, including the storage handling, runs before the fetch
                // finishes.
                return wrapUTSPromise(suspend {
                    fetchAddressDetailTask(id, address, room, name, phone, addressInfo)
                })
            }

            // The options hold the query values of the URL that opened the page; type, id and
            // title are read from them.
            onLoad(fun(options: OnLoadOptions) {
                val t = options["type"]
                type.value = t ?: ""

                // 处理ID参数 - 通过ID获取地址详情
                val id = options["id"]
                // An id made only of letters, such as id=abc, makes parseInt return NaN, so
                // nothing is fetched. hasIdParam below still counts the id as present, so fillForm
                // is skipped and the form stays at its defaults.
                if (id != null && id != "") {
                    val idNum = parseInt(id)
                    if (!isNaN(idNum)) {
                        fetchAddressDetail(idNum)
                    }
                }

                // 1. 确定标题 - 处理中文编码
                val titleParam = options["title"]
                // Concatenating with an empty string turns the option into a String, and a missing
                // option into the empty string, which selects the type-based title below.
                val titleStr = "" + (titleParam ?: "")
                if (titleStr != "") {
                    // decodeURIComponent throws on a malformed percent sequence such as a lone %,
                    // and the catch then shows the raw text as the title.
                    try {
                        // 尝试解码
                        val decodedTitle = decodeURIComponent(titleStr)
                        // decodeURIComponent 返回 String?，需要处理 nullable
                        title.value = decodedTitle ?: titleStr
                    } catch (e: Throwable) {
                        // 如果解码失败，直接使用原字符串
                        title.value = titleStr
                    }
                } else {
                    // With no title option and an unknown type, the title keeps its initial value.
                    if (type.value == "pickup") {
                        title.value = "修改取件地址"
                    } else if (type.value == "dropoff") {
                        title.value = "修改收件地址"
                    }
                }

                // 2. 读取 storage数据
                // storageSync 返回 any | null，需要处理空值
                val storedData = uni_getStorageSync("editingAddress")

                // Three exclusive cases set the initial form. With an id, the fetch fills it and
                // any stale editingAddress data is discarded. Without an id, non-empty stored data
                // fills it. Otherwise fillForm reads the shared state. fillForm is therefore never
                // called when an id is given, even if the fetch was skipped.
                val hasIdParam = id != null && id != ""

                // 如果 URL 参数中有 ID，表示是通过 ID 获取地址详情，不使用 storage 中的旧数据
                if (hasIdParam) {
                    // 清除 storage 中的旧数据，避免冲突
                    uni_removeStorageSync("editingAddress")
                } else if (storedData != null && storedData != "") {
                    // A stored value that is not a String makes this cast throw. Like unparsable
                    // JSON, it ends in the catch below, which falls back to fillForm.
                    try {
                        val addrObj = JSON.parseObject(storedData as String)
                        // Thrown only to reach the catch below, so a null parse result takes the
                        // same fillForm fallback as malformed JSON.
                        if (addrObj == null) {
                            throw UTSError("地址数据格式无效")
                        }
                        // 确保地址字段是字符串，如果为空或 null，保持默认值
                        val addrValue = addrObj.get("address") as String?
                        if (addrValue != null && addrValue != "" && addrValue != "选择地址 (必填)") {
                            address.value = addrValue
                            console.log(address.value,"地址信息");
                        }
                        // Each key is cast to String?. A key that is present but holds another
                        // type, for example a number under phone, throws a cast error and sends
                        // the whole snapshot to the fillForm fallback. Fields set before the
                        // failing key keep their values unless fillForm overwrites them.
                        room.value = (addrObj.get("room") as String?) ?: ""
                        name.value = (addrObj.get("name") as String?) ?: ""
                        phone.value = (addrObj.get("phone") as String?) ?: ""
                        // After this line, addressInfo is rebuilt from the same object. Unlike the
                        // address ref, its address field takes addrValue unchanged, so it can end
                        // up null, empty or the placeholder text.
                        ext.value = (addrObj.get("ext") as String?) ?: ""

                        // 回显地址信息到 addressInfo（包括经纬度）
                        addressInfo.value = addressInfoType(
                            address = addrValue,
                            detail = (addrObj.get("detail") as String?),
                            room = (addrObj.get("room") as String?),
                            name = (addrObj.get("name") as String?),
                            phone = (addrObj.get("phone") as String?),
                            ext = (addrObj.get("ext") as String?),
                            saveToAddressBook = (addrObj.get("saveToAddressBook") as Boolean?) ?: false,
                            lon = addrObj.get("lon") as Number?,
                            lat = addrObj.get("lat") as Number?,
                            province = (addrObj.get("province") as String?),
                            district = (addrObj.get("district") as String?)
                        )
                    } catch (e: Throwable) {
                        // Parse and cast failures are logged, and the form is filled from the
                        // shared state instead.
                        console.error("报错了", e)
                        // The storage key is removed after both the success and the failure path,
                        // so a bad snapshot is not retried on the next load.
                        fillForm()
                    }

                    // 处理完缓存数据后，清除缓存
                    uni_removeStorageSync("editingAddress")
                } else {
                    // 3. 没有 editingAddress 且没有ID参数时，填充表单
                    fillForm()
                }
            })

            // Runs every time the page becomes visible, including right after onLoad on first
            // display. A pending searchAddressInfo entry is therefore applied on top of whatever
            // onLoad filled in.
            onShow(fun() {
                // 检查是否有新的地址信息（从 search_address 页面返回时）
                val searchAddressInfoRaw = uni_getStorageSync("searchAddressInfo")
                // A null read and an empty string both skip the update, and neither removes the
                // key.
                if (searchAddressInfoRaw != null) {
                    if (searchAddressInfoRaw != "") {
                        try {
                            // As in onLoad, a stored value that is not a string fails the cast and
                            // is only logged.
                            val addressData = JSON.parseObject(searchAddressInfoRaw as String)
                            if (addressData == null) {
                                throw UTSError("搜索地址数据格式无效")
                            }
                            // The display name and coordinates come from the nested addressObj.
                            // The detail text, province, district, contact name and phone come
                            // from the top level of the entry.
                            val addressObj = addressData.get("addressObj") as UTSJSONObject?
                            if (addressObj == null) {
                                throw UTSError("搜索地址缺少地址节点")
                            }
                            val addressName = (addressObj.get("name") as String?) ?: ""
                            // The top-level address key becomes the record's detail. For example,
                            // address "1 Main St", detail "Unit 5" and addressObj name "Park
                            // View", lat 30.1, lng 120.2 produce the following: the address ref
                            // and info.address become Park View, info.detail becomes 1 Main St,
                            // room becomes Unit 5, lat is 30.1 and lon is 120.2.
                            val detail = (addressData.get("address") as String?) ?: ""
                            val province = (addressData.get("province") as String?) ?: ""
                            val district = (addressData.get("district") as String?) ?: ""
                            // Missing coordinates become 0 rather than null, so after a search the
                            // record always holds numbers, even when the result had none.
                            val lat = (addressObj.get("lat") as Number?) ?: 0
                            // The search entry names longitude lng; it is stored into the record's
                            // lon field.
                            val lon = (addressObj.get("lng") as Number?) ?: 0

                            // currentInfo is the object held by addressInfo, not a copy, so the
                            // assignments below edit the record in place instead of replacing it.
                            val currentInfo = addressInfo.value

                            // 使用 name 作为地址字段（显示小区名称等）
                            currentInfo.address = addressName
                            // 更新 detail 字段
                            currentInfo.detail = detail
                            // 更新省、区字段
                            currentInfo.province = province
                            currentInfo.district = district
                            // 更新经纬度
                            currentInfo.lat = lat
                            currentInfo.lon = lon

                            // 更新页面显示的地址
                            address.value = addressName
                            console.log("地址信息",address.value);

                            // 如果有联系人信息，也更新
                            val contactName = addressData.get("contactName") as String?
                            if (contactName != null) {
                                // Contact name, phone and room are overwritten only when their
                                // keys are present. A key that is present with an empty string
                                // still clears the field.
                                currentInfo.name = contactName
                                name.value = contactName
                            }

                            // 更新电话
                            val phoneValue = addressData.get("phone") as String?
                            if (phoneValue != null) {
                                currentInfo.phone = phoneValue
                                phone.value = phoneValue
                            }

                            // 更新楼栋号
                            val detailStr = addressData.get("detail") as String?
                            if (detailStr != null) {
                                // The top-level detail key becomes the room text. It is separate
                                // from the record's detail field, which was set from the address
                                // key above.
                                currentInfo.room = detailStr
                                room.value = detailStr
                            }

                            // 清除 storage，避免重复处理
                            uni_removeStorageSync("searchAddressInfo")
                        } catch (e: Throwable) {
                            // On any failure the key stays in storage, so the same entry is parsed
                            // again on the next show.
                            console.error("解析searchAddressInfo失败", e)
                        }
                    }
                }
            })

            val goBack = fun() {
                // Returns to the previous page with default options and does not save.
                uni_navigateBack(null)
            }

            val clearSmartText = fun() {
                smartText.value = ""
            }

            val pasteFromClipboard = fun() {
                uni_getClipboardData(GetClipboardDataOptions(
                    success = fun(res: GetClipboardDataSuccess) {
                        // An empty clipboard leaves the current text in place rather than clearing
                        // it. Only a success callback is given, so a failed read changes nothing.
                        if (res.data != "" && res.data != null) {
                            smartText.value = res.data!!
                        }
                    }
                ))
            }

            val smartParse = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // smartText and the form refs are passed as Ref objects. The button binds
                    // smartParse directly, so the returned promise is not awaited.
                    smartParseTask(smartText, name, addressInfo, phone, room, address)
                })
            }

            // 跳转到搜索页
            val openSearch = fun() {
                // 取件地址对应 type=1，其余为 3
                val fromType = if (type.value == "pickup") 1 else 3
                // Pickup maps to type 1; every other value, including an empty or unknown type,
                // maps to 3.
                uni_navigateTo(NavigateToOptions(
                    url = "/pages/search_address/search_address?type=$fromType&from=edit_order_address"
                ))
            }

            val saveAddress = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // The refs are the live form state, so the task sees whatever was typed at the
                    // moment of the tap. Each tap starts its own task.
                    saveAddressTask(address, phone, addressInfo, room, name, ext, type)
                })
            }

            // Render function. It reads the refs through unref, so changing any of them re-renders
            // the parts that use them.
            return fun(): Any? {
                // Resolved on every render; the icon draws the back arrow, the toolbar icons, the
                // row icons and the address row's right arrow.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                // The status bar height becomes the header's top padding; a height of 44 gives
                // paddingTop 44px.
                return _cE("view", _uM("class" to "page-container"), _uA(
                    _cE("view", _uM("class" to "bg-gradient")),
                    _cE("view", _uM("class" to "nav-header", "style" to _nS(_uM("paddingTop" to (unref(statusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-top"), _uA(
                            _cE("view", _uM("class" to "back-btn", "onClick" to goBack), _uA(
                                _cV(_component_up_icon, _uM("name" to "arrow-left", "color" to "#FFFFFF", "size" to "20"))
                            ))
                        )),
                        _cE("text", _uM("class" to "page-title"), _tD(unref(title)), 1)
                    ), 4),
                    _cE("scroll-view", _uM("class" to "content-scroll", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "card smart-card"), _uA(
                            _cE("textarea", _uM("class" to "smart-input", "placeholder" to "示例: xx小区xx号楼xx单元, 张三, 15700000000", "modelValue" to unref(smartText), "onInput" to fun(event: UniInputEvent) {
                                // Each input writes the typed text straight back into its ref,
                                // which together with modelValue gives two-way binding.
                                trySetRefValue(smartText, event.detail.value)
                            }), null, 40, _uA("modelValue")),
                            _cE("view", _uM("class" to "smart-toolbar"), _uA(
                                _cE("view", _uM("class" to "toolbar-left"), _uA(
                                    _cE("view", _uM("class" to "tool-btn", "onClick" to clearSmartText), _uA(
                                        _cV(_component_up_icon, _uM("name" to "trash", "size" to "18", "color" to "#333333")),
                                        _cE("text", _uM("class" to "tool-text"), "清空")
                                    )),
                                    _cE("view", _uM("class" to "tool-btn", "onClick" to pasteFromClipboard), _uA(
                                        _cV(_component_up_icon, _uM("name" to "file-text", "size" to "18", "color" to "#333333")),
                                        _cE("text", _uM("class" to "tool-text"), "粘贴")
                                    ))
                                )),
                                _cE("view", _uM("class" to "smart-btn", "onClick" to smartParse), _uA(
                                    _cE("text", _uM("class" to "smart-btn-text"), "智能识别")
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "card form-card"), _uA(
                            _cE("view", _uM("class" to "form-row border-bottom", "style" to _nS(_uM("padding-top" to "10rpx")), "onClick" to openSearch), _uA(
                                _cE("view", _uM("class" to "row-left"), _uA(
                                    _cE("view", _uM("class" to "icon-dot-yellow")),
                                    _cE("text", _uM("class" to _nC(_uA("row-label", "bold-text", if (unref(address) == "选择地址 (必填)") "placeholder-style" else ""))), _tD(unref(address)), 3)
                                )),
                                _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "14", "color" to "#CCCCCC"))
                            ), 4),
                            _cE("view", _uM("class" to "form-row border-bottom"), _uA(
                                _cV(_component_up_icon, _uM("name" to "home", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                _cE("input", _uM("class" to "row-input", "placeholder" to "单元、楼层、门牌号", "placeholder-class" to "placeholder-style", "modelValue" to unref(room), "onInput" to fun(event: UniInputEvent) {
                                    // Typing updates only the room ref; addressInfo.room is not
                                    // changed here.
                                    trySetRefValue(room, event.detail.value)
                                }), null, 40, _uA("modelValue"))
                            )),
                            _cE("view", _uM("class" to "form-row border-bottom"), _uA(
                                _cV(_component_up_icon, _uM("name" to "account", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                _cE("input", _uM("class" to "row-input", "placeholder" to "姓名 (选填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(name), "onInput" to fun(event: UniInputEvent) {
                                    // As with room, only the name ref changes; addressInfo.name
                                    // keeps its earlier value.
                                    trySetRefValue(name, event.detail.value)
                                }), null, 40, _uA("modelValue"))
                            )),
                            _cE("view", _uM("class" to "form-row-split border-bottom"), _uA(
                                _cE("view", _uM("class" to "split-half"), _uA(
                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                    _cE("input", _uM("class" to "row-input", "placeholder" to "手机/座机号(必填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(phone), "onInput" to fun(event: UniInputEvent) {
                                        // The ref still receives a String, so the digits typed
                                        // here are stored as text.
                                        trySetRefValue(phone, event.detail.value)
                                    }, "type" to "number"), null, 40, _uA("modelValue"))
                                )),
                                _cE("view", _uM("class" to "vertical-divider")),
                                _cE("view", _uM("class" to "split-half"), _uA(
                                    _cV(_component_up_icon, _uM("name" to "phone", "size" to "20", "color" to "#666666", "class" to "row-icon")),
                                    _cE("input", _uM("class" to "row-input", "placeholder" to "分机号 (选填)", "placeholder-class" to "placeholder-style", "modelValue" to unref(ext), "onInput" to fun(event: UniInputEvent) {
                                        // Extension digits are also kept as a String in the ext
                                        // ref, separate from addressInfo.ext.
                                        trySetRefValue(ext, event.detail.value)
                                    }, "type" to "number"), null, 40, _uA("modelValue"))
                                ))
                            )),
                            _cE("view", _uM("class" to "save-btn", "onClick" to saveAddress), _uA(
                                _cE("text", _uM("class" to "save-btn-text"), "保存")
                            ))
                        )),
                        _cE("view", _uM("class" to "bottom-spacer"))
                    ))
                ))
            }
        }
        /**
         * Built once, on first access, from styles0. Because it lives in the companion, it is then
         * shared by all instances of the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * A getter, so each read builds a new map; the lazy styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the render function, and rpx values scale with
                // the screen width.
                return _uM(
                    "page-container" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F4F5F7", "flexDirection" to "column")),
                    "bg-gradient" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "500rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)),
                    "nav-header" to _pS(_uM("position" to "relative", "zIndex" to 10, "paddingLeft" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "20rpx")),
                    "nav-top" to _pS(_uM("height" to "88rpx", "flexDirection" to "row", "alignItems" to "center")),
                    "back-btn" to _pS(_uM("width" to "60rpx", "height" to "88rpx", "justifyContent" to "center", "alignItems" to "flex-start")),
                    "page-title" to _pS(_uM("fontSize" to "44rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "marginTop" to "10rpx")),
                    "content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)),
                    "card" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "boxShadow" to "0 4rpx 20rpx rgba(0, 0, 0, 0.03)")),
                    "smart-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "fontSize" to "28rpx", "color" to "#333333", "lineHeight" to 1.5)),
                    "smart-toolbar" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to "20rpx")),
                    "toolbar-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "tool-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginRight" to "40rpx")),
                    "tool-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333", "marginLeft" to "8rpx")),
                    "smart-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")),
                    "smart-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "24rpx", "fontWeight" to "bold")),
                    "border-bottom" to _pS(_uM("borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")),
                    "form-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "34rpx", "paddingRight" to 0, "paddingBottom" to "34rpx", "paddingLeft" to 0)),
                    "row-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "icon-dot-yellow" to _pS(_uM("width" to "18rpx", "height" to "18rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#F5A623", "borderRightColor" to "#F5A623", "borderBottomColor" to "#F5A623", "borderLeftColor" to "#F5A623", "borderTopLeftRadius" to "9rpx", "borderTopRightRadius" to "9rpx", "borderBottomRightRadius" to "9rpx", "borderBottomLeftRadius" to "9rpx", "marginRight" to "16rpx")),
                    "row-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")),
                    "bold-text" to _pS(_uM("fontWeight" to "bold")),
                    "row-icon" to _pS(_uM("marginRight" to "20rpx")),
                    "row-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "height" to "50rpx")),
                    "placeholder-style" to _pS(_uM("color" to "#BBBBBB", "fontSize" to "28rpx")),
                    "form-row-split" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "40rpx", "paddingRight" to 0, "paddingBottom" to "40rpx", "paddingLeft" to 0)),
                    "split-half" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center")),
                    "vertical-divider" to _pS(_uM("width" to 1, "height" to "40rpx", "backgroundColor" to "#F0F0F0", "marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx")),
                    "save-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "height" to "88rpx", "justifyContent" to "center", "alignItems" to "center", "marginTop" to "50rpx", "marginBottom" to "10rpx")),
                    "save-btn-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "34rpx", "fontWeight" to "bold", "letterSpacing" to "2rpx")),
                    "bottom-spacer" to _pS(_uM("height" to "100rpx"))
                )
            }
        /**
         * The page declares no props, emits, injections or local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /** Loads a saved address into the form (FetchAddressDetail.kt). */
        suspend fun fetchAddressDetailTask(id: Number, address: Ref<String>, room: Ref<String>, name: Ref<String>, phone: Ref<String>, addressInfo: Ref<addressInfoType>) {
            // Thin suspend forwarders: each passes the setup refs on unchanged, so the callee and
            // the page share the same Ref instances.
            fetchAddressDetail(id, address, room, name, phone, addressInfo)
        }
        /** Fills the form from the pasted text (SmartParse.kt). */
        suspend fun smartParseTask(smartText: Ref<String>, name: Ref<String>, addressInfo: Ref<addressInfoType>, phone: Ref<String>, room: Ref<String>, address: Ref<String>) {
            smartParse(smartText, name, addressInfo, phone, room, address)
        }
        /** Saves the form for its type (SaveAddressBtn.kt); this page edits no merchant address. */
        suspend fun saveAddressTask(address: Ref<String>, phone: Ref<String>, addressInfo: Ref<addressInfoType>, room: Ref<String>, name: Ref<String>, ext: Ref<String>, type: Ref<String>) {
            // Fresh refs holding false, 0 and 0 are created on every call. Anything the save task
            // writes into them is dropped when it returns and never reaches this page.
            saveAddressBtn(address, phone, addressInfo, room, name, ext, type, ref(false), ref<Number>(0), ref<Number>(0))
        }
    }
}
