/*
 * Wraps a BlockRider so that every read and write of its nine data fields goes through the uni-app
 * reactive helpers. The wrapper is itself a BlockRider, but each overridden property reads and
 * writes the object held in __v_raw instead of its own inherited storage. A getter gives _tRG the
 * raw object, the field name, the current raw value and the readonly and shallow flags, and
 * returns whatever _tRG gives back. A setter first asks __v_canSet, then stores into __v_raw and
 * reports the field name with the old and new values to _tRS.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The four __v_ fields are the wrapper's only own state; all field data is read from and written
 * to the object in __v_raw.
 */
class BlockRiderReactiveObject: BlockRider, IUTSReactive<BlockRider> {
    override var __v_skip: Boolean
    /**
     * Target of every accessor below; several wrappers can hold the same raw object.
     */
    override var __v_raw: BlockRider
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Hands the BlockRider constructor the raw object's current values in the order id, userId,
     * riderId, reason, status, createTime, updateTime, riderName, riderPhone; __v_raw and the
     * flags are assigned only after that call returns.
     */
    constructor(__v_raw: BlockRider, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.userId, __v_raw.riderId, __v_raw.reason, __v_raw.status, __v_raw.createTime, __v_raw.updateTime, __v_raw.riderName, __v_raw.riderPhone) {
        this.__v_skip = __v_skip;
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
    }
    /**
     * Returns a new wrapper over the same __v_raw with the given flags; the raw object is not
     * copied, so a write through the clone changes what this wrapper reads too.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BlockRiderReactiveObject {
        return BlockRiderReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns before touching __v_raw or
            // calling _tRS, so the raw value stays as it was and no change is reported.
            if (!this.__v_canSet("id")) {
                return;
            }
            // Read before the assignment so _tRS receives the previous value; reading it
            // afterwards would hand it the new value twice.
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(this.__v_raw, "id", oldValue, value);
        }
    override var userId: Number
        get() {
            return _tRG(this.__v_raw, "userId", this.__v_raw.userId, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("userId")) {
                return;
            }
            val oldValue = this.__v_raw.userId;
            this.__v_raw.userId = value;
            _tRS(this.__v_raw, "userId", oldValue, value);
        }
    override var riderId: Number
        get() {
            return _tRG(this.__v_raw, "riderId", this.__v_raw.riderId, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("riderId")) {
                return;
            }
            val oldValue = this.__v_raw.riderId;
            this.__v_raw.riderId = value;
            _tRS(this.__v_raw, "riderId", oldValue, value);
        }
    /**
     * reason is nullable; the getter and setter pass a null value to _tRG and _tRS like any other
     * value.
     */
    override var reason: String?
        get() {
            return _tRG(this.__v_raw, "reason", this.__v_raw.reason, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("reason")) {
                return;
            }
            val oldValue = this.__v_raw.reason;
            this.__v_raw.reason = value;
            _tRS(this.__v_raw, "reason", oldValue, value);
        }
    override var status: Number
        get() {
            return _tRG(this.__v_raw, "status", this.__v_raw.status, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("status")) {
                return;
            }
            val oldValue = this.__v_raw.status;
            this.__v_raw.status = value;
            _tRS(this.__v_raw, "status", oldValue, value);
        }
    override var createTime: Number?
        get() {
            return _tRG(this.__v_raw, "createTime", this.__v_raw.createTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("createTime")) {
                return;
            }
            val oldValue = this.__v_raw.createTime;
            this.__v_raw.createTime = value;
            _tRS(this.__v_raw, "createTime", oldValue, value);
        }
    override var updateTime: Number?
        get() {
            return _tRG(this.__v_raw, "updateTime", this.__v_raw.updateTime, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("updateTime")) {
                return;
            }
            val oldValue = this.__v_raw.updateTime;
            this.__v_raw.updateTime = value;
            _tRS(this.__v_raw, "updateTime", oldValue, value);
        }
    override var riderName: String?
        get() {
            return _tRG(this.__v_raw, "riderName", this.__v_raw.riderName, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("riderName")) {
                return;
            }
            val oldValue = this.__v_raw.riderName;
            this.__v_raw.riderName = value;
            _tRS(this.__v_raw, "riderName", oldValue, value);
        }
    override var riderPhone: String?
        get() {
            return _tRG(this.__v_raw, "riderPhone", this.__v_raw.riderPhone, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("riderPhone")) {
                return;
            }
            val oldValue = this.__v_raw.riderPhone;
            this.__v_raw.riderPhone = value;
            _tRS(this.__v_raw, "riderPhone", oldValue, value);
        }
}
