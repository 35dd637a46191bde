/*
 * Gives Gson the concrete UTSJSONObject type, so generic parsing keeps its target type.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class ParseTypeToken: TypeToken<UTSJSONObject>()
