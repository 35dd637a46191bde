package uts.sdk.modules.powAmapx

import android.content.Context

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AimlessModeListener
import com.amap.api.navi.NaviSetting
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo

import io.dcloud.uts.UTSJSONObject

/**
 * 巡航管理器 - Android 平台实现
 * 
 * 封装高德地图 Android SDK 的 AimlessMode（不熟路/巡航模式）功能
 * 
 * ## 核心功能
 * 
 * 1. **启动巡航**：开始巡航模式导航
 * 2. **停止巡航**：结束巡航模式
 * 3. **实时信息推送**：
 *    - 当前速度、限速、道路名称
 *    - 电子眼提醒、交通设施提醒
 *    - 交通拥堵状态、巡航统计数据
 * 
 * @see AMapNavi.startAimlessMode 启动巡航
 * @see AMapNavi.stopAimlessMode 停止巡航
 */
class PowCruiseManagerImpl(private val context: Context) : AimlessModeListener, AMapNaviListener {
    
    /**
     * 巡航状态回调函数
     * 
     * 用于接收巡航模式下的各种事件和数据更新。
     * 回调函数会在以下情况被调用：
     * - 巡航状态变化（启动、停止）
     * - 巡航错误
     * - 电子眼信息更新
     * - 交通设施提醒
     * - 巡航统计数据更新
     * - 拥堵信息更新
     * - 巡航实时信息更新
     * 
     * 每个回调都包含一个 event 字段，用于区分事件类型
     */
    var onCruiseCallback: ((data: UTSJSONObject) -> Unit)? = null
    
    /** 高德导航核心对象 */
    private var aMapNavi: AMapNavi? = null
    
    /** 巡航运行状态标记 */
    var isRunning: Boolean = false
        private set
    
    /**
     * 初始化巡航管理器
     * 
     * 流程：
     * 1. 更新隐私协议状态
     * 2. 获取 AMapNavi 实例
     * 3. 添加巡航模式监听器
     * 4. 添加导航监听器（用于接收定位和道路信息）
     * 
     * @param context Android Context 上下文
     */
    init {
        // Any failure here leaves aMapNavi null or without listeners; later calls then use safe
        // calls and become no-ops, while startCruise reports cruiseError.
        try {
            // 隐私协议合规
            NaviSetting.updatePrivacyShow(context, true, true)
            // Privacy show and agree are set before getInstance because the navigation SDK
            // requires consent before creating its instance.
            NaviSetting.updatePrivacyAgree(context, true)
            
            // getInstance returns a shared navigator, so this object registers itself as a
            // listener on that shared instance until destroy removes it.
            aMapNavi = AMapNavi.getInstance(context)
            
            // 添加巡航模式监听器
            aMapNavi?.addAimlessModeListener(this)
            // 添加导航监听器（用于获取定位信息）
            aMapNavi?.addAMapNaviListener(this)
            
        } catch (e: Exception) {
            powLogE("PowCruise", "初始化失败: ${e.message}")
        }
    }
    
    /**
     * 启动巡航
     * 
     * 功能说明：
     * - 调用 AMapNavi.startAimlessMode() 启动巡航模式
     * - 开始接收定位更新和道路信息推送
     * 
     * @param mode 巡航模式，原样传给 startAimlessMode()
     * 
     * 实现步骤：
     * 1. 检查是否已在巡航中
     * 2. 调用 startAimlessMode()
     * 3. 设置运行状态为 true
     * 4. 发送启动回调
     * 
     * @see AMapNavi.startAimlessMode 高德SDK启动巡航方法
     */
    fun startCruise(mode: Int) {
        // A second start while running is reported as already_running and never calls
        // startAimlessMode again, so the mode of the running session is unchanged.
        if (isRunning) {
            val result = UTSJSONObject()
            result.set("status", "already_running")
            sendCallback("cruiseStatus", result)
            return
        }
        
        try {
            // 启动巡航模式
            val navi = aMapNavi ?: throw IllegalStateException("AMapNavi 未初始化")
            navi.startAimlessMode(mode)
            // Set only after startAimlessMode returns; if it throws, isRunning stays false and a
            // cruiseError is sent instead of started.
            isRunning = true
            
            val result = UTSJSONObject()
            result.set("status", "started")
            result.set("mode", mode)
            sendCallback("cruiseStatus", result)
            
            powLogD("PowCruise", "巡航已开始，模式: $mode")
            
        } catch (e: Exception) {
            val errorResult = UTSJSONObject()
            errorResult.set("message", e.message)
            sendCallback("cruiseError", errorResult)
            
            powLogE("PowCruise", "开始巡航失败: ${e.message}")
        }
    }
    
