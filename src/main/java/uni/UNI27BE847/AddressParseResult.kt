/*
 * Plain data holder for a name, a mobile number and an address, all three marked non-null for
 * JSON.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AddressParseResult (
    @JsonNotNull
    var name: String,
    @JsonNotNull
    var mobile: String,
    @JsonNotNull
    var address: String,
): UTSObject() {

}
