/*
 * Holds a list of orders with paging numbers (page number, page size, total) and four status
 * flags. The constructor assigns every field, and the flags default to false. __v_create hands the
 * instance to TabStateReactiveObject, so reactive access goes through that proxy while this object
 * stays the stored data.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class TabState: UTSReactiveObject {
    @JsonNotNull
    open var orderList: UTSArray<Order>
    @JsonNotNull
    open var pageNum: Number
    @JsonNotNull
    open var pageSize: Number
    @JsonNotNull
    open var total: Number
    @JsonNotNull
    open var isRefreshing: Boolean = false
    @JsonNotNull
    open var hasMore: Boolean = false
    @JsonNotNull
    open var isLoaded: Boolean = false
    @JsonNotNull
    open var isError: Boolean = false
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return TabStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
    constructor(orderList: UTSArray<Order>, pageNum: Number, pageSize: Number, total: Number, isRefreshing: Boolean = false, hasMore: Boolean = false, isLoaded: Boolean = false, isError: Boolean = false) {
        this.orderList = orderList
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.total = total
        this.isRefreshing = isRefreshing
        this.hasMore = hasMore
        this.isLoaded = isLoaded
        this.isError = isError
    }
}
