/*
 * Captures the order list's state so the order loader can be called with just a refresh flag. That
 * state is the loading flag, page counter, fixed page size, order list, selected ids, no-more flag
 * and refresh flag. The Ref objects are passed on as they are, so gen_fetchOrderList_fn can read
 * and update the page's live state.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

class FetchOrderListFunction: (Boolean) -> UTSPromise<Unit> {
	private val isLoading: Ref<Boolean>
	private val page: Ref<Number>
	private val pageSize: Number
	private val orderList: Ref<UTSArray<InvoiceOrderItem>>
	private val selectedIds: Ref<UTSArray<Number>>
	private val noMore: Ref<Boolean>
	private val isRefreshing: Ref<Boolean>
	constructor(isLoading: Ref<Boolean>, page: Ref<Number>, pageSize: Number, orderList: Ref<UTSArray<InvoiceOrderItem>>, selectedIds: Ref<UTSArray<Number>>, noMore: Ref<Boolean>, isRefreshing: Ref<Boolean>) {
		this.isLoading = isLoading
		this.page = page
		this.pageSize = pageSize
		this.orderList = orderList
		this.selectedIds = selectedIds
		this.noMore = noMore
		this.isRefreshing = isRefreshing
	}
	/**
	 * The fetch routine's promise is returned unchanged for callers to await.
	 */
	override fun invoke(refresh: Boolean): UTSPromise<Unit> {
		return GenPagesInvoiceInvoice.gen_fetchOrderList_fn(isLoading, page, pageSize, orderList, selectedIds, noMore, isRefreshing, refresh)
	}
}
