// Stand-in for the uni-app x host's uploadFile (the host cannot run here): a plain HTTP client
// that sends the file as a multipart/form-data POST to the URL and hands back the server's status
// and body text.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.UTSObject
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniNetwork.UploadFileFail
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess
import java.io.File
import java.net.HttpURLConnection
import java.net.URI

/**
 * This stub returns nothing, while uni-app's uploadFile returns an UploadTask for progress and
 * abort.
 */
fun uploadFile(options: UploadFileOptions) {
    val result: Any = try {
        val path = options.filePath ?: ""
        val file = if (path.startsWith("/")) File(path) else File(Host.absolutePath(path))
        if (!file.isFile) throw java.io.FileNotFoundException(path)
        val boundary = "----upload" + System.nanoTime()
        val type = when (file.extension.lowercase()) { "png" -> "image/png"; "gif" -> "image/gif"; "jpg", "jpeg" -> "image/jpeg"; else -> "application/octet-stream" }
        // Only the file part is written, so any formData fields are dropped here, whereas
        // uni-app's uploadFile sends them as extra form fields.
        val head = "--$boundary\r\nContent-Disposition: form-data; name=\"${options.name ?: "file"}\"; filename=\"${file.name}\"\r\nContent-Type: $type\r\n\r\n"
        val conn = URI(options.url).toURL().openConnection() as HttpURLConnection
        val timeout = (options.timeout ?: 60000).toInt()
        conn.connectTimeout = timeout
        conn.readTimeout = timeout
        conn.requestMethod = "POST"
        val header = options.header
        val entries = if (header is UTSObject) header.toMap() else if (header is Map<*, *>) header else emptyMap<String, Any?>()
        for ((k, v) in entries) if (k != null && v != null) conn.setRequestProperty(k.toString(), v.toString())
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        conn.doOutput = true
        conn.outputStream.use { o ->
            o.write(head.toByteArray(Charsets.UTF_8))
            o.write(file.readBytes())
            o.write("\r\n--$boundary--\r\n".toByteArray(Charsets.UTF_8))
        }
        val status = conn.responseCode
        val body = (if (status >= 400) conn.errorStream else conn.inputStream)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: ""
        UploadFileSuccess(body, status)
    } catch (e: Exception) {
        UploadFileFail(600009, "uploadFile:fail " + (e.message ?: e.toString()))
    }
    runOnMain {
        if (result is UploadFileSuccess) options.success?.invoke(result) else options.fail?.invoke(result as UploadFileFail)
        options.complete?.invoke(result)
    }
}
