/*
 * Captures the generic type UTSArray<CityType> at runtime for typed JSON parsing.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class CityListTypeToken : TypeToken<UTSArray<CityType>>() {
}
