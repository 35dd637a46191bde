/*
 * Bridges the app-facing navigation API to the native navigation engine held in an
 * AMapNaviCoreManager. The constructor copies bundled assets, builds an InitConfig and starts the
 * engine, and from then on most setters pass options straight to it. Route requests either go to
 * the engine at once from coordinates, or run on a ThreadPool task that first resolves POI ids
 * into poiItemCache with a batch search, converts PoiItems to CorePoiInfo and then calls the
 * engine. Results and failures reach listeners as messages posted to the shared MessageDispatcher.
 * routeMode and naviRouteIndex record what is being navigated and decide which new requests are
 * accepted. destroy tears down the engine, dispatcher and TTS manager, so it has to be the last
 * call.
 */
package com.amap.api.navi.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.api.col._3nsl.ThreadPool;
import com.amap.api.col._3nsl.LocalizationHelper;
import com.amap.api.col._3nsl.ThreadTask;
import com.amap.api.col._3nsl.PoiSearchException;
import com.amap.api.col._3nsl.NaviTtsManager;
import com.amap.api.col._3nsl.SdkConfig;
import com.amap.api.col._3nsl.NaviDataSender;
import com.amap.api.col._3nsl.DeviceInfo;
import com.amap.api.col._3nsl.PoiBatchQuery;
import com.amap.api.col._3nsl.HostConfig;
import com.amap.api.col._3nsl.ApiTraceData;
import com.amap.api.col._3nsl.PoiBatchSearch;
import com.amap.api.col._3nsl.TraceReporter;
import com.amap.api.col._3nsl.FeatureGate;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.ExceptionFormatter;
import com.amap.api.col._3nsl.PreferenceStore;
import com.amap.api.col._3nsl.ErrorReporter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.ISensorListenerDelegate;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapCalculateRouteListener;
import com.amap.api.navi.AMapNaviAppLangOptions;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.R;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.core.network.NetworkStateReceiver;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.navi.model.search.PoiItem;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocDoorIn;
import com.autonavi.ae.pos.LocNetworkPoiInfo;
import com.autonavi.ae.pos.LocSoftGnssAttachment;
import com.autonavi.ae.pos.LocationInfo;
import com.autonavi.ae.route.CorePoiInfo;
import com.autonavi.ae.route.InitConfig;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.aps.amapapi.model.AMapLocationServer;
import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.amap.mapcore.AeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements ISensorListenerDelegate so that raw sensor readings arriving through the onSet*
 * callbacks can be converted and fed to the engine.
 */
public class NaviCoreBridge implements ISensorListenerDelegate {
	/**
	 * Static, so turning option recording on through enableOptRecord on any instance is seen by
	 * every bridge constructed later, via isOptRecordEnabled.
	 */
	private static boolean optRecordEnabled;
	/**
	 * Last value from onSetTemperature; it is sent with each gyroscope sample because the
	 * gyroscope callback carries no temperature of its own.
	 */
	private float temperature;
	/**
	 * Location manager used for heading lookups in resolveBearing and for switching network
	 * location in setNaviMode; it stays null until setCallback is called.
	 */
	private GpsManager callback;
	private AMapNaviNetWorkProxy netWorkProxy;
	/**
	 * Current travel mode as produced by mapRouteType, 0 for driving and 1 to 3 for the other
	 * types; while naviRouteIndex is set, new requests are checked against it.
	 */
	private int routeMode = 0;
	/**
	 * Route id being navigated, or -1 when idle; startNavi stores the caller's id, startCruise
	 * stores 3, and stopNavi and stopCruise put back -1.
	 */
	private int naviRouteIndex = -1;
	private boolean emulatorEnabled = false;
	/**
	 * Simulated navigation speed pushed to the engine right after init; setEmulatorSpeed keeps
	 * later values within 9 to 120.
	 */
	private int emulatorSpeed = 60;
	/**
	 * Time of the last traffic refresh as set by setLastTrafficUpdateTime; updateTrafficStatus
	 * acts only once at least 10000 ms have passed since it.
	 */
	private long lastTrafficUpdateTime = 0;
	private AMapCarInfo carInfo = null;
	private AMapTravelInfo travelInfo = null;
	/**
	 * Fields from here to pushJson hold the latest drive request and are overwritten by each new
	 * one; a running task compares them by identity with its own arguments to detect that a newer
	 * request has replaced it.
	 */
	private NaviPoi startPoi = null;
	private NaviPoi endPoi = null;
	private List<NaviPoi> wayPois = null;
	private int strategy = 0;
	private byte[] pushData = null;
	private JSONObject pushJson = null;
	/**
	 * Resolved POIs keyed by upper-cased id (see normalizePoiId); batchSearchPoi fills it, the
	 * get*PoiItem helpers read it, and destroy clears it.
	 */
	private Map<String, PoiItem> poiItemCache = new HashMap<String, PoiItem>();
	/**
	 * Last mode given to setNaviMode; the network-location switch is only touched when the mode
	 * changes.
	 */
	private int naviMode = 0;
	/**
	 * Read once from preferences in the constructor; used as the network-location setting when
	 * setNaviMode selects mode 1.
	 */
	private boolean carNetworkLocateCache = false;
	private boolean shareBizScene = false;
	private String optRecordCommand = "MR1hUQlRLUQ==";
	private volatile boolean initialized = true;
	private String trafficSignalCommand = "IVExUUlVF";
	// 出行算路任务的同步锁
	private byte[] calculateLock = new byte[] { 1 };
	/**
	 * Set while a calculateTravelRoutePoi task runs; it is read and written only under
	 * calculateLock, so at most one such task runs at a time.
	 */
	private volatile boolean calculating = false;
	/**
	 * Set first in destroy; background route tasks check it just before calling the engine and
	 * skip the call once teardown has begun.
	 */
	private volatile boolean destroyed = false;
	Context context;
	/**
	 * Shared dispatcher carrying route results, navigation state messages and listener
	 * registrations; destroy sets it to null, which is why posting sites check it first.
	 */
	private MessageDispatcher handler;
	AMapNaviCoreManager coreManager;
	/**
	 * TTS manager; the sensor-named methods below switch and query it, and it is also handed to
	 * the NaviDataSender.
	 */
	private NaviTtsManager sensorHelper;
	private NaviDataSender dataSender;
	/**
	 * Engine observer that holds the current route, the route map, the guide list and the last
	 * location; it is passed to the engine at init.
	 */
	private NaviCoreObserverImpl routeController;
	private NetworkStateReceiver networkReceiver;

