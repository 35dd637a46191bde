/*
 * Captures UTSJSONObject as a Gson type token for generic JSON deserialization.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UTSJSONObjectTypeToken : TypeToken<UTSJSONObject>();
