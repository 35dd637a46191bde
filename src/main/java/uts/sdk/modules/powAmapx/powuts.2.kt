/*
 * Provides Android helpers for a uni-app module: AMap navigation voice playback, a route-page
 * launcher, bitmap decoding and shaping, a per-path callback queue for image work, and system
 * TextToSpeech playback. AMap voice relies on shared flags and a callback list. amapTTS caches
 * text and calls initAmapTTS, which registers a single listener. That listener's success handler
 * sets amapTTSInited, drains queued callbacks through notifyAmapTTSInitCallbacks, then plays the
 * cached text after a delay. The image queue pairs addPendingCallback with notifyPendingCallbacks
 * or clearPendingCallbacks for the same path, and system TTS keeps one lazily created engine that
 * shutdownTTS releases.
 */
package uts.sdk.modules.powAmapx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Base64

import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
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

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject

import java.util.ArrayList
import java.util.Locale

object powuts {
	// 高德TTS相关变量
	private var amapTTSInited: Boolean = false
	/**
	 * True from the first queued init request until the listener reports success or failure, so
	 * concurrent callers join the queue instead of starting a second registration.
	 */
	private var amapTTSInitializing: Boolean = false
	/**
	 * Created once and reused, so the remove-then-add below leaves one registration on the navi
	 * instance instead of stacking duplicates.
	 */
	private var amapTTSListener: AMapNaviListener? = null
	/**
	 * Callers waiting on the current init attempt; notifyAmapTTSInitCallbacks empties it every
	 * time it runs.
	 */
	private val amapTTSInitCallbacks: ArrayList<(UTSJSONObject) -> Unit> = ArrayList()
	/**
	 * Holds only the latest text requested before init finished; a newer request overwrites an
	 * older one, and an empty string means nothing is waiting.
	 */
	private var textToReadByAmap: String = ""
	// 高德TTS初始化回调触发
	fun notifyAmapTTSInitCallbacks(errCode: Int, msg: String){
		// Every waiting callback receives this same object, for example errCode 0 with the success
		// message.
		val cb = UTSJSONObject()
		cb["errCode"] = errCode
		cb["msg"] = msg
		// Copies and clears before invoking, so a callback that calls initAmapTTS again is queued
		// for a new round rather than landing in the list being iterated.
		val callbacks = amapTTSInitCallbacks.toList()
		amapTTSInitCallbacks.clear()
		callbacks.forEach {
			it(cb)
		}	
	}
	// 高德TTS初始化
	fun initAmapTTS(callback: (UTSJSONObject) -> Unit) {
		val context = UTSAndroid.getAppContext()
		val uniActivity = UTSAndroid.getUniActivity()
		// Fails at once with errCode -1 without queuing, so this caller gets no later listener
		// result.
		if (context == null || uniActivity == null) {
			val errorCallback = UTSJSONObject()
			errorCallback["errCode"] = -1
			errorCallback["msg"] = "context或activity为空"
			callback(errorCallback)
			return
		}
		
		// 设置隐私合规状态
		NaviSetting.updatePrivacyShow(uniActivity, true, true)
		NaviSetting.updatePrivacyAgree(uniActivity, true)
		// 已初始化则直接返回
		if (amapTTSInited) {
			// Answered immediately with errCode 0; the callback is never added to the queue.
			val successCallback = UTSJSONObject()
			successCallback["errCode"] = 0
			successCallback["msg"] = "高德TTS已初始化"
			callback(successCallback)
			return
		}
		// 记录回调（排队）
		amapTTSInitCallbacks.add(callback)
		if (!amapTTSInitializing) {
			amapTTSInitializing = true
			val naviInstance = AMapNavi.getInstance(context)
			if (amapTTSListener == null) {
				amapTTSListener = object : AMapNaviListener {
					override fun onInitNaviSuccess() {
						powLog("高德TTS初始化成功")
						// Set before the callbacks run, so any amapTTS call made from them plays
						// directly instead of caching again.
						amapTTSInited = true
						amapTTSInitializing = false
						// 启用内置语音播报
						val amapInstance = AMapNavi.getInstance(context)
						amapInstance.setUseInnerVoice(true, false)
						amapInstance.startSpeak()
						notifyAmapTTSInitCallbacks(0, "高德TTS初始化成功")
						// 延迟500ms播放缓存内容
						Handler(Looper.getMainLooper()).postDelayed({
							if (textToReadByAmap.length > 0) {
								powLog("初始化成功后播放：" + textToReadByAmap)
								amapInstance.playTTS(textToReadByAmap, true)
								textToReadByAmap = ""
							}
						}, 500)
					}
					override fun onInitNaviFailure() {
						powLog("高德TTS初始化失败")
						// amapTTSInited stays false, so the next initAmapTTS call starts a fresh
						// attempt.
						amapTTSInitializing = false
						notifyAmapTTSInitCallbacks(-1, "高德TTS初始化失败")
					}
					// 其他必须实现的方法
					override fun onStartNavi(i: Int) {}
					override fun onTrafficStatusUpdate() {}
					override fun onLocationChange(location: AMapNaviLocation) {}
					override fun onGetNavigationText(i: Int, text: String) {}
					override fun onGetNavigationText(text: String) {}
					override fun onGpsOpenStatus(b: Boolean) {}
					override fun onNaviInfoUpdate(naviInfo: NaviInfo) {}
					override fun onEndEmulatorNavi() {}
					override fun onArriveDestination() {}
					override fun onCalculateRouteSuccess(ints: IntArray?) {}
					override fun onCalculateRouteSuccess(calcRouteResult: AMapCalcRouteResult?) {}
					override fun onCalculateRouteFailure(errorInfo: Int) {}
					override fun onCalculateRouteFailure(calcRouteResult: AMapCalcRouteResult?) {}
					override fun onReCalculateRouteForYaw() {}
					override fun onReCalculateRouteForTrafficJam() {}
					override fun onArrivedWayPoint(wayID: Int) {}
					override fun onGpsSignalWeak(weak: Boolean) {}
					override fun onPlayRing(type: Int) {}
					override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {}
					override fun onServiceAreaUpdate(infos: Array<AMapServiceAreaInfo>?) {}
					override fun showCross(aMapNaviCross: AMapNaviCross?) {}
					override fun hideCross() {}
					override fun showModeCross(aMapModeCross: AMapModelCross?) {}
					override fun hideModeCross() {}
					override fun showLaneInfo(laneInfos: Array<AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {}
					override fun showLaneInfo(laneInfo: AMapLaneInfo?) {}
					override fun hideLaneInfo() {}
					override fun updateCameraInfo(aMapCameraInfos: Array<AMapNaviCameraInfo>?) {}
					override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {}
					override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo) {}
					override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: Array<AMapNaviTrafficFacilityInfo>) {}
					override fun updateAimlessModeCongestionInfo(info: AimLessModeCongestionInfo) {}
					override fun updateAimlessModeStatistics(info: AimLessModeStat) {}
					override fun notifyParallelRoad(shouldOnParallel: Int) {}
				}
			}
			// Removing first keeps the shared listener from being attached twice when a retry
			// follows a failed attempt.
			amapTTSListener?.let {
				naviInstance.removeAMapNaviListener(it)
				naviInstance.addAMapNaviListener(it)
			}
			
		}
	}
	/**
	 * base64 转 bitmap
	 * @param base64
	 */
	fun base64ToBitmap(base64: String): Bitmap? {
		try {
			// Drops a data-URL header: for "data:image/png;base64,abc" only "abc" is decoded; with
			// no comma the whole string is used.
			val encoded = base64.substringAfter(",", base64)
			// Bad Base64 throws IllegalArgumentException, handled below; decodeByteArray returns
			// null for bytes that are not an image, so both cases yield null.
			val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
			return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
		} catch (ex: IllegalArgumentException) {
			powLog("base64ToBitmap解码失败: " + ex.message)
			return null
		}
	}

	/**
	 * 根据角度旋转图片
	 */
	fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
		val matrix = Matrix()
		matrix.postRotate(degrees)
		// With a rotation matrix, createBitmap sizes the output to the rotated bounds, so turning
		// a 100x50 bitmap by 90 degrees gives 50x100; filter true smooths the resampling.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
	}

	/**
	 * 获取圆角图片
	 * @param bitmap
	 * @param radius
	 */
	fun getRoundedCornerBitmap(bitmap: Bitmap, radius: Int): Bitmap {
		val width = bitmap.getWidth()
		val height = bitmap.getHeight()
		// ARGB_8888 carries alpha, so the cut-off corners can stay transparent.
		val roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(roundedBitmap)

		val paint = Paint()
		paint.isAntiAlias = true
		paint.color = Color.WHITE

		val rect = RectF(0f, 0f, roundedBitmap.getWidth().toFloat(), roundedBitmap.getHeight().toFloat())
		// The white rounded rectangle acts as a mask; radius is in pixels and is used for both
		// corner axes.
		canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

		// SRC_IN keeps the source bitmap only where the mask is opaque; the source is drawn
		// unscaled at the origin, matching the mask's size.
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
		canvas.drawBitmap(bitmap, 0f, 0f, paint)

		return roundedBitmap
	}

	/**
	 * 图片处理队列管理器
	 */
	private val pendingOperations = mutableMapOf<String, MutableList<(String) -> Unit>>()
	/**
	 * Both maps are keyed by image path; a key in pendingOperations marks that path as being
	 * processed, while pendingFailures holds only the waiters' fail handlers.
	 */
	private val pendingFailures = mutableMapOf<String, MutableList<(Any) -> Unit>>()

	/**
	 * 添加图片处理操作到队列
	 * 如果同一个图片正在处理中，就将回调添加到队列中，避免重复处理
	 */
	fun addPendingCallback(imgPath: String, callback: (String) -> Unit, fail: ((Any) -> Unit)? = null): Boolean {
		// A false result tells the caller it is first and must do the work itself, then call
		// notifyPendingCallbacks or clearPendingCallbacks for the same path.
		val isFirst = !pendingOperations.containsKey(imgPath)
		if (!pendingOperations.containsKey(imgPath)) {
			pendingOperations[imgPath] = mutableListOf()
		}
		// The first caller's success callback is stored too, so notifyPendingCallbacks runs it
		// together with the waiters.
		pendingOperations[imgPath]?.add(callback)
		// A waiter's fail is kept to hear of a failed save; the first caller handles its own.
		if (!isFirst && fail != null) {
			pendingFailures.getOrPut(imgPath) { mutableListOf() }.add(fail)
		}
		// For two calls on "a.png", the first returns false and processes; the second returns true
		// and only waits.
		return !isFirst
	}

	/**
	 * 通知所有等待的回调并执行
	 */
	fun notifyPendingCallbacks(imgPath: String, nativePath: String) {
		val callbacks = pendingOperations[imgPath]
		// Callbacks run in the order they were added, starting with the first caller; a path with
		// no entry does nothing.
		callbacks?.forEach { callback ->
			callback(nativePath)
		}
		// 清除队列
		pendingOperations.remove(imgPath)
		// Removing both entries reopens the path, so the next addPendingCallback for it returns
		// false and processing starts again.
		pendingFailures.remove(imgPath)
	}

	/**
	 * 清除操作队列（用于错误处理）
	 */
	fun clearPendingCallbacks(imgPath: String, err: Any) {
		// Waiting successes are discarded; each waiter's fail receives the error.
		pendingOperations.remove(imgPath)
		// Only waiters' fail handlers are called; the first caller's fail was never stored, so it
		// reports its own error.
		pendingFailures.remove(imgPath)?.forEach { it(err) }
	}

	// 高德TTS播放
	fun amapTTS(ttsText: String) {
		val context = UTSAndroid.getAppContext()
		// Without an application context the request is dropped without logging.
		if (context == null) return
		powLog("高德TTS收到播放请求：" + ttsText)
		val naviInstance = AMapNavi.getInstance(context)
		// 检查是否已经初始化
		if (amapTTSInited) {
			// 已初始化，直接播放
			naviInstance.playTTS(ttsText, true)
		} else {
			// 未初始化，缓存内容并初始化（初始化成功后会自动播放）
			textToReadByAmap = ttsText
			// This callback only cleans up: a missing or non-zero errCode discards the cached
			// text, while success leaves playback to the listener's delayed handler.
			initAmapTTS { cb ->
				val errCode = cb.getNumber("errCode")
				
				if (errCode == null || errCode.toInt() != 0) {
					powLog("高德TTS初始化失败，无法播放")
					textToReadByAmap = ""
				}
				// 注意：初始化成功的播放由初始化监听器处理，不在这里播放避免重复
			}
		}
	}

	/**
	 * 启动高德导航页面
	 * @param isEmulator 是否开启模拟导航（测试模式）
	 * @param callback 导航事件回调，传递导航过程中的各种事件
	 */
	fun startAmapNaviPage(isEmulator: Boolean = false, callback: ((UTSJSONObject) -> Unit)? = null) {
		// Returns without calling callback if either the context or the activity is missing.
		val context = UTSAndroid.getAppContext() ?: return
		val uniActivity = UTSAndroid.getUniActivity() ?: return
		
		try {
			uniActivity.runOnUiThread {
				val params = AmapNaviParams(
					null, // 起点为空，让用户选择
					null, // 终点为空，让用户选择
					null, // 途经点为空
					AmapNaviType.DRIVER, // 驾车导航
					AmapPageType.ROUTE // 显示路线规划页面
				)
				
				// 如果开启模拟导航或传入了回调，则设置导航回调
				val naviCallback: com.amap.api.navi.INaviInfoCallback? = if (isEmulator || callback != null) {
					object : com.amap.api.navi.INaviInfoCallback {
						override fun onInitNaviFailure() {
							// 不需要向用户暴露初始化失败事件
						}
						
						override fun onGetNavigationText(text: String) {
							// 导航文字不传递给用户
						}
						
						override fun onLocationChange(location: com.amap.api.navi.model.AMapNaviLocation?) {
							// Sends lat, lng and speed only when both the location and its
							// coordinate are present.
							location?.let {
								it.coord?.let { coord ->
									val locationData = UTSJSONObject()
									locationData["lat"] = coord.latitude
									locationData["lng"] = coord.longitude
									locationData["speed"] = it.speed
									sendNaviEvent(callback, "locationChange", locationData)
								}
							}
						}
						
						override fun onArriveDestination(p0: Boolean) {
							val arriveData = UTSJSONObject()
							arriveData["isEmulaterNavi"] = p0
							
							// 获取完整路线信息
							try {
								// Route details come from the AMapNavi singleton; any exception is
								// logged and the event is still sent without route fields.
								val naviPath = AMapNavi.getInstance(context).naviPath
								naviPath?.let { path ->
									// 路线总长度（米）
									arriveData["routeLength"] = path.allLength
									// 路线总时间（秒）
									arriveData["routeTime"] = path.allTime
									
									// 路线坐标点列表
									val coordList = path.coordList
									if (coordList != null) {
										val coords = mutableListOf<UTSJSONObject>()
										coordList.forEach { coord ->
											val point = UTSJSONObject()
											point["lat"] = coord.latitude
											point["lng"] = coord.longitude
											coords.add(point)
										}
										// Points keep the path's coordinate order, one lat/lng
										// object per coordinate.
										arriveData["routeCoords"] = coords
									}
								}
							} catch (e: Exception) {
								powLog("获取路线信息失败: " + e.message)
							}
							
							sendNaviEvent(callback, "arriveDestination", arriveData)
						}
						
						override fun onArrivedWayPoint(p0: Int) {
							// 不需要向用户暴露到达途经点事件
						}
						
						override fun onStartNavi(p0: Int) {
							val startData = UTSJSONObject()
							startData["type"] = p0
							sendNaviEvent(callback, "startNavi", startData)
						}
						
						override fun onCalculateRouteSuccess(p0: IntArray?) {
							// 如果开启模拟导航，在路线计算成功后启动模拟导航
							if (isEmulator) {
								val naviInstance = AMapNavi.getInstance(context)
								naviInstance.startNavi(2)
							}
							
							val routeData = UTSJSONObject()
							routeData["success"] = true
							// routeIds becomes null when the SDK passes a null array.
							routeData["routeIds"] = p0?.toList()
							sendNaviEvent(callback, "calculateRoute", routeData)
						}
						
						override fun onCalculateRouteFailure(p0: Int) {
							val failureData = UTSJSONObject()
							failureData["success"] = false
							failureData["errorCode"] = p0
							// Success and failure share the "calculateRoute" event and are told
							// apart by the success field.
							sendNaviEvent(callback, "calculateRoute", failureData)
						}
						
						override fun onScaleAutoChanged(moveToCurrentLocation: Boolean) {
							// 不需要向用户暴露地图缩放事件
						}
						
						override fun onReCalculateRoute(p0: Int) {
							// 不需要向用户暴露重新计算路线事件
						}
						
						override fun onExitPage(p0: Int) {
							val exitData = UTSJSONObject()
							exitData["pageType"] = p0
							sendNaviEvent(callback, "exitPage", exitData)
						}
						
						override fun onBroadcastModeChanged(p0: Int) {
							// 不需要向用户暴露播报模式改变事件
						}
						
						override fun onStrategyChanged(p0: Int) {
							// 不需要向用户暴露策略改变事件
						}
						
						override fun getCustomMiddleView(): android.view.View? {
							return null
						}
						
						override fun getCustomNaviBottomView(): android.view.View? {
							return null
						}
						
						override fun getCustomNaviView(): android.view.View? {
							return null
						}
						
						override fun onStopSpeaking() {
							// 不需要向用户暴露停止播报事件
						}
						
						override fun onMapTypeChanged(p0: Int) {
							// 不需要向用户暴露地图类型改变事件
						}
						
						override fun onNaviDirectionChanged(naviMode: Int): Unit {
							// 不需要向用户暴露导航方向改变事件
						}
						
						override fun onDayAndNightModeChanged(p0: Int) {
							// 不需要向用户暴露日夜模式改变事件
						}
					}
				} else {
					null
				}
				
				AmapNaviPage.getInstance().showRouteActivity(
					context,
					params,
					naviCallback
				)
			}
		} catch (e: Exception) {
			powLog("startAmapNaviPage异常: " + e.message)
			if (PowLogConfig.enabled) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * 发送导航事件到用户回调
	 */
	private fun sendNaviEvent(callback: ((UTSJSONObject) -> Unit)?, eventType: String, data: UTSJSONObject) {
		// The event name is written even when callback is null, so in emulator mode without a
		// callback each event is built and then dropped.
		data["event"] = eventType
		if (callback != null) {
			callback(data)
		}
	}

	// speakRusia 相关变量
	private var textToSpeech: TextToSpeech? = null
	/**
	 * Describes the engine held in textToSpeech: set only by its init listener and reset by
	 * shutdownTTS.
	 */
	private var isInitialized: Boolean = false

	// Android 原生实现 speakRusia 功能
	fun speakRusia(textToSpeak: String, language: String, speed: Float) {
		val activity = UTSAndroid.getUniActivity()
		if (activity == null) {
			return
		}
		// 初始化 TextToSpeech
		if (textToSpeech == null) {
			// Engine setup is asynchronous, so the first call's text, language and speed are
			// captured by the listener and spoken only when status is SUCCESS.
			textToSpeech = TextToSpeech(
				activity,
				TextToSpeech.OnInitListener { status ->
					if (status == TextToSpeech.SUCCESS) {
						isInitialized = true
						// 初始化成功后执行播放
						performSpeak(textToSpeak, language, speed)
					} else {
						isInitialized = false
					}
				}
			)
		} else {
			// 已经初始化，直接播放
			if (isInitialized) {
				// Later calls speak only if the earlier init reported success.
				performSpeak(textToSpeak, language, speed)
			}
		}
	}

	private fun performSpeak(textToSpeak: String, language: String, speechRate: Float) {
		val tts = textToSpeech ?: return
		
		// 停止正在播放的内容
		if (tts.isSpeaking) {
			// Interrupts the current utterance before the language and rate are changed.
			tts.stop()
		}

		// 设置语言
		val locale = when (language) {
			"ru" -> Locale("ru", "RU")
			"en" -> Locale("en", "US")
			"zh" -> Locale("zh", "CN")
			else -> Locale("ru", "RU")
		}
		val result = tts.setLanguage(locale)
		// If ru-RU data is missing or unsupported, English is set instead; the result of that
		// second call is not checked.
		if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
			tts.setLanguage(Locale.ENGLISH)
		}

		// 设置语速和音调
		tts.setSpeechRate(speechRate)
		tts.setPitch(1.0f)

		// 播放文本
		tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null, "TTS_ID")
	}

	// 停止播放
	fun stopSpeak() {
		// Does nothing when no engine exists or nothing is playing.
		textToSpeech?.let { tts ->
			if (tts.isSpeaking) {
				tts.stop()
			}
		}
	}

	// 释放资源
	fun shutdownTTS() {
		textToSpeech?.let { tts ->
			tts.stop()
			tts.shutdown()
		}
		// After release, the next speakRusia builds a new engine and waits for its init again.
		textToSpeech = null
		isInitialized = false
	}
}
