/*
 * Runs a phone-number login screen with two modes, SMS code and password, and keeps all form state
 * in reactive refs that setup creates once per page instance. Taps and input events call local
 * functions that write those refs, and the render function returned from setup rebuilds the view
 * from them, so every visible change goes through a ref write. Sending a code and logging in run
 * as promises that only log their failures. A successful login writes the token, its expiry, the
 * user id and the user object to storage, then switches to the index tab. One interval timer
 * drives the resend countdown and is cleared on restart and on unmount, while the companion object
 * also holds the page's empty component options and its style table.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.setInterval
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.plus
import io.dcloud.uts.parseInt
import io.dcloud.uts.isNaN
import io.dcloud.uts.toString
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass with no members of its own besides the constructor, which forwards the instance
 * and renderer to Page; all state and behaviour live in the companion's setup closure.
 */
open class GenPagesLoginLogin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * setup reads the current instance, creates the refs and local functions, registers the
         * unmount hook and returns the render function. The refs and timerId are captured by both
         * the handlers and the render closure, so they live as long as this page instance and are
         * not shared between instances.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
var setup: (__props: GenPagesLoginLogin) -> Any? = fun(__props): Any? {
    // The non-null assertion throws if setup runs with no current component instance.
    val __ins = getCurrentInstance()!!;
    val _ctx = __ins.proxy as GenPagesLoginLogin;
    val _cache = __ins.renderCache;
    // 0 selects the SMS form and 1 the password form. onTabChange is the only writer, and both
    // login and the render function branch on this value.
    val tabIndex = ref<Number>(0);
    // phone, smsCode and password hold raw input strings written by the onInput handlers. The
    // input attributes limit what can be typed, but only login enforces the lengths that matter.
    val phone = ref("");
    val smsCode = ref("");
    val password = ref("");
    // login refuses to proceed while this is false. Tapping anywhere in the agreement row flips
    // it, except the two document links, whose click handlers stop propagation so that opening
    // them leaves it unchanged.
    val agreed = ref(false);
    // Set by focusing the code or password input and cleared by blurring any of the three inputs;
    // the phone input has no focus handler, so focusing it alone does not set this. Its value
    // chooses which of the two header images vShow displays.
    val focused = ref(false);
    // Seconds left before another code may be requested. Any value above 0 makes handleSendCode
    // return at once and switches the button label and its greyed style.
    val countdown = ref<Number>(0);
    // Read once when setup runs and never recomputed, so a later resize or rotation does not
    // change the layout. When true, the root gets the tablet-layout class that the tablet
    // overrides in styles0 match.
    val isLargeScreen = getSystemInfoSync().windowWidth >= 700;
    // Handle returned by setInterval, with 0 meaning no timer has been started yet. It keeps the
    // last handle after the interval clears itself, so the checks against 0 below only tell
    // whether a timer was ever started.
    var timerId: Number = 0;
    // Accepts a number or a numeric string, otherwise falls back to def
    fun toSafeNumber(value: Any?, def: Number): Number {
        // Worked cases: 5 returns 5; "42" parses to 42; "abc" parses to NaN and returns def; null,
        // a boolean or an object skip both branches and return def. Callers pass def 0 for the
        // stored cityId and for the user id.
        if (UTSAndroid.`typeof`(value) == "number") {
            return value as Number;
        }
        if (UTSAndroid.`typeof`(value) == "string") {
            val num = parseInt(value as String);
            return if (isNaN(num)) {
                def;
            } else {
                num;
            };
        }
        return def;
    }
    // Re-tapping the active tab does nothing, so typed values survive. A real switch clears both
    // the SMS code and the password, but not the phone number, so the field of the form that is
    // not shown is always empty.
    fun onTabChange(index: Number) {
        if (!numberEquals(tabIndex.value, index)) {
            tabIndex.value = index;
            smsCode.value = "";
            password.value = "";
        }
    }
    // Bound to the whole agreement row; the checkbox class and the checkmark icon follow this
    // value on the next render.
    fun toggleAgreed() {
        agreed.value = !agreed.value;
    }
    // Opens the shared privacy page with a document address and type 1 in the query; openPrivacy
    // uses the same page with type 2.
    fun openAgreement() {
        navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://docs.example/userYHXY.html&type=1"));
    }
    fun openPrivacy() {
        navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://docs.example/userYSZC.html&type=2"));
    }
    // Clearing an earlier timer first means two intervals never decrement the same counter. Trace:
    // countdown starts at 60, each 1000 ms tick subtracts 1, the 60th tick brings it to 0, and the
    // 61st tick finds 0 and clears the interval.
    fun startCountdown() {
        if (timerId > 0) {
            clearInterval(timerId);
        }
        countdown.value = 60;
        timerId = setInterval(fun() {
            if (countdown.value > 0) {
                countdown.value--;
            } else {
                clearInterval(timerId);
            }
        }, 1000);
    }
    // Guards run in order: an active countdown returns silently, then a phone length other than
    // exactly 11 shows a toast and returns. Only a response code of 200 starts the countdown; any
    // other code or a thrown error leaves countdown at 0, so the button stays usable, and errors
    // are only logged.
    fun handleSendCode(): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                if (countdown.value > 0) 
                    return@w;
                if (phone.value.length != 11) {
                    showToast(ShowToastOptions("请输入正确的11位手机号", "none"));
                    return@w;
                }
                // The awaited result's code field decides what happens next; the phone number and
                // the "USER" value are passed on exactly as they are.
                val data = SendCode(sendCodeType(phone.value, "USER")).await();
                if (numberEquals(data.code, 200)) {
                    console.log(data, "信息");
                    // The countdown starts 600 ms after the successful response, not at once.
                    setTimeout(fun(){
                        startCountdown();
                    }, 600);
                }
            }
             catch (e: Throwable) {
                console.error("报错了", e);
            }
        });
    }
    // type is "sms" or "password", as chosen by login. The phone, code and password are all sent
    // in every case, and the one for the inactive form is the empty string. The stored cityId goes
    // through toSafeNumber, so a missing or non-numeric value is sent as 0. The returned promise
    // is not awaited by login, so every failure is handled in the catch here.
    fun executeLogin(type: String): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            try {
                val res = ShortLogin(LoginType(phone.value, smsCode.value, password.value, toSafeNumber(getStorageSync("cityId"), 0)), type).await();
                if (numberEquals(res.code, 200)) {
                    console.log(res.code, "数据");
                    // If data is null or is not a UTSJSONObject, the cast throws and control goes
                    // to the catch. Then nothing is stored and no navigation happens.
                    val dataObj = res.data as UTSJSONObject;
                    val token: String? = dataObj.getString("token");
                    val user = dataObj.get("user") as UTSJSONObject?;
                    // toSafeNumber accepts the id as a number or a numeric string. A missing user
                    // or an id that cannot be parsed gives 0, which skips the userId write below.
                    val userId: Number = if (user != null) {
                        toSafeNumber(user.get("id"), 0);
                    } else {
                        0;
                    };
                    // A missing or empty token writes nothing, so any token and expiry already in
                    // storage are kept. The expiry is stored as an absolute millisecond timestamp:
                    // now plus the 30-day span.
                    if (token != null && token.length > 0) {
                        setStorageSync("token", token);
                        // token expires after 30 days (in milliseconds)
                        setStorageSync("tokenExpire", Date.now() + 2592000000L);
                    }
                    // Each of the three storage writes has its own condition, so a response may
                    // update some keys and not others.
                    if (userId > 0) {
                        setStorageSync("userId", userId);
                    }
                    if (user != null) {
                        setStorageSync("userInfo", user);
                    }
                    showToast(ShowToastOptions("登录成功", "success"));
                    // The tab switch runs 1000 ms after the success toast is requested.
                    setTimeout(fun(){
                        switchTab(SwitchTabOptions("/pages/index/index"));
                    }, 1000);
                }
            }
             catch (err: Throwable) {
                console.log(err, "报错了");
            }
        });
    }
    // Checks run in order and the first failure shows a toast and returns. Example: agreed, an
    // 11-digit phone, tab 0 and code "123" fail on length, while "1234" calls executeLogin("sms").
    // On tab 1, "12345" is rejected and "123456" calls executeLogin("password"). The code input's
    // maxlength of 6 and the password's of 20 set the upper bounds.
    fun login() {
        if (!agreed.value) {
            showToast(ShowToastOptions("请先阅读并同意用户协议", "none"));
            return;
        }
        if (phone.value.length != 11) {
            showToast(ShowToastOptions("请输入正确的11位手机号", "none"));
            return;
        }
        if (numberEquals(tabIndex.value, 0)) {
            if (smsCode.value.length < 4) {
                showToast(ShowToastOptions("请输入正确的验证码", "none"));
                return;
            }
            executeLogin("sms");
        } else {
            if (password.value.length < 6) {
                showToast(ShowToastOptions("请输入不少于6位的密码", "none"));
                return;
            }
            executeLogin("password");
        }
    }
    // Navigates by path only, with no query; nothing typed on this page is passed along.
    fun navigateForgotPassword() {
        navigateTo(NavigateToOptions("/pages/forgotPassword/forgotPassword"));
    }
    // Used as the blur handler of all three inputs.
    fun onBlur() {
        focused.value = false;
    }
    // Used as the focus handler of the code and password inputs only.
    fun onFocus() {
        focused.value = true;
    }
    // Stops a running interval when the page is torn down, so the callback no longer decrements
    // countdown after that.
    onUnmounted(fun() {
        if (timerId > 0) {
            clearInterval(timerId);
        }
    }
    );
    // Re-run by the framework when a ref it reads changes. It reads tabIndex, focused, countdown,
    // agreed and the three input refs, together with the fixed isLargeScreen.
    return fun(): Any? {
        // up-icon is resolved by name on each render and is used only for the checkmark inside the
        // agreement checkbox.
        val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass);
        // The root scroll-view always has app-root and has tablet-layout only when isLargeScreen
        // is true; that class is what the ".tablet-layout " entries in styles0 match.
        return _cE("scroll-view", _uM(
            "class" to _nC(_uA(
                "app-root",
                _uM("tablet-layout" to isLargeScreen)
            )),
            "scroll-y" to "",
            "show-scrollbar" to false
        ), _uA(
            _cE("view", _uM("class" to "login-page-content"), _uA(
                _cE("view", _uM("class" to "header-section"), _uA(
                    _cE("view", _uM("class" to "header-text-box"), _uA(
                        _cE("text", _uM("class" to "title"), "Hello!"),
                        _cE("text", _uM("class" to "subtitle"), "很高兴认识您，欢迎来到示例应用")
                    )),
                    withDirectives(_cE("image", _uM("class" to "header-img", "src" to "https://assets.example/frontend/2026/07/30/93fb4ade-2231-4da8-be93-b580023a3a7e.png", "mode" to "widthFix"), null, 512), _uA(
                        _uA(
                            vShow,
                            !focused.value
                        )
                    )),
                    withDirectives(_cE("image", _uM("class" to "header-img", "src" to "https://assets.example/frontend/2026/07/30/4d3f1031-83fc-49e3-b979-bf764f6bbb37.png", "mode" to "widthFix"), null, 512), _uA(
                        _uA(
                            vShow,
                            focused.value
                        )
                    ))
                )),
                _cE("view", _uM("class" to "login-card"), _uA(
                    _cE("view", _uM("class" to "tab-header"), _uA(
                        _cE("view", _uM(
                            "class" to _nC(_uA(
                                "tab-item",
                                if (numberEquals(tabIndex.value, 0)) {
                                    "active-tab left-active";
                                } else {
                                    "inactive-tab left-inactive";
                                }
                            )),
                            "onClick" to fun(){
                                // Each tab's class is chosen from tabIndex. The inactive tab gets
                                // left-inactive or right-inactive, which rounds its bottom corner
                                // on the side that faces the active tab.
                                onTabChange(0);
                            }
                        ), _uA(
                            _cE("text", _uM("class" to _nC(_uA(
                                "tab-text",
                                _uM("active-text" to numberEquals(tabIndex.value, 0))
                            ))), "短信登录", 2),
                            _cE("view", _uM("class" to _nC(_uA(
                                "tab-line",
                                _uM("line-visible" to numberEquals(tabIndex.value, 0))
                            ))), null, 2)
                        ), 10, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM(
                            "class" to _nC(_uA(
                                "tab-item",
                                if (numberEquals(tabIndex.value, 1)) {
                                    "active-tab right-active";
                                } else {
                                    "inactive-tab right-inactive";
                                }
                            )),
                            "onClick" to fun(){
                                // Same as the first tab with index 1; the underline and bold text
                                // follow line-visible and active-text.
                                onTabChange(1);
                            }
                        ), _uA(
                            _cE("text", _uM("class" to _nC(_uA(
                                "tab-text",
                                _uM("active-text" to numberEquals(tabIndex.value, 1))
                            ))), "密码登录", 2),
                            _cE("view", _uM("class" to _nC(_uA(
                                "tab-line",
                                _uM("line-visible" to numberEquals(tabIndex.value, 1))
                            ))), null, 2)
                        ), 10, _uA(
                            "onClick"
                        ))
                    )),
                    _cE("view", _uM("class" to "content-wrapper"), _uA(
                        _cE("view", _uM("class" to "form-container"), _uA(
                            _cE("text", _uM("class" to "input-label"), "账户"),
                            _cE("view", _uM("class" to "input-box"), _uA(
                                _cE("input", _uM(
                                    "class" to "input-element",
                                    "type" to "number",
                                    "maxlength" to "11",
                                    "modelValue" to phone.value,
                                    "onInput" to fun(`$event`: UniInputEvent){
                                        // Writes the raw input value into phone. type number and
                                        // maxlength 11 limit entry, but login still requires a
                                        // length of exactly 11.
                                        trySetRefValue(phone, `$event`.detail.value);
                                    },
                                    "placeholder" to "请输入手机号",
                                    "adjust-position" to false,
                                    "cursor-spacing" to 120,
                                    "onBlur" to ::onBlur,
                                    "placeholder-class" to "ph-color"
                                ), null, 40, _uA(
                                    "modelValue"
                                ))
                            )),
                            if (numberEquals(tabIndex.value, 0)) {
                                // The SMS block exists only on tab 0. Keys 0 and 1 tell the SMS
                                // and password blocks apart when the tab changes.
                                _cE("view", _uM("key" to 0, "class" to "fade-in"), _uA(
                                    _cE("text", _uM("class" to "input-label"), "验证码"),
                                    _cE("view", _uM("class" to "input-box code-box"), _uA(
                                        _cE("input", _uM(
                                            "class" to "input-element",
                                            "type" to "number",
                                            "maxlength" to "6",
                                            "modelValue" to smsCode.value,
                                            "onInput" to fun(`$event`: UniInputEvent){
                                                // maxlength 6 caps the code, and login accepts 4 or
                                                // more characters, so 4 to 6 pass.
                                                trySetRefValue(smsCode, `$event`.detail.value);
                                            },
                                            "placeholder" to "输入验证码",
                                            "adjust-position" to false,
                                            "cursor-spacing" to 140,
                                            "onBlur" to ::onBlur,
                                            "onFocus" to ::onFocus,
                                            "placeholder-class" to "ph-color"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        )),
                                        _cE("view", _uM("class" to "divider")),
                                        _cE("view", _uM(
                                            "class" to "code-btn-hit",
                                            "onClick" to ::handleSendCode
                                        ), _uA(
                                            _cE("text", _uM("class" to _nC(_uA(
                                                "get-code-text",
                                                _uM("disabled-text" to (countdown.value > 0))
                                            ))), _tD(if (countdown.value > 0) {
                                                // While countdown is above 0, the label shows the
                                                // remaining seconds in base 10 before a fixed
                                                // suffix, such as 42 followed by the suffix, and
                                                // disabled-text greys it. At 0 it shows the request
                                                // label again.
                                                countdown.value.toString(10) + "s后重试";
                                            } else {
                                                "获取验证码";
                                            }), 3)
                                        ))
                                    ))
                                ))
                            } else {
                                // A comment node stands in for the SMS block when the password tab
                                // is active.
                                _cC("v-if", true);
                            },
                            if (numberEquals(tabIndex.value, 1)) {
                                // The password block, with the forgot-password link, exists only
                                // on tab 1.
                                _cE("view", _uM("key" to 1, "class" to "fade-in"), _uA(
                                    _cE("text", _uM("class" to "input-label"), "密码"),
                                    _cE("view", _uM("class" to "input-box"), _uA(
                                        _cE("input", _uM(
                                            "class" to "input-element",
                                            "type" to "password",
                                            "maxlength" to "20",
                                            "modelValue" to password.value,
                                            "onInput" to fun(`$event`: UniInputEvent){
                                                // maxlength 20 caps the password, and login needs at
                                                // least 6 characters.
                                                trySetRefValue(password, `$event`.detail.value);
                                            },
                                            "placeholder" to "请输入密码",
                                            "adjust-position" to false,
                                            "cursor-spacing" to 140,
                                            "onBlur" to ::onBlur,
                                            "onFocus" to ::onFocus,
                                            "placeholder-class" to "ph-color"
                                        ), null, 40, _uA(
                                            "modelValue"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to "forgot-pwd-box", "onClick" to ::navigateForgotPassword), _uA(
                                        _cE("text", _uM("class" to "forgot-pwd-text"), "忘记密码？")
                                    ))
                                ))
                            } else {
                                // A comment node stands in for the password block when the SMS tab
                                // is active.
                                _cC("v-if", true);
                            },
                            _cE("view", _uM(
                                "class" to "login-btn",
                                "hover-class" to "login-btn-hover",
                                "onClick" to ::login
                            ), _uA(
                                _cE("text", _uM("class" to "login-btn-text"), "登 录")
                            )),
                            _cE("view", _uM("class" to "agreement-box", "onClick" to ::toggleAgreed), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "checkbox",
                                    _uM("checkbox-active" to agreed.value)
                                ))), _uA(
                                    if (isTrue(agreed.value)) {
                                        // The white checkmark is drawn only while agreed is true;
                                        // checkbox-active colours the circle at the same time.
                                        _cV(_component_up_icon, _uM(
                                            "key" to 0,
                                            "name" to "checkbox-mark",
                                            "color" to "#FFFFFF",
                                            "size" to "12"
                                        ));
                                    } else {
                                        // A comment node stands in for the icon while agreed is
                                        // false, leaving the circle empty.
                                        _cC("v-if", true);
                                    }
                                ), 2),
                                _cE("text", _uM("class" to "agreement-text"), "我已阅读并同意"),
                                _cE("text", _uM(
                                    "class" to "agreement-link",
                                    "onClick" to withModifiers(::openAgreement, _uA(
                                        "stop"
                                    ))
                                ), "《用户协议》"),
                                _cE("text", _uM("class" to "agreement-text"), "和"),
                                _cE("text", _uM(
                                    "class" to "agreement-link",
                                    "onClick" to withModifiers(::openPrivacy, _uA(
                                        "stop"
                                    ))
                                ), "《隐私政策》")
                            ))
                        ))
                    ))
                ))
            ))
        ), 2);
    };
}
/**
 * The page declares no props, emits, injections or locally registered components, so each map is
 * empty; up-icon is found by name in the render function.
 */
