/*
 * Subclassing TypeToken keeps UTSArray<UTSJSONObject> readable at runtime despite generic type
 * erasure.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken

class InvoiceDetailTypeToken : TypeToken<UTSArray<UTSJSONObject>>() {}
