/*
 * Wraps the AMap route services for a UTS plugin: one-shot drive, ride and walk searches through
 * RouteSearch, plus a multi-route drive calculation through the shared AMapNavi instance. Each
 * RouteSearch call builds its own searcher, registers a listener that handles only its own travel
 * mode, and starts an asynchronous query. That listener turns the first returned path into a
 * UTSJSONObject with errCode 0, totals, a combined polyline and per-step data, or into an errCode
 * and message on failure. The navi calculation also stores the routes it delivered in two
 * properties that callers can read but only this object writes. Every point is encoded as a
 * "longitude,latitude" string.
 */
package uts.sdk.modules.powAmapx

import android.content.Context

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.SimpleNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

/**
 * As a singleton, the prepared-route state is shared by all callers, and each successful navi
 * calculation replaces the previous one.
 */
object PowRouteSearchImpl {
    /**
     * Route ids from the last successful searchDriveRouteForNavi, in the order the SDK reported
     * them, keeping only ids that had a path. Index i lines up with preparedDrivePaths[i]. Failed
     * calculations leave both lists unchanged.
     */
    var preparedDriveRouteIds: List<Int> = listOf()
        private set
    /**
     * Serialized paths matching preparedDriveRouteIds position by position, as produced by
     * serializeNaviPath.
     */
    var preparedDrivePaths: List<UTSJSONObject> = listOf()
        private set

    /**
     * Keys the path by the navi route id it was stored under; a null coordList gives an empty
     * points list rather than failing.
     */
    private fun serializeNaviPath(routeId: Int, path: AMapNaviPath): UTSJSONObject {
        val points = mutableListOf<String>()
        path.coordList?.forEach { point ->
            points.add("${point.longitude},${point.latitude}")
        }
        return UTSJSONObject().apply {
            set("pathId", routeId)
            set("distance", path.allLength)
            set("duration", path.allTime)
            set("tollCost", path.tollCost)
            set("trafficLightCount", path.trafficLightCount)
            set("points", points)
        }
    }

    /**
     * 驾车规划
     */
    @Throws(AMapException::class)
    fun searchDriveRoute(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        strategy: Int,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        // A fresh RouteSearch per call means this listener only ever sees the result of this
        // call's query.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
                val jsonResult = UTSJSONObject()
                
                // Success needs code 1000 and at least one path. Example: code 1000 with an empty
                // paths list takes the else branch, so the callback gets errCode 1000 with the
                // failure message.
                if (errorCode == 1000 && result != null && result.paths != null && result.paths.isNotEmpty()) {
                    // Only the first path is reported, even when the service returns alternatives.
                    val drivePath = result.paths[0]
                    jsonResult.set("errCode", 0)
                    jsonResult.set("distance", drivePath.distance)
                    jsonResult.set("duration", drivePath.duration)
                    // taxiCost comes from the whole result, not from the chosen path.
                    jsonResult.set("taxiCost", result.taxiCost)
                    
                    val allPoints = mutableListOf<String>()
                    val stepsArray = mutableListOf<UTSJSONObject>()
                    
                    // 提取路径中的所有点和步骤信息
                    drivePath.steps.forEach { step ->
                        val stepObj = UTSJSONObject()
                        // Null instruction or road become empty strings, so every step object
                        // carries both keys.
                        stepObj.set("instruction", step.instruction ?: "")
                        stepObj.set("road", step.road ?: "")
                        stepObj.set("distance", step.distance)
                        stepObj.set("duration", step.duration)
                        
                        // 提取步骤中的坐标点
                        val stepPoints = mutableListOf<String>()
                        // The overall polyline is the step polylines joined in step order.
                        // Example: steps with 3 and 2 points give a 5-point overall polyline.
                        step.polyline.forEach { point ->
                            val pointStr = "${point.longitude},${point.latitude}"
                            stepPoints.add(pointStr)
                            allPoints.add(pointStr)
                        }
                        stepObj.set("polyline", stepPoints)
                        stepsArray.add(stepObj)
                    }

                    jsonResult.set("polyline", allPoints)
                    jsonResult.set("steps", stepsArray)
                    
                    // The success payload is serialized and parsed back, so the callback gets a
                    // parsed JSON object rather than the one holding Kotlin lists. The failure
                    // branch below passes its object through directly.
                    callback(JSON.parseObject(jsonResult.toJSONString())!!)
                } else {
                    jsonResult.set("errCode", errorCode)
                    jsonResult.set("errMsg", "路径规划失败")
                    callback(jsonResult)
                }
            }

