/*
 * Builds the settings page: setup registers a load hook, defines the click handlers and returns a
 * render function that draws six rows and a footer. A reactive version starts at "1.0.0", and the
 * load hook may replace it with the version the app reports; render reads it through unref, so the
 * version row follows it. The logout and cancel-account rows share one flow: a confirm modal, a
 * storage wipe, a toast, then after 1000 ms a reLaunch to the login page. The other clickable rows
 * only navigate to document pages.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.clearStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts._uA
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The class only forwards construction to Page; all behavior comes from the companion's setup,
 * styles and option fields.
 */
open class GenPagesSettingSetting : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * The framework calls this once per page instance while the component is being set up;
         * getCurrentInstance is only non-null then, and the !! throws if it is called any other
         * time.
         */
        var setup: (GenPagesSettingSetting) -> Any? = fun(__props: GenPagesSettingSetting): Any? {
            val __ins = getCurrentInstance()!!;
            val __ctx = __ins.proxy as GenPagesSettingSetting
            val __cache = __ins.renderCache;
            // This default stays on screen if onLoad never runs, or if the reported version is
            // null or empty.
            val version = ref("1.0.0")
            onLoad(fun(options: OnLoadOptions){
                // The check below rejects both null and "", so an empty report never blanks the
                // row: appVersion "" keeps "1.0.0", while appVersion "2.3.1" shows "2.3.1".
                var result: GetAppBaseInfoResult = getAppBaseInfo(null);
                if (result.appVersion != null && result.appVersion != "") {
                    version.value = result.appVersion!!;
                }
            }
            ); // 退出登录
            val logout = fun(){
                // Only the confirm branch acts; pressing cancel or dismissing the dialog leaves
                // storage and the page as they were.
                uni_showModal(ShowModalOptions(title = "提示", content = "确定退出登录吗？", success = fun(res: ShowModalSuccess){
                    if (res.confirm) {
                        // Removes just these three login keys, so any other stored values survive,
                        // unlike cancelAccountClick, which clears all storage.
                        removeStorageSync("token");
                        removeStorageSync("userInfo");
                        removeStorageSync("userId");
                        uni_showToast(ShowToastOptions(title = "已退出登录", icon = "success"));
                        // The 1000 ms delay gives the toast time to show. reLaunch then closes
                        // every open page before opening login, so back navigation cannot return
                        // to this page.
                        setTimeout(fun(){
                            reLaunch(ReLaunchOptions(url = "/pages/login/login"));
                        }, 1000);
                    }
                }
                ));
            }
            ; // 隐私政策
            val privacyClick = fun(){
                // The privacy page serves both documents. The query carries the document address
                // and a type, 2 here and 1 for the user agreement, so both must stay in step with
                // what that page expects.
                navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://policy.example/userYSZC.html&type=2"));
            }
            ;
            // 用户协议
            val userAgreementClick = fun(){
                navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://policy.example/userYHXY.html&type=1"));
            }
            ;
            // 第三方 SDK 信息说明
            val sdkClick = fun(){
                // This row opens a page with no query parameters.
                navigateTo(NavigateToOptions(url = "/pages/sdk_disclosure/sdk_disclosure"));
            }
            ;
            // 注销账号
            val cancelAccountClick = fun(){
                // The red confirm button marks this as the destructive choice; as with logout,
                // nothing happens unless the user confirms.
                uni_showModal(ShowModalOptions(title = "注销账号", content = "注销后账号数据将无法恢复，确定要注销吗？", confirmColor = "#ff0000", success = fun(res: ShowModalSuccess){
                    if (res.confirm) {
                        // This wipes every key in local storage, including token, userInfo and
                        // userId; the handler makes no other call before sending the user to
                        // login.
                        clearStorageSync();
                        uni_showToast(ShowToastOptions(title = "账号已注销", icon = "success"));
                        setTimeout(fun(){
                            reLaunch(ReLaunchOptions(url = "/pages/login/login"));
                        }, 1000);
                    }
                }
                ));
            }
            ;
            // render closes over the handlers and version. setup returns it as a function
            // reference, so the framework can run it again when version changes.
            fun render(): Any {
                // This resolves the up-icon component once per render; it draws the right arrow on
                // each clickable row.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass);
                // The row order here is the on-screen order. The version row has no onClick, and
                // the first footer's margin-top auto pushes both footers to the bottom of the
                // page.
                return _cE("view", _uM("class" to "setting-page"), _uA(
                    _cE("view", _uM("class" to "setting-list"), _uA(
                        _cE("view", _uM("class" to "setting-item", "onClick" to privacyClick), _uA(
                            _cE("text", _uM("class" to "item-title"), "隐私政策"),
                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#999999"))
                        )),
                        _cE("view", _uM("class" to "setting-item", "onClick" to userAgreementClick), _uA(
                            _cE("text", _uM("class" to "item-title"), "用户协议"),
                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#999999"))
                        )),
                        _cE("view", _uM("class" to "setting-item", "onClick" to sdkClick), _uA(
                            _cE("text", _uM("class" to "item-title"), "第三方 SDK 信息说明"),
                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#999999"))
                        )),
                        _cE("view", _uM("class" to "setting-item"), _uA(
                            _cE("text", _uM("class" to "item-title"), "当前版本号"),
                            _cE("text", _uM("class" to "item-value"), _tD(unref(version)), 1)
                        )),
                        _cE("view", _uM("class" to "setting-item", "onClick" to cancelAccountClick), _uA(
                            _cE("text", _uM("class" to "item-title"), "注销账号"),
                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#999999"))
                        )),
                        _cE("view", _uM("class" to "setting-item", "onClick" to logout), _uA(
                            _cE("text", _uM("class" to "item-title"), "退出登录"),
                            _cV(_component_up_icon, _uM("name" to "arrow-right", "size" to "16", "color" to "#999999"))
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-icp", "style" to _nS(_uM("margin-top" to "auto"))), _uA(
                        _cE("text", _uM("class" to "icp-text"), "Copyright\u00a9\ufe0f2018-2026"),
                        _cE("text", _uM("class" to "icp-text"), "示例科技 版权所有")
                    ), 4),
                    _cE("view", _uM("class" to "footer-icp"), _uA(
                        _cE("text", _uM("class" to "icp-text"), "蒙ICP备0000000000号-1")
                    ))
                ))
            }
            ;
            return ::render;
        }
        ;
        /**
         * The style map is normalized lazily, on first access, from styles0, and then reused for
         * every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(styles0)) }
        val styles0 : Map<String, Map<String, Map<String, Any>>>
            get() {
                // The last-child keys remove the bottom border from the final row, so only the
                // dividers between rows are drawn.
                return _uM("setting-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")), "setting-list" to _pS(_uM("marginTop" to "20rpx", "backgroundColor" to "#FFFFFF")), "setting-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to "40rpx", "paddingBottom" to "30rpx", "paddingLeft" to "40rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#EEEEEE", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "item-title" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "item-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "footer-icp" to _pS(_uM("marginBottom" to "60rpx", "alignItems" to "center", "justifyContent" to "center")), "icp-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#BBBBBB", "textAlign" to "center")));
            }
        /**
         * With inheritAttrs true, attributes the page does not declare fall through to the root
         * view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * The page declares no props, emits, injected values or local components; up-icon is
         * resolved inside render instead.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
