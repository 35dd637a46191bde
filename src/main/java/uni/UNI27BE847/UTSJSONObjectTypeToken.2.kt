/*
 * Named TypeToken subclass so Gson can resolve UTSJSONObject at runtime.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class UTSJSONObjectTypeToken: TypeToken<UTSJSONObject>{
	constructor(): super()
}
