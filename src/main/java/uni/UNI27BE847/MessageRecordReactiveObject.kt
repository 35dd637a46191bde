/*
 * Wraps a MessageRecord so that every property access goes through the reactive helpers instead of
 * plain fields. Each getter hands _tRG the raw record, the property name, its current value and
 * the readonly and shallow flags, then casts the result back to the declared type. Each setter
 * first asks __v_canSet, saves the old value, writes the new one into the raw record and passes
 * both values to _tRS. Proxies made by __v_clone all share one raw record.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

// Proxies every property to the raw record, tracking reads and triggering updates on writes.
class MessageRecordReactiveObject : MessageRecord, IUTSReactive<MessageRecord> {
    /**
     * The wrapped record; every accessor below reads and writes this object rather than the
     * inherited fields.
     */
    override var __v_raw: MessageRecord
    /**
     * Forwarded to _tRG on each read; the setters never read it directly and leave the write check
     * to __v_canSet.
     */
    override var __v_isReadonly: Boolean
    /**
     * Also forwarded to _tRG on each read, alongside the readonly flag.
     */
    override var __v_isShallow: Boolean
    /**
     * Stored and carried into clones; no accessor in this class reads it.
     */
    override var __v_skip: Boolean
    /**
     * Builds another proxy over the same __v_raw with new flags, so writes through either proxy
     * land on one record and are reported against the same target.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MessageRecordReactiveObject {
        return MessageRecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The superclass constructor needs every field, so the raw record's current values are copied
     * into the inherited storage, but the overridden accessors use only __v_raw and never those
     * copies.
     */
    constructor(__v_raw: MessageRecord, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.title, __v_raw.msgType, __v_raw.content, __v_raw.imageUrl, __v_raw.linkUrl, __v_raw.category, __v_raw.targetType, __v_raw.isImportant, __v_raw.status, __v_raw.publisher, __v_raw.createTime, __v_raw.updateTime, __v_raw.isRead) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var id: Number
        get() {
            // This key string must equal the one the setter passes to _tRS, or reads and writes of
            // id would be reported under different names.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow) as Number
        }
        set(new_id) {
            // When __v_canSet rejects the key, the write is dropped silently: the raw record keeps
            // its value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is read before the assignment so that _tRS gets both values; changing
            // id from 5 to 7 reports 5 and 7, whereas reading afterwards would report 7 twice.
            val old_id = __v_raw.id
            __v_raw.id = new_id
            _tRS(__v_raw, "id", old_id, new_id)
        }
    override var title: String?
        get() {
            // Nullable properties use a nullable cast, so a null title in the raw record comes
            // back as null instead of failing the cast.
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow) as String?
        }
        set(new_title) {
            if (!__v_canSet("title")) {
                return
            }
            val old_title = __v_raw.title
            __v_raw.title = new_title
            _tRS(__v_raw, "title", old_title, new_title)
        }
    override var msgType: Number?
        get() {
            return _tRG(__v_raw, "msgType", __v_raw.msgType, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_msgType) {
            if (!__v_canSet("msgType")) {
                return
            }
            val old_msgType = __v_raw.msgType
            __v_raw.msgType = new_msgType
            _tRS(__v_raw, "msgType", old_msgType, new_msgType)
        }
    override var content: String?
        get() {
            return _tRG(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow) as String?
        }
        set(new_content) {
            if (!__v_canSet("content")) {
                return
            }
            val old_content = __v_raw.content
            __v_raw.content = new_content
            _tRS(__v_raw, "content", old_content, new_content)
        }
    override var imageUrl: String?
        get() {
            return _tRG(__v_raw, "imageUrl", __v_raw.imageUrl, __v_isReadonly, __v_isShallow) as String?
        }
        set(new_imageUrl) {
            if (!__v_canSet("imageUrl")) {
                return
            }
            val old_imageUrl = __v_raw.imageUrl
            __v_raw.imageUrl = new_imageUrl
            _tRS(__v_raw, "imageUrl", old_imageUrl, new_imageUrl)
        }
    override var linkUrl: String?
        get() {
            return _tRG(__v_raw, "linkUrl", __v_raw.linkUrl, __v_isReadonly, __v_isShallow) as String?
        }
        set(new_linkUrl) {
            if (!__v_canSet("linkUrl")) {
                return
            }
            val old_linkUrl = __v_raw.linkUrl
            __v_raw.linkUrl = new_linkUrl
            _tRS(__v_raw, "linkUrl", old_linkUrl, new_linkUrl)
        }
    override var category: Number?
        get() {
            // Same pattern as id: only the key string and the cast type change from one property
            // to the next, so a new field needs the same name in its getter and its setter.
            return _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_category) {
            if (!__v_canSet("category")) {
                return
            }
            val old_category = __v_raw.category
            __v_raw.category = new_category
            _tRS(__v_raw, "category", old_category, new_category)
        }
    override var targetType: Number?
        get() {
            return _tRG(__v_raw, "targetType", __v_raw.targetType, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_targetType) {
            if (!__v_canSet("targetType")) {
                return
            }
            val old_targetType = __v_raw.targetType
            __v_raw.targetType = new_targetType
            _tRS(__v_raw, "targetType", old_targetType, new_targetType)
        }
    override var isImportant: Number?
        get() {
            return _tRG(__v_raw, "isImportant", __v_raw.isImportant, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_isImportant) {
            if (!__v_canSet("isImportant")) {
                return
            }
            val old_isImportant = __v_raw.isImportant
            __v_raw.isImportant = new_isImportant
            _tRS(__v_raw, "isImportant", old_isImportant, new_isImportant)
        }
    override var status: Number?
        get() {
            return _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_status) {
            if (!__v_canSet("status")) {
                return
            }
            val old_status = __v_raw.status
            __v_raw.status = new_status
            _tRS(__v_raw, "status", old_status, new_status)
        }
    override var publisher: String?
        get() {
            return _tRG(__v_raw, "publisher", __v_raw.publisher, __v_isReadonly, __v_isShallow) as String?
        }
        set(new_publisher) {
            if (!__v_canSet("publisher")) {
                return
            }
            val old_publisher = __v_raw.publisher
            __v_raw.publisher = new_publisher
            _tRS(__v_raw, "publisher", old_publisher, new_publisher)
        }
    override var createTime: Number
        get() {
            // createTime is non-null in MessageRecord, so its result is cast to Number without a
            // question mark, as with id and isRead.
            return _tRG(__v_raw, "createTime", __v_raw.createTime, __v_isReadonly, __v_isShallow) as Number
        }
        set(new_createTime) {
            if (!__v_canSet("createTime")) {
                return
            }
            val old_createTime = __v_raw.createTime
            __v_raw.createTime = new_createTime
            _tRS(__v_raw, "createTime", old_createTime, new_createTime)
        }
    override var updateTime: Number?
        get() {
            return _tRG(__v_raw, "updateTime", __v_raw.updateTime, __v_isReadonly, __v_isShallow) as Number?
        }
        set(new_updateTime) {
            if (!__v_canSet("updateTime")) {
                return
            }
            val old_updateTime = __v_raw.updateTime
            __v_raw.updateTime = new_updateTime
            _tRS(__v_raw, "updateTime", old_updateTime, new_updateTime)
        }
    override var isRead: Boolean
        get() {
            // isRead is the only Boolean property, and its cast stays non-null to match the
            // @JsonNotNull field it overrides.
            return _tRG(__v_raw, "isRead", __v_raw.isRead, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(new_isRead) {
            if (!__v_canSet("isRead")) {
                return
            }
            val old_isRead = __v_raw.isRead
            // Writing isRead from false to true updates the raw record first and only then passes
            // false and true to _tRS, so anything that reads during that call already sees true.
            __v_raw.isRead = new_isRead
            _tRS(__v_raw, "isRead", old_isRead, new_isRead)
        }
}
