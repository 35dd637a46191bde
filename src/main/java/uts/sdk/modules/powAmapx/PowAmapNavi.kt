/*
 * Connects a native view element to a PowAmapNaviImpl. Construction creates the impl from the
 * element's activity and binds the impl's root view into the element. It also forwards navigation
 * callbacks as naviCallback events whose detail is the data serialized to a JSON string. Every
 * public method delegates to the impl through a null-safe call, so after destroy clears the impl
 * they all do nothing.
 */
package uts.sdk.modules.powAmapx

import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uO

/**
 * Android 导航控制器
 * 使用 UniNativeView 插件机制，通过 bindAndroidView 绑定原生 View
 * 回调通过 element.dispatchEvent 触发 naviCallback
 */
open class PowAmapNavi(element: UniNativeViewElement) {
	lateinit var `$element`: UniNativeViewElement
	/**
	 * Makes destroy run its teardown at most once, even if it is called again.
	 */
	private var isDestroyed: Boolean = false
	private var impl: PowAmapNaviImpl? = null
	
	init {
		this.`$element` = element
		impl = PowAmapNaviImpl(element.androidActivity!!)
		element.bindAndroidView(impl!!.rootView!!)
		// 监听导航状态回调，以 naviCallback 事件派发，detail 为回调数据的 JSON 字符串
		impl!!.onNaviCallback = { data ->
			element.dispatchEvent(
				UniNativeViewEvent(
					"naviCallback",
					_uO("detail" to JSON.stringify(data))
				)
			)
		}
	}
	
	// ========== 基础路径规划 ==========
	
	/**
	 * 计算驾车路线
	 */
	open fun calculateDriveRoute(params: String) {
		impl?.calculateDriveRoute(params)
	}
	
	/**
	 * 使用预规划路线开始导航
	 */
	open fun usePreparedDriveRoute(params: String) {
		impl?.usePreparedDriveRoute(params)
	}
	
	/**
	 * 计算步行路线
	 */
	open fun calculateWalkRoute(params: String) {
		impl?.calculateWalkRoute(params)
	}
	
	/**
	 * 计算骑行路线
	 */
	open fun calculateRideRoute(params: String) {
		impl?.calculateRideRoute(params)
	}
	
	/**
	 * 计算货车路线
	 */
	open fun calculateTruckRoute(params: String) {
		impl?.calculateTruckRoute(params)
	}
	
	// ========== 导航控制 ==========
	
	open fun startGPSNavi() {
		impl?.startGPSNavi()
	}
	
	open fun startEmulatorNavi() {
		impl?.startEmulatorNavi()
	}
	
	open fun selectDriveRoute(routeId: Number) {
		// The Number is truncated to an Int, so 2.7 becomes route 2.
		impl?.selectDriveRoute(routeId.toInt())
	}
	
	open fun stopNavi() {
		impl?.stopNavi()
	}
	
	/** 销毁导航 */
	open fun destroy() {
		if (isDestroyed) return
		isDestroyed = true
		impl?.destroy()
		impl = null
		// Runs last, after the impl has been torn down and released.
		UTSAndroid.destroyInstance(this)
	}
	
	/** 生命周期: resume */
	open fun onResume() {
		impl?.onResume()
	}
	
	/** 生命周期: pause */
	open fun onPause() {
		impl?.onPause()
	}
	
	// ========== 导航 UI 方法 ==========
	
	/** 设置导航 UI 元素可见性 */
	open fun setUIElementsVisible(visible: Boolean) {
		impl?.setUIElementsVisible(visible)
	}
	
	/** 设置导航模式 */
	open fun setNaviShowMode(mode: String) {
		impl?.setNaviShowMode(mode)
	}
	
	/** 设置导航视图模式 */
	open fun setNaviViewMode(mode: String) {
		impl?.setNaviViewMode(mode)
	}
	
}
