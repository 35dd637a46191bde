/*
 * Wraps the AMap location client so callers get one-shot or continuous positions as UTSJSONObject
 * results. getLocationOnce builds a throwaway client for each call and destroys it on the first
 * fix. startLocation keeps one client in continuousClient, stopping any earlier client first, and
 * stopLocation tears it down. Both listeners pass each AMapLocation through locationToUTS, so
 * success and failure use one shape. For background tracking, buildNotification supplies the
 * foreground notification, which startLocation hands to the client before starting.
 */
package uts.sdk.modules.powAmapx

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

import io.dcloud.uts.UTSJSONObject

/**
 * 高德定位实现，回调输出 UTSJSONObject 字段：
 * - 成功 → { errCode: 0, msg, lat, lon, accuracy, time, 以及 needAddress 时的 address, province, city, district, cityCode, adCode, poiName }
 * - 失败 → { errCode: 定位错误码, msg: 错误信息 }
 */
object PowLocationManagerImpl {
    /** 持续定位使用的客户端；startLocation 替换它，stopLocation 释放它。 */
    private var continuousClient: AMapLocationClient? = null

    /** 持续定位的前台服务通知 id（导航页使用 20002）。 */
    private const val BACKGROUND_NOTIFICATION_ID = 20001
    /**
     * buildNotification both registers this channel and builds the notification on it, so the two
     * always match.
     */
    private const val NOTIFICATION_CHANNEL_ID = "pow_amapx_location"

    /**
     * A failed fix returns early with only errCode and msg, so lat and lon are absent on failure
     * rather than reported as zero.
     */
    private fun locationToUTS(location: AMapLocation, needAddress: Boolean): UTSJSONObject {
        val out = UTSJSONObject()
        if (location.errorCode != 0) {
            out.set("errCode", location.errorCode)
            out.set("msg", location.errorInfo)
            return out
        }
        out.set("errCode", 0)
        out.set("msg", "定位成功")
        out.set("lat", location.latitude)
        out.set("lon", location.longitude)
        // AMapLocation's accuracy is a Float, so it is widened to put a Double in the JSON.
        out.set("accuracy", location.accuracy.toDouble())
        out.set("time", location.time)
        // This follows the setNeedAddress option that was passed to the client, so the address
        // keys appear only when they were asked for.
        if (needAddress) {
            out.set("address", location.address)
            out.set("province", location.province)
            out.set("city", location.city)
            out.set("district", location.district)
            out.set("cityCode", location.cityCode)
            out.set("adCode", location.adCode)
            out.set("poiName", location.poiName)
        }
        return out
    }

    /**
     * 单次定位：结果回调一次后释放客户端。
     * desiredAccuracy is taken for the other platforms' signature; the Android client has no
     * accuracy target, so every first fix is reported.
     */
    fun getLocationOnce(context: Context, needAddress: Boolean, desiredAccuracy: Double, callback: (UTSJSONObject) -> Unit) {
        val client = AMapLocationClient(context.applicationContext)
        val option = AMapLocationClientOption()
        option.setOnceLocation(true)
        option.setNeedAddress(needAddress)
        client.setLocationOption(option)
        client.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                // The client is destroyed before the callback runs, so it is released even if the
                // callback throws.
                client.onDestroy()
                callback(locationToUTS(location, needAddress))
            }
        })
        client.startLocation()
    }

    /**
     * 持续定位：每 interval 毫秒回调一次，直到 stopLocation；needBackground 时以前台服务通知 bgTitle 保持定位。
     * A new start replaces the running one, so only the latest callback receives positions.
     */
    fun startLocation(
        context: Context,
        needBackground: Boolean,
        needAddress: Boolean,
        interval: Long,
        bgTitle: String,
        desiredAccuracy: Double,
        callback: (UTSJSONObject) -> Unit
    ) {
        // This releases any earlier client and its notification before continuousClient is
        // overwritten. Without it, the old client would keep running with no reference left.
        stopLocation()
        val client = AMapLocationClient(context.applicationContext)
        val option = AMapLocationClientOption()
        option.setNeedAddress(needAddress)
        // The interval is in milliseconds between fixes; for example, 2000 means one callback
        // about every two seconds.
        option.setInterval(interval)
        client.setLocationOption(option)
        client.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation) {
                callback(locationToUTS(location, needAddress))
            }
        })
        if (needBackground) {
            // The fixed id 20001 is used here, so disableBackgroundLocation in stopLocation
            // removes this same notification.
            client.enableBackgroundLocation(BACKGROUND_NOTIFICATION_ID, buildNotification(context, bgTitle))
        }
        // The client is stored before it starts, so a callback that calls stopLocation finds this
        // client.
        continuousClient = client
        client.startLocation()
    }

    /** 停止持续定位并移除前台服务通知。 */
    fun stopLocation() {
        // If no client is running, the method returns at once, so repeated calls or a call before
        // any start do nothing.
        val client = continuousClient ?: return
        // The field is cleared first, so it never points at a destroyed client.
        continuousClient = null
        // Passing true also removes the foreground notification.
        client.disableBackgroundLocation(true)
        client.stopLocation()
        client.onDestroy()
    }

    /** 定位前台服务通知，标题为 title（如"正在持续定位""正在导航"）。 */
    fun buildNotification(context: Context, title: String): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not add a duplicate, so calling this on
        // every start is fine. Low importance keeps the notification silent.
        manager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, "定位服务", NotificationManager.IMPORTANCE_LOW))
        // An applicationInfo.icon of 0 means the app has no icon, so a system drawable is used,
        // because a notification needs a small icon.
        val icon = if (context.applicationInfo.icon != 0) context.applicationInfo.icon else android.R.drawable.ic_menu_mylocation
        // The notification is marked ongoing, so it cannot be swiped away while location is
        // running.
        return Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setSmallIcon(icon)
            .setOngoing(true)
            .build()
    }
}
