/*
 * Proxy over a TabState that routes all eight fields through the raw instance. Reads call _tRG
 * with the field name, the raw value and this proxy's readonly and shallow flags. Writes store
 * into the raw object, then call _tRS with the old and new value. The superclass constructor
 * receives the raw field values only to satisfy TabState's constructor, and the overrides never
 * read them. Every proxy over one raw state therefore reads and writes the same data.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

internal class TabStateReactiveObject(raw: TabState, isReadonly: Boolean, isShallow: Boolean, skip: Boolean): TabState(raw.orderList, raw.pageNum, raw.pageSize, raw.total, raw.isRefreshing, raw.hasMore, raw.isLoaded, raw.isError), IUTSReactive<TabState> {
    override var __v_raw = raw
    override var __v_isReadonly = isReadonly
    override var __v_isShallow = isShallow
    override var __v_skip = skip
    /**
     * Derives a variant, such as a readonly one, that shares the same raw TabState; only the three
     * flags differ.
     */
    override fun __v_clone(isReadonly: Boolean, isShallow: Boolean, skip: Boolean): TabStateReactiveObject {
        return TabStateReactiveObject(__v_raw, isReadonly, isShallow, skip)
    }
    override var orderList: UTSArray<Order>
        get() {
            // The array itself goes to _tRG together with the shallow and readonly flags; the
            // proxy does no wrapping of its own.
            return _tRG(__v_raw, "orderList", __v_raw.orderList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A rejected key returns without changing __v_raw or calling _tRS, so callers get no
            // signal that the write was ignored.
            if (!__v_canSet("orderList")) {
                return
            }
            // Reading the old reference before the assignment lets _tRS see both values; swapping
            // the two lines would pass the new array as both old and new.
            val _v_oldValue = __v_raw.orderList
            __v_raw.orderList = value
            _tRS(__v_raw, "orderList", _v_oldValue, value)
        }
    override var pageNum: Number
        get() {
            return _tRG(__v_raw, "pageNum", __v_raw.pageNum, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pageNum")) {
                return
            }
            // When the page advances from 1 to 2, _tRS receives 1 as the old value and 2 as the
            // new one.
            val _v_oldValue = __v_raw.pageNum
            __v_raw.pageNum = value
            _tRS(__v_raw, "pageNum", _v_oldValue, value)
        }
    override var pageSize: Number
        get() {
            return _tRG(__v_raw, "pageSize", __v_raw.pageSize, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pageSize")) {
                return
            }
            val _v_oldValue = __v_raw.pageSize
            __v_raw.pageSize = value
            _tRS(__v_raw, "pageSize", _v_oldValue, value)
        }
    override var total: Number
        get() {
            return _tRG(__v_raw, "total", __v_raw.total, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("total")) {
                return
            }
            val _v_oldValue = __v_raw.total
            __v_raw.total = value
            _tRS(__v_raw, "total", _v_oldValue, value)
        }
    override var isRefreshing: Boolean
        get() {
            return _tRG(__v_raw, "isRefreshing", __v_raw.isRefreshing, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isRefreshing")) {
                return
            }
            val _v_oldValue = __v_raw.isRefreshing
            __v_raw.isRefreshing = value
            _tRS(__v_raw, "isRefreshing", _v_oldValue, value)
        }
    override var hasMore: Boolean
        get() {
            return _tRG(__v_raw, "hasMore", __v_raw.hasMore, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("hasMore")) {
                return
            }
            val _v_oldValue = __v_raw.hasMore
            __v_raw.hasMore = value
            _tRS(__v_raw, "hasMore", _v_oldValue, value)
        }
    override var isLoaded: Boolean
        get() {
            return _tRG(__v_raw, "isLoaded", __v_raw.isLoaded, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isLoaded")) {
                return
            }
            val _v_oldValue = __v_raw.isLoaded
            __v_raw.isLoaded = value
            _tRS(__v_raw, "isLoaded", _v_oldValue, value)
        }
    override var isError: Boolean
        get() {
            return _tRG(__v_raw, "isError", __v_raw.isError, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isError")) {
                return
            }
            val _v_oldValue = __v_raw.isError
            __v_raw.isError = value
            _tRS(__v_raw, "isError", _v_oldValue, value)
        }
}
