// Stand-in for the host's cloud client (its cloud space cannot be reached here, and
// the space list that UniCloudConfig hides stays hidden: that file is not built). A cloud function
// is answered by the app's server stand-in (setting app.apiBaseUrl) at GET /app/<function name>.
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.request
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

open class UniCloudCallFunctionOptions(open var name: String, open var data: UTSJSONObject? = null)

open class UniCloudCallFunctionResult(open var result: UTSJSONObject)

object uniCloud {
    /** Resolves with the function's result; rejects when the server cannot be reached or answers an error. */
    fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult> = UTSPromise { resolve, reject ->
        val base = System.getProperty("app.apiBaseUrl", "http://127.0.0.1:8080").trimEnd('/')
        request<UTSJSONObject>(RequestOptions(url = base + "/app/" + options.name, method = "GET", data = options.data)).then({ res ->
            val body = res.data
            val code = body?.getNumber("code")
            val result = body?.get("data") as? UTSJSONObject
            if (code != null && numberEquals(code, 200) && result != null) resolve(UniCloudCallFunctionResult(result))
            else reject(UTSError("cloud function " + options.name + " failed: " + (body?.getString("msg") ?: res.statusCode.toString())))
        }, { err -> reject(err) })
    }
}
