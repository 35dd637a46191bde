/*
 * Anonymous subclass that keeps the generic type UTSArray<UTSJSONObject> available at runtime for
 * deserialization.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class FetchHistoryListWithTypeToken: TypeToken<UTSArray<UTSJSONObject>>()