    /**
     * 停止巡航
     * 
     * 功能说明：
     * - 调用 AMapNavi.stopAimlessMode() 停止巡航模式
     * - 停止接收定位更新和道路信息推送
     * 
     * 实现步骤：
     * 1. 检查是否在巡航中
     * 2. 调用 stopAimlessMode()
     * 3. 设置运行状态为 false
     * 4. 发送停止回调
     * 
     * @see AMapNavi.stopAimlessMode 高德SDK停止巡航方法
     */
    fun stopCruise() {
        if (!isRunning) {
            val result = UTSJSONObject()
            result.set("status", "not_running")
            sendCallback("cruiseStatus", result)
            return
        }
        
        try {
            aMapNavi?.stopAimlessMode()
            // If stopAimlessMode throws, isRunning stays true, so a later stopCruise or destroy
            // will try to stop again.
            isRunning = false
            
            val result = UTSJSONObject()
            result.set("status", "stopped")
            sendCallback("cruiseStatus", result)
            
            powLogD("PowCruise", "巡航已停止")
            
        } catch (e: Exception) {
            val errorResult = UTSJSONObject()
            errorResult.set("message", e.message)
            sendCallback("cruiseError", errorResult)
            
            powLogE("PowCruise", "停止巡航失败: ${e.message}")
        }
    }
    
    /**
     * 销毁巡航管理器
     * 
     * 功能说明：
     * - 停止巡航（如果正在运行）
     * - 移除所有监听器
     * - 释放资源
     */
    fun destroy() {
        try {
            // 如果正在巡航，先停止
            if (isRunning) {
                // Stops the mode directly instead of through stopCruise, so no stopped callback is
                // sent during destroy.
                aMapNavi?.stopAimlessMode()
            }
            
            // 移除所有监听器
            aMapNavi?.removeAimlessModeListener(this)
            aMapNavi?.removeAMapNaviListener(this)
            
            // Dropping the reference makes later stop calls do nothing through the safe calls,
            // and startCruise reports cruiseError instead of started.
            aMapNavi = null
            isRunning = false
            
        } catch (e: Exception) {
            powLogE("PowCruise", "销毁失败: ${e.message}")
        }
    }
    
    /**
     * 发送回调数据
     * 
     * 功能说明：
     * - 添加事件类型字段
     * - 调用 UTS 层回调函数
     * 
     * @param event 事件类型（用于区分不同的巡航事件）
     * @param data 要发送的数据（UTSJSONObject 格式）
     * 
     * 事件类型列表：
     * - cruiseStatus: 巡航状态变化
     * - cruiseInfo: 巡航实时信息（速度、限速、道路名）
     * - cruiseError: 巡航错误
     * - cruiseStatistics: 巡航统计数据
     * - trafficFacility: 交通设施提醒
     * - elecCamera: 电子眼提醒
     * - congestionInfo: 拥堵状态信息
     */
    private fun sendCallback(event: String, data: UTSJSONObject) {
        // The "event" key is written into the caller's object, overwriting any existing "event"
        // field; if no callback is registered the data is silently dropped.
        data.set("event", event)
        onCruiseCallback?.invoke(data)
    }
    
    /**
     * ================================================================================
     * 以下为 AMapNaviListener / AimlessModeListener 监听方法
     * 这些方法由高德导航 SDK 回调
     * ================================================================================
     */
    
    /**
     * 定位更新回调（巡航模式）
     * 
     * 触发时机：巡航过程中定位发生变化时
     * 
     * 功能说明：
     * - 获取实时位置信息
     * - 提取速度、经纬度、方向、时间戳
     * - 转换为 UTS JSON 格式
     * - 通过回调发送给上层
     * 
     * @param location 导航位置对象，包含：
     * - speed: 速度
     * - coord: 坐标对象
     * - latitude: 纬度
     * - longitude: 经度
     * - bearing: 方向角
     * - time: 时间戳
     */
    override fun onLocationChange(location: AMapNaviLocation?) {
        // isRunning gates location and navi-info pushes so listener callbacks arriving before
        // startCruise or after stopCruise reach no one; the camera, facility, statistics and
        // congestion handlers below have no such gate and forward whenever the SDK calls them.
        if (!isRunning || location == null) return
        
        val result = UTSJSONObject()
        result.set("curSpeed", location.speed)
        result.set("lat", location.coord.latitude)
        result.set("lng", location.coord.longitude)
        result.set("bearing", location.bearing)
        result.set("timestamp", location.time)
        sendCallback("cruiseInfo", result)
    }
    
