// Stand-in for the uni-app x host's image viewer behind previewImage (the host cannot run here):
// it opens the images given, starting at the current one, and notes in the log which one it
// shows; a local file that is missing makes it fail.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniPreviewImage.IPreviewImageError
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import java.io.File

fun previewImage(options: PreviewImageOptions) {
    runOnMain {
        val urls = options.urls
        val cur = options.current
        val index = if (cur is Number) cur.toInt() else if (cur is String) urls.indexOf(cur) else 0
        val url = urls.getOrNull(index)
        val local = url != null && !url.startsWith("http://") && !url.startsWith("https://")
        if (url == null || local && !File(if (url.startsWith("/")) url else Host.absolutePath(url)).isFile) {
            val err = IPreviewImageError(1101, "previewImage:fail image not found")
            options.fail?.invoke(err); options.complete?.invoke(err)
            return@runOnMain
        }
        Host.log("device", "previewing image ${index + 1}/${urls.size}: $url")
        val ok = io.dcloud.uniapp.AsyncApiResult("previewImage:ok")
        options.success?.invoke(ok); options.complete?.invoke(ok)
    }
}
