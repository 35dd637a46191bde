/*
 * Proxy over a raw GoodsType. Each property read goes through _tRG with the readonly and shallow
 * flags. Each write is first checked with __v_canSet, then stored on the raw object, and then the
 * old and new values are passed to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GoodsTypeReactiveObject(override var __v_raw: GoodsType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : GoodsType(__v_raw.type, __v_raw.weight), IUTSReactive<GoodsType> {
    /**
     * The clone keeps the same raw object, so proxies with different flags share one underlying
     * state.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GoodsTypeReactiveObject {
        return GoodsTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var type: String
        get() = _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow);
        set(value) {
            // A refused write returns silently and leaves the raw value and _tRS untouched.
            if (!__v_canSet("type")) {
                return;
            }
            val _v_oldValue = __v_raw.type;
            __v_raw.type = value;
            _tRS(__v_raw, "type", _v_oldValue, value);
        }
    override var weight: Number
        get() = _tRG(__v_raw, "weight", __v_raw.weight, __v_isReadonly, __v_isShallow);
        set(value) {
            if (!__v_canSet("weight")) {
                return;
            }
            val _v_oldValue = __v_raw.weight;
            __v_raw.weight = value;
            _tRS(__v_raw, "weight", _v_oldValue, value);
        }
}
