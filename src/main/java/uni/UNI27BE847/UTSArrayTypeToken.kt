/*
 * Empty TypeToken subclass that captures the generic type UTSArray<UTSJSONObject> for gson-style
 * deserialization.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UTSArrayTypeToken : TypeToken<UTSArray<UTSJSONObject>>()
