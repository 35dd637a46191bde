/*
 * Bundles the history list's reactive state with a fixed page size and two formatter functions.
 * That state is the loading flag, status filter, page counter, list, no-more flag and refresh
 * flag. The history loader can then be invoked with only a refresh flag. The Ref objects
 * themselves are passed on, not their values, so gen_fetchHistoryList_fn works on the live state
 * each time.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

class FetchHistoryListFunction: (Boolean) -> UTSPromise<Unit> {
	private val isHistoryLoading: Ref<Boolean>
	private val historyStatus: Ref<Number?>
	private val historyPage: Ref<Number>
	private val historyPageSize: Number
	private val historyList: Ref<UTSArray<InvoiceHistoryItem>>
	private val historyNoMore: Ref<Boolean>
	private val isRefreshing: Ref<Boolean>
	/**
	 * Both formatters are held as untyped KFunction references whose only declared fact is a
	 * String result.
	 */
	private val formatInvoiceAmount: KFunction<String>
	private val getStatusText: KFunction<String>
	constructor(isHistoryLoading: Ref<Boolean>, historyStatus: Ref<Number?>, historyPage: Ref<Number>, historyPageSize: Number, historyList: Ref<UTSArray<InvoiceHistoryItem>>, historyNoMore: Ref<Boolean>, isRefreshing: Ref<Boolean>, formatInvoiceAmount: KFunction<String>, getStatusText: KFunction<String>) {
		this.isHistoryLoading = isHistoryLoading
		this.historyStatus = historyStatus
		this.historyPage = historyPage
		this.historyPageSize = historyPageSize
		this.historyList = historyList
		this.historyNoMore = historyNoMore
		this.isRefreshing = isRefreshing
		this.formatInvoiceAmount = formatInvoiceAmount
		this.getStatusText = getStatusText
	}
	/**
	 * The promise from gen_fetchHistoryList_fn is returned unchanged, so callers can await the
	 * load.
	 */
	override fun invoke(refresh: Boolean): UTSPromise<Unit> {
		return GenPagesInvoiceInvoice.gen_fetchHistoryList_fn(isHistoryLoading, historyStatus, historyPage, historyPageSize, historyList, historyNoMore, isRefreshing, formatInvoiceAmount, getStatusText, refresh)
	}
}
