/*
 * Holds query input: an optional status filter defaulting to null, plus required page and size.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class InvoiceHistoryQueryParams(
    open var status: Number? = null,
    @JsonNotNull
    open var page: Number,
    @JsonNotNull
    open var size: Number
) : UTSObject()
