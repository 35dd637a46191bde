/*
 * Renders the user's account page and routes each tap on it to another page or system action. The
 * setup function creates four reactive values: nickname, masked phone, wallet balance and merchant
 * flag. It registers two show handlers that each re-read the stored "userInfo" record whenever the
 * page appears. The first handler fills the name and phone and starts an asynchronous balance
 * request. The second handler derives the merchant flag on its own. Every tappable element,
 * whether a fixed button or a generated menu row, calls onMenuClick with a title string, which
 * chooses the action.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.makePhoneCall
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.share
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.substring
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShare.IShareFail
import uts.sdk.modules.DCloudUniShare.ShareOptions
import uts.sdk.modules.DCloudUniShare.ShareSuccess

/**
 * Page component whose instance state lives in the refs created by setup, not in class fields; the
 * companion object holds the setup function, the styles and the component options.
 */
open class GenPagesMeMe : Page {
    /**
     * Passes the internal instance and renderer straight to Page; all behaviour comes from the
     * companion's setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance: it creates the refs, registers the show handlers and
         * returns the render function that reads those refs. The returned closure is what the
         * framework calls again whenever one of those refs changes.
         */
        public var setup: (__props: GenPagesMeMe) -> Any? = fun(__props): Any? {
            // The double-bang throws if setup runs outside an active component instance, so this
            // function must only be invoked by the framework during component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMeMe
            val _cache = __ins.renderCache
            // Starts as the logged-out label; the first show handler overwrites it from storage,
            // and writes this same label back when no user record is found.
            val nickname = ref<String>("未登录");
            // "--" doubles as the logged-out marker: the "个人资料" branch of onMenuClick sends the
            // user to login when phone still equals it. A stored record whose mobile is empty also
            // ends up as "--", so it is treated the same way.
            val phone = ref<String>("--");
            // Written only by getuserAmount on a successful response and reset to 0 by the first
            // show handler when there is no user; otherwise it keeps the last value across shows.
            val balance = ref<Number>(0);
            // Set by the second show handler; the render reads it to pick the banner texts, and
            // onMenuClick reads it to choose the "去认证" destination.
            val isMerchant = ref<Boolean>(false);
            // 获取钱包余额
            val getuserAmount = fun(): UTSPromise<Unit> = wrapUTSPromise {
                try {
                    // The response is awaited inside the promise wrapper, so the caller continues
                    // immediately and the balance appears whenever this finishes.
                    val response: CustomResponse = await(getWallentAmount())
                    // The cast to Number throws if code is missing or not numeric; that throw
                    // lands in the catch below. numberEquals compares by numeric value, so an Int
                    // 200 and a Double 200.0 both match.
                    if (numberEquals(response.code as Number, 200)) {
                        // The nullable cast lets a missing data field become null instead of
                        // throwing, and the null check below then skips the update.
                        val amount = response.data as Number?
                        if (amount != null && UTSAndroid.`typeof`(amount) == "number") {
                            balance.value = amount
                        }
                    }
                }
                catch (e: Throwable) {
                    // Logging is the only failure handling; the user sees the old balance, with no
                    // toast.
                    console.error(e, "获取余额报错")
                }
            };
            // 页面显示时刷新数据
            onShow(fun() {
                // The stored value can come back as a JSON string or as an already-parsed object,
                // so both shapes are handled below.
                val userInfoStr = getStorageSync("userInfo") as Any?
                var info: UTSJSONObject? = null
                if (UTSAndroid.`typeof`(userInfoStr) == "string") {
                    // An empty string is treated the same as no record, which leads to the
                    // logged-out state.
                    if (userInfoStr != "") {
                        try {
                            // A string that is not valid JSON raises UTSError, which is caught
                            // below and turned into null, again giving the logged-out state.
                            info = JSON.parseObject(userInfoStr as String)
                        }
                        catch (e: UTSError) {
                            console.error("获取信息报错", e)
                            info = null
                        }
                    } else {
                        info = null
                    }
                } else {
                    if (userInfoStr != null) {
                        // Any non-string, non-null value is cast directly; a value of another type
                        // would throw ClassCastException here, because this cast is outside the
                        // try.
                        info = userInfoStr as UTSJSONObject
                    } else {
                        info = null
                    }
                }
                // Holds the raw mobile string; phone.value receives only the formatted version.
                var phoneStr = "--"
                if (info != null) {
                    // A record without nickName still counts as logged in and gets the fallback
                    // name.
                    nickname.value = info!!.getString("nickName") ?: "飞燕用户"
                    phoneStr = info!!.getString("mobile") ?: ""
                    // Only 11-character numbers are masked. For example, "12345678901" becomes
                    // "123" + " **** " + "8901": the first three characters, then everything from
                    // index 7 onward.
                    if (phoneStr.length == 11) {
                        phone.value = phoneStr.substring(0, 3) + " **** " + phoneStr.substring(7)
                    } else {
                        // Numbers of any other length are shown unmasked, and an empty mobile
                        // shows "--", which onMenuClick then treats as logged out.
                        phone.value = if (phoneStr.length > 0) phoneStr else "--"
                    }
                    // 请求钱包余额接口
                    getuserAmount()
                } else {
                    // All three displayed values are reset, so a user who logs out and returns to
                    // this page no longer sees the previous account's data.
                    nickname.value = "未登录"
                    phone.value = "--"
                    balance.value = 0
                }
            })
            // Drives the repeated rows at the bottom of the page, in this order. Each title must
            // exactly match a branch in onMenuClick, or the row does nothing when tapped. Each
            // icon is passed as the up-icon name.
            val menuList = ref<UTSArray<MenuTyp>>(_uA(
                MenuTyp(title = "我的客服", icon = "server-man"),
                MenuTyp(title = "推荐APP", icon = "thumb-up"),
                MenuTyp(title = "餐损记录", icon = "file-text"),
                MenuTyp(title = "关于我们", icon = "heart"),
                MenuTyp(title = "黑名单", icon = "close-circle"),
                MenuTyp(title = "设置", icon = "setting")
            ))
            // Toast 提示函数
            val showDevelopToast = fun() {
                // Shows a fixed notice and performs no navigation.
                showToast(ShowToastOptions(title = "该功能正在开发中"))
            }
            // 跳登录页
            val navigateToLogin = fun() {
                // Pushes the login page onto the stack, so the user returns here afterwards and
                // the show handlers refresh the data.
                navigateTo(NavigateToOptions(url = "/pages/login/login"))
            }
            // Central dispatcher for every tap on the page, keyed on the exact title text. A title
            // with no matching branch does nothing. Several branches are reached only from the
            // fixed header, asset and grid buttons, not from menuList.
            val onMenuClick = fun(title: String) {
                when (title) {
                    "推荐APP" -> {
                        // Shares a link card to a WeChat chat session. Success and failure are
                        // only logged, so the user gets no on-screen feedback either way.
                        share(ShareOptions(
                            provider = "weixin",
                            scene = "WXSceneSession",
                            type = 0,
                            href = "https://download.example/app",
                            title = "飞燕跑腿分享",
                            summary = "飞燕跑腿，同城最快10分钟送达！！！",
                            imageUrl = "/static/logo.png",
                            success = fun(res: ShareSuccess) {
                                console.log("success:" + JSON.stringify(res))
                            },
                            fail = fun(err: IShareFail) {
                                console.log("fail:" + JSON.stringify(err))
                            }
                        ))
                    }
                    "设置" -> {
                        navigateTo(NavigateToOptions(url = "/pages/setting/setting"))
                    }
                    "钱包" -> {
                        navigateTo(NavigateToOptions(url = "/pages/top_up/top_up"))
                    }
                    "优惠券" -> {
                        navigateTo(NavigateToOptions(url = "/pages/coupon/coupon"))
                    }
                    "去认证" -> {
                        // Merchants go to their shop page; everyone else goes to the certification
                        // page. The choice uses whatever isMerchant held at the time of the tap.
                        if (isMerchant.value) {
                            navigateTo(NavigateToOptions(url = "/pages/my_shop/my_shop"))
                        } else {
                            navigateTo(NavigateToOptions(url = "/pages/merchant_certification/merchant_certification"))
                        }
                    }
                    "黑名单" -> {
                        navigateTo(NavigateToOptions(url = "/pages/block_list/block_list"))
                    }
                    "个人资料" -> {
                        // Uses the displayed phone text as the login test rather than re-reading
                        // storage, so it depends on the first show handler having run.
                        if (phone.value == "--") {
                            navigateToLogin()
                        } else {
                            navigateTo(NavigateToOptions(url = "/pages/personal_data/personal_data"))
                        }
                    }
                    "关于我们" -> {
                        // The target address is percent-encoded so that its own slashes and any
                        // query characters arrive as a single value of the url parameter.
                        navigateTo(NavigateToOptions(url = "/pages/webview/webview?url=" + encodeURIComponent("https://www.company.example/about.html")))
                    }
                    "发票管理" -> {
                        navigateTo(NavigateToOptions(url = "/pages/invoice/invoice"))
                    }
                    "地址管理" -> {
                        navigateTo(NavigateToOptions(url = "/pages/address_list/address_list"))
                    }
                    "平台合作" -> {
                        showDevelopToast()
                    }
                    "我的客服" -> {
                        // Hands a fixed number to the system dialer; nothing is checked or logged
                        // afterwards.
                        makePhoneCall(MakePhoneCallOptions(
                            phoneNumber = "4000000000"
                        ))
                    }
                    "我的订单" -> {
                        // The order page is opened with switchTab rather than navigateTo, because
                        // in uni-app navigateTo cannot open a tab-bar page.
                        switchTab(SwitchTabOptions(
                            url = "/pages/order/order"
                        ))
                    }
                    "我的账单" -> {
                        // The route string is used exactly as written, so it must match the
                        // registered page path character for character.
                        navigateTo(NavigateToOptions(url = "/pages/amoutn_details/amoutn_details"))
                    }
                    "消息中心" -> {
                        navigateTo(NavigateToOptions(url = "/pages/message/message"))
                    }
                    "餐损记录" -> {
                        navigateTo(NavigateToOptions(url = "/pages/meal_damage_list/meal_damage_list"))
                    }
                }
            };
            // This second show handler reads the same stored user info only to derive merchant
            // status. It sets isMerchant to true only when isMerchant is exactly 1 and an id is
            // present. A missing or unparsable record resets it to false.
            onShow(fun() {
                // Repeats the same storage read and parsing as the first handler. Both handlers
                // are registered in order on the same show event and share no parsed result.
                val info = getStorageSync("userInfo") as Any?
                var userInfo: UTSJSONObject? = null
                if (UTSAndroid.`typeof`(info) == "string") {
                    if (info != "") {
                        try {
                            userInfo = JSON.parseObject(info as String)
                        }
                        catch (e: UTSError) {
                            // A parse failure leaves userInfo null, so the merchant flag stays
                            // false.
                            console.error("获取信息报错", e)
                            userInfo = null
                        }
                    } else {
                        userInfo = null
                    }
                } else {
                    if (info != null) {
                        userInfo = info as UTSJSONObject
                    } else {
                        userInfo = null
                    }
                }
                // Reset before the check, so a true value from an earlier show cannot survive a
                // logout or a changed record.
                isMerchant.value = false
                if (userInfo != null) {
                    // getNumber reads the field as a number. A record whose flag is 1 but which
                    // has no id still leaves isMerchant false.
                    val isMerchantNum = userInfo!!.getNumber("isMerchant")
                    val id = userInfo!!.getNumber("id")
                    // For example, isMerchant 1 with id 42 gives true; isMerchant 0, or an
                    // isMerchant 1 record without an id, gives false.
                    if (numberEquals(isMerchantNum, 1) && id != null) {
                        isMerchant.value = true
                    }
                }
            });
            // Render function, re-run by the framework whenever a ref it reads through unref
            // changes: nickname, phone, balance, isMerchant or menuList.
            return fun(): Any? {
                // The icon component is resolved by tag name on every render instead of being
                // registered in the components map.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                // Layout from top to bottom: a gradient background, then a scroll area holding the
                // user header, the coupon and wallet card, the merchant banner with the four-item
                // grid, and the generated menu list.
                return _cE("view", _uM("class" to "page-wrapper"), _uA(
                    _cE("view", _uM("class" to "global-gradient-bg")),
                    _cE("scroll-view", _uM("class" to "scroll-container"), _uA(
                        _cE("view", _uM("class" to "content-box"), _uA(
                            _cE("view", _uM("class" to "user-header"), _uA(
                                _cE("view", _uM("class" to "user-info-left"), _uA(
                                    _cE("view", _uM("class" to "avatar-box"), _uA(
                                        _cE("image", _uM("class" to "avatar", "src" to "https://cdn.example/frontend/2026/07/22/d66bba8c-7e21-47ab-91c7-976946fb43f4.png", "mode" to "aspectFill"))
                                    )),
                                    _cE("view", _uM("class" to "user-text"), _uA(
                                        _cE("view", _uM("class" to "nickname-row", "onClick" to fun(){onMenuClick("个人资料")}), _uA(
                                            _cE("text", _uM("class" to "nickname"), _tD(unref(nickname)), 1),
                                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "14", "color" to "#333333", "class" to "arrow-icon"))
                                        ), 8, _uA(
                                            "onClick"
                                        )),
                                        _cE("text", _uM("class" to "phone"), _tD(unref(phone)), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "msg-icon-box", "onClick" to fun(){onMenuClick("消息中心")}), _uA(
                                    _cV(_component_up_icon, _uM("name" to "bell", "size" to "26", "color" to "#ffffff")),
                                    _cE("view", _uM("class" to "red-dot"))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            )),
                            _cE("view", _uM("class" to "assets-card"), _uA(
                                _cE("view", _uM("class" to "assets-top"), _uA(
                                    _cE("view", _uM("class" to "asset-item", "onClick" to fun(){onMenuClick("优惠券")}), _uA(
                                        _cE("image", _uM("class" to "grid-emoji asset-emoji", "src" to default__11, "mode" to "widthFix")),
                                        _cE("view", _uM("class" to "asset-info"), _uA(
                                            _cE("text", _uM("class" to "asset-title"), "优惠券"),
                                            _cE("text", _uM("class" to "asset-val"), "--张")
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "asset-divider")),
                                    _cE("view", _uM("class" to "asset-item", "onClick" to fun(){onMenuClick("钱包")}), _uA(
                                        _cE("image", _uM("class" to "grid-emoji asset-emoji", "src" to default__12, "mode" to "widthFix")),
                                        _cE("view", _uM("class" to "asset-info"), _uA(
                                            _cE("text", _uM("class" to "asset-title"), "钱包"),
                                            _cE("text", _uM("class" to "asset-val"), "余额" + _tD(unref(balance)) + "元", 1)
                                        ))
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "main-card"), _uA(
                                _cE("view", _uM("class" to "vip-vannber-all"), _uA(
                                    _cE("view", _uM("class" to "img_bg"), _uA(
                                        _cE("image", _uM("class" to "Bgimage", "src" to default__13, "mode" to "widthFix"))
                                    )),
                                    _cE("view", _uM("class" to "vip-banner"), _uA(
                                        _cE("view", _uM("class" to "vip-left"), _uA(
                                            _cV(_component_up_icon, _uM("name" to "integral-fill", "size" to "18", "color" to "#FFD15C")),
                                            _cE("text", _uM("class" to "vip-text"), _tD(if (unref(isMerchant)) "商户店铺管理" else "认证商户享更多优惠"), 1)
                                        )),
                                        _cE("view", _uM("class" to "vip-btn", "onClick" to fun(){onMenuClick("去认证")}), _uA(
                                            _cE("text", _uM("class" to "vip-btn-text"), _tD(if (unref(isMerchant)) "查看" else "去认证"), 1)
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    ))
                                )),
                                _cE("view", _uM("class" to "grid-actions"), _uA(
                                    _cE("view", _uM("class" to "grid-item", "onClick" to fun(){onMenuClick("我的订单")}), _uA(
                                        _cE("view", _uM("class" to "grid-icon-box", "style" to _nS(_uM("background-color" to "#FFF2E6"))), _uA(
                                            _cE("image", _uM("class" to "grid-emoji", "src" to default__14, "mode" to "widthFix"))
                                        ), 4 /* STYLE */),
                                        _cE("text", _uM("class" to "grid-label"), "我的订单")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "grid-item", "onClick" to fun(){onMenuClick("地址管理")}), _uA(
                                        _cE("view", _uM("class" to "grid-icon-box", "style" to _nS(_uM("background-color" to "#FFF6E0"))), _uA(
                                            _cE("image", _uM("class" to "grid-emoji", "src" to default__15, "mode" to "widthFix"))
                                        ), 4 /* STYLE */),
                                        _cE("text", _uM("class" to "grid-label"), "地址管理")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "grid-item", "onClick" to fun(){onMenuClick("发票管理")}), _uA(
                                        _cE("view", _uM("class" to "grid-icon-box", "style" to _nS(_uM("background-color" to "#F0EDEB"))), _uA(
                                            _cE("image", _uM("class" to "grid-emoji", "src" to default__12, "mode" to "widthFix"))
                                        ), 4 /* STYLE */),
                                        _cE("text", _uM("class" to "grid-label"), "发票管理")
                                    ), 8, _uA(
                                        "onClick"
                                    )),
                                    _cE("view", _uM("class" to "grid-item", "onClick" to fun(){onMenuClick("我的账单")}), _uA(
                                        _cE("view", _uM("class" to "grid-icon-box", "style" to _nS(_uM("background-color" to "#E6FBF3"))), _uA(
                                            _cE("image", _uM("class" to "grid-emoji", "src" to "https://cdn.example/frontend/2026/08/06/de76f94e-de4f-43e1-be85-f94017beeb14.png", "mode" to "widthFix"))
                                        ), 4 /* STYLE */),
                                        _cE("text", _uM("class" to "grid-label"), "我的账单")
                                    ), 8, _uA(
                                        "onClick"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "menu-list-card"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(menuList), fun(typ, number, __index, _cached): VNode {
                                    // The row's index decides its bottom border. With the six
                                    // items in menuList, indices 0 to 4 get a 1px border and index
                                    // 5 gets 0px, so the last row has no divider. The index is
                                    // also the row key, and tapping a row passes its title to
                                    // onMenuClick.
                                    return _cE("view", _uM("class" to "menu-item", "style" to _nS(_uM("borderBottomWidth" to if (numberEquals(number, unref(menuList).length - 1)) "0px" else "1px")), "key" to number, "onClick" to fun(){onMenuClick(typ.title)}), _uA(
                                        _cE("view", _uM("class" to "menu-left"), _uA(
                                            _cV(_component_up_icon, _uM("name" to typ.icon, "size" to "20", "color" to "#555555"), null, 8, _uA(
                                                "name"
                                            )),
                                            _cE("text", _uM("class" to "menu-title"), _tD(typ.title), 1)
                                        )),
                                        _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "14", "color" to "#CCCCCC"))
                                    ), 12, _uA(
                                        "onClick"
                                    ))
                                }), 128 /* KEYED_FRAGMENT */)
                            )),
                            _cE("view", _uM("class" to "safe-area-bottom"))
                        ))
                    ))
                ))
            }
        }
        /**
         * Built once, on first access, by normalizing the single style sheet from styles0; later
         * reads reuse that result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Returns a newly built map on each access; in this class only the lazy styles initializer
         * reads it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the render tree. Numeric values are passed
                // without a unit, and rpx strings scale with the screen width.
                return _uM(
                    "page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC", "position" to "relative")),
                    "global-gradient-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "600rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)),
                    "scroll-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10)),
                    "content-box" to _pS(_uM("flexDirection" to "column")),
                    "user-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "100rpx", "paddingRight" to "40rpx", "paddingBottom" to "20rpx", "paddingLeft" to "40rpx")),
                    "user-info-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "avatar-box" to _pS(_uM("width" to "110rpx", "height" to "110rpx", "backgroundColor" to "#EEEEEE", "borderTopLeftRadius" to "55rpx", "borderTopRightRadius" to "55rpx", "borderBottomRightRadius" to "55rpx", "borderBottomLeftRadius" to "55rpx", "justifyContent" to "center", "alignItems" to "center", "marginRight" to "30rpx")),
                    "avatar" to _pS(_uM("width" to "100rpx", "height" to "100rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "backgroundColor" to "#eeeeee")),
                    "user-text" to _pS(_uM("flexDirection" to "column", "justifyContent" to "center")),
                    "nickname-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "nickname" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "arrow-icon" to _pS(_uM("marginLeft" to "10rpx", "marginTop" to "6rpx")),
                    "phone" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginTop" to "10rpx")),
                    "msg-icon-box" to _pS(_uM("position" to "relative", "paddingTop" to "10rpx", "paddingRight" to "10rpx", "paddingBottom" to "10rpx", "paddingLeft" to "10rpx")),
                    "red-dot" to _pS(_uM("position" to "absolute", "top" to "8rpx", "right" to "12rpx", "width" to "14rpx", "height" to "14rpx", "backgroundColor" to "#FF4D4F", "borderTopLeftRadius" to "7rpx", "borderTopRightRadius" to "7rpx", "borderBottomRightRadius" to "7rpx", "borderBottomLeftRadius" to "7rpx", "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")),
                    "assets-card" to _pS(_uM("marginTop" to "20rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.03)", "flexDirection" to "column")),
                    "assets-top" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between")),
                    "asset-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "asset-emoji" to _pS(_uM("marginRight" to "16rpx")),
                    "asset-info" to _pS(_uM("flexDirection" to "column")),
                    "asset-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")),
                    "asset-val" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "6rpx")),
                    "asset-divider" to _pS(_uM("width" to 1, "height" to "60rpx", "backgroundColor" to "#EEEEEE")),
                    "recharge-banner" to _pS(_uM("marginTop" to "30rpx", "backgroundColor" to "#F2F8FF", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "16rpx", "paddingRight" to "24rpx", "paddingBottom" to "16rpx", "paddingLeft" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "position" to "relative")),
                    "banner-arrow" to _pS(_uM("position" to "absolute", "top" to "-8rpx", "right" to "100rpx", "width" to "20rpx", "height" to "20rpx", "backgroundColor" to "#F2F8FF", "transform" to "rotate(45deg)")),
                    "recharge-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#2CA1E7", "fontWeight" to 500)),
                    "recharge-btn" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7", "borderTopLeftRadius" to "26rpx", "borderTopRightRadius" to "26rpx", "borderBottomRightRadius" to "26rpx", "borderBottomLeftRadius" to "26rpx", "paddingTop" to "6rpx", "paddingRight" to "24rpx", "paddingBottom" to "6rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#FFFFFF", "zIndex" to 2)),
                    "recharge-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#2CA1E7")),
                    "main-card" to _pS(_uM("marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "overflow" to "hidden", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.03)")),
                    "vip-vannber-all" to _pS(_uM("position" to "relative")),
                    "img_bg" to _pS(_uM("width" to "1000rpx", "height" to "100rpx")),
                    "Bgimage" to _pS(_uM("width" to "100%", "height" to "100%")),
                    "vip-banner" to _pS(_uM("width" to "100%", "position" to "absolute", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "26rpx", "paddingRight" to "30rpx", "paddingBottom" to "26rpx", "paddingLeft" to "30rpx")),
                    "vip-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "vip-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#FFD15C", "marginLeft" to "12rpx")),
                    "vip-btn" to _pS(_uM("backgroundColor" to "#FDE133", "paddingTop" to "8rpx", "paddingRight" to "24rpx", "paddingBottom" to "8rpx", "paddingLeft" to "24rpx", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")),
                    "vip-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#FFFFFF", "fontWeight" to "bold")),
                    "grid-actions" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-around", "paddingTop" to "40rpx", "paddingRight" to "20rpx", "paddingBottom" to "40rpx", "paddingLeft" to "20rpx")),
                    "grid-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")),
                    "grid-icon-box" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to "16rpx")),
                    "grid-emoji" to _pS(_uM("width" to "50rpx", "height" to "50rpx")),
                    "grid-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")),
                    "menu-list-card" to _pS(_uM("marginTop" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "30rpx", "marginLeft" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "paddingTop" to "10rpx", "paddingRight" to "30rpx", "paddingBottom" to "10rpx", "paddingLeft" to "30rpx", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.02)")),
                    "menu-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "34rpx", "paddingRight" to 0, "paddingBottom" to "34rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")),
                    "menu-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "menu-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginLeft" to "50rpx")),
                    "safe-area-bottom" to _pS(_uM("height" to "100rpx"))
                )
            }
        /**
         * Attributes passed by a parent are applied to the root view, because the page declares no
         * props that would consume them.
         */
        var inheritAttrs = true
        /**
         * The page injects nothing, emits no events and declares no props, so every piece of data
         * comes from storage and the wallet request.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        /**
         * Empty because there are no props that would need type conversion.
         */
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        /**
         * Empty because up-icon is resolved by name inside the render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
