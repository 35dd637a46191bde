/*
 * Describes a paged message-list request: page and pageSize are required, while category, isRead
 * and isImportant are optional and default to null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class MessageListQuery(
    @JsonNotNull
    open var page: Number,
    @JsonNotNull
    open var pageSize: Number,
    open var category: Number? = null,
    open var isRead: Number? = null,
    open var isImportant: Number? = null
) : UTSObject()
