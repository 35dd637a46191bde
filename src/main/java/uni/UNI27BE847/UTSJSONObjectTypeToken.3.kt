/*
 * Gives Gson a TypeToken for deserializing JSON into UTSJSONObject.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UTSJSONObjectTypeToken : TypeToken<UTSJSONObject>()
