/*
 * Wraps the AMap navigation engine singleton and an AMapNaviView held in a FrameLayout. It turns
 * JSON route requests into engine calls, and turns engine and view listener callbacks into
 * UTSJSONObject events. Each route method parses coordinates, makes sure the view exists, records
 * the preferred route id or index, and starts calculation; the engine's success callback then
 * selects a route and reports it. All outgoing events pass through sendCallback, which queues them
 * until onNaviCallback is assigned. The host must forward onResume and onPause so that the view's
 * own lifecycle starts only once it is attached and sized. destroy releases the location client,
 * the view and the engine singleton.
 */
package uts.sdk.modules.powAmapx

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AMapTravelInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.GPSFooterView
import io.dcloud.uts.UTSJSONObject
import org.json.JSONObject

/**
 * 高德原生导航页面实现类
 * 管理 AMapNavi + AMapNaviView 的生命周期，提供导航引擎和原生导航 UI
 */
class PowAmapNaviImpl(private val activity: Activity) : AMapNaviListener, AMapNaviViewListener {
    
    /** 导航引擎 */
    private var aMapNavi: AMapNavi? = null
    /** 原生导航视图 */
    var naviView: AMapNaviView? = null
    /** 根容器 */
    var rootView: FrameLayout? = null

    /** 导航页内部 GPS 定位客户端，用于触发前台定位。 */
    private var naviLocationClient: AMapLocationClient? = null

    /** 当前导航类型（"drive"/"walk"/"ride"/"truck"）。 */
    private var currentNaviType: String = "drive"
    /** 打开导航前预选的高德 routeId；复用缓存路线后用于选中业务选中的方案。 */
    private var preferredRouteId: Int? = null
    /**
     * Set while a footer layout check is queued in scheduleFooterLayoutRepair, so repeated
     * triggers within the 32 ms delay share one check; the runnable clears it first.
     */
    private var footerRepairPosted = false
    /**
     * Mirrors the host's resume state: onResume sets it, and onPause and destroy clear it. Posted
     * resume attempts check it before touching the view.
     */
    private var naviViewResumed = false
    /**
     * True once view.onResume has run for the current view. It keeps view.onResume and
     * view.onPause paired and is reset whenever a new view is built.
     */
    private var naviViewLifecycleStarted = false
    /** true 表示 destroy 已执行，避免重复销毁。 */
    @Volatile
    private var isDestroyed = false
    /** 路线预览页选中的方案序号。 */
    private var selectedRouteIndex = -1
    /**
     * 待 onNaviCallback 注入后补发的事件队列。
     */
    private val pendingNaviCallbacks: MutableList<UTSJSONObject> = mutableListOf()

    /**
     * The engine is a process-wide singleton obtained with the application context. If getInstance
     * throws, aMapNavi stays null and every later engine call in this class does nothing through
     * the safe calls.
     */
    init {
        try {
            aMapNavi = AMapNavi.getInstance(activity.applicationContext)
            aMapNavi?.addAMapNaviListener(this)
            // 使用 SDK 内置语音播报
            aMapNavi?.setUseInnerVoice(true)
            // 模拟导航速度 60 km/h
            aMapNavi?.setEmulatorNaviSpeed(60)
        } catch (e: Exception) {
            if (PowLogConfig.enabled) e.printStackTrace()
        }
        // 创建根容器
        rootView = FrameLayout(activity)
        // 创建导航视图并添加到容器
        ensureNaviView()
    }

    /** 仅在导航视图不存在时创建并挂载到根容器。 */
    private fun ensureNaviView() {
        // Returns without building anything once destroy has nulled rootView, and does nothing
        // while a view already exists, so every route method can call it unconditionally.
        val root = rootView ?: return
        if (naviView != null) return
        try {
            naviViewLifecycleStarted = false
            // Clears the container before adding the new view so it holds only one AMapNaviView.
            root.removeAllViews()
            val viewOptions = AMapNaviViewOptions()
            viewOptions.setLayoutVisible(true)
            viewOptions.setAutoLockCar(true)
            viewOptions.setAutoDisplayOverview(false)
            viewOptions.setSettingMenuEnabled(false)
            viewOptions.setAfterRouteAutoGray(true)
            val view = AMapNaviView(activity, viewOptions)
            naviView = view
            view.setAMapNaviViewListener(this@PowAmapNaviImpl)
            // Like a map view, AMapNaviView gets onCreate here, while its onResume is deferred to
            // scheduleNaviViewResume until the view is laid out.
            view.onCreate(null)
            root.addView(view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
            // If the host has already resumed, onResume will not be called again, so the new view
            // starts its own resume wait here.
            if (naviViewResumed) {
                scheduleNaviViewResume()
            }
        } catch (e: Exception) {
            // On failure the field is cleared so a later ensureNaviView call can retry building
            // the view.
            naviView = null
            naviViewLifecycleStarted = false
            powLogE("PowAmapNavi", "ensureNaviView error: ${e.message}")
        }
    }

    /** 切换导航引擎的交通方式（1 驾车 / 2 骑行 / 3 步行）。 */
    private fun applyTravelInfo(transportType: Int) {
        aMapNavi?.apply {
            try {
                // Driving (1) leaves travelInfo untouched when none was ever set and only
                // overwrites an earlier setting. Example: after a walk route set
                // AMapTravelInfo(3), a drive request replaces it with AMapTravelInfo(1).
                if (transportType == 1 && travelInfo == null) return
                travelInfo = AMapTravelInfo(transportType)
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "setTravelInfo error: ${e.message}")
            }
        }
    }
    
