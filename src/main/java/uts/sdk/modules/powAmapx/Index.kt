/*
 * Exposes the plugin's module-level API: permission checks and requests, screen and battery
 * settings, one-shot and continuous location, search, route and distance queries, coordinate
 * helpers, speech, navigation, cruise mode and a cached file-path lookup. Most entry points are
 * thin callback wrappers that convert Number arguments to Double or Int and pass them to the
 * Pow*Impl, PowAmapUtils, PowCruiseManager or powuts objects. Location-related calls first run
 * checkAndRequestLocationPermissionInside and stop with its result when errCode is -1. The
 * background and navigation flows chain further requests in nested callbacks, so each step starts
 * only after the previous one has answered. Module-level state here is the log switch and the
 * cruise callback; the file cache also keeps entries in storage under cacheKeyPrefix and parks
 * waiting callers in powuts.
 */
package uts.sdk.modules.powAmapx

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniFileSystemManager.SaveFileOptions

/**
 * Module-wide log switch read by powIndexLog; it starts true, and setAmapKey copies its current
 * value into PowAmapUtils, so a setLogEnabled call made earlier still applies after the key is
 * set.
 */
var _powLogEnabled: Boolean = true

fun powIndexLog(message: Any) {
    if (!_powLogEnabled) return
    console.log(message)
}

/**
 * 设置高德地图API Key
 * @param ios iOS平台的API Key
 * @param android Android平台的API Key
 * @param harmony 鸿蒙平台的API Key（暂不支持）
 */
fun setAmapKey(
    ios: String,
    android: String,
    harmony: String
) {
    // Only the android argument is used; ios and harmony are accepted but ignored. The log switch
    // and initPrivacy run before setApiKey, and the !! throws if no uni activity is available yet.
    PowAmapUtils.setLogEnabled(_powLogEnabled)
    PowAmapUtils.initPrivacy(UTSAndroid.getUniActivity()!!)
    PowAmapUtils.setApiKey(android)
}

/**
 * 设置SDK日志开关
 * @param enabled 是否启用日志，默认true
 */
fun setLogEnabled(enabled: Boolean) {
    // Both switches are updated together so that this file's logging and PowAmapUtils's logging
    // stay in step.
    _powLogEnabled = enabled
    PowAmapUtils.setLogEnabled(enabled)
}

/**
 * 获取当前日志开关状态
 * @return 是否启用日志
 */
fun isLogEnabled(): Boolean {
    return _powLogEnabled
}

/**
 * 内部使用的权限检查方法（公共的，不导出给插件用户）
 */
fun checkAndRequestLocationPermissionInside(callback: (result: UTSJSONObject) -> Unit) {
    val permissionStr1 = "android.permission.ACCESS_FINE_LOCATION"
    val systemPermissions = _uA(permissionStr1)
    // One result object is created up front and mutated by the request callbacks, so the caller
    // gets errCode 0 unless one of the denial paths overwrites it with -1.
    val result = _uO("errCode" to 0, "msg" to "用户同意授权定位权限")
    
    // An already-granted permission answers synchronously without showing any system prompt.
    if (UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, systemPermissions)) {
        callback(result)
    } else {
        UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, systemPermissions, { errorCode, grantedPermissions ->
            if (!errorCode) {
                result.set("errCode", -1)
                result.set("msg", "用户拒绝授权定位权限")
            }
            callback(result)
        }, { errorCode, grantedPermissions ->
            result.set("errCode", -1)
            result.set("msg", "用户拒绝授权定位权限")
            callback(result)
        })
    }
}

/**
 * 检测定位权限状态
 */