	/**
	 * Builds and starts the engine. Any Throwable is reported and swallowed, so a failed
	 * construction can leave coreManager or other fields null, and the null checks in later
	 * methods then turn calls into no-ops.
	 */
	public NaviCoreBridge(Context context) {
		try {
			// The application context is kept so the bridge never holds on to an Activity.
			this.context = context.getApplicationContext();
			this.handler = MessageDispatcher.getInstance();
			String phoneId = DeviceInfo.getDeviceId(this.context);
			// An empty device id is replaced by a fixed fallback, so the engine config always gets
			// a non-empty value.
			if (TextUtils.isEmpty(phoneId)) {
				phoneId = "00000000";
			}
			// Bundled navigation assets are written to the files directory before initResource and
			// the engine init read from it.
			copyAssetsToFiles(context, "navi", "/navi");
			GLMapEngine.InitParam param = AeUtil.initResource(this.context);
			InitConfig config = new InitConfig();
			config.rootPath = param.mRootPath;
			config.configFilePath = "/sdcard/amap/GNaviConfig.xml";
			config.configFileContent = param.mConfigContent;
			config.dataFilePath = param.mOfflineDataPath;
			config.p3dCrossPath = param.mP3dCrossPath;
			config.deviceID = phoneId;
			config.userCode = "<USER_CODE>";
			config.password = ExceptionFormatter.decode("YbWFwbGJzMjAxNg==");
			config.userBatch = "0";
			// Navigation path, cache and resource folders are resolved per app through NaviUtil.
			config.naviPath = NaviUtil.getStoragePath(this.context, "navipath");
			config.cachePath = NaviUtil.getStoragePath(this.context, "cache");
			config.resPath = NaviUtil.getStoragePath(this.context, "res");
			config.appKey = SdkConfig.getAppKey(this.context);
			config.sdkVersion = "11.1.200";
			config.motorUserCode = "<MOTOR_USER_CODE>";
			config.motorPassword = "<MOTOR_PASSWORD>";
			config.model = Build.MODEL;
			config.systemVersion = Build.VERSION.RELEASE;
			config.brand = Build.BRAND;
			config.rootAssetsPath = context.getFilesDir().getAbsolutePath() + File.separator;
			// 保存语言类型
			config.appLangType = SdkConfig.getAppLangType();
			// Option recording is on if either the feature gate or the static flag set by
			// enableOptRecord allows it; the flag only affects engines built after it was set.
			config.optRecordEnable = FeatureGate.isRecordEnabled() || isOptRecordEnabled();
			config.currentLatLng = MapsInitializer.getRegionLocation(); // 请求参数中填入用户当前的地点信息
			HostConfig serverConfig = HostConfig.getInstance(this.context);
			config.localRestHost = serverConfig.getHost(0);
			config.localTsapiHost = serverConfig.getHost(1);
			// Localized string assets are copied before getLocalizationPath, so the path it
			// returns already holds the files.
			copyAssetsToFiles(context, "Localizable/cxxstrings", "/Localizable/cxxstrings");
			config.localizationPath = LocalizationHelper.getLocalizationPath(context);
			LocalizationHelper.applyLocalization(this.context, config);
			// 语音包路径
			config.tts_voice_path = NaviUtil.ttsVoicePath;
			// 设置语音包
			AMapNaviAppLangOptions appLangOptions = NaviUtil.getAppLangOptions();
			boolean isOverseas = SdkConfig.isOverseas();
			// With app language options set, the voice package flag comes from NaviUtil; without
			// them, overseas builds use the special package and mainland builds do not. The same
			// value goes into the config and into the static setter, so both agree.
			if (appLangOptions != null) {
				config.use_special_voice_package = NaviUtil.useSpecialVoicePackage;
				AMapNaviCoreManager.setUseSpecialVoicePackage(config.use_special_voice_package);
			} else {
				if (isOverseas) {
					// 海外且无特殊语音包
					config.use_special_voice_package = true;
					AMapNaviCoreManager.setUseSpecialVoicePackage(true);
				} else {
					config.use_special_voice_package = false; // 中国大陆
					AMapNaviCoreManager.setUseSpecialVoicePackage(false);
				}
			}
			config.is_overseas = isOverseas;
			config.is_industry = SdkConfig.isIndustry();
			coreManager = new AMapNaviCoreManager();
			sensorHelper = new NaviTtsManager(this.context);
			dataSender = new NaviDataSender(this.context, sensorHelper);
			this.routeController = new NaviCoreObserverImpl(this.context, this, dataSender);
			// The init result decides both the message posted below and the load flag in the trace
			// report.
			boolean initResult;
			try {
				initResult = coreManager.init(config, this.routeController);
			} catch (UnsatisfiedLinkError e) {
				e.toString();
				initResult = false;
			}
			// Pushed after init, so the engine starts with the default speed of 60 until
			// setEmulatorSpeed is called.
			coreManager.setEmulatorNaviSpeed(emulatorSpeed);
			AMapNaviCoreManager.setTheAppInForeground(true);
			// Posts message 32 on a successful init or 34 on failure, 150 ms later, through the
			// shared dispatcher.
			this.handler.sendEmptyMessageDelayed(initResult ? 32 : 34, 150L);
			AeUtil.initResource(this.context);
			// Connectivity changes are watched for the lifetime of the bridge; destroy unregisters
			// this receiver.
			networkReceiver = new NetworkStateReceiver();
			IntentFilter networkFilter = new IntentFilter();
			networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			this.context.registerReceiver(networkReceiver, networkFilter);
			this.carNetworkLocateCache = PreferenceStore.getBoolean(this.context, "car_network_locate_cache", false);

			// Trace report of engine loading: amap_navi_load is "1" when init succeeded and "0"
			// otherwise.
			ApiTraceData apiTraceData = new ApiTraceData(this.context, "navi", "11.1.200", "O005");
			JSONObject logJson = new JSONObject();
			logJson.put("amap_navi_load", initResult ? "1" : "0");
			logJson.put("amap_navi_type", "0");
			apiTraceData.setContent(logJson.toString());
			TraceReporter.report(apiTraceData, this.context);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "constructor");
		}
	}

	/**
	 * Looks up, in one batch search, every POI id that is not yet cached and stores the results in
	 * poiItemCache. Returns null when nothing needed searching or the search succeeded, so callers
	 * treat null as no error and only a non-null result as a failure to report. Example: start id
	 * cached, end id and one way id unknown gives one query with two ids.
	 */
	static AMapCalcRouteResult batchSearchPoi(NaviCoreBridge bridge, NaviPoi fromPoi,
			NaviPoi toPoi, List<NaviPoi> wayPoi) {
		List<String> poiIdList = new ArrayList<String>();
		// Ids are looked up in normalized form, so an id that differs only in letter case counts
		// as cached; the id as given is what gets sent.
		if (fromPoi != null && !TextUtils.isEmpty(fromPoi.getPoiId())
				&& bridge.poiItemCache.get(bridge.normalizePoiId(fromPoi.getPoiId())) == null) {
			poiIdList.add(fromPoi.getPoiId());
		}
		if (toPoi != null && !TextUtils.isEmpty(toPoi.getPoiId())
				&& bridge.poiItemCache.get(bridge.normalizePoiId(toPoi.getPoiId())) == null) {
			poiIdList.add(toPoi.getPoiId());
		}
		if (wayPoi != null && wayPoi.size() > 0) {
			for (NaviPoi item : wayPoi) {
				if (item != null && !TextUtils.isEmpty(item.getPoiId())
						&& bridge.poiItemCache.get(bridge.normalizePoiId(item.getPoiId())) == null) {
					poiIdList.add(item.getPoiId());
				}
			}
		}
		if (poiIdList.size() > 0) {
			PoiBatchQuery query = new PoiBatchQuery();
			query.setPoiIds(poiIdList);
			PoiBatchSearch poiSearch = new PoiBatchSearch(bridge.context);
			// 19 is the fallback route error code for any search error that has no mapping below.
			int errCode = 19;
			AMapCalcRouteResult result;
			try {
				Map<String, PoiItem> searchResult = poiSearch.search(query);
				if (searchResult != null) {
					for (Map.Entry<String, PoiItem> item : searchResult.entrySet()) {
						// Result keys are upper-cased before caching so they match the lookups
						// made by the get*PoiItem helpers.
						String upperSearchId = bridge.normalizePoiId(item.getKey());
						if (!TextUtils.isEmpty(upperSearchId)) {
							bridge.poiItemCache.put(upperSearchId, item.getValue());
						}
					}
				}
				// Success returns null even when some ids found nothing; those show up later as
				// null PoiItems and are reported as start or end errors.
				return null;
			} catch (PoiSearchException e) {
				int engineCode = e.getErrorCode();
				// Several search codes collapse into one route code: 1103 and 1806 both become 2,
				// 1002 becomes 13, and an unlisted code such as 1805 keeps 19.
				switch (engineCode) {
				case 1002:
					errCode = 13;
					break;
				case 1102:
				case 1103:
				case 1802:
				case 1803:
				case 1804:
				case 1806:
					errCode = 2;
					break;
				case 1008:
					errCode = 22;
					break;
				case 1009:
					errCode = 24;
					break;
				case 1010:
					errCode = 17;
					break;
				default:
					break;
				}
				result = new AMapCalcRouteResult(errCode);
				StringBuilder des = new StringBuilder();
				// Default message, used for codes with no case below, such as 19 and 24.
				String message = NaviStringProvider.getString(R.string.O105487_272);
				switch (errCode) {
				case 2:
					message = NaviStringProvider.getString(R.string.O105487_273);
					break;
				case 3:
					message = NaviStringProvider.getString(R.string.O105487_274);
					break;
				case 6:
					message = NaviStringProvider.getString(R.string.O105487_275);
					break;
				case 10:
					message = NaviStringProvider.getString(R.string.O105487_276);
					break;
				case 11:
					message = NaviStringProvider.getString(R.string.O105487_277);
					break;
				case 12:
					message = NaviStringProvider.getString(R.string.O105487_278);
					break;
				case 13:
					message = NaviStringProvider.getString(R.string.O105487_77)
							+ NaviStringProvider.getString(R.string.O105487_279);
					break;
				case 17:
					message = NaviStringProvider.getString(R.string.O105487_77)
							+ NaviStringProvider.getString(R.string.O105487_280);
					break;
				case 20:
					message = NaviStringProvider.getString(R.string.O105487_281);
					break;
				case 22:
					message = NaviStringProvider.getString(R.string.O105487_77)
							+ NaviStringProvider.getString(R.string.O105487_282);
					break;
				default:
					break;
				}
				// The description is the chosen message followed by a fixed POI-search suffix; the
				// raw exception message goes into the error detail.
				result.setErrorDescription(des.append(message).append("[POI\u641c\u7d22]").toString());
				result.setErrorDetail(e.getMessage());
				e.printStackTrace();
			} catch (Throwable e) {
				// Any other failure yields code 19 with a fixed description and is also sent to
				// ErrorReporter.
				result = new AMapCalcRouteResult(19);
				result.setErrorDescription("\u672a\u77e5\u9519\u8bef[POI\u641c\u7d22]");
				result.setErrorDetail(e.getMessage());
				ErrorReporter.report(e, "A8C", "batchSearchPOI");
				e.printStackTrace();
			}
			return result;
		}
		return null;
	}

	/**
	 * Returns the cached PoiItem for the POI's id if there is one; otherwise a PoiItem built from
	 * its coordinate, with a null id and the name as both title and snippet; otherwise null. A
	 * null result makes the caller report a start error unless a missing start is allowed.
	 */
	static PoiItem getStartPoiItem(NaviCoreBridge bridge, NaviPoi naviPoi) {
		PoiItem poiItem = null;
		if (naviPoi == null) {
			return null;
		}
		try {
			if (!TextUtils.isEmpty(naviPoi.getPoiId())) {
				poiItem = bridge.poiItemCache.get(bridge.normalizePoiId(naviPoi.getPoiId()));
			} else {
				poiItem = null;
			}
			// The coordinate fallback covers both an empty id and an id the search did not
			// resolve.
			if (poiItem == null && naviPoi.getCoordinate() != null) {
				LatLonPoint startPoint = new LatLonPoint(
						naviPoi.getCoordinate().latitude, naviPoi
						.getCoordinate().longitude);
				return new PoiItem(null, startPoint, naviPoi.getName(),
						naviPoi.getName());
			}
			return poiItem;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getStartPoiItem");
			// After an exception, whatever was found so far is returned: the cached item or null.
			return poiItem;
		}
	}

	/**
	 * Same lookup as getStartPoiItem, for the destination; every caller treats a null result as an
	 * end error (code 6 unless a search error came first).
	 */
	static PoiItem getEndPoiItem(NaviCoreBridge bridge, NaviPoi naviPoi) {
		PoiItem poiItem = null;
		if (naviPoi == null) {
			return null;
		}
		try {
			if (!TextUtils.isEmpty(naviPoi.getPoiId())) {
				poiItem = bridge.poiItemCache.get(bridge.normalizePoiId(naviPoi.getPoiId()));
			} else {
				poiItem = null;
			}
			if (poiItem == null && naviPoi.getCoordinate() != null) {
				LatLonPoint endPoint = new LatLonPoint(
						naviPoi.getCoordinate().latitude, naviPoi
						.getCoordinate().longitude);
				return new PoiItem(null, endPoint, naviPoi.getName(),
						naviPoi.getName());
			}
			return poiItem;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getEndPoiItem");
			return poiItem;
		}
	}

	/**
	 * Resolves each way point the way the start and end helpers do, but keeps the POI id on items
	 * built from a coordinate, skips null or unresolvable entries, and never returns null. At most
	 * 16 items come back: for 20 resolvable points, the first 16 are kept.
	 */
	static List<PoiItem> getWayPoiItems(NaviCoreBridge bridge, List<NaviPoi> naviPois) {
		List<PoiItem> items = new ArrayList<PoiItem>();
		if (naviPois != null) {
			try {
				if (!naviPois.isEmpty()) {
					for (NaviPoi poi : naviPois) {
						if (poi == null) {
							continue;
						}
						PoiItem item;
						if (!TextUtils.isEmpty(poi.getPoiId())) {
							item = bridge.poiItemCache
									.get(bridge.normalizePoiId(poi.getPoiId()));
						} else {
							item = null;
						}
						if (item == null && poi.getCoordinate() != null) {
							LatLonPoint wayPoint = new LatLonPoint(poi
									.getCoordinate().latitude, poi.getCoordinate()
									.longitude);
							item = new PoiItem(poi.getPoiId(), wayPoint,
									poi.getName(), poi.getName());
						}
						if (item != null) {
							items.add(item);
						}
					}
					if (items.size() > 16) {
						// subList is a view of items, which is local and not changed afterwards,
						// so the view stays valid for the caller.
						return items.subList(0, 16);
					}
				}
			} catch (Throwable e) {
				// After an exception, the items collected up to that point are returned.
				e.printStackTrace();
				ErrorReporter.report(e, "A8C", "getWayPoiItem");
			}
		}
		return items;
	}

	/**
	 * Converts resolved PoiItems to CorePoiInfo and asks the engine for a drive route. It returns
	 * the engine's result, or 0 when there is no engine or a step throws. Only the start uses
	 * startAngle; the end and way points get the 0.1111F sentinel, so no start angle is set on
	 * them.
	 */
	static int calculateDriveRouteInternal(NaviCoreBridge bridge, PoiItem fromPoi, PoiItem toPoi,
			List<PoiItem> passedByPoiList, int strategy, float startAngle) {
		NaviLog.write("Ae8Control",
				"action:calculateDriveRouteInternal from : " + fromPoi);
		try {
			// The strategy is stored in NaviLocationHelper so that reCalculateRoute can later tell
			// whether a new strategy differs from it.
			NaviLocationHelper.setStrategy(strategy);
			CorePoiInfo fromCorePoiInfo = bridge.toCorePoiInfoFromPoi(fromPoi,
					startAngle);
			CorePoiInfo toCorePoiInfo = bridge.toCorePoiInfoFromPoi(toPoi, 0.1111F);
			ArrayList<CorePoiInfo> passedByPointList = new ArrayList<CorePoiInfo>();
			if (passedByPoiList != null) {
				for (PoiItem passedTempPoi : passedByPoiList) {
					passedByPointList.add(bridge.toCorePoiInfoFromPoi(
							passedTempPoi, 0.1111F));
				}
			}
			if (bridge.coreManager != null) {
				return bridge.coreManager.calculateDriveRoute(fromCorePoiInfo,
						toCorePoiInfo, passedByPointList, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "calculateDriveRoute internal");
			NaviLog.print(ExceptionFormatter.format(e));
		}
		return 0;
	}

	static void logMessage(NaviCoreBridge bridge, String data) {
		NaviLog.write("Ae8Control", data);
	}

	public boolean setBroadcastMode(int mode) {
		if (this.coreManager != null) {
			return this.coreManager.setBroadcastMode(mode);
		}
		// False also when the engine was never created.
		return false;
	}

	/**
	 * Null when there is no current route; a missing controller also ends in the catch and returns
	 * null.
	 */
	public NaviPath getCurrentInnerNaviPath() {
		try {
			if (this.routeController.getCurrentRoute() != null) {
				return this.routeController.getCurrentRoute();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getCurrentInnerNaviPath");
		}
		return null;
	}

	public AMapTravelInfo getTravelInfo() {
		return this.travelInfo;
	}

	public AMapCarInfo getCarInfo() {
		return this.carInfo;
	}

	/**
	 * Returns the public path wrapper of the controller's current route, or null under the same
	 * conditions as getCurrentInnerNaviPath.
	 */
	public AMapNaviPath getCurrentChosenNaviPath() {
		try {
			if (this.routeController.getCurrentRoute() != null) {
				return this.routeController.getCurrentRoute().amapNaviPath;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getCurrentChosenNaviPath");
		}
		return null;
	}

	public Route getRoute(int routeID) {
		if (this.coreManager != null) {
			return this.coreManager.getRoute(routeID);
		}
		return null;
	}

	/**
	 * Requests a drive route with a null start to the last entry of endList, through at most 16
	 * way points. It fails with code 29 while navigation in a non-driving mode is active, and with
	 * code 6 when endList is null or empty. A nonzero engine result switches routeMode to driving.
	 */
	public int calculateDriveRouteMultiStart(List<NaviLatLng> endList,
			List<NaviLatLng> wayList, int strategy) {
		int result = 0;
		try {
			if ((-1 != this.naviRouteIndex)
					&& this.routeMode != 0) {
				notifyRouteResult(new AMapCalcRouteResult(29));
				return 0;
			}
			if (endList != null && !endList.isEmpty()) {
				NaviLocationHelper.setStrategy(strategy);
				// subList(size - 1, size).get(0) is the last element; with three end points only
				// the third is used.
				CorePoiInfo endPoint = this.toCorePoiInfoFromLatLng(
						endList.subList(endList.size() - 1, endList.size()).get(0), 0.1111F);

				ArrayList<CorePoiInfo> wayPoint = new ArrayList<CorePoiInfo>();
				if (wayList != null) {
					// Way points beyond the first 16 are dropped.
					if (wayList.size() > 16) {
						wayList = wayList.subList(0, 16);
					}
					for (NaviLatLng latLng : wayList) {
						wayPoint.add(this.toCorePoiInfoFromLatLng(latLng, 0.1111F));
					}
				}
				if (this.coreManager != null) {
					NaviLog.write("Ae8Control",
							"calculateDriveRoute startPoiInfo is null");

					result = this.coreManager.calculateDriveRoute((CorePoiInfo) null, endPoint,
							wayPoint, strategy);
				} else {
					result = 0;
				}
				if (result != 0) {
					this.routeMode = 0;
				}
				return result;
			}
			notifyRouteResult(new AMapCalcRouteResult(6));
			return 0;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C",
					"calculateDriveRoute with multi start and end points");
			NaviLog.print(ExceptionFormatter.format(e));
			return result;
		}
	}

	/**
	 * Uses the last start and the last end, and takes the start heading from the last two starts
	 * through calculateStartAngle, so with starts A then B the heading points from A towards B.
	 * Fails with 29 (mode conflict), 3 (no starts) or 6 (no ends) before the engine is called.
	 */
	public int calculateDriveRouteMultiStartEnd(List<NaviLatLng> startList,
			List<NaviLatLng> endList, List<NaviLatLng> wayList, int strategy) {
		int result = 0;
		try {
			if ((-1 != this.naviRouteIndex)
					&& this.routeMode != 0) {
				notifyRouteResult(new AMapCalcRouteResult(29));
				return 0;
			}
			if (startList == null || startList.isEmpty()) {
				notifyRouteResult(new AMapCalcRouteResult(3));
				return 0;
			}
			if (endList == null || endList.isEmpty()) {
				notifyRouteResult(new AMapCalcRouteResult(6));
				return 0;
			}
			NaviLocationHelper.setStrategy(strategy);
			float angle = this.calculateStartAngle(startList);
			CorePoiInfo startPoint = this.toCorePoiInfoFromLatLng(startList.get(startList.size() - 1),
					angle);
			CorePoiInfo endPoint = this.toCorePoiInfoFromLatLng(endList.get(endList.size() - 1),
					0.1111F);

			ArrayList<CorePoiInfo> wayPoint = new ArrayList<CorePoiInfo>();
			if (wayList != null) {
				if (wayList.size() > 16) {
					wayList = wayList.subList(0, 16);
				}
				for (NaviLatLng latLng : wayList) {
					wayPoint.add(this.toCorePoiInfoFromLatLng(latLng, 0.1111F));
				}
			}
			if (this.coreManager != null) {
				result = this.coreManager.calculateDriveRoute(startPoint,
						endPoint, wayPoint, strategy);
			} else {
				result = 0;
			}
			// Only an accepted request moves routeMode to driving; a 0 result leaves the earlier
			// mode.
			if (result != 0) {
				this.routeMode = 0;
			}
			return result;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C",
					"calculateDriveRoute with multi start and end points");
			NaviLog.print(ExceptionFormatter.format(e));
			return result;
		}
	}

	/**
	 * A null car is ignored and the previous one is kept; the car's restriction flag is also
	 * passed on for ETA.
	 */
	public void setCarInfo(AMapCarInfo carInfo) {
		if (carInfo != null) {
			this.carInfo = carInfo;
			if (this.coreManager != null) {
				this.coreManager.setVehicleInfo(carInfo);
				this.coreManager.setETARestriction(carInfo.isRestriction());
			}
		}
	}

	/**
	 * A null value is ignored and the previous travel info is kept.
	 */
	public void setTravelInfo(AMapTravelInfo travelInfo) {
		if (travelInfo != null) {
			this.travelInfo = travelInfo;
			if (this.coreManager != null) {
				this.coreManager.setTravelInfo(travelInfo);
			}
		}
	}

	/**
	 * Resets the route controller only when at least 10 s have passed since the time given to
	 * setLastTrafficUpdateTime; with the last update at 100000 ms and now at 108000 ms, nothing
	 * happens.
	 */
	public void updateTrafficStatus() {
		try {
			if (System.currentTimeMillis() - lastTrafficUpdateTime >= 10000L) {
				if (this.routeController != null) {
					routeController.reset();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "updateTrafficStatus");
		}
	}

	public void setEmulatorEnabled(boolean emulatorEnabled) {
		this.emulatorEnabled = emulatorEnabled;
	}

	public boolean isEmulatorEnabled() {
		return emulatorEnabled;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Null when there is no controller or reading the list fails.
	 */
	public List<AMapNaviGuide> getNaviGuideList() {
		try {
			if (this.routeController != null) {
				return this.routeController.getGuideList();
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getNaviGuideList");
		}
		return null;
	}

	/**
	 * Only allowed in driving mode (routeMode 0); other modes return false without asking the
	 * engine.
	 */
	public boolean playTrafficReport(int reportType) {
		if (routeMode != 0) {
			return false;
		}
		if (this.coreManager != null) {
			return this.coreManager.playTRManual(reportType);
		}
		return false;
	}

	public boolean playNaviManual() {
		if (this.coreManager != null) {
			return this.coreManager.playNaviManual();
		}
		return false;
	}

	public void pauseNavi() {
		if (this.coreManager != null) {
			this.coreManager.pauseNavi();
		}
	}

	public void resumeNavi() {
		if (this.coreManager != null) {
			this.coreManager.resumeNavi();
		}
	}

	public void setExternalCloudControlConfig(String config) {
		if (this.coreManager != null) {
			this.coreManager.setExternalCloudControlConfig(config);
		}
	}

	public void setExternalCloudControlEnable(boolean enable) {
		if (this.coreManager != null) {
			this.coreManager.setExternalCloudControlEnable(enable);
		}
	}

	public void setInnerCloudControlConfig(boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9) {
		if (this.coreManager != null) {
			this.coreManager.setInnerCloudControlConfig(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9);
		}
	}

	/**
	 * Route ids 12, 13 and 14 map to engine indexes 0, 1 and 2; for example 13 selects index 1,
	 * and any other id returns false.
	 */
	public boolean selectRoute(int routeId) {
		int routeIndex = routeId - 12;
		if (routeIndex >= 0 && routeIndex <= 2) {
			try {
				if (this.coreManager != null) {
					return this.coreManager.selectedRouteBeforeNavi(routeIndex);
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "A8C", "selectRoute");
			}
		}

		return false;
	}

	/**
	 * Copies the controller's route map into a new map of public path wrappers with the same keys;
	 * on failure, the entries copied so far are returned.
	 */
	public HashMap<Integer, AMapNaviPath> getMultipleNaviPaths() {
		HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>(3);
		try {
			for (Map.Entry<Integer, NaviPath> entry : this.routeController.getRouteMap().entrySet()) {
				paths.put(entry.getKey(), entry.getValue().amapNaviPath);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "getMultipleNaviPathsCalculated");
		}
		return paths;
	}

	/**
	 * Sets routeMode from the main path's route type (1→0, 2→2, 3→1, 4→3, the same mapping as
	 * mapRouteType; other types keep the old mode), starts the controller, then asks the engine to
	 * navigate. Route ids are one-based: id 1 goes to the engine as 0. Only on success is the path
	 * group kept, naviRouteIndex set and message 26 posted with the id.
	 */
	public boolean startNaviWithPath(int routeID, AMapNaviPathGroup naviPathGroup) {
		boolean result = false;
		try {
			int routeType = naviPathGroup.getMainPath().getRouteType();
			if (1 == routeType) {
				this.routeMode = 0;
			} else if (2 == routeType) {
				this.routeMode = 2;
			} else if (3 == routeType) {
				this.routeMode = 1;
			} else if (4 == routeType) {
				this.routeMode = 3;
			}
			// The controller is started before the engine call and is not stopped again if that
			// call fails.
			if (this.routeController != null) {
				this.routeController.start();
			}
			if (this.coreManager != null) {
				result = this.coreManager.startNaviWithPath(routeID - 1, naviPathGroup.getNativePtr());
			}
			if (result) {
				this.routeController.setPathGroup(naviPathGroup);
				naviRouteIndex = routeID;
				if (this.handler != null) {
					this.handler.obtainMessage(26, Integer.valueOf(routeID)).sendToTarget();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "startNaviWithPath");
		}
		return result;
	}

	/**
	 * Same as startNaviWithPath without a path group or mode change: the id is one-based, and
	 * bridge state changes only when the engine accepts.
	 */
	public boolean startNavi(int routeID) {
		boolean result = false;
		try {
			if (this.routeController != null) {
				this.routeController.start();
			}
			if (this.coreManager != null) {
				result = this.coreManager.startNavi(routeID - 1);
			}
			if (result) {
				naviRouteIndex = routeID;
				if (this.handler != null) {
					this.handler.obtainMessage(26, Integer.valueOf(routeID)).sendToTarget();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "startNavi");
		}
		return result;
	}

	public void stopRouteUpdates() {
		if (this.routeController != null) {
			this.routeController.stop();
		}
	}

	/**
	 * In driving mode, an unchanged strategy recalculates with route type 12, while a new strategy
	 * is stored first and uses type 3; other modes use the travel recalculation. A 0 result is
	 * reported as error 19 with request id 0 and then returned.
	 */
	public int reCalculateRoute(int strategy) {
		int result = 0;
		try {
			if (this.coreManager == null) {
				return result;
			}
			if (this.routeMode == 0) {
				int routeType;
				if (NaviLocationHelper.getStrategy() == strategy) {
					routeType = 12;
				} else {
					NaviLocationHelper.setStrategy(strategy);
					routeType = 3;
				}
				result = this.coreManager.reCalculateDriveRoute(
						NaviLocationHelper.getStrategy(), routeType);
			} else {
				result = this.coreManager.reCalculateTravelRoute();
			}
			if (result == 0) {
				AMapCalcRouteResult calcRouteResult = new AMapCalcRouteResult(19);
				calcRouteResult.setRouteRequestId(0);
				this.notifyRouteResult(calcRouteResult);
			}

			return result;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "AMapNavi", "reCalculateRoute");
		}
		return result;
	}

	/**
	 * Sets the engine's cruise detection mode and marks the bridge as navigating with
	 * naviRouteIndex 3, posting message 26 with 3, the same message startNavi posts with a route
	 * id.
	 */
	public void startCruise(int cruiseType) {
		if (this.coreManager != null) {
			this.coreManager.setCruiseDetectedMode(cruiseType);
		}
		if (this.handler != null) {
			this.handler
					.obtainMessage(26, Integer.valueOf(3)).sendToTarget();
		}
		naviRouteIndex = 3;
	}

	/**
	 * Mode 0 turns cruise detection off; posting message 38 and setting naviRouteIndex to -1 match
	 * what stopNavi does on success.
	 */
	public void stopCruise() {
		if (this.coreManager != null) {
			this.coreManager.setCruiseDetectedMode(0);
		}
		if (this.handler != null) {
			this.handler.obtainMessage(38)
					.sendToTarget();
		}
		naviRouteIndex = -1;
	}

	/**
	 * These methods act on the TTS manager: enable sets its active flag, isSensorActive reports
	 * whether it is playing, and disable stops playback before clearing the flag.
	 */
	public void enableSensors() {
		if (this.sensorHelper != null) {
			this.sensorHelper.active = true;
		}
	}

	public boolean isSensorActive() {
		if (this.sensorHelper != null) {
			return this.sensorHelper.isPlaying();
		}
		return false;
	}

	public void disableSensors() {
		if (this.sensorHelper != null) {
			this.sensorHelper.stop();
			this.sensorHelper.active = false;
		}
	}

	/**
	 * Returns 0 whether or not the manager exists.
	 */
	public int initSensors() {
		if (this.sensorHelper != null) {
			this.sensorHelper.init();
		}
		return 0;
	}

	public void setSensorType(int type) {
		if (this.sensorHelper != null) {
			this.sensorHelper.setMode(type);
		}
	}

	public void setSensorEnabled(boolean enabled) {
		if (this.sensorHelper != null) {
			this.sensorHelper.setEnabled(enabled);
		}
	}

	@Override
	public void onSetTemperature(long time, int status, float value) {
		// Only cached; the value goes out with the next gyroscope sample.
		this.temperature = value;
	}

	@Override
	public void onSetAccelerometer(long time, int status, float v1, float v2,
								   float v3, float v4, float v5, float v6) {
		// The first three values are divided by standard gravity, so the engine gets g rather than
		// m/s²; 9.80665 becomes 1.0. The other three values pass through unchanged.
		if (this.coreManager != null) {
			this.coreManager.setAcce3D(4, v1 / 9.80665f, v2 / 9.80665f,
					v3 / 9.80665f, v4, v5, v6, status, time);
		}
	}

	@Override
	public void onSetGyroscope(long time, int status, float v1, float v2,
							   float v3, float v4, float v5, float v6) {
		if (this.coreManager != null) {
			// The cached temperature is sent with the sample; it stays 0 until onSetTemperature
			// has been called once.
			this.coreManager.setGyro(4, v1, v2, v3, v4, v5, v6, this.temperature, status, time);
		}
	}

	@Override
	public void onSetMagnetic(long time, int status, float v1, float v2,
							  float v3, float v4, float v5, float v6) {
		if (this.coreManager != null) {
			this.coreManager.setMagnetic(4, status, v1, v2, v3, time);
		}
	}

	@Override
	public void onSetOrientation(long time, int status, float v1, float v2,
								 float v3) {
		if (this.coreManager != null) {
			this.coreManager.setOrientation(4, status, v1, v2, v3, time);
		}
	}

	@Override
	public void onSetHeading(long time, int accuracy, float speed) {
		if (this.coreManager != null) {
			// Only the third parameter and the time reach the engine; the accuracy is not passed
			// on.
			this.coreManager.setCompass(speed, time);
		}
	}

	@Override
	public void onSetPressure(long time, int status, float pressure) {
		// mbar -> Pa
		if (this.coreManager != null) {
			// For example 1013.25 becomes 101325.
			this.coreManager.setPressure(pressure * 100.0F, time);
		}
	}

	/**
	 * Turns one location sample into the engine's LocationInfo plus optional side records (indoor,
	 * network POI, soft GNSS), which are sent before the main sample. Samples without a provider
	 * are dropped. coorSys 2 marks the sample as encrypted and maps to engine coordinate system 1;
	 * any other value maps to 0.
	 */
	public void setOriginalLocationInfo(int coorSys, AMapLocation amapLocation) {
		if (amapLocation.getProvider() == null) {
			return;
		}
		LocationInfo loc = new LocationInfo();
		loc.sourType = amapLocation.getType();
		loc.subSourType = amapLocation.getSubType();
		// For the agnss provider, the source type is 2 whatever type the location reports.
		if ("agnss".equals(amapLocation.getProvider())) {
			loc.sourType = 2;
		}
		if ("gps".equals(amapLocation.getProvider())) {
			loc.satnum = amapLocation.getOptAttrInt("satelliteCount", 0);
		}
		loc.diagnosisType = amapLocation.getDiagnosisType();
		// Indoor samples also send a LocDoorIn record; a failure there is reported, but the main
		// sample is still sent.
		if ("indoor".equals(amapLocation.getProvider())) {
			try {
				LocDoorIn in = new LocDoorIn();
				in.lon = amapLocation.getLongitude();
				in.lat = amapLocation.getLatitude();
				in.poiId = amapLocation.getBuildingId();
				in.floor = "" + amapLocation.getFloor();
				in.zLevel = 0;
				in.ticktime = amapLocation.getLocationUtcTime();
				in.coorSys = 1;
				int indoorCode = amapLocation.getOptAttrInt("loc_code", 0);
				if (indoorCode != 0) {
					in.code = indoorCode;
				}
				this.coreManager.setDoorIn(in);
			} catch (Exception e) {
				ErrorReporter.report(e, "A8C", "setOriginalLocationInfo");
			}
		}
		Calendar cal = Calendar.getInstance();
		// Calendar fields use the device's default time zone; MONTH is zero-based, hence the +1
		// (January gives 1).
		cal.setTimeInMillis(amapLocation.getLocationUtcTime());
		loc.year = cal.get(Calendar.YEAR);
		loc.month = cal.get(Calendar.MONTH) + 1;
		loc.day = cal.get(Calendar.DAY_OF_MONTH);
		loc.hour = cal.get(Calendar.HOUR_OF_DAY);
		loc.minute = cal.get(Calendar.MINUTE);
		loc.second = cal.get(Calendar.SECOND);
		loc.utcTickTime = amapLocation.getLocationUtcTime();
		loc.lon = amapLocation.getLongitude();
		loc.lat = amapLocation.getLatitude();
		loc.accuracy = amapLocation.getAccuracy();
		loc.alt = (float) amapLocation.getAltitude();
		loc.angle = amapLocation.getBearing();
		loc.speed = amapLocation.getSpeed();
		loc.course = amapLocation.getBearing();
		loc.spdAccuracy = amapLocation.getSpeedAccuracyMetersPerSecond();
		loc.courseAccuracy = amapLocation.getBearingAccuracyDegrees();
		loc.verticalAccuracy = amapLocation.getVerticalAccuracyMeters();
		loc.lateralAccuracy = amapLocation.getOptAttrFloat("lateralAccuracy", 0.0F);
		loc.longitudinalAccuracy = amapLocation.getOptAttrFloat("longitudinalAccuracy", 0.0F);
		// ns -> ms
		long tick = amapLocation.getLocationTickTime() / 1000000L;
		// A zero tick means the location carries none, so the current elapsed realtime is used
		// instead; for example 7,000,000,000 ns becomes 7000 ms.
		loc.ticktime = (tick == 0L) ? SystemClock.elapsedRealtime() : tick;
		// Hemisphere, status and mode are fixed characters, and the dilution values below default
		// to 0.9 when the location lacks them.
		loc.ns = 'N';
		loc.ew = 'E';
		loc.hdop = amapLocation.getOptAttrDouble("hodp", 0.9);
		loc.vdop = amapLocation.getOptAttrDouble("vdop", 0.9);
		loc.pdop = amapLocation.getOptAttrDouble("pdop", 0.9);
		loc.status = 'A';
		loc.mode = 'N';
		loc.isEncrypted = coorSys == 2;
		loc.coorSys = coorSys == 2 ? 1 : 0;
		// High-precision attributes, when present, replace speed, angle, accuracy and altitude;
		// course still keeps the plain bearing.
		if (amapLocation.has("highspeed")) {
			loc.speed = amapLocation.getOptAttrFloat("highspeed",
					amapLocation.getSpeed());
		}
		if (amapLocation.has("highang")) {
			loc.angle = amapLocation.getOptAttrFloat("highang",
					amapLocation.getBearing());
		}
		if (amapLocation.has("highacc")) {
			loc.accuracy = amapLocation.getOptAttrFloat("highacc",
					amapLocation.getAccuracy());
		}
		if (amapLocation.has("highalt")) {
			loc.alt = (float) amapLocation.getOptAttrDouble("highalt",
					amapLocation.getAltitude());
		}
		// Scene and its confidence default to -1 and change only when the location carries the
		// attributes.
		loc.scene = -1;
		loc.sceneConfidence = -1;
		if (amapLocation.has("scence")) {
			loc.scene = amapLocation.getOptAttrInt("scence", -1);
		}
		if (amapLocation.has("confidence")) {
			loc.sceneConfidence = amapLocation.getOptAttrInt("confidence", -1);
		}
		loc.iod = amapLocation.getIod();
		loc.iodConfidence = amapLocation.getIodConfidence();
		loc.isPrecisionPosition = !amapLocation.isDim();
		try {
			// Server locations send a network POI record with semantics, floor and building id.
			// Because the floor string is built by concatenation it is never empty, so a record is
			// sent for every such location.
			if (amapLocation instanceof AMapLocationServer) {
				LocNetworkPoiInfo networkPoiInfo = null;
				try {
					String s = amapLocation.getSemantics();
					if (!TextUtils.isEmpty(s)) {
						networkPoiInfo = new LocNetworkPoiInfo();
						networkPoiInfo.semantic = s;
					}
				} catch (Throwable e) {
					ErrorReporter.report(e, "A8C", "setOriginalLocationInfo");
				}
				String floor = "" + amapLocation.getFloor();
				if (!TextUtils.isEmpty(floor)) {
					if (networkPoiInfo == null) {
						networkPoiInfo = new LocNetworkPoiInfo();
					}
					networkPoiInfo.indoorFloor = floor;
				}
				String buildId = amapLocation.getBuildingId();
				if (!TextUtils.isEmpty(buildId)) {
					if (networkPoiInfo == null) {
						networkPoiInfo = new LocNetworkPoiInfo();
					}
					networkPoiInfo.indoorPoiId = buildId;
				}
				if (networkPoiInfo != null) {
					networkPoiInfo.ticktime = SystemClock.elapsedRealtime();
					this.coreManager.setNetworkPoiInfo(networkPoiInfo);
				}
			} else {
				// Any other location sends a record only when it has semantics.
				String s = amapLocation.getSemantics();

				if (!TextUtils.isEmpty(s)) {
					try {
						LocNetworkPoiInfo networkPoiInfo = new LocNetworkPoiInfo();
						if (!TextUtils
								.isEmpty(amapLocation.getSemantics())) {
							networkPoiInfo.semantic = amapLocation
									.getSemantics();
						}
						networkPoiInfo.ticktime = SystemClock
								.elapsedRealtime();

						this.coreManager.setNetworkPoiInfo(networkPoiInfo);
					} catch (Throwable e) {
						ErrorReporter.report(e, "A8C", "setOriginalLocationInfo");
					}

				}
			}

			if ("agnss".equals(amapLocation.getProvider())) {
				LocSoftGnssAttachment attach = new LocSoftGnssAttachment();
				// The satellite count is cast through byte, so only its low 8 bits survive: 200
				// becomes -56 and 100 stays 100.
				attach.totalSatNum = (short) (byte) amapLocation.getOptAttrInt(
						"satelliteCount", 0);
				attach.validSatNumSpeed = (short) amapLocation.getOptAttrInt(
						"satunms", -1);
				attach.gpsSpeedAcc = amapLocation.getOptAttrDouble(
						"chipSpeedConfidence", -1.0);
				attach.ticktime = SystemClock.elapsedRealtime();
				attach.softGnssType = (short) amapLocation.getOptAttrInt(
						"softGnssType", 0);
				this.coreManager.setSoftGnssAttachment(attach);
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "setOriginalLocationInfo");
		}
		// The main sample is always sent last, after any side records.
		this.coreManager.setGpsInfo(loc);
	}

	public void setRequestGridCross(boolean requestGridCross) {
		if (this.coreManager != null) {
			this.coreManager.setRequestGridCross(requestGridCross);
		}
	}

	public void setIntelligentSorting(boolean intelligentSorting) {
		if (this.coreManager != null) {
			this.coreManager.setIntelligentSorting(intelligentSorting);
		}
	}

	public void setMultiPathsNaviMode(boolean multiPathsNaviMode) {
		if (this.coreManager != null) {
			this.coreManager.setMultiPathsNaviMode(multiPathsNaviMode);
		}
	}

	public void playCustomTts(SoundInfo soundInfo) {
		if (this.coreManager != null) {
			this.coreManager.playCustomTTS(soundInfo);
		}
	}

	public boolean isShareBizScene() {
		return this.shareBizScene;
	}

	/**
	 * Overrides the state that startNavi and stopNavi normally manage; -1 marks idle.
	 */
	public void setNaviRouteIndex(int routeIndex) {
		this.naviRouteIndex = routeIndex;
	}

	public int getNaviRouteIndex() {
		return this.naviRouteIndex;
	}

	public void setLastTrafficUpdateTime(long currentTimeMillis) {
		this.lastTrafficUpdateTime = currentTimeMillis;
	}

	public void setEscortInfo(long escortInfo) {
		if (this.coreManager != null) {
			this.coreManager.setEscortInfo(escortInfo);
		}
	}

	/**
	 * Mode 1 applies the network-location preference read at construction; any other mode forces
	 * network location on. Nothing changes when the mode is the same, and without a callback only
	 * the new mode is stored.
	 */
	public void setNaviMode(int mode) {
		if (this.naviMode != mode) {
			this.naviMode = mode;
			if (this.callback != null) {
				if (mode == 1) {
					this.callback.setNetworkLocateEnabled(this.carNetworkLocateCache);
				} else {
					this.callback.setNetworkLocateEnabled(true);
				}
			}
		}
	}

	public void setCallback(GpsManager gpsManager) {
		callback = gpsManager;
	}

	public void networkCallback(int requestId, int statusCode, byte[] data, String message,
								byte[] extra) {
		if (this.coreManager != null) {
			// Passes the request id, status, body, message and extras to the engine unchanged.
			this.coreManager.networkCallback(requestId, statusCode, data, message, extra);
		}
	}

	/**
	 * Takes the start heading from the last two points after projecting them to map coordinates:
	 * the degrees of atan2(dy, dx) plus 90, so dy = 0 with dx > 0 gives 90. With one point, or two
	 * equal last points, the 0.1111F sentinel is used, and a projection failure gives 0. The value
	 * then goes through resolveBearing for the last point. Callers must pass a non-empty list.
	 */
	private float calculateStartAngle(List<NaviLatLng> latLngs) {
		int pointSize = latLngs.size();
		float x;
		if (pointSize > 1) {
			LatLng startLatlng = new LatLng(
					latLngs.get(pointSize - 2).getLatitude(), latLngs
					.get(pointSize - 2).getLongitude());
			LatLng endLatLng = new LatLng(
					latLngs.get(pointSize - 1).getLatitude(), latLngs
					.get(pointSize - 1).getLongitude());
			if (!startLatlng.equals(endLatLng)) {
				try {
					IPoint startPoint = new IPoint();
					IPoint endPoint = new IPoint();
					MapProjection.lonlat2Geo(startLatlng.longitude,
							startLatlng.latitude, startPoint);
					MapProjection.lonlat2Geo(endLatLng.longitude,
							endLatLng.latitude, endPoint);

					double startX = startPoint.x;
					double endX = endPoint.x;
					double startY = startPoint.y;
					x = (float) (Math.atan2(endPoint.y - startY, endX - startX) / Math.PI * 180.0) + 90.0F;
				} catch (Exception e) {
					e.printStackTrace();
					x = 0.0F;
				}

			} else {
				x = 0.1111F;
			}
		} else {
			x = 0.1111F;
		}

		return this.resolveBearing(latLngs.get(pointSize - 1), x);
	}

	// 0.1111F 表示未指定角度，此时按定位点推算
	private float resolveBearing(NaviLatLng latLng, float bearing) {
		// A real bearing is only normalized. For the sentinel, the heading comes from the location
		// callback at the given point, or at the current location when the point is invalid; if
		// that is still the sentinel and the controller's last location lies within 100 m, its
		// bearing is used. normalizeAngle leaves 0.1111F unchanged, so an unresolved sentinel
		// still leaves the start angle unset. Any throw keeps the heading reached so far.
		float heading = bearing;
		try {
			if (heading != 0.1111F) {
				return normalizeAngle(heading);
			}
			AMapNaviLocation location = this.routeController.getLocation();
			if (!NaviUtil.isValidLatLng(latLng)) {
				NaviLatLng currentLatLng = NaviLocationHelper
						.getCurrentLatLng(this.context);
				heading = this.callback.getHeading(currentLatLng.getLatitude(),
						currentLatLng.getLongitude());
				if (heading == 0.1111F && location != null
						&& NaviUtil.calculateDistance(location.getCoord(), currentLatLng) < 100.0F) {
					heading = location.getBearing();
				}
			} else {
				heading = this.callback.getHeading(latLng.getLatitude(), latLng.getLongitude());
				if (heading == 0.1111F && location != null
						&& NaviUtil.calculateDistance(location.getCoord(), latLng) < 100.0F) {
					heading = location.getBearing();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return normalizeAngle(heading);
	}

	private float normalizeAngle(float bearing) {
		// Maps into [0, 360): -30 gives 330, 0 gives 0, 370 gives 10 and -390 gives 330; positive
		// values only go through the final modulo.
		return (bearing <= 0.0 ? bearing % 360.0F + 360.0F : bearing) % 360.0F;
	}

	/**
	 * Turns a travel or route type into a routeMode value: 1→0, 3→1, 2→2, 4→3, anything else -1.
	 */
	private int mapRouteType(int travelType) {
		if (1 == travelType) {
			return 0;
		}
		if (3 == travelType) {
			return 1;
		}
		if (2 == travelType) {
			return 2;
		}
		if (4 == travelType) {
			return 3;
		}
		return -1;
	}

	/**
	 * Synchronous coordinate route request for the travel engine. During navigation, a request
	 * whose mapped mode differs from routeMode fails with 29; a missing start, when one is
	 * required, fails with 3, and a missing end with 6. The engine result is returned, and a
	 * nonzero one records the new mode.
	 */
	private int calculateRouteInternal(NaviLatLng startPoi, NaviLatLng endPoi,
									   int strategy, boolean useStartPoint) {
		int result = 0;
		try {
			if ((-1 != naviRouteIndex)
					&& mapRouteType(strategy) != routeMode) {
				notifyRouteResult(new AMapCalcRouteResult(29));
				return 0;
			}
			if (useStartPoint && startPoi == null) {
				notifyRouteResult(new AMapCalcRouteResult(3));
				return 0;
			}
			if (endPoi == null) {
				notifyRouteResult(new AMapCalcRouteResult(6));
				return 0;
			}
			// Without a start point, toCorePoiInfoFromLatLng returns null and the engine gets a
			// null start.
			CorePoiInfo start = toCorePoiInfoFromLatLng(startPoi, resolveBearing(startPoi, 0.1111F));
			CorePoiInfo end = toCorePoiInfoFromLatLng(endPoi, 0.1111F);
			if (this.coreManager != null) {
				result = this.coreManager.calculateTravelRoute(strategy, start,
						end, TravelStrategy.SINGLE.getValue());
			}
			if (result != 0) {
				routeMode = mapRouteType(strategy);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
	}

	/**
	 * Asynchronous POI route request for the travel engine. After the mode check, calculateLock
	 * lets only one task run: a call made while one is running returns false and is not queued.
	 * The task resolves ids, requires an end, takes the start heading from the start POI's
	 * direction, converts up to 16 way points and calls the engine unless destroy has begun.
	 * Returning true only means the task was queued.
	 */
	public boolean calculateTravelRoutePoi(final NaviPoi startPoi,
										   final List<NaviPoi> wayPois, final NaviPoi endPoi,
										   final int strategy, final int travelType) {
		if ((-1 != naviRouteIndex)
				&& mapRouteType(travelType) != routeMode) {
			notifyRouteResult(new AMapCalcRouteResult(29));
			return false;
		}

		// The flag is tested and set in one synchronized block, so two callers cannot both start a
		// task; the finally block clears it under the same lock.
		synchronized (this.calculateLock) {
			if (this.calculating) {
				return false;
			}
			this.calculating = true;
		}
		ThreadPool.getInstance().execute(new ThreadTask() {
			@Override
			public void runTask() {
				try {
					AMapCalcRouteResult result = batchSearchPoi(NaviCoreBridge.this, startPoi,
							endPoi, wayPois);
					PoiItem endPoiItemTemp = getEndPoiItem(NaviCoreBridge.this, endPoi);
					if (endPoiItemTemp == null) {
						// A search error takes precedence; code 6 is built only when the search
						// itself succeeded.
						if (result == null) {
							result = new AMapCalcRouteResult(6);
							result.setErrorDescription("\u7ec8\u70b9\u4e0d\u5728\u652f\u6301\u8303\u56f4\u5185");
							result.setRouteRequestId(0);
						}
						notifyRouteResult(result);
						return;
					}
					PoiItem startPoiItemTemp = getStartPoiItem(NaviCoreBridge.this, startPoi);

					float angle;
					if (startPoiItemTemp != null) {
						angle = resolveBearing(new NaviLatLng(
								startPoiItemTemp.getLatLonPoint().getLatitude(),
								startPoiItemTemp.getLatLonPoint().getLongitude()),
								startPoi.getDirection());
					} else {
						// A POI id that could not be resolved counts as an error. A start with no
						// id and no coordinate does not, and the route proceeds with a null start.
						// After reporting the error the task returns, so the engine is not called.
						if (startPoi != null
								&& !TextUtils.isEmpty(startPoi.getPoiId())) {
							if (result == null) {
								result = new AMapCalcRouteResult(3);
								result.setErrorDescription("\u8d77\u70b9\u4e0d\u5728\u652f\u6301\u8303\u56f4\u5185");
								result.setRouteRequestId(0);
							}
							notifyRouteResult(result);
							return;
						}
						angle = 0.1111F;
					}
					CorePoiInfo startPoiInfo = toCorePoiInfoFromPoi(startPoiItemTemp, angle);
					CorePoiInfo endPoiInfo = toCorePoiInfoFromPoi(endPoiItemTemp, 0.1111F);
					List<PoiItem> wayPoiItems = getWayPoiItems(NaviCoreBridge.this, wayPois);
					int wayPoisCount = wayPoiItems == null ? 0 : wayPoiItems.size();
					// Stays null when there are no way points, so the engine then gets null
					// instead of an empty list.
					ArrayList<CorePoiInfo> wayPoiList = null;
					if (wayPoisCount > 0) {
						wayPoiList = new ArrayList<CorePoiInfo>();
						for (int i = 0; i < wayPoisCount && i < 16; i++) {
							wayPoiList.add(toCorePoiInfoFromPoi(wayPoiItems.get(i), 0.1111F));
						}
					}
					// If destroy ran while the search was in progress, the engine is not called
					// and nothing is reported.
					if (NaviCoreBridge.this.destroyed) {
						return;
					}
					// routeMode changes only when the engine accepts the request.
					if (coreManager.calculateTravelRoute(travelType, startPoiInfo, wayPoiList, endPoiInfo, strategy)) {
						routeMode = mapRouteType(travelType);
					}
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "A8C", "calculateTravelRoute POI");
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
					notifyRouteResult(result);
				} finally {
					synchronized (NaviCoreBridge.this.calculateLock) {
						NaviCoreBridge.this.calculating = false;
					}
				}
			}
		});
		return true;
	}

	public void setCalRouteRestriction(int item, boolean isLimit, int value) {
		if (this.coreManager != null) {
			this.coreManager.setCalRouteRestriction(item, isLimit, value);
		}
	}

	public void setLocNmeaInfo(long time, String nmea) {
		if (this.coreManager != null) {
			this.coreManager.setLocNmeaInfo(time, nmea);
		}
	}

	public int getRouteMode() {
		return routeMode;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * destroyed is set before anything is released, so background tasks see it before their engine
	 * call, and navigation is stopped before the engine is destroyed. An exception ends the
	 * remaining steps and is only printed; a failing unregister, for example on a second destroy,
	 * skips all the rest.
	 */
	public void destroy() {
		this.destroyed = true;
		try {
			this.context.unregisterReceiver(networkReceiver);
			AMapNaviCoreManager.setTheAppInForeground(false);
			if (this.routeController != null) {
				this.routeController.release();
			}
			if (this.coreManager != null) {
				this.coreManager.stopNavi();
				this.coreManager.destroy();
			}
			if (this.poiItemCache != null) {
				this.poiItemCache.clear();
			}
			if (handler != null) {
				handler.destroy();
				this.handler = null;
			}
			if (this.sensorHelper != null) {
				this.sensorHelper.destroy();
				this.sensorHelper = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Upper-cases with the ENGLISH locale so the key does not depend on the device locale, for
	 * example Turkish dotted-I rules; empty input gives null, which simply misses in the HashMap.
	 */
	private String normalizePoiId(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		} else {
			return str.toUpperCase(Locale.ENGLISH);
		}
	}

	public String getRouteVersion() {
		if (this.coreManager != null) {
			return this.coreManager.getRouteVersion();
		} else {
			return null;
		}
	}

	public String getPushDataNaviVersion() {
		if (this.coreManager != null) {
			return this.coreManager.getPushDataNaviVersion();
		} else {
			return null;
		}
	}

	public void setLabelId(String poiId) {
		if (this.coreManager != null) {
			this.coreManager.setLabelId(poiId);
		}
	}

	/**
	 * Posts two messages: 29 carrying only the error code and 41 carrying the whole result.
	 * Nothing is posted once destroy has cleared the handler, and dispatch errors are reported,
	 * not thrown.
	 */
	private void notifyRouteResult(AMapCalcRouteResult routeResult) {
		try {
			if (this.handler != null) {
				this.handler.obtainMessage(29,
						Integer.valueOf(routeResult.getErrorCode())).sendToTarget();
				this.handler.obtainMessage(41,
						routeResult).sendToTarget();
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "callbackErrorCode");
		}
	}

	public String getRouteSdkVersion() {
		if (this.coreManager != null) {
			return this.coreManager.getRouteSdkVersion();
		} else {
			return null;
		}
	}

	public void setServiceAreaDetailsEnable(boolean serviceAreaDetailsEnable) {
		if (this.coreManager != null) {
			AMapNaviCoreManager
					.setServiceAreaDetailsEnable(serviceAreaDetailsEnable);
		}
	}

	/**
	 * naviRouteIndex is reset and message 38 posted only when the engine reports the stop; a
	 * failed stop leaves the navigating state in place.
	 */
	public boolean stopNavi() {
		boolean result = false;
		try {
			if (this.coreManager != null) {
				result = this.coreManager.stopNavi();
			}
			if (result) {
				this.naviRouteIndex = -1;
				if (this.handler != null) {
					this.handler.obtainMessage(38)
							.sendToTarget();
				}
			}
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "stopNavi");
		}
		return result;
	}

	/**
	 * Wraps each id in a NaviPoi with only the id set, so the points can resolve only through the
	 * batch search, and requires a start. Always returns true; a rejection or failure arrives
	 * through notifyRouteResult.
	 */
	public boolean calculateDriveRouteByPoiId(String fromPoiId, String toPoiId,
											  List<String> passedByPoiIds, int strategy) {
		try {
			NaviPoi fromPoi = new NaviPoi(null, null, fromPoiId);
			NaviPoi toPoi = new NaviPoi(null, null, toPoiId);
			List<NaviPoi> passedByPoi = new ArrayList<NaviPoi>();
			if (passedByPoiIds != null && passedByPoiIds.size() > 0) {
				for (String poiId : passedByPoiIds) {
					passedByPoi.add(new NaviPoi(null, null, poiId));
				}
			}
			searchAndCalculateDriveRoute(fromPoi, toPoi, passedByPoi, strategy,
					null, false, null);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "calculateDriveRoute by poiId");
		}
		return true;
	}

	/**
	 * Same as calculateDriveRouteByPoiId with no start; startAbsentEnable true lets the task go
	 * ahead with a null start.
	 */
	public boolean calculateDriveRouteWithoutStart(String toPoiId,
												   List<String> passedByPoiIds, int strategy) {
		try {
			NaviPoi toPoi = new NaviPoi(null, null, toPoiId);
			List<NaviPoi> passedByPoi = new ArrayList<NaviPoi>();
			if (passedByPoiIds != null && passedByPoiIds.size() > 0) {
				for (String poiId : passedByPoiIds) {
					NaviPoi tempPoi = new NaviPoi(null, null, poiId);
					passedByPoi.add(tempPoi);
				}
			}
			NaviLog.write(
					"Ae8Control",
					"action:calculateRouteGuideWithPoiSearch POI\u9a7e\u8f66\u7b97\u8def (\u4e0d\u5e26\u8d77\u70b9) ## fromPoi is null toPoiId : "
							+ toPoiId);
			searchAndCalculateDriveRoute(null, toPoi, passedByPoi, strategy,
					null, true, null);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C",
					"calculateDriveRoute by poiId without start point");
		}
		return true;
	}

	public boolean calculateDriveRouteByNaviPoi(NaviPoi fromPoi, NaviPoi toPoi,
												List<NaviPoi> passedByPoi, int strategy,
												AMapCalculateRouteListener listener) {
		try {
			boolean startAbsentEnable = false;
			// A start counts as absent when it is null or has neither coordinate nor id, because
			// && binds tighter than ||; a start with only an id must still resolve.
			if (fromPoi == null || fromPoi.getCoordinate() == null
					&& TextUtils.isEmpty(fromPoi.getPoiId())) {
				NaviLog.write(
						"Ae8Control",
						"action:calculateDriveRoute ## Invalid starting point, startABsentEnable is true , fromPoi : "
								+ fromPoi);
				startAbsentEnable = true;
			}
			searchAndCalculateDriveRoute(fromPoi, toPoi, passedByPoi, strategy,
					null, startAbsentEnable, listener);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "calculateDriveRoute by NaviPoi");
			NaviLog.print(ExceptionFormatter.format(e));
		}
		return true;
	}

	/**
	 * Unlike the other public drive-route entry points, this one returns the outcome: false comes
	 * from the mode check or an exception.
	 */
	public boolean pushRouteGuideWithData(JSONObject routeGuideJson, NaviPoi fromPoi,
										  NaviPoi toPoi, List<NaviPoi> passedByPoi, int strategy,
										  AMapCalculateRouteListener listener) {
		try {
			return calculateRouteGuideWithPoiSearch(fromPoi, toPoi, passedByPoi, strategy, routeGuideJson, false, listener);
		} catch (Throwable e) {
			NaviLog.print("action:pushRouteGuideWithData ## Throwable getError : " + ExceptionFormatter.format(e));
			ErrorReporter.report(e, "A8C", "pushDriveRouteWithData");
		}
		return false;
	}

	/**
	 * Sends pushed route bytes together with the POIs through searchAndCalculateDriveRoute; always
	 * returns true.
	 */
	public boolean pushDriveRouteWithData(byte[] pushData, NaviPoi fromPoi,
										  NaviPoi toPoi, List<NaviPoi> passedByPoi, int strategy) {
		try {
			searchAndCalculateDriveRoute(fromPoi, toPoi, passedByPoi, strategy,
					pushData, false, null);
		} catch (Throwable e) {
			ErrorReporter.report(e, "A8C", "pushDriveRouteWithData");
		}
		return true;
	}

	public int calculateDriveRoute(NaviLatLng START, NaviLatLng END, int strategy) {
		return calculateRouteInternal(START, END, strategy, true);
	}

	/**
	 * No start is required; the engine gets a null start.
	 */
	public int calculateDriveRouteTo(NaviLatLng END, int strategy) {
		return calculateRouteInternal(null, END, strategy, false);
	}

	/**
	 * Records the request in the fields, then on a ThreadPool task resolves the POIs and either
	 * asks the engine for a drive route (no JSON) or pushes decoded route and guide data. The JSON
	 * needs "merge" present and false, plus Base64 "route" and "guide" strings; any breach is
	 * reported as code 28 with calc type 200. Every failure path also tells the listener 0.
	 */
	private boolean calculateRouteGuideWithPoiSearch(final NaviPoi fromPoi,
													 final NaviPoi toPoi, final List<NaviPoi> passedByPoi, final int strategy,
													 final JSONObject routeGuideJson, final boolean startAbsentEnable,
													 final AMapCalculateRouteListener listener) {
		if ((-1 != naviRouteIndex)
				&& routeMode != 0) {
			notifyRouteResult(new AMapCalcRouteResult(29));
			NaviLog.write("Ae8Control",
					"calculateRouteGuideWithPoiSearch callbackErrorCode = PathPlanningErrCode.MISMATCH_WITH_NAVIGATION ## 29");
			return false;
		}
		// Both request kinds write these same fields, so only the task of the request issued last
		// still finds them equal to its own arguments; the others skip the engine.
		this.startPoi = fromPoi;
		this.endPoi = toPoi;
		this.wayPois = passedByPoi;
		this.strategy = strategy;
		this.pushData = null;
		this.pushJson = routeGuideJson;
		ThreadPool.getInstance().execute(new ThreadTask() {
			@Override
			public void runTask() {
				try {
					AMapCalcRouteResult result = batchSearchPoi(NaviCoreBridge.this, fromPoi,
							toPoi, passedByPoi);
					PoiItem endPoiItemTemp = getEndPoiItem(NaviCoreBridge.this, toPoi);
					if (endPoiItemTemp == null) {
						if (listener != null) {
							listener.onCalculateInvoke(0);
						}
						if (result == null) {
							result = new AMapCalcRouteResult(6);
							result.setErrorDescription(NaviStringProvider
									.getString(R.string.O105487_314));
							result.setRouteRequestId(0);
						}
						notifyRouteResult(result);
						logMessage(NaviCoreBridge.this,
								"calculateRouteGuideWithPoiSearch \u7ec8\u70b9\u9519\u8bef , endPoi is null");
						return;
					}
					PoiItem startPoiItemTemp = getStartPoiItem(NaviCoreBridge.this, fromPoi);

					float angle;
					if (startPoiItemTemp != null) {
						angle = resolveBearing(new NaviLatLng(startPoiItemTemp.getLatLonPoint().getLatitude(),
								startPoiItemTemp.getLatLonPoint().getLongitude()), fromPoi.getDirection());
					} else {
						if (!startAbsentEnable) {
							if (listener != null) {
								listener.onCalculateInvoke(0);
							}
							if (result == null) {
								result = new AMapCalcRouteResult(3);
								result.setErrorDescription("\u8d77\u70b9\u9519\u8bef");
								result.setRouteRequestId(0);
							}
							notifyRouteResult(result);
							logMessage(NaviCoreBridge.this,
									"calculateRouteGuideWithPoiSearch \u8d77\u70b9\u9519\u8bef , startPoi is null ");
							return;
						}
						angle = 0.1111F;
					}
					// Comparison is by identity: an equal but separate POI or list object still
					// counts as a newer request.
					if (NaviCoreBridge.this.startPoi == fromPoi
							&& NaviCoreBridge.this.wayPois == passedByPoi
							&& NaviCoreBridge.this.endPoi == toPoi
							&& NaviCoreBridge.this.strategy == strategy
							&& NaviCoreBridge.this.pushData == null
							&& NaviCoreBridge.this.pushJson == routeGuideJson) {
						List<PoiItem> wayPoiItems = getWayPoiItems(NaviCoreBridge.this, passedByPoi);
						byte[] routeData = null;
						byte[] guideData = null;
						if (routeGuideJson != null) {
							if (!routeGuideJson.has("merge")) {
								if (listener != null) {
									listener.onCalculateInvoke(0);
								}
								AMapCalcRouteResult errorResult = new AMapCalcRouteResult(28);
								errorResult.setErrorDescription("push\u8def\u7ebf\u6570\u636e\u9519\u8bef");
								errorResult.setCalcRouteType(200);
								errorResult.setRouteRequestId(0);
								notifyRouteResult(errorResult);
								logMessage(NaviCoreBridge.this,
										"calculateRouteGuideWithPoiSearch push\u8def\u7ebf\u6570\u636e\u9519\u8bef");
								return;
							}
							try {
								if (routeGuideJson.getBoolean("merge")) {
									if (listener != null) {
										listener.onCalculateInvoke(0);
									}
									AMapCalcRouteResult errorResult = new AMapCalcRouteResult(28);
									errorResult.setErrorDescription("push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u6682\u4e0d\u652f\u6301merge\u540e\u7684\u6570\u636e");
									errorResult.setCalcRouteType(200);
									errorResult.setRouteRequestId(0);
									notifyRouteResult(errorResult);
									logMessage(NaviCoreBridge.this,
											"calculateRouteGuideWithPoiSearch push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u6682\u4e0d\u652f\u6301merge\u540e\u7684\u6570\u636e");
									return;
								}
								// Base64 flag 0 is DEFAULT; text that is not valid Base64 throws
								// IllegalArgumentException and lands in the catch below.
								routeData = Base64.decode(routeGuideJson.getString("route").getBytes("utf-8"), 0);
								guideData = Base64.decode(routeGuideJson.getString("guide").getBytes("utf-8"), 0);
							} catch (Exception e) {
								NaviUtil.logException(e, "Ae8Control$ThreadTask", "calculateRouteGuideWithPoiSearch");
								if (listener != null) {
									listener.onCalculateInvoke(0);
								}
								AMapCalcRouteResult errorResult = new AMapCalcRouteResult(28);
								errorResult.setErrorDescription("push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u89e3\u6790\u51fa\u73b0\u5f02\u5e38");
								errorResult.setCalcRouteType(200);
								errorResult.setRouteRequestId(0);
								notifyRouteResult(errorResult);
								logMessage(NaviCoreBridge.this,
										"calculateRouteGuideWithPoiSearch push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u89e3\u6790\u51fa\u73b0\u5f02\u5e38 1");
								return;
							}
							if (routeData == null || guideData == null) {
								if (listener != null) {
									listener.onCalculateInvoke(0);
								}
								AMapCalcRouteResult errorResult = new AMapCalcRouteResult(28);
								errorResult.setErrorDescription("push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u89e3\u6790\u51fa\u73b0\u5f02\u5e38");
								errorResult.setCalcRouteType(200);
								errorResult.setRouteRequestId(0);
								notifyRouteResult(errorResult);
								logMessage(NaviCoreBridge.this,
										"calculateRouteGuideWithPoiSearch push\u8def\u7ebf\u6570\u636e\u9519\u8bef,\u89e3\u6790\u51fa\u73b0\u5f02\u5e38 2");
								return;
							}
						}
						// Checked after all validation, so a bridge that is being destroyed
						// reports nothing more and never calls the engine.
						if (NaviCoreBridge.this.destroyed) {
							logMessage(NaviCoreBridge.this, "pushRouteGuideInternal hasDestroyed : " + NaviCoreBridge.this.destroyed);
							return;
						}
						int invokeResult;
						if (routeGuideJson == null) {
							invokeResult = calculateDriveRouteInternal(NaviCoreBridge.this, startPoiItemTemp,
									endPoiItemTemp, wayPoiItems, strategy, angle);
							if (listener != null) {
								listener.onCalculateInvoke(invokeResult);
							}
						} else {
							// The push result is a boolean turned into 1 or 0 so both paths share
							// the failure check below.
							invokeResult = pushRouteGuideInternal(startPoiItemTemp, endPoiItemTemp,
									wayPoiItems, strategy, angle, routeData, guideData) ? 1 : 0;
							logMessage(NaviCoreBridge.this, "pushRouteGuideInternal result : " + (invokeResult != 0));
						}
						if (invokeResult == 0) {
							if (listener != null) {
								listener.onCalculateInvoke(0);
							}
							AMapCalcRouteResult errorResult = new AMapCalcRouteResult(19);
							errorResult.setErrorDescription("\u8c03\u7528\u5f15\u64ce\u5931\u8d25");
							errorResult.setRouteRequestId(0);
							notifyRouteResult(errorResult);
							return;
						}
						// Only an accepted request switches routeMode to driving.
						NaviCoreBridge.this.routeMode = 0;
						if (listener != null) {
							listener.onCalculateInvoke(invokeResult);
						}
						return;
					}
					if (listener != null) {
						listener.onCalculateInvoke(0);
					}
					logMessage(NaviCoreBridge.this, "Ae8_calculateRouteGuideWithPoiSearch has new request");
				} catch (Throwable e) {
					ErrorReporter.report(e, "A8C",
							"searchPoiIdInfoAndCalculateDriveRoute");
					if (listener != null) {
						listener.onCalculateInvoke(0);
					}
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
					result.setRouteRequestId(0);
					notifyRouteResult(result);
					NaviLog.print(ExceptionFormatter.format(e));
				}
			}
		});
		return true;
	}

	/**
	 * Drive-route counterpart that carries raw pushed bytes instead of JSON, with the same POI
	 * lookup, start rules and replacement check. With pushData null it asks the engine for a route
	 * and gives the listener the engine result; otherwise it pushes the bytes and the listener is
	 * not called. A nonzero result sets driving mode.
	 */
	private void searchAndCalculateDriveRoute(final NaviPoi fromPoi,
											  final NaviPoi toPoi, final List<NaviPoi> passedByPoi, final int strategy,
											  final byte[] pushData, final boolean startAbsentEnable,
											  final AMapCalculateRouteListener listener) {
		if ((-1 != naviRouteIndex)
				&& routeMode != 0) {
			notifyRouteResult(new AMapCalcRouteResult(29));
			return;
		}
		this.startPoi = fromPoi;
		this.endPoi = toPoi;
		this.wayPois = passedByPoi;
		this.strategy = strategy;
		this.pushData = pushData;
		this.pushJson = null;
		ThreadPool.getInstance().execute(new ThreadTask() {
			@Override
			public void runTask() {
				try {
					AMapCalcRouteResult result = batchSearchPoi(NaviCoreBridge.this, fromPoi,
							toPoi, passedByPoi);
					PoiItem endPoiItemTemp = getEndPoiItem(NaviCoreBridge.this, toPoi);
					if (endPoiItemTemp == null) {
						if (listener != null) {
							listener.onCalculateInvoke(0);
						}
						if (result == null) {
							result = new AMapCalcRouteResult(6);
							result.setErrorDescription(NaviStringProvider
									.getString(R.string.O105487_314));
							result.setRouteRequestId(0);
						}
						notifyRouteResult(result);
						return;

					}
					PoiItem startPoiItemTemp = getStartPoiItem(NaviCoreBridge.this, fromPoi);

					float angle;
					if (startPoiItemTemp != null) {
						angle = resolveBearing(new NaviLatLng(startPoiItemTemp.getLatLonPoint().getLatitude(),
								startPoiItemTemp.getLatLonPoint().getLongitude()), fromPoi.getDirection());
					} else {
						if (!startAbsentEnable) {
							if (listener != null) {
								listener.onCalculateInvoke(0);
							}
							if (result == null) {
								result = new AMapCalcRouteResult(3);
								result.setErrorDescription("\u8d77\u70b9\u9519\u8bef");
								result.setRouteRequestId(0);
							}
							notifyRouteResult(result);
							return;
						}
						angle = 0.1111F;
					}
					List<PoiItem> wayPoiItems = getWayPoiItems(NaviCoreBridge.this, passedByPoi);
					// pushJson must still be null here; a later calculateRouteGuideWithPoiSearch
					// request sets it and so replaces this one.
					if (NaviCoreBridge.this.startPoi == fromPoi
							&& NaviCoreBridge.this.wayPois == passedByPoi
							&& NaviCoreBridge.this.endPoi == toPoi
							&& NaviCoreBridge.this.strategy == strategy
							&& NaviCoreBridge.this.pushData == pushData
							&& NaviCoreBridge.this.pushJson == null) {
						int invokeResult;
						if (pushData == null) {
							invokeResult = calculateDriveRouteInternal(NaviCoreBridge.this, startPoiItemTemp,
									endPoiItemTemp, wayPoiItems, strategy, angle);
							if (listener != null) {
								listener.onCalculateInvoke(invokeResult);
							}
						} else {
							invokeResult = pushDriveRouteInternal(
									startPoiItemTemp, endPoiItemTemp,
									wayPoiItems, strategy, angle, pushData) ? 1 : 0;
						}

						if (invokeResult != 0) {
							NaviCoreBridge.this.routeMode = 0;
						}
						return;

					}
					if (listener != null) {
						listener.onCalculateInvoke(0);
					}
					logMessage(NaviCoreBridge.this, "Ae8_calculateDriveRouteWithPoiSearch has new request");

				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "A8C",
							"searchPoiIdInfoAndCalculateDriveRoute");
					if (listener != null) {
						listener.onCalculateInvoke(0);
					}
					AMapCalcRouteResult result = new AMapCalcRouteResult(19);
					result.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
					result.setRouteRequestId(0);
					notifyRouteResult(result);
				}
			}
		});
	}

	/**
	 * Converts the POIs and hands the pushed bytes to the engine, returning its answer, or false
	 * without an engine or after an exception. startAngle is given to both the start and the end
	 * conversion; way points get the sentinel.
	 */
	private boolean pushDriveRouteInternal(final PoiItem fromPoi,
										   final PoiItem toPoi, List<PoiItem> passedByPoiList, int strategy,
										   float startAngle, final byte[] pushData) {
		try {
			NaviLocationHelper.setStrategy(strategy);
			CorePoiInfo fromCorePoiInfo = toCorePoiInfoFromPoi(fromPoi,
					startAngle);
			CorePoiInfo toCorePoiInfo = toCorePoiInfoFromPoi(toPoi, startAngle);
			ArrayList<CorePoiInfo> passedByPointList = new ArrayList<CorePoiInfo>();
			if (passedByPoiList != null) {
				for (PoiItem passedTempPoi : passedByPoiList) {
					CorePoiInfo passedItem = toCorePoiInfoFromPoi(
							passedTempPoi, 0.1111F);
					passedByPointList.add(passedItem);
				}
			}
			if (this.coreManager != null) {
				return this.coreManager.pushDriveRoute(pushData,
						fromCorePoiInfo, toCorePoiInfo, passedByPointList,
						strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorReporter.report(e, "A8C", "cdrp");
			NaviLog.print(ExceptionFormatter.format(e));
		}
		return false;
	}

	/**
	 * Same as pushDriveRouteInternal, but with separate route and guide data; after an exception
	 * it also reports error 19 with calc type 200 itself before returning false.
	 */
	private boolean pushRouteGuideInternal(PoiItem fromPoi, PoiItem toPoi,
										   List<PoiItem> passedByPoiList, int strategy,
										   float startAngle, byte[] routeData, byte[] guideData) {
		try {
			NaviLocationHelper.setStrategy(strategy);
			CorePoiInfo fromCorePoiInfo = toCorePoiInfoFromPoi(fromPoi,
					startAngle);
			CorePoiInfo toCorePoiInfo = toCorePoiInfoFromPoi(toPoi, startAngle);
			ArrayList<CorePoiInfo> passedByPointList = new ArrayList<CorePoiInfo>();
			if (passedByPoiList != null) {
				for (PoiItem passedTempPoi : passedByPoiList) {
					passedByPointList.add(toCorePoiInfoFromPoi(
							passedTempPoi, 0.1111F));
				}
			}
			if (this.coreManager != null) {
				return this.coreManager.pushRouteGuide(routeData, guideData,
						fromCorePoiInfo, toCorePoiInfo, passedByPointList,
						strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			AMapCalcRouteResult result = new AMapCalcRouteResult(19);
			result.setErrorDescription("\u6570\u636e\u8bbe\u7f6e\u7ed9\u5f15\u64ce\u65f6\u9519\u8bef");
			result.setCalcRouteType(200);
			notifyRouteResult(result);
			ErrorReporter.report(e, "A8C", "cdrp");
			NaviLog.print(ExceptionFormatter.format(e));
		}
		return false;
	}

	// 0.1111F 表示未指定起始角度
	private CorePoiInfo toCorePoiInfoFromPoi(PoiItem naviPoi, float angle) {
		if (naviPoi == null) {
			return null;
		}
		CorePoiInfo poiInfo = new CorePoiInfo();
		try {
			poiInfo.mid = naviPoi.getPoiId();
			if (naviPoi.getLatLonPoint() != null) {
				NaviLatLng locPoint = new NaviLatLng(naviPoi.getLatLonPoint()
						.getLatitude(), naviPoi.getLatLonPoint().getLongitude());
				poiInfo.locPoint = locPoint;
			}
			if (naviPoi.getEnter() != null) {
				NaviLatLng enterLocPoint = new NaviLatLng(naviPoi.getEnter()
						.getLatitude(), naviPoi.getEnter().getLongitude());
				poiInfo.enterLocPoint = enterLocPoint;
			}
			poiInfo.typeCode = naviPoi.getTypeCode();
			poiInfo.parentID = naviPoi.getParentid();
			poiInfo.name = naviPoi.getTitle();
			if (angle != 0.1111F) {
				poiInfo.startAngle = angle;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return poiInfo;
	}

	/**
	 * Coordinate-only variant: only the location and, for a real angle, startAngle are set.
	 */
	private CorePoiInfo toCorePoiInfoFromLatLng(NaviLatLng naviPoint, float angle) {
		if (naviPoint == null) {
			return null;
		}
		CorePoiInfo poiInfo = new CorePoiInfo();
		try {
			NaviLatLng locPoint = new NaviLatLng(naviPoint.getLatitude(),
					naviPoint.getLongitude());
			poiInfo.locPoint = locPoint;
			if (angle != 0.1111F) {
				poiInfo.startAngle = angle;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return poiInfo;
	}

	public void setInvokerType(int invoker) {
		if (this.coreManager != null) {
			this.coreManager.setInvokerType(invoker);
		}
	}

	/**
	 * Traffic signal data is turned on only when key matches the decoded stored command; any other
	 * key is ignored.
	 */
	public void enableTrafficSignal(String key) {
		if (key.equals(ExceptionFormatter
				.decode(this.trafficSignalCommand))) {
			this.coreManager.setTrafficSignalEnable(true);
		}
	}

	/**
	 * Read by the constructor when it builds the engine config.
	 */
	public static boolean isOptRecordEnabled() {
		return optRecordEnabled;
	}

	public void setCpOrderId(String cpOrderId) {
		if (this.coreManager != null) {
			try {
				this.coreManager.setCPOrderId(cpOrderId);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setCPOrderId");
			}

		}
	}

	public void setPassengerAdiu(String passengerAdiu) {
		if (this.coreManager != null) {
			try {
				this.coreManager.setSCTXPassangerAdiu(passengerAdiu);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setSCTXPassangerAdiu");
			}

		}
	}

	public void setCpProduct(String cpProduct) {
		if (this.coreManager != null) {
			try {
				this.coreManager.setCPProduct(cpProduct);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setCPProduct");
			}

		}
	}

	/**
	 * Posts message 73 with the event value.
	 */
	public void postStatusEvent(int statusEvent) {
		this.handler.obtainMessage(73, Integer.valueOf(statusEvent))
				.sendToTarget();
	}

	public TravelRoute getTravelRoute(int routeId) {
		if (this.coreManager != null) {
			return this.coreManager.getTravelRoute(routeId);
		}
		return null;
	}

	public void addNaviListener(AMapNaviListener listener) {
		// Listeners are kept by the same dispatcher that notifyRouteResult and the navigation
		// methods post to.
		this.handler.addNaviListener(listener);
	}

	public void removeNaviListener(AMapNaviListener listener) {
		this.handler.removeNaviListener(listener);
	}

	public void addParallelRoadListener(ParallelRoadListener listener) {
		this.handler.addParallelRoadListener(listener);
	}

	public void removeParallelRoadListener(ParallelRoadListener listener) {
		this.handler.removeParallelRoadListener(listener);
	}

	public void addAimlessModeListener(AimlessModeListener listener) {
		this.handler.addAimlessModeListener(listener);
	}

	public void removeAimlessModeListener(AimlessModeListener listener) {
		this.handler.removeAimlessModeListener(listener);
	}

	public void addInterceptListener(NavTextListener listener) {
		if (this.handler != null) {
			try {
				this.handler.addTextListener(listener);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "addAMapNaviInterceptListener");
			}
		}
	}

	public void removeInterceptListener(NavTextListener listener) {
		if (this.handler != null) {
			try {
				this.handler.removeTextListener(listener);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "addAMapNaviInterceptListener");
			}
		}
	}

	public void addTtsListener(TTSPlayListener listener) {
		// TTS listeners go to the TTS manager, not to the dispatcher.
		this.sensorHelper.addTtsListener(listener);
	}

	public void removeTtsListener(TTSPlayListener listener) {
		this.sensorHelper.removeTtsListener(listener);
	}

	public void switchParallelRoad(int roadType) {
		// 平行路切换
		if (this.coreManager != null) {
			this.coreManager.switchParallelRoad(roadType);
		}
	}

	public void setDriveRecalculateType(int walkRecalculate) {
		if (this.coreManager != null) {
			try {
				this.coreManager.setDriveRecalculateType(walkRecalculate);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setDriveRecalculateType");
			}

		}
	}

	public void setTmcEnable(boolean tmcEnable) {
		if (this.coreManager != null) {
			this.coreManager.setTMCEnable(tmcEnable);
		}
	}

	public void setTtsTrafficRadioOpen(boolean ttsTrafficRadioOpen) {
		if (this.coreManager != null) {
			this.coreManager.setTTSTrafficRadioIsOpen(ttsTrafficRadioOpen);
		}
	}

	public void setTtsCameraOpen(boolean ttsCameraOpen) {
		if (this.coreManager != null) {
			this.coreManager.setTTSCameraIsOpen(ttsCameraOpen);
		}
	}

	public void setOnlineCarHailingType(AMapNaviOnlineCarHailingType onlineCarHailingType) {
		// A stored switch, on by default, forces NONE whatever type is requested.
		boolean onlineCarOpenSwitch = PreferenceStore.getBoolean(this.context, "online_car_hailing_able", true);
		if (this.coreManager != null) {
			if (!onlineCarOpenSwitch) {
				onlineCarHailingType = AMapNaviOnlineCarHailingType.NONE;
			}
			this.coreManager.setOnlineCarHailingType(onlineCarHailingType.getValue());
		}
	}

	public void setOnlineCarHailingXml(String onlineCarHailingXml) {
		if (this.coreManager != null) {
			this.coreManager.setOnlineCarHailingXML(onlineCarHailingXml);
		}
	}

	public void setTruckMultiPathsNaviMode(boolean multiPathsNaviMode) {
		if (this.coreManager != null) {
			this.coreManager.setTruckMultiPathsNaviMode(multiPathsNaviMode);
		}
	}

	/**
	 * Same key check as enableTrafficSignal; a match sets the static flag, so later bridges also
	 * start with option recording, and turns it on for this engine.
	 */
	public void enableOptRecord(String command) {
		if (command.equals(ExceptionFormatter
				.decode(this.optRecordCommand))) {
			optRecordEnabled = true;
			this.coreManager.setInnerOptRecordEnable(true);
		}
	}

	public void setNetWorkProxy(AMapNaviNetWorkProxy aMapNaviNetWorkProxy) {
		// A null proxy is ignored, so a proxy once set cannot be cleared through this method.
		if (aMapNaviNetWorkProxy != null) {
			this.netWorkProxy = aMapNaviNetWorkProxy;
		}
	}

	public AMapNaviNetWorkProxy getNetWorkProxy() {
		return this.netWorkProxy;
	}

	public void changeNaviPathToMainPath(long naviPathId) {
		if (this.coreManager != null) {
			this.coreManager.changeNaviPathToMainPath(naviPathId);
		}
	}

	/**
	 * Mirrors an asset path into the files directory, recursing into folders. A path whose listing
	 * has entries is treated as a folder: the target folder is created and each child not yet on
	 * disk is copied. An empty listing is treated as a file, copied only if absent. Existing files
	 * and folders are never overwritten, and an exception is printed and ends that branch.
	 */
	private void copyAssetsToFiles(Context context, String assetsPath,
								   String filesPath) {
		try {
			String[] assetsFiles = context.getAssets().list(assetsPath);

			if (assetsFiles.length > 0) {
				File filesDir = new File(context.getFilesDir(), filesPath);
				if (!filesDir.exists())
					filesDir.mkdirs();

				for (String assetsFile : assetsFiles) {
					File dirFile = new File(filesDir, assetsFile);
					if (!dirFile.exists()) {
						// An empty root asset path would give child paths a leading separator, so
						// the child name is used alone.
						if (!assetsPath.equals(""))
							copyAssetsToFiles(context, assetsPath + File.separator + assetsFile, filesPath
									+ File.separator + assetsFile);
						else
							copyAssetsToFiles(context, assetsFile, filesPath
									+ File.separator + assetsFile);
					}
				}
			} else {
				File file = new File(context.getFilesDir(), filesPath);
				if (!file.exists()) {
					InputStream inputStream = context.getAssets().open(
							assetsPath);
					FileOutputStream fos = null;
					boolean copied = false;
					try {
						fos = new FileOutputStream(file);
						int byteCount = 0;
						// The file is copied in 1 KB chunks. If the copy fails partway, the partial
						// file is deleted so that a later run copies it again.
						byte[] buffer = new byte[1024];
						while ((byteCount = inputStream.read(buffer)) != -1) {
							fos.write(buffer, 0, byteCount);
						}
						fos.flush();
						fos.close();
						copied = true;
					} finally {
						try {
							inputStream.close();
						} finally {
							try {
								if (fos != null) {
									fos.close();
								}
							} finally {
								if (!copied) {
									file.delete();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The field is written under this instance's lock and the engine call happens outside it;
	 * without an engine nothing is stored.
	 */
	public void setShareBizScene(boolean shareBizScene) {
		if (this.coreManager != null) {
			try {
				synchronized (this) {
					this.shareBizScene = shareBizScene;
				}
				this.coreManager.setShareBizScene(shareBizScene);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "setShareBizScene");
			}
		}
	}

	/**
	 * Clamps to 9..120: 5 becomes 9, 200 becomes 120 and 60 is kept; the value is stored even
	 * without an engine.
	 */
	public void setEmulatorSpeed(int speedList) {
		if (speedList < 9) {
			speedList = 9;
		} else if (speedList > 120) {
			speedList = 120;
		}
		this.emulatorSpeed = speedList;
		if (this.coreManager != null) {
			this.coreManager.setEmulatorNaviSpeed(speedList);
		}
	}

	public int getPathCount() {
		if (this.coreManager != null) {
			return this.coreManager.getPathCount();
		} else {
			return 0;
		}
	}

	public void setNaviParkEnabled(boolean naviParkEnabled) {
		if (coreManager != null) {
			try {
				AMapNaviCoreManager.setNaviParkEnabled(naviParkEnabled);
			} catch (Throwable e) {
				ErrorReporter.report(e, "AMapNaviCore", "setNaviParkEnabled");
			}
		}
	}

	/**
	 * Both delete methods return false when there is no engine or the call throws.
	 */
	public boolean deleteCustomXmlElement(int styleType, String elementKey, String elementAttrKey) {
		if (coreManager != null) {
			try {
				return coreManager.delateCustomXMLElement(styleType, elementKey, elementAttrKey);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "delateCustomXMLElement");
				return false;
			}
		}
		return false;
	}

	public boolean deleteCustomXmlAttrib(int styleType, String elementKey, String elementAttrKey) {
		if (coreManager != null) {
			try {
				return coreManager.delateCustomXMLElementAttrib(styleType, elementKey, elementAttrKey);
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorReporter.report(e, "AMapNaviCore", "delateCustomXMLElementAttrib");
				return false;
			}
		}
		return false;
	}

	/**
	 * Applies each entry as one attribute of the same element; entries with an empty key or value
	 * are skipped by configXmlElement.
	 */
	public void configXmlElements(int styleType, String elementKey, Map<String, String> elements) {
		if (coreManager != null && elements != null && elements.size() > 0) {
			for (Map.Entry<String, String> entry : elements.entrySet()) {
				if (entry != null) {
					configXmlElement(styleType, elementKey, entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * All three strings must be non-empty; otherwise nothing is sent.
	 */
	public void configXmlElement(int styleType, String elementKey, String elementAttrKey, String elementAttrValue) {
		if (coreManager != null) {
			if (!TextUtils.isEmpty(elementKey) && !TextUtils.isEmpty(elementAttrKey)
					&& !TextUtils.isEmpty(elementAttrValue)) {
				try {
					this.coreManager.configXMLElementAttrib(styleType, elementKey, elementAttrKey, elementAttrValue);
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "AMapNaviCore", "configXMLElementAttrib");
				}
			}
		}
	}

	public void insertXmlElements(int styleType, String elementKey, Map<String, String> attributes) {
		if (coreManager != null && attributes != null) {
			if (attributes.size() > 0) {
				for (Map.Entry<String, String> entry : attributes.entrySet()) {
					if (entry != null) {
						insertXmlElement(styleType, elementKey, entry.getKey(), entry.getValue());
					}
				}
			}
		}
	}

	/**
	 * Unlike configXmlElement, a null value is sent as an empty string; only the element key and
	 * the attribute key must be non-empty.
	 */
	public void insertXmlElement(int styleType, String elementKey, String elementAttrKey, String elementAttrValue) {
		if (coreManager != null) {
			if (!TextUtils.isEmpty(elementKey) && !TextUtils.isEmpty(elementAttrKey)) {
				try {
					if (elementAttrValue == null) {
						elementAttrValue = "";
					}
					this.coreManager.insertXMLElement(styleType, elementKey, elementAttrKey, elementAttrValue);
				} catch (Throwable e) {
					e.printStackTrace();
					ErrorReporter.report(e, "AMapNaviCore", "insertXMLElement");
				}
			}
		}
	}
}
