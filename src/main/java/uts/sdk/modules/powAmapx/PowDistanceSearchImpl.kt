package uts.sdk.modules.powAmapx

import android.content.Context

import io.dcloud.uts.UTSJSONObject

/**
 * 驾车距离测量，回调输出 UTSJSONObject 字段：{ errCode, distance（米）, duration（秒） } 或 { errCode, errMsg }
 */
object PowDistanceSearchImpl {
    /**
     * The drive distance is the length of the first planned drive route between the two points,
     * with the default strategy (0), as PowRouteSearchImpl plans it.
     */
    fun searchDriveDistance(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        PowRouteSearchImpl.searchDriveRoute(context, startLat, startLng, endLat, endLng, 0) { route ->
            val jsonResult = UTSJSONObject()
            if (route.get("errCode") == 0) {
                jsonResult.set("errCode", 0)
                jsonResult.set("distance", route.get("distance"))
                jsonResult.set("duration", route.get("duration"))
            } else {
                jsonResult.set("errCode", route.get("errCode"))
                jsonResult.set("errMsg", "驾车距离测量失败")
            }
            callback(jsonResult)
        }
    }
}
