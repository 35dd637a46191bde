/*
 * Wraps a native-backed navigation engine behind the NaviControl interface and forwards almost
 * every call to one of three collaborators: the engine, the GPS manager or the voice manager. The
 * constructor loads the native library, sets up shared helpers, wires the GPS manager and the
 * engine to each other, pushes stored preference values into the engine, and registers this
 * instance in AMapNaviSupport. Positions reach the engine's setLocation from onLocationChanged or
 * from the external setters, and useExtraGpsData decides which of those sources is accepted. Most
 * public methods null-check their collaborator and catch failures, reporting them and returning a
 * neutral value such as false, 0 or null. destroy2 tears the collaborators down and nulls the
 * engine and the GPS manager, after which the guarded forwarding methods do nothing.
 */
package com.amap.api.navi.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.col.common.FeatureGate;
import com.amap.api.col.common.DayNightUtil;
import com.amap.api.col.common.NaviUtil;
import com.amap.api.col.common.ExceptionFormatter;
import com.amap.api.col.common.PreferenceStore;
import com.amap.api.col.common.ResourceHelper;
import com.amap.api.col.common.ErrorReporter;
import com.amap.api.col.common.NativeInitHelper;
import com.amap.api.col.common.DeviceFingerprint;
import com.amap.api.col.common.TaskExecutor;
import com.amap.api.col.common.VoiceManager;
import com.amap.api.col.common.LogSwitch;
import com.amap.api.col.common.StatRecord;
import com.amap.api.col.common.VoiceConfig;
import com.amap.api.col.common.StatReporter;
import com.amap.api.col.common.ContextHolder;
import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapCalculateRouteListener;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.AMapNaviParkLimitControl;
import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.NaviSetting;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.amap.mapcore.MsgProcessor;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviLogger;
import com.autonavi.config.AMapBuildConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AMapNaviCore implements NaviControl {

    /**
     * Shared voice instance obtained in the constructor; speech, volume and TTS-listener calls go
     * to it and to the engine, and setUseInnerVoice also registers it as a navigation listener.
     */
    private VoiceManager voiceManager;
    /**
     * Target of nearly every forwarding method; null if the constructor failed before creating it
     * or after destroy2, which is why each use is null-checked.
     */
    private NaviCoreBridge naviEngine;
    /**
     * Built-in location source, wired to the engine in the constructor; set to null by destroy2.
     */
    private GpsManager gpsManager;
    /**
     * Application context rather than the caller's, so holding it does not keep a shorter-lived
     * context such as an Activity alive.
     */
    private Context appContext;
    /**
     * Created around this core; it is started by startNavi, stopped by stopNavi, and detached and
     * destroyed in destroy2.
     */
    private AMapNaviParkLimitControl parkLimitControl;

    /**
     * Returned by getNaviSetting; stays null if construction failed before it was built.
     */
    private NaviSetting naviSetting;
    /**
     * Guards startAimlessMode and stopAimlessMode so that cruise is started at most once until it
     * is stopped; it changes only after the engine call returns.
     */
    private boolean aimlessMode = false;
    /**
     * Makes checkGpsStatus query the provider list at most once per instance after a successful
     * query; later checks reuse hasGpsProvider.
     */
    private boolean gpsChecked = false;
    private boolean hasGpsProvider = false;
    /**
     * When true, the built-in GPS is stopped, onLocationChanged ignores built-in fixes, and only
     * setExtraGpsData and setNewExtraGpsData feed positions to the engine.
     */
    private boolean useExtraGpsData = false;  //是否接入外部GPS
    /**
     * Last value given to setBroadcastMode, stored even when the engine call fails or is skipped;
     * it starts at 2.
     */
    private int broadcastMode = 2;
    private boolean parkLimitPending = false;

    public AMapNaviCore(Context context) {
        // Both the outer and inner try blocks report under the same tag. A failure partway through
        // leaves the later fields null, and the null checks in the public methods then turn those
        // calls into no-ops instead of crashes.
        try {
            //日志开关
            LogSwitch.setConsoleLogEnabled(false);
            LogSwitch.setFileLogEnabled(false);
            NaviStringProvider.init(context);
            try {
                context.getApplicationContext();
                // Each new instance gets a fresh session id; destroy2 rotates it again.
                refreshSessionId(context);
                appContext = context.getApplicationContext();
                ResourceHelper.init(appContext);
                // Runs before the engine and managers are constructed below. It is static and
                // guarded by a process-wide flag, so building a second instance does not load the
                // library again.
                initNativeLibrary(appContext);
                AMapNaviCoreManager.setCustomCloudControlEnable(NaviUtil.customCloudControlEnabled);

                NaviLog.init(appContext);
                ContextHolder.getInstance().init(appContext);
                FeatureGate.init(appContext);
                DayNightUtil.init(appContext);
                naviEngine = new NaviCoreBridge(appContext);
                gpsManager = new GpsManager(appContext);
                // The GPS manager gets this object as its listener and the engine as its target,
                // and is started and prepared before the engine receives it back at the
                // setGpsManager call.
                gpsManager.setListener(this);
                gpsManager.setNaviEngine(naviEngine);
                gpsManager.start();
                gpsManager.prepare();
                naviEngine.setGpsManager(gpsManager);
                parkLimitControl = new AMapNaviParkLimitControl(this);
                // Wrapped separately so that a failure here is only logged and the rest of
                // initialisation still runs.
                try {
                    OptimalManager.getInstance().setAMapNaviCore(this, context.getApplicationContext());
                } catch (Throwable ex) {
                    NaviLog.error("Optimal setAMapNaviCore error");
                }
                // Each enable flag and maximum is read from preferences, with defaults used when
                // nothing is stored. The pairs are pushed to the engine under the codes 1, 2 and 5
                // respectively. For example, with nothing stored, code 1 gets (true, 1200), code 2
                // gets (true, 100) and code 5 gets (true, 5000).
                boolean gridCrossEnable = PreferenceStore.getBoolean(context, "request_grid_cross_able", true);
                boolean driveEnable = PreferenceStore.getBoolean(context, "route_dis_limit_ride_able", true);
                boolean rideEnable = PreferenceStore.getBoolean(context, "route_dis_limit_walk_able", true);
                boolean truckEnable = PreferenceStore.getBoolean(context, "route_dis_limit_truck_able", true);
                int driveLimit = PreferenceStore.getInt(context, "route_dis_limit_ride_max", 1200);
                int rideLimit = PreferenceStore.getInt(context, "route_dis_limit_walk_max", 100);
                int truckLimit = PreferenceStore.getInt(context, "route_dis_limit_truck_max", 5000);
                naviEngine.setGridCrossEnabled(gridCrossEnable);
                naviEngine.setRouteDistanceLimit(1, driveEnable, driveLimit);
                naviEngine.setRouteDistanceLimit(2, rideEnable, rideLimit);
                naviEngine.setRouteDistanceLimit(5, truckEnable, truckLimit);
                boolean rtdEnable = PreferenceStore.getBoolean(context, "pos_custom_config_able", true);
                naviEngine.setPosCustomConfigEnabled(rtdEnable);
                // Of these nine flags only car_network_locate_able defaults to true. They are
                // passed positionally to setPosConfig, so any new flag must keep that argument
                // order.
                boolean posEnable = PreferenceStore.getBoolean(context, "pos_yaw_opt_able", false);
                boolean posRoutingTileAble = PreferenceStore.getBoolean(context, "pos_routingtiles_download_able", false);
                boolean ForeternelAble = PreferenceStore.getBoolean(context, "car_network_locate_able", true);
                boolean OopSAble = PreferenceStore.getBoolean(context, "pos_network_opt_able", false);
                boolean inlineDataAble = PreferenceStore.getBoolean(context, "pos_snr_download_able", false);
                boolean NcsAble = PreferenceStore.getBoolean(context, "pos_beltway_download_able", false);
                boolean simpleLocAble = PreferenceStore.getBoolean(context, "pos_simple_log_able", false);
                boolean traceAble = PreferenceStore.getBoolean(context, "pos_detail_log_write_able", false);
                boolean simpleAble = PreferenceStore.getBoolean(context, "pos_detail_log_upload_able", false);
                naviEngine.setPosConfig(posEnable, posRoutingTileAble, ForeternelAble, OopSAble, inlineDataAble, NcsAble, simpleLocAble, traceAble, simpleAble);

                // Built after the engine has received the preference values above, and wraps the
                // same engine instance.
                naviSetting = new NaviSetting(appContext, naviEngine);
                voiceManager = VoiceManager.getInstance(context);
                voiceManager.init();
                // Publishes this instance through a static field before the feature-gate calls
                // that follow run.
                AMapNaviSupport.mAMapNaviCore = this;
                // Refresh, apply and sync run in this order, as the last steps of a successful
                // construction.
                FeatureGate.refresh(context);
                FeatureGate.apply(context);
                FeatureGate.sync(context);
            } catch (Throwable thr) {
                thr.printStackTrace();
                ErrorReporter.report(thr, "AMapNavi", "init");
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
            ErrorReporter.report(thr, "AMapNavi", "init");
        }
    }

    /**
     * Loads the native library at most once per process, since the flag is set only after a
     * successful load; a failed load is therefore retried on the next call. Native init info is
     * sent only when NativeInitHelper reports ready, otherwise that step is skipped quietly.
     * Errors are reported under "AeUtil"/"loadLib" and swallowed, so the constructor keeps going.
     */
    public static void initNativeLibrary(Context context) {
        try {
            if (!AMapBuildConfig.isSoLoaded) {
                System.loadLibrary(AMapBuildConfig.SO_FILENAME);
                AMapBuildConfig.isSoLoaded = true;
            }

            if (NativeInitHelper.getInstance(NaviUtil.getSdkInfo()).isReady(context)) {
                MsgProcessor.nativeInitInfo(context, NativeInitHelper.getInstance(NaviUtil.getSdkInfo()).getInitInfo(context), "navi", "11.1.200", "11.1.200", NaviUtil.nativeInitExtra);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AeUtil", "loadLib");
        }
    }

    /**
     * Works out whether positioning can be used and posts the answer as a Boolean in message 35
     * through MessageDispatcher. If getAllProviders throws, gpsChecked stays false and the next
     * call queries again. For example, a device that has a "gps" provider but whose location mode
     * is battery saving reports false.
     */
    private void checkGpsStatus() {
        try {
            boolean locationOpen = true;
            LocationManager lm = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            try {
                if (!gpsChecked) {
                    //判断是否有固定的GPS，gps.
                    List<String> list = lm.getAllProviders();
                    if (list != null && list.contains("gps")) {
                        hasGpsProvider = true;
                    } else {
                        hasGpsProvider = false;
                    }
                    gpsChecked = true;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            // A missing setting falls back to LOCATION_MODE_OFF and so counts as closed.
            // Battery-saving mode uses network positioning without GPS, so it is treated as closed
            // too; only high-accuracy or sensors-only mode combined with a GPS provider yields
            // true.
            int locationMode = Settings.Secure.getInt(appContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF || locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                locationOpen = false;
            }
            if (!hasGpsProvider) {
                locationOpen = false;
            }
            MessageDispatcher.getInstance().obtainMessage(35, Boolean.valueOf(locationOpen)).sendToTarget();
        } catch (Throwable ex) {
            ex.printStackTrace();
            ErrorReporter.report(ex, "AMapNavi", "onGpsCheck");
        }
    }

    /**
     * Returns true even when gpsManager is null, for example after destroy2; it returns false only
     * when stop throws.
     */
    @Override
    public boolean stopGps() {
        boolean result = false;
        try {
            if (gpsManager != null) {
                gpsManager.stop();
            }
            result = true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "stopGPS");
        }
        return result;
    }

    /**
     * Stops the engine first and the park-limit control second, the reverse of startNavi, which
     * starts the park-limit control only after the engine call.
     */
    @Override
    public void stopNavi() {
        try {
            NaviLog.log("AMapNaviCore", "action:stopNavi");
            if (naviEngine != null) {
                naviEngine.stopNavigation();
            }
            if (parkLimitControl != null) {
                parkLimitControl.stopNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "stopNavi");
        }
    }

    /**
     * Counterpart of startSpeak: it halts the voice manager and turns off the engine's sensors.
     * setBroadcastMode calls it for mode 3. Failures are reported without a stack trace.
     */
    @Override
    public void stopSpeak() {
        try {
            if (voiceManager != null) {
                voiceManager.stop();
            }
            if (naviEngine != null) {
                naviEngine.disableSensors();
            }
            NaviLog.log("AMapNaviCore", "stopSpeak");
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "stopSpeak");
        }
    }

    /**
     * Always passes side 1 to the engine; selectParallelRoad passes the side chosen by the caller
     * instead.
     */
    @Override
    public void switchParallelRoad() {
        try {
            if (naviEngine != null) {
                naviEngine.switchParallelRoad(1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "switchParallelRoad");
        }
    }

    @Override
    public boolean readTrafficInfo(int count) {
        boolean result = false;
        try {
            if (naviEngine != null) {
                result = naviEngine.playTrafficReport(count);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "readTrafficInfo");
        }
        return result;
    }

    @Override
    public boolean selectRouteId(int routeId) {
        boolean result = false;
        try {
            if (naviEngine != null) {
                result = naviEngine.selectRoute(routeId);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "selectRouteId");
        }
        return result;
    }

    /**
     * The mode is stored before any other work. Mode 3 stops speech and returns true without
     * telling the engine, so the engine keeps its previous mode. Any other mode restarts speech
     * first and then returns the engine's result. Example: setBroadcastMode(3) returns true and
     * the engine is left untouched; a later setBroadcastMode(2) runs startSpeak and returns
     * engine.setBroadcastMode(2).
     */
    @Override
    public boolean setBroadcastMode(int mode) {
        boolean result = false;
        try {
            broadcastMode = mode;
            if (mode == 3) {
                stopSpeak();
                return true;
            } else {
                startSpeak();
            }
            if (naviEngine != null) {
                result = naviEngine.setBroadcastMode(mode);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setBroadcastMode");
        }
        return result;
    }

    @Override
    public int getRemainTime() {
        if (naviEngine != null) {
            return naviEngine.getRouteMode();
        }
        return -1;
    }

    @Override
    public NaviPath getInnerNaviPath() {
        NaviPath naviPath = null;
        try {
            if (naviEngine != null) {
                naviPath = naviEngine.getCurrentInnerNaviPath();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getInnerNaviPath");
        }
        return naviPath;
    }

    @Override
    public void setEmulatorNaviSpeed(int speed) {
        try {
            if (naviEngine != null) {
                naviEngine.setEmulatorSpeed(speed);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setEmulatorNaviSpeed");
        }
    }

    @Override
    public void setEmulatorEnabled(boolean isEmulatorNavi) {
        try {
            if (naviEngine != null) {
                naviEngine.setTtsTrafficRadioOpen(isEmulatorNavi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<AMapNaviGuide> getNaviGuideList() {

        try {
            if (naviEngine != null) {
                return naviEngine.getNaviGuideList();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviGuideList");
        }
        return null;
    }

    /**
     * Proceeds only when getNaviStatus is -1; any other value returns false. If the engine is
     * null, the status is also -1, and the engine call below then throws and ends as false with a
     * report. For type 1 using built-in GPS, the location check and startGps run before the engine
     * starts; other types skip them.
     */
    @Override
    public boolean startNavi(int type) {
        boolean result = false;
        try {
            if (-1 != getNaviStatus()) {
                return false;
            }

            if (1 == type) {
                if (!useExtraGpsData) {
                    checkGpsStatus();
                    startGps();
                }
            }

            // The log shows the type shifted down by one; type 1, for example, is logged as 0.
            NaviLog.log("AMapNaviCore", "action:startNavi , type:" + (type - 1));

            result = naviEngine.startNavi(type);

            // 记录开始导航
            StatRecord statInfo = new StatRecord(appContext, "navi", "11.1.200", "O004");
            JSONObject paramObj = new JSONObject();
            paramObj.put("param_long_second", String.valueOf(getRemainTime()));
            statInfo.setContent(paramObj.toString());
            StatReporter.report(statInfo, appContext);
            if (parkLimitControl != null) {
                parkLimitControl.startNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startNavi");
        }
        return result;
    }

    @Override
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {

        try {
            if (naviEngine != null) {
                return naviEngine.getMultipleNaviPaths();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviPaths");
        }
        return null;
    }

    @Override
    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    @Override
    public int getNaviStatus() {
        if (naviEngine != null) {
            return naviEngine.getNaviRouteIndex();
        }
        return -1;
    }

    @Override
    public String getCurrentRoadName() {
        if (naviEngine != null) {
            return naviEngine.getPushDataNaviVersion();
        }
        return null;
    }

    /**
     * Returns the engine's getRouteSdkVersion, or null without an engine; not part of the
     * interface.
     */
    public String getNextRoadName() {
        if (naviEngine != null) {
            return naviEngine.getRouteSdkVersion();
        }
        return null;
    }

    @Override
    public String getNaviNextAction() {
        if (naviEngine != null) {
            return naviEngine.getRouteVersion();
        }
        return null;
    }

    @Override
    public AMapTravelInfo getTravelInfo() {
        try {
            if (naviEngine != null) {
                return naviEngine.getTravelInfo();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    public boolean isNaviReady() {
        if (naviEngine != null) {
            return naviEngine.isEmulatorEnabled();
        }
        return false;
    }

    @Override
    public void pauseNavi() {
        try {
            if (naviEngine != null) {
                naviEngine.pauseNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "pauseNavi");
        }
    }

    @Override
    public boolean readNaviInfo() {
        boolean result = false;
        try {
            if (naviEngine != null) {
                result = naviEngine.playNaviManual();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "readNaviInfo");
        }
        return result;
    }

    @Override
    public void clearNaviInfo() {
        try {
            if (naviEngine != null) {
                naviEngine.stopRouteUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeNavi() {
        try {
            if (naviEngine != null) {
                naviEngine.resumeNavi();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "resumeNavi");
        }
    }

    @Override
    public boolean startGps() {
        boolean result = false;
        try {
            if (gpsManager != null) {
                gpsManager.start();
            }
            result = true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "startGPS");
        }
        return result;
    }

    @Override
    public void startSpeak() {
        try {
            if (voiceManager != null) {
                voiceManager.start();
            }
            if (naviEngine != null) {
                naviEngine.enableSensors();
            }
            NaviLog.log("AMapNaviCore", "startSpeak");
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "startSpeak");
        }
    }

    @Override
    public void stopAimlessMode() {
        try {
            if (true == aimlessMode) {
                if (naviEngine != null) {
                    naviEngine.stopCruise();
                    aimlessMode = false;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "stopAimlessMode");
        }
    }

    @Override
    public void setMultipleRouteNaviMode(boolean isMultipleRouteNaviMode) {
        try {
            if (naviEngine != null) {
                naviEngine.setMultiPathsNaviMode(isMultipleRouteNaviMode);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "setMultipleRouteNaviMode");
        }
    }

    @Override
    public boolean isVoiceInUse() {
        if (voiceManager != null) {
            return voiceManager.isPlaying();
        } else if (naviEngine != null) {
            return naviEngine.isSensorActive();
        }
        return false;
    }

    @Override
    public void removeAMapNaviListener(AMapNaviListener l) {
        try {
            if (naviEngine != null) {
                naviEngine.removeNaviListener(l);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "removeAMapNaviListener");
        }
    }

    @Override
    public void setUseExtraGpsData(boolean useExtraGpsData) {
        try {
            NaviLog.log("AMapNaviCore", "enableExternalLocation:" + (useExtraGpsData ? 1 : 0));
            this.useExtraGpsData = useExtraGpsData;
            if (useExtraGpsData) {
                stopGps();
            } else {
                startGps();
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setIsUseExtraGPSData");
        }
    }

    @Override
    public void setNightMode(boolean useNightMode) {
        try {
            if (naviEngine != null) {
                naviEngine.setServiceAreaDetailsEnable(useNightMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUseExtraGpsData() {
        return useExtraGpsData;
    }

    @Override
    public void startAimlessMode(int naviType) {
        try {
            if (naviType < 1 || naviType > 3 || true == aimlessMode) {
                return;
            }
            if (naviEngine != null) {
                naviEngine.startCruise(naviType);
                // Starts the built-in GPS even when useExtraGpsData is true.
                startGps();
                aimlessMode = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startAimlessMode");
        }
    }

    @Override
    public void selectParallelRoad(int selectSide) {

        try {
            if (naviEngine != null) {
                naviEngine.switchParallelRoad(selectSide);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "switchParallelRoad");
        }
    }

    @Override
    public void setTtsVolume(int volume) {
        if (voiceManager != null) {
            voiceManager.setVolume(volume);
        }
        if (naviEngine != null) {
            naviEngine.setSensorType(volume);
        }
    }

    @Override
    public void setTtsVoice(String value) {
        try {

            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingXml(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTtsStyle(String style) {
        if (naviEngine != null) {
            naviEngine.setPassengerAdiu(style);
        }
    }

    @Override
    public void setTtsPackage(String voicePackage) {
        try {
            if (naviEngine != null) {
                naviEngine.setLabelId(voicePackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever an engine exists; the outcome of pushDriveRouteWithData itself is not
     * reflected. This overload is separate from playTts(String, boolean).
     */
    public boolean playTts(byte[] datas, NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int type) {
        if (naviEngine != null) {
            naviEngine.pushDriveRouteWithData(datas, start, end, wayPoints, type);
            return true;
        }
        return false;
    }

    @Override
    public boolean setAutoRouteEnabled(long pathId) {
        try {
            if (gpsManager != null) {
                gpsManager.startWithInterval(pathId);
            }
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "startGPS");
        }
        return false;
    }

    @Override
    public void setEmulatorSpeedText(String text) {
        if (naviEngine != null) {
            naviEngine.enableTrafficSignal(text);
        }
    }

    @Override
    public void setTmcEnabledText(boolean isTmcEnabledText) {
        if (naviEngine != null) {
            naviEngine.setShareBizScene(isTmcEnabledText);
        }
    }

    @Override
    public void setRouteDisplayMode(int mode) {
        try {
            if (naviEngine != null) {
                naviEngine.setInvokerType(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTruckMultipleRouteNaviMode(boolean isMultipleRouteNaviMode) {
        try {
            if (naviEngine != null) {
                naviEngine.setTruckMultiPathsNaviMode(isMultipleRouteNaviMode);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "setTruckMultipleRouteNaviMode");
        }
    }

    /**
     * Sets the same on/off flag on the voice manager and on the engine's sensors, with no
     * exception handling.
     */
    @Override
    public void setVoiceEnabled(boolean isSpeechOpen) {
        if (voiceManager != null) {
            voiceManager.setEnabled(isSpeechOpen);
        }
        if (naviEngine != null) {
            naviEngine.setSensorEnabled(isSpeechOpen);
        }
    }

    /**
     * 路线规划
     *
     * @param params       请求路线的参数信息。
     * @param start        起点
     * @param endPoint     终点
     * @param wayPoints    途经点
     * @param style        策略方式
     * @param callbackCode 回调的接口
     */
    public boolean pushRouteGuideWithData(JSONObject params, NaviPoi start, NaviPoi endPoint, List<NaviPoi> wayPoints, int style, AMapCalculateRouteListener callbackCode) {
        // Returns false without an engine; otherwise it returns the engine's result. The call is
        // outside any try, so engine exceptions reach the caller.
        if (naviEngine != null) {
            NaviLog.log("AMapNaviCore", "pushRouteGuideWithData");
        } else {
            return false;
        }
        return naviEngine.pushRouteGuideWithData(params, start, endPoint, wayPoints, style, callbackCode);
    }

    /**
     * 设置外部GPS数据
     */
    public void setNewExtraGpsData(int type, AMapLocation location) {
        // Dropped silently unless the location is non-null and useExtraGpsData is true. It takes
        // an AMapLocation directly, whereas setExtraGpsData first converts a platform Location.
        try {
            if (location != null) {
                if (useExtraGpsData) {
                    setLocation(type, location);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setNewExtraGPSData");
        }
    }

    @Override
    public void selectRoute(int routeIndex) {
        if (naviEngine != null) {
            naviEngine.setRouteGuideIndex(routeIndex);
        }
    }

    public void setSmartReroute(boolean isOpen) {
        if (naviEngine != null) {
            naviEngine.getClass();
        }
    }

    @Override
    public boolean calculateIndependentRoute(NaviPoi startPoint, NaviPoi endPoint, List<NaviPoi> wayPoints, int multipleRoute, int callbackType, AMapNaviIndependentRouteListener callback, CalculateRouteCallback iCalculateInDependentRouteCallback) {
        if (naviEngine != null) {
            boolean startABsentEnable = false;
            if (startPoint != null && (startPoint.getCoordinate() != null || !TextUtils.isEmpty(startPoint.getPoiId()))) {
                startABsentEnable = false;
            } else {
                startABsentEnable = true;
                NaviLog.log("Ae8Control", "action:independentCalculateRoute ## Invalid starting point, startABsentEnable is true , fromPoi: " + startPoint);
            }
            TaskExecutor.getInstance().execute(new RouteCalcTask(naviEngine, startPoint, endPoint, wayPoints, callback, startABsentEnable, multipleRoute, iCalculateInDependentRouteCallback, callbackType));
            return true;
        }
        return false;
    }

    /**
     * Returns the voice manager's state when one exists. Without one, it calls the engine's
     * initSensors and returns 0.
     */
    public int getVoiceState() {
        if (voiceManager != null) {
            return voiceManager.getState();
        } else {
            if (naviEngine != null) {
                naviEngine.initSensors();
            }
        }
        return 0;
    }

    public int getBroadcastMode() {
        return broadcastMode;
    }

    /**
     * The toString call dereferences location, so a null location ends up in the catch block,
     * where it is logged and reported instead of reaching the engine.
     */
    private void setLocation(int type, AMapLocation location) {
        try {
            location.toString();
            if (naviEngine != null) {
                naviEngine.setLocation(type, location);
            }
        } catch (Throwable th) {
            NaviLog.error("AMapNaviCore" + " setLocation" + " ## Throwable getError : " + ExceptionFormatter.format(th));
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setLocation");
        }
    }

    @Override
    public void setNaviApiKey(String apiKey) {
        try {
            if (naviEngine != null) {
                naviEngine.setCallback(apiKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNaviDeviceId(String deviceId) {
        if (naviEngine != null) {
            naviEngine.enableOptRecord(deviceId);
        }
    }

    @Override
    public boolean checkRestrictArea(AMapNaviPath tmcPath, AMapNaviRestrictAreaInfoListener listener) {
        if (naviEngine != null && tmcPath != null) {
            naviEngine.getClass();
            TaskExecutor.getInstance().execute(new RestrictAreaTask(naviEngine, tmcPath, listener));
            return true;
        }
        return false;
    }

    @Override
    public AMapCarInfo getCarInfo() {
        try {
            if (naviEngine != null) {
                return naviEngine.getCarInfo();
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    public AMapNaviPath getNaviPath() {

        try {
            if (naviEngine != null) {
                return naviEngine.getCurrentChosenNaviPath();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getNaviPath");
        }
        return null;
    }

    @Override
    public int calculateWalkRoute4(NaviLatLng end) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateWalkRoute(NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(end, 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute");
        }
        return ret;
    }

    @Override
    public void removeParallelRoadListener(ParallelRoadListener listener) {
        try {
            if (naviEngine != null) {
                naviEngine.removeParallelRoadListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeParallelRoadListener");
        }
    }

    @Override
    public void setTmcEnabled(boolean enable) {
        try {
            if (naviEngine != null) {
                naviEngine.setTmcEnable(enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int calculateWalkRoute3(NaviLatLng start, NaviLatLng end) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateWalkRoute(NaviLatLng from, NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(start, end, 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute");
        }
        return ret;
    }

    @Override
    public void removeAimlessModeListener(AimlessModeListener listener) {
        try {
            if (naviEngine != null) {
                naviEngine.removeAimlessModeListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeAimlessModeListener");
        }
    }

    @Override
    public boolean calculateWalkRoute2(NaviPoi startPoint, NaviPoi endPoint, TravelStrategy strategy) {
        boolean ret = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateWalkRoute(NaviPoi fromPoi, NaviPoi toPoi, TravelStrategy strategy)");
            if (naviEngine != null) {
                ret = naviEngine.calculateTravelRoutePoi(startPoint, null, endPoint, strategy.getValue(), 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute POI");
        }
        return ret;
    }

    @Override
    public void removeTTSPlayListener(TTSPlayListener listener) {
        try {
            if (voiceManager != null) {
                voiceManager.removeTtsListener(listener);
            }
            if (naviEngine != null) {
                naviEngine.removeTtsListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "removeTTSPlayListener");
        }
    }

    /**
     * Passes to the engine's insertXmlElements; unlike the sendCustomEvent family, which uses
     * configXmlElements.
     */
    public void sendCustomEvent2(int type, String name, Map<String, String> mapStyle) {
        if (naviEngine != null) {
            naviEngine.insertXmlElements(type, name, mapStyle);
        }
    }

    /**
     * Single key/value form of the insert above.
     */
    public void sendCustomEvent2(int type, String name, String dataKey, String dataValue) {
        if (naviEngine != null) {
            naviEngine.insertXmlElement(type, name, dataKey, dataValue);
        }
    }

    /**
     * Returns the engine's deleteCustomXmlAttrib result, or false without an engine.
     */
    public boolean sendCustomEvent2(int type, String elementKey, String attributeKey) {
        if (naviEngine != null) {
            return naviEngine.deleteCustomXmlAttrib(type, elementKey, attributeKey);
        }
        return false;
    }

    @Override
    public void setNaviCustomId(String id) {
        if (naviEngine != null) {
            naviEngine.setCpProduct(id);
        }
    }

    @Override
    public void removeNaviEventListener(NavTextListener listener) {
        if (naviEngine != null) {
            naviEngine.removeInterceptListener(listener);
        }
    }

    /**
     * Generates a random UUID and strips its dashes, so "123e4567-e89b-12d3-a456-426614174000"
     * becomes the 32-character "123e4567e89b12d3a456426614174000". A null context is skipped, and
     * failures are swallowed silently.
     */
    private void refreshSessionId(Context context) {
        if (context != null) {
            try {
                DeviceFingerprint fingerPint = DeviceFingerprint.getInstance(context.getApplicationContext());
                if (fingerPint != null) {
                    String sessionId = UUID.randomUUID().toString().replaceAll("-", "");
                    fingerPint.setSessionId(sessionId);
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void setAutoZoomEnabled(boolean isAutoZoomEnabled) {
        try {
            if (naviEngine != null) {
                naviEngine.setDriveRecalculateType(isAutoZoomEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int calculateRideRoute4(NaviLatLng endPoint) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateRideRoute(NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(endPoint, 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute");
        }
        return ret;
    }

    @Override
    public int calculateRideRoute3(NaviLatLng from, NaviLatLng to) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateRideRoute(NaviLatLng from, NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(from, to, 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute");
        }
        return ret;
    }

    @Override
    public boolean calculateRideRoute2(NaviPoi startPoint, NaviPoi endPoint, TravelStrategy strategy) {
        boolean ret = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateRideRoute(NaviPoi fromPoi, NaviPoi toPoi, TravelStrategy strategy)");
            if (naviEngine != null) {
                ret = naviEngine.calculateTravelRoutePoi(startPoint, null, endPoint, strategy.getValue(), 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute POI");
        }
        return ret;
    }

    @Override
    public boolean calculateWalkRoute5(NaviPoi startPoint, List<NaviPoi> wayPoints, NaviPoi endPoint, TravelStrategy strategy) {
        boolean ret = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateWalkRoute(NaviPoi fromPoi, List<NaviPoi> wayPoints, NaviPoi toPoi, TravelStrategy strategy)");
            if (naviEngine != null) {
                ret = naviEngine.calculateTravelRoutePoi(startPoint, wayPoints, endPoint, strategy.getValue(), 3);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateWalkRoute POI");
        }
        return ret;
    }

    @Override
    public boolean playTts(String content, boolean isInterrupt) {
        boolean result = false;
        try {
            if(!PreferenceStore.getBoolean(appContext, "tts_custom_able", true)){
                return false;
            }
            boolean forceEnable = true;
            forceEnable = PreferenceStore.getBoolean(appContext, "tts_custom_forcible", true);
            SoundInfo text = new SoundInfo();
            text.text = content;
            text.type = -200;
            text.priority = (isInterrupt && forceEnable) ? 1 : -2;
            text.uId = 0;
            if (naviEngine != null) {
                naviEngine.playCustomTts(text);
                result = true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "playTTS");
        }
        return result;
    }

    @Override
    public boolean startNaviWithPath(int guidType, AMapNaviPathGroup pathGroup) {
        boolean result = false;
        try {
            if (-1 != getNaviStatus()) {
                return false;
            }

            if (1 == guidType) {
                if (!useExtraGpsData) {
                    checkGpsStatus();
                    startGps();
                }
            }

            NaviLog.log("AMapNaviCore", "action:startNaviWithPath,type:" + (guidType - 1));

            result = naviEngine.startNaviWithPath(guidType, pathGroup);

            StatRecord statInfo = new StatRecord(appContext, "navi", "11.1.200", "O004");
            JSONObject paramObj = new JSONObject();
            paramObj.put("param_long_second", String.valueOf(getRemainTime()));
            statInfo.setContent(paramObj.toString());
            StatReporter.report(statInfo, appContext);

        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "startNaviWithPath");
        }
        return result;
    }

    @Override
    public int calculateDriveRoute6(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateDriveRoute listFrom" + " : " + from);
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRouteMultiStartEnd(from, to, wayPoints, strategy);

            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return ret;
    }

    @Override
    public boolean calculateDriveRoute2(String startPoiId, String endPoiId, List<String> wayPoiId, int strategy, AMapCalculateRouteListener listener) {
        boolean result = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateDriveRoute(String fromPoiId, String toPoiId, List<String> wayPointIds, int strategy)" + " , fromPoiId" + " : " + startPoiId);
            if (naviEngine != null) {
                naviEngine.calculateDriveRouteByPoiId(startPoiId, endPoiId, wayPoiId, strategy);
            } else {
                return result;
            }
            result = true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "calculateDriveRoute2");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return result;
    }

    @Override
    public boolean calculateDriveRoute4(NaviPoi startPoint, NaviPoi endPoint, List<NaviPoi> wayPoints, int strategy, AMapCalculateRouteListener listener) {
        boolean result = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateDriveRoute(NaviPoi fromPoi, NaviPoi toPoi, List<NaviPoi> wayPoints, int strategy)" + " , fromPoi" + " : " + startPoint);
            if (naviEngine != null) {
                naviEngine.calculateDriveRouteByNaviPoi(startPoint, endPoint, wayPoints, strategy, listener);
            } else {
                return result;
            }
            result = true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute4");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return result;
    }

    @Override
    public void setCarInfo(AMapCarInfo carInfo) {
        try {
            if (naviEngine != null) {
                naviEngine.setCarInfo(carInfo);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setCarInfo");
        }
    }

    @Override
    public void setTravelInfo(AMapTravelInfo travelInfo) {
        try {
            if (naviEngine != null) {
                naviEngine.setTravelInfo(travelInfo);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "setTravelInfo");
        }
    }

    @Override
    public List<AMapTrafficStatus> getTrafficStatuses2(int start, int end) {
        try {
            if (naviEngine != null) {
                naviEngine.getClass();
                try {
                    if (naviEngine.getCurrentChosenNaviPath() != null) {
                        return naviEngine.getCurrentChosenNaviPath().getTrafficStatuses();
                    }
                } catch (Throwable ignored) {
                    ErrorReporter.report(ignored, "A8C", "getTrafficStatuses");
                    ignored.printStackTrace();
                }
                return null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "getTrafficStatuses");
        }
        return null;
    }

    @Override
    public void addAMapNaviListener(AMapNaviListener l) {
        try {
            if (naviEngine != null) {

                naviEngine.addNaviListener(l);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "addAMapNaviListener");
        }
    }

    /**
     * 此接口用来设置外部GPS数据
     */
    public void setExtraGpsData(int type, Location location) {
        // Converts an Android Location into an AMapLocation. The location type is 1 when the
        // provider is "gps" and 7 otherwise; for example, a "network" fix becomes 7. The detail
        // comes from the extras key "locationDetail", or is null without extras. The conversion
        // happens even when external data is off, and the result is then discarded.
        if (location != null) {
            try {
                AMapLocation aMapLoc = new AMapLocation(location);
                if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                    aMapLoc.setLocationType(1);
                } else {
                    aMapLoc.setLocationType(7);
                }
                Bundle bundle = location.getExtras();
                aMapLoc.setLocationDetail(bundle != null ? bundle.getString("locationDetail") : null);

                if (useExtraGpsData) {
                    setLocation(type, aMapLoc);
                }
            } catch (Throwable th) {
                th.printStackTrace();
                ErrorReporter.report(th, "AMapNavi", "setExtraGPSData");
            }
        }
    }

    @Override
    public void onLocationChanged(int locType, AMapLocation location) {
        try {

            if (useExtraGpsData) {
                NaviLog.log("AMapNaviCore", "onLocationChanged" + " ## " + "mIsUseExtraGPSData is true");
            } else {
                setLocation(locType, location);
                if (naviEngine != null) {
                    naviEngine.setEmulatorEnabled(true);
                }
            }
        } catch (Throwable th) {
            NaviLog.error("AMapNaviCore" + " onLocationChanged" + " ## " + "Throwable getError : " + ExceptionFormatter.format(th));
            ErrorReporter.report(th, "AMapNavi", "onLocationChanged");
        }
    }

    @Override
    public void onNmeaReceived(long time, String nmea) {
        try {
            if (naviEngine != null) {
                naviEngine.setLocNmeaInfo(time, nmea);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "onNmeaReceived");
        }
    }

    /**
     * Sets the process-wide VoiceConfig flags, which destroy2 resets to false. It then adds or
     * removes the voice manager as an engine navigation listener, so built-in speech receives
     * navigation callbacks only while enabled.
     */
    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isCallBackText) {
        try {
            NaviLog.log("AMapNaviCore", "isUseInternalTTS:" + (isUseInnerVoice ? 1 : 0) + ", isCallBackText:" + (isCallBackText ? 1 : 0));
            VoiceConfig.useInnerVoice = isUseInnerVoice;
            VoiceConfig.callBackText = isCallBackText;
            if (voiceManager != null) {
                if (true == isUseInnerVoice) {

                    addAMapNaviListener(voiceManager);
                } else {
                    removeAMapNaviListener(voiceManager);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setUseInnerVoice");
        }
    }

    @Override
    public void selectMainPathId(long id) {
        try {
            if (naviEngine != null) {
                naviEngine.changeNaviPathToMainPath(id);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNaviCore", "selectMainPathID");

        }
    }

    @Override
    public void setOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        try {
            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingType(type);
            }
            StatRecord statInfo = new StatRecord(appContext, "navi", "11.1.200", "O007");
            JSONObject paramObj = new JSONObject();
            paramObj.put("amap_navi_share", String.valueOf(type.getValue()));
            statInfo.setContent(paramObj.toString());
            StatReporter.report(statInfo, appContext);
        } catch (Throwable th) {
            ErrorReporter.report(th, "AMapNavi", "setAMapNaviOnlineCarHailingType");
        }
    }

    @Override
    public void addParallelRoadListener(ParallelRoadListener listener) {
        try {
            if (naviEngine != null) {
                naviEngine.addParallelRoadListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addParallelRoadListener");
        }
    }

    @Override
    public void addAimlessModeListener(AimlessModeListener listener) {
        try {
            if (naviEngine != null) {
                naviEngine.addAimlessModeListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addAimlessModeListener");
        }
    }

    @Override
    public void addTTSPlayListener(TTSPlayListener listener) {
        try {
            if (voiceManager != null) {
                voiceManager.addTtsListener(listener);
            }
            if (naviEngine != null) {
                naviEngine.addTtsListener(listener);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "addTTSPlayListener");
        }
    }

    @Override
    public void setTtsCameraOpen(boolean isCameraOpen) {
        try {
            if (naviEngine != null) {
                naviEngine.setTtsCameraOpen(isCameraOpen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes to the engine's configXmlElements, with no exception handling.
     */
    public void sendCustomEvent(int type, String elementKey, Map<String, String> attrib) {
        if (naviEngine != null) {
            naviEngine.configXmlElements(type, elementKey, attrib);
        }
    }

    /**
     * Single attribute form of the configuration call above.
     */
    public void sendCustomEvent(int type, String elementKey, String attributeKey, String attributeValue) {
        if (naviEngine != null) {
            naviEngine.configXmlElement(type, elementKey, attributeKey, attributeValue);
        }
    }

    /**
     * Returns the engine's deleteCustomXmlElement result, or false without an engine.
     */
    public boolean sendCustomEvent(int type, String elementKey, String attributeKey) {
        if (naviEngine != null) {
            return naviEngine.deleteCustomXmlElement(type, elementKey, attributeKey);
        }
        return false;
    }

    @Override
    public void setNaviCustomStyle(String styleID) {
        if (naviEngine != null) {
            naviEngine.setCpOrderId(styleID);
        }
    }

    @Override
    public void addNaviEventListener(NavTextListener listener) {
        if (naviEngine != null) {
            naviEngine.addInterceptListener(listener);
        }
    }

    @Override
    public void setNetworkProxy(AMapNaviNetWorkProxy proxy) {
        if (naviEngine != null) {
            naviEngine.setNetWorkProxy(proxy);
        }
    }

    @Override
    public void destroy2() {
        try {
            parkLimitPending = false;
            if (naviEngine != null) {
                naviEngine.setNaviParkEnabled(false);
            }
            if (parkLimitControl != null) {
                if (parkLimitPending) {
                    parkLimitControl.updateCheckStatus(false);
                    addAMapNaviListener(parkLimitControl);
                } else {
                    parkLimitControl.updateCheckStatus(false);
                    removeAMapNaviListener(parkLimitControl);
                }
            }
            // The GPS manager is torn down before the engine that holds a reference to it.
            if (gpsManager != null) {
                gpsManager.stop();
                gpsManager.release();
                gpsManager.destroy();
                gpsManager = null;
            }
            // Removing the listener goes through the engine, so this must happen before the engine
            // is destroyed and nulled below.
            if (parkLimitControl != null) {
                removeAMapNaviListener(parkLimitControl);
                parkLimitControl.destroy();
            }
            if (naviEngine != null) {
                naviEngine.destroy();
                naviEngine = null;
            }
            // The voice manager is destroyed, but the field keeps its reference.
            if (voiceManager != null) {
                voiceManager.destroy();
            }
            NaviLocationHelper.setLocation((AMapNaviLocation) null);
            // naviSetting is null when the constructor failed before creating it.
            if (naviSetting != null) {
                naviSetting.destroy();
            }
            // These static flags are process-wide and outlive this instance, so they are reset; a
            // new instance starts with built-in voice off until setUseInnerVoice is called.
            VoiceConfig.voiceReady = false;
            VoiceConfig.voiceBusy = false;
            VoiceConfig.useInnerVoice = false;
            VoiceConfig.callBackText = false;
            NaviLog.destroy();
            AMapNaviSupport.getInstance(appContext).destroy();
            // Rotates the session id, just as the constructor does for a new instance.
            refreshSessionId(appContext);
            AMapNaviLogger.destroy();
            OptimalManager.getInstance().destroy();
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "destroy");
        }
    }

    @Override
    public int calculateDriveRoute5(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy)" + " , fromPoiId is null");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRouteMultiStart(to, wayPoints, strategy);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateDriveRoute1");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return ret;
    }

    @Override
    public boolean calculateDriveRoute3(String endPoiId, List<String> wayPoiId, int strategy) {
        boolean result = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateDriveRoute(String toPoiId, List<String> wayPointIds, int strategy)" + " , fromPoi is null");
            if (naviEngine != null) {
                naviEngine.calculateDriveRouteWithoutStart(endPoiId, wayPoiId, strategy);
            } else {
                return result;
            }
            result = true;
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNaviCore", "calculateDriveRoute3");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return result;
    }

    @Override
    public int calculateEleBikeRoute4(NaviLatLng end) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateEleBikeRoute(NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(end, 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute without start");
        }
        return ret;
    }

    @Override
    public int calculateEleBikeRoute3(NaviLatLng start, NaviLatLng end) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateEleBikeRoute(NaviLatLng from, NaviLatLng to)");
            if (naviEngine != null) {
                ret = naviEngine.calculateDriveRoute(start, end, 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute");
        }
        return ret;
    }

    @Override
    public boolean calculateEleBikeRoute2(NaviPoi startPoint, NaviPoi endPoint, TravelStrategy strategy) {
        boolean ret = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateEleBikeRoute(NaviPoi fromPoi, NaviPoi toPoi, TravelStrategy strategy)");
            if (naviEngine != null) {
                ret = naviEngine.calculateTravelRoutePoi(startPoint, null, endPoint, strategy.getValue(), 4);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateEleBikeRoute POI");
        }
        return ret;
    }

    @Override
    public boolean calculateRideRoute5(NaviPoi startPoint, List<NaviPoi> wayPoints, NaviPoi endPoint, TravelStrategy strategy) {
        boolean ret = false;
        try {
            NaviLog.log("AMapNaviCore", "action:calculateRideRoute(NaviPoi fromPoi, List<NaviPoi> wayPoints, NaviPoi toPoi, TravelStrategy strategy)");
            if (naviEngine != null) {
                ret = naviEngine.calculateTravelRoutePoi(startPoint, wayPoints, endPoint, strategy.getValue(), 2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "calculateRideRoute POI");
        }
        return ret;
    }

    @Override
    public int reCalculateRoute(int strategy) {
        int ret = 0;
        try {
            NaviLog.log("AMapNaviCore", "action:reCalculateRoute");
            if (naviEngine != null) {
                ret = naviEngine.reCalculateRoute(strategy);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.report(th, "AMapNavi", "reCalculateRoute");
            NaviLog.error(ExceptionFormatter.format(th));
        }
        return ret;
    }
}
