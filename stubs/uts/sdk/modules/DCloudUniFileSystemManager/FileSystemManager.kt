// Stand-in for the uni-app x host's file system manager (the host cannot run here): files live
// under the phone's app storage folder (Storage.dir()); saveFile copies a file there.
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.host.Storage
import io.dcloud.uts.runOnMain
import java.io.File
import java.io.FileNotFoundException

open class SaveFileOptions(
    open var tempFilePath: String,
    open var success: ((SaveFileSuccessResult) -> Unit)? = null,
    open var fail: ((UniError) -> Unit)? = null
)

open class SaveFileSuccessResult(open var savedFilePath: String)

class FileSystemManager {
    /** A path of the app's storage (relative, or absolute inside it) or any absolute file path. */
    private fun fileOf(path: String): File {
        val f = File(path)
        return if (f.isAbsolute && f.exists()) f else Storage.dir().resolve(path.trimStart('/'))
    }

    fun accessSync(path: String) {
        if (!fileOf(path).exists()) throw FileNotFoundException("accessSync:fail no such file or directory, $path")
    }

    /** Copies the file to saved/ in the app's storage and answers its relative path. */
    fun saveFile(options: SaveFileOptions) {
        runOnMain {
            val source = fileOf(options.tempFilePath)
            if (!source.isFile) {
                val error = UniError("uni-fileSystemManager", 1300002, "saveFile:fail no such file or directory, ${options.tempFilePath}")
                options.fail?.invoke(error)
                return@runOnMain
            }
            val saved = "saved/${System.currentTimeMillis()}-${source.name}"
            source.copyTo(Storage.dir().resolve(saved.trimStart('/')), overwrite = true)
            val result = SaveFileSuccessResult(saved)
            options.success?.invoke(result)
        }
    }
}
