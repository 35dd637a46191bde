/*
 * Wraps an OrderLogType so that reads of remark and createTime go through _tRG with the wrapper's
 * readonly and shallow flags. A write goes through __v_canSet, then updates the raw object, then
 * calls _tRS with the old and new values. Only __v_raw holds the data, and these overridden
 * accessors never read the values handed to the superclass constructor.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSObject

class OrderLogTypeReactiveObject(__v_raw: OrderLogType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderLogType(__v_raw.remark, __v_raw.createTime), IUTSReactive<OrderLogType> {
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_raw: OrderLogType = __v_raw
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_isReadonly: Boolean = __v_isReadonly
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_isShallow: Boolean = __v_isShallow
    @Suppress("PROPERTY_HIDES_JAVA_FIELD")
    override var __v_skip: Boolean = __v_skip
    /**
     * Returns another wrapper that shares this __v_raw, so edits made through either wrapper are
     * visible through both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): OrderLogTypeReactiveObject {
        return OrderLogTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    @Suppress("UNCHECKED_CAST")
    override var remark: String
        get() {
            return _tRG(__v_raw as UTSObject, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("remark")) {
                return
            }
            val oldValue = __v_raw.remark
            __v_raw.remark = value
            _tRS(__v_raw as UTSObject, "remark", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST")
    override var createTime: Number
        get() {
            return _tRG(__v_raw as UTSObject, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            // Captured before the write so that _tRS receives the previous createTime and not the
            // new one.
            val oldValue = __v_raw.createTime
            __v_raw.createTime = value
            _tRS(__v_raw as UTSObject, "createTime", oldValue, value)
        }
}
