/*
 * A zero-argument loader that returns the helper's promise of a title array. It passes the
 * userTitles and selectedTitleId refs and the hasTitleId function through unchanged. The refs are
 * shared objects, so any value the helper sets on them is visible to every other holder.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

internal class LoadTitlesListFn(internal val userTitles: Ref<UTSArray<InvoiceTitleSimple>>, internal val selectedTitleId: Ref<Number?>, internal val hasTitleId: KFunction<Boolean>): (() -> UTSPromise<UTSArray<InvoiceTitleSimple>>) {
	override fun invoke(): UTSPromise<UTSArray<InvoiceTitleSimple>> {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_loadTitlesList_fn`(userTitles, selectedTitleId, hasTitleId)
	}
}
