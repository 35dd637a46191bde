/*
 * Predicate that is true for any value that is not a UTSJSONObject, null included.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject

object FetchHistoryListWithTypeFilter2: (Any?) -> Boolean {
	override fun invoke(it: Any?): Boolean {
		return it !is UTSJSONObject
	}
}
