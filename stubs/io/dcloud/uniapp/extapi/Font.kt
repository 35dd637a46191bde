// Stand-in for the uni-app x host's font loading (the host cannot run here): a font is read
// from the app's assets (`/static/...`) and kept under its family name.
package io.dcloud.uniapp.extapi

import android.graphics.Typeface
import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.host.Host
import uts.sdk.modules.DCloudUniLoadFontFace.LoadFontFaceOptions

val loadedFonts = HashMap<String, Typeface>()

fun loadFontFace(options: LoadFontFaceOptions) {
    val path = Regex("url\\(['\"]?/?([^'\")]+)['\"]?\\)").find(options.source)?.groupValues?.get(1) ?: options.source.trimStart('/')
    try {
        val ctx = Host.context ?: throw IllegalStateException("no app context")
        ctx.assets.open(path).close()
        loadedFonts[options.family] = Typeface.createFromAsset(ctx.assets, path)
        options.success?.invoke(AsyncApiResult("loadFontFace:ok"))
    } catch (e: Exception) {
        options.fail?.invoke(io.dcloud.uniapp.UniError("uni-loadFontFace", 99, "loadFontFace:fail $path: ${e.message}"))
    }
}
