/*
 * A password-reset page in which four reactive text fields are bound to inputs, a send-code action
 * starts a 60-second resend countdown, and a submit action validates the fields before returning
 * to the previous page. The send and submit steps show a loading indicator, wait on timers and
 * show toasts; no request is made. `setup` keeps all page state in closure locals that its inner
 * functions and the returned render function share. The render function reads the refs, so typing
 * or a countdown tick redraws the page. The flow is `sendCode`, then a 600 ms delay, then
 * `startCountdown`, whose interval runs until it reaches zero or `onUnmounted` clears it.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.toString
import io.dcloud.uts.setInterval
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Page component whose behaviour and styles live entirely in the companion: `setup` builds the
 * state and render function, and the other companion members are the component options and styles.
 */
open class GenPagesForgotPasswordForgotPassword : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance and returns the render function; the refs and the plain vars
         * below live on in the closures of the inner functions.
         */
        var setup: (__props: GenPagesForgotPasswordForgotPassword) -> Any = fun(__props: GenPagesForgotPasswordForgotPassword): Any { 
    val __ins = getCurrentInstance()!!;
    val _ctx = __ins.proxy as GenPagesForgotPasswordForgotPassword;
    val _cache = __ins.renderCache;
    val phone = ref("");
    val code = ref("");
    val newPassword = ref("");
    val confirmPassword = ref("");
    // Seconds left before another code may be requested; any value above zero blocks `sendCode`
    // and switches the link to its disabled style and countdown label.
    val countdown = ref<Number>(0);
    // Handle of the countdown interval, where 0 means none has been started; it is not reset after
    // clearing, so later clears may target an interval that has already stopped.
    var timerId: Number = 0;
    // Plain var rather than a ref, so toggling it never triggers a redraw; it only stops a second
    // submit while one is pending.
    var submitting = false;
    fun navigateBack() {
        uni_navigateBack(NavigateBackOptions(delta = 1));
    }
    // Resets to 60 and cancels any running interval first, so two intervals never decrement the
    // same counter and make it fall twice per second.
    fun startCountdown() {
        countdown.value = 60;
        if (timerId > 0) {
            clearInterval(timerId);
        }
        // Ticks every 1000 ms: from 60 it takes 60 ticks to reach 0, the label runs from 60s down
        // to 1s, and the 61st tick sees 0 and clears the interval.
        timerId = setInterval(fun(){
            if (countdown.value > 0) {
                countdown.value--;
            } else {
                clearInterval(timerId);
            }
        }, 1000);
    }
    // Leaves at once while a countdown runs, so repeated taps do nothing; the countdown begins
    // only after the 600 ms delay below.
    fun sendCode() {
        if (countdown.value > 0) {
            return;
        }
        // Checks the length only; the number input type and maxlength 11 limit what can be typed.
        if (phone.value.length != 11) {
            uni_showToast(ShowToastOptions(title = "请输入正确的11位手机号", icon = "none"));
            return;
        }
        uni_showLoading(ShowLoadingOptions(title = "发送中..."));
        setTimeout(fun(){
            uni_hideLoading();
            uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "success"));
            startCountdown();
        }, 600);
    }
    // Runs the checks in order and stops at the first failure with a toast. For example, an
    // 11-character phone with code "123" fails at the code-length check.
    fun submit() {
        if (phone.value.length != 11) {
            uni_showToast(ShowToastOptions(title = "请输入正确的11位手机号", icon = "none"));
            return;
        }
        // Accepts 4 to 6 characters, since the code input caps length at 6.
        if (code.value.length < 4) {
            uni_showToast(ShowToastOptions(title = "请输入正确的验证码", icon = "none"));
            return;
        }
        if (newPassword.value.length < 6) {
            uni_showToast(ShowToastOptions(title = "密码长度不能少于6位", icon = "none"));
            return;
        }
        if (newPassword.value != confirmPassword.value) {
            uni_showToast(ShowToastOptions(title = "两次输入的密码不一致", icon = "none"));
            return;
        }
        // The guard comes after validation, so taps during a pending submit still show toasts for
        // invalid fields but never start a second submit.
        if (submitting) {
            return;
        }
        submitting = true;
        uni_showLoading(ShowLoadingOptions(title = "提交中..."));
        // After 800 ms the loading indicator is replaced by a success toast, and 1500 ms later the
        // page goes back; `submitting` is cleared only after that.
        setTimeout(fun(){
            uni_hideLoading();
            uni_showToast(ShowToastOptions(title = "密码重置成功", icon = "success"));
            setTimeout(fun(){
                navigateBack();
                submitting = false;
            }, 1500);
        }, 800);
    }
    // Stops the countdown interval when the page is destroyed, so its callback no longer writes to
    // `countdown` afterwards.
    onUnmounted(fun(){
        if (timerId > 0) {
            clearInterval(timerId);
        }
    });
    // Rebuilt on each render; `unref` reads the current ref values, so each field shows its latest
    // text and the code link follows `countdown`.
    return fun(): Any? {
        return _cE("view", _uM("class" to "app-root"), _uA(
            _cE("view", _uM("class" to "content-wrapper"), _uA(
                _cE("view", _uM("class" to "form-container"), _uA(
                    _cE("text", _uM("class" to "input-label"), "手机号"),
                    _cE("view", _uM("class" to "input-box"), _uA(
                        _cE("input", _uM("class" to "input-element", "type" to "number", "maxlength" to "11", "modelValue" to unref(phone), "onInput" to fun(`$event`: UniInputEvent){
                            // Two-way binding: each keystroke copies the input's current text into
                            // `phone`, which `modelValue` then feeds back to the input.
                            trySetRefValue(phone, `$event`.detail.value);
                        }, "placeholder" to "请输入绑定的手机号", "placeholder-class" to "ph-color"), null, 40, _uA(
                            "modelValue"
                        ))
                    )),
                    _cE("text", _uM("class" to "input-label"), "验证码"),
                    _cE("view", _uM("class" to "input-box code-box"), _uA(
                        _cE("input", _uM("class" to "input-element", "type" to "number", "maxlength" to "6", "modelValue" to unref(code), "onInput" to fun(`$event`: UniInputEvent){
                            trySetRefValue(code, `$event`.detail.value);
                        }, "placeholder" to "请输入验证码", "placeholder-class" to "ph-color"), null, 40, _uA(
                            "modelValue"
                        )),
                        _cE("view", _uM("class" to "divider")),
                        _cE("text", _uM("class" to _nC(_uA(
                            "get-code-text",
                            _uM("disabled-text" to (unref(countdown) > 0))
                        )), "onClick" to ::sendCode), _tD(if (unref(countdown) > 0) {
                            // Decimal seconds followed by the retry suffix, e.g. 45 gives
                            // "45s后重试".
                            unref(countdown).toString(10) + "s后重试";
                        } else {
                            "获取验证码";
                        }), 3)
                    )),
                    _cE("text", _uM("class" to "input-label"), "新密码"),
                    _cE("view", _uM("class" to "input-box"), _uA(
                        _cE("input", _uM("class" to "input-element", "type" to "password", "maxlength" to "20", "modelValue" to unref(newPassword), "onInput" to fun(`$event`: UniInputEvent){
                            trySetRefValue(newPassword, `$event`.detail.value);
                        }, "placeholder" to "请输入不少于6位的新密码", "placeholder-class" to "ph-color"), null, 40, _uA(
                            "modelValue"
                        ))
                    )),
                    _cE("text", _uM("class" to "input-label"), "确认密码"),
                    _cE("view", _uM("class" to "input-box"), _uA(
                        _cE("input", _uM("class" to "input-element", "type" to "password", "maxlength" to "20", "modelValue" to unref(confirmPassword), "onInput" to fun(`$event`: UniInputEvent){
                            trySetRefValue(confirmPassword, `$event`.detail.value);
                        }, "placeholder" to "请再次输入新密码", "placeholder-class" to "ph-color"), null, 40, _uA(
                            "modelValue"
                        ))
                    )),
                    _cE("view", _uM("class" to "submit-btn", "hover-class" to "submit-btn-hover", "onClick" to ::submit), _uA(
                        _cE("text", _uM("class" to "submit-btn-text"), "确认重置")
                    ))
                ))
            ))
        ));
    }
    ; 
}
;
        /**
         * The component declares no props, emits, injections or child components, so these options
         * are empty maps and arrays.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
        /**
         * Normalized once, on first access, from the single style sheet `styles0`.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ));
         }
        /**
         * Builds a fresh map on each read, keyed by class name with per-class property maps; sizes
         * use rpx units and colours use hex strings.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
            return _uM("app-root" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#FFFFFF", "display" to "flex", "flexDirection" to "column")), "header-section" to _pS(_uM("paddingTop" to "40rpx", "paddingRight" to "50rpx", "paddingBottom" to "40rpx", "paddingLeft" to "50rpx", "display" to "flex", "flexDirection" to "column")), "title" to _pS(_uM("fontSize" to "56rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "16rpx")), "subtitle" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "content-wrapper" to _pS(_uM("paddingTop" to "20rpx", "paddingRight" to "50rpx", "paddingBottom" to "20rpx", "paddingLeft" to "50rpx", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "form-container" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "input-label" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "24rpx", "marginTop" to "30rpx")), "input-box" to _pS(_uM("width" to "100%", "height" to "96rpx", "backgroundColor" to "#F4F6F9", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to "40rpx", "paddingBottom" to 0, "paddingLeft" to "40rpx", "marginBottom" to "10rpx")), "input-element" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)")), "ph-color" to _pS(_uM("color" to "#BBBBBB")), "code-box" to _pS(_uM("justifyContent" to "space-between")), "divider" to _pS(_uM("width" to "2rpx", "height" to "24rpx", "backgroundColor" to "#D6D6D6", "marginTop" to 0, "marginRight" to "30rpx", "marginBottom" to 0, "marginLeft" to "30rpx")), "get-code-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#2CA1E7", "fontWeight" to "bold")), "disabled-text" to _pS(_uM("color" to "#999999", "fontWeight" to "normal")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "display" to "flex", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "80rpx")), "submit-btn-hover" to _pS(_uM("opacity" to 0.8)), "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#FFFFFF", "fontWeight" to "bold", "letterSpacing" to "4rpx")));
        }
    }
}
