/*
 * Returns true for any order value not a UTSJSONObject, null included.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject

object InvoiceDetailNonJsonCheck2 : ((Any?) -> Boolean) {
	override fun invoke(order: Any?): Boolean {
		return order !is UTSJSONObject
	}
}
