/*
 * Holds one page of message records together with the paging counters that come with it; every
 * field is optional and defaults to null.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class MessageListData(
    open var records: UTSArray<MessageRecord>? = null,
    open var total: Number? = null,
    open var size: Number? = null,
    open var current: Number? = null,
    open var pages: Number? = null
) : UTSObject()
