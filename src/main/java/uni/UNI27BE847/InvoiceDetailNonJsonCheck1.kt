/*
 * A predicate that is true for any item not a UTSJSONObject, null included.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject

object InvoiceDetailNonJsonCheck1 : ((Any?) -> Boolean) {
	override fun invoke(item: Any?): Boolean {
		return item !is UTSJSONObject
	}
}
