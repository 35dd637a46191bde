/*
 * Renders a static, scrollable page that explains a third-party map SDK to the user: what it is
 * used for, when it runs, what data it may handle, which permissions are left out, and how to turn
 * off location. The companion's setup runs once per page instance and returns a render closure
 * that rebuilds the same fixed element tree on every render. The only interaction is tapping the
 * policy link text, which opens the in-app privacy page. Styles are built by styles0 and merged
 * once, lazily, into styles.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesSdkDisclosureSdkDisclosure : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var setup: (GenPagesSdkDisclosureSdkDisclosure) -> Any? = fun(__props: GenPagesSdkDisclosureSdkDisclosure): Any? {
            // The !! means setup must run while the framework has a current component instance;
            // called anywhere else it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSdkDisclosureSdkDisclosure
            val _cache = __ins.renderCache
            // Tap handler for the policy link; the privacy page receives the policy address in its
            // url query plus type=2, and that page decides what to do with them.
            val _anon_fun_official_link = fun() {
                navigateTo(NavigateToOptions(url = "/pages/privacy/privacy?url=https://lbs.amap.com/pages/privacy/&type=2"))
            }
            // Render function: it reads no state, so each call yields an identical tree.
            return fun(): Any? {
                // The empty string acts like a valueless template attribute, turning on vertical
                // scrolling.
                return _cE("scroll-view", _uM("class" to "page", "scroll-y" to ""), _uA(
                    _cE("view", _uM("class" to "content"), _uA(
                        _cE("text", _uM("class" to "title"), "第三方 SDK 信息说明"),
                        _cE("text", _uM("class" to "updated"), "更新日期：2026年10月27日"),
                        _cE("text", _uM("class" to "section-title"), "高德地图 SDK"),
                        _cE("text", _uM("class" to "paragraph"), "服务提供方：高德软件有限公司"),
                        _cE("text", _uM("class" to "paragraph"), "使用目的：展示地图、选择和搜索地址、获取当前城市、计算配送距离以及展示订单路线。"),
                        _cE("text", _uM("class" to "paragraph"), "使用场景：仅在您主动进入首页地图、地址选择/搜索、订单路线等依赖位置的功能时启用。"),
                        _cE("text", _uM("class" to "paragraph"), "SDK 能力范围内可能处理的信息：精确或粗略位置信息、网络状态、IP 地址、基站信息、Wi-Fi 状态及参数、Wi-Fi 列表和信号强度、SSID、BSSID、方向及传感器信息、设备型号、操作系统版本、应用包名及版本。"),
                        _cE("text", _uM("class" to "paragraph"), "调用频率：取得同意后，每个 APP 进程初始化 SDK 1 次；单次定位在每次进入相关功能或主动点击定位时触发 1 次；地图数据仅在相关页面处于前台且可见期间按地图交互需要处理；前台使用相关功能且网络环境变化时可能重新获取网络状态。"),
                        _cE("text", _uM("class" to "paragraph"), "后台与静默状态：APP 进入后台、页面隐藏或退出相关功能时立即停止定位并销毁地图，不启用后台持续定位。"),
                        _cE("text", _uM("class" to "paragraph"), "权限限制：当前版本使用卫星定位模式，并在打包配置中排除 Wi-Fi 状态、电话状态和后台定位权限，因此不向系统申请获取有效 SSID、IMEI、IMSI 或后台位置。"),
                        _cE("text", _uM("class" to "official-link", "onClick" to _anon_fun_official_link), "《高德开放平台隐私权政策》"),
                        _cE("text", _uM("class" to "section-title"), "用户控制方式"),
                        _cE("text", _uM("class" to "paragraph"), "您可以在系统设置中关闭定位权限。关闭后，地图定位、附近地址和配送距离计算等依赖位置的功能将无法正常使用，其他不依赖位置的功能不受影响。")
                    ))
                ))
            }
        }
        var inheritAttrs = true
        // This page declares no injections, emits, props or child components.
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // Lazy, so _nCS normalizes the sheet list only on first access and reuses the result
        // afterwards.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        // Builds a new map on every read; callers should go through styles to get the cached copy.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys match the class names used in render. rpx scales with screen width (750rpx
                // is the full width), so 28rpx is 14px on a 375px screen. The link's fixed 44px
                // line height together with minHeight 44 keeps its tap area at least 44 high.
                return _uM("page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#ffffff")), "content" to _pS(_uM("paddingTop" to "36rpx", "paddingRight" to "40rpx", "paddingBottom" to "80rpx", "paddingLeft" to "40rpx")), "title" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#222222", "marginBottom" to "12rpx")), "updated" to _pS(_uM("fontSize" to "24rpx", "color" to "#888888", "marginBottom" to "36rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#222222", "marginTop" to "24rpx", "marginBottom" to "16rpx")), "paragraph" to _pS(_uM("fontSize" to "28rpx", "lineHeight" to "46rpx", "color" to "#555555", "marginBottom" to "18rpx")), "official-link" to _pS(_uM("minHeight" to 44, "fontSize" to "28rpx", "lineHeight" to "44px", "color" to "#1677c8")))
            }
    }
}
