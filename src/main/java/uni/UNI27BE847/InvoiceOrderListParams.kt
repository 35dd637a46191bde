/*
 * Holds the two numbers page and size; the constructor requires both, and both are marked
 * @JsonNotNull.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class InvoiceOrderListParams : UTSObject {
    @JsonNotNull
    open var page: Number
    @JsonNotNull
    open var size: Number
    constructor(page: Number, size: Number) {
        this.page = page
        this.size = size
    }
}
