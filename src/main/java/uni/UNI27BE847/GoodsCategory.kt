/*
 * JSON-mappable record pairing a category type with an icon string, both marked non-null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GoodsCategory(
    type: String, icon: String
) : UTSObject() {
    @JsonNotNull
    open var type: String = type
    @JsonNotNull
    open var icon: String = icon
}
