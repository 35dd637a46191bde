/*
 * Captures UTSJSONObject as a runtime type for typed JSON parsing.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UtsJsonTypeToken : TypeToken<UTSJSONObject>() {
}
