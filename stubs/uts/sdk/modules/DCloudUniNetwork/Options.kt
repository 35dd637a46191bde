// Stand-in for the uni-app x host's network request types (the host cannot run here).
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSJSONObject

open class RequestOptions<T>(
    open var url: String,
    open var data: Any? = null,
    open var header: Any? = null,
    open var method: String? = "GET",
    open var timeout: Number? = 60000,
    open var success: ((RequestSuccess<T>) -> Unit)? = null,
    open var fail: ((RequestFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class RequestSuccess<T>(open var data: T?, open var statusCode: Number, open var header: UTSJSONObject)

open class RequestFail(errCode: Number, errMsg: String) : UniError("uni-request", errCode, errMsg)
