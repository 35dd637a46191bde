/*
 * Reactive proxy for a PoiItem that routes every property to the wrapped __v_raw object instead of
 * its own inherited fields. Reads pass the raw value, key and readonly and shallow flags to _tRG
 * and return its result. Writes first ask __v_canSet, then store into the raw object, then report
 * the key with old and new values to _tRS. Because all state lives in __v_raw, several proxies
 * over one raw item see the same data.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to the PoiItem constructor fill only the inherited fields, which the overrides
 * below never read, so they are not kept in sync with __v_raw.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
class PoiItemReactiveObject(
  override var __v_raw: PoiItem,
  override var __v_isReadonly: Boolean,
  override var __v_isShallow: Boolean,
  override var __v_skip: Boolean,
) : PoiItem(__v_raw.name, __v_raw.address, __v_raw.lat, __v_raw.lng, __v_raw.distance, __v_raw.poiId, __v_raw.province, __v_raw.district), IUTSReactive<PoiItem> {
    /**
     * The clone shares the same raw object and changes only the three flags, so a readonly clone
     * still reflects writes made through a writable proxy.
     */
    override fun __v_clone(isReadonly: Boolean, isShallow: Boolean, skip: Boolean): PoiItemReactiveObject {
        return PoiItemReactiveObject(__v_raw, isReadonly, isShallow, skip)
    }
    /**
     * Each getter hands _tRG the current raw value, so what is returned depends on the flags, not
     * only on the stored string.
     */
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet returns false the write is dropped silently: no exception, no change
            // to __v_raw and no _tRS call.
            if (!__v_canSet("name")) {
                return
            }
            // The old value is read before the assignment so _tRS gets both values; swapping these
            // lines would report the new value as old.
            val old = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", old, value)
        }
    override var address: String
        get() {
            return _tRG(__v_raw, "address", __v_raw.address, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("address")) {
                return
            }
            val old = __v_raw.address
            __v_raw.address = value
            _tRS(__v_raw, "address", old, value)
        }
    /**
     * Coordinates are Number, so _tRG receives the boxed value as stored, whatever numeric type
     * the caller used.
     */
    override var lat: Number
        get() {
            return _tRG(__v_raw, "lat", __v_raw.lat, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lat")) {
                return
            }
            val old = __v_raw.lat
            __v_raw.lat = value
            _tRS(__v_raw, "lat", old, value)
        }
    override var lng: Number
        get() {
            return _tRG(__v_raw, "lng", __v_raw.lng, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("lng")) {
                return
            }
            val old = __v_raw.lng
            __v_raw.lng = value
            _tRS(__v_raw, "lng", old, value)
        }
    override var distance: String
        get() {
            return _tRG(__v_raw, "distance", __v_raw.distance, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("distance")) {
                return
            }
            val old = __v_raw.distance
            __v_raw.distance = value
            _tRS(__v_raw, "distance", old, value)
        }
    /**
     * Setting poiId follows the same check, store and notify order, so a rejected write leaves the
     * previous id in place.
     */
    override var poiId: String
        get() {
            return _tRG(__v_raw, "poiId", __v_raw.poiId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("poiId")) {
                return
            }
            val old = __v_raw.poiId
            __v_raw.poiId = value
            _tRS(__v_raw, "poiId", old, value)
        }
    override var province: String
        get() {
            return _tRG(__v_raw, "province", __v_raw.province, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("province")) {
                return
            }
            val old = __v_raw.province
            __v_raw.province = value
            _tRS(__v_raw, "province", old, value)
        }
    /**
     * Last property, written the same way: any new field added to PoiItem needs a matching
     * override here or it will read the stale inherited field.
     */
    override var district: String
        get() {
            return _tRG(__v_raw, "district", __v_raw.district, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("district")) {
                return
            }
            val old = __v_raw.district
            __v_raw.district = value
            _tRS(__v_raw, "district", old, value)
        }
}