    /**
     * 导航信息更新（巡航模式）
     * 
     * 触发时机：巡航过程中导航数据更新时
     * 
     * 功能说明：
     * - 获取当前和下一条道路名称
     * - 获取当前速度信息
     * - 仅在道路名称非空时推送
     * 
     * @param naviinfo 导航信息对象，包含：
     * - currentSpeed: 当前速度
     * - currentRoadName: 当前道路名
     * - nextRoadName: 下一条道路名
     */
    override fun onNaviInfoUpdate(naviinfo: NaviInfo?) {
        if (!isRunning || naviinfo == null) return
        
        // A null road name is treated as empty, and updates without a current road name are
        // dropped entirely, speed included.
        val currentRoad = naviinfo.currentRoadName ?: ""
        
        // Only a non-empty current road triggers a push; nextRoadName may still be an empty string
        // in the sent object.
        if (currentRoad.length > 0) {
            val result = UTSJSONObject()
            result.set("curRoadName", currentRoad)
            result.set("nextRoadName", naviinfo.nextRoadName ?: "")
            result.set("curSpeed", naviinfo.currentSpeed)
            sendCallback("cruiseInfo", result)
        }
    }
    
    /**
     * 摄像头信息更新（巡航模式）
     * 
     * 触发时机：巡航过程中摄像头信息变化时
     * 
     * 功能说明：
     * - 处理摄像头信息
     * - 提取摄像头类型和距离
     * - 提取限速信息
     * - 记录所有摄像头数据
     * - 发送到 elecCamera 事件
     * 
     * @param cameras 摄像头信息数组，每个包含：
     * - cameraType: 摄像头类型
     * - cameraSpeed: 限速值
     * - cameraDistance: 距离
     */
    override fun updateCameraInfo(cameras: Array<AMapNaviCameraInfo>?) {
        // Unlike the other camera handler, this one ignores calls while not running; an empty
        // array sends nothing, so consumers keep the last camera list rather than receiving an
        // empty one.
        if (!isRunning || cameras == null || cameras.size == 0) {
            return
        }
        
        // 构建摄像头信息数组
        val cameraList: MutableList<UTSJSONObject> = mutableListOf()
        // Starts at 0 so a batch where every cameraSpeed is 0 or negative produces no cruiseInfo
        // limit update; the highest limit wins, e.g. cameras with 60 and 80 report limitSpeed 80.
        var maxLimitSpeed: Int = 0
        
        for (camera in cameras) {
            val cameraData = UTSJSONObject()
            cameraData.set("type", camera.cameraType)
            cameraData.set("typeName", getCameraTypeName(camera.cameraType))
            cameraData.set("distance", camera.cameraDistance)
            cameraData.set("limitSpeed", camera.cameraSpeed)
            cameraList.add(cameraData)
            
            // 记录最大限速值
            if (camera.cameraSpeed > maxLimitSpeed) {
                maxLimitSpeed = camera.cameraSpeed
            }
        }
        
        // 发送电子眼信息
        val result = UTSJSONObject()
        result.set("cameras", cameraList)
        sendCallback("elecCamera", result)
        
        // 如果有限速信息，更新 cruiseInfo 事件
        if (maxLimitSpeed > 0) {
            val roadInfo = UTSJSONObject()
            roadInfo.set("limitSpeed", maxLimitSpeed)
            sendCallback("cruiseInfo", roadInfo)
        }
    }
    
    /**
     * 交通设施更新（巡航过程中）
     * 
     * 触发时机：巡航中即将经过交通设施时
     * 
     * 功能说明：
     * - 处理交通设施信息数组
     * - 提取设施类型和距离
     * - 记录所有设施数据
     * - 发送到 trafficFacility 事件
     * 
     * @param facilities 交通设施信息数组，每个包含：
     * - type: 设施类型（0=电子眼，1=隧道，2=服务区等）
     * - distance: 距离
     */
    override fun onUpdateTrafficFacility(facilities: Array<AMapNaviTrafficFacilityInfo>?) {
        if (facilities == null || facilities.size == 0) {
            return
        }
        
        // 构建交通设施信息数组
        val facilityList: MutableList<UTSJSONObject> = mutableListOf()
        
        for (facility in facilities) {
            val facilityData = UTSJSONObject()
            facilityData.set("type", facility.type)
            facilityData.set("typeName", getTrafficFacilityTypeName(facility.type))
            facilityData.set("distance", facility.distance)
            // Traffic facilities carry no speed limit here; 0 keeps the field shape identical to
            // the camera entries.
            facilityData.set("limitSpeed", 0)  // 交通设施限速固定为 0
            facilityList.add(facilityData)
        }
        
        // 发送交通设施信息
        val result = UTSJSONObject()
        result.set("facilities", facilityList)
        sendCallback("trafficFacility", result)
    }
    
