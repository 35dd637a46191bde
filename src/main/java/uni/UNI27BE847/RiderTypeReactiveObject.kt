/*
 * Reactive proxy for a RiderType that forwards each property to the wrapped __v_raw. Reads go
 * through _tRG with the readonly and shallow flags. Writes go through a __v_canSet check, a store
 * into the raw object and a _tRS call carrying the key with old and new values. Proxies and their
 * clones built on one raw rider share its state.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor only copies raw values into inherited fields; the overrides below
 * bypass them.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_ANONYMOUS_PARAMETER")
class RiderTypeReactiveObject(
  override var __v_raw: RiderType,
  override var __v_isReadonly: Boolean,
  override var __v_isShallow: Boolean,
  override var __v_skip: Boolean,
) : RiderType(__v_raw.name, __v_raw.phone, __v_raw.tags, __v_raw.orders, __v_raw.rating, __v_raw.avatar), IUTSReactive<RiderType> {
    /**
     * Keeps the same __v_raw, so the clone only differs in how reads and writes are treated.
     */
    override fun __v_clone(isReadonly: Boolean, isShallow: Boolean, skip: Boolean): RiderTypeReactiveObject {
        return RiderTypeReactiveObject(__v_raw, isReadonly, isShallow, skip)
    }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A false answer from __v_canSet ends the setter with nothing stored and nothing
            // reported.
            if (!__v_canSet("name")) {
                return
            }
            // Captured before the overwrite so _tRS can compare the previous and new values.
            val old = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", old, value)
        }
    override var phone: String
        get() {
            return _tRG(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("phone")) {
                return
            }
            val old = __v_raw.phone
            __v_raw.phone = value
            _tRS(__v_raw, "phone", old, value)
        }
    override var tags: String
        get() {
            return _tRG(__v_raw, "tags", __v_raw.tags, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("tags")) {
                return
            }
            val old = __v_raw.tags
            __v_raw.tags = value
            _tRS(__v_raw, "tags", old, value)
        }
    /**
     * orders is a Number, stored and reported without conversion.
     */
    override var orders: Number
        get() {
            return _tRG(__v_raw, "orders", __v_raw.orders, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orders")) {
                return
            }
            val old = __v_raw.orders
            __v_raw.orders = value
            _tRS(__v_raw, "orders", old, value)
        }
    override var rating: String
        get() {
            return _tRG(__v_raw, "rating", __v_raw.rating, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("rating")) {
                return
            }
            val old = __v_raw.rating
            __v_raw.rating = value
            _tRS(__v_raw, "rating", old, value)
        }
    /**
     * Same check, store and notify sequence as the other setters; a new RiderType field needs an
     * override like this one.
     */
    override var avatar: String
        get() {
            return _tRG(__v_raw, "avatar", __v_raw.avatar, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avatar")) {
                return
            }
            val old = __v_raw.avatar
            __v_raw.avatar = value
            _tRS(__v_raw, "avatar", old, value)
        }
}
