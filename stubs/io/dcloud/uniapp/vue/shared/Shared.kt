// Stand-in for the uni-app x runtime's shared render helpers (the host cannot run here).
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.numberToString

fun isTrue(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is Number -> v.toDouble() != 0.0 && !v.toDouble().isNaN()
    is String -> v.isNotEmpty()
    else -> true
}

/** Text shown for a value in a template. */
fun _tD(v: Any?): String = when (v) {
    null -> ""
    is String -> v
    is Number -> numberToString(v)
    is Boolean -> v.toString()
    is List<*>, is kotlin.collections.Map<*, *>, is io.dcloud.uts.UTSObject -> JSON.stringify(v) ?: ""
    else -> v.toString()
}

/** Normalises a class binding (string, list or map of class to flag) into one string. */
fun _nC(v: Any?): String = when (v) {
    null -> ""
    is String -> v.trim()
    is List<*> -> v.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is kotlin.collections.Map<*, *> -> v.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> v.toString()
}

/** Normalises a style binding into one map. */
fun _nS(v: Any?): Map<String, Any?> {
    val out = Map<String, Any?>()
    when (v) {
        is List<*> -> v.forEach { out.putAll(_nS(it)) }
        is kotlin.collections.Map<*, *> -> v.forEach { (k, x) -> out[k.toString()] = x }
        is String -> v.split(";").forEach { p -> val i = p.indexOf(':'); if (i > 0) out[p.substring(0, i).trim()] = p.substring(i + 1).trim() }
    }
    return out
}

fun _nCS(sheets: io.dcloud.uts.UTSArray<*>): Map<String, Map<String, Map<String, Any>>> = io.dcloud.uniapp.vue._nCS(sheets)
