/*
 * Wraps a CategoryItem so that its name and icon are read through _tRG and written through
 * __v_canSet, __v_raw and _tRS. The constructor passes the raw object's values to the CategoryItem
 * constructor, and __v_clone makes another wrapper over the same raw object.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CategoryItemReactiveObject: CategoryItem, IUTSReactive<CategoryItem> {
    override var __v_skip: Boolean
    override var __v_raw: CategoryItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    constructor(__v_raw: CategoryItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.name, __v_raw.icon) {
        this.__v_skip = __v_skip;
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
    }
    /**
     * The clone and this wrapper point at one CategoryItem; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CategoryItemReactiveObject {
        return CategoryItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var name: String
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // A refused write returns early: the raw name keeps its value and _tRS is not called.
            if (!this.__v_canSet("name")) {
                return;
            }
            // Order matters here: the old value is read first, then the write happens, then _tRS
            // is called.
            val oldValue = this.__v_raw.name;
            this.__v_raw.name = value;
            _tRS(this.__v_raw, "name", oldValue, value);
        }
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return;
            }
            val oldValue = this.__v_raw.icon;
            this.__v_raw.icon = value;
            _tRS(this.__v_raw, "icon", oldValue, value);
        }
}
