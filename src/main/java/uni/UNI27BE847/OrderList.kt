/*
 * Holds paging and optional filter values for an order list; pageNum and pageSize are
 * @JsonNotNull, while status and both time bounds default to null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class OrderList(pageNum: Number, pageSize: Number, status: Number? = null, orderTimeEnd: Number? = null, orderTimeStart: Number? = null): UTSObject() {
    @JsonNotNull
    open var pageNum: Number = pageNum
    @JsonNotNull
    open var pageSize: Number = pageSize
    open var status: Number? = status
    open var orderTimeEnd: Number? = orderTimeEnd
    open var orderTimeStart: Number? = orderTimeStart
}