fun checkLocationPermissionInside(callback: (result: UTSJSONObject) -> Unit) {
    val systemPermissions = _uA("android.permission.ACCESS_FINE_LOCATION")
    // Only checks and never requests; errCode and msg depend on the fine permission alone, while
    // bgLoc is reported independently, e.g. fine granted and background denied gives errCode 0,
    // loc true, bgLoc false.
    val hasFine = UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, systemPermissions)
    
    // 检查后台定位权限
    val backgroundPermissions = _uA("android.permission.ACCESS_BACKGROUND_LOCATION")
    val hasBackground = UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, backgroundPermissions)
    
    callback(_uO(
        "errCode" to if (hasFine) 0 else -1,
        "loc" to hasFine,
        "bgLoc" to hasBackground,
        "msg" to if (hasFine) "已授权定位权限" else "未授权定位权限"
    ))
}

/**
 * 内部使用的后台定位权限检查方法（公共的，不导出给插件用户）
 */
fun checkAndRequestBackgroundLocationPermissionInside(callback: (result: UTSJSONObject) -> Unit) {
    val permission = "android.permission.ACCESS_BACKGROUND_LOCATION"
    val systemPermissions = _uA(permission)
    // Mirrors the fine-location flow with the same shared-result pattern, but for
    // ACCESS_BACKGROUND_LOCATION and with its own messages.
    val result = _uO("errCode" to 0, "msg" to "用户同意授权【后台】定位")
    
    if (UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, systemPermissions)) {
        callback(result)
    } else {
        UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, systemPermissions, { errorCode, grantedPermissions ->
            if (!errorCode) {
                result.set("errCode", -1)
                result.set("msg", "用户拒绝授权【后台】定位")
            }
            callback(result)
        }, { errorCode, grantedPermissions ->
            result.set("errCode", -1)
            result.set("msg", "用户拒绝授权【后台】定位")
            callback(result)
        })
    }
}



/**
 * 内部使用的通知权限检查方法（公共的，不导出给插件用户）
 */
fun checkAndRequestNotificationPermissionInside(callback: (result: UTSJSONObject) -> Unit) {
    // The app's targetSdkVersion is read from the application context, which must be non-null here
    // or the !! throws.
    val targetSdkVersion = UTSAndroid.getAppContext()!!.getApplicationInfo().targetSdkVersion

    // A prompt is attempted only when both the app target and the running device are at TIRAMISU
    // or above; for example, an API 33 device running an app that targets 31 takes the else branch
    // and gets errCode 0 without any prompt.
    if (targetSdkVersion >= Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val permissionStr1 = "android.permission.POST_NOTIFICATIONS"
        val systemPermissions = _uA(permissionStr1)
        val result = _uO("errCode" to 0, "msg" to "用户同意通知权限授权")
        
        // Same check-then-request pattern as location: granted means an immediate callback,
        // otherwise the two request callbacks decide between 0 and -1.
        if (UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, systemPermissions)) {
            // 已授权
            callback(result)
        } else {
            UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, systemPermissions, { errorCode, grantedPermissions ->
                if (!errorCode) {
                    result.set("errCode", -1)
                    result.set("msg", "用户拒绝通知权限授权")
                }
                callback(result)
            }, { errorCode, grantedPermissions ->
                result.set("errCode", -1)
                result.set("msg", "用户拒绝通知权限授权")
                callback(result)
            })
        }
    } else {
        callback(_uO("errCode" to 0, "msg" to "无需申请通知权限"))
    }
}

/**
 * Public wrapper that forwards each result unchanged through a new lambda; the same holds for the
 * two wrappers below.
 */
fun checkAndRequestLocationPermission(callback: (result: UTSJSONObject) -> Unit) {

    checkAndRequestLocationPermissionInside(callback = { result -> callback(result) })
}



fun checkLocationPermission(callback: (result: UTSJSONObject) -> Unit) {
    checkLocationPermissionInside(callback = { result -> callback(result) })
}
fun checkAndRequestNotificationPermission(callback: (result: UTSJSONObject) -> Unit) {

    checkAndRequestNotificationPermissionInside(callback = { result -> callback(result) })
}

/**
 * 设置是否保持屏幕常亮
 * @param enable 是否保持屏幕常亮
 */
