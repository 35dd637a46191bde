/*
 * Wraps an InvoiceHistoryItem so that each of its seventeen properties is read and written through
 * the uni-app Vue reactivity helpers, not directly. The wrapper holds the raw item plus three
 * flags. Each getter passes the raw item, the property key, the current raw value and the readonly
 * and shallow flags to _tRG, and returns whatever _tRG gives back. Each setter first asks
 * __v_canSet, then overwrites the field on the raw item and reports the key, old value and new
 * value to _tRS. __v_clone yields a sibling wrapper over the same raw item with different flags.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Subclassing InvoiceHistoryItem lets the wrapper stand in wherever an InvoiceHistoryItem is
 * expected, so callers need not know whether they hold the raw item or the reactive view.
 */
internal class InvoiceHistoryItemReactiveObject : InvoiceHistoryItem, IUTSReactive<InvoiceHistoryItem> {
    /**
     * This is the single backing store: every overridden property reads from and writes to this
     * object. Writes made through the wrapper change the raw item, and direct writes to the raw
     * item show up in later reads through the wrapper, though without a _tRS call.
     */
    override var __v_raw: InvoiceHistoryItem;
    /**
     * __v_isReadonly and __v_isShallow are handed unchanged to _tRG on every read, while __v_skip
     * is only stored here and passed on by __v_clone.
     */
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The super call copies the raw item's current values into the base class. Because all
     * seventeen properties are overridden below, those copies are not what reads use. For example,
     * if raw.status later changes from 1 to 2, the status getter hands 2 to _tRG, not the 1
     * captured here.
     */
    constructor(__v_raw: InvoiceHistoryItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.userId, __v_raw.titleId, __v_raw.titleName, __v_raw.taxNo, __v_raw.titleType, __v_raw.totalAmountStr, __v_raw.orderCount, __v_raw.status, __v_raw.statusText, __v_raw.invoiceNo, __v_raw.invoiceUrl, __v_raw.invoiceTime, __v_raw.failReason, __v_raw.remark, __v_raw.applyTime, __v_raw.createTime) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper around the same __v_raw rather than a copy. A readonly clone and a
     * writable original therefore share state, and a write through the original is seen by reads
     * through the clone.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): InvoiceHistoryItemReactiveObject {
        return InvoiceHistoryItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            // Reads the field straight from the raw item on every call, and the return value is
            // whatever _tRG produces from these five arguments.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is silently dropped: there is no
            // exception, no change to the raw item and no _tRS call.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be captured before the write. After the next line __v_raw.id
            // already holds the new value, so _tRS would otherwise receive the same value twice.
            var __v_oldValue = __v_raw.id;
            __v_raw.id = value;
            // _tRS is called only after the raw field holds the new value; for example, setting id
            // from 5 to 9 writes 9 to the raw item, then calls _tRS(raw, "id", 5, 9).
            _tRS(__v_raw, "id", __v_oldValue, value);
        }
    override var userId: Number
        get() {
            return _tRG(__v_raw, "userId", __v_raw.userId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("userId")) {
                return
            }
            var __v_oldValue = __v_raw.userId;
            __v_raw.userId = value;
            _tRS(__v_raw, "userId", __v_oldValue, value);
        }
    override var titleId: Number
        get() {
            return _tRG(__v_raw, "titleId", __v_raw.titleId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("titleId")) {
                return
            }
            var __v_oldValue = __v_raw.titleId;
            __v_raw.titleId = value;
            _tRS(__v_raw, "titleId", __v_oldValue, value);
        }
    override var titleName: String
        get() {
            return _tRG(__v_raw, "titleName", __v_raw.titleName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("titleName")) {
                return
            }
            var __v_oldValue = __v_raw.titleName;
            __v_raw.titleName = value;
            _tRS(__v_raw, "titleName", __v_oldValue, value);
        }
    override var taxNo: String
        get() {
            return _tRG(__v_raw, "taxNo", __v_raw.taxNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("taxNo")) {
                return
            }
            var __v_oldValue = __v_raw.taxNo;
            __v_raw.taxNo = value;
            _tRS(__v_raw, "taxNo", __v_oldValue, value);
        }
    override var titleType: Number
        get() {
            return _tRG(__v_raw, "titleType", __v_raw.titleType, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("titleType")) {
                return
            }
            var __v_oldValue = __v_raw.titleType;
            __v_raw.titleType = value;
            _tRS(__v_raw, "titleType", __v_oldValue, value);
        }
    override var totalAmountStr: String
        get() {
            return _tRG(__v_raw, "totalAmountStr", __v_raw.totalAmountStr, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("totalAmountStr")) {
                return
            }
            var __v_oldValue = __v_raw.totalAmountStr;
            __v_raw.totalAmountStr = value;
            _tRS(__v_raw, "totalAmountStr", __v_oldValue, value);
        }
    override var orderCount: Number
        get() {
            return _tRG(__v_raw, "orderCount", __v_raw.orderCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("orderCount")) {
                return
            }
            var __v_oldValue = __v_raw.orderCount;
            __v_raw.orderCount = value;
            _tRS(__v_raw, "orderCount", __v_oldValue, value);
        }
    /**
     * This follows the same guard, capture, write and report sequence as id. The string key is the
     * only field identifier that __v_canSet, _tRG and _tRS receive, so renaming a property means
     * changing its three key literals with it.
     */
    override var status: Number
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("status")) {
                return
            }
            var __v_oldValue = __v_raw.status;
            __v_raw.status = value;
            _tRS(__v_raw, "status", __v_oldValue, value);
        }
    override var statusText: String
        get() {
            return _tRG(__v_raw, "statusText", __v_raw.statusText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("statusText")) {
                return
            }
            var __v_oldValue = __v_raw.statusText;
            __v_raw.statusText = value;
            _tRS(__v_raw, "statusText", __v_oldValue, value);
        }
    override var invoiceNo: String
        get() {
            return _tRG(__v_raw, "invoiceNo", __v_raw.invoiceNo, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceNo")) {
                return
            }
            var __v_oldValue = __v_raw.invoiceNo;
            __v_raw.invoiceNo = value;
            _tRS(__v_raw, "invoiceNo", __v_oldValue, value);
        }
    override var invoiceUrl: String
        get() {
            return _tRG(__v_raw, "invoiceUrl", __v_raw.invoiceUrl, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceUrl")) {
                return
            }
            var __v_oldValue = __v_raw.invoiceUrl;
            __v_raw.invoiceUrl = value;
            _tRS(__v_raw, "invoiceUrl", __v_oldValue, value);
        }
    override var invoiceTime: Number
        get() {
            return _tRG(__v_raw, "invoiceTime", __v_raw.invoiceTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("invoiceTime")) {
                return
            }
            var __v_oldValue = __v_raw.invoiceTime;
            __v_raw.invoiceTime = value;
            _tRS(__v_raw, "invoiceTime", __v_oldValue, value);
        }
    override var failReason: String
        get() {
            return _tRG(__v_raw, "failReason", __v_raw.failReason, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("failReason")) {
                return
            }
            var __v_oldValue = __v_raw.failReason;
            __v_raw.failReason = value;
            _tRS(__v_raw, "failReason", __v_oldValue, value);
        }
    override var remark: String
        get() {
            return _tRG(__v_raw, "remark", __v_raw.remark, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("remark")) {
                return
            }
            var __v_oldValue = __v_raw.remark;
            __v_raw.remark = value;
            _tRS(__v_raw, "remark", __v_oldValue, value);
        }
    override var applyTime: Number
        get() {
            return _tRG(__v_raw, "applyTime", __v_raw.applyTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("applyTime")) {
                return
            }
            var __v_oldValue = __v_raw.applyTime;
            __v_raw.applyTime = value;
            _tRS(__v_raw, "applyTime", __v_oldValue, value);
        }
    /**
     * This is the last of the seventeen accessors. A property added to InvoiceHistoryItem needs
     * its own override here plus a new argument in the super call; otherwise its reads and writes
     * skip _tRG and _tRS.
     */
    override var createTime: Number
        get() {
            return _tRG(__v_raw, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("createTime")) {
                return
            }
            var __v_oldValue = __v_raw.createTime;
            __v_raw.createTime = value;
            _tRS(__v_raw, "createTime", __v_oldValue, value);
        }
}
