/*
 * Builds an errand-shopping request page with three parts: a grid of ten categories, a free-text
 * demand box, and a row of quick tags that depends on the chosen category. Setup creates reactive
 * refs for the status bar height, the categories, the active category, the demand text and the
 * tags. It then returns a render function that reads those refs, so changing any of them redraws
 * the page. Tapping a category swaps the tag list, and tapping a tag appends it to the demand
 * text. The submit button checks the text and navigates to the order page, passing the demand and
 * category as query parameters.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour lives entirely in the companion: setup supplies the render logic,
 * and styles supplies the sheet the framework applies to the class names used in the render tree.
 */
open class GenPagesBuyMeBuyMe : Page {
    /**
     * Hands the component instance and renderer straight to Page; the class keeps no per-instance
     * fields of its own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesBuyMeBuyMe) -> Any? = fun(__props): Any? {
            // getCurrentInstance only returns an instance while setup is running, so the non-null
            // assertion throws if this function is ever called outside the framework's setup
            // phase.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesBuyMeBuyMe
            val _cache = __ins.renderCache
            // Falls back to 44 when the system reports no status bar height
            val statusBarHeight = ref<Number>(uni_getSystemInfoSync().statusBarHeight ?: 44)
            // Every name here matches one branch of onCategorySelected, so each of the ten tiles
            // has its own tag list. The grid renders them in this order; each item is 18% wide
            // with space-between, giving two rows of five.
            val categories = ref(_uA<CategoryType>(CategoryType(name = "随意购", icon = "https://static.example/frontend/2026/08/05/7c10d7e7-15f9-4612-90e7-11ee2d7698e6.png"), CategoryType(name = "小吃", icon = "https://static.example/frontend/2026/08/05/876ff184-4673-4790-9a87-148652231733.png"), CategoryType(name = "奶茶", icon = "https://static.example/frontend/2026/08/05/ae1c045b-4763-461d-ae54-6c5f9ceaf83b.png"), CategoryType(name = "蔬菜", icon = "https://static.example/frontend/2026/08/05/778ebb5f-14f2-4b5c-9b98-437126f73f9c.png"), CategoryType(name = "咖啡", icon = "https://static.example/frontend/2026/08/05/8be2a640-4f18-4da5-bd2d-51c4d1120c86.png"), CategoryType(name = "生鲜", icon = "https://static.example/frontend/2026/08/05/3a7903e7-135b-4943-b2c4-c46e1137288c.png"), CategoryType(name = "药品", icon = "https://static.example/frontend/2026/08/05/c2396b6c-8ce1-45c0-9aa0-72c0b81d5f26.png"), CategoryType(name = "美食", icon = "https://static.example/frontend/2026/08/05/e479438f-35a3-4c78-b352-4620feb416ee.png"), CategoryType(name = "水果", icon = "https://static.example/frontend/2026/08/05/c63618bf-19ed-4717-96a0-83676e297cdd.png"), CategoryType(name = "酒水", icon = "https://static.example/frontend/2026/08/05/ab97434f-5d6c-42ce-8039-9f35d1594d6d.png")))
            // Must equal one of the category names. Otherwise no tile gets the highlight and the
            // call to onCategorySelected after setup leaves the initial tags unchanged.
            val activeCategory = ref("小吃")
            // Shared by the textarea, appendToDemand and onSubmit. Whatever the user types and
            // whatever tags they tap end up in this one string.
            val demandText = ref("")
            // The starting tags are the "随意购" set until setup applies the list for the starting
            // activeCategory. They are replaced again when a category is tapped.
            val quickTags = ref(_uA<String>(
                "糖炒栗子",
                "苹果数据线",
                "鸡排",
                "珍珠奶茶",
                "卫生纸",
                "炸鸡",
                "摩卡咖啡",
                "消炎药",
                "啤酒"
            ))
            // Always records the name first, then replaces quickTags with a new array through a
            // chain of exact string comparisons. A name that matches no branch still becomes
            // active but keeps the previous tag list. Because the array is replaced rather than
            // mutated, the tag row re-renders from the new list.
            val onCategorySelected = fun(name: String){
                activeCategory.value = name
                if (name == "随意购") {
                    quickTags.value = _uA<String>(
                        "糖炒栗子",
                        "苹果数据线",
                        "鸡排",
                        "珍珠奶茶",
                        "卫生纸",
                        "炸鸡",
                        "摩卡咖啡",
                        "消炎药",
                        "啤酒"
                    )
                } else {
                    if (name == "小吃") {
                        // For example, choosing "小吃" shows eight tags, and "啤酒" appears both here
                        // and in the "随意购" list. Tags are not unique across categories.
                        quickTags.value = _uA<String>("糖炒栗子", "鸡排", "臭豆腐", "肉包", "鲜嫩", "块大肉多", "变态辣", "啤酒")
                    } else {
                        if (name == "蔬菜") {
                            quickTags.value = _uA<String>("青菜", "蒜", "西蓝花", "生姜", "葱", "卷心菜", "花椰菜")
                        } else {
                            if (name == "生鲜") {
                                quickTags.value = _uA<String>("新鲜羊肉", "鸡排", "羊排", "蟹棒", "冷藏", "羊白条肉", "牛胸肉", "牛筋")
                            } else {
                                if (name == "美食") {
                                    quickTags.value = _uA<String>("超辣火锅", "霸王别姬", "臭豆腐", "饺子", "鲜嫩", "清炒里脊丝", "变态辣", "大啤酒")
                                } else {
                                    if (name == "药品") {
                                        quickTags.value = _uA<String>("云南白药", "口罩", "抗原试纸", "创可贴", "棉签", "医用酒精", "消炎药", "碘伏")
                                    } else {
                                        if (name == "水果") {
                                            quickTags.value = _uA<String>("猕猴桃", "香蕉", "酥梨", "西瓜", "保鲜", "菠萝", "水果沙拉")
                                        } else {
                                            if (name == "酒水") {
                                                quickTags.value = _uA<String>("青岛啤酒", "1瓶", "威士忌", "鲜啤", "红酒", "江小白", "高粱酒", "汾酒")
                                            } else {
                                                if (name == "奶茶") {
                                                    quickTags.value = _uA<String>("珍珠奶茶", "常温", "柠檬茶", "半糖", "热的", "冷的", "加快冰", "不加糖")
                                                } else {
                                                    if (name == "咖啡") {
                                                        quickTags.value = _uA<String>("摩卡咖啡", "拿铁", "星冰乐", "香草拿铁", "热的", "大杯", "少冰")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs the selection logic once for the starting category "小吃". Without this call, the
            // first render would highlight "小吃" while still showing the "随意购" tags.
            onCategorySelected(activeCategory.value)
            // Joins tags with a full-width comma, and only when the text is non-empty. From ""
            // tapping "鸡排" gives "鸡排", then tapping "啤酒" gives "鸡排，啤酒". Repeated taps append the
            // same tag again. Because the check uses the raw length, text of only spaces gets a
            // leading comma before the tag.
            val appendToDemand = fun(tag: String){
                if (demandText.value.length > 0) {
                    demandText.value = demandText.value + "，" + tag
                } else {
                    demandText.value = tag
                }
            }
            // Blocks submission when the text is empty or whitespace only, showing a toast and
            // returning before any navigation. Otherwise the untrimmed text is what gets sent.
            val onSubmit = fun(){
                if (demandText.value.trim() == "") {
                    uni_showToast(ShowToastOptions(title = "请填写想买的物品", icon = "none"))
                    return
                }
                // The typed text is URI-encoded, so an "&", "=", "#" or "%" in it stays part of the
                // demand. For example, "鸡排，啤酒" with category "小吃" yields
                // "/pages/buy_me_default/buy_me_default?demandText=%E9%B8%A1...&activeCategory=小吃&type=buy".
                // The receiving page reads the keys demandText, activeCategory and type, so
                // renaming any of them here means changing that page too.
                uni_navigateTo(NavigateToOptions(url = "/pages/buy_me_default/buy_me_default" + "?demandText=" + encodeURIComponent(demandText.value) + "&activeCategory=" + activeCategory.value + "&type=buy"))
            }
            // The returned function is the render function. Each unref call inside it reads a ref,
            // so changes to statusBarHeight, categories, activeCategory, demandText or quickTags
            // cause it to run again.
            return fun(): Any? {
                // The gradient layer is absolutely positioned behind everything at zIndex 0. The
                // header and scroll area that follow stack above it in normal flow.
                return _cE("view", _uM("class" to "page-wrapper"), _uA<VNode>(
                    _cE("view", _uM("class" to "global-gradient-bg")),
                    _cE("view", _uM("class" to "top-bg", "style" to _nS(_uM("paddingTop" to unref(statusBarHeight) + 10 + "px"))), _uA<VNode>(
                        _cE("view", _uM("class" to "hero-section"), _uA<VNode>(
                            _cE("view", _uM("class" to "hero-text-area"), _uA<VNode>(
                                _cE("text", _uM("class" to "hero-title"), "风行跑腿·全城帮买"),
                                _cE("text", _uM("class" to "hero-subtitle"), _uA<Any>(
                                    "足不出户，买遍全城 ",
                                    _cE("text", _uM("class" to "highlight-tag"), "24h")
                                ))
                            )),
                            _cE("view", _uM("class" to "hero-image-wrapper"), _uA<VNode>(
                                _cE("image", _uM("class" to "hero-image", "src" to "https://static.example/frontend/2026/08/05/9d591430-b912-460d-bcaa-51de3c6490b3.png", "mode" to "aspectFit"))
                            ))
                        ))
                    ), 4),
                    _cE("scroll-view", _uM("class" to "scroll-container", "show-scrollbar" to false), _uA<VNode>(
                        _cE("view", _uM("class" to "content-box"), _uA<VNode>(
                            _cE("view", _uM("class" to "main-card"), _uA<VNode>(
                                _cE("text", _uM("class" to "section-title"), "想买点什么"),
                                _cE("view", _uM("class" to "category-grid"), _uA<VNode>(
                                    _cE(
                            Fragment,
                            null,
                            RenderHelpers.renderList(unref(categories), fun(item, index, __index, _cached): Any {
                                // Each tile is keyed by its list index and calls
                                // onCategorySelected with its own name. Tapping the tile that is
                                // already active simply resets the same tag list.
                                return _cE("view", _uM("class" to "category-item", "key" to index, "onClick" to fun(){
                                    onCategorySelected(item.name)
                                }
                                ), _uA<VNode>(
                                    _cE("image", _uM("class" to "category-icon", "src" to item.icon, "mode" to "aspectFit"), null, 8, _uA<String>("src")),
                                    _cE("text", _uM("class" to _nC(_uA<String>(
                                "category-name",
                                if (unref(activeCategory) == item.name) {
                                    "category-active"
                                } else {
                                    ""
                                }
                            ))), _tD(item.name), 3),
                                    if (unref(activeCategory) == item.name) {
                                        // The bar under the name is drawn only for the active
                                        // category. It is positioned absolutely at the bottom of
                                        // the relatively positioned tile.
                                        _cE("view", _uM("key" to 0, "class" to "active-indicator"))
                                    } else {
                                        // When the tile is not active, a v-if comment placeholder
                                        // takes the indicator's slot, so the tile's child list
                                        // keeps the same shape in both cases.
                                        _cC("v-if", true)
                                    }
                                ), 8, _uA<String>("onClick"))
                            }),
                            128
                        )
                                )),
                                _cE("view", _uM("class" to "input-section"), _uA<VNode>(
                                    _cE("textarea", _uM("class" to "demand-input", "modelValue" to unref(demandText), "onInput" to fun(event: UniInputEvent){
                                        // Copies each keystroke back into demandText, which
                                        // together with modelValue forms a two-way binding. Tags
                                        // appended by appendToDemand show up in the textarea
                                        // because modelValue reads the same ref.
                                        trySetRefValue(demandText, event.detail.value)
                                    }
                                    , "placeholder" to "请填写要买的商品、数量等具体要求，如干炒瓜子一斤;禁止未成年人购买烟酒", "maxlength" to 200), null, 40, _uA<String>("modelValue"))
                                )),
                                _cE("view", _uM("class" to "quick-tags"), _uA<VNode>(
                                    _cE(
                            Fragment,
                            null,
                            RenderHelpers.renderList(unref(quickTags), fun(item, index, __index, _cached): Any {
                                // Tag tiles are keyed by index. When the category changes, the
                                // whole list is replaced and the tiles are rebuilt from the new
                                // array.
                                return _cE("view", _uM("class" to "tag-item", "key" to index, "onClick" to fun(){
                                    appendToDemand(item)
                                }
                                ), _uA<VNode>(
                                    _cE("text", _uM("class" to "tag-text"), _tD(item), 1)
                                ), 8, _uA<String>("onClick"))
                            }),
                            128
                        )
                                )),
                                _cE("button", _uM("class" to "submit-btn", "onClick" to onSubmit), _uA<VNode>(
                                    _cE("text", _uM("class" to "submit-text"), "去下单")
                                ))
                            )),
                            _cE("view", _uM("class" to "safe-area-bottom"))
                        ))
                    ))
                ))
            }
        }
        /**
         * Built once, on first access, by passing styles0 through _nCS. Later reads return the
         * same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA<Map<String, Map<String, Map<String, Any>>>>(
                styles0
            ))
        }
        /**
         * Being a getter, this returns a newly built map on every read. In this code it is only
         * read by the lazy styles initializer.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // scroll-container grows to fill the height left below the header, and its zIndex
                // of 10 keeps it above the gradient but below the header's 100. Lengths in rpx
                // scale with screen width, while the header padding computed in the render is in
                // px.
                return _uM("page-wrapper" to _pS(_uM("position" to "absolute", "top" to 0, "bottom" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#F7F8FC", "display" to "flex", "flexDirection" to "column")), "global-gradient-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "height" to "600rpx", "backgroundImage" to "linear-gradient(to bottom, #2CA1E7, #F7F8FC)", "zIndex" to 0)), "top-bg" to _pS(_uM("paddingLeft" to "30rpx", "paddingRight" to "30rpx", "zIndex" to 100, "flexDirection" to "column")), "nav-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "height" to "88rpx")), "hero-section" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginTop" to "20rpx", "paddingBottom" to "20rpx")), "hero-text-area" to _pS(_uM("flexDirection" to "column", "justifyContent" to "center")), "hero-title" to _pS(_uM("fontSize" to "48rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "16rpx")), "hero-subtitle" to _pS(_uM("fontSize" to "26rpx", "color" to "rgba(255,255,255,0.9)")), "highlight-tag" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.3)", "paddingTop" to "2rpx", "paddingRight" to "8rpx", "paddingBottom" to "2rpx", "paddingLeft" to "8rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginLeft" to "8rpx", "fontSize" to "24rpx")), "hero-image-wrapper" to _pS(_uM("width" to "220rpx", "height" to "180rpx", "position" to "relative")), "hero-image" to _pS(_uM("width" to "100%", "height" to "100%")), "scroll-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "zIndex" to 10, "overflow" to "hidden")), "content-box" to _pS(_uM("flexDirection" to "column", "paddingTop" to "20rpx")), "main-card" to _pS(_uM("marginLeft" to "30rpx", "marginRight" to "30rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "40rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "boxShadow" to "0px 4px 16px rgba(0, 0, 0, 0.04)", "flexDirection" to "column")), "section-title" to _pS(_uM("fontSize" to "34rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "30rpx")), "category-grid" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "20rpx", "justifyContent" to "space-between")), "category-item" to _pS(_uM("width" to "18%", "flexDirection" to "column", "alignItems" to "center", "marginBottom" to "16rpx", "paddingBottom" to "14rpx", "position" to "relative")), "category-icon" to _pS(_uM("width" to "70rpx", "height" to "70rpx", "marginBottom" to "12rpx")), "category-name" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "category-active" to _pS(_uM("color" to "#2CA1E7", "fontWeight" to "bold")), "active-indicator" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "position" to "absolute", "bottom" to "0rpx")), "input-section" to _pS(_uM("backgroundColor" to "#F8F9FA", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "30rpx")), "demand-input" to _pS(_uM("width" to "100%", "height" to "160rpx", "fontSize" to "28rpx", "color" to "#333333", "backgroundColor" to "rgba(0,0,0,0)", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0)), "quick-tags" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginBottom" to "40rpx")), "tag-item" to _pS(_uM("borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#EBEBEB", "borderRightColor" to "#EBEBEB", "borderBottomColor" to "#EBEBEB", "borderLeftColor" to "#EBEBEB", "borderTopLeftRadius" to "30rpx", "borderTopRightRadius" to "30rpx", "borderBottomRightRadius" to "30rpx", "borderBottomLeftRadius" to "30rpx", "paddingTop" to "10rpx", "paddingRight" to "24rpx", "paddingBottom" to "10rpx", "paddingLeft" to "24rpx", "marginRight" to "16rpx", "marginBottom" to "16rpx", "backgroundColor" to "#FFFFFF")), "tag-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "submit-btn" to _pS(_uM("backgroundColor" to "#2CA1E7", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "height" to "90rpx", "borderTopWidth" to 0, "borderRightWidth" to 0, "borderBottomWidth" to 0, "borderLeftWidth" to 0, "width" to "100%")), "submit-text" to _pS(_uM("color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold")), "safe-area-bottom" to _pS(_uM("width" to "100%", "height" to 40)))
            }
        /**
         * Component options for the framework: attributes fall through to the root element, and no
         * injections, events, props or child components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * An empty props definition, so the page accepts no props and propsNeedCastKeys below
         * stays empty.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components = _uM<String, CreateVueComponent>()
    }
}
