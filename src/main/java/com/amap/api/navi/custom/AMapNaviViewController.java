/*
 * Hosts a navigation map view inside a FrameLayout and puts one page view at a time (drive, route
 * or search) at child index 1, above the map at index 0. It receives navigation-engine, location,
 * time-tick and parallel-road callbacks and passes each one to the current page, to the lazily
 * attached host widgets and to the host's AMapNaviViewListener. A small stack of PageRecord
 * entries drives back navigation. switchPage changes viewType and turns location updates, speech,
 * screen orientation and map overlays on or off to match. Calls must come in order: the
 * constructor builds the map view, onCreate adds it and pushes the first page, setViewOptions
 * syncs settings, and onDestroy releases everything once.
 */
package com.amap.api.navi.custom;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.amap.api.col._3nsl.DayNightUtil;
import com.amap.api.col._3nsl.ExceptionFormatter;
import com.amap.api.col._3nsl.FeatureGate;
import com.amap.api.col._3nsl.NaviContextWrapper;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.PreferenceStore;
import com.amap.api.col._3nsl.ResourceHelper;
import com.amap.api.col._3nsl.RoutePoiStore;
import com.amap.api.col._3nsl.StatisticsReporter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.R;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.core.AMapNaviSupport;
import com.amap.api.navi.core.NaviLog;
import com.amap.api.navi.core.NaviStringProvider;
import com.amap.api.navi.core.inner.AMapNaviSupportLink;
import com.amap.api.navi.enums.AMapNaviMpidRestoreType;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.enums.InvokerType;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCalRouteOptions;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviMpidRestoreOption;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AMapNaviViewController extends SimpleNaviListener implements NaviViewCallback, AMapLocationListener,
        TimeChangeBroadcastReceiver.OnTimeChangeCallBack, ParallelRoadListener {

	/**
	 * Horizontal screen anchor used by updateMapAnchor when the options give no positive override
	 * and the screen is portrait.
	 */
	public static double defaultAnchorX = 0.5;
	/**
	 * Vertical anchor for navi mode 0 when no positive override is set, which places the car three
	 * quarters of the way down the map.
	 */
	public static double defaultAnchorY = 0.75;
	/**
	 * Shared by all instances. The constructor loads it from preferences and onLocationChanged
	 * replaces and stores it whenever a fix reports a different non-empty city code.
	 */
	public static String currentCityCode;
	
	/**
	 * Resolved once when the class loads. It names the "my location" POI that onLocationChanged
	 * stores, and calculateRoute compares the start POI's name with it.
	 */
	public static final String myLocationName = NaviStringProvider.getString(R.string.O105487_27);

	// -------------------  View components  -------------------
	AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
	/**
	 * Base context, unwrapped from NaviContextWrapper when the container carries one. Used for
	 * resources, preferences and the navigation singleton.
	 */
	private Context context;
	/**
	 * Holds the map view at child index 0 and at most one page view at index 1. Page switching
	 * always removes or adds at index 1.
	 */
	private FrameLayout container;
	/**
	 * Created in the constructor and added to the container in onCreate. Nearly every method
	 * checks it for null because onDestroy clears it.
	 */
	private AMapNaviView2 mapView;
	/**
	 * Exists only while the drive page is active. switchPage creates it on entry and destroys and
	 * nulls it when another page is shown.
	 */
	private NaviView drivePage;
	/**
	 * Holder for host-supplied widgets, created in onCreate. Every setLazy and getLazy method does
	 * nothing, or returns null, until it exists.
	 */
	private LazyViewHolder lazyViews;
	/**
	 * Created in onCreate and again in switchPage if missing. Unlike the drive page, it is kept
	 * when another page is shown.
	 */
	private NaviLbsRouteView routePage;
	/**
	 * Created the first time page type 3 is opened and then reused.
	 */
	private SearchPage searchPage;

	// -------------------  Map / location state  -------------------
	private AMapLocationClient locationClient;
	/**
	 * Host listeners set through the public setters. The matching map callbacks forward to them
	 * after the page has handled the event.
	 */
	private AMap.OnCameraChangeListener cameraChangeListener;
	private AMap.OnMapLoadedListener mapLoadedListener = null;
	private AMap.OnMapTouchListener mapTouchListener;
	private AMap.OnMarkerClickListener markerClickListener;
	/**
	 * Inner accuracy circle drawn with the location marker. Hidden on the drive page and shown on
	 * the other pages.
	 */
	private Circle accuracyCircle;
	/**
	 * Second, fainter circle with the same centre and radius as accuracyCircle, but with no
	 * stroke.
	 */
	private Circle accuracyHaloCircle;
	private AMapNaviViewListener viewListener;
	private Activity activity;
	/**
	 * Icon bitmap decoded when the marker is first created. onDestroy recycles it.
	 */
	private Bitmap locationBitmap;
	/**
	 * Null until the first successful fix is drawn. addMyLocationMarker creates it once and then
	 * only moves it.
	 */
	private Marker locationMarker;
	/**
	 * Most recent fix with error code 0. showMyLocation centres the camera on it.
	 */
	private AMapLocation lastLocation;
	private AMap.OnPolylineClickListener polylineClickListener;
	/**
	 * Read only by restoreView, which returns at once unless this is true. resumeView sets it to
	 * true and pauseView sets it to false.
	 */
	private volatile boolean paused = false;
	/**
	 * Start, end and up to three waypoint POIs, plus the "my location" POI. calculateRoute reads
	 * them.
	 */
	private RoutePoiStore poiStore = new RoutePoiStore();
	/**
	 * Set once by onDestroy. It makes a second onDestroy a no-op, and posted cross-image updates
	 * check it.
	 */
	private volatile boolean destroyed = false;
	/**
	 * First element of the latest non-empty service-area update received on the drive page.
	 */
	private AMapServiceAreaInfo serviceAreaInfo;
	/**
	 * Link under the vehicle, looked up on each engine location update while the drive page is
	 * active.
	 */
	private AMapNaviSupportLink currentLink;
	/**
	 * Created on first use in updateRestrictAreas. It holds the polygons that clearRestrictAreas
	 * later removes from the map.
	 */
	private List<Polygon> restrictAreaPolygons = null;
	// -------------------  UI config  -------------------
	NaviConfig uiSettings = new NaviConfig();
    // 页面返回onBackPress
	PageRecord[] pageStack = new PageRecord[8];

	/**
	 * Counts controllers that have passed through onCreate. Each onCreate occupies the shared
	 * location manager, and the onDestroy that brings the count back to zero releases it.
	 */
	private static volatile int instanceCount = 0;

	/**
	 * Number of used pageStack slots. Zero means no page is shown, and then getCurrentView returns
	 * null.
	 */
	int pageCount = 0;
	/**
	 * Active page: 0 before any page, 1 drive, 2 route, 3 search. restoreView forces 1 when the
	 * layout is hidden.
	 */
	private int viewType = 0;

	/**
	 * Read from the engine at construction. It selects the calculation calculateRoute uses: 0
	 * drive, 1 walk, 2 ride.
	 */
	private int engineType;
	/**
	 * Strategy passed to route calculation. setViewOptions takes it from the options, and
	 * onStrategyChanged replaces it.
	 */
	private int routeStrategy = 10;
	/**
	 * Last map size seen by onLayout. A change triggers re-anchoring, and updateMapViewPadding and
	 * the cross frame use it.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * True only while the engine wants a cross image and the options allow the eyrie cross
	 * display. It shifts the map anchor.
	 */
	private boolean crossImageShown = false;
	/**
	 * Current screen anchor pushed to the map view by updateMapAnchor.
	 */
	private double mapCenterX = AMapNaviViewController.defaultAnchorX;
	private double mapCenterY = AMapNaviViewController.defaultAnchorY;
	/**
	 * When false, applyViewSettings hides traffic lights even on the drive page.
	 */
	private boolean followEnabled = true;
	/**
	 * Page type reported to the host. onCreate may set the first value, and switchPage keeps it in
	 * step with drive (NAVI) and route (ROUTE).
	 */
	private AmapPageType pageType = AmapPageType.NAVI;
	/**
	 * Only 0 or 1 are accepted by setNaviMode. 0 selects tracking mode 1 and the lower anchor.
	 * applyViewSettings writes 1 directly when leaving the drive page.
	 */
	private int naviModeValue = 0;
	/**
	 * Set on arrival or end of emulated navigation, and cleared when navigation starts again.
	 */
	private boolean arrived = false;
	/**
	 * Callback object shared by every page and by lazyViews. They report user actions through it.
	 */
	NaviViewCallback2 lbsRoutePage;
	/**
	 * Main-looper handler. Engine callbacks use it to touch views from the UI thread, and
	 * onDestroy clears its queue.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ConcurrentHashMap<String, Marker> markers = new ConcurrentHashMap<String, Marker>();
	/**
	 * Set by onMapLoaded. A successful route calculation draws at once only after this is true.
	 */
	protected boolean mapLoaded = false;
	/**
	 * Marks a route that arrived before the map loaded or while auto-draw was off. onMapLoaded
	 * draws it if auto-draw is on.
	 */
	private boolean routePendingDraw;
	/**
	 * Last requested map show mode, reapplied by applyViewSettings each time the drive page is
	 * entered.
	 */
	int showMode = 1;
	/**
	 * Vehicle info passed to the engine before each calculation. Motorcycle navigation sets its
	 * car type to "11".
	 */
	AMapCarInfo carInfo = null;
	/**
	 * Orientation the activity requested at onCreate. It is restored when the drive page is
	 * entered, unless it equals Integer.MAX_VALUE.
	 */
	private int savedOrientation;
	private Bundle savedBundle;
	/**
	 * Guards pushInitialPage so the first page is pushed once. restoreView clears it when the
	 * layout is hidden.
	 */
	private boolean initialPageAdded = false;
	private boolean orientationLandscape = false;
	private boolean carOverlayVisible = true;

	/**
	 * Everything runs inside one try. If a step throws, the failure is reported and later steps
	 * are skipped, which can leave mapView null. The controller registers itself with the engine
	 * as navigation and parallel-road listener, and onDestroy removes both registrations.
	 */
	public AMapNaviViewController(FrameLayout container) {
		try {
			if (container.getContext() instanceof NaviContextWrapper) {
				this.context = ((NaviContextWrapper) container.getContext()).getBaseContext();
			} else {
				this.context = container.getContext();
			}
			this.container = container;
			ResourceHelper.getResources(context);

			engineType = getAMapNavi().getEngineType();
			// Null when no city code has been stored yet. onLocationChanged writes the key
			// whenever the city changes.
			currentCityCode = PreferenceStore.getString(context, "key_city_code", null);
			lbsRoutePage = new NaviViewCallback2(this);
			initLocation();
			getAMapNavi().addAMapNaviListener(this);
			getAMapNavi().addParallelRoadListener(this);
			// The map view gets this controller as its callback, so map events such as camera
			// moves and marker clicks come back through the overrides below.
			this.mapView = new AMapNaviView2(context, this);
			this.mapView.getMap().setUseForNavi(true);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "<init>");
		}
		
	}

	/**
	 * Shared by onArriveDestination and onEndEmulatorNavi. It turns off the on-route guidance
	 * layers, then tells the current page and the lazy widgets. isArrived returns true until the
	 * next onStartNavi.
	 */
	private void handleArrival() {
		try {
			arrived = true;
			if (this.mapView != null) {
				this.mapView.setShowTurnArrow(false);
				this.mapView.setShowCamera(false);
				this.mapView.setShowCameraDistance(false);
				this.mapView.setShowTrafficLights(false);
				this.mapView.setOverSpeedPulseEffective(false);
			}
			if (getCurrentView() != null) {
				getCurrentView().onArrive();
			}

			if (lazyViews != null) {
				lazyViews.onArrived(true);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onArriveEnd");
		}
	}

	/**
	 * Copies marker bitmaps and route-line styling from viewOptions into the map view. Each bitmap
	 * is applied only when set, so unset options keep the map's own images. If RouteOverlayOptions
	 * is null the method returns early, and the leader-line colour and traffic-line flag at the
	 * end are not applied.
	 */
	private void applyOverlayOptions() {
        AMapNaviView2 mapView = this.mapView;
        if (mapView == null) {
            return;
        }
        mapView.setAutoDrawRoute(this.viewOptions.isAutoDrawRoute());

        Bitmap bitmap2 = this.viewOptions.getStartMarker();
        if (bitmap2 != null) {
            this.mapView.setCustomRouteIcon(bitmap2);
        }
        Bitmap bitmap3 = this.viewOptions.getEndMarker();
        if (bitmap3 != null) {
            this.mapView.setCustomRouteTurnIcon(bitmap3);
        }
        bitmap3 = this.viewOptions.getWayMarker();
        if (bitmap3 != null) {
            AMapNaviView2 wayView = this.mapView;
            // The native call takes raw pixels. The buffer is sized to getByteCount, so a 40x40
            // ARGB_8888 bitmap gives 40*40*4 = 6400 bytes, filled in the bitmap's own pixel
            // layout.
            int byteCount = bitmap3.getByteCount();
            ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
            bitmap3.copyPixelsToBuffer(byteBuffer);
            wayView.setCustomRouteImage(2, byteBuffer.array(), byteCount, bitmap3.getWidth(), bitmap3.getHeight());
        }
        bitmap3 = this.viewOptions.getCarBitmap();
        if (bitmap3 != null) {
            this.mapView.setCustomRouteArrowIcon(bitmap3);
        }
        bitmap3 = this.viewOptions.getFourCornersBitmap();
        if (bitmap3 != null) {
            this.mapView.setCustomRouteDestIcon(bitmap3);
        }

        Bitmap monitorBitmap = this.viewOptions.getMonitorMarker();
        if (monitorBitmap != null) {
            // 同一图标用于全部监控摄像头类型
            AMapNaviView2 view = this.mapView;
            // One custom monitor bitmap is copied into a single byte array, and that array is
            // registered under each of the eleven camera image ids below.
            if (monitorBitmap != null) {
                int byteCount = monitorBitmap.getByteCount();
                ByteBuffer byteBuffer = ByteBuffer.allocate(byteCount);
                monitorBitmap.copyPixelsToBuffer(byteBuffer);
                byte[] byteArray = byteBuffer.array();
                view.setCustomCameraImage(110986, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110987, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110988, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110989, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110990, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110991, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110992, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110993, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110994, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110995, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
                view.setCustomCameraImage(110996, byteArray, byteCount,
                        monitorBitmap.getWidth(), monitorBitmap.getHeight());
            }
        }

        // Applied before the RouteOverlayOptions null check, so it holds even when no overlay
        // options are set.
        this.mapView.setShowGreyAfterPass(this.viewOptions.isAfterRouteAutoGray());
        RouteOverlayOptions routeOverlayOptions = this.viewOptions.getRouteOverlayOptions();
        if (routeOverlayOptions == null) {
            return;
        }

        // Zero or a negative width keeps the map's default line width.
        if (routeOverlayOptions.getLineWidth() > 0.0F) {
            this.mapView.setLineWidth(viewOptions.getRouteOverlayOptions().getLineWidth());
        }
        Bitmap arrowBitmap = routeOverlayOptions.getArrowOnTrafficRoute();
        if (arrowBitmap != null) {
            this.mapView.setCustomRouteLaneIcon(arrowBitmap);
        }
        // The arrow colours and the 3D flag are applied without checks, with the second setArrow3d
        // argument fixed at 0.
        this.mapView.setArrowSurfaceColor(routeOverlayOptions.getArrowColor());
        this.mapView.setArrowWallColor(routeOverlayOptions.getArrowSideColor());
        this.mapView.setArrow3d(routeOverlayOptions.isTurnArrowIs3D(), 0.0F);

        CoreRouteDashedLineColor dashedColor = routeOverlayOptions.getDashedLineColor();
        if (dashedColor != null) {
            this.mapView.setDashedLineColor(dashedColor);
        }
        CoreRoutePassLineColor passColor = routeOverlayOptions.getRouteGreyColor();
        if (passColor != null) {
            this.mapView.setPassLineColor(passColor);
        }
        List<CoreRouteTrafficStatusColor> trafficStatusColors = routeOverlayOptions.getRouteStatusColor();
        // A null or empty colour list leaves the default traffic-status colours unchanged.
        if (trafficStatusColors != null && !trafficStatusColors.isEmpty()) {
            this.mapView.setTrafficStatusColors(trafficStatusColors);
        }
        this.mapView.setVectorLineColor(this.viewOptions.getLeaderLineColor());
        this.mapView.setTrafficLine(this.viewOptions.isTrafficLine());
	}

	/**
	 * Builds the client once and sets a 4000 ms HTTP timeout, high-accuracy mode and a 2000 ms
	 * interval. It does not start locating: switchPage starts the client for the route and search
	 * pages and stops it for the drive page.
	 */
	private void initLocation() {
		try {
			if (locationClient == null) {
				locationClient = new AMapLocationClient(context);
			}
			AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
			mLocationOption.setHttpTimeOut(4000L);
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			mLocationOption.setInterval(2000L);
			locationClient.setLocationOption(mLocationOption);
			locationClient.setLocationListener(this);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "initLocationSDK");
		}
	}

	/**
	 * UI Config 同步
	 */
	private void syncSettings() {
		// Copies viewOptions into uiSettings, then pushes the config to the current page and the
		// lazy widgets. Broadcast mode 3 sets broadcastMuted, but nothing here clears it again. A
		// CUSTOM map style keeps the previous uiSettings style. The eagle map counts as visible
		// only if it is also available. Voice settings reach the engine only when voice assist is
		// enabled.
		if (uiSettings == null) {
			uiSettings = new NaviConfig();
		}
		AMapNaviViewOptions viewOptions1 = this.viewOptions;
		if (viewOptions1 != null) {
			this.uiSettings.showRouteStrategyPreferencePanel = viewOptions1.isShowRouteStrategyPreferencePanel();
			this.uiSettings.settingMenuEnabled = this.viewOptions.isSettingMenuEnabled();
			this.uiSettings.showSettingsPanel = this.viewOptions.isShowSettingsPanel();
			this.uiSettings.routeListButtonShow = this.viewOptions.isRouteListButtonShow();
			uiSettings.trafficLayerEnabled = this.viewOptions.isTrafficLayerEnabled();
			int broadcastMode2 = getAMapNavi().getBroadcastMode();
			if (broadcastMode2 == 3) {
				uiSettings.broadcastMuted = true;
			}
			uiSettings.broadcastMode = broadcastMode2;

			AMapNaviViewOptions.VoiceAssistSettings voiceAssistSettings = this.viewOptions.getVoiceAssistSettings();
			if (voiceAssistSettings != null) {
				uiSettings.voiceAssistEnabled = voiceAssistSettings.isEnabled();
				uiSettings.listenToVoiceDuringCall = voiceAssistSettings.isListenToVoiceDuringCall();
				uiSettings.controlMusicVolumeMode = voiceAssistSettings.getControlMusicVolumeMode();
				if (voiceAssistSettings.isEnabled()) {
					getAMapNavi().setListenToVoiceDuringCall(uiSettings.listenToVoiceDuringCall);
					getAMapNavi().setControlMusicVolumeMode(uiSettings.controlMusicVolumeMode);
				}
			}
			MapStyle mapStyle = this.viewOptions.getMapStyle();
			if (mapStyle != MapStyle.CUSTOM) {
				uiSettings.mapStyle = mapStyle;
			}
			uiSettings.trafficLine = this.viewOptions.isTrafficLine();
			uiSettings.eagleMapAvailable = isEagleMapAvailable();
			uiSettings.eagleMapVisible = !isEagleMapAvailable() ? false : this.viewOptions.isEagleMapVisible();
			uiSettings.showNaviPopTips = this.viewOptions.isShowNaviPopTips();
			uiSettings.routeStrategy = this.routeStrategy;
			uiSettings.compassEnabled = this.viewOptions.isCompassEnabled();
			uiSettings.secondActionVisible = this.viewOptions.isSecondActionVisible();
			uiSettings.naviType = this.viewOptions.getAMapNaviType();
			uiSettings.laneInfoShow = this.viewOptions.isLaneInfoShow();
			uiSettings.naviMode = this.viewOptions.getNaviMode();
			uiSettings.autoChangeZoom = this.viewOptions.isAutoChangeZoom();
			// setNaviMode acts only when the mode changes, so repeating the stored value costs
			// nothing.
			setNaviMode(uiSettings.naviMode);
		}

		BaseNaviView currentView = getCurrentView();
		if (currentView != null) {
			currentView.updateConfig(this.uiSettings);
		}
		if (lazyViews != null) {
			lazyViews.updateConfig(this.uiSettings);
		}
	}

	/**
	 * 自动更新地图缩放级别是否开启
	 * @return
	 */
	public boolean isAutoChangeZoom() {
		// Replaces a null options object with defaults, so this never throws on missing options.
		if (viewOptions == null) {
			viewOptions = new AMapNaviViewOptions();
		}
		return viewOptions.isAutoChangeZoom();
	}

	/** 是否横屏
	 * @return
	 */
	public boolean isOrientationLandscape() {
		// Landscape when the activity explicitly requested SCREEN_ORIENTATION_LANDSCAPE or the
		// current configuration is landscape. Other requested landscape variants only count
		// through the configuration check. Any exception gives false.
		try {
			if (this.activity != null && this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				return true;
			}
			if (context!=null&&context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return true;
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "isOrientationLandscape");
		}
		return false;
	}

	/**
	 * 是否处于一览模式
	 * @return
	 */
	public boolean isRouteOverviewShowing() {
		// Show mode 2 is the value that displayOverview and onOverviewCheckChanged set for the
		// overview.
		try {
			if (this.mapView != null) {
				return this.mapView.showMode == 2;
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "isRouteOverviewNow");
		}
		return false;
	}

	/**
	 * 路口大图是否显示
	 * @return boolean
	 */
    public boolean isCrossImageShown() {
        return this.crossImageShown;
    }

	/** 自定义按钮点击事件
	 */
	public void clickScanView() {
		if (this.viewListener != null) {
			this.viewListener.onScanViewButtonClick();
		}
	}

	/** 处理返回键
	 * @return
	 */
	public boolean handleBackPressed() {
		// With an empty stack it tells the host to exit and returns true. Otherwise the top page
		// handles back. Only the drive and route pages report a result; the search page's result
		// is ignored, so consumed stays false. If the page consumed it, backView pops. When there
		// is nothing left to pop, the host is told to exit and true is returned. A successful pop
		// returns false.
		try {
			if (this.pageCount <= 0) {
				if (this.viewListener != null) {
					this.viewListener.onAMapNaviViewExit();
				}
				return true;
			}
			boolean consumed = false;
			// pageCount is greater than zero here, so the top record sits at pageCount - 1.
			int pageType = this.pageStack[pageCount - 1].pageType;
			if (pageType == 1) {
				if (this.drivePage != null) {
					consumed = this.drivePage.onBackPressed();
				}
			} else {
				if (pageType == 2) {
					if (this.routePage != null) {
						consumed = this.routePage.onBackPressed();
					}
				} else if (pageType == 3) {
					if (this.searchPage != null) {
						this.searchPage.onBackPressed();
					}
				}
			}
			if (consumed) {
				if (!backView(null)) {
					if (this.viewListener != null) {
						this.viewListener.onAMapNaviViewExit();
					}
					return true;
				}
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onBackPressed");
			return true;
		}
		return false;
	}

	public void onConfigurationChanged() {
		try {
			// Recomputes landscape from the activity and configuration. The drive page's traffic
			// display follows it, and the map padding is redone with the default rectangle for the
			// new orientation.
			this.orientationLandscape = isOrientationLandscape();
			this.mapView.setLandscape(this.orientationLandscape);
			if (this.drivePage != null) {
				this.drivePage.setTrafficEnabled(this.orientationLandscape);
			}
			updateMapViewPadding(null);
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onConfigurationChanged");
		}
	}

	public void onDestroy() {
		 // Runs at most once because of the destroyed flag, and one try covers every step, so a
		 // throw stops the remaining cleanup. The shared location manager is released only when
		 // the last live controller goes. Page callbacks are cleared before each page is
		 // destroyed, and the engine listeners are removed near the end.
		 try {
		        if (this.destroyed) {
		            return;
		        }
		        this.destroyed = true;
		        AMapNaviViewController.instanceCount--;
		        if (AMapNaviViewController.instanceCount == 0) {
		            AMapNavi.releaseLocManager();
		        }
		        NaviLog.log("AMapNavi-AMapNaviViewOnDestroy mAMapNaviReference : " + AMapNaviViewController.instanceCount);
		        if (this.handler != null) {
		            // Drops any posted runnables, such as route-selection or cross-image updates,
		            // that would otherwise run after the views are gone.
		            this.handler.removeCallbacksAndMessages(null);
		        }
		        
		        if (this.locationClient != null) {
		            this.locationClient.unRegisterLocationListener(this);
		            this.locationClient.onDestroy();
		            this.locationClient = null;
		        }
		       
		        if (this.locationBitmap != null) {
		            this.locationBitmap.recycle();
		            this.locationBitmap = null;
		        }
		        if (this.accuracyCircle != null) {
		            this.accuracyCircle.remove();
		        }
		        
		        if (this.accuracyHaloCircle != null) {
		            this.accuracyHaloCircle.remove();
		        }
		        if (this.locationMarker != null) {
		            this.locationMarker.remove();
		        }
		        // The container keeps its own reference, so its children are removed before the
		        // map view and pages are released.
		        this.container.removeAllViews();
		        TimeChangeBroadcastReceiver.getInstance().removeOnTimeChangeCallBack(this.context, this);
		        if (this.mapView != null) {
		            this.mapView.release();
		            this.mapView = null;
		        }
		        if (this.drivePage != null) {
		            this.drivePage.setCallback(null);
		            this.drivePage.onDestroy2();
		            this.drivePage = null;
		        }
		        if (this.routePage != null) {
		            this.routePage.setCallback(null);
		            this.routePage.destroy();
		            this.routePage = null;
		        }
		        
		        if (this.lazyViews != null) {
		            this.lazyViews.release();
		            this.lazyViews = null;
		        }
		        if (this.activity != null) {
		            this.activity = null;
		        }
		        ResourceHelper.release();
		        getAMapNavi().removeAMapNaviListener(this);
		        getAMapNavi().removeParallelRoadListener(this);
		        this.container.setKeepScreenOn(false);
		    } catch (Throwable th) {
		        NaviUtil.reportException(th, "AMapNaviViewController", "onDestroy");
		    }
	}

	public void onLayout() {
		try {
			// Acts only when the map's size differs from the last one recorded, so repeated
			// layouts at the same size do nothing. It then recomputes orientation, the map anchor
			// and the current page.
			if (this.viewHeight != this.mapView.getHeight() || this.viewWidth != this.mapView.getWidth()) {
				this.viewHeight = this.mapView.getHeight();
				this.viewWidth = this.mapView.getWidth();
				this.orientationLandscape = isOrientationLandscape();
				this.mapView.setLandscape(this.orientationLandscape);
				updateMapAnchor();
				BaseNaviView currentView = getCurrentView();
				if (currentView != null) {
					currentView.refreshView();
				}
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onLayout");
		}
	}

	public boolean handleNaviBack() {
		// Returns the host's answer. It is false when no listener is set or the listener throws.
		try {
			if (this.viewListener != null) {
				return this.viewListener.onNaviBackClick();
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onNaviBackClick");
		}
		return false;
	}

	public void handleNaviCancel() {
		try {
			// Cancel is reported only while the page type is NAVI. Cancels from the route page are
			// not passed on.
			if (this.viewListener != null && this.pageType == AmapPageType.NAVI) {
				this.viewListener.onNaviCancel();
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onNaviCancel");
		}
	}

	public void handleNaviSetting() {
		 try {
		        if (this.viewListener != null) {
		            this.viewListener.onNaviSetting();
		        }
		        
		    } catch (Throwable e) {
		        NaviUtil.reportException(e, "AMapNaviViewController", "onNaviSetting");
		    }
	}

	// ================================= Life Cycle =================================
	/**
	 * 生命周期pause
	 */
	public final void pauseView() {
		// Clears the flag that restoreView checks, so a later setViewOptions does not rebuild the
		// page layout until resumeView runs.
		try {
			paused = false;
			if (this.mapView != null) {
				this.mapView.pause();
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onPause");
		}
	}

	/**
	 * 生命周期resume
	 */
	public void resumeView() {
		try {
			// The flag must be set before restoreView, which returns immediately when it is false.
			this.paused = true;
			if (this.mapView != null) {
				this.mapView.resume();
			}
			restoreView();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onResume");
		}
	}

	/**
	 * 停止导航播报
	 */
	public void handleStopSpeaking() {
		try {
			// Stores broadcast mode 3, the value syncSettings treats as muted. switchPage also
			// checks it before calling startSpeak, so speech stays off when the drive page is next
			// entered. The engine's own broadcast mode is not changed.
			uiSettings.broadcastMode = 3;
			if (getAMapNavi() != null) {
				getAMapNavi().stopSpeak();
			}
			if (this.viewListener != null) {
				this.viewListener.onStopSpeaking();
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onStopSpeaking");
		}
	}

	public void recoverLockMode() {
		try {
			if (this.mapView != null) {
				// Show mode 1 is the mode that onMapShowModeChanged reports to the host as a
				// locked map.
				this.mapView.setShowMode(1);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "recoverLockMode");
		}
	}

	public void refreshRoutePaths() {
		try {
			if (this.mapView != null) {
				this.mapView.updateNaviPath();
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "refreshRoutePaths");
		}
	}

	public void showMyLocation() {
		try {
			// Needs a successful fix with non-zero latitude and longitude, so a 0.0 coordinate
			// counts as no fix. The marker is then moved, and the camera animates to the fix at
			// zoom 15.
			if (this.lastLocation == null || this.lastLocation.getErrorCode() != 0 || this.lastLocation.getLatitude() == 0.0
					|| this.lastLocation.getLongitude() == 0.0 || getMap() == null) {
				return;
			}
			addMyLocationMarker(this.lastLocation);
			float zoom = 15;
			getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), zoom));
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "showMyLocation");
		}
	}

	public void updateMapAnchor() {
		try {
			// A positive option wins on each axis. For X: landscape gives 0.75 while a cross image
			// shows, otherwise 0.5; portrait gives defaultAnchorX. For Y: navi mode 0 gives
			// defaultAnchorY; otherwise 0.7 for a portrait cross, else 0.5. Example: landscape, no
			// overrides, cross shown, mode 1 gives (0.75, 0.5).
			if (this.viewOptions.getMapCenter_X() > 0) {
				this.mapCenterX = this.viewOptions.getMapCenter_X();
			} else if (this.orientationLandscape) {
				if (this.crossImageShown) {
					this.mapCenterX = 0.75;
				} else {
					this.mapCenterX = 0.5;
				}
			} else {
				this.mapCenterX = defaultAnchorX;
			}

			if (this.viewOptions.getMapCenter_Y() > 0) {
				this.mapCenterY = this.viewOptions.getMapCenter_Y();
			} else {
				if (naviModeValue == 0) {
					this.mapCenterY = defaultAnchorY;
				} else if (this.crossImageShown && !this.orientationLandscape) {
					this.mapCenterY = 0.7;
				} else {
					this.mapCenterY = 0.5;
				}
			}
			this.mapView.setScreenAnchor(this.mapCenterX, this.mapCenterY);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "updateMapAnchor");
		}
	}

	public void updateMapStyle() {
		// A non-empty custom style path overrides day/night handling. Without one,
		// checkDayAndNight picks the map type from uiSettings.mapStyle.
		try {
			String customMapStylePath = this.viewOptions.getCustomMapStylePath();
			if (TextUtils.isEmpty(customMapStylePath)) {
				checkDayAndNight();
			} else {
				this.mapView.setCustomMapStylePath(customMapStylePath);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "updateMapStyle");
		}
	}

	public void zoomIn() {
		try {
			if (this.mapView != null) {
				this.mapView.zoomIn();
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "zoomIn");
		}
	}

	public void zoomOut() {
		try {
			if (this.mapView != null) {
				this.mapView.zoomOut();
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "zoomOut");
		}
	}

	@Override
	public void hideLaneInfo() {
		// Lane hiding only applies on the drive page. Both the page and any host lane widget are
		// told.
		try {
			if (this.viewType == 1) {
				if (this.drivePage != null) {
					this.drivePage.hideLaneInfo();
				}
				if (this.lazyViews != null) {
					this.lazyViews.hideLaneInfo();
				}
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "hideLaneInfo");
		}

	}

	public double getMapCenterX() {
		return mapCenterX;
	}

	public double getMapCenterY() {
		return mapCenterY;
	}

	public void setNaviMode(int mode) {
		
		try {
			// Values other than 0 and 1, and repeats of the current value, are ignored.
			// naviModeValue starts at 0, so the setNaviMode(0) call in onCreate does nothing. Mode
			// 0 maps to tracking mode 1 and mode 1 to tracking 0. The anchor is then recomputed,
			// because its Y position depends on the mode, and the host is told.
			if ((mode == 1 || mode == 0) && mode != this.naviModeValue) {
				this.naviModeValue = mode;
				if (uiSettings == null) {
					uiSettings = new NaviConfig();
				}
				uiSettings.naviMode = mode;
				BaseNaviView currentView = getCurrentView();
				if (currentView != null) {
					currentView.updateConfig(uiSettings);
				}
				if (this.mapView != null) {
					if (mode == 0) {
						this.mapView.setTrackingMode(1);
					} else {
						this.mapView.setTrackingMode(0);
					}
				}
				updateMapAnchor();
				BaseNaviView currentView2 = getCurrentView();
				if (currentView2 != null) {
					currentView2.refreshView();
				}
				if (this.viewListener != null) {
					this.viewListener.onNaviMapMode(this.naviModeValue);
				}
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "setNaviMode");
		}
	}

	public void setShowMode(int mode) {
		try {
			// The value is stored as well as applied, so applyViewSettings restores it when the
			// drive page is entered again.
			if (drivePage != null) {
				drivePage.setNaviMode(mode);
			}
			if (mapView!=null) {
				mapView.setShowMode(mode);
			}
			showMode = mode;
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "setShowMode");
		}
	}

	public DirectionView getLazyDirectionView() {
		try {
			if (this.lazyViews == null) {
				return null;
			}
			return this.lazyViews.getDirectionView();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "getLazyDirectionView");
		}
		return null;
	}

	public DriveWayView getLazyDriveWayView() {
		try {
			if (this.lazyViews == null) {
				return null;
			}
			return this.lazyViews.getDriveWayView();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "getLazyDriveWayView");
		}
		return null;
	}

	@Override
	public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
		try {
			// Parallel-road status goes only to a live drive page.
			if (this.viewType == 1 && drivePage != null) {
				drivePage.updateParallelRoad(status);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "notifyParallelRoad");
		}
	}

	public NextTurnTipView getLazyNextTurnTipView() {
		try {
			if (this.lazyViews == null) {
				return null;
			}
			return this.lazyViews.getNextTurnTipView();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "getLazyNextTurnTipView");
		}
		return null;
	}

	@Override
	public void onArriveDestination() {
		handleArrival();
	}

	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
		try {
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.onCalcRouteFailed(aMapCalcRouteResult);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onCalculateRouteFailure");
		}
	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
		
		try {
			// Draws now only when auto-draw is on and the map has loaded; otherwise it leaves a
			// pending flag for onMapLoaded. On the route page, every candidate path gets its own
			// overlay after markers are cleared. With no current page, the map padding is redone,
			// which also fits the camera to the path when the engine's navi type is -1.
			if (this.viewOptions.isAutoDrawRoute() && this.mapLoaded) {
				this.mapView.updateNaviPath();
				updateMapAnchor();
				this.routePendingDraw = false;
			} else {
				this.routePendingDraw = true;
			}
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.onCalcRouteSuccess(aMapCalcRouteResult);
				if (this.viewType == 2) {
					this.mapView.clearMarkers();
					AMapNavi aMapNavi = getAMapNavi();
					for (Map.Entry<Integer, AMapNaviPath> entry : aMapNavi.getNaviPaths().entrySet()) {
						AMapNaviPath path = entry.getValue();
						this.mapView.addPathOverlays(path);
					}
					
				}
			} else {
				updateMapViewPadding(null);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onCalculateRouteSuccess");
		}
	}

	@Override
	public void onCameraChange(CameraPosition position) {
		try {
			// Goes to the current page, then the lazy widgets, then the host listener. The finish
			// event below skips the lazy widgets.
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.onCameraChange(position);
			}
			if (lazyViews != null) {
				lazyViews.onCameraChange(position);
			}
			if (this.cameraChangeListener != null) {
				this.cameraChangeListener.onCameraChange(position);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onCameraChange");
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		try {
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.onCameraChangeFinish(position);
			}
			if (this.cameraChangeListener != null) {
				this.cameraChangeListener.onCameraChangeFinish(position);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onCameraChangeFinish");
		}
	}

	@Override
	public void onEndEmulatorNavi() {
		handleArrival();
	}

	@Override
	public void onInnerNaviInfoUpdate(InnerNaviInfo naviInfo) {
		try {
			// Inner navigation info goes to the drive page and the lazy widgets even when another
			// page is active; both are null-checked.
			if (this.drivePage != null) {
				this.drivePage.updateNaviInfo(naviInfo);
			}
			if (lazyViews != null) {
				lazyViews.updateNaviInfo(naviInfo);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onInnerNaviInfoUpdate");
		}
	}

	@Override
	public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
		try {
			// On the drive page it finds the step at the location's step index, then the link at
			// its link index within that step. Any failure, including an index out of range, is
			// reported by the outer catch, and currentLink keeps its previous value.
			if (this.viewType == 1) {
				AMapNaviPath naviPath = null;
				try {
					naviPath = getAMapNavi().getNaviPath();
				} catch (Throwable th) {
					NaviUtil.reportException(th, "AMapNaviViewController", "getNaviPath error");
				}
				AMapNaviStep aMapNaviStep = (AMapNaviStep) naviPath.getSteps().get(aMapNaviLocation.getCurStepIndex());
				this.currentLink = (AMapNaviSupportLink) aMapNaviStep.getLinks().get(aMapNaviLocation.getCurLinkIndex());

			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onLocationChange");
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Fixes with a non-zero error code are logged and dropped, so lastLocation always holds a
		// successful fix. The marker is created on the first good fix only; later fixes here do
		// not move it, and showMyLocation does that.
		try {
			if (location.getErrorCode() != 0) {
				String desc = "onLocationChanged 定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
				NaviLog.logWithTag("AMapNaviViewController", "action:onLocationChanged ## " + desc);
				return;
			}
			NaviLog.logWithTag("AMapNaviViewController", "action:onLocationChanged ## latitude=" + location.getLatitude() + " , longitude=" + location.getLongitude());
			// The route page shows the device position only while no explicit start POI is set.
			if (this.poiStore.getStartPoi() == null) {
				routePage.updateMyLocation(location.getErrorCode(), new LatLng(location.getLatitude(), location.getLongitude()));
			}
			
			this.lastLocation = location;
			String cityCode = location.getCityCode();
			if (!TextUtils.isEmpty(cityCode) && !cityCode.equals(currentCityCode)) {
				currentCityCode = cityCode;
				PreferenceStore.putString(context, "key_city_code", cityCode);
			}
			
			// The device position is kept as a named POI with an empty address, so it can be
			// offered as a start point.
			this.poiStore.setMyLocationPoi(new NaviPoi(myLocationName, new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), ""));
			if (this.locationMarker == null) {
				addMyLocationMarker(location);
			}
		} catch (Throwable e) {
			NaviLog.log("action:onLocationChanged ## Throwable getError : " + ExceptionFormatter.format(e));
			NaviUtil.reportException(e, "AMapNaviViewController", "onLocationChanged");
		}
	}

	@Override
	public void onMapLoaded() {
		// The flag is set before the try, so a later failure does not stop route drawing from
		// starting after load. The logo is offset 45 dp by 7 dp. updateLogoPosition raises these
		// to at least 10 and 8 and applies them only while a page is shown.
		this.mapLoaded = true;
		if (this.viewOptions.isAutoDrawRoute() && this.mapView != null && this.routePendingDraw) {
			this.mapView.updateNaviPath();
		}
		try {
			getAMapNavi().refreshNaviInfo();
			updateMapAnchor();
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.refreshView();
			}
			updateLogoPosition(NaviUtil.dpToPx(this.context, 45), NaviUtil.dpToPx(this.context, 7));

			if (this.viewListener != null) {
				this.viewListener.onNaviViewLoaded();
			}
			if (this.mapLoadedListener != null) {
				this.mapLoadedListener.onMapLoaded();
			}
			// The custom style file is applied 300 ms after load on the main handler, not at once.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					applyCustomMapStyle();
				}
			}, 300L);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onMapLoaded");
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false, so the click is not reported as consumed after the page and the host have
		// seen the marker.
		try {
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.showMarkerInfo(marker);
			}
			if (markerClickListener != null) {
				this.markerClickListener.onMarkerClick(marker);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onMarkerClick");
		}
		return false;
	}

	@Override
	public void onNaviRouteHighlightChange(final long pathId, final int i) {
		
		// The host is always notified on the main thread. On the drive page, the engine's route is
		// switched only when its navi type is -1; every entry with a matching path id is selected.
		// On other pages, the first matching entry's key is posted to the route page and the loop
		// stops.
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {

					if (AMapNaviViewController.this.viewListener != null) {
						AMapNaviViewController.this.viewListener.onNaviRouteHighlightChange(pathId, i);
					}
				}
			});
			if (this.viewType == 1) {
				AMapNavi naviInstance = getAMapNavi();
				if (naviInstance.getNaviType() == -1) {
					for (Map.Entry<Integer, AMapNaviPath> entry : naviInstance.getNaviPaths().entrySet()) {
						if (pathId == entry.getValue().getPathid()) {
							naviInstance.selectRouteId(entry.getKey().intValue());
						}
					}
				}
				return;
			}
			for (final Map.Entry<Integer, AMapNaviPath> entry : getAMapNavi().getNaviPaths().entrySet()) {
				if (pathId == entry.getValue().getPathid()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (routePage != null) {
								routePage.selectRouteById(entry.getKey().intValue());
							}
						}
					});
					break;
				}
			}

		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onNaviRouteHighlightChange");
		}
	}

	@Override
	public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
		try {
			// Route notifications appear only on a live drive page with the layout visible.
			if (this.viewType == 1 && this.drivePage != null && this.viewOptions.isLayoutVisible()) {
				this.drivePage.showRouteNotify(data);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onNaviRouteNotify");
		}

	}

	@Override
	public void onPlayRing(int index) {
		try {
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.onPlayRing(index);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onPlayRing");
		}
	}

	@Override
	public void onPolylineClick(Polyline polyline) {
		try {
			if (this.polylineClickListener != null) {
				this.polylineClickListener.onPolylineClick(polyline);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onPolylineClick");
		}
	}

	@Override
	public void onSelectRouteId(int routeId) {
		try {
			// Selecting another route on the route page redraws the restricted areas for the newly
			// selected path.
			if (this.viewType == 2) {
				updateRestrictAreas(getAMapNavi().getNaviPath());
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onSelectRouteId");
		}
	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
		// Only the first element of a non-empty array is kept, and only while the drive page is
		// live. This method has no try block.
		if (this.viewType == 1 && this.drivePage != null && aMapServiceAreaInfos != null && aMapServiceAreaInfos.length > 0) {
			this.drivePage.setServiceArea(aMapServiceAreaInfos);
			this.serviceAreaInfo = aMapServiceAreaInfos[0];
		}
	}

	@Override
	public void onStartNavi(int naviType) {
		
		try {
			new AMapNaviMpidRestoreOption().setRestoreType(AMapNaviMpidRestoreType.FORCE);
			// Clears the arrival state before the page check, so isArrived resets on any page. The
			// drive page then gets the options, car visibility, overlay settings, traffic state
			// and show mode before onStartNavi2, so it starts with current settings.
			this.arrived = false;
			if (this.viewType != 1) {
				return;
			}
			this.mapView.setViewOptions(this.viewOptions);
			this.mapView.setShowCar(this.carOverlayVisible);
			applyViewSettings(this.viewType);
			this.drivePage.setTrafficEnabled(this.orientationLandscape);
			this.drivePage.setViewOptions(this.viewOptions);
			drivePage.setNaviMode(showMode);
			this.drivePage.onStartNavi2(naviType);
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onStartNavi");
		}

	}

	@Override
	public void onSuggestChangePath(long oldPathId, long newPathId, int reason, String popInfo) {
		try {
			if (this.viewType == 1 && this.drivePage != null) {
				this.drivePage.showEvent(oldPathId, newPathId, reason, popInfo);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onSuggestChangePath");
		}
		
	}

	@Override
	public void onTimeUpdate() {
		try {
			// Called on time-change broadcasts. On the drive page it refreshes navigation info and
			// re-evaluates the map style, so the AUTO style can switch between day and night as
			// the clock changes.
			if (this.viewType != 1) {
				return;
			}
			if (this.drivePage != null) {
				this.drivePage.refreshNaviInfo();
			}
			updateMapStyle();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onUpdate");
		}
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		try {
			// Touch events are only passed to the host listener; the controller keeps no touch
			// state.
			if (this.mapTouchListener != null) {
				this.mapTouchListener.onTouch(motionEvent);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onTouch");
		}
	}

	@Override
	public void onUpdateGpsSignalStrength(int strength) {
		
		try {
			// GPS strength is shown only on a live drive page.
			if (this.viewType == 1 && this.drivePage != null) {
				this.drivePage.setGpsStrength(strength);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onUpdateGpsSignalStrength");
		}

	}

	public TrafficButtonView getLazyTrafficButtonView() {
		try {
			if (this.lazyViews == null) {
				return null;
			}
			return this.lazyViews.getTrafficButtonView();
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "getLazyTrafficButtonView");
		}
		return null;
	}

	/**
	 * 获取导航界面的俯仰角度
	 * @return
	 */
	public int getTilt() {
		// Read from the options, not from the live map, so zoom and tilt changed through
		// setLockTilt and setLockZoom are not reflected here.
		return this.viewOptions.getTilt();
	}

	/**
	 * 获取导航界面的地图缩放等级
	 * @return int
	 */
	public int getZoom() {
		return this.viewOptions.getZoom();
	}

	/**
	 * 返回Map 类，查看详情com.amap.api.maps.AMap文档
	 * @return AMap
	 */
	public AMap getMap() {
		// Null after onDestroy or if the map view was never built. Callers must check.
		AMapNaviView2 naviView = this.mapView;
		if (naviView != null) {
			return naviView.getMap();
		}
		return null;
	}

	@Override
	public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
		try {
			// Lane info is shown only on the drive page, on both the page and any host lane
			// widget.
			if (this.viewType == 1) {
				if (this.drivePage != null) {
					this.drivePage.showLaneInfo(aMapLaneInfo);
				}
				if (this.lazyViews != null) {
					this.lazyViews.showLaneInfo(aMapLaneInfo);
				}
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "showLaneInfo");
		}

	}

	@Override
	public void showOrHideCrossImage(final boolean show) {
		try {
			// Work is posted to the main thread and skipped once destroyed. The cross counts as
			// shown only when the options allow the eyrie cross display. The anchor is recomputed
			// (0.75 X in landscape, 0.7 Y in portrait mode 1). The drive page's voice flag follows
			// the same value.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (AMapNaviViewController.this.destroyed) {
						return;
					}
					boolean crossDisplay = show && AMapNaviViewController.this.viewOptions.isEyrieCrossDisplay();

					AMapNaviViewController.this.crossImageShown = crossDisplay;
					AMapNaviViewController.this.updateMapAnchor();
					BaseNaviView currentView = getCurrentView();
					if (currentView != null) {
						currentView.refreshView();
					}
					if (viewType == 1 && drivePage != null) {
						drivePage.setVoiceEnabled(crossImageShown);
					}
				}
			});
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "showOrHideCrossImage");
		}

	}

	@Override
	public void speedViewShowOrHideIntervalSegment(boolean show, float speed) {
		try {
			// Interval-speed display goes only to a live drive page.
			if (this.viewType == 1 && drivePage != null) {
				drivePage.setCarLock2(show, speed);
			}
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "speedViewShowOrHideIntervalSegment");
		}
	}

	public int getNaviMode() {
		return this.naviModeValue;
	}

	/**
	 * 获取导航界面的规划路线
	 * @return AMapNaviPath
	 */
	public AMapNaviPath getNaviPath2() {
		// Null if the engine throws. Unlike onLocationChange, callers here get null, not an
		// exception.
		try {
			return getAMapNavi().getNaviPath();
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "getNaviPath error");
			return null;
		}
	}

	public RoutePoiStore getPoiStore() {
		return this.poiStore;
	}

	public AMapNaviViewOptions getViewOptions() {
		// Never returns null; it creates default options the first time they are missing.
		if (viewOptions == null) {
			viewOptions = new AMapNaviViewOptions();
		}
		return viewOptions;
	}

	public boolean isArrived() {
		return this.arrived;
	}

	private void pushInitialPage(Bundle savedInstanceState) {
		// Runs once until restoreView clears initialPageAdded. Page type NAVI opens the drive page
		// and any other type opens the route page. Unlike openPage, it does not remove an existing
		// child at index 1 first, because it expects the page slot to be empty.
		if (this.initialPageAdded) {
			return;
		}
		this.initialPageAdded = true;

		PageRecord pageToShow = new PageRecord(1, savedInstanceState);
		if (pageType != AmapPageType.NAVI) {
			pageToShow = new PageRecord(2, savedInstanceState);
		}
		switchPage(pageToShow);
		
		PageRecord[] arrayOfPageRecord = this.pageStack;
		int i = this.pageCount;
		this.pageCount++;
		arrayOfPageRecord[i] = pageToShow;
	}

	private void applyRoutePoints(Bundle savedInstanceState) {
		// Reads the start, end and waypoints saved under "start_poi", "end_poi" and "ways".
		// Invalid POIs become null, and empty names get default strings. Each waypoint slot is
		// checked on its own: ways [valid A, invalid B, valid C] gives way1=A, way2=null, way3=C.
		// The full unfiltered list is also stored through setWayPois.
		NaviPoi startPoi = (NaviPoi) savedInstanceState.getParcelable("start_poi");
		NaviPoi endPoi = (NaviPoi) savedInstanceState.getParcelable("end_poi");
		List wayPoints = savedInstanceState.getParcelableArrayList("ways");
		if (!NaviUtil.isValidPoi(startPoi)) {
			startPoi = null;
		}
		if (!NaviUtil.isValidPoi(endPoi)) {
			endPoi = null;
		}
		NaviPoi wayPoint1 = null;
		NaviPoi wayPoint2 = null;
		NaviPoi wayPoint3 = null;
		if (wayPoints != null && wayPoints.size() > 0 && NaviUtil.isValidPoi((NaviPoi) wayPoints.get(0))) {
			wayPoint1 = (NaviPoi) wayPoints.get(0);
			if (TextUtils.isEmpty(wayPoint1.getName())) {
				wayPoint1.setName(NaviStringProvider.getString(R.string.O105487_310));
			}
		}
		if (wayPoints != null && wayPoints.size() > 1 && NaviUtil.isValidPoi((NaviPoi) wayPoints.get(1))) {
			wayPoint2 = (NaviPoi) wayPoints.get(1);
			if (TextUtils.isEmpty(wayPoint2.getName())) {
				wayPoint2.setName(NaviStringProvider.getString(R.string.O105487_311));
			}
		}
		if (wayPoints != null && wayPoints.size() > 2 && NaviUtil.isValidPoi((NaviPoi) wayPoints.get(2))) {
			wayPoint3 = (NaviPoi) wayPoints.get(2);
			if (TextUtils.isEmpty(wayPoint3.getName())) {
				wayPoint3.setName(NaviStringProvider.getString(R.string.O105487_312));
			}
		}
		if (startPoi != null && TextUtils.isEmpty(startPoi.getName())) {
			startPoi.setName(NaviStringProvider.getString(R.string.O105487_173));
		}
		if (endPoi != null && TextUtils.isEmpty(endPoi.getName())) {
			endPoi.setName(NaviStringProvider.getString(R.string.O105487_172));
		}
		poiStore.setEndPoi(endPoi);
		poiStore.setStartPoi(startPoi);
		poiStore.setWayPoi1(wayPoint1);
		poiStore.setWayPoi2(wayPoint2);
		poiStore.setWayPoi3(wayPoint3);
		poiStore.setWayPois(wayPoints);
	}

	private AMapNavi getAMapNavi() {
		// Any AMapException is reported and turned into null.
		try {
			return AMapNavi.getInstance(context);
		} catch (AMapException e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "getAMapNavi");
			return null;
		}
	}

	// ================================= Lifecycle =================================
	public void closeView(Bundle bundle) {
		// Pops one page. If nothing can be popped, the host is told to exit.
		try {
			if (!backView(bundle) && this.viewListener != null) {
				this.viewListener.onAMapNaviViewExit();
			}

		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "closeView");
		}
	}

	public void onSaveInstanceState(Bundle bundle) {
		try {
			// Only the map view's state is saved. Pages and the back stack are not.
			if (this.mapView != null) {
				this.mapView.saveState(bundle);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onSaveInstanceState");
		}
	}

	/**
	 * 定制车标显示
	 * @param visible
	 */
	public void setCarOverlayVisible(boolean visible) {
		// The flag is always stored for later applyViewSettings calls. It is applied to the map at
		// once only when the engine's navi type is not -1.
		try {
			this.carOverlayVisible = visible;
			if (this.mapView != null) {
				boolean isCar = getAMapNavi().getNaviType() != -1;
				if (isCar) {
					this.mapView.setShowCar(visible);
				}
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setCarOverlayVisible");
		}
	}

	/**
	 * 全览模式
	 */
	public void displayOverview() {
		try {
			// Show mode 2 is the value isRouteOverviewShowing checks.
			if (this.mapView != null) {
				this.mapView.setShowMode(2);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "displayOverview");
		}
	}

	public void setLockTilt(int tilt) {
		try {
			if (this.mapView != null) {
				// Changes the live map only. getTilt still returns the option value.
				this.mapView.setTilt(tilt);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLockTilt");
		}
	}

	public void setLockZoom(int zoom) {
		try {
			if (this.mapView != null) {
				this.mapView.setZoom(zoom);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLockZoom");
		}
	}

	public final void onCreate(Bundle savedInstanceState, Activity activity, AmapPageType pageType) {
		// Must run after the constructor, because it creates the map view. The theme comes from
		// "themeId" if saved and non-zero. The activity is the argument or is found from the
		// context. Saved car info and route POIs are restored, then the map is created, counted
		// and added at index 0, and the first page is pushed if the layout is visible.
		try {
			int theme = R.style.AMapNavTheme;
			if (savedInstanceState != null && savedInstanceState.getInt("themeId") != 0) {
				theme = savedInstanceState.getInt("themeId");
			}
			ResourceHelper.applyTheme(this.context, theme, true);
			if (activity != null) {
				this.activity = activity;
			} else {
				this.activity = NaviUtil.findActivity(this.context);
			}
			if (this.activity != null) {
				savedOrientation = this.activity.getRequestedOrientation();
			}
			if (pageType != null) {
				this.pageType = pageType;
			}
			if (savedInstanceState != null) {
				savedBundle = savedInstanceState;
				AMapCarInfo carInfoParcelable = (AMapCarInfo) savedInstanceState.getParcelable("car_info");
				if (carInfoParcelable != null) {
					carInfo = carInfoParcelable;
				}
				// uiSettings.naviType reflects the options only if setViewOptions ran before
				// onCreate. Otherwise it holds the NaviConfig default.
				if (uiSettings.naviType == AmapNaviType.MOTORCYCLE) {
					if (carInfo == null) {
						carInfo = new AMapCarInfo();
					}
					carInfo.setCarType("11");
				}
				applyRoutePoints(savedInstanceState);
			}
			this.mapView.create(savedInstanceState);

			// Each increment is paired with the decrement in onDestroy. The shared location
			// manager is occupied here and released when the count returns to zero.
			AMapNaviViewController.instanceCount++;
			AMapNavi.occupyLocManager();

			NaviLog.log("AMapNavi-AMapNaviViewOnCreate mAMapNaviReference : " + AMapNaviViewController.instanceCount);
			setNaviMode(this.naviModeValue);
			this.container.addView(this.mapView, 0);
			// Registers for time-change ticks, which drive onTimeUpdate. onDestroy removes the
			// callback.
			TimeChangeBroadcastReceiver.getInstance().addOnTimeChangeCallBack(this.context, this);
			if (lazyViews == null) {
				lazyViews = new LazyViewHolder();
				lazyViews.setCallback(lbsRoutePage);
			}
			if (routePage == null) {
				routePage = new NaviLbsRouteView(context);
				routePage.setCallback(lbsRoutePage);
			}
			if (this.viewOptions.isLayoutVisible()) {
				pushInitialPage(this.savedBundle);
			}
			
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onCreate");
		}
	}

	/**
	 * 是否打开拥堵路段展示
	 * @param visible
	 */
	public void setShowDriveCongestion(boolean visible) {
		try {
			if (this.mapView != null) {
				this.mapView.setShowDriveCongestion(visible);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setShowDriveCongestion");
		}
	}

	private void restoreView() {
		// Does nothing unless resumeView set the paused flag. With the layout hidden, it removes
		// any page, empties the stack, forces drive-mode settings and redraws the route with
		// padding if auto-draw is on. Otherwise it pushes the initial page, which does nothing if
		// already pushed. Both paths then update the cross frame, page and map style.
		if (!this.paused) {
			return;
		}
		updateMapAnchor();
		if (!this.viewOptions.isLayoutVisible()) {
			if (this.container.getChildCount() > 1) {
				this.container.removeViewAt(1);
			}
			this.initialPageAdded = false;
			this.pageCount = 0;
			// With no pages, updateLogoPosition always uses its 10 and 8 defaults, whatever is
			// passed.
			updateLogoPosition(10, 8);
			this.viewType = 1;
			if (this.viewOptions.isAutoDrawRoute()) {
				AMapNaviView2 mapView2 = this.mapView;
				if (mapView2 != null) {
					mapView2.updateNaviPath();
					
					updateMapViewPadding(null);
				}
			}
			applyViewSettings(this.viewType);
		} else {
			pushInitialPage(this.savedBundle);
		}
		AMapNaviView2 mapView3 = this.mapView;
		if (mapView3 != null) {
			mapView3.updateCrossFrame(isOrientationLandscape(), this.viewWidth, this.viewHeight);
		}
		BaseNaviView currentView = getCurrentView();
		if (currentView != null) {
			currentView.refreshView();
		}
		updateMapStyle();
	}

	public void setMapOverlayEnabled(boolean enabled) {
		AMapNaviView2 naviView = this.mapView;
		if (naviView != null) {
			naviView.setMapOverlayEnabled(enabled);
		}
	}

	/**
	 * 是否打开红绿灯展示
	 * @param visible
	 */
	public void setShowTrafficLightView(boolean visible) {
		try {
			if (this.mapView != null) {
				this.mapView.setShowTrafficLightView(visible);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setShowTrafficLightView");
		}
	}

	public void setFollowEnabled(boolean enabled) {
		// Stored only. It takes effect the next time applyViewSettings runs, as the traffic-lights
		// toggle on the drive page.
		this.followEnabled = enabled;
	}

	public void switchParallelRoad2(int index) {
		 try {
		        if (getAMapNavi() != null) {
		            getAMapNavi().switchParallelRoad(index);
		        }
		    } catch (Throwable th) {
		        NaviUtil.reportException(th, "AMapNaviViewController", "switchParallelRoad");
		    }
	}

	public void showSearchView(Bundle bundle) {
		try {
			// Pushes page type 3 onto the back stack on top of the current page.
			openPage(3, bundle);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "showSearchView");
		}
	}

	/** 根据起点坐标、终点坐标规划路线
	 */
	public void calculateRoute() {
		// Waypoints keep their slot order and null slots are skipped, so slots A, null, C give [A,
		// C]. Drive (engine 0) passes a null start when none is set or when it is the "my
		// location" POI, and uses the stored strategy. Walk and ride pass only start and end
		// coordinates; they need a start and an end POI, and other engine types do nothing.
		try {
			AMapNavi navi = getAMapNavi();
			if (navi == null) {
				return;
			}
			NaviPoi startPoi = this.poiStore.getStartPoi();
			NaviPoi endPoi = this.poiStore.getEndPoi();
			NaviPoi wayPoi1 = this.poiStore.getWayPoi1();
			NaviPoi wayPoi2 = this.poiStore.getWayPoi2();
			NaviPoi wayPoi3 = this.poiStore.getWayPoi3();
			if (this.carInfo != null) {
				navi.setCarInfo(this.carInfo);
			}
			ArrayList<NaviPoi> poiList = new ArrayList<NaviPoi>();
			if (wayPoi1 != null) {
				poiList.add(wayPoi1);
			}
			if (wayPoi2 != null) {
				poiList.add(wayPoi2);
			}
			if (wayPoi3 != null) {
				poiList.add(wayPoi3);
			}
			NaviLog.logWithTag("composite", "action:calculate");
			if (this.engineType == 0) {
				// 起点为"我的位置"时交给导航使用当前定位
				navi.calculateDriveRoute(startPoi == null || myLocationName.equals(startPoi.getName()) ? null : startPoi, endPoi, poiList,
						new AMapNaviCalRouteOptions(this.routeStrategy, InvokerType.PLAN));
				return;
			}
			NaviLatLng startLatLng = null;
			if (startPoi.getCoordinate() != null) {
				startLatLng = new NaviLatLng(startPoi.getCoordinate().latitude, startPoi.getCoordinate().longitude);
			}
			NaviLatLng endLatLng = null;
			if (endPoi.getCoordinate() != null) {
				endLatLng = new NaviLatLng(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude);
			}

			if (this.engineType == 2) {
				navi.calculateRideRoute(startLatLng, endLatLng);
			} else {
				if (this.engineType == 1) {
					navi.calculateWalkRoute(startLatLng, endLatLng);
				}
			}

		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "calculateRoute");
		}
	}

	public void onRouteStartNaviClick(int strategyId) {
		// Navigation starts before the drive page opens. openPage then stops location updates and
		// hides the location marker through switchPage.
		try {
			if (getAMapNavi() != null) {
				getAMapNavi().startNavi(strategyId);
			}
			
			openPage(1, null);
		} catch (Throwable e) {
			NaviUtil.reportException(e, "AMapNaviViewController", "onRouteStartNaviClick");
		}
	}

	private BaseNaviView getCurrentView() {
		// Null when the layout is hidden, the stack is empty, viewType is 0, or the matching page
		// has not been created.
		if (this.viewOptions.isLayoutVisible() && this.pageCount > 0) {
			switch (this.viewType) {
				case 1:
					if (this.drivePage != null) {
						return drivePage;
					}
					break;
				case 2:
					if (this.routePage != null) {
						return this.routePage;
					}
					break;
				case 3:
					if (this.searchPage != null) {
						return this.searchPage;
					}
					break;
			}
		}
		return null;
	}

	public void onStrategyChanged(int i) {
		// The new strategy is stored and reported. The route page recalculates all candidates,
		// while the drive page asks the engine to reroute.
		try {
			this.routeStrategy = i;
			uiSettings.routeStrategy = i;
			if (this.viewListener != null) {
				this.viewListener.onStrategyChanged(i);
			}
			if (this.viewType == 2 && this.routePage != null) {
				this.routePage.startRouteCalc();
			}
			
			if (this.viewType == 1) {
				getAMapNavi().reCalculateRoute(i);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onStrategyChanged");
		}
	}

	public void reCalculateRoute2(int i) {
		if (getAMapNavi() != null) {
			getAMapNavi().reCalculateRoute(i);
		}
	}

	private void clearRestrictAreas() {
		// Removes every polygon from the map and empties the list but keeps it, so the next draw
		// reuses it.
		List<Polygon> list = this.restrictAreaPolygons;
		if (list != null && list.size() > 0) {
			Iterator<Polygon> it = this.restrictAreaPolygons.iterator();
			while (it.hasNext()) {
				Polygon polygon = it.next();
				if (polygon != null) {
					polygon.remove();
				}
			}
			this.restrictAreaPolygons.clear();
		}
	}

	public void onOverviewCheckChanged(boolean isChecked) {
		try {
			// Checked shows the overview (mode 2) and unchecked locks (mode 1). The host hears
			// about it through onScanViewButtonClick.
			if (isChecked) {
				this.mapView.setShowMode(2);
			} else {
				this.mapView.setShowMode(1);
			}
			if (this.viewListener != null) {
				this.viewListener.onScanViewButtonClick();
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onOverviewCheckChanged");
		}
	}

	public void onBroadcastModeChanged(int i) {
		try {
			// Unlike handleStopSpeaking, this also sets the engine's broadcast mode. Mode 3
			// suppresses startSpeak the next time the drive page is entered.
			uiSettings.broadcastMode = i;
			if (getAMapNavi() != null) {
				getAMapNavi().setBroadcastMode(i);
			}
			if (this.viewListener != null) {
				this.viewListener.onBroadcastModeChanged(i);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onBroadcastModeChanged");
		}
	}

	private boolean isEagleMapAvailable() {
		// True only for engine type 0 in DRIVER navigation when the car type is not "11". Missing
		// car info counts as available. Example: the engine holds car info with type "11", so this
		// returns false and eagle mode stays off.
		boolean z = false;
		if (getAMapNavi().getEngineType() == 0) {
			if (this.uiSettings.naviType != AmapNaviType.DRIVER) {
				return false;
			}
			AMapCarInfo carInfo2 = getAMapNavi().getCarInfo();
			if (carInfo2 == null) {
				return true;
			}
			if (!"11".equals(carInfo2.getCarType())) {
				z = true;
			}
			return z;
		}
		return false;
	}

	public void setTrafficLine(boolean z) {
		// Updates the map and pushes the config to the current page and lazy widgets.
		// onTrafficCheckChanged below updates only the map and the stored flag.
		try {
			if (this.mapView != null) {
				this.mapView.setTrafficLine(z);
			}
			if (uiSettings == null) {
				uiSettings = new NaviConfig();
			}
			uiSettings.trafficLine = z;
			BaseNaviView currentView = getCurrentView();
			if (currentView != null) {
				currentView.updateConfig(uiSettings);
			}
			if (lazyViews != null) {
				lazyViews.updateConfig(uiSettings);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setTrafficLine");
		}
	}


	public void onTrafficCheckChanged(boolean z) {
		try {
			uiSettings.trafficLine = z;
			if (this.mapView != null) {
				this.mapView.setTrafficLine(z);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onTrafficCheckChanged");
		}
	}

	public int getViewType() {
		return this.viewType;
	}

	public void onDayAndNightModeChanged(int i) {
		// Ignored while a custom style path is set. Value 2 selects NIGHT, 1 selects DAY, and 0, 3
		// or anything else selects AUTO. The map style is then re-evaluated and the host is told.
		try {
			String customMapStylePath = this.viewOptions.getCustomMapStylePath();
			if (!TextUtils.isEmpty(customMapStylePath)) {
				return;
			}
			if (i != 2) {
				if (i != 3) {
					switch (i) {
						case 0:
							uiSettings.mapStyle = MapStyle.AUTO;
							break;
						case 1:
							uiSettings.mapStyle = MapStyle.DAY;
							break;
						default:
							uiSettings.mapStyle = MapStyle.AUTO;
							break;
					}
				} else {
					uiSettings.mapStyle = MapStyle.AUTO;
				}
			} else {
				uiSettings.mapStyle = MapStyle.NIGHT;
			}
			updateMapStyle();

			if (this.viewListener != null) {
				this.viewListener.onDayAndNightModeChanged(i);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onDayAndNightModeChanged");
		}
	}

	public void checkDayAndNight() {
		// The route page always uses map type 4. The drive page branches on the style enum's
		// declaration position: 0 picks type 6 or 4 with DayNightUtil.isNight(), 1 picks 4, 2
		// picks 6, and others leave the map type alone. z stays true only when type 6 was set, so
		// the host gets 3 for that case and 4 otherwise.
		boolean z = true;
		try {
			int i2 = 3;
			if (this.viewType == 2) {
				this.mapView.setMapType(4);

			} else if (this.viewType == 1) {
				switch (this.uiSettings.mapStyle.ordinal()) {
					case 0:
						if (DayNightUtil.isNight()) {
							this.mapView.setMapType(6);
							if (this.drivePage != null) { this.drivePage.setCustomMode(6); }
							break;
						}
						this.mapView.setMapType(4);
						if (this.drivePage != null) { this.drivePage.setCustomMode(4); }
						z = false;
						break;
					case 1:
						this.mapView.setMapType(4);
						if (this.drivePage != null) { this.drivePage.setCustomMode(4); }
						z = false;
						break;
					case 2:
						this.mapView.setMapType(6);
						if (this.drivePage != null) { this.drivePage.setCustomMode(6); }
						break;
					default:
						z = false;
						break;
				}
				if (this.viewListener != null) {
					AMapNaviViewListener aMapNaviViewListener = this.viewListener;
					if (!z) {
						i2 = 4;
					}
					aMapNaviViewListener.onMapTypeChanged(i2);
				}
				if (this.lazyViews != null) {
					this.lazyViews.updateDayNight(z);
				}
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "checkDayAndNight");
		}
	}

	private void applyViewSettings(int pageType) {
		// Skipped without a map view and for the search page. The parameter hides the pageType
		// field. Almost every drive overlay requires pageDriveNavi. Eagle mode and the traffic bar
		// exclude each other while the layout is visible. Leaving the drive page sets overview
		// mode and navi mode 1 directly, without notifying the host, and turns drive features off.
		boolean night = true;
		if (this.mapView == null) {
			return;
		}
		if (pageType == 3) {
			return;
		}
		boolean pageDriveNavi = pageType == 1 ? true : false;
		if (this.viewOptions.isLayoutVisible()) {
			boolean isEagleMap = isEagleMapAvailable() && this.uiSettings.eagleMapVisible;
			this.mapView.setEagleMode(isEagleMap && pageDriveNavi);
			this.mapView.setTmcEffective(!isEagleMap && this.viewOptions.isTrafficBarEnabled() && pageDriveNavi);
			if (pageDriveNavi) {
				if (getCurrentView() != null) {
					getCurrentView().updateEagleMode(isEagleMap);
				}
				this.mapView.setCrossEffective(this.viewOptions.isEyrieCrossDisplay());
			} else {
				this.mapView.setCrossEffective(false);
			}
		} else {
			this.mapView.setCrossEffective(false);
			this.mapView.setTmcEffective(this.viewOptions.isTrafficBarEnabled());
		}
		this.mapView.setTrafficLine(this.uiSettings.trafficLine);
		this.mapView.setAutoZoomMapLevel(this.uiSettings.autoChangeZoom && pageDriveNavi);
		this.mapView.setShowCamera(this.viewOptions.getRouteOverlayOptions() != null && this.viewOptions.getRouteOverlayOptions().isShowCameOnRoute() && pageDriveNavi);
		this.mapView.setShowTurnArrow(this.viewOptions.isNaviArrowVisible() && pageDriveNavi);
		this.mapView.setShowVectorLine(this.viewOptions.isLeaderLineEnabled() && pageDriveNavi);
		this.mapView.setShowCameraDistance((this.viewOptions.isShowCameraDistance() || AMapNaviSupport.getInstance(this.context).isShowCameraDistance()) && pageDriveNavi);
		this.mapView.setShowTrafficLights(this.followEnabled && pageDriveNavi);
		this.mapView.setShowOnlyForGuide(1 == getAMapNavi().getNaviType() && pageDriveNavi && this.viewOptions.isLayoutVisible());
		this.mapView.setShowMultiplePathBubbles(this.viewOptions.isAutoLockCar() && pageDriveNavi, this.viewOptions.getLockMapDelayed());
		this.mapView.setShowCar(this.carOverlayVisible && pageDriveNavi);
		if (pageDriveNavi) {
			this.mapView.setShowMode(this.showMode);
			setNaviMode(this.uiSettings.naviMode);
			this.mapView.setDriveModeEnabled(true);
			if (FeatureGate.isOverSpeedPulseSupported()) {
				this.mapView.setOverSpeedPulseEffective(this.viewOptions.isWidgetOverSpeedPulseEffective());
			}
		} else {
			this.mapView.setShowMode(2);
			this.naviModeValue = 1;
			this.mapView.setTrackingMode(0);
			this.mapView.setDriveModeEnabled(false);
			this.mapView.setOverSpeedPulseEffective(false);
		}
		// setShowCamera and setShowVectorLine run a second time here and override the earlier
		// calls. The leader line now also needs the car overlay to be visible.
		RouteOverlayOptions routeOverlayOptions = this.viewOptions.getRouteOverlayOptions();
		if (routeOverlayOptions == null) {
			routeOverlayOptions = new RouteOverlayOptions();
		}
		this.mapView.setShowCamera(routeOverlayOptions.isShowCameOnRoute() && pageDriveNavi);
		this.mapView.setShowVectorLine(pageDriveNavi && this.viewOptions.isLeaderLineEnabled() && this.carOverlayVisible);
		if (pageDriveNavi) {
			AMapNaviView2 naviView2 = this.mapView;
			// The variable is reused as the backup-route flag. On the drive page it needs both
			// auto-draw and the backup overlay option.
			if (!this.viewOptions.isAutoDrawRoute() || !this.viewOptions.isDrawBackUpOverlay()) {
				night = false;
			}
			naviView2.setShowBackupRoute(night);
			return;
		}
		// Off the drive page, backup routes follow auto-draw alone.
		this.mapView.setShowBackupRoute(this.viewOptions.isAutoDrawRoute());
	}

	/**
	 * Back-stack entry holding the page type (1 drive, 2 route, 3 search) and the bundle given to
	 * that page when it is shown again.
	 */
	private class PageRecord {
		public int pageType;
		public Bundle pageBundle;

		PageRecord(int i, Bundle bundle) {
			this.pageType = i;
			this.pageBundle = bundle;
		}
	}

	/**
	 * Callers must remove any page at child index 1 first, because the new page is added there.
	 * Entering the drive page stops location updates, starts speech unless muted, hides the
	 * location marker and restores the saved orientation. Entering any other page starts location,
	 * stops navigation and speech, shows the marker, requests portrait (1) and destroys the drive
	 * page.
	 */
	private void switchPage(PageRecord pageRecord) {
		
		if (this.viewType == 1 && pageRecord.pageType == 2 && this.viewListener != null) {
			this.viewListener.onStopSpeaking();
		}

		BaseNaviView currentView = null;
		this.viewType = pageRecord.pageType;
		if (this.viewType == 1) {
			clearRestrictAreas();

			if (locationClient != null) {
				NaviLog.logWithTag("AMapNaviViewController", "action:stopLocation ## 停止定位");
				locationClient.stopLocation();
			}

			if (3 != uiSettings.broadcastMode) {
				getAMapNavi().startSpeak();
			} else if (this.viewListener != null) {
				this.viewListener.onStopSpeaking();
			}
			if (this.locationMarker != null) {
				this.locationMarker.setVisible(false);
			}
			if (this.accuracyCircle != null) {
				this.accuracyCircle.setVisible(false);
			}
			if (this.accuracyHaloCircle != null) {
				this.accuracyHaloCircle.setVisible(false);
			}
			// Integer.MAX_VALUE is treated as "no orientation saved" and skips the restore.
			if (this.activity != null && this.savedOrientation != Integer.MAX_VALUE) {
				this.activity.setRequestedOrientation(this.savedOrientation);
			}
		} else {
			if (this.locationClient != null) {
				this.locationClient.startLocation();
			}
			getAMapNavi().stopNavi();
			getAMapNavi().stopSpeak();
			if (this.locationMarker != null) {
				this.locationMarker.setVisible(true);
			}
			if (this.accuracyCircle != null) {
				this.accuracyCircle.setVisible(true);
			}
			if (this.accuracyHaloCircle != null) {
				this.accuracyHaloCircle.setVisible(true);
			}
			if (this.activity != null) {
				this.activity.setRequestedOrientation(1);
			}
			if (this.drivePage != null) {
				this.drivePage.onDestroy2();
				this.drivePage = null;
			}
		}
		switch (pageRecord.pageType) {
			case 1:
				if (this.drivePage == null) {
					this.drivePage = new NaviView(this.context);
					this.drivePage.setCallback(lbsRoutePage);
				}
				this.pageType = AmapPageType.NAVI;
				this.orientationLandscape = isOrientationLandscape();
				this.drivePage.setTrafficEnabled(this.orientationLandscape);
				this.drivePage.onCreate2();
				this.container.addView(this.drivePage, 1);
				this.drivePage.setViewOptions(this.viewOptions);
				currentView = this.drivePage;
				if (this.viewListener != null) {
					this.viewListener.onViewTypeChanged(this.pageType);
					this.mapView.clearMarkers();
				}
				break;
			case 2:
				if (this.routePage == null) {
					this.routePage = new NaviLbsRouteView(this.context);
					this.routePage.setCallback(lbsRoutePage);
				}
				this.pageType = AmapPageType.ROUTE;
				// The route page always receives the current strategy under "strategy", even when
				// the record had no bundle.
				Bundle bundle = pageRecord.pageBundle == null ? new Bundle() : pageRecord.pageBundle;
				bundle.putInt("strategy", this.uiSettings.routeStrategy);
				this.routePage.restoreState(bundle);
				this.container.addView(this.routePage, 1);
				if (this.viewListener != null) {
					this.viewListener.onViewTypeChanged(this.pageType);
				}
				currentView = this.routePage;
				break;
			case 3:
				if (this.searchPage == null) {
					this.searchPage = new SearchPage(this.context);
					this.searchPage.setCallback(lbsRoutePage);
				}
				this.container.addView(this.searchPage, 1);
				this.searchPage.restoreState(pageRecord.pageBundle);
				// The input is focused 200 ms later, after the search page is attached.
				new Handler().postDelayed(this.searchPage::focusInput, 200L);
				currentView = this.searchPage;
				break;
				default:
		}
		// Settings are applied after the new page is attached, so getCurrentView inside
		// applyViewSettings can see it.
		applyViewSettings(this.viewType);
		updateMapStyle();
		if (currentView != null) {
			currentView.updateConfig(this.uiSettings);
		}
		if (this.lazyViews != null) {
			this.lazyViews.updateConfig(this.uiSettings);
		}
	}

	public void onScaleAutoChanged(boolean isChecked) {
		// Written to both uiSettings and the options, so a later syncSettings keeps the user's
		// choice.
		try {
			uiSettings.autoChangeZoom = isChecked;
			viewOptions.setAutoChangeZoom(isChecked);
			this.mapView.setAutoZoomMapLevel(isChecked);
			if (this.viewListener != null) {
				this.viewListener.onScaleAutoChanged(isChecked);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onScaleAutoChanged");
		}
	}

	public void onControlMusicVolumeModeChanged(int i) {
		try {
			uiSettings.controlMusicVolumeMode = i;
			getAMapNavi().setControlMusicVolumeMode(i);
			if (this.viewListener != null) {
				this.viewListener.onControlMusicVolumeModeChanged(i);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onControlMusicVolumeModeChanged");
		}
	}


	public void onListenToVoiceDuringCallChanged(boolean w) {
		try {
			uiSettings.listenToVoiceDuringCall = w;
			getAMapNavi().setListenToVoiceDuringCall(w);
			if (this.viewListener != null) {
				this.viewListener.onListenToVoiceDuringCallChanged(w);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onListenToVoiceDuringCallChanged");
		}
	}

	public void updateLogoPosition(int x, int y) {
		try {
			// While pages are shown, each margin is at least its default: x=5 and y=20 give (10,
			// 20). With no pages, the result is always (10, 8). Margins are applied only while the
			// layout is visible.
			int i = 10;
			int logoPosY = 8;
			if (this.pageCount > 0) {
				i = Math.max(x, 10);
				logoPosY = Math.max(y, 8);
			}
			if (this.mapView != null && this.viewOptions.isLayoutVisible()) {
				this.mapView.setLogoMargins(i, logoPosY);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "updateLogoPosition");
		}

	}

	public boolean backView(Bundle bundle) {
		// Needs at least two records. The top one is dropped, the new top record's bundle is
		// replaced by the argument (null clears it), and that page is rebuilt. Example: [route,
		// drive] with pageCount 2 becomes pageCount 1 showing the route page.
		try {
			if (this.pageCount <= 1) {
				return false;
			}
			this.pageCount--;
			PageRecord pageRecord = this.pageStack[this.pageCount - 1];
			pageRecord.pageBundle = bundle;
			if (this.container.getChildCount() > 1) {
				this.container.removeViewAt(1);
			}
			switchPage(pageRecord);
			return true;
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "backView");
			return false;
		}
	}

	public void setViewOptions(AMapNaviViewOptions viewOptions) {
		// A null argument keeps the current options but still reapplies them. Order matters:
		// settings are synced before the overlay options are applied, and restoreView runs last,
		// doing layout work only if resumeView has set the paused flag. The keep-screen-on state
		// follows the engine's navigation settings.
		try {
			if (viewOptions != null) {
				this.viewOptions = viewOptions;
			}
			this.routeStrategy = this.viewOptions.getRouteStrategy();
			if (this.mapView != null) {
				this.mapView.setViewOptions(this.viewOptions);
			}
			BaseNaviView currentView = getCurrentView();
			if (currentView instanceof NaviView) {
				((NaviView) currentView).setViewOptions(this.viewOptions);
			}
			// Motorcycle navigation is expressed as car type "11", which isEagleMapAvailable also
			// checks.
			if (this.viewOptions.getAMapNaviType() == AmapNaviType.MOTORCYCLE) {
				if (this.carInfo == null) {
					this.carInfo = new AMapCarInfo();
				}
				this.carInfo.setCarType("11");
			}
			syncSettings();
			applyOverlayOptions();
			restoreView();
			this.container.setKeepScreenOn(getAMapNavi().getNaviSetting().isScreenAlwaysBright());
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setViewOptions");
		}
	}

	private void openPage(int i, Bundle bundle) {
		// Removes the current page, switches to the new one and pushes a new record at pageCount.
		// The record on the stack is a separate object from the one passed to switchPage, with the
		// same type and bundle.
		if (this.pageStack == null || this.pageStack.length == 0) {
			return;
		}
		if (this.container.getChildCount() > 1) {
			this.container.removeViewAt(1);
		}
		switchPage(new PageRecord(i, bundle));
		this.viewType = i;
		PageRecord[] pageRecordArr = this.pageStack;
		int i2 = this.pageCount;
		this.pageCount++;
		pageRecordArr[i2] = new PageRecord(i, bundle);
	}

	public void setViewListener(AMapNaviViewListener aMapNaviViewListener) {
		// A null listener is ignored, so an existing listener cannot be cleared here. The listener
		// is also registered with the map view, which reports some events to it directly.
		if (aMapNaviViewListener != null) {
			try {
				this.viewListener = aMapNaviViewListener;
				AMapNaviView2 mapView2 = this.mapView;
				if (mapView2 != null) {
					mapView2.addViewListener(aMapNaviViewListener);
				}
				
			} catch (Throwable e) {
				NaviUtil.reportException(e, "AMapNaviViewController", "setAMapNaviViewListener");
			}
		}
	}

	public void setLazyDriveWayView(DriveWayView driveWayView) {
		try {
			// Each lazy-widget setter quietly does nothing before onCreate has created the holder,
			// and again after onDestroy has released it.
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setDriveWayView(driveWayView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyDriveWayView");
		}
	}

	public void setLazyDirectionView(DirectionView directionView) {
		try {
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setDirectionView(directionView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyDirectionView");
		}
	}

	public void setLazyTrafficButtonView(TrafficButtonView trafficButtonView) {
		try {
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setTrafficButtonView(trafficButtonView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyTrafficButtonView");
		}
	}

	public void setLazyNextTurnTipView(NextTurnTipView nextTurnTipView) {
		try {
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setNextTurnTipView(nextTurnTipView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyNextTurnTipView");
		}
	}

	public void setLazyZoomButtonView(ZoomButtonView zoomButtonView) {
		try {
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setZoomButtonView(zoomButtonView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyZoomButtonView");
		}
	}

	public void setLazyOverviewButtonView(OverviewButtonView overviewButtonView) {
		try {
			if (this.lazyViews != null) {
				this.lazyViews.setOverviewButtonView(overviewButtonView);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyOverviewButtonView");
		}
	}

	/**
	 * 路况条LazyView
	 * @param trafficProgressBarView
	 */
	public void setLazyTrafficProgressBarView(TrafficProgressBar trafficProgressBarView) {
		try {
			if (this.lazyViews == null) {
				return;
			}
			this.lazyViews.setTrafficProgressBar(trafficProgressBarView);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setLazyTrafficProgressBarView");
		}
	}

	public void setOnMapLoadedListener(AMap.OnMapLoadedListener onMapLoadedListener) {
		this.mapLoadedListener = onMapLoadedListener;
	}

	public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
		this.cameraChangeListener = onCameraChangeListener;
	}

	public void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) {
		this.mapTouchListener = onMapTouchListener;
	}

	public void setRouteMarkerVisible(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
		try {
			// The five flags go to the map view in the same order they are received.
			if (this.mapView != null) {
				this.mapView.setRouteAnnotationOptions(z, z2, z3, z4, z5);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setRouteMarkerVisible");
		}
	}

	public void setOnMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener) {
		try {
			this.markerClickListener = onMarkerClickListener;
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setOnMarkerClickListener");
		}
	}

	public void setOnPolylineClickListener(AMap.OnPolylineClickListener onPolylineClickListener) {
		try {
			this.polylineClickListener = onPolylineClickListener;
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setOnPolylineClickListener");
		}
	}

	public void setTMCRouteLayout(int i, int i2, int i3, int i4) {
		try {
			if (this.mapView != null) {
				this.mapView.setWidgetRect(i, i2, i3, i4);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setTMCRouteLayout");
		}
	}

	public void setTMCRouteColor(int i, int i2, int i3, int i4, int i5, int i6) {
		try {
			if (this.mapView != null) {
				this.mapView.setRouteStatusColors(i, i2, i3, i4, i5, i6);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setTMCRouteColor");
		}
	}

	public boolean setCommonOverlayData(String str) {
		try {
			// Returns the map view's result, or false when there is no map view or the call
			// throws.
			if (this.mapView != null) {
				return this.mapView.setCommonOverlayData(str);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setCommonOverlayData");
		}
		return false;
	}

	@Override
	public void onMapShowModeChanged(int i) {
		try {
			// The drive page gets the raw show mode, while the host only learns whether it equals
			// 1, the locked mode.
			if (this.drivePage != null) {
				this.drivePage.setNaviMode(i);
			}
			if (this.viewListener != null) {
				this.viewListener.onLockMap(i == 1);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onMapShowModeChanged");
		}
	}

	private void addMyLocationMarker(AMapLocation aMapLocation) {
		try {
			// The first call decodes the icon and creates a marker centred on the fix, plus two
			// circles whose radius is the fix accuracy in metres. The circles differ in fill alpha
			// and stroke width. Later calls only move the marker and both circles and resize the
			// circles.
			AMap map = getMap();
			if (map == null) {
				return;
			}
			LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
			float accuracy = aMapLocation.getAccuracy();
			if (this.locationMarker == null) {
				locationBitmap = BitmapFactory.decodeResource(ResourceHelper.getResources(this.context), R.drawable.amap_navi_map_gps_locked);
				this.locationMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(this.locationBitmap)).anchor(0.5f, 0.5f));
				this.accuracyCircle = map.addCircle(new CircleOptions().center(latLng).fillColor(Color.argb(100, 255, 218, 185)).radius(accuracy).strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(5.0f));
				this.accuracyHaloCircle = map.addCircle(new CircleOptions().center(latLng).fillColor(Color.argb(70, 255, 218, 185)).radius(accuracy).strokeColor(Color.argb(255, 255, 228, 185)).strokeWidth(0.0f));
			} else {
				this.locationMarker.setPosition(latLng);
				this.accuracyCircle.setCenter(latLng);
				this.accuracyCircle.setRadius(accuracy);
				this.accuracyHaloCircle.setCenter(latLng);
				this.accuracyHaloCircle.setRadius(accuracy);
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "addMyLocationMarker");
		}
	}

	/**
	 * 限速牌
	 * @param x
	 * @param y
	 */
	public void layoutSpeed(int x, int y) {
		try {
			// No null check before the try: with no map view the call throws and is reported.
			this.mapView.setEyrieFrame(x, y);
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "layoutSpeed");
		}

	}

	private void updateRestrictAreas(AMapNaviPath aMapNaviPath) {
		// Always clears old polygons first. New ones are requested only on the route page with the
		// restrict-area option on and the feature supported. The result arrives asynchronously.
		if (this.restrictAreaPolygons == null) {
			this.restrictAreaPolygons = new ArrayList<>();
		}
		clearRestrictAreas();
		if (this.viewType == 2 && this.viewOptions.isRestrictAreaInfoStatus() && FeatureGate.isRestrictAreaSupported()) {
			// The statistic is reported once. The pending flag is cleared only after the report
			// call returns without throwing.
			if (StatisticsReporter.restrictAreaReportPending) {
				try {
					JSONObject jSONObject = new JSONObject();
					jSONObject.put("DRAO", "DW");
					StatisticsReporter.report(this.context, "O012", jSONObject);
					StatisticsReporter.restrictAreaReportPending = false;
				} catch (Throwable th) {
				}
			}
			getAMapNavi().getRestrictareaInfo(aMapNaviPath, new AMapNaviRestrictAreaInfoListener() {
				@Override
				public void onRestrictAreaInfoResult(boolean status, String jschema, String info) {
					// Parses citys[].rules[].areapoints. "|" separates polygons, ";" separates
					// points, and each point is "lng,lat", so index 1 is latitude.
					// "116.1,39.9;116.2,39.9;116.2,40.0" gives three LatLng(39.9,116.1)-style
					// vertices. Points with fewer than two parts are skipped, and empty polygons
					// are not drawn.
					if (status && jschema != null) {
						try {
							try {
								JSONArray jSONArray2 = new JSONObject(jschema).getJSONArray("citys");
								if (jSONArray2 != null && jSONArray2.length() > 0) {
									for (int i = 0; i < jSONArray2.length(); i++) {
										JSONArray jSONArray3 = jSONArray2.getJSONObject(i).getJSONArray("rules");
										if (jSONArray3 != null && jSONArray3.length() > 0) {
											for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
												JSONObject jSONObject = jSONArray3.getJSONObject(i2);
												String string = jSONObject.getString("areapoints");
												String[] split = string.split("\\|");// 多个经纬度切割
												if (split != null && split.length > 0) {
													for (int i3 = 0; i3 < split.length; i3++) {
														String str = split[i3];
														ArrayList<LatLng> arrayList = new ArrayList<>();
														PolygonOptions polygonOptions = new PolygonOptions();
														String[] split2 = str.split(";");
														for (String str2 : split2) {
															String[] split3 = str2.split(",");
															if (split3 != null && split3.length >= 2) {
																arrayList.add(new LatLng(Double.valueOf(split3[1]).doubleValue(), Double.valueOf(split3[0]).doubleValue()));
															}
														}
														if (AMapNaviViewController.this.getMap() != null) {
															if (arrayList.size() > 0) {
																polygonOptions.addAll(arrayList).fillColor(Color.argb(26, 255, 136, 134)).strokeColor(Color.argb(255, 255, 171, 171)).strokeWidth(5);
																Polygon addPolygon = AMapNaviViewController.this.getMap().addPolygon(polygonOptions);
																AMapNaviViewController.this.restrictAreaPolygons.add(addPolygon);
															}
														}
													}
												}
											}
										}
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} catch (Throwable th) {
							NaviUtil.reportException(th, "AMapNaviViewController", "onRestrictAreaInfoResult");
						}
					}
				}
			});
		}

	}

	public void onEagleChanged(boolean z) {
		try {
			// Acts only when the value changes and a map view exists. When the eagle map is
			// unavailable, eagle mode is forced off and the traffic bar on, whatever was
			// requested, yet the host is still told the requested value.
			if (uiSettings.eagleMapVisible != z) {
				uiSettings.eagleMapVisible = z;
				if (this.mapView != null) {
					if (isEagleMapAvailable()) {
						this.mapView.setEagleMode(z);
						this.mapView.setTmcEffective(true ^ z);
						if (this.viewType == 1 && this.drivePage != null) {
							this.drivePage.updateEagleMode(z);
							this.drivePage.updateModes(true, z);
						}
					} else {
						this.mapView.setEagleMode(false);
						this.mapView.setTmcEffective(true);
						if (this.viewType == 1 && this.drivePage != null) {
							this.drivePage.updateEagleMode(false);
							this.drivePage.updateModes(false, false);
						}
					}
					if (this.viewListener != null) {
						this.viewListener.onEagleChanged(z);
					}
				}
			}
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "onEagleChanged");
		}
	}

	public void setWindowAlpha(float f) {
		try {
			// Sets the alpha of the whole activity window, not just the map view.
			if (this.activity != null) {
				WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
				attributes.alpha = f;
				this.activity.getWindow().setAttributes(attributes);
			}
			
		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "setWindowAlphaPara");
		}
	}

	public void updateMapViewPadding(Rect rect) {
		// The rectangle comes from the overlay options first, then the argument, then an
		// orientation default: landscape uses 248/58/40/65 dp and portrait 65/182/65/120 dp
		// (left/top/right/bottom). When the engine's navi type is -1 and a path exists, the camera
		// animates over 300 ms to fit the path inside that padding.
		try {
			RouteOverlayOptions routeOverlayOptions = this.viewOptions.getRouteOverlayOptions();
			if (routeOverlayOptions != null && routeOverlayOptions.getRect() != null) {
				rect = routeOverlayOptions.getRect();
			}
			if (rect == null) {
				if (isOrientationLandscape()) {
					rect = new Rect(NaviUtil.dpToPx(this.context, 180) + NaviUtil.dpToPx(this.context, 68), NaviUtil.dpToPx(this.context, 58), NaviUtil.dpToPx(this.context, 40), NaviUtil.dpToPx(this.context, 65));
				} else {
					rect = new Rect(NaviUtil.dpToPx(this.context, 65), NaviUtil.dpToPx(this.context, 114) + NaviUtil.dpToPx(this.context, 68), NaviUtil.dpToPx(this.context, 65), NaviUtil.dpToPx(this.context, 120));
				}
			}
			if (this.mapView != null) {
				this.mapView.setMapPadding(rect, this.viewWidth, this.viewHeight);
			}

			AMapNaviPath naviPath = getAMapNavi().getNaviPath();
			if (naviPath != null && getAMapNavi().getNaviType() == -1) {
				// The newLatLngBoundsRect padding order is left, right, top, bottom, which is why
				// the rectangle's fields are passed in this order.
				CameraUpdate newLatLngBoundsRect = CameraUpdateFactory.newLatLngBoundsRect(naviPath.getBoundsForPath(), rect.left, rect.right, rect.top, rect.bottom);
				this.mapView.getMap().animateCamera(newLatLngBoundsRect, 300L, null);
			}

		} catch (Throwable th) {
			NaviUtil.reportException(th, "AMapNaviViewController", "updateMapViewPadding");
		}
	}

	public void applyCustomMapStyle() {
		// No try block or map-view null check. onMapLoaded posts it 300 ms after load.
		String customMapStylePath = this.viewOptions.getCustomMapStylePath();
		if (!TextUtils.isEmpty(customMapStylePath)) {
			this.mapView.setCustomMapStylePath(customMapStylePath);
		}
	}

	/**
	 * These four engine callbacks do nothing here. Cross display is driven by
	 * showOrHideCrossImage, and guidance data by onInnerNaviInfoUpdate.
	 */
	@Override
	public void hideCross() {
	}


	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
	}

	@Override
	public void onStopNavi() {
	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {
	}
}
