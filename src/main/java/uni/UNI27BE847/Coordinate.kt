/*
 * Pairs a required latitude and longitude as plain numeric values.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Coordinate(@JsonNotNull public open var lat: Number, @JsonNotNull public open var lon: Number) : UTSObject() {
}
