/*
 * Defines a message record with id, createTime and isRead marked @JsonNotNull, isRead defaulting
 * to false, and hands the reactive system a wrapper type to build around it.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MessageRecord(
    @JsonNotNull
    open var id: Number,
    open var title: String? = null,
    open var msgType: Number? = null,
    open var content: String? = null,
    open var imageUrl: String? = null,
    open var linkUrl: String? = null,
    open var category: Number? = null,
    open var targetType: Number? = null,
    open var isImportant: Number? = null,
    open var status: Number? = null,
    open var publisher: String? = null,
    @JsonNotNull
    open var createTime: Number,
    open var updateTime: Number? = null,
    @JsonNotNull
    open var isRead: Boolean = false
) : UTSReactiveObject() {
    /**
     * Called with the readonly, shallow and skip flags, it returns a MessageRecordReactiveObject
     * whose raw target is this same instance, so writes through the wrapper change this record.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MessageRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
