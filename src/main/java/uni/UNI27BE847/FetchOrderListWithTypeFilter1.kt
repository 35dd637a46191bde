/*
 * Predicate that is true for any value that is not a UTSJSONObject, null included.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject

object FetchOrderListWithTypeFilter1: (Any?) -> Boolean {
	override fun invoke(value: Any?): Boolean {
		return value !is UTSJSONObject
	}
}
