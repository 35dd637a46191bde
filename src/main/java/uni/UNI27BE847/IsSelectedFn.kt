/*
 * A predicate over an id that hands the held selectedIds ref and that id to the
 * GenPagesInvoiceInvoice helper.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class IsSelectedFn(internal val selectedIds: Ref<UTSArray<Number>>): ((Number) -> Boolean) {
	override fun invoke(id: Number): Boolean {
		return GenPagesInvoiceInvoice.`setup$lambda$50$gen_isSelected_fn`(selectedIds, id)
	}
}