            // Empty handlers keep this listener to drive results only.
            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {}
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}
            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {}
        })
        
        // LatLonPoint takes latitude first, matching the parameter order here.
        val fromPoint = LatLonPoint(startLat, startLng)
        val toPoint = LatLonPoint(endLat, endLng)
        val fromAndTo = RouteSearch.FromAndTo(fromPoint, toPoint)
        // The strategy is passed unchanged here, unlike searchDriveRouteForNavi, which normalizes
        // it. No pass-through points, no avoid areas and an empty avoid-road string are given.
        val query = RouteSearch.DriveRouteQuery(fromAndTo, strategy, null, null, "")
        
        // Returns at once; the callback runs later from the listener.
        routeSearch.calculateDriveRouteAsyn(query)
    }

    /**
     * Asks AMapNavi for several drive routes, reports all of those that resolve to a path, and
     * records them in preparedDriveRouteIds and preparedDrivePaths.
     */
    fun searchDriveRouteForNavi(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        strategy: Int,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        try {
            // The navi instance is shared across calls, so the listener added below stays attached
            // to it until finish removes it.
            val naviInstance = AMapNavi.getInstance(context.applicationContext)
            val startList = arrayListOf(NaviLatLng(startLat, startLng))
            val endList = arrayListOf(NaviLatLng(endLat, endLng))
            val wayPoints = arrayListOf<NaviLatLng>()
            // Example: a strategy of 0, -3 or 5 becomes 10, while 2 stays 2.
            val resolvedStrategy = resolveDefaultMultipleDriveStrategy(strategy)
            // Both success overloads and both failure overloads can reach finish, so this flag
            // makes the callback fire at most once per call.
            var isFinished = false
            var naviListener: SimpleNaviListener? = null

            // Detaches this call's listener before reporting, so later calculations on the shared
            // instance never reach this callback.
            fun finish(navi: AMapNavi, result: UTSJSONObject) {
                if (isFinished) return
                isFinished = true
                naviListener?.let { navi.removeAMapNaviListener(it) }
                callback(JSON.parseObject(result.toJSONString())!!)
            }

            fun emitSuccess(navi: AMapNavi, routeIds: IntArray?) {
                // A null id array counts as empty, which leads to the "no route found" error
                // below.
                val ids = routeIds?.toList() ?: listOf()
                val naviPaths = navi.getNaviPaths()
                val payloadPaths = mutableListOf<UTSJSONObject>()
                ids.forEach { id ->
                    val path = naviPaths?.get(id)
                    if (path != null) {
                        payloadPaths.add(serializeNaviPath(id, path))
                    }
                }

                // When no id resolved to a path, report -1 and keep the previously prepared
                // routes.
                if (payloadPaths.isEmpty()) {
                    finish(navi, UTSJSONObject().apply {
                        set("errCode", -1)
                        set("errMsg", "未找到可用路线")
                    })
                    return
                }

                // Uses the same filter as the loop above, so routeIds and paths line up. Example:
                // ids [12, 13, 14] with no path for 13 give routeIds [12, 14] and paths for 12 and
                // 14.
                val pathIds = ids.filter { naviPaths?.get(it) != null }
                preparedDriveRouteIds = pathIds
                preparedDrivePaths = payloadPaths.toList()
                finish(navi, UTSJSONObject().apply {
                    set("errCode", 0)
                    set("errMsg", "驾车路径规划成功")
                    set("selectedRouteId", pathIds.firstOrNull() ?: 0)
                    set("routeIds", pathIds)
                    set("paths", payloadPaths)
                })
            }

            // Both the IntArray and the AMapCalcRouteResult forms of each callback are overridden;
            // whichever one the SDK invokes ends in finish.
            naviListener = object : SimpleNaviListener() {
                override fun onCalculateRouteSuccess(routeIds: IntArray?) {
                    emitSuccess(naviInstance, routeIds)
                }

                override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
                    emitSuccess(naviInstance, result?.routeid)
                }

                override fun onCalculateRouteFailure(errorInfo: Int) {
                    finish(naviInstance, UTSJSONObject().apply {
                        set("errCode", errorInfo)
                        set("errMsg", "驾车路径规划失败")
                    })
                }

                // A null result falls back to errCode -1 and the generic failure message.
                override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
                    finish(naviInstance, UTSJSONObject().apply {
                        set("errCode", result?.errorCode ?: -1)
                        set("errMsg", result?.errorDescription ?: "驾车路径规划失败")
                    })
                }
            }

            // Multi-route mode is switched on before calculating, so the success callback can
            // carry several route ids.
            naviInstance.setMultipleRouteNaviMode(true)
            // The listener is registered before the calculation starts, so no result can arrive
            // without a listener to handle it.
            naviInstance.addAMapNaviListener(naviListener)
            val started = naviInstance.calculateDriveRoute(startList, endList, wayPoints, resolvedStrategy)
            // If the SDK refuses to start, finish reports -1 and removes the listener, since no
            // later callback is expected.
            if (!started) {
                finish(naviInstance, UTSJSONObject().apply {
                    set("errCode", -1)
                    set("errMsg", "发起驾车路径规划失败")
                })
            }
        } catch (e: Exception) {
            // A setup exception is reported straight to the callback with its message, bypassing
            // finish and the JSON round trip.
            callback(
                UTSJSONObject().apply {
                    set("errCode", -1)
                    set("errMsg", "驾车路径规划异常: ${e.message}")
                }
            )
        }
    }

    /**
     * 骑行规划
     */
    fun searchRideRoute(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        // Same pattern as searchDriveRoute: a dedicated RouteSearch whose listener answers only
        // ride results.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
                val jsonResult = UTSJSONObject()
                // The same 1000-and-non-empty check as driving; the payload has no taxiCost field.
                if (errorCode == 1000 && result != null && result.paths != null && result.paths.isNotEmpty()) {
                    val ridePath = result.paths[0]
                    jsonResult.set("errCode", 0)
                    jsonResult.set("distance", ridePath.distance)
                    jsonResult.set("duration", ridePath.duration)
                    
                    val allPoints = mutableListOf<String>()
                    val stepsArray = mutableListOf<UTSJSONObject>()
                    
                    ridePath.steps.forEach { step ->
                        val stepObj = UTSJSONObject()
                        stepObj.set("instruction", step.instruction ?: "")
                        stepObj.set("road", step.road ?: "")
                        stepObj.set("distance", step.distance)
                        stepObj.set("duration", step.duration)
                        
                        val stepPoints = mutableListOf<String>()
                        step.polyline.forEach { point ->
                            val pointStr = "${point.longitude},${point.latitude}"
                            stepPoints.add(pointStr)
                            allPoints.add(pointStr)
                        }
                        stepObj.set("polyline", stepPoints)
                        stepsArray.add(stepObj)
                    }

                    jsonResult.set("polyline", allPoints)
                    jsonResult.set("steps", stepsArray)
                    
                    // Only success results go through the JSON round trip; failures are passed as
                    // built.
                    callback(JSON.parseObject(jsonResult.toJSONString())!!)
                } else {
                    jsonResult.set("errCode", errorCode)
                    jsonResult.set("errMsg", "骑行路径规划失败")
                    callback(jsonResult)
                }
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {}
            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {}
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}
        })
        
        val fromPoint = LatLonPoint(startLat, startLng)
        val toPoint = LatLonPoint(endLat, endLng)
        val fromAndTo = RouteSearch.FromAndTo(fromPoint, toPoint)
        // Ride queries take only the endpoints; there is no strategy argument.
        val query = RouteSearch.RideRouteQuery(fromAndTo)
        
        routeSearch.calculateRideRouteAsyn(query)
    }

    /**
     * 步行规划
     */
    @Throws(AMapException::class)
    fun searchWalkRoute(
        context: Context,
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        callback: (result: UTSJSONObject) -> Unit
    ) {
        // Same pattern again, with a listener that reacts only to walk results.
        val routeSearch = RouteSearch(context)
        routeSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
                val jsonResult = UTSJSONObject()
                // Only the first walking path is used, and an empty path list counts as failure
                // even with code 1000.
                if (errorCode == 1000 && result != null && result.paths != null && result.paths.isNotEmpty()) {
                    val walkPath = result.paths[0]
                    jsonResult.set("errCode", 0)
                    jsonResult.set("distance", walkPath.distance)
                    jsonResult.set("duration", walkPath.duration)
                    
                    val allPoints = mutableListOf<String>()
                    val stepsArray = mutableListOf<UTSJSONObject>()
                    
                    walkPath.steps.forEach { step ->
                        val stepObj = UTSJSONObject()
                        stepObj.set("instruction", step.instruction ?: "")
                        stepObj.set("road", step.road ?: "")
                        stepObj.set("distance", step.distance)
                        stepObj.set("duration", step.duration)
                        
                        val stepPoints = mutableListOf<String>()
                        step.polyline.forEach { point ->
                            val pointStr = "${point.longitude},${point.latitude}"
                            stepPoints.add(pointStr)
                            allPoints.add(pointStr)
                        }
                        stepObj.set("polyline", stepPoints)
                        stepsArray.add(stepObj)
                    }

                    jsonResult.set("polyline", allPoints)
                    jsonResult.set("steps", stepsArray)
                    
                    callback(JSON.parseObject(jsonResult.toJSONString())!!)
                } else {
                    jsonResult.set("errCode", errorCode)
                    jsonResult.set("errMsg", "步行路径规划失败")
                    callback(jsonResult)
                }
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {}
            override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {}
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {}
        })
        
        val fromPoint = LatLonPoint(startLat, startLng)
        val toPoint = LatLonPoint(endLat, endLng)
        val fromAndTo = RouteSearch.FromAndTo(fromPoint, toPoint)
        // Walk queries also take only the endpoints, with no strategy.
        val query = RouteSearch.WalkRouteQuery(fromAndTo)
        
        // Asynchronous; the result arrives through onWalkRouteSearched above.
        routeSearch.calculateWalkRouteAsyn(query)
    }

    // 非正值或 5 时使用多路线策略 10
    private fun resolveDefaultMultipleDriveStrategy(strategy: Int): Int {
        if (strategy <= 0 || strategy == 5) {
            return 10
        }
        return strategy
    }
}
