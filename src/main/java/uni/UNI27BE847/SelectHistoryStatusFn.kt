/*
 * A one-argument action that takes a status number. It forwards that status to the page helper,
 * together with the historyStatus, historyPage and historyNoMore refs and the fetchHistoryList
 * function. It returns Unit, so no promise reaches the caller.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class SelectHistoryStatusFn(internal val historyStatus: Ref<Number?>, internal val historyPage: Ref<Number>, internal val historyNoMore: Ref<Boolean>, internal val fetchHistoryList: KFunction<UTSPromise<Unit>>): ((Number) -> Unit) {
	override fun invoke(status: Number) {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_selectHistoryStatus_fn`(historyStatus, historyPage, historyNoMore, fetchHistoryList, status)
	}
}
