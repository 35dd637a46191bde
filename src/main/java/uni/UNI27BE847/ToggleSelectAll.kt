/*
 * Wraps gen_toggleSelectAll_fn as a no-argument callable bound to the select-all flag, the
 * selectedIds ref and the order list.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class ToggleSelectAll (private val isAllSelected: ComputedRef<Boolean?>, private val selectedIds: Ref<UTSArray<Number>>, private val orderList: Ref<UTSArray<InvoiceOrderItem>>): () -> Unit {
    override fun invoke() {
        gen_toggleSelectAll_fn(this.isAllSelected, this.selectedIds, this.orderList)
    }
}