    /**
     * 不熟路/巡航模式电子眼信息更新
     * 
     * 触发时机：巡航中即将经过电子眼时
     * 
     * 功能说明：
     * - 处理电子眼/测速摄像头信息
     * - 提取摄像头类型、距离、限速值
     * - 记录所有摄像头数据
     * - 发送到 elecCamera 事件
     * 
     * @param cameras 电子眼信息数组，每个包含：
     * - broadcastType: 播报类型（决定摄像头类型）
     * - distance: 距离
     * - limitSpeed: 限速值
     */
    override fun onUpdateAimlessModeElecCameraInfo(cameras: Array<AMapNaviTrafficFacilityInfo>?) {
        if (cameras == null || cameras.size == 0) {
            return
        }
        
        // 构建电子眼信息数组
        val cameraList: MutableList<UTSJSONObject> = mutableListOf()
        
        for (camera in cameras) {
            val cameraData = UTSJSONObject()
            // broadcastType is used as the camera type, so the same name table serves both camera
            // sources.
            cameraData.set("type", camera.broadcastType)
            cameraData.set("typeName", getCameraTypeName(camera.broadcastType))
            cameraData.set("distance", camera.distance)
            cameraData.set("limitSpeed", camera.limitSpeed)
            cameraList.add(cameraData)
        }
        
        // 发送电子眼信息
        val result = UTSJSONObject()
        result.set("cameras", cameraList)
        sendCallback("elecCamera", result)
    }
    
    /**
     * 不熟路/巡航统计信息更新
     * 
     * 触发时机：巡航过程中更新统计数据时
     * 
     * 功能说明：
     * - 获取巡航总距离
     * - 获取巡航总时间
     * - 发送统计数据到 cruiseStatistics 事件
     * 
     * @param stat 统计信息对象，包含：
     * - aimlessModeDistance: 巡航距离
     * - aimlessModeTime: 巡航时间
     */
    override fun updateAimlessModeStatistics(stat: AimLessModeStat?) {
        if (stat == null) return
        
        val result = UTSJSONObject()
        result.set("totalDistance", stat.aimlessModeDistance)  // 巡航距离
        result.set("totalTime", stat.aimlessModeTime)          // 巡航时间
        sendCallback("cruiseStatistics", result)
    }
    
    /**
     * 不熟路/巡航拥堵信息更新
     * 
     * 触发时机：巡航过程中交通状况变化时
     * 
     * 功能说明：
     * - 获取拥堵状态和描述
     * - 获取当前道路名称
     * - 发送拥堵信息到 congestionInfo 事件
     * - 道路名称非空时同时发送道路信息到 cruiseInfo 事件
     * 
     * @param info 拥堵信息对象，包含：
     * - congestionStatus: 拥堵状态（1=通畅，2=缓行，3=阻塞，4=严重阻塞）
     * - roadName: 当前道路名称
     */
    override fun updateAimlessModeCongestionInfo(info: AimLessModeCongestionInfo?) {
        if (info == null) return
        
        // A missing road name is sent as an empty string in congestionInfo but does not produce a
        // cruiseInfo update.
        val roadName = info.roadName ?: ""
        
        val result = UTSJSONObject()
        result.set("status", info.congestionStatus)  // 拥堵状态（1=通畅，2=缓行，3=阻塞，4=严重阻塞）
        // Status codes outside 1 to 4 map to the unknown description while the raw code is still
        // sent.
        result.set("statusDesc", getCongestionStatusDesc(info.congestionStatus))
        result.set("roadName", roadName)             // 当前道路名称
        sendCallback("congestionInfo", result)
        
        // 同时更新当前道路信息
        if (roadName.length > 0) {
            val roadInfo = UTSJSONObject()
            roadInfo.set("curRoadName", roadName)
            sendCallback("cruiseInfo", roadInfo)
        }
    }
    
    /**
     * ================================================================================
     * 以下为 AMapNaviListener 监听方法（空实现）
     * 提供空实现以满足接口要求
     * ================================================================================
     */
    
