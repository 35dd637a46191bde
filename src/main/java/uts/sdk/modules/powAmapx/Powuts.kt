/*
 * Holds small helpers for this module: log calls gated by PowLogConfig.enabled, conversion of
 * org.json trees into UTSJSONObject, and follow-mode handling. resolveMyLocationTrackingMode reads
 * a 0/1/2 mode from parameters, and resolveAndroidMyLocationType turns that mode into an AMap
 * location type number.
 */
package uts.sdk.modules.powAmapx

import android.util.Log

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each of the three log helpers returns before formatting when logging is off. A null message
 * prints as the text null, and other values go through toString_number_nullable with radix 10.
 */
fun powLog(message: Any?) {
    if (!PowLogConfig.enabled) return
    val text = message?.let { toString_number_nullable(it, 10) } ?: "null"
    console.log(text)
}

/**
 * Uses the same gating and formatting, but writes to Logcat at debug level under the given tag.
 */
fun powLogD(tag: String, message: Any?) {
    if (!PowLogConfig.enabled) return
    val text = message?.let { toString_number_nullable(it, 10) } ?: "null"
    Log.d(tag, text)
}

/**
 * Uses the same gating and formatting, but writes to Logcat at error level.
 */
fun powLogE(tag: String, message: Any?) {
    if (!PowLogConfig.enabled) return
    val text = message?.let { toString_number_nullable(it, 10) } ?: "null"
    Log.e(tag, text)
}

/**
 * 解析跟随模式。
 *
 * 优先读取字段 `updatingMapCenterMode`（取值 0/1/2），
 * 兼容字段 `updatingMapCenter=true` → FOLLOW(1)。
 * 其余情况视为 NONE（0）。非法值降级为 NONE。
 */
internal fun resolveMyLocationTrackingMode(params: org.json.JSONObject): Int {
    // The mode field wins whenever it is present, even if updatingMapCenter is true. For example,
    // {updatingMapCenterMode: 7, updatingMapCenter: true} yields 0, not 1.
    if (params.has("updatingMapCenterMode")) {
        return sanitizeMyLocationTrackingMode(params.optInt("updatingMapCenterMode", MY_LOCATION_TRACKING_MODE_NONE))
    }
    if (params.optBoolean("updatingMapCenter", false)) {
        return MY_LOCATION_TRACKING_MODE_FOLLOW
    }
    return MY_LOCATION_TRACKING_MODE_NONE
}

/**
 * Only 1 and 2 pass through unchanged. Zero, negatives and larger numbers all collapse to 0.
 */
private fun sanitizeMyLocationTrackingMode(mode: Int): Int {
    return when (mode) {
        MY_LOCATION_TRACKING_MODE_FOLLOW,
        MY_LOCATION_TRACKING_MODE_FOLLOW_WITH_HEADING -> mode
        else -> MY_LOCATION_TRACKING_MODE_NONE
    }
}

/** 传入 org.json 对象，返回 UTSJSONObject。 */
fun orgJsonToUTSJSONObject(jsonObject: JSONObject): UTSJSONObject {
    val result = UTSJSONObject()
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = jsonObject.opt(key)
        // Values are converted recursively, so nested objects and arrays become UTS-side types at
        // every depth.
        result[key] = convertOrgJsonValue(value)
    }
    return result
}

private fun convertOrgJsonValue(value: Any?): Any? {
    // org.json marks explicit nulls with JSONObject.NULL. Both that marker and a plain null become
    // Kotlin null.
    if (value == null || numberEquals(value, JSONObject.NULL)) {
        return null
    }
    if (value is JSONObject) {
        return orgJsonToUTSJSONObject(value)
    }
    if (value is JSONArray) {
        // Arrays become a plain ArrayList with each element converted, keeping order and null
        // slots.
        val list = ArrayList<Any?>()
        val length = value.length()
        for (index in 0 until length) {
            list.add(convertOrgJsonValue(value.opt(index)))
        }
        return list
    }
    return value
}

/** 按 myLocationTrackingMode 选高德定位类型（MyLocationStyle 的 LOCATION_TYPE 数值）。 */
internal fun resolveAndroidMyLocationType(mode: Int): Int {
    // Mode 1 gives 4 and mode 2 gives 3. Every other value, including 0, gives 5.
    return when (mode) {
        MY_LOCATION_TRACKING_MODE_FOLLOW -> 4
        MY_LOCATION_TRACKING_MODE_FOLLOW_WITH_HEADING -> 3
        else -> 5
    }
}

/**
 * myLocationTrackingMode 枚举值：
 *   NONE = 0
 *   FOLLOW = 1
 *   FOLLOW_WITH_HEADING = 2
 */
private const val MY_LOCATION_TRACKING_MODE_NONE = 0

private const val MY_LOCATION_TRACKING_MODE_FOLLOW = 1

private const val MY_LOCATION_TRACKING_MODE_FOLLOW_WITH_HEADING = 2
