/*
 * Groups stateless helpers around the AMap SDKs: log switching, privacy consent, API keys,
 * coordinate conversion, distance and area measurement, and opening the offline map screen.
 * initPrivacy and setApiKey apply the same settings to the location, map and search SDKs together,
 * so the three stay in step.
 */
package uts.sdk.modules.powAmapx

import android.app.Activity
import android.content.Intent

import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.offlinemap.OfflineMapActivity
import com.amap.api.services.core.ServiceSettings

/**
 * 地图工具类（单例）
 */
object PowAmapUtils {
	
	// ========== 日志控制 ==========
	
	fun setLogEnabled(enabled: Boolean) {
		// Only flips a shared flag in PowLogConfig, and it affects code that reads that flag.
		PowLogConfig.enabled = enabled
	}
	
	// ========== 隐私合规 ==========
	
	fun initPrivacy(activity: Activity) {
		// Records the privacy notice as shown and agreed for all three SDKs with fixed true
		// values; no choice from the user is involved.
		AMapLocationClient.updatePrivacyShow(activity, true, true)
		AMapLocationClient.updatePrivacyAgree(activity, true)

		MapsInitializer.updatePrivacyShow(activity, true, true)
		MapsInitializer.updatePrivacyAgree(activity, true)

		ServiceSettings.updatePrivacyShow(activity, true, true)
		ServiceSettings.updatePrivacyAgree(activity, true)
	}
	
	/**
	 * 设置 API Key
	 */
	fun setApiKey(key: String) {
		// 同时设置定位、搜索和地图 SDK 的 apiKey
		AMapLocationClient.setApiKey(key)
		ServiceSettings.getInstance().setApiKey(key)
		MapsInitializer.setApiKey(key)
	}
	
	// ========== 坐标转换 ==========
	
	fun convertCoordinate(activity: Activity, from: String, lat: Double, lon: Double): Map<String, Double> {
		val converter = CoordinateConverter(activity)
		// Any source name not listed, including a misspelled one, falls back to GPS instead of
		// failing.
		val coordType = when (from) {
			"gps" -> CoordinateConverter.CoordType.GPS
			"sosomap" -> CoordinateConverter.CoordType.SOSOMAP
			"aliyun" -> CoordinateConverter.CoordType.ALIYUN
			"mapabc" -> CoordinateConverter.CoordType.MAPABC
			"mapbar" -> CoordinateConverter.CoordType.MAPBAR
			"baidu" -> CoordinateConverter.CoordType.BAIDU
			"google" -> CoordinateConverter.CoordType.GOOGLE
			else -> CoordinateConverter.CoordType.GPS
		}
		converter.from(coordType)
		converter.coord(LatLng(lat, lon))
		val result = converter.convert()
		// Returns the converted point with lat and lon keys, the same order as the inputs.
		return mapOf("lat" to result.latitude, "lon" to result.longitude)
	}
	
	// ========== 测距计算 ==========
	
	fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
		// Straight-line distance between the two points, computed by the SDK and returned as a
		// Float.
		return AMapUtils.calculateLineDistance(LatLng(lat1, lng1), LatLng(lat2, lng2))
	}
	
	fun calculateArea(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
		// The two points are given to the SDK as two corners of a rectangle; its Float area is
		// widened to Double.
		return AMapUtils.calculateArea(LatLng(lat1, lng1), LatLng(lat2, lng2)).toDouble()
	}
	
	// ========== 离线地图 ==========
	
	fun openOfflineMap(activity: Activity) {
		// Launches the SDK's own offline map activity on top of the given activity.
		activity.startActivity(Intent(activity, OfflineMapActivity::class.java))
	}
}
