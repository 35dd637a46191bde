/*
 * Shows a full-screen privacy consent dialog and holds back a caller's action until the user has
 * agreed. A parent gets this component's instance and calls the exposed checkPrivacy with a
 * callback. If consent is already recorded, the callback runs at once. Otherwise the reactive
 * showDialog flag turns on the dialog, and the callback waits in a closure variable until onAgree
 * runs it. Disagreeing opens a modal that either exits the app or leaves the dialog up for another
 * read.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess

/**
 * Declares no props or emits, so checkPrivacy is the only way for other code to drive it.
 */
open class GenComponentsPrivacyPopupPrivacyPopup : VueComponent {

    /**
     * Reads and writes the entry that setup registers through expose, so it only has a value after
     * setup has run for this instance.
     */
    open var checkPrivacy: (callback: () -> Unit) -> Unit
        get() = unref<Function1<() -> Unit, Unit>>(this.`$exposed`["checkPrivacy"]) as (callback: () -> Unit) -> Unit
        set(value) {
            setRefValue(this.`$exposed`, "checkPrivacy", value)
        }

    constructor(__ins: ComponentInternalInstance) : super(__ins){
    }

    companion object {
        /**
         * Runs once per instance. It builds the state and handlers shared by the exposed function
         * and the render closure it returns.
         */
        var setup: (props: GenComponentsPrivacyPopupPrivacyPopup, ctx: SetupContext) -> Any? = fun(`props`: GenComponentsPrivacyPopupPrivacyPopup, __ctx: SetupContext): Any {
            val expose = __ctx.expose
            // The non-null assertion means this only works while a component is being set up;
            // outside setup it throws.
            val __instance = getCurrentInstance()!!
            val __renderer = __instance.renderCache
            val `$props` = __instance.proxy as GenComponentsPrivacyPopupPrivacyPopup
            // Drives the single branch in the render function: true builds the mask and dialog,
            // false builds none of it.
            val showDialog = ref(false)
            // Callback to run once the user has agreed
            var pendingCallback: (() -> Unit)? = null
            // Stores the callback before checking consent, so a second call made while the dialog
            // is still open replaces the first callback and only the latest one runs on agreement.
            val checkPrivacy = fun(callback: () -> Unit){
                pendingCallback = callback
                // With consent already given, it clears the stored callback and calls it
                // synchronously, so the caller's action runs before checkPrivacy returns.
                if (hasCurrentPrivacyConsent()) {
                    showDialog.value = false
                    pendingCallback = null
                    callback()
                } else {
                    // Without consent nothing runs now. The callback stays in pendingCallback
                    // until onAgree, and stays there indefinitely if the user never agrees.
                    showDialog.value = true
                }
            }
            // Wired to the confirm button. Consent is recorded before initAmapIfPrivacyAllowed is
            // called and before the dialog is hidden.
            val onAgree = fun(){
                grantCurrentPrivacyConsent()
                initAmapIfPrivacyAllowed()
                showDialog.value = false
                // Copies and clears the callback before invoking it. If the callback calls
                // checkPrivacy again, the new pending value it sets is not erased afterwards.
                val callback = pendingCallback
                pendingCallback = null
                callback?.invoke()
            }
            // Does not hide the dialog. Choosing the confirm ("read again") button leaves
            // showDialog true, so the user is back at the same dialog.
            val onDisagree = fun(){
                showModal(ShowModalOptions(title = "服务协议提示", content = "若您不同意《服务协议与隐私政策》，我们将无法为您提供服务。", cancelText = "退出应用", cancelColor = "#999999", confirmText = "再次阅读", confirmColor = "#0095FF", success = fun(res: ShowModalSuccess){
                    // Any result whose confirm is false exits the app, which includes the cancel
                    // button labelled for exiting.
                    if (!res.confirm) {
                        exit(null)
                    }
                }
                ))
            }
            // Only "1" and "2" are passed by the render code. They open the privacy page with two
            // different document URLs and matching type values, and any other value falls through
            // to the SDK disclosure page.
            val openPage = fun(type: String){
                if (type == "1") {
                    navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://docs.example/userYHXY.html&type=1"))
                } else if (type == "2") {
                    navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://docs.example/userYSZC.html&type=2"))
                } else {
                    navigateTo(NavigateToOptions(url = "/pages/sdk_disclosure/sdk_disclosure"))
                }
            }
            // Publishes checkPrivacy under the key that the class property reads back from
            // $exposed.
            expose(_uM("checkPrivacy" to checkPrivacy))
            return fun(): Any? {
                return if (isTrue(unref(showDialog))) {
                    // Every click and touch event on the mask uses the stop modifier with an empty
                    // handler. Taps outside the dialog do nothing, do not close it, and do not
                    // reach the page beneath.
                    _cE("view", _uM("key" to 0, "class" to "privacy-mask", "onClick" to withModifiers({}, _uA(
                        "stop"
                    )), "onTouchstart" to withModifiers({}, _uA(
                        "stop"
                    )), "onTouchmove" to withModifiers({}, _uA(
                        "stop"
                    )), "onTouchend" to withModifiers({}, _uA(
                        "stop"
                    )), "onTouchcancel" to withModifiers({}, _uA(
                        "stop"
                    ))), _uA(
                        _cE("view", _uM("class" to "dialog-wrapper", "onClick" to withModifiers({}, _uA(
                            "stop"
                        ))), _uA(
                            _cE("image", _uM("class" to "shield-icon", "src" to "https://assets.example/user/meal/damage/2026/10/29/e0559404-1d0d-47d1-b57a-c3d99a184e90.png", "mode" to "aspectFit")),
                            _cE("view", _uM("class" to "privacy-dialog"), _uA(
                                _cE("view", _uM("class" to "dialog-top-bg"), _uA(
                                    _cE("image", _uM("class" to "bg-img", "src" to "https://assets.example/user/meal/damage/2026/10/29/f2719d47-6e60-4e6d-9bdf-5e44d04ebdbe.png", "mode" to "widthFix"))
                                )),
                                _cE("text", _uM("class" to "privacy-title"), "示例速递隐私政策"),
                                _cE("view", _uM("class" to "privacy-body"), _uA(
                                    _cE("text", _uM("class" to "privacy-text"), _uA(
                                        " 欢迎使用“示例速递”，我们非常重视您的个人信息和隐私保护。在您使用“示例速递”服务之前，请仔细阅读 ",
                                        _cE("text", _uM("class" to "link-text", "onClick" to withModifiers(fun(){
                                            // The stop modifier keeps a link tap from bubbling to
                                            // the enclosing text and wrapper, so it only
                                            // navigates.
                                            openPage("1")
                                        }
                                        , _uA(
                                            "stop"
                                        ))), "《示例速递用户协议》", 8, _uA(
                                            "onClick"
                                        )),
                                        " 和 ",
                                        _cE("text", _uM("class" to "link-text", "onClick" to withModifiers(fun(){
                                            // Same as the first link, but opens the second
                                            // document through type "2".
                                            openPage("2")
                                        }
                                        , _uA(
                                            "stop"
                                        ))), "《示例速递隐私政策》", 8, _uA(
                                            "onClick"
                                        )),
                                        " 我们将按照您同意的条款使用您的个人信息，以便为您提供服务。 "
                                    )),
                                    _cE("text", _uM("class" to "privacy-tip"), " 如您同意此政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。 ")
                                )),
                                _cE("view", _uM("class" to "privacy-btns"), _uA(
                                    _cE("view", _uM("class" to "btn-cancel", "onClick" to onDisagree), _uA(
                                        _cE("text", _uM("class" to "text-cancel"), "不同意")
                                    )),
                                    _cE("view", _uM("class" to "btn-confirm", "onClick" to onAgree), _uA(
                                        _cE("text", _uM("class" to "text-confirm"), "同意")
                                    ))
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
                    // Taken when showDialog is false, so none of the dialog markup is built.
                    _cC("v-if", true)
                }
            }
        }
        /**
         * Built lazily on first access from styles0, then reused for every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a new map; styles reads it once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Layout example: the shield icon is 130rpx tall at the top of the wrapper, and
                // the dialog starts 55rpx down, so the icon overlaps the dialog by 75rpx. The
                // dialog's 80rpx top padding keeps the title below the icon. With 620rpx width,
                // 40rpx side padding and border-box sizing, the content area is 540rpx, and the
                // equal-flex buttons get (540 - 30) / 2 = 255rpx each. Title, body and buttons use
                // zIndex 2 to sit above the zIndex 1 top background.
                return _uM("privacy-mask" to _pS(_uM("position" to "fixed", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "rgba(0,0,0,0.55)", "zIndex" to 99999, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "dialog-wrapper" to _pS(_uM("position" to "relative", "width" to "620rpx", "paddingTop" to "55rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "shield-icon" to _pS(_uM("position" to "absolute", "top" to 0, "left" to "50%", "transform" to "translateX(-50%)", "width" to "130rpx", "height" to "130rpx", "zIndex" to 10, "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx")), "privacy-dialog" to _pS(_uM("position" to "relative", "width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingTop" to "80rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "boxSizing" to "border-box")), "dialog-top-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "overflow" to "hidden", "zIndex" to 1)), "bg-img" to _pS(_uM("width" to "100%")), "privacy-title" to _pS(_uM("position" to "relative", "zIndex" to 2, "fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "30rpx")), "privacy-body" to _pS(_uM("position" to "relative", "zIndex" to 2, "width" to "100%", "display" to "flex", "flexDirection" to "column")), "privacy-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#555555", "lineHeight" to "48rpx")), "link-text" to _pS(_uM("color" to "#0095FF", "fontSize" to "28rpx")), "privacy-tip" to _pS(_uM("fontSize" to "26rpx", "color" to "#888888", "lineHeight" to "42rpx", "marginTop" to "30rpx")), "privacy-btns" to _pS(_uM("position" to "relative", "zIndex" to 2, "width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to "50rpx")), "btn-cancel" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#F2F3F5", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginRight" to "30rpx")), "btn-confirm" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "88rpx", "backgroundColor" to "#0095FF", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "text-cancel" to _pS(_uM("fontSize" to "30rpx", "color" to "#999999", "fontWeight" to 500)), "text-confirm" to _pS(_uM("fontSize" to "30rpx", "color" to "#ffffff", "fontWeight" to 500)))
            }
        /**
         * Attributes a parent passes fall through to the root element, which is the mask while the
         * dialog is shown.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Empty prop set: visibility is controlled only from inside, through checkPrivacy and the
         * buttons.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