var inheritAttrs = true
var inject:Map<String, Map<String, Any?>> = _uM()
var emits:Map<String, Any?> = _uM()
var props = _nP(_uM())
var propsNeedCastKeys:UTSArray<String> = _uA()
var components:Map<String, CreateVueComponent> = _uM()
/**
 * Built by lazy on first access, so styles0 is read and normalized only once per class load.
 */
val styles:Map<String, Map<String, Map<String, Any>>> by lazy {
    _nCS(_uA(
        styles0
    ))
}
/**
 * A getter, so each read builds a new map; styles reads it once. Keys are class names. A value is
 * either a single _pS rule set or a map whose "" entry holds the base rules and whose
 * ".tablet-layout " entry holds overrides for when the root has that class. Example:
 * header-section is 520rpx tall with 200rpx top padding, but 420rpx with 120rpx padding in tablet
 * layout.
 */
val styles0: Map<String, Map<String, Map<String, Any>>>
        get() {
            // login-card's negative top margin pulls it up over the header, and its zIndex 10
            // keeps it above the header images at 1 and the header text at 2. tab-line has opacity
            // 0 until line-visible sets it to 1. The card's maxWidth of 680 with alignSelf center
            // keeps it narrower and centred on wide windows.
            return _uM("app-root" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#FFFFFF")), "login-page-content" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "backgroundColor" to "#FFFFFF")), "header-section" to _uM("" to _uM("width" to "100%", "height" to "520rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #66C2F5)", "position" to "relative", "paddingTop" to "200rpx", "paddingLeft" to "50rpx", "overflow" to "hidden"), ".tablet-layout " to _uM("height" to "420rpx", "paddingTop" to "120rpx")), "header-text-box" to _pS(_uM("position" to "relative", "zIndex" to 2, "display" to "flex", "flexDirection" to "column")), "title" to _pS(_uM("fontSize" to "64rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "lineHeight" to "80rpx", "marginBottom" to "12rpx")), "subtitle" to _pS(_uM("fontSize" to "26rpx", "lineHeight" to "38rpx", "color" to "rgba(255,255,255,0.95)")), "header-img" to _pS(_uM("position" to "absolute", "right" to "10rpx", "bottom" to "40rpx", "width" to "320rpx", "zIndex" to 1)), "login-card" to _uM("" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "maxWidth" to 680, "alignSelf" to "center", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "marginTop" to "-50rpx", "zIndex" to 10, "display" to "flex", "flexDirection" to "column", "overflow" to "hidden"), ".tablet-layout " to _uM("marginTop" to "-40rpx")), "tab-header" to _uM("" to _uM("display" to "flex", "flexDirection" to "row", "height" to "110rpx", "backgroundColor" to "rgba(0,0,0,0)"), ".tablet-layout " to _uM("height" to "90rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "active-tab" to _pS(_uM("backgroundColor" to "#FFFFFF")), "inactive-tab" to _pS(_uM("backgroundColor" to "#EEF7FC")), "left-inactive" to _pS(_uM("borderBottomRightRadius" to "40rpx")), "right-inactive" to _pS(_uM("borderBottomLeftRadius" to "40rpx")), "tab-text" to _pS(_uM("fontSize" to "30rpx", "lineHeight" to "42rpx", "color" to "#999999")), "active-text" to _pS(_uM("fontSize" to "34rpx", "lineHeight" to "46rpx", "fontWeight" to "bold", "color" to "#2CA1E7")), "tab-line" to _pS(_uM("width" to "50rpx", "height" to "6rpx", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "backgroundColor" to "#2CA1E7", "marginTop" to "10rpx", "opacity" to 0)), "line-visible" to _pS(_uM("opacity" to 1)), "content-wrapper" to _uM("" to _uM("paddingTop" to "20rpx", "paddingRight" to "50rpx", "paddingBottom" to "60rpx", "paddingLeft" to "50rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column"), ".tablet-layout " to _uM("paddingTop" to "16rpx", "paddingRight" to "48rpx", "paddingBottom" to "40rpx", "paddingLeft" to "48rpx")), "form-container" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "input-label" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to "40rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "20rpx", "marginTop" to "30rpx")), "input-box" to _pS(_uM("width" to "100%", "height" to "96rpx", "backgroundColor" to "#F4F6F9", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "marginBottom" to "10rpx")), "input-element" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)")), "ph-color" to _pS(_uM("color" to "#BBBBBB")), "code-box" to _pS(_uM("justifyContent" to "space-between")), "divider" to _pS(_uM("width" to "2rpx", "height" to "28rpx", "backgroundColor" to "#D6D6D6", "marginTop" to 0, "marginRight" to "24rpx", "marginBottom" to 0, "marginLeft" to "24rpx")), "code-btn-hit" to _pS(_uM("height" to "96rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "get-code-text" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to "40rpx", "color" to "#2CA1E7", "fontWeight" to "bold")), "disabled-text" to _pS(_uM("color" to "#999999", "fontWeight" to "normal")), "forgot-pwd-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx")), "forgot-pwd-text" to _pS(_uM("fontSize" to "26rpx", "lineHeight" to "36rpx", "color" to "#999999")), "fade-in" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "login-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "20rpx")), "login-btn-hover" to _pS(_uM("opacity" to 0.8)), "login-btn-text" to _pS(_uM("fontSize" to "32rpx", "lineHeight" to "44rpx", "color" to "#FFFFFF", "fontWeight" to "bold", "letterSpacing" to "4rpx")), "agreement-box" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "40rpx", "paddingTop" to "16rpx", "paddingRight" to 0, "paddingBottom" to "16rpx", "paddingLeft" to 0)), "checkbox" to _pS(_uM("width" to "34rpx", "height" to "34rpx", "borderTopLeftRadius" to "17rpx", "borderTopRightRadius" to "17rpx", "borderBottomRightRadius" to "17rpx", "borderBottomLeftRadius" to "17rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#CCCCCC", "borderRightColor" to "#CCCCCC", "borderBottomColor" to "#CCCCCC", "borderLeftColor" to "#CCCCCC", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "14rpx")), "checkbox-active" to _pS(_uM("backgroundColor" to "#2CA1E7", "borderTopColor" to "#2CA1E7", "borderRightColor" to "#2CA1E7", "borderBottomColor" to "#2CA1E7", "borderLeftColor" to "#2CA1E7")), "agreement-text" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to "36rpx", "color" to "#999999")), "agreement-link" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to "36rpx", "color" to "#2CA1E7")), "third-party-section" to _pS(_uM("marginTop" to "60rpx", "marginBottom" to "40rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "third-party-title-box" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "40rpx", "width" to "80%", "justifyContent" to "center")), "line" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 1, "backgroundColor" to "#EEEEEE")), "third-party-title" to _pS(_uM("fontSize" to "24rpx", "lineHeight" to "34rpx", "color" to "#BBBBBB", "marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx")), "third-party-icons" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "icon-circle" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to 0, "marginRight" to "20rpx", "marginBottom" to 0, "marginLeft" to "20rpx")), "bg-hw" to _pS(_uM("backgroundColor" to "#FFFFFF", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#E5E5E5", "borderRightColor" to "#E5E5E5", "borderBottomColor" to "#E5E5E5", "borderLeftColor" to "#E5E5E5")), "hw-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")));
        }
    }
}
