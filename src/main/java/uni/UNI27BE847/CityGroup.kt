/*
 * Plain UTSObject with no reactive wrapper of its own, pairing a non-null letter string with a
 * non-null UTSArray of CityType.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class CityGroup: UTSObject {
    @JsonNotNull
    var letter: String
    @JsonNotNull
    var list: UTSArray<CityType>
    constructor(letter: String, list: UTSArray<CityType>) : super() {
        this.letter = letter
        this.list = list
    }
}
