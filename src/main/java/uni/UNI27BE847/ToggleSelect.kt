/*
 * Wraps gen_toggleSelect_fn as a callable that takes an order id and is bound to the shared
 * selectedIds ref.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class ToggleSelect (private val selectedIds: Ref<UTSArray<Number>>): Function1<Number, Unit> {
    override fun invoke(id: Number) {
        gen_toggleSelect_fn(this.selectedIds, id)
    }
}