    override fun onInitNaviSuccess() {}
    /**
     * The remaining navigation callbacks are required by AMapNaviListener but carry nothing cruise
     * mode needs, so they are left empty.
     */
    override fun onInitNaviFailure() {}
    override fun onGetNavigationText(type: Int, text: String?) {}
    override fun onGetNavigationText(text: String?) {}
    override fun onGpsOpenStatus(enabled: Boolean) {}
    override fun onArrivedWayPoint(wayID: Int) {}
    override fun onStartNavi(type: Int) {}
    override fun onCalculateRouteFailure(errorInfo: Int) {}
    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult?) {}
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {}
    override fun onCalculateRouteSuccess(ints: IntArray?) {}
    override fun onEndEmulatorNavi() {}
    override fun onPlayRing(type: Int) {}
    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, i: Int) {}
    override fun onGpsSignalWeak(weak: Boolean) {}
    override fun onNaviRouteNotify(routeNotifyData: AMapNaviRouteNotifyData?) {}
    override fun onReCalculateRouteForTrafficJam() {}
    override fun onReCalculateRouteForYaw() {}
    override fun hideCross() {}
    override fun hideLaneInfo() {}
    override fun hideModeCross() {}
    override fun notifyParallelRoad(roadIndex: Int) {}
    override fun onArriveDestination() {}
    override fun onServiceAreaUpdate(serviceAreaInfos: Array<AMapServiceAreaInfo>?) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>?) {}
    override fun showCross(cross: AMapNaviCross?) {}
    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo?) {}
    override fun showLaneInfo(laneInfos: Array<AMapLaneInfo>?, laneInfo: ByteArray?, laneInfo2: ByteArray?) {}
    override fun showModeCross(aMapModelCross: AMapModelCross?) {}
    override fun onTrafficStatusUpdate() {}
    
    /**
     * 获取交通设施类型名称
     * 
     * @param type 类型代码
     * @return 类型名称
     */
    private fun getTrafficFacilityTypeName(type: Int): String {
        // Codes not listed fall to the unknown label; the raw type is sent alongside so consumers
        // can still tell them apart.
        when (type) {
            0 -> return "电子眼"
            1 -> return "隧道"
            2 -> return "服务区"
            3 -> return "收费站"
            4 -> return "高速出口"
            5 -> return "加油站"
            else -> return "未知"
        }
    }
    
    /**
     * 获取摄像头类型名称
     * 
     * 功能说明：
     * - 将摄像头类型代码转换为中文名称
     * - 用于 AMapNaviCameraInfo 和 AMapNaviTrafficFacilityInfo 两种摄像头信息
     * 
     * @param type 摄像头类型代码
     * @return 中文名称
     */
    private fun getCameraTypeName(type: Int): String {
        // Unlisted codes map to the generic other label rather than failing.
        when (type) {
            0 -> return "未知道路设施"
            4 -> return "测速摄像头"
            5 -> return "违章摄像头"
            10 -> return "请谨慎驾驶"
            11 -> return "有连续拍照"
            12 -> return "铁路道口"
            13 -> return "注意落石（左侧）"
            14 -> return "事故易发地段"
            15 -> return "易滑"
            16 -> return "村庄"
            18 -> return "前方学校"
            19 -> return "有人看管的铁路道口"
            20 -> return "无人看管的铁路道口"
            21 -> return "两侧变窄"
            22 -> return "向左急弯路"
            23 -> return "向右急弯路"
            24 -> return "反向弯路"
            25 -> return "连续弯路"
            26 -> return "左侧合流标识牌"
            27 -> return "右侧合流标识牌"
            28 -> return "监控摄像头"
            29 -> return "专用道摄像头"
            31 -> return "禁止超车"
            36 -> return "右侧变窄"
            37 -> return "左侧变窄"
            38 -> return "窄桥"
            39 -> return "左右绕行"
            40 -> return "左侧绕行"
            41 -> return "右侧绕行"
            42 -> return "注意落石（右侧）"
            43 -> return "傍山险路（左侧）"
            44 -> return "傍山险路（右侧）"
            47 -> return "上陡坡"
            48 -> return "下陡坡"
            49 -> return "过水路面"
            50 -> return "路面不平"
            52 -> return "慢行"
            53 -> return "注意危险"
            58 -> return "隧道"
            59 -> return "渡口"
            92 -> return "闯红灯"
            93 -> return "应急车道"
            94 -> return "非机动车道"
            100 -> return "电子眼高发地"
            101 -> return "车道违章"
            102 -> return "超速违章"
            else -> return "其他"
        }
    }
    
    /**
     * 获取拥堵状态描述
     * 
     * 功能说明：
     * - 将拥堵状态代码转换为中文描述
     * 
     * @param status 拥堵状态代码
     * @return 拥堵描述
     */
    private fun getCongestionStatusDesc(status: Int): String {
        when (status) {
            1 -> return "道路通畅"
            2 -> return "道路缓行"
            3 -> return "道路阻塞"
            4 -> return "道路严重阻塞"
            else -> return "未知"
        }
    }
}
