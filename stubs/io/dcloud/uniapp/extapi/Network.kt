// Stand-in for the uni-app x host's network request (the host cannot run here): a plain HTTP
// client. The call is made at once and the returned promise settles with the answer; an object
// body goes out as JSON (or as the query of a GET), a JSON answer comes back parsed.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

private fun entries(v: Any?): kotlin.collections.Map<*, *> = when (v) {
    is kotlin.collections.Map<*, *> -> v
    is UTSObject -> v.toMap()
    else -> emptyMap<String, Any?>()
}

private fun text(v: Any?): String = if (v is String) v else JSON.stringify(v) ?: ""

@Suppress("UNCHECKED_CAST")
fun <T> request(options: RequestOptions<T>): UTSPromise<RequestSuccess<T>> = UTSPromise { resolve, reject ->
    val method = (options.method ?: "GET").uppercase()
    val headers = LinkedHashMap<String, String>()
    for ((k, v) in entries(options.header)) if (k != null && v != null) headers[k.toString()] = v.toString()
    var url = options.url
    var body: String? = null
    val data = options.data
    if (data != null) {
        if (method == "GET" && data !is String) {
            val q = entries(data).filter { it.value != null }.map { (k, v) ->
                URLEncoder.encode(k.toString(), "UTF-8") + "=" + URLEncoder.encode(if (v is String) v else text(v), "UTF-8")
            }.joinToString("&")
            if (q.isNotEmpty()) url += (if (url.contains('?')) "&" else "?") + q
        } else if (method != "GET") {
            val form = headers.entries.any { it.key.equals("Content-Type", true) && it.value.contains("x-www-form-urlencoded") }
            body = if (data is String) data
                else if (form) entries(data).filter { it.value != null }.map { (k, v) -> URLEncoder.encode(k.toString(), "UTF-8") + "=" + URLEncoder.encode(text(v), "UTF-8") }.joinToString("&")
                else text(data)
            if (headers.keys.none { it.equals("Content-Type", true) }) headers["Content-Type"] = "application/json"
        }
    }
    try {
        val conn = URI(url).toURL().openConnection() as HttpURLConnection
        val timeout = (options.timeout ?: 60000).toInt()
        conn.connectTimeout = timeout
        conn.readTimeout = timeout
        conn.requestMethod = method
        for ((k, v) in headers) conn.setRequestProperty(k, v)
        if (body != null) {
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
        }
        val status = conn.responseCode
        val raw = (if (status >= 400) conn.errorStream else conn.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
        val header = UTSJSONObject()
        for ((k, v) in conn.headerFields) if (k != null && v.isNotEmpty()) header[k] = v[0]
        // Any non-blank body is parsed as JSON whatever dataType the options give, whereas
        // uni-app's request parses as JSON only when dataType is json.
        val parsed: Any? = if (raw.isNotBlank()) (JSON.parse(raw) ?: raw) else null
        val res = RequestSuccess<T>(parsed as T?, status, header)
        options.success?.invoke(res)
        options.complete?.invoke(res)
        resolve(res)
    } catch (e: Exception) {
        val fail = RequestFail(600009, "request:fail " + (e.message ?: e.toString()))
        options.fail?.invoke(fail)
        options.complete?.invoke(fail)
        reject(fail)
    }
}
