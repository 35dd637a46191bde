/*
 * Renders a page with a two-tab header above a vertical scroll area that always shows one fixed
 * empty-state message. The companion's setup creates a reactive tab index starting at 0 and a
 * function that switches it. It then returns a render closure that passes both to renderTabs on
 * every render. Clicking a tab writes its index into the ref, which triggers a re-render so the
 * matching label gets the active class and an underline view. The scroll content never depends on
 * the selected tab. Styles come from styles0, normalized once through the lazy styles property.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.*

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
public open class GenPagesCouponCoupon : Page {
    // Passes the component instance and optional renderer straight to Page; no state of its own is
    // set here.
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    @Suppress("USELESS_CAST", "UNUSED_VALUE", "UNUSED_EXPRESSION")
    companion object {
        /**
         * Runs once per page instance and reads the current component instance, so it must run
         * while that instance is active; the !! throws if there is none.
         */
        public var setup: (GenPagesCouponCoupon) -> Any = fun(__props: GenPagesCouponCoupon): Any {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesCouponCoupon
            __ins.renderCache
            
            // Holds the selected tab index: 0 selects the first tab, 1 the second, and the page
            // opens on the first.
            val currentTab = ref<Number>(0)
            // There is no bounds check, so any number is stored; a value other than 0 or 1 would
            // leave both tabs unhighlighted and without an underline.
            val switchTab = fun(index: Number) {
                currentTab.value = index
            }
            // This closure is the render function; because it reads currentTab through renderTabs,
            // changing the ref schedules a re-render.
            return fun(): Any? {
                return renderTabs(currentTab, switchTab)
            }
        }
        
        /**
         * Built from styles0 on first access and reused afterwards.
         */
        public val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        
        public var inheritAttrs: Boolean = true
        
        public var inject: Map<String, Map<String, Any>> = _uM<String, Map<String, Any>>()
        
        public var emits: Map<String, Any?> = _uM()
        
        public var props: Map<String, Map<String, Any?>> = _nP(_uM())
        
        public var propsNeedCastKeys: UTSArray<String> = _uA()
        
        /**
         * Each tab compares unref(currentTab) with its own index via numberEquals. For example,
         * with value 1 the second label gets tab-text plus tab-text-active, and only the second
         * tab shows a tab-line. Flag 2 marks the class as dynamic, and flag 8 with "onClick" marks
         * that prop as dynamic.
         */
        private fun renderTabs(currentTab: Ref<Number>, switchTab: (index: Number) -> Unit): Any {
            return _cE("view", _uM("class" to "page-container"), _uA(
                _cE("view", _uM("class" to "tabs"), _uA(
                    _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                        switchTab(0)
                    }
                    ), _uA(
                        _cE("text", _uM("class" to _nC(_uA(
                            "tab-text",
                            _uM("tab-text-active" to numberEquals(unref(currentTab), 0))
                        ))), "\u672A\u4F7F\u7528", 2 /* CLASS */),
                        if (numberEquals(unref(currentTab), 0)) {
                            // Key 0 lets the renderer tell this underline apart from the
                            // placeholder comment used when the tab is inactive.
                            _cE("view", _uM("key" to 0, "class" to "tab-line"))
                        } else {
                            // A comment node stands in for the absent underline, so the child list
                            // keeps the same slot in both states.
                            _cC("v-if", true)
                        }
                    ), 8 /* PROPS */, _uA(
                        "onClick"
                    )),
                    _cE("view", _uM("class" to "tab-item", "onClick" to fun(){
                        switchTab(1)
                    }
                    ), _uA(
                        _cE("text", _uM("class" to _nC(_uA(
                            "tab-text",
                            _uM("tab-text-active" to numberEquals(unref(currentTab), 1))
                        ))), "\u5DF2\u8FC7\u671F", 2 /* CLASS */),
                        if (numberEquals(unref(currentTab), 1)) {
                            _cE("view", _uM("key" to 0, "class" to "tab-line"))
                        } else {
                            _cC("v-if", true)
                        }
                    ), 8 /* PROPS */, _uA(
                        "onClick"
                    ))
                )),
                _cE("scroll-view", _uM("class" to "content-scroll", "direction" to "vertical"), _uA(
                    _cE("view", _uM("class" to "empty-box"), _uA(
                        _cE("text", _uM("class" to "empty-text"), "\u6682\u65E0\u4F18\u60E0\u5238")
                    ))
                ))
            ))
        }
        
        /**
         * Because this is a getter, every read builds a fresh map; styles reads it only once.
         */
        public val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // tab-line is absolutely placed at bottom 0 inside tab-item, which is position
                // relative, so the underline sits at the tab's lower edge.
                return _uM(
                    "page-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC")),
                    "tabs" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#FFFFFF", "height" to "88rpx")),
                    "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")),
                    "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")),
                    "tab-text-active" to _pS(_uM("color" to "#2CA1E7", "fontWeight" to "bold")),
                    "tab-line" to _pS(_uM("position" to "absolute", "bottom" to 0, "width" to "60rpx", "height" to "6rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx")),
                    "content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "empty-box" to _pS(_uM("marginTop" to "200rpx", "alignItems" to "center", "justifyContent" to "center", "flexDirection" to "column")),
                    "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999"))
                )
            }
        
        /**
         * No child components are registered for this page.
         */
        public var components: Map<String, CreateVueComponent> = _uM()
    }
}