    /**
     * 驾车路线算路
     */
    fun calculateDriveRoute(paramsJson: String) {
        try {
            // JSONObject.optDouble returns NaN for a missing key, so absent coordinates reach
            // NaviLatLng as NaN instead of throwing. Malformed JSON, or a waypoint element that is
            // not an object, throws and is reported as an "error" event.
            val params = JSONObject(paramsJson)
            val startLat = params.optDouble("startLat")
            val startLng = params.optDouble("startLng")
            val endLat = params.optDouble("endLat")
            val endLng = params.optDouble("endLng")
            
            val startPoints = arrayListOf(NaviLatLng(startLat, startLng))
            val endPoints = arrayListOf(NaviLatLng(endLat, endLng))
            
            val wayPoints = arrayListOf<NaviLatLng>()
            val wayPointsArray = params.optJSONArray("wayPoints")
            if (wayPointsArray != null) {
                for (i in 0 until wayPointsArray.length()) {
                    val wp = wayPointsArray.getJSONObject(i)
                    wayPoints.add(NaviLatLng(wp.optDouble("lat"), wp.optDouble("lng")))
                }
            }
            
            // 确保 AMapNaviView 存在
            ensureNaviView()
            currentNaviType = "drive"
            applyTravelInfo(1)
            // has() separates a missing id (null, meaning no preference) from an id of 0. Together
            // with selectedRouteIndex it decides which route onCalculateRouteSuccess selects.
            preferredRouteId = if (params.has("selectedRouteId")) params.optInt("selectedRouteId") else null
            // -1 means no index, which lets onCalculateRouteSuccess fall back to preferredRouteId
            // or the first route.
            selectedRouteIndex = params.optInt("selectedRouteIndex", -1)
            val manualRouteStart = params.optBoolean("manualRouteStart", false)
            // Strategy defaults to 0 when absent. The same manualRouteStart flag drives both this
            // adjustment and the multi-route mode set below.
            val strategy = resolveManualDriveStrategy(
                params.optInt("strategy", 0),
                manualRouteStart
            )
            // 手动开始导航时启用多路线导航模式。
            aMapNavi?.setMultipleRouteNaviMode(manualRouteStart)
            // The result arrives later in onCalculateRouteSuccess or onCalculateRouteFailure. The
            // event sent next only reports that calculation started: it uses the same
            // "calculateRoute" name but carries status instead of success.
            aMapNavi?.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy)
            
            // 通知上层开始算路
            val data = UTSJSONObject()
            data.set("type", "drive")
            data.set("status", "calculating")
            sendCallback("calculateRoute", data)
        } catch (e: Exception) {
            val data = UTSJSONObject()
            data.set("message", e.message)
            sendCallback("error", data)
        }
    }

    /**
     * 复用预览页已算好的驾车方案，并选中业务指定的那一条。
     */
    fun usePreparedDriveRoute(paramsJson: String) {
        // Unlike calculateDriveRoute, the normal path needs no coordinates; they are read only if
        // the stored route can no longer be selected.
        try {
            val params = JSONObject(paramsJson)
            currentNaviType = "drive"
            applyTravelInfo(1)
            ensureNaviView()
            preferredRouteId = if (params.has("selectedRouteId")) params.optInt("selectedRouteId") else null
            selectedRouteIndex = params.optInt("selectedRouteIndex", -1)

            // 没有预备好的路线时直接报错。
            val routeIds = PowRouteSearchImpl.preparedDriveRouteIds
            val routePaths = PowRouteSearchImpl.preparedDrivePaths
            // Route ids and paths come from the static state in PowRouteSearchImpl, filled during
            // route preview, and both must be non-empty.
            if (routeIds.isEmpty() || routePaths.isEmpty()) {
                powLogE("PowAmapNavi", "usePreparedDriveRoute 没有可复用的预览路线")
                val errorData = UTSJSONObject()
                errorData.set("message", "没有可复用的预览路线，请先在选路页完成算路")
                sendCallback("error", errorData)
                return
            }

            // Choice order is a preferred id present in the list, then a valid index into it, then
            // the first id. Example: routeIds [101, 102, 103] with selectedRouteId 999 and
            // selectedRouteIndex 1 gives 102; with no valid index it gives 101.
            val finalRouteId = preferredRouteId?.takeIf { routeIds.contains(it) }
                ?: selectedRouteIndex.takeIf { it in routeIds.indices }?.let { routeIds[it] }
                ?: routeIds.first()

            // 在导航引擎中选中该路线。
            val selected = aMapNavi?.selectRouteId(finalRouteId) ?: false
            // A null engine counts as a failed selection, as does an id the engine rejects.
            if (!selected) {
                // 选中失败时回退重新算路。
                powLog("PowAmapNavi usePreparedDriveRoute: 单例路线已失效，回退重新算路")
                val rStartLat: Double
                val rStartLng: Double
                val rEndLat: Double
                val rEndLng: Double
                val rStrategy: Int
                try {
                    rStartLat = params.optDouble("startLat")
                    rStartLng = params.optDouble("startLng")
                    rEndLat = params.optDouble("endLat")
                    rEndLng = params.optDouble("endLng")
                    rStrategy = params.optInt("strategy", 0)
                } catch (e: Exception) {
                    reportPrepareError(e)
                    return
                }
                // The fallback always uses manual multi-route mode and no waypoints. The
                // preferredRouteId and selectedRouteIndex set above still steer selection in
                // onCalculateRouteSuccess.
                val rStrategyFixed = resolveManualDriveStrategy(rStrategy, true)
                aMapNavi?.setMultipleRouteNaviMode(true)
                aMapNavi?.calculateDriveRoute(
                    arrayListOf(NaviLatLng(rStartLat, rStartLng)),
                    arrayListOf(NaviLatLng(rEndLat, rEndLng)),
                    arrayListOf<NaviLatLng>(), rStrategyFixed
                )
                val rCalcData = UTSJSONObject()
                rCalcData.set("type", "drive")
                rCalcData.set("status", "calculating")
                sendCallback("calculateRoute", rCalcData)
                return
            }
            // Replaces the requested id with the one actually selected, which may differ when the
            // requested id was absent from routeIds.
            preferredRouteId = finalRouteId

            val selectedData = UTSJSONObject()
            selectedData.set("routeId", finalRouteId)
            // Two events follow: routeSelected with the id, then calculateRoute with success, the
            // selected id and the reused ids and paths, flagged by reusedPreparedRoute.
            sendCallback("routeSelected", selectedData)

            val successData = UTSJSONObject()
            successData.set("success", true)
            successData.set("type", "drive")
            successData.set("reusedPreparedRoute", true)
            successData.set("selectedRouteId", finalRouteId)
            successData.set("routeIds", routeIds)
            successData.set("paths", routePaths)
            sendCallback("calculateRoute", successData)
        } catch (e: Exception) {
            reportPrepareError(e)
        }
    }

    /**
     * Shared error path for usePreparedDriveRoute: logs, then sends an "error" event whose message
     * is the exception message, which may be null.
     */
    private fun reportPrepareError(e: Exception) {
        powLogE("PowAmapNavi", "usePreparedDriveRoute error: ${e.message}")
        val errorData = UTSJSONObject()
        errorData.set("message", e.message)
        sendCallback("error", errorData)
    }
    
    /**
     * 步行路线算路
     */
    fun calculateWalkRoute(paramsJson: String) {
        // Walk and ride requests take one start and one end point. Waypoints in the JSON are not
        // read, and preferredRouteId and selectedRouteIndex keep whatever values they had.
        try {
            val params = JSONObject(paramsJson)
            val startLat = params.optDouble("startLat")
            val startLng = params.optDouble("startLng")
            val endLat = params.optDouble("endLat")
            val endLng = params.optDouble("endLng")
            
            val startPoint = NaviLatLng(startLat, startLng)
            val endPoint = NaviLatLng(endLat, endLng)
            
            ensureNaviView()
            currentNaviType = "walk"
            applyTravelInfo(3)
            aMapNavi?.calculateWalkRoute(startPoint, endPoint)
            val data = UTSJSONObject()
            data.set("type", "walk")
            data.set("status", "calculating")
            sendCallback("calculateRoute", data)
        } catch (e: Exception) {
            val data = UTSJSONObject()
            data.set("message", e.message)
            sendCallback("error", data)
        }
    }
    
    /**
     * 骑行路线算路
     */
    fun calculateRideRoute(paramsJson: String) {
        try {
            val params = JSONObject(paramsJson)
            val startLat = params.optDouble("startLat")
            val startLng = params.optDouble("startLng")
            val endLat = params.optDouble("endLat")
            val endLng = params.optDouble("endLng")
            
            val startPoint = NaviLatLng(startLat, startLng)
            val endPoint = NaviLatLng(endLat, endLng)
            
            ensureNaviView()
            currentNaviType = "ride"
            applyTravelInfo(2)
            aMapNavi?.calculateRideRoute(startPoint, endPoint)
            val data = UTSJSONObject()
            data.set("type", "ride")
            data.set("status", "calculating")
            sendCallback("calculateRoute", data)
        } catch (e: Exception) {
            val data = UTSJSONObject()
            data.set("message", e.message)
            sendCallback("error", data)
        }
    }
    
    /**
     * 货车路线算路
     */
    fun calculateTruckRoute(paramsJson: String) {
        // Trucks go through calculateDriveRoute with travel type 1 and no waypoints. Only
        // currentNaviType, the event type and the default strategy of 4 differ from a car request.
        try {
            val params = JSONObject(paramsJson)
            val startLat = params.optDouble("startLat")
            val startLng = params.optDouble("startLng")
            val endLat = params.optDouble("endLat")
            val endLng = params.optDouble("endLng")
            
            val startPoints = arrayListOf(NaviLatLng(startLat, startLng))
            val endPoints = arrayListOf(NaviLatLng(endLat, endLng))
            
            ensureNaviView()
            currentNaviType = "truck"
            applyTravelInfo(1)
            preferredRouteId = if (params.has("selectedRouteId")) params.optInt("selectedRouteId") else null
            selectedRouteIndex = params.optInt("selectedRouteIndex", -1)
            val manualRouteStart = params.optBoolean("manualRouteStart", false)
            val strategy = resolveManualDriveStrategy(
                params.optInt("strategy", 4),
                manualRouteStart
            )
            // 货车沿用同样的手动开始导航模式。
            aMapNavi?.setMultipleRouteNaviMode(manualRouteStart)
            aMapNavi?.calculateDriveRoute(startPoints, endPoints, arrayListOf(), strategy)
            val data = UTSJSONObject()
            data.set("type", "truck")
            data.set("status", "calculating")
            sendCallback("calculateRoute", data)
        } catch (e: Exception) {
            val data = UTSJSONObject()
            data.set("message", e.message)
            sendCallback("error", data)
        }
    }
    
    /**
     * 开启前台导航定位。
     *
     * AMapLocationClient 在本类中作为成员变量复用，通知栏文案为"正在导航"。
     */
    private fun enableNaviForeground() {
        try {
            val ctx = activity.applicationContext
            // The client is created once and kept until disableNaviForeground destroys it.
            // Repeated starts reuse it, re-enabling background location and calling startLocation
            // again.
            if (naviLocationClient == null) {
                naviLocationClient = AMapLocationClient(ctx)
                val opt = AMapLocationClientOption()
                opt.setNeedAddress(false)
                // Positions are requested every 2000 ms, without address lookup.
                opt.setInterval(2000L)
                opt.setSelfStartServiceEnable(true)
                naviLocationClient?.setLocationOption(opt)
            }
            val notification = PowLocationManagerImpl.buildNotification(ctx, "正在导航")
            // The notification built just above, with the text for navigating, is passed along
            // when background location is enabled.
            naviLocationClient?.enableBackgroundLocation(20002, notification)
            naviLocationClient?.startLocation()
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "enableBackgroundLocation error: ${e.message}")
        }
    }

    /**
     * 关闭前台导航定位并释放定位客户端。
     */
    private fun disableNaviForeground() {
        try {
            naviLocationClient?.disableBackgroundLocation(true)
            naviLocationClient?.stopLocation()
            naviLocationClient?.onDestroy()
            // Nulled so that the next enableNaviForeground builds a fresh client with the options
            // above.
            naviLocationClient = null
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "disableBackgroundLocation error: ${e.message}")
        }
    }

    /**
     * 启动 GPS 导航
     */
    fun startGPSNavi() {
        powLogD("PowAmapNavi", "startGPSNavi 被调用, aMapNavi = $aMapNavi")
        // Foreground location is enabled before the engine starts. The event sent here carries
        // type "GPS", and the engine's onStartNavi later sends another "startNavi" event with
        // naviType, so listeners can receive both.
        enableNaviForeground()
        aMapNavi?.startNavi(NaviType.GPS)
        val data = UTSJSONObject()
        data.set("type", "GPS")
        sendCallback("startNavi", data)
    }

    /**
     * 启动模拟导航
     */
    fun startEmulatorNavi() {
        powLogD("PowAmapNavi", "startEmulatorNavi 被调用, aMapNavi = $aMapNavi")
        // Same order as startGPSNavi. The simulated drive runs at the speed of 60 set in init.
        enableNaviForeground()
        aMapNavi?.startNavi(NaviType.EMULATOR)
        val data = UTSJSONObject()
        data.set("type", "EMULATOR")
        sendCallback("startNavi", data)
    }

    /**
     * 切换当前选中的驾车路线。
     */
    fun selectDriveRoute(routeId: Int) {
        // preferredRouteId changes only when the engine accepts the id. A null engine or a
        // rejected id yields an "error" event and keeps the previous preference.
        if (aMapNavi?.selectRouteId(routeId) == true) {
            preferredRouteId = routeId
            val data = UTSJSONObject()
            data.set("routeId", routeId)
            sendCallback("routeSelected", data)
        } else {
            val data = UTSJSONObject()
            data.set("message", "选中路线失败")
            sendCallback("error", data)
        }
    }
    
    /**
     * 停止导航
     */
    fun stopNavi() {
        try {
            // Stops foreground location and guidance but keeps the view, engine and listener, so
            // routes can be calculated and started again; destroy is what releases them.
            disableNaviForeground()
            aMapNavi?.stopNavi()
            val data = UTSJSONObject()
            data.set("status", "stopped")
            sendCallback("stopNavi", data)
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "stopNavi error: ${e.message}")
        }
    }
    
    /**
     * 销毁原生页面
     */
    fun destroy() {
        // The volatile flag makes a second call return at once. It is set before the work, so a
        // failure part-way through still counts as destroyed.
        if (isDestroyed) return
        isDestroyed = true
        try {
            powLog("PowAmapNavi destroy: 开始销毁原生导航组件")
            disableNaviForeground()
            aMapNavi?.stopNavi()
            // The listener is removed before the view and singleton are released, so the engine
            // stops calling back into this object.
            aMapNavi?.removeAMapNaviListener(this)
            naviView?.onDestroy()
            naviView = null
            naviViewResumed = false
            naviViewLifecycleStarted = false
            rootView?.removeAllViews()
            // With rootView and aMapNavi null, ensureNaviView and scheduleNaviViewResume return
            // early and engine calls do nothing. Events can still be sent through sendCallback.
            rootView = null
            aMapNavi = null
            // 释放高德导航单例
            AMapNavi.destroy()
            powLog("PowAmapNavi destroy: 原生导航组件已销毁")
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "destroy error: ${e.message}")
        }
    }
    
    /**
     * 生命周期：onResume
     */
    fun onResume() {
        try {
            // Set first because the posted check below gives up when this flag is false.
            naviViewResumed = true
            scheduleNaviViewResume()
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "onResume error: ${e.message}")
        }
    }

    private fun scheduleNaviViewResume(attempt: Int = 0) {
        val root = rootView ?: return
        val view = naviView ?: return
        root.post {
            // Abandons a stale check when the host paused in the meantime, or when the view was
            // replaced or destroyed after posting.
            if (!naviViewResumed || naviView !== view) return@post
            // Ready means the container is in a window and the view has a nonzero size. Retries
            // run 32 ms apart up to attempt 90, about 2.9 s in all, after which the code only
            // logs.
            val ready = root.isAttachedToWindow && view.width > 0 && view.height > 0
            if (!ready) {
                // 视图未挂载或尺寸为 0 时每 32ms 重试，最多 90 次。
                if (attempt < 90) {
                    root.postDelayed({ scheduleNaviViewResume(attempt + 1) }, 32L)
                } else {
                    powLogE("PowAmapNavi", "AMapNaviView 等待挂载超时 attached=${root.isAttachedToWindow}, size=${view.width}x${view.height}")
                }
                return@post
            }
            // view.onResume runs once per resume cycle, so a repeated host onResume while already
            // started sends nothing more. naviViewReady reports the size seen at that moment.
            if (!naviViewLifecycleStarted) {
                view.onResume()
                naviViewLifecycleStarted = true
                scheduleFooterLayoutRepair()
                val data = UTSJSONObject()
                data.set("status", "ready")
                data.set("width", view.width)
                data.set("height", view.height)
                sendCallback("naviViewReady", data)
            }
        }
    }
    
    /**
     * 生命周期：onPause
     */
    fun onPause() {
        try {
            naviViewResumed = false
            // The view is paused only if its onResume actually ran, which keeps the calls paired
            // even when the host pauses during the attach wait.
            if (naviViewLifecycleStarted) {
                naviView?.onPause()
                naviViewLifecycleStarted = false
            }
        } catch (e: Exception) {
            powLogE("PowAmapNavi", "onPause error: ${e.message}")
        }
    }
    
    /**
     * 设置导航视图内置界面元素是否可见
     */
    fun setUIElementsVisible(visible: Boolean) {
        val view = naviView
        if (view == null) {
            powLog("PowAmapNavi setUIElementsVisible: 导航视图未就绪")
            return
        }
        view.post {
            try {
                // 读取当前配置，修改后回写。
                val options = view.viewOptions ?: AMapNaviViewOptions()
                options.setLayoutVisible(visible)
                view.viewOptions = options
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "setUIElementsVisible error: ${e.message}")
            }
        }
    }
    
    /**
     * 切换导航视图显示模式（lock/overview/normal）
     */
    fun setNaviShowMode(mode: String) {
        // An unknown mode logs and returns before the view is checked, so nothing is posted. Value
        // 1 is also what onStartNavi and onLockMap apply for lock.
        val showMode = when (mode) {
            "lock" -> 1
            "overview" -> 2
            "normal" -> 3
            else -> {
                powLog("PowAmapNavi setNaviShowMode: 未知模式 $mode")
                return
            }
        }
        val view = naviView
        if (view == null) {
            powLog("PowAmapNavi setNaviShowMode: 导航视图未就绪")
            return
        }
        view.post {
            try {
                view.setShowMode(showMode)
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "setNaviShowMode error: ${e.message}")
            }
        }
    }

    /**
     * 将高德 showMode 数值转换为可读的模式名。
     */
    private fun showModeName(showMode: Int): String {
        // Inverse of the mapping in setNaviShowMode; any other value gives an empty mode string in
        // the naviViewShowMode event.
        return when (showMode) {
            1 -> "lock"
            2 -> "overview"
            3 -> "normal"
            else -> ""
        }
    }

    /** 导航中切换车头朝上 car 或正北朝上 north，直接映射高德视图的 naviMode。 */
    fun setNaviViewMode(mode: String) {
        // Follows the same pattern as setNaviShowMode: unknown strings log and return, and known
        // ones are posted to the view.
        val naviMode = when (mode) {
            "car" -> 0
            "north" -> 1
            else -> {
                powLog("PowAmapNavi setNaviViewMode: 未知视角 $mode")
                return
            }
        }
        val view = naviView
        if (view == null) {
            powLog("PowAmapNavi setNaviViewMode: 导航视图未就绪")
            return
        }
        view.post {
            try {
                view.setNaviMode(naviMode)
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "setNaviViewMode error: ${e.message}")
            }
        }
    }

    /** 将高德 naviMode 数值转换为 car/north 字符串。 */
    private fun naviViewModeName(naviMode: Int): String {
        // Inverse of setNaviViewMode; other values become an empty mode string in naviViewMode
        // events.
        return when (naviMode) {
            0 -> "car"
            1 -> "north"
            else -> ""
        }
    }
    
    /**
     * 查找 AMapNaviView 的底部 GPSFooterView。
     */
    private fun findNaviFooter(view: View): GPSFooterView? {
        // Depth-first search in child order: the first GPSFooterView found wins, and null means
        // the tree has no footer yet.
        if (view is GPSFooterView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val footer = findNaviFooter(view.getChildAt(i))
                if (footer != null) return footer
            }
        }
        return null
    }

    /**
     * 对底部面板整棵子树调用 forceLayout。
     */
    private fun forceFooterLayoutTree(view: View) {
        // forceLayout only marks each view so its next layout pass is not skipped; the measure and
        // layout calls in scheduleFooterLayoutRepair then carry it out.
        view.forceLayout()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                forceFooterLayoutTree(view.getChildAt(i))
            }
        }
    }

    /**
     * 延迟检查导航底栏：有文字但测量宽度为 0（或继续导航按钮可见但宽度为 0）时，
     * 对底栏子树强制重新测量和布局。
     */
    private fun scheduleFooterLayoutRepair() {
        // While a check is queued, further calls from the resume path, onNaviInfoUpdate and
        // onNaviViewShowMode are dropped.
        if (footerRepairPosted) return
        val view = naviView ?: return
        footerRepairPosted = true
        view.postDelayed({
            // Cleared first so every exit below, including the early returns, allows the next
            // check to be queued.
            footerRepairPosted = false
            val footer = findNaviFooter(view) ?: return@postDelayed
            // Skips the repair if the view was replaced or destroyed during the 32 ms delay.
            if (view !== this.naviView) return@postDelayed
            val dis = footer.remainingDis
            val time = footer.remainingTime
            val date = footer.expectDate
            val root = footer.keepOnNavigationLayout
            // A footer text view that has text but a measured width of 0, or a visible
            // continue-navigation layout with width 0, marks the footer as needing repair. Null
            // parts are ignored.
            val needsRepair = (dis != null && !dis.text.isNullOrEmpty() && dis.measuredWidth == 0) ||
                (time != null && !time.text.isNullOrEmpty() && time.measuredWidth == 0) ||
                (date != null && !date.text.isNullOrEmpty() && date.measuredWidth == 0) ||
                (root != null && root.visibility == View.VISIBLE && root.measuredWidth == 0)
            if (!needsRepair) return@postDelayed
            // Width falls back to the whole navi view and height to the footer's measured height;
            // if either is still 0 or less there is nothing to lay out. Example: footer width 0,
            // view width 1080 and measured height 160 give an exact 1080 x 160 measure.
            val width = if (footer.width > 0) footer.width else view.width
            val height = if (footer.height > 0) footer.height else footer.measuredHeight
            if (width <= 0 || height <= 0) return@postDelayed
            try {
                forceFooterLayoutTree(footer)
                footer.requestLayout()
                footer.footerContainer?.requestLayout()
                footer.getmNaviInfoBottomBarLayout()?.requestLayout()
                footer.getmExpectBottomBarLayout()?.requestLayout()
                // Measuring with EXACTLY and laying out at the current left and top applies the
                // size immediately instead of waiting for the requested layout pass.
                footer.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                )
                footer.layout(footer.left, footer.top, footer.left + width, footer.top + height)
                footer.invalidate()
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "刷新导航底栏布局失败: ${e.message}")
            }
        }, 32L)
    }

    // ===================== 事件回调 =====================

    /**
     * 发送事件回调；回调尚未注入时先入队，待 onNaviCallback 注入后补发。
     */
    private fun sendCallback(event: String, data: UTSJSONObject) {
        // The event name is written into the payload itself, so one callback receives every event
        // and tells them apart by "event"; the passed object is modified.
        data.set("event", event)
        val callback = onNaviCallback
        if (callback != null) {
            callback.invoke(data)
        } else {
            // Events queue in order and without limit until onNaviCallback is assigned.
            pendingNaviCallbacks.add(data)
        }
    }

    /**
     * Failure and success share the "initNavi" event and are told apart by the success field.
     */
    override fun onInitNaviFailure() {
        // 初始化失败时也通知上层。
        powLogE("PowAmapNavi", "onInitNaviFailure")
        val data = UTSJSONObject()
        data.set("success", false)
        sendCallback("initNavi", data)
    }

    override fun onInitNaviSuccess() {
        val data = UTSJSONObject()
        data.set("success", true)
        sendCallback("initNavi", data)
    }

    /**
     * 开始导航回调：将视图切换为锁车模式并通知上层。
     */
    override fun onStartNavi(naviType: Int) {
        // The show mode change is posted to the view, and naviView is read again inside the post,
        // so nothing happens if destroy ran in between. Mode 1 is the "lock" value of
        // setNaviShowMode.
        naviView?.post {
            try {
                naviView?.setShowMode(1)
            } catch (e: Exception) {
                powLogE("PowAmapNavi", "设置官方锁车模式失败: ${e.message}")
            }
        }
        val data = UTSJSONObject()
        data.set("naviType", naviType)
        sendCallback("startNavi", data)
    }

    override fun onLocationChange(location: AMapNaviLocation?) {
        // 只输出坐标、速度和方向。
        location?.let {
            // A null location sends nothing.
            val data = UTSJSONObject()
            data.set("lat", it.coord.latitude)
            data.set("lng", it.coord.longitude)
            data.set("speed", it.speed)
            data.set("bearing", it.bearing)
            sendCallback("locationChange", data)
        }
    }
    
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        // 只输出道路名、剩余里程、剩余时间和当前速度。
        naviInfo?.let {
            // 收到导航信息时顺带检查底栏布局。
            scheduleFooterLayoutRepair()
            // Distance, time and speed are passed exactly as NaviInfo reports them, without
            // conversion.
            val data = UTSJSONObject()
            data.set("curRoadName", it.currentRoadName)
            data.set("nextRoadName", it.nextRoadName)
            data.set("remainDistance", it.pathRetainDistance)
            data.set("remainTime", it.pathRetainTime)
            data.set("curSpeed", it.currentSpeed)
            sendCallback("naviInfoUpdate", data)
        }
    }
    
    override fun onGetNavigationText(type: Int, text: String?) {
        val data = UTSJSONObject()
        data.set("type", type)
        data.set("text", text)
        sendCallback("navigationText", data)
    }
    
    override fun onEndEmulatorNavi() {
        val data = UTSJSONObject()
        data.set("type", "emulator")
        sendCallback("endNavi", data)
    }


    override fun onArriveDestination() {
        // 到达目的地时通知上层。
        val data = UTSJSONObject()
        data.set("status", "arrived")
        sendCallback("arriveDestination", data)
    }
    
    /**
     * This overload and the AMapCalcRouteResult one both send calculateRoute with success false,
     * passing the engine's error code unchanged.
     */
    override fun onCalculateRouteFailure(errorCode: Int) {
        powLogE("PowAmapNavi", "onCalculateRouteFailure errorCode=$errorCode")
        val data = UTSJSONObject()
        data.set("success", false)
        data.set("errorCode", errorCode)
        sendCallback("calculateRoute", data)
    }
    
    override fun onReCalculateRouteForYaw() {
        // 偏航重算时通知上层。
        val data = UTSJSONObject()
        data.set("reason", "yaw")
        sendCallback("recalculateRoute", data)
    }
    
    override fun onReCalculateRouteForTrafficJam() {
        val data = UTSJSONObject()
        data.set("reason", "trafficJam")
        sendCallback("recalculateRoute", data)
    }
    
    override fun onArrivedWayPoint(wayID: Int) {
        // 到达途经点时通知上层。
        val data = UTSJSONObject()
        data.set("wayPointId", wayID)
        sendCallback("arrivedWayPoint", data)
    }
    
    override fun onGpsOpenStatus(enabled: Boolean) {
        val data = UTSJSONObject()
        data.set("enabled", enabled)
        sendCallback("gpsStatus", data)
    }
    
    override fun onGpsSignalWeak(weak: Boolean) {
        val data = UTSJSONObject()
        data.set("weak", weak)
        sendCallback("gpsSignal", data)
    }

    /**
     * 算路成功：优先按预览页序号选中路线，其次按预选 routeId，否则选第一条。
     */
    override fun onCalculateRouteSuccess(p0: IntArray?) {
        // Precedence here is index first, then preferred id, then the first route. Example: ids
        // [7, 8, 9] with selectedRouteIndex 2 give 9; index -1 with preferredRouteId 8 gives 8;
        // neither gives 7. An empty or null array still reports success, with selectedRouteId
        // null.
        var selectedId: Int? = null
        if (p0 != null && p0.isNotEmpty()) {
            var routeId = p0[0]
            if (selectedRouteIndex >= 0 && selectedRouteIndex < p0.size) {
                routeId = p0[selectedRouteIndex]
            } else {
                val preferred = preferredRouteId
                if (preferred != null && p0.contains(preferred)) {
                    routeId = preferred
                }
            }
            aMapNavi?.selectRouteId(routeId)
            selectedId = routeId
        }
        val data = UTSJSONObject()
        data.set("success", true)
        // The array becomes a List for the payload; null stays null.
        data.set("routeIds", p0?.toList())
        data.set("selectedRouteId", selectedId)
        sendCallback("calculateRoute", data)
    }

    /**
     * Same selection rule as the IntArray overload, reading the ids from
     * AMapCalcRouteResult.routeid.
     */
    override fun onCalculateRouteSuccess(p0: AMapCalcRouteResult?) {
        val routeIds = p0?.routeid
        var selectedId: Int? = null
        if (routeIds != null && routeIds.isNotEmpty()) {
            var routeId = routeIds[0]
            if (selectedRouteIndex >= 0 && selectedRouteIndex < routeIds.size) {
                routeId = routeIds[selectedRouteIndex]
            } else {
                val preferred = preferredRouteId
                if (preferred != null && routeIds.contains(preferred)) {
                    routeId = preferred
                }
            }
            aMapNavi?.selectRouteId(routeId)
            selectedId = routeId
        }
        val data = UTSJSONObject()
        data.set("success", true)
        data.set("routeIds", routeIds?.toList())
        data.set("selectedRouteId", selectedId)
        sendCallback("calculateRoute", data)
    }

    override fun onCalculateRouteFailure(p0: AMapCalcRouteResult?) {
        powLogE("PowAmapNavi", "onCalculateRouteFailure result errorCode=${p0?.errorCode}, description=${p0?.errorDescription}")
        val data = UTSJSONObject()
        data.set("success", false)
        data.set("errorCode", p0?.errorCode)
        sendCallback("calculateRoute", data)
    }
    
    // ===================== AMapNaviViewListener 回调 =====================
    
    override fun onNaviCancel() {
        // 点击取消导航时只发送事件。
        val data = UTSJSONObject()
        // Cancel and back clicks both go out as "goBack" and are told apart by status.
        data.set("status", "cancelled")
        sendCallback("goBack", data)
    }
    
    override fun onNaviBackClick(): Boolean {
        val data = UTSJSONObject()
        data.set("status", "back")
        sendCallback("goBack", data)
        // Returns true to the view after sending the event; this class closes nothing itself.
        return true
    }

    /** 视角模式变化时通知上层。 */
    override fun onNaviMapMode(naviMode: Int) {
        val data = UTSJSONObject()
        data.set("naviMode", naviMode)
        data.set("mode", naviViewModeName(naviMode))
        sendCallback("naviViewMode", data)
    }

    /** 进入锁车状态时同步切换为锁车显示模式。 */
    override fun onLockMap(isLock: Boolean) {
        // Unlocking (false) does nothing. Locking re-applies show mode 1 on the view, reading
        // naviView again inside the post as onStartNavi does.
        if (isLock) {
            naviView?.post {
                try {
                    naviView?.setShowMode(1)
                } catch (e: Exception) {
                    powLogE("PowAmapNavi", "锁车回调设置官方模式失败: ${e.message}")
                }
            }
        }
    }

    /**
     * These click callbacks are empty and forward nothing.
     */
    override fun onNaviTurnClick() {}

    override fun onNextRoadClick() {}

    override fun onScanViewButtonClick() {}

    override fun onNaviSetting() {}

    /**
     * naviViewLoaded is separate from naviViewReady, which scheduleNaviViewResume sends only after
     * view.onResume.
     */
    override fun onNaviViewLoaded() {
        val data = UTSJSONObject()
        data.set("status", "loaded")
        sendCallback("naviViewLoaded", data)
    }

    /** 显示模式变化时通知上层。 */
    override fun onNaviViewShowMode(showMode: Int) {
        // 显示模式切换后检查一次底栏布局。
        scheduleFooterLayoutRepair()
        val data = UTSJSONObject()
        data.set("showMode", showMode)
        data.set("mode", showModeName(showMode))
        sendCallback("naviViewShowMode", data)
    }

    /**
     * Every listener method from here to the end of the list is empty, so none of these events
     * reach onNaviCallback.
     */
    override fun onMapTypeChanged(mapType: Int) {}

    override fun onNaviRouteNotify(notifyData: AMapNaviRouteNotifyData?) {}

    override fun onPlayRing(type: Int) {}
    
    override fun notifyParallelRoad(isMoveRight: Int) {}
    
    override fun updateIntervalCameraInfo(before: AMapNaviCameraInfo?, after: AMapNaviCameraInfo?, length: Int) {}
    
    override fun OnUpdateTrafficFacility(info: AMapNaviTrafficFacilityInfo?) {}
    
    override fun OnUpdateTrafficFacility(info: Array<out AMapNaviTrafficFacilityInfo>?) {}
    
    override fun updateCameraInfo(cameraInfos: Array<out AMapNaviCameraInfo>?) {}

    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {}
    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {}

    override fun onBroadcastModeChanged(broadcastMode: Int) {}
    override fun onDayAndNightModeChanged(mode: Int) {}
    override fun onScaleAutoChanged(scaleAuto: Boolean) {}
    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {}
    override fun showCross(crossModel: AMapNaviCross?) {}
    override fun hideCross() {}
    override fun showModeCross(crossModel: AMapModelCross?) {}
    override fun hideModeCross() {}
    override fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {}
    override fun showLaneInfo(laneInfos: AMapLaneInfo?) {}
    override fun hideLaneInfo() {}
    override fun onControlMusicVolumeModeChanged(p0: Int) {}
    override fun onEagleChanged(p0: Boolean) {}
    /**
     * This single-argument variant is empty; spoken text is forwarded only through
     * onGetNavigationText(type, text).
     */
    override fun onGetNavigationText(text: String?) {}
    override fun onNaviRouteHighlightChange(routeId: Long, lightType: Int) {}
    override fun onListenToVoiceDuringCallChanged(p0: Boolean) {}

    override fun onViewTypeChanged(p0: AmapPageType?) {}
    override fun onStrategyChanged(p0: Int) {}
    override fun onStopSpeaking() {}
    override fun onTrafficStatusUpdate() {}
    override fun onAMapNaviViewExit() {}

    /**
     * 事件回调；注入非空回调时立即补发此前缓冲的事件。
     */
    var onNaviCallback: ((UTSJSONObject) -> Unit)? = null
        set(value) {
            // The field is set before the replay, so events sent during the replay go straight to
            // the new callback. The queue is copied and cleared first, so a re-entrant assignment
            // cannot deliver an event twice. Assigning null stops delivery, and later events queue
            // again.
            field = value
            if (value != null && pendingNaviCallbacks.isNotEmpty()) {
                val pending = pendingNaviCallbacks.toList()
                pendingNaviCallbacks.clear()
                pending.forEach { value.invoke(it) }
            }
        }

    /** 手动开始导航且策略为默认（<= 0）或 5 时改用策略 10。 */
    private fun resolveManualDriveStrategy(strategy: Int, manualRouteStart: Boolean): Int {
        // Example: (0, true) and (5, true) give 10, (4, true) stays 4, and (0, false) stays 0
        // because calls without manual start pass through unchanged.
        if (!manualRouteStart) return strategy
        return if (strategy <= 0 || strategy == 5) 10 else strategy
    }
}
