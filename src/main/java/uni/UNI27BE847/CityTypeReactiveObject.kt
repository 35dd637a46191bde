/*
 * Wraps a CityType in a view whose eight properties read and write through to the wrapped raw
 * instance rather than to this object's own inherited fields. Each getter goes through _tRG with
 * the raw object, the property key, its current raw value and the readonly and shallow flags. Each
 * setter first asks __v_canSet, then stores the value on the raw object and passes the old and new
 * values to _tRS. CityType.__v_create builds this wrapper, and __v_clone makes another view over
 * the same raw object with new flags.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw object's current values go to the superclass constructor only to fill CityType's
 * required parameters; the overridden accessors below read __v_raw, not those copies.
 */
class CityTypeReactiveObject(
    public override var __v_raw: CityType,
    public override var __v_isReadonly: Boolean,
    public override var __v_isShallow: Boolean,
    public override var __v_skip: Boolean
) : CityType(__v_raw.id, __v_raw.name, __v_raw.fullName, __v_raw.firstLetter, __v_raw.levelName, __v_raw.isHot, __v_raw.status, __v_raw.createTime), IUTSReactive<CityType> {
    /**
     * Passes on the same __v_raw, so a clone with different flags still reads and writes the same
     * underlying CityType.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CityTypeReactiveObject {
        return CityTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var id: Number
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            // When __v_canSet refuses the key, the setter returns before touching __v_raw, so the
            // stored value stays unchanged and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value has to be read before the assignment so that _tRS receives both
            // values; changing id from 3 to 5 passes 3 as the previous value and 5 as the new one.
            val _tmp_previous = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", _tmp_previous, value)
        }
    override var name: String
        get() = _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val _tmp_previous = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", _tmp_previous, value)
        }
    override var fullName: String
        get() = _tRG(__v_raw, "fullName", __v_raw.fullName, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("fullName")) {
                return
            }
            val _tmp_previous = __v_raw.fullName
            __v_raw.fullName = value
            _tRS(__v_raw, "fullName", _tmp_previous, value)
        }
    override var firstLetter: String?
        get() = _tRG(__v_raw, "firstLetter", __v_raw.firstLetter, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("firstLetter")) {
                return
            }
            val _tmp_previous = __v_raw.firstLetter
            __v_raw.firstLetter = value
            _tRS(__v_raw, "firstLetter", _tmp_previous, value)
        }
    override var levelName: String?
        get() = _tRG(__v_raw, "levelName", __v_raw.levelName, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("levelName")) {
                return
            }
            val _tmp_previous = __v_raw.levelName
            __v_raw.levelName = value
            _tRS(__v_raw, "levelName", _tmp_previous, value)
        }
    override var isHot: Number?
        get() = _tRG(__v_raw, "isHot", __v_raw.isHot, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("isHot")) {
                return
            }
            val _tmp_previous = __v_raw.isHot
            __v_raw.isHot = value
            _tRS(__v_raw, "isHot", _tmp_previous, value)
        }
    override var status: Number?
        get() = _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            val _tmp_previous = __v_raw.status
            __v_raw.status = value
            _tRS(__v_raw, "status", _tmp_previous, value)
        }
    override var createTime: Number?
        get() = _tRG(__v_raw, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            val _tmp_previous = __v_raw.createTime
            __v_raw.createTime = value
            _tRS(__v_raw, "createTime", _tmp_previous, value)
        }
}
