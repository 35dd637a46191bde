/*
 * Wraps a StoreListItem in a reactive proxy that subclasses it and keeps the wrapped instance as
 * __v_raw. Each of the five fields is overridden so reads go through _tRG and writes through _tRS
 * against that raw object. The values handed to the superclass constructor are never read back by
 * these overrides, so all state lives in __v_raw and proxies over one raw item see the same data.
 * The readonly and shallow flags belong to each proxy and accompany every read.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

internal class StoreListItemReactiveObject(raw: StoreListItem, isReadonly: Boolean, isShallow: Boolean, skip: Boolean): StoreListItem(raw.enable, raw.id, raw.name, raw.scheme, raw.priority), IUTSReactive<StoreListItem> {
    override var __v_raw = raw
    override var __v_isReadonly = isReadonly
    override var __v_isShallow = isShallow
    override var __v_skip = skip
    /**
     * Builds a second proxy over the same raw item with different flags; the raw object is shared,
     * not copied.
     */
    override fun __v_clone(isReadonly: Boolean, isShallow: Boolean, skip: Boolean): StoreListItemReactiveObject {
        return StoreListItemReactiveObject(__v_raw, isReadonly, isShallow, skip)
    }
    override var enable: Boolean
        get() {
            return _tRG(__v_raw, "enable", __v_raw.enable, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the assignment is dropped silently, with no
            // exception, no change to the raw field and no _tRS call.
            if (!__v_canSet("enable")) {
                return
            }
            // The old value is captured before the write so _tRS gets both; setting enable from
            // true to false passes true as old and false as new.
            val _v_oldValue = __v_raw.enable
            __v_raw.enable = value
            _tRS(__v_raw, "enable", _v_oldValue, value)
        }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("id")) {
                return
            }
            val _v_oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", _v_oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val _v_oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", _v_oldValue, value)
        }
    override var scheme: String
        get() {
            return _tRG(__v_raw, "scheme", __v_raw.scheme, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("scheme")) {
                return
            }
            val _v_oldValue = __v_raw.scheme
            __v_raw.scheme = value
            _tRS(__v_raw, "scheme", _v_oldValue, value)
        }
    override var priority: Number
        get() {
            return _tRG(__v_raw, "priority", __v_raw.priority, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("priority")) {
                return
            }
            val _v_oldValue = __v_raw.priority
            __v_raw.priority = value
            _tRS(__v_raw, "priority", _v_oldValue, value)
        }
}
