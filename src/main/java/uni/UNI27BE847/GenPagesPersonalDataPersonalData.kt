/*
 * Shows a personal-data page with an avatar and a nickname row. Setup creates two reactive values
 * with defaults. It registers a show handler that reloads them from the "userInfo" storage entry
 * each time the page appears. It then returns a render function that reads both values. Styles are
 * built once, on first use, from styles0.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page class whose companion holds the setup, styles and empty component options that the page
 * runtime reads.
 */
open class GenPagesPersonalDataPersonalData : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesPersonalDataPersonalData) -> Any? = fun(__props): Any? {
            // The non-null assertion means setup must run while a component instance is current.
            // Called elsewhere, it throws.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesPersonalDataPersonalData;
            val _cache = __ins.renderCache;
            // These defaults show until a show event finds stored user info. The render function
            // reads them through unref, so assignments in the handler update the view.
            val nickName = ref("示例用户");
            val avatarUrl = ref("https://static.example/images/default-avatar.png");
            // This runs on every show, not just the first, so a change to the stored user info
            // appears when the user comes back to the page.
            onShow(fun(){
                val rawUserInfo = getStorageSync("userInfo");
                var loadedUserInfo: UTSJSONObject? = null;
                // Storage may hold a JSON string or an already-parsed object. Only strings are
                // parsed. An empty string is skipped and leaves loadedUserInfo null.
                if (UTSAndroid.`typeof`(rawUserInfo) == "string") {
                    val strInfo = rawUserInfo as String;
                    if (strInfo != "") {
                        try {
                            loadedUserInfo = JSON.parseObject(strInfo);
                        }
                         catch (e: Throwable) {
                            loadedUserInfo = null;
                        }
                    }
                } else {
                    loadedUserInfo = rawUserInfo as UTSJSONObject?;
                }
                // When no info is found, both values keep whatever they held before.
                if (loadedUserInfo != null) {
                    // A missing nickname resets to the default. A missing or empty avatar keeps
                    // the current URL. For example, stored {"nickName":"A"} after an earlier
                    // avatar load keeps that avatar.
                    nickName.value = loadedUserInfo.getString("nickName") ?: "示例用户";
                    val avatar = loadedUserInfo.getString("avatar");
                    if (avatar != null && avatar != "") {
                        avatarUrl.value = avatar;
                    }
                }
            }
            );
            return fun(): Any? { 
                // Avatar row, then nickname row. The inline style zeroes the last row's bottom
                // border, so the list has no trailing divider.
                return _cE("view", _uM("class" to "page-container"), _uA(
                    _cE("view", _uM("class" to "list-container"), _uA(
                        _cE("view", _uM("class" to "list-item"), _uA(
                            _cE("text", _uM("class" to "item-label"), "头像"),
                            _cE("view", _uM("class" to "item-right"), _uA(
                                _cE("image", _uM("class" to "avatar-img", "src" to unref(avatarUrl), "mode" to "aspectFill"), null, 8, _uA(
                                    "src"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "list-item", "style" to _nS(_uM("border-bottom-width" to "0px"))), _uA(
                            _cE("text", _uM("class" to "item-label"), "昵称"),
                            _cE("view", _uM("class" to "item-right"), _uA(
                                _cE("text", _uM("class" to "item-value"), _tD(unref(nickName)), 1)
                            ))
                        ), 4)
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Computed once on first access and then reused.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new map on each read. Only the lazy styles initializer reads it.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The avatar is 100rpx square with 50rpx corner radii, which makes it a circle.
                // flexGrow 1 with flexBasis 0% lets the container fill the page height.
                return _uM("page-container" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F7F8FC", "paddingTop" to "20rpx")), "list-container" to _pS(_uM("backgroundColor" to "#FFFFFF", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "list-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#F5F5F5")), "item-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "item-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "avatar-img" to _pS(_uM("width" to "100rpx", "height" to "100rpx", "borderTopLeftRadius" to "50rpx", "borderTopRightRadius" to "50rpx", "borderBottomRightRadius" to "50rpx", "borderBottomLeftRadius" to "50rpx", "backgroundColor" to "#EEEEEE")), "item-value" to _pS(_uM("fontSize" to "30rpx", "color" to "#666666")));
            }
            ;
        var inheritAttrs = true;
        /**
         * Empty inject, emits, props and components: the page takes no input and emits no events.
         */
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
