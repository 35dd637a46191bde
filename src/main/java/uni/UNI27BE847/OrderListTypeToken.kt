/*
 * Subclassing TypeToken keeps the UTSArray<UTSJSONObject> type argument readable at runtime
 * despite erasure.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class OrderListTypeToken : TypeToken<UTSArray<UTSJSONObject>>() {}
