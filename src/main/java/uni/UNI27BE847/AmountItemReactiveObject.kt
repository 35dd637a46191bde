/*
 * Wraps an AmountItem so that its value and label are read from and written to the held raw item.
 * Getters are routed through _tRG, and setters are gated by __v_canSet and reported to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class AmountItemReactiveObject(__v_raw: AmountItem, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : AmountItem(value = __v_raw.value, label = __v_raw.label), IUTSReactive<AmountItem> {
    override var __v_raw: AmountItem = __v_raw
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AmountItemReactiveObject {
        return AmountItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The setter's parameter is also named value, so inside it value means the new Number, and the
     * stored field is reached only as __v_raw.value.
     */
    override var value: Number
        get() {
            return _tRG(__v_raw, "value", __v_raw.value, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("value")) {
                return
            }
            val oldValue = __v_raw.value
            __v_raw.value = value
            _tRS(__v_raw, "value", oldValue, value)
        }
    /**
     * label is nullable, and null takes the same path as any other value: it can be stored on the
     * raw item and passed to _tRS as the old or new value.
     */
    override var label: String?
        get() {
            return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            val oldValue = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", oldValue, value)
        }
}
