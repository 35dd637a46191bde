// Stand-in for the phone's app storage (the host cannot run here): a JSON file that lasts
// between starts. The setting `app.dataDir` names its folder (default target/app-data).
package io.dcloud.uniapp.host

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import java.io.File

object Storage {
    fun dir(): File = File(System.getProperty("app.dataDir") ?: "target/app-data").also { it.mkdirs() }
    private fun file() = File(dir(), "storage.json")
    private var cache: UTSJSONObject? = null
    private var cachedFor: String? = null

    private fun data(): UTSJSONObject {
        val path = file().absolutePath
        if (cache == null || cachedFor != path) {
            cache = (if (file().exists()) JSON.parseObject(file().readText()) else null) ?: UTSJSONObject()
            cachedFor = path
        }
        return cache!!
    }

    private fun save() = file().writeText(JSON.stringify(data()) ?: "{}")

    /** A stored value, parsed again from its JSON as the app reads it back. */
    fun get(key: String): Any? {
        val v = data()[key] ?: return ""
        return JSON.parse(JSON.stringify(v) ?: "null")
    }
    fun set(key: String, value: Any?) { data()[key] = JSON.parse(JSON.stringify(value) ?: "null"); save() }
    fun remove(key: String) { data().delete(key); save() }
    fun clear() { cache = UTSJSONObject(); save() }
    fun keys(): List<String> = data().keys()
    /** Forgets the cached copy (a new start reads the file again). */
    fun reset() { cache = null }
}
