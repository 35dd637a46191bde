/*
 * Builds a paged message-list page: one tab shows notices filtered by category and by read or
 * important state, and the other shows only an empty-state image. The setup function keeps all
 * state in reactive refs, registers page hooks and a watcher, and returns a render function that
 * reads those refs. Every load goes through loadMessages. Page load, pull-down refresh, a category
 * or filter change and the end of mark-all-read restart from page 1, while reaching the bottom
 * appends the next page. A sequence counter shared by all calls lets only the newest request
 * update the list and the loading flag. Tapping a message marks it read on the server and then
 * opens its detail page.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.stopPullDownRefresh
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onPullDownRefresh
import io.dcloud.uniapp.framework.onReachBottom
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component for this screen; all behaviour lives in the companion object's setup function and
 * styles, and the instance itself adds no members.
 */
open class GenPagesMessageMessage : Page {
    /**
     * Hands the component instance and renderer straight to Page; no extra initialisation happens
     * here.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }

    companion object {
        
        /**
         * Runs once per page instance: it creates the reactive state, registers the watcher and
         * the load, reach-bottom and pull-down hooks, and returns the render function, which
         * closes over all of these locals.
         */
        var setup: (__props: GenPagesMessageMessage) -> Any = fun(__props: GenPagesMessageMessage): Any {
            // The non-null assertion throws if setup is called outside a component's setup phase,
            // where no current instance exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMessageMessage
            val _cache = __ins.renderCache
            /** 
             * 1. 状态定义
             */ 
            // 当前主 Tab 索引 (0:通知, 1:消息)
            val activeTab = ref<Number>(0)
            // 当前分类索引 (0:全部, 1:活动, 2:公告, 3:关怀, 4:安全)
            val activeCategory = ref<Number>(0)
            // 当前筛选状态 (0:全部, 1:未读, 2:重要)
            val activeFilter = ref<Number>(0)
            
            // 分页数据
            val page = ref<Number>(1)
            // Used twice: as the requested page size, and after each response as the threshold
            // below which a short page means the list is complete.
            val pageSize = ref<Number>(10)
            // Mirrors the total reported by the last accepted response, falling back to 0 when the
            // server omits it; it only feeds the hasMore check.
            val total = ref<Number>(0)
            
            // 加载状态
            val loading = ref(false)
            // 是否还有更多数据
            val hasMore = ref(true)
            
            // 分类配置
            val categories = ref<UTSArray<CategoryItem>>(_uA(CategoryItem("全部", "grid-fill"), CategoryItem("活动", "gift-fill"), CategoryItem("公告", "file-text-fill"), CategoryItem("关怀", "heart-fill"), CategoryItem("安全", "integral-fill")))
            
            // 过滤器配置
            val filters = ref<UTSArray<String>>(_uA("全部", "未读", "重要"))
            
            // 消息列表数据
            val messages = ref<UTSArray<MessageRecord>>(UTSArray())
            
            /**
             * 2. 方法定义
             */
            
            // Sequence number of the most recent request. Responses from older requests are ignored.
            var loadSeq = 0
            
            // Loads one page of messages. With reset true it restarts from page 1 and replaces the
            // list; with false it appends the next page. The list is only replaced when the
            // response arrives, so the old entries stay visible during a reset.
            val loadMessages = fun(reset: Boolean) {
                // Drops an append while a request is in flight. A reset starts a new request at
                // once, and the older request's results are then ignored.
                if (loading.value && !reset) return
                // Resetting page and hasMore first means a reset always passes the hasMore check
                // below, even after the end of the list was reached.
                if (reset) {
                    page.value = 1
                    hasMore.value = true
                }
                // Only appends stop here: once a response has shown there is nothing further,
                // reaching the bottom sends no more requests until a reset.
                if (!hasMore.value) return
                // Set before the request so the empty-state image stays hidden and further appends
                // are dropped until the request settles.
                loading.value = true
                // Each request takes the next number; the handlers later compare it with loadSeq,
                // which newer calls may have raised by then.
                val seq = ++loadSeq
                // 未读筛选传第四个参数 0，重要筛选传第五个参数 1
                val query = MessageListQuery(page.value, pageSize.value, if (activeCategory.value > 0) activeCategory.value else null, if (numberEquals(activeFilter.value, 1)) 0 else null, if (numberEquals(activeFilter.value, 2)) 1 else null)
                
                // The query built above sends category 0 as null, so the server returns every
                // category; when the filter is 0 both flag arguments are null, and since
                // activeFilter holds a single value at most one of them is set.
                getMessageList(query).then(fun(res: CustomResponse){
                    // A response whose number is no longer the latest belongs to a superseded
                    // request and changes nothing, so a slow older page cannot overwrite or append
                    // to the list of a newer filter.
                    if (seq != loadSeq) return
                    // Any other code, or a missing data field, leaves messages, page and hasMore
                    // untouched; the next bottom reach then asks for the same page again.
                    if (numberEquals(res.code, 200) && res.data != null) {
                        // Round-trips the untyped data through a JSON string to read it as
                        // MessageListData; if that parse yields null nothing is updated.
                        val result = JSON.parse<MessageListData>(JSON.stringify(res.data))
                        if (result != null) {
                            // A missing records field counts as an empty page.
                            val newRecords = result.records ?: UTSArray()
                            if (reset) {
                                // A reset replaces the whole list with the first page in one
                                // assignment.
                                messages.value = newRecords
                            } else {
                                // concat builds a new array that is assigned back, rather than
                                // pushing into the existing one.
                                messages.value = messages.value.concat(newRecords)
                            }
                            // Must be set before the check below, which compares the grown list
                            // length against it.
                            total.value = result.total ?: 0
                            // 判断是否还有下一页
                            if (messages.value.length < total.value && newRecords.length >= pageSize.value) {
                                // Worked example with pageSize 10 and total 25: after page 1 the
                                // list holds 10, which is below 25, and the page was full, so page
                                // becomes 2; after page 2 it holds 20 and page becomes 3; page 3
                                // returns 5 records, 25 is not below 25, so hasMore turns false. A
                                // page shorter than 10 also ends paging even if total is larger.
                                page.value++
                            } else {
                                // Also reached when total is 0 and no records came back, so an
                                // empty result stops further appends.
                                hasMore.value = false
                            }
                        }
                    }
                }).catch(fun(err: Any?){
                    // Failures are only logged: list, page and hasMore stay as they were, so a
                    // later bottom reach retries the same page.
                    console.error(err)
                }).finally(fun(){
                    // Only the latest request clears the flag; a superseded one finishing late
                    // must not report idle while the newer request is still pending.
                    if (seq == loadSeq) loading.value = false
                    // Called for every settled request, stale ones included, so the pull-down
                    // indicator ends however the refresh went.
                    stopPullDownRefresh()
                })
            }
            
            /**
             * 3. 交互逻辑
             */
            
            // 切换分类或筛选
            watch(_uA(
                activeCategory,
                activeFilter
            ), fun(){
                // Any change to category or filter restarts from page 1. A change that arrives
                // while loading is true supersedes the request in flight.
                loadMessages(true)
            })
            
            // 格式化时间
            val formatTime = fun(timestamp: Number): String {
                // createTime is passed straight to Date, so it is read as milliseconds since the
                // epoch, and the getters below return local-time fields.
                val date = Date(timestamp)
                val y = date.getFullYear()
                // getMonth is zero-based, hence the +1. Every part is padded to two digits, so
                // month index 2 and hour 7 come out as "03" and "07". The result has the form
                // year-MM-DD HH:mm, with seconds dropped.
                val m = (date.getMonth() + 1).toString(10).padStart(2 as Number, "0")
                val d = date.getDate().toString(10).padStart(2 as Number, "0")
                val hh = date.getHours().toString(10).padStart(2 as Number, "0")
                val mm = date.getMinutes().toString(10).padStart(2 as Number, "0")
                return "" + y.toString(10) + "-" + m + "-" + d + " " + hh + ":" + mm
            }
            
            // First fill of the list when the page opens; the category and filter watcher does not
            // fire for the initial values.
            onLoad(fun(_: OnLoadOptions){
                loadMessages(true)
            })

            // Appends the next page; if a request is already running or hasMore is false, the call
            // does nothing.
            onReachBottom(fun(){
                loadMessages(false)
            })

            // Restarts from page 1; the pull-down indicator is stopped in the finally handler of
            // loadMessages.
            onPullDownRefresh(fun(){
                loadMessages(true)
            })
            
            // 标记已读并跳转
            val markRead = fun(item: MessageRecord) {
                // Captured before the request so the catch handler can put the item back to the
                // state it had at the tap.
                val wasRead = item.isRead
                // Sends the read mark for this single message id; nothing changes locally until
                // the server answers.
                readMessage(item.id).then(fun(res: CustomResponse){
                    if (numberEquals(res.code, 200)) {
                        // Mutates the record inside messages in place; the row's icon and title
                        // styling read this flag.
                        item.isRead = true
                        console.log("已读消息")
                        // Navigation happens only after a 200 reply, so a tap whose read mark
                        // fails or returns another code keeps the user on the list; the detail
                        // page receives the id as a query parameter.
                        navigateTo(NavigateToOptions(url = "/pages/message_detail/message_detail?id=" + item.id.toString(10)))
                    }
                }).catch(fun(err: Any?){
                    // A failure for a single message is logged only; no toast is shown.
                    console.error("标记已读失败", err)
                    // On failure the item keeps the read state it had before the tap.
                    item.isRead = wasRead
                })
            }
            
            // 全部已读
            val markAllRead = fun() {
                // With an empty list no request, toast or reload is made.
                if (numberEquals(messages.value.length, 0)) return
                readAllMessages().then(fun(res: CustomResponse){
                    if (numberEquals(res.code, 200)) {
                        // Clears the unread state locally at once; the reload in finally then
                        // brings in the server's state.
                        for(item in messages.value){
                            item.isRead = true
                        }
                        showToast(ShowToastOptions(title = "已全部标为已读", icon = "success"))
                    }
                }).catch(fun(err: Any?){
                    console.error("全部标记已读失败", err)
                    // On failure the user sees a toast with the error text appended, and the list
                    // is still reloaded below.
                    showToast(ShowToastOptions(title = "全部标记已读失败" + err.toString()))
                }).finally(fun(){
                    // Runs on success and failure alike, replacing the local flags with server
                    // state from page 1. If a load is already in flight, this reload supersedes
                    // it.
                    loadMessages(true)
                })
            }
            
            // 获取分类图标
            val getCategoryIcon = fun(cat: Number): String {
                // Maps a category number to the same icon name used by the matching entry of
                // categories, so numbers 1 to 4 here must stay aligned with that array's order; 0,
                // unknown numbers and a missing category (passed as 0) all give grid-fill.
                return when {
                    numberEquals(cat, 1) -> "gift-fill"
                    numberEquals(cat, 2) -> "file-text-fill"
                    numberEquals(cat, 3) -> "heart-fill"
                    numberEquals(cat, 4) -> "integral-fill"
                    else -> "grid-fill"
                }
            }
            // The returned render function reruns when refs it reads change, so every branch below
            // reflects the current tab, category, filter, list and loading flag.
            return fun(): Any? {
                // Resolves the up-icon component used by the category tiles, the read-all button
                // and the message rows.
                val _component_up_icon = resolveEasyComponent("up-icon", GenUniModulesUviewUltraComponentsUpIconUpIconClass)
                return _cE("view", _uM("class" to "page-container"), _uA(
                    _cE("view", _uM("class" to "top-tabs"), _uA(
                        _cE("view", _uM(
                            "class" to "tab-item",
                            "onClick" to fun(){
                                // Switching tabs changes only what is shown; it does not start a
                                // load, and the notice list keeps its data while the other tab is
                                // open.
                                activeTab.value = 0
                            }
                        ), _uA(
                            _cE("text", _uM("class" to _nC(if (numberEquals(activeTab.value, 0)) {
                                "tab-text-active"
                            } else {
                                "tab-text"
                            })), "通知", 2),
                            if (numberEquals(activeTab.value, 0)) {
                                // Underline drawn only under the active tab.
                                _cE("view", _uM(
                                    "key" to 0,
                                    "class" to "tab-line"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 8, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM(
                            "class" to "tab-item",
                            "onClick" to fun(){
                                // Shows the second tab, whose body is always the empty-state
                                // image.
                                activeTab.value = 1
                            }
                        ), _uA(
                            _cE("text", _uM("class" to _nC(if (numberEquals(activeTab.value, 1)) {
                                "tab-text-active"
                            } else {
                                "tab-text"
                            })), "消息", 2),
                            if (numberEquals(activeTab.value, 1)) {
                                _cE("view", _uM(
                                    "key" to 0,
                                    "class" to "tab-line"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 8, _uA(
                            "onClick"
                        ))
                    )),
                    if (numberEquals(activeTab.value, 0)) {
                        // Notice tab body: category strip, filter row with the read-all button,
                        // and the message list, in that order.
                        _cE("view", _uM(
                            "key" to 0,
                            "class" to ""
                        ), _uA(
                            _cE("scroll-view", _uM("class" to "category-scroll", "direction" to "horizontal", "show-scrollbar" to false), _uA(
                                _cE("view", _uM("class" to "category-row"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(categories.value, fun(item, index, __index, _cached): Any {
                                        return _cE("view", _uM(
                                            "key" to index,
                                            "class" to _nC(_uA(
                                                "category-item",
                                                if (numberEquals(activeCategory.value, index)) {
                                                    "cat-active"
                                                } else {
                                                    "cat-normal"
                                                }
                                            )),
                                            "onClick" to fun(){
                                                // Changing the category reaches the watcher, which
                                                // reloads from page 1; page and hasMore are reset
                                                // there, not here.
                                                activeCategory.value = index
                                            }
                                        ), _uA(
                                            _cV(_component_up_icon, _uM(
                                                "name" to item.icon,
                                                "color" to if (numberEquals(activeCategory.value, index)) {
                                                    "#ffffff"
                                                } else {
                                                    "#333333"
                                                },
                                                "size" to "28"
                                            ), null, 8, _uA(
                                                "name",
                                                "color"
                                            )),
                                            _cE("text", _uM("class" to _nC(_uA(
                                                "cat-text",
                                                if (numberEquals(activeCategory.value, index)) {
                                                    "text-white"
                                                } else {
                                                    "text-dark"
                                                }
                                            ))), _tD(item.name), 3)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            )),
                            _cE("view", _uM("class" to "filter-section"), _uA(
                                _cE("view", _uM("class" to "filter-left"), _uA(
                                    _cE("text", _uM("class" to "filter-title"), "全部消息"),
                                    _cE("view", _uM(
                                        "class" to "read-all-btn",
                                        "onClick" to markAllRead
                                    ), _uA(
                                        _cV(_component_up_icon, _uM(
                                            "name" to "email",
                                            "size" to "14",
                                            "color" to "#999"
                                        )),
                                        _cE("text", _uM("class" to "read-all-text"), "全部已读")
                                    ))
                                )),
                                _cE("view", _uM("class" to "filter-right"), _uA(
                                    _cE(Fragment, null, RenderHelpers.renderList(filters.value, fun(filter, index, __index, _cached): Any {
                                        return _cE("view", _uM(
                                            "key" to index,
                                            "class" to _nC(_uA(
                                                "filter-btn",
                                                if (numberEquals(activeFilter.value, index)) {
                                                    "filter-active"
                                                } else {
                                                    ""
                                                }
                                            )),
                                            "onClick" to fun(){
                                                // The filter index is also the filter code that
                                                // loadMessages turns into the two flag arguments: 1
                                                // for unread, 2 for important.
                                                activeFilter.value = index
                                            }
                                        ), _uA(
                                            _cE("text", _uM("class" to _nC(if (numberEquals(activeFilter.value, index)) {
                                                "f-text-active"
                                            } else {
                                                "f-text"
                                            })), _tD(filter), 3)
                                        ), 10, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                ))
                            )),
                            _cE("scroll-view", _uM("class" to "message-list", "direction" to "vertical"), _uA(
                                if (messages.value.length > 0) {
                                    // Rows are keyed by their position, and each row's icon
                                    // colour, background and title style come from msg.isRead.
                                    _cE(Fragment, _uM("key" to 0), RenderHelpers.renderList(messages.value, fun(msg, index, __index, _cached): Any {
                                        return _cE("view", _uM(
                                            "class" to "message-item",
                                            "key" to index,
                                            "onClick" to fun(){
                                                // Tapping a row marks it read and opens its detail
                                                // page once the server accepts the mark.
                                                markRead(msg)
                                            }
                                        ), _uA(
                                            _cE("view", _uM("class" to _nC(_uA(
                                                "msg-icon-wrap",
                                                if (msg.isRead) {
                                                    "icon-read"
                                                } else {
                                                    ""
                                                }
                                            ))), _uA(
                                                _cV(_component_up_icon, _uM(
                                                    "name" to getCategoryIcon(msg.category ?: 0),
                                                    "color" to if (msg.isRead) {
                                                        "#999"
                                                    } else {
                                                        "#1ea0ff"
                                                    },
                                                    "size" to "24"
                                                ), null, 8, _uA(
                                                    "name",
                                                    "color"
                                                ))
                                            ), 2),
                                            _cE("view", _uM("class" to "msg-content"), _uA(
                                                _cE("text", _uM("class" to _nC(_uA(
                                                    "msg-title",
                                                    if (msg.isRead) {
                                                        "msg-title-read"
                                                    } else {
                                                        "msg-title-unread"
                                                    }
                                                ))), _tD(msg.title), 3),
                                                _cE("text", _uM("class" to "msg-time"), _tD(formatTime(msg.createTime)), 1)
                                            ))
                                        ), 8, _uA(
                                            "onClick"
                                        ))
                                    }), 128)
                                } else {
                                    // Branch taken when the list is empty.
                                    _cE(Fragment, _uM("key" to 1), _uA(
                                        if (isTrue(!loading.value)) {
                                            // The empty image appears only once loading is false,
                                            // so it does not show while the first page or a reset
                                            // is still loading.
                                            _cE("view", _uM(
                                                "key" to 0,
                                                "class" to "empty-state"
                                            ), _uA(
                                                _cE("image", _uM(
                                                    "class" to "empty-img",
                                                    "src" to "https://cdn.example/frontend/2026/09/09/e414786b-cfc9-410b-a840-6d436575b151.png",
                                                    "mode" to "widthFix"
                                                ))
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 64)
                                }
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (numberEquals(activeTab.value, 1)) {
                        // The message tab has no list of its own and always shows the empty-state
                        // image.
                        _cE("view", _uM(
                            "key" to 1,
                            "class" to ""
                        ), _uA(
                            _cE("view", _uM("class" to "empty-state"), _uA(
                                _cE("image", _uM(
                                    "class" to "empty-img",
                                    "src" to "https://cdn.example/frontend/2026/09/09/e414786b-cfc9-410b-a840-6d436575b151.png",
                                    "mode" to "widthFix"
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        ;
        
        /**
         * Built once on first access from styles0 and then cached.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        
        /**
         * A getter, so each read builds a fresh map; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names the render function assigns; the active and inactive
                // variants of each element share size rules and differ only in colour, weight or
                // background.
                return _uM("top-tabs" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-around", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "tab-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")), "tab-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")), "tab-text-active" to _pS(_uM("fontSize" to "30rpx", "color" to "#1ea0ff", "fontWeight" to "bold")), "tab-line" to _pS(_uM("width" to "40rpx", "height" to "6rpx", "backgroundColor" to "#1ea0ff", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginTop" to "10rpx")), "category-scroll" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "alignItems" to "center")), "category-row" to _pS(_uM("width" to "100%", "justifyContent" to "space-between", "flexDirection" to "row", "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10)), "category-item" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "width" to "130rpx", "height" to "130rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "cat-normal" to _pS(_uM("backgroundColor" to "#f8f8f8")), "cat-active" to _pS(_uM("backgroundImage" to "linear-gradient(to bottom right, #1ea0ff, #80c8ff)")), "cat-text" to _pS(_uM("fontSize" to "24rpx", "marginTop" to "12rpx")), "text-white" to _pS(_uM("color" to "#ffffff")), "text-dark" to _pS(_uM("color" to "#333333")), "filter-section" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "flex-start", "paddingTop" to "0rpx", "paddingRight" to "24rpx", "paddingBottom" to "0rpx", "paddingLeft" to "24rpx")), "filter-title" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold", "color" to "#333333")), "read-all-btn" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to "20rpx")), "read-all-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginLeft" to "6rpx")), "filter-right" to _pS(_uM("flexDirection" to "row", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingTop" to "4rpx", "paddingRight" to "4rpx", "paddingBottom" to "4rpx", "paddingLeft" to "4rpx")), "filter-btn" to _pS(_uM("paddingTop" to "10rpx", "paddingRight" to "20rpx", "paddingBottom" to "10rpx", "paddingLeft" to "20rpx", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx")), "filter-active" to _pS(_uM("backgroundColor" to "#ffffff", "boxShadow" to "0 2rpx 4rpx rgba(0, 0, 0, 0.1)")), "f-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666")), "f-text-active" to _pS(_uM("fontSize" to "24rpx", "color" to "#333333", "fontWeight" to "bold")), "message-list" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 0, "paddingRight" to "24rpx", "paddingBottom" to 0, "paddingLeft" to "24rpx", "marginTop" to 10)), "message-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5")), "msg-icon-wrap" to _pS(_uM("width" to "80rpx", "height" to "80rpx", "backgroundColor" to "#e8f4ff", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "marginRight" to "20rpx")), "msg-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "overflow" to "hidden")), "msg-title" to _pS(_uM("fontSize" to "28rpx", "whiteSpace" to "nowrap", "overflow" to "hidden", "textOverflow" to "ellipsis")), "msg-title-unread" to _pS(_uM("color" to "#333333", "fontWeight" to "bold")), "msg-title-read" to _pS(_uM("color" to "#999999")), "icon-read" to _pS(_uM("backgroundColor" to "#f5f5f5")), "empty-state" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "150rpx")), "empty-img" to _pS(_uM("width" to "400rpx")), "empty-desc" to _pS(_uM("marginTop" to "20rpx", "fontSize" to "28rpx", "color" to "#999999")), "msg-time" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "10rpx")));
            }
        
        /**
         * Attributes passed to the page fall through to its root element.
         */
        var inheritAttrs = true
        
        var inject: Map<String, Map<String, Any?>> = _uM()
        
        var emits: Map<String, Any?> = _uM()
        
        /**
         * An empty props definition, so the page takes no props, and propsNeedCastKeys below is
         * empty to match.
         */
        var props = _nP(_uM())
        
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        
        /**
         * No locally registered components; up-icon is resolved inside the render function
         * instead.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
    
}
