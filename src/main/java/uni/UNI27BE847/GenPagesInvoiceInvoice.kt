package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenPagesInvoiceInvoice : io.dcloud.uniapp.framework.Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = _ctx.`$`.renderCache
        return _cE("view", _uM("class" to "page-wrapper"), _uA(
                _cE("view", _uM("class" to "empty-wrap"), _uA(
                        _cE("image", _uM("class" to "empty-img", "src" to "https://static.example/frontend/2026/08/05/7e126b6f-2a93-478d-86bc-db6c9d84d09c.png", "mode" to "widthFix")),
                        _cE("text", _uM("class" to "empty-text"), "暂无发票")
                    ))
            ))
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                    styles0
                ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC")), "empty-wrap" to _pS(_uM("paddingTop" to "260rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "empty-img" to _pS(_uM("width" to "300rpx", "height" to "300rpx")), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginTop" to "24rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