fun setKeepScreenOn(enable: Boolean) {
    // Silently does nothing when there is no uni activity, so the window flag is left as it was.
    val activity = UTSAndroid.getUniActivity() ?: return
    val window = activity.getWindow()
    if (enable) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun checkIgnoreBatteryOptimizations(callback: (result: UTSJSONObject) -> Unit) {
    // Reports errCode -1 with enabled false both when there is no activity and when the
    // PowerManager lookup or query throws, so callers cannot tell those two cases apart from
    // enabled alone.
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        callback(_uO("errCode" to -1, "enabled" to false, "msg" to "activity为空"))
        return
    }
    try {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())
        callback(_uO("errCode" to 0, "enabled" to hasIgnored, "msg" to if (hasIgnored) "已开启忽略电池优化" else "未开启忽略电池优化"))
    } catch (e: Throwable) {
        callback(_uO("errCode" to -1, "enabled" to false, "msg" to "检查忽略电池优化失败"))
    }
}

fun requestIgnoreBatteryOptimizations(callback: (result: UTSJSONObject) -> Unit) {
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        callback(_uO("errCode" to -1, "msg" to "activity为空"))
        return
    }
    try {
        // The package: URI targets this app's own package in the system dialog.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.setData(Uri.parse("package:${activity.getPackageName()}"))
        activity.startActivity(intent)
        // The success callback fires as soon as the settings activity has been started, not after
        // the user decides; errCode 0 here does not mean the exemption was granted.
        callback(_uO("errCode" to 0, "msg" to "已发起忽略电池优化申请"))
    } catch (e: Throwable) {
        callback(_uO("errCode" to -1, "msg" to "申请忽略电池优化失败"))
    }
}

/**
 * 检测后台定位权限
 */
fun checkAndRequestBackgroundLocationPermission(callback: (result: UTSJSONObject) -> Unit) {
    // Maps the two-step outcome onto authStatus: fine denied gives errCode -1 and authStatus 0
    // without asking for background; fine granted with background denied gives authStatus 1; both
    // granted give authStatus 2. Only the first case uses errCode -1.
    checkAndRequestLocationPermissionInside { fineResult ->
        val fineErrCode = fineResult.getNumber("errCode")?.toInt()
        if (fineErrCode == -1) {
            callback(_uO("errCode" to -1, "authStatus" to 0, "msg" to "用户未授权定位权限"))
            return@checkAndRequestLocationPermissionInside
        }

        checkAndRequestBackgroundLocationPermissionInside { bgResult ->
            val bgErrCode = bgResult.getNumber("errCode")?.toInt()
            if (bgErrCode == -1) {
                callback(_uO("errCode" to 0, "authStatus" to 1, "msg" to "已授权使用中定位"))
            } else {
                callback(_uO("errCode" to 0, "authStatus" to 2, "msg" to "已授权后台定位"))
            }
        }
    }
}

/**
 * 一键申请所有导航所需权限
 */
fun prepareNaviPermissions(callback: (result: UTSJSONObject) -> Unit) {
    // A fine-location denial is passed through unchanged and ends the chain before any later
    // prompt is shown.
    checkAndRequestLocationPermissionInside { fineResult ->
        val fineErrCode = fineResult.getNumber("errCode")?.toInt()
        if (fineErrCode == -1) {
            callback(fineResult)
            return@checkAndRequestLocationPermissionInside
        }

        // The notification outcome is not inspected; the chain continues to the background request
        // whether or not notifications were allowed.
        checkAndRequestNotificationPermissionInside { notifyResult ->
            checkAndRequestBackgroundLocationPermissionInside { bgResult ->
                val bgErrCode = bgResult.getNumber("errCode")?.toInt()
                // A background denial stops the chain only on Q or newer; on older devices the
                // chain goes on to the battery request and reports success.
                if (bgErrCode == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    callback(bgResult)
                    return@checkAndRequestBackgroundLocationPermissionInside
                }
                // The battery request result is discarded, and the completion callback below runs
                // right after it without waiting for the user's choice in that screen.
                requestIgnoreBatteryOptimizations { _ ->
                }
                callback(_uO("errCode" to 0, "msg" to "导航权限准备完成"))
            }
        }
    }
}

