// Stand-in for the uni-app x host's file system manager (the host cannot run here): paths are
// files on this machine, relative ones under the app storage folder (setting app.dataDir), and
// `/static/...` names an asset the app ships. saveFile copies a file into the folder of saved
// files and answers its path in the app storage; accessSync throws for a path that is not there.
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Storage
import io.dcloud.uts.runOnMain
import java.io.File
import java.io.InputStream

open class SaveFileSuccess(open var savedFilePath: String, open var errMsg: String = "saveFile:ok")

open class SaveFileOptions(
    open var tempFilePath: String,
    open var filePath: String? = null,
    open var success: ((SaveFileSuccess) -> Unit)? = null,
    open var fail: ((UniError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class FileSystemManager {
    /** The file at [path] on this machine, or null for an app asset. */
    private fun file(path: String): File? {
        if (path.startsWith("/static/") || path.startsWith("static/")) return null
        val f = File(path)
        return if (f.isAbsolute) f else File(Storage.dir(), path)
    }

    private fun open(path: String): InputStream? {
        val f = file(path)
        if (f != null) return if (f.isFile) f.inputStream() else null
        return try { Host.context?.assets?.open(path.trimStart('/')) } catch (e: java.io.IOException) { null }
    }

    private fun noFile(api: String, path: String) = UniError("uni-fileSystemManager", 1300002, "$api:fail no such file or directory, \"$path\"")

    fun accessSync(path: String) {
        val f = file(path)
        val there = if (f != null) f.exists() else open(path)?.also { it.close() } != null
        if (!there) throw noFile("accessSync", path)
    }

    fun saveFile(options: SaveFileOptions) {
        runOnMain {
            val input = open(options.tempFilePath)
            if (input == null) {
                val err = noFile("saveFile", options.tempFilePath)
                options.fail?.invoke(err); options.complete?.invoke(err)
                return@runOnMain
            }
            val saved = options.filePath ?: ("saved/" + System.nanoTime() + "_" + options.tempFilePath.substringAfterLast('/'))
            val target = file(saved) ?: File(Storage.dir(), saved.trimStart('/'))
            target.parentFile?.mkdirs()
            input.use { i -> target.outputStream().use { o -> i.copyTo(o) } }
            val r = SaveFileSuccess(saved)
            options.success?.invoke(r); options.complete?.invoke(r)
        }
    }
}
