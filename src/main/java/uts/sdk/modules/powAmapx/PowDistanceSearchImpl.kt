package uts.sdk.modules.powAmapx

import android.content.Context

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

import io.dcloud.uts.UTSJSONObject

/**
 * 驾车距离测量，回调输出 UTSJSONObject 字段：{ errCode, distance（米）, duration（秒） } 或 { errCode, errMsg }
 */
object PowDistanceSearchImpl {
    /**
     * The drive distance is the length of the first planned drive route between the two points,
     * with the default strategy, no way points and nothing avoided.
     */
    fun searchDriveDistance(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                val jsonResult = UTSJSONObject()
                // 1000 plus at least one path is success, as in PowRouteSearchImpl.
                if (errorCode == 1000 && result != null && result.paths != null && result.paths.isNotEmpty()) {
                    val drivePath = result.paths[0]
                    jsonResult.set("errCode", 0)
                    jsonResult.set("distance", drivePath.distance)
                    jsonResult.set("duration", drivePath.duration)
                } else {
                    jsonResult.set("errCode", errorCode)
                    jsonResult.set("errMsg", "驾车距离测量失败")
                }
                callback(jsonResult)
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {}
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}
            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {}
        })
        val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(startLat, startLng), LatLonPoint(endLat, endLng))
        routeSearch.calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""))
    }
}
