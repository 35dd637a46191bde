/*
 * Paging and filter parameters: page and pageSize must be given, while the date range and type
 * default to null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AmountType (
    @JsonNotNull
    var page: Number,
    @JsonNotNull
    var pageSize: Number,
    var startDate: String? = null,
    var endDate: String? = null,
    var type: Number? = null,
): UTSObject() {

}