/**
 * 获取高德地图位置信息
 */
fun getAmapLocation(options: UTSJSONObject, callback: (result: UTSJSONObject) -> Unit) {
    checkAndRequestLocationPermissionInside { result ->
        val errCodeAuth = result.getNumber("errCode")
        // Only an explicit errCode -1 aborts; a missing errCode is treated as granted.
        if (errCodeAuth != null && errCodeAuth.toInt() == -1) {
            callback(result)
            return@checkAndRequestLocationPermissionInside
        }
        // Defaults when the options omit a key: needAddress false and desiredAccuracy 200.0.
        val needAddress = options.getBoolean("needAddress") ?: false
        val desAccuracy = options.getNumber("desiredAccuracy")?.toDouble() ?: 200.0
        // The application context, not the activity, is handed to the location manager, and its
        // result is forwarded unchanged.
        PowLocationManagerImpl.getLocationOnce(UTSAndroid.getAppContext()!!, needAddress, desAccuracy, { locRes ->
            callback(locRes)
        })
    }
}

/**
 * 启动高德地图持续定位
 */
fun startAmapLocation(options: UTSJSONObject, callback: (result: UTSJSONObject) -> Unit) {
    checkAndRequestLocationPermissionInside { result ->
        val errCodeAuth = result.getNumber("errCode")
        if (errCodeAuth != null && errCodeAuth.toInt() == -1) {
            callback(result)
            return@checkAndRequestLocationPermissionInside
        }
        // Defaults: need_bg true, needAddress false, interval 2000, bgTitle a fixed text and
        // desiredAccuracy 200.0. A fractional interval is truncated by toLong, so 1500.7 becomes
        // 1500.
        val needBg = options.getBoolean("need_bg") ?: true
        val needAddress = options.getBoolean("needAddress") ?: false
        val interval = options.getNumber("interval")?.toLong() ?: 2000L
        val bgTitle = options.getString("bgTitle") ?: "正在持续定位"
        val desAccuracy = options.getNumber("desiredAccuracy")?.toDouble() ?: 200.0
        // With need_bg false, location starts at once with the background flag off, skipping the
        // notification and background permission requests.
        if (!needBg) {
            PowLocationManagerImpl.startLocation(UTSAndroid.getAppContext()!!, false, needAddress, interval, bgTitle, desAccuracy, { locationListener ->
                callback(locationListener)
            })
            return@checkAndRequestLocationPermissionInside
        }
        // Neither the notification nor the background result is inspected; startLocation is called
        // with the background flag true once both requests have answered, whatever they returned.
        checkAndRequestNotificationPermissionInside {
            checkAndRequestBackgroundLocationPermissionInside { bgResult ->
                PowLocationManagerImpl.startLocation(UTSAndroid.getAppContext()!!, true, needAddress, interval, bgTitle, desAccuracy, { locationListener ->
                    callback(locationListener)
                })
            }
        }
    }
}

/**
 * 停止高德地图定位
 */
fun stopAmapLocation(options: UTSJSONObject, callback: (result: UTSJSONObject) -> Unit) {
    // The options are not read, and success is always reported, under an errMsg key rather than
    // the msg key used by the other results.
    PowLocationManagerImpl.stopLocation()
    callback(_uO("errCode" to 0, "errMsg" to "停止定位成功"))
}

/**
 * POI输入提示搜索
 */
fun searchAmapInputTips(keywords: String, city: String, callback: (result: UTSJSONObject) -> Unit) {
    // All search wrappers below use the application context and forward the manager's result as
    // is.
    PowSearchManagerImpl.searchInputTips(UTSAndroid.getAppContext()!!, keywords, city, { searchRes ->
        callback(searchRes)
    })
}

/**
 * 地理编码（地址转坐标）
 */
fun searchAmapGeocode(locationName: String, city: String, callback: (result: UTSJSONObject) -> Unit) {
    PowSearchManagerImpl.searchGeocode(UTSAndroid.getAppContext()!!, locationName, city, { searchRes ->
        callback(searchRes)
    })
}

