/*
 * Shows the detail of one message in a uni-app page: when the page loads, it reads an id from the
 * navigation options, fetches that message and stores the result in a reactive ref. The render
 * function returned from setup reads that ref, so a successful fetch triggers a re-render. The
 * page is then shown either as an embedded web page or as selectable rich text inside a
 * scroll-view, and the navigation bar title is set from the message.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.setNavigationBarTitle
import io.dcloud.uniapp.framework.Page
import uts.sdk.modules.DCloudUniNavigationBar.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt

open class GenPagesMessageDetailMessageDetail : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance; the request is started by the onLoad hook registered here,
         * not by the render function returned at the end.
         */
        var setup = fun(__props: GenPagesMessageDetailMessageDetail): Any {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesMessageDetailMessageDetail
            val __cache = __ins.renderCache
            // Stays null until a request succeeds; every render read uses ?. so a null record
            // gives null msgType, src and nodes.
            val messageDetail = ref<MessageRecord?>(null)
            onLoad(fun(options) {
                // A missing id becomes 0 and skips the request; a present id is cast to String and
                // parsed, so "15" fetches message 15.
                val id = options["id"] ?: 0
                if (!numberEquals(id, 0)) {
                    getMessageDetail(parseInt(id as String)).then(fun(response: CustomResponse) {
                        // Only code 200 with non-null data updates the page; any other response
                        // leaves the ref as it was.
                        if (numberEquals(response.code, 200) && response.data != null) {
                            // Round-tripping through JSON turns the untyped data into a typed
                            // MessageRecord.
                            messageDetail.value = JSON.parse<MessageRecord>(JSON.stringify(response.data))
                            // A null title falls back to the fixed default text.
                            setNavigationBarTitle(SetNavigationBarTitleOptions(title = messageDetail.value?.title ?: "消息详情"))
                        }
                    }
                    )
                }
            }
            )
            return fun(): Any? {
                val _component_web_view = resolveComponent("web-view")
                val _component_rich_text = resolveComponent("rich-text")
                // msgType 2 shows the linked page, anything else renders the rich-text content
                return _cE("scroll-view", _uM("style" to _nS(_uM("flex" to "1"))), _uA(
                    if (numberEquals(unref(messageDetail)?.msgType, 2)) {
                        // The keys 0 and 1 let the two branches replace each other instead of
                        // being patched in place.
                        _cV(_component_web_view, _uM("key" to 0, "src" to unref(messageDetail)?.linkUrl), null, 8, _uA(
                            "src"
                        ))
                    } else {
                        _cE("view", _uM("key" to 1), _uA(
                            _cV(_component_rich_text, _uM("id" to "user-select-rich-text", "class" to "rich-text-content", "user-select" to true, "nodes" to unref(messageDetail)?.content), null, 8, _uA(
                                "nodes"
                            ))
                        ))
                    }
                    ), 4)
            }
            ;
        }
        ;
        var inheritAttrs = true
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The page declares no props, emits or injections.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var emits: Map<String, Any?> = _uM()
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Built once, on first use, from the single style table below.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Gives rich text full height and 7 units of padding on each side.
                return _uM("rich-text-content" to _pS(_uM("height" to "100%", "paddingTop" to 7, "paddingRight" to 7, "paddingBottom" to 7, "paddingLeft" to 7)))
            }
    }
}
