/*
 * Wraps a DayItem so that day, type and fullDate are read through _tRG and written onto the
 * wrapped raw instance, with _tRS told of each change. A write is dropped when __v_canSet refuses
 * the key.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DayItemReactiveObject(
    public override var __v_raw: DayItem,
    public override var __v_isReadonly: Boolean,
    public override var __v_isShallow: Boolean,
    public override var __v_skip: Boolean
) : DayItem(__v_raw.day, __v_raw.type, __v_raw.fullDate), IUTSReactive<DayItem> {
    /**
     * Keeps the same __v_raw, so every clone is a view over one shared DayItem.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DayItemReactiveObject {
        return DayItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var day: Number
        get() = _tRG(__v_raw, "day", __v_raw.day, __v_isReadonly, __v_isShallow)
        set(value) {
            // A refused key leaves __v_raw unchanged and skips _tRS entirely.
            if (!__v_canSet("day")) {
                return
            }
            // Captured before the assignment so _tRS gets both the previous and the new day;
            // setting day from 4 to 9 passes 4 and 9.
            val _tmp_previous = __v_raw.day
            __v_raw.day = value
            _tRS(__v_raw, "day", _tmp_previous, value)
        }
    override var type: String
        get() = _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val _tmp_previous = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", _tmp_previous, value)
        }
    override var fullDate: String
        get() = _tRG(__v_raw, "fullDate", __v_raw.fullDate, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("fullDate")) {
                return
            }
            val _tmp_previous = __v_raw.fullDate
            __v_raw.fullDate = value
            _tRS(__v_raw, "fullDate", _tmp_previous, value)
        }
}