/**
 * 逆地理编码（坐标转地址）
 */
fun searchAmapRegeocode(lat: Number, lng: Number, callback: (result: UTSJSONObject) -> Unit) {
    PowSearchManagerImpl.searchRegeocode(UTSAndroid.getAppContext()!!, lat.toDouble(), lng.toDouble(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 周边POI搜索
 */
fun searchAmapPoisNearby(lat: Number, lng: Number, radius: Number, callback: (result: UTSJSONObject) -> Unit) {
    // radius is truncated by toInt, so 1000.9 is passed as 1000.
    PowSearchManagerImpl.searchPOINearby(UTSAndroid.getAppContext()!!, lat.toDouble(), lng.toDouble(), radius.toInt(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 关键字POI搜索（距离排序）
 */
fun searchAmapPoisWithKeywordsSortNearby(keywords: String, cityCode: String, lat: Number, lng: Number, callback: (result: UTSJSONObject) -> Unit) {
    // Passes the given coordinates to searchPOIKeywords, whereas searchAmapPoisWithKeywords below
    // passes null for both.
    PowSearchManagerImpl.searchPOIKeywords(UTSAndroid.getAppContext()!!, keywords, cityCode, lat.toDouble(), lng.toDouble(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 关键字POI搜索
 */
fun searchAmapPoisWithKeywords(keywords: String, cityCode: String, callback: (result: UTSJSONObject) -> Unit) {
    PowSearchManagerImpl.searchPOIKeywords(UTSAndroid.getAppContext()!!, keywords, cityCode, null, null, { searchRes ->
        callback(searchRes)
    })
}

/**
 * 驾车路线规划
 */
fun searchAmapDriveRoute(startLat: Number, startLng: Number, endLat: Number, endLng: Number, strategy: Number, callback: (result: UTSJSONObject) -> Unit) {
    // strategy is truncated by toInt before reaching the route search; the navigation variant
    // below converts its arguments the same way.
    PowRouteSearchImpl.searchDriveRoute(UTSAndroid.getAppContext()!!, startLat.toDouble(), startLng.toDouble(), endLat.toDouble(), endLng.toDouble(), strategy.toInt(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 导航专用驾车路线规划
 */
fun searchAmapDrivingRouteForNavi(startLat: Number, startLng: Number, endLat: Number, endLng: Number, strategy: Number, callback: (result: UTSJSONObject) -> Unit) {
    PowRouteSearchImpl.searchDriveRouteForNavi(UTSAndroid.getAppContext()!!, startLat.toDouble(), startLng.toDouble(), endLat.toDouble(), endLng.toDouble(), strategy.toInt(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 骑行路线规划
 */
fun searchAmapRideRoute(startLat: Number, startLng: Number, endLat: Number, endLng: Number, callback: (result: UTSJSONObject) -> Unit) {
    PowRouteSearchImpl.searchRideRoute(UTSAndroid.getAppContext()!!, startLat.toDouble(), startLng.toDouble(), endLat.toDouble(), endLng.toDouble(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 步行路线规划
 */
fun searchAmapWalkRoute(startLat: Number, startLng: Number, endLat: Number, endLng: Number, callback: (result: UTSJSONObject) -> Unit) {
    PowRouteSearchImpl.searchWalkRoute(UTSAndroid.getAppContext()!!, startLat.toDouble(), startLng.toDouble(), endLat.toDouble(), endLng.toDouble(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 驾车距离测量
 */
fun searchAmapDriveDistance(startLat: Number, startLng: Number, endLat: Number, endLng: Number, callback: (result: UTSJSONObject) -> Unit) {
    PowDistanceSearchImpl.searchDriveDistance(UTSAndroid.getAppContext()!!, startLat.toDouble(), startLng.toDouble(), endLat.toDouble(), endLng.toDouble(), { searchRes ->
        callback(searchRes)
    })
}

/**
 * 坐标系转换为高德坐标系
 */
fun amapCoordFromOtherCoord(from: String, lat: Number, lon: Number): UTSJSONObject {
    // Requires a uni activity (!! throws otherwise) and returns synchronously.
    val converted = PowAmapUtils.convertCoordinate(UTSAndroid.getUniActivity()!!, from, lat.toDouble(), lon.toDouble())
    // Only lat and lon are copied from the converted result into a new object; any other key it
    // holds is dropped.
    val json = UTSJSONObject()
    json.set("lat", converted.get("lat"))
    json.set("lon", converted.get("lon"))
    return json
}

/**
 * 两点间直线距离（米）
 */
fun amapLineDistance(lat1: Number, lng1: Number, lat2: Number, lng2: Number): Number {
    // Coordinates are converted to Double, and the call runs synchronously with no permission
    // check.
    return PowAmapUtils.calculateDistance(lat1.toDouble(), lng1.toDouble(), lat2.toDouble(), lng2.toDouble())
}

/**
 * 计算矩形区域面积（平方米）
 */
fun amapCaculateArea(leftTopLat: Number, leftTopLng: Number, rightBottomLat: Number, rightBottomLng: Number): Number {
    return PowAmapUtils.calculateArea(leftTopLat.toDouble(), leftTopLng.toDouble(), rightBottomLat.toDouble(), rightBottomLng.toDouble())
}

/**
 * 打开离线地图管理页面
 */
fun manageOfflineMap() {
    // The activity is looked up inside the block, when it runs on the main dispatcher, not at the
    // moment manageOfflineMap is called.
    UTSAndroid.getDispatcher("main").async({
        PowAmapUtils.openOfflineMap(UTSAndroid.getUniActivity()!!)
    }, null)
}

/**
 * 初始化高德TTS语音播报
 */
fun initAmapTTS(callback: (result: UTSJSONObject) -> Unit) {
    powuts.initAmapTTS({ result ->
        callback(result)
    })
}

/**
 * 调用高德TTS播放
 */
fun amapTTS(ttsText: String) {
    // The text is logged only while _powLogEnabled is true; playback is requested either way.
    powIndexLog("插件收到了播放请求：${ttsText}")
    
    powuts.amapTTS(ttsText)
}

fun speakRu(text: String, language: String, speed: Number) {
    powIndexLog("插件收到了播放外语请求：${text}")
    // speed is converted to Float for speakRusia.
    powuts.speakRusia(text, language, speed.toFloat())
}

/**
 * 启动高德导航页面
 */
fun startAmapNaviPage(isEmulator: Boolean?, callback: (result: UTSJSONObject) -> Unit) {
    // A null isEmulator is treated as false.
    powuts.startAmapNaviPage(isEmulator ?: false, callback)
}

/**
 * Holds the callback of the latest successful startAmapCruise; the listener installed on the
 * cruise instance reads this variable at each event, so replacing or clearing it redirects or
 * silences events.
 */
var cruiseCallback: ((result: UTSJSONObject) -> Unit)? = null

fun startAmapCruise(mode: Number, callback: (result: UTSJSONObject) -> Unit) {
    checkAndRequestLocationPermissionInside { result ->
        val errCodeAuth = result.getNumber("errCode")
        if (errCodeAuth != null && errCodeAuth.toInt() == -1) {
            callback(result)
            return@checkAndRequestLocationPermissionInside
        }
        // Each start replaces the stored callback, so only the most recent caller receives cruise
        // results.
        cruiseCallback = callback
        val instance = PowCruiseManager.getInstance(UTSAndroid.getAppContext()!!)
        // The listener goes through cruiseCallback instead of capturing callback directly, which
        // lets destroyAmapCruise cut delivery by nulling the variable.
        instance.onCruiseCallback = { cruiseResult ->
            cruiseCallback?.invoke(cruiseResult)
        }
        instance.startCruise(mode.toInt())
    }
}

fun stopAmapCruise() {
    // getInstance is called with the application context here and in isAmapCruiseRunning as well.
    PowCruiseManager.getInstance(UTSAndroid.getAppContext()!!).stopCruise()
}

fun isAmapCruiseRunning(): Boolean {
    return PowCruiseManager.getInstance(UTSAndroid.getAppContext()!!).isRunning
}

fun destroyAmapCruise() {
    // Clearing the callback before destroy means events raised during teardown reach no one.
    cruiseCallback = null
    PowCruiseManager.destroy()
}

// ==================== PowFilePathCache 功能（图片路径缓存）====================

// 缓存 key 前缀
val cacheKeyPrefix = "pow_amapx_file_cache_"

/**
* 获取缓存的 key
*/
fun getCacheKey(imgPath: String): String {
    // For example, imgPath "/static/a.png" gives the key "pow_amapx_file_cache_/static/a.png";
    // every distinct path string gets its own entry.
    return cacheKeyPrefix + imgPath;
}

/**
* 获取缓存的本地路径
*/
fun getCachedPath(imgPath: String): String? {
// Returns a path only when storage holds a non-empty value that accessSync can still reach; a
// stored file that has gone is removed from storage so later calls go straight to saving.
val cacheKey = getCacheKey(imgPath)
        val cachedPath = getStorageSync(cacheKey) as String?;
        
        if (cachedPath != null && cachedPath != "") {
            // 验证文件是否真实存在
            val fs = getFileSystemManager()
            try {
                fs.accessSync(cachedPath)
                return cachedPath
            } catch (e: Throwable) {
                // 文件不存在，清除缓存
                removeStorageSync(cacheKey)
                return null
            }
        }
        
        return null
    }

/**
* 保存缓存
*/
fun saveCachedPath(imgPath: String, nativePath: String) {
// Any earlier entry for the same imgPath is overwritten.
val cacheKey = getCacheKey(imgPath)
        setStorageSync(cacheKey, nativePath)
        
        powIndexLog("[PowFilePathCache] 缓存已保存");
    }

/**
* 获取文件的本地路径（支持缓存）
*
* @param imgPath 图片路径
* @param success 成功回调（可选）
* @param fail 失败回调（可选）
*/
fun getFileLocalPath(imgPath: String, success: ((res: String) -> Unit)?, fail: ((res: Any) -> Unit)?) {
    // 1. 检查缓存和等待队列
    val cachedPath = getCachedPath(imgPath)
    // A cache hit answers at once; with no success callback the hit is silent.
    if (cachedPath != null) {
        powIndexLog("getFileLocalPath: 缓存命中 ${imgPath}")
        success?.invoke(cachedPath)
        return
    }
    // Only the first request for a path starts saveFile; later callers with a success callback are
    // parked under the same imgPath, with its fail, when addPendingCallback returns true. A caller
    // without success skips the queue and starts its own save.
    if (success != null && powuts.addPendingCallback(imgPath, success, fail)) {
        powIndexLog("getFileLocalPath: 加入等待队列 ${imgPath}")
        return
    }
    
    // 2. 调用 saveFile 保存文件
    val fs = getFileSystemManager()
    
    // On success, notifyPendingCallbacks delivers nativePath to every parked callback, including
    // this caller's own success if it was queued. On failure, the queue for imgPath is cleared:
    // every parked caller's fail and this caller's fail receive the error.
    fs.saveFile(SaveFileOptions(
        tempFilePath = imgPath,
        success = { result ->
            powIndexLog("getFileLocalPath: 保存成功 ${JSON.stringify(result)}")
            // 使用 convert2AbsFullPath 进行转换
            val nativePath = UTSAndroid.convert2AbsFullPath(result.savedFilePath)
            powIndexLog("getFileLocalPath: 转换后路径 ${JSON.stringify(nativePath)}");
            
            // 保存缓存
            saveCachedPath(imgPath, nativePath);
            
            powuts.notifyPendingCallbacks(imgPath, nativePath)
        },
        fail = { err ->
            powIndexLog("getFileLocalPath: 保存失败 ${JSON.stringify(err)}")
            powuts.clearPendingCallbacks(imgPath, err)
            fail?.invoke(err)
        }
    ))
}
