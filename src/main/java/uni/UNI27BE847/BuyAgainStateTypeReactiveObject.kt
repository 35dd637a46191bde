/*
 * Gives BuyAgainStateType its reactive form: the wrapper extends the type, but its three
 * properties read from and write to the object in __v_raw. Reads go through _tRG with the readonly
 * and shallow flags; writes are gated by __v_canSet, applied to __v_raw, then reported to _tRS
 * with the old and new values.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class BuyAgainStateTypeReactiveObject: BuyAgainStateType, IUTSReactive<BuyAgainStateType> {
    override var __v_skip: Boolean
    override var __v_raw: BuyAgainStateType
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    constructor(__v_raw: BuyAgainStateType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.pickupAddress, __v_raw.dropoffAddress, __v_raw.orderType) {
        this.__v_skip = __v_skip;
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
    }
    /**
     * The clone and this wrapper share one __v_raw, so both see the same pickup address, dropoff
     * address and order type.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BuyAgainStateTypeReactiveObject {
        return BuyAgainStateTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var pickupAddress: addressInfoType?
        get() {
            // The address object is passed to _tRG together with __v_isShallow, and callers
            // receive what _tRG returns, not the raw field itself.
            return _tRG(this.__v_raw, "pickupAddress", this.__v_raw.pickupAddress, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("pickupAddress")) {
                return;
            }
            // Captured before the write so _tRS receives the previous address alongside the new
            // one; null on either side is passed unchanged.
            val oldValue = this.__v_raw.pickupAddress;
            this.__v_raw.pickupAddress = value;
            _tRS(this.__v_raw, "pickupAddress", oldValue, value);
        }
    override var dropoffAddress: addressInfoType?
        get() {
            return _tRG(this.__v_raw, "dropoffAddress", this.__v_raw.dropoffAddress, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("dropoffAddress")) {
                return;
            }
            val oldValue = this.__v_raw.dropoffAddress;
            this.__v_raw.dropoffAddress = value;
            _tRS(this.__v_raw, "dropoffAddress", oldValue, value);
        }
    override var orderType: String?
        get() {
            return _tRG(this.__v_raw, "orderType", this.__v_raw.orderType, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("orderType")) {
                return;
            }
            val oldValue = this.__v_raw.orderType;
            this.__v_raw.orderType = value;
            _tRS(this.__v_raw, "orderType", oldValue, value);
        }
}
