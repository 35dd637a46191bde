/*
 * Runs a location-permission gate as an overlay dialog that other code drives through the exposed
 * checkAuth function. checkAuth stores the caller's success and fail callbacks, then asks the
 * permission module for the current state. If permission is already granted, success runs and the
 * dialog never appears. Otherwise the dialog is shown, and the user's choice goes to onConfirm,
 * which requests permission, or onCancel, which gives up. Every outcome either clears or sets the
 * stored "has_refused_location_permission" flag before the matching callback runs.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.powAmapx.checkAndRequestLocationPermission
import uts.sdk.modules.powAmapx.checkLocationPermission

/**
 * Callers reach the component's logic only through the checkAuth accessor; it declares no props or
 * emits.
 */
open class GenComponentsLocationAuthPopupLocationAuthPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance):super(__ins) {
    }
    /**
     * Reads and writes go through the instance's exposed map, so this property only works after
     * setup has called expose with the "checkAuth" key.
     */
    open var checkAuth: (success: (() -> Unit), fail: (() -> Unit)) -> Unit
        get() {
            return unref(this.`$exposed`["checkAuth"]) as (((() -> Unit), (() -> Unit)) -> Unit)
        }
        set(value) {
            setRefValue(this.`$exposed`, "checkAuth", value)
        }
    companion object {
        /**
         * Builds per-instance state and the closures that share it, exposes checkAuth, and returns
         * the render function.
         */
        var setup: (GenComponentsLocationAuthPopupLocationAuthPopup, SetupContext) -> Any = fun(__props: GenComponentsLocationAuthPopupLocationAuthPopup, __ctx: SetupContext): Any {
            val expose = __ctx.expose;
            val __instance = getCurrentInstance()!!;
            __instance.proxy as GenComponentsLocationAuthPopupLocationAuthPopup;
            val _cache = __instance.renderCache;
            // Drives visibility: the render function draws the mask and dialog only while this is
            // true.
            val showDialog = ref(false)
            // Set while checkAndRequestLocationPermission is pending, and reset on every path of
            // its callback.
            val isChecking = ref(false)
            // Holds only the latest caller's callbacks, so a second checkAuth call before the
            // first resolves replaces both, and the earlier pair is never invoked.
            var successCb: (() -> Unit)? = null;
            var failCb: (() -> Unit)? = null;
            // Accepts any of the result shapes the permission callbacks may report
            fun isGranted(res: UTSJSONObject): Boolean {
                // A numeric errCode of 0 wins outright; any other code falls through to the
                // boolean fields, so {errCode: 1, granted: true} still counts as granted.
                val errCode = res["errCode"] as Number?;
                if (errCode != null && numberEquals(errCode, 0)) {
                    return true;
                }
                // Each field must be the boolean true; a string "true" or the number 1 does not
                // match.
                return res["granted"] == true || res["result"] == true || res["hasPermission"] == true || res["isGranted"] == true;
            }
            // Stores the callbacks before the async check, so the dialog buttons can resolve this
            // same request later.
            fun checkAuthFn(success: (() -> Unit), fail: (() -> Unit)) {
                successCb = success;
                failCb = fail;
                checkLocationPermission(fun(res: UTSJSONObject){
                    if (isGranted(res)) {
                        // Clears any earlier refusal record as soon as permission is confirmed.
                        removeStorageSync("has_refused_location_permission");
                        if (successCb != null) {
                            successCb!!();
                        }
                    } else {
                        // Leaves both callbacks pending; neither runs until the user presses a
                        // dialog button.
                        showDialog.value = true;
                    }
                });
            }
            // Hides the dialog first and then starts the request, so the returned render shows no
            // dialog while the request is in flight.
            fun onConfirm() {
                showDialog.value = false;
                isChecking.value = true;
                checkAndRequestLocationPermission(fun(res: UTSJSONObject){
                    // This check runs before isGranted and returns early, so a result with
                    // needOpenLocationService true is treated as failure even if it also carries a
                    // granted field.
                    if (res["needOpenLocationService"] == true) {
                        setStorageSync("has_refused_location_permission", true);
                        val msg = res["msg"] as String?;
                        // Falls back to the built-in text when msg is missing or empty, so the
                        // modal never shows a blank body.
                        showModal(ShowModalOptions(title = "定位服务未开启", content = (if (msg != null && msg.length > 0) msg else "定位服务未开启，请在系统设置中开启GPS"), showCancel = false, confirmText = "知道了"));
                        if (failCb != null) {
                            failCb!!();
                        }
                        // Must be reset before the early return, because the later branches that
                        // also reset it are skipped.
                        isChecking.value = false;
                        return;
                    }
                    // Reached only when location services did not need enabling; the outcome now
                    // depends on the permission answer alone.
                    if (isGranted(res)) {
                        removeStorageSync("has_refused_location_permission");
                        if (successCb != null) {
                            successCb!!();
                        }
                        isChecking.value = false;
                    } else {
                        // Records the refusal so it persists in storage beyond this dialog.
                        setStorageSync("has_refused_location_permission", true);
                        // The modal is informational, with no cancel button, and fail runs right
                        // after it is shown rather than after the user dismisses it.
                        showModal(ShowModalOptions(title = "系统提示", content = "用户拒绝访问位置，该操作会导致无法获取准确位置，可能会无法下单", showCancel = false));
                        if (failCb != null) {
                            failCb!!();
                        }
                        isChecking.value = false;
                    }
                });
            }
            // The user declined without any system request, so isChecking is left untouched and
            // the refusal is recorded as in the denied path.
            fun onCancel() {
                showDialog.value = false;
                setStorageSync("has_refused_location_permission", true);
                showToast(ShowToastOptions(title = "未获取定位权限，部分功能受限", icon = "none"));
                if (failCb != null) {
                    failCb!!();
                }
            }
            // The key must match the one the checkAuth accessor reads from the exposed map.
            expose(_uM("checkAuth" to ::checkAuthFn));
            return fun(): Any? {
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass);
                // When showDialog is false, only a placeholder comment node is rendered, so
                // nothing on screen blocks input.
                return if (isTrue(unref(showDialog))) {
                    // The full-screen mask stops taps and all touch phases, so the page underneath
                    // gets no input and does not scroll. Tapping the mask does not close the
                    // dialog; only the two buttons do.
                    _cE("view", _uM("key" to 0, "class" to "auth-mask", "onClick" to withModifiers(fun(){}, _uA(
                        "stop"
                    )), "onTouchstart" to withModifiers(fun(){}, _uA(
                        "stop"
                    )), "onTouchmove" to withModifiers(fun(){}, _uA(
                        "stop"
                    )), "onTouchend" to withModifiers(fun(){}, _uA(
                        "stop"
                    )), "onTouchcancel" to withModifiers(fun(){}, _uA(
                        "stop"
                    ))), _uA(
                        _cE("view", _uM("class" to "auth-dialog", "onClick" to withModifiers(fun(){}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("text", _uM("class" to "auth-title"), _uA(
                                _cE("text", _uM("class" to "auth-title-text"), "请开启并"),
                                _cE("text", _uM("class" to "auth-title-highlight"), "允许"),
                                _cE("text", _uM("class" to "auth-title-text"), "以下权限")
                            )),
                            _cE("view", _uM("class" to "auth-permission-box"), _uA(
                                _cE("view", _uM("class" to "auth-permission-header"), _uA(
                                    _cE("view", _uM("class" to "icon-target"), _uA(
                                        _cV(_component_up_icon, _uM("name" to "map-fill", "size" to "20"))
                                    )),
                                    _cE("text", _uM("class" to "auth-permission-title"), "定位")
                                )),
                                _cE("text", _uM("class" to "auth-permission-desc"), "用于自动识别您所在城市位置，快速匹配当前城市接单员")
                            )),
                            _cE("view", _uM("class" to "auth-divider")),
                            _cE("text", _uM("class" to "auth-guide-text"), _uA(
                                _cE("text", null, "可在\"设置\">\"应用管理\">\"示例应用\">"),
                                _cE("text", _uM("class" to "auth-guide-highlight"), "\"权限管理\""),
                                _cE("text", null, "进行设置")
                            )),
                            _cE("view", _uM("class" to "auth-btns"), _uA(
                                _cE("view", _uM("class" to "btn-cancel", "onClick" to withModifiers(::onCancel, _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("text", _uM("class" to "text-cancel"), "暂不开启")
                                )),
                                _cE("view", _uM("class" to "btn-confirm", "onClick" to withModifiers(::onConfirm, _uA(
                                    "stop"
                                ))), _uA(
                                    _cE("text", _uM("class" to "text-confirm"), _tD(if (unref(isChecking)) "正在检查..." else "去开启"), 1)
                                ))
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ), 40, _uA(
                        "onClick",
                        "onTouchstart",
                        "onTouchmove",
                        "onTouchend",
                        "onTouchcancel"
                    ))
                } else {
                    // Keeps a placeholder node in place of the dialog so the v-if branch has a
                    // stable position when it toggles.
                    _cC("v-if", true)
                }
            }
        }
        ;
        /**
         * Normalized once, on first access, from styles0 and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a fresh map; styles reads it once through its lazy
         * initializer.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The mask uses fixed positioning and a high zIndex so it covers the page and
                // centers the 630rpx-wide dialog.
                return _uM("auth-mask" to _pS(_uM("position" to "fixed", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "rgba(0,0,0,0.55)", "zIndex" to 9999, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "auth-dialog" to _pS(_uM("width" to "630rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "paddingTop" to "48rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "display" to "flex", "flexDirection" to "column")), "auth-title" to _pS(_uM("marginBottom" to "36rpx", "lineHeight" to "52rpx")), "auth-title-text" to _pS(_uM("fontSize" to "38rpx", "fontWeight" to "bold", "color" to "#222222")), "auth-title-highlight" to _pS(_uM("fontSize" to "38rpx", "fontWeight" to "bold", "color" to "#2b5af6")), "auth-permission-box" to _pS(_uM("display" to "flex", "flexDirection" to "column", "marginBottom" to "32rpx")), "auth-permission-header" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginBottom" to "12rpx")), "icon-target" to _pS(_uM("marginRight" to "14rpx")), "auth-permission-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#222222")), "auth-permission-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "#888888", "lineHeight" to "38rpx", "paddingLeft" to "52rpx")), "auth-divider" to _pS(_uM("height" to "1rpx", "backgroundColor" to "#eeeeee", "marginBottom" to "24rpx")), "auth-guide-text" to _pS(_uM("fontSize" to "25rpx", "color" to "#888888", "lineHeight" to "36rpx", "marginBottom" to "40rpx")), "auth-guide-highlight" to _pS(_uM("fontSize" to "35rpx", "color" to "#2b5af6")), "auth-btns" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#dcdcdc", "borderRightColor" to "#dcdcdc", "borderBottomColor" to "#dcdcdc", "borderLeftColor" to "#dcdcdc", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginRight" to "20rpx")), "btn-confirm" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#2b5af6", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "text-cancel" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333", "fontWeight" to 500)), "text-confirm" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "fontWeight" to "bold")))
            }
        /**
         * The component declares no props, emits, injections or local components; up-icon is
         * resolved by name during render instead.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props: Map<String, Map<String, Any?>> = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = _uA();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
