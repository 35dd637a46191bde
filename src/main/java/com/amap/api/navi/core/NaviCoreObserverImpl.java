/*
 * Receives callbacks from the native navigation engine and moves almost all of them onto one
 * background HandlerThread. There, ObserverHandler switches on the message code and passes the
 * payload to a NaviCoreListener, a SinkRouteObserver, the PcmPlayCallback or the NaviCoreBridge.
 * Queued callbacks wrap their arguments, using a small holder class when there are several. The
 * handler casts the payload back to that holder for the matching code, so a code and its payload
 * type must be changed together. Network requests raised by the engine are first rewritten through
 * the optional network proxy and then run on TaskExecutor. Their results come back through the
 * handler as codes 1 and 2 and reach NaviCoreBridge.networkCallback. Queuing and release share the
 * instance lock, so once release has cleared the handler, any later queued callback is dropped.
 */
package com.amap.api.navi.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.col._3nsl.ConfigStore;
import com.amap.api.col._3nsl.FeatureGate;
import com.amap.api.col._3nsl.HttpResponse;
import com.amap.api.col._3nsl.NaviAssetUtil;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.NetworkClient;
import com.amap.api.col._3nsl.NetworkTask;
import com.amap.api.col._3nsl.PcmPlayCallback;
import com.amap.api.col._3nsl.PlayState;
import com.amap.api.col._3nsl.TaskExecutor;
import com.amap.api.col._3nsl.ErrorReporter;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.core.network.NetworkResponse;
import com.amap.api.navi.enums.InvokerType;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.CoreNaviCongestionInfo;
import com.autonavi.ae.guide.CorePlayTask;
import com.autonavi.ae.guide.CoreTTSInfo;
import com.autonavi.ae.guide.CrossImageInfo;
import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.CruiseFacilityInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.DynamicInfo;
import com.autonavi.ae.guide.ExitDirectionInfo;
import com.autonavi.ae.guide.LaneInfo;
import com.autonavi.ae.guide.ManeuverInfo;
import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.guide.NaviFacility;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.NaviInfoEvent;
import com.autonavi.ae.guide.NaviNetworkRequest;
import com.autonavi.ae.guide.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.PathTrafficEventInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.ae.pos.PosSignalDriveComfort;
import com.autonavi.ae.pos.PosSignalDriveEvent;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引擎观察者实现类，处理引擎回调
 */
public class NaviCoreObserverImpl implements AMapNaviCoreObserver {

    /** 后台线程Handler */
    private ObserverHandler handler;

    /** 后台线程 */
    private HandlerThread handlerThread;

    /** AMap组件核心引用 */
    private NaviCoreBridge naviCore;

    /** 路线管理器，处理路线相关回调 */
    private SinkRouteObserver routeManager;

    /** 应用上下文 */
    private Context context;

    /** PCM播放回调 */
    private PcmPlayCallback playCallback;

    /** 导航信息监听器 */
    private NaviCoreListener listener;

    /**
     * Builds the route observer and the listener from the same bridge, then starts the background
     * thread and binds the handler to it. After this, the handler is ready for sendMessage and
     * postMessage.
     */
    public NaviCoreObserverImpl(Context context, NaviCoreBridge naviCore, PcmPlayCallback playCallback) {
        this.context = context;
        this.naviCore = naviCore;
        this.routeManager = new SinkRouteObserver(context, naviCore);
        this.listener = new NaviCoreListener(naviCore);
        this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        this.handlerThread.start();
        // The handler is bound to this thread's looper, so handleMessage and every listener call
        // it makes run on that one thread, one message at a time, in the order they were queued.
        this.handler = new ObserverHandler(handlerThread.getLooper());
        this.playCallback = playCallback;
    }

    /**
     * Engine resource names are resolved inside the navi/ asset folder, so "x.dat" is read as
     * "navi/x.dat". Any failure, including a missing asset, is logged and turned into null, which
     * is what the engine receives.
     */
    @Override
    public byte[] readResourceFile(String name) {
        try {
            name = "navi/" + name;
            return NaviAssetUtil.readBytes(context, name);
        } catch (Throwable e) {
            NaviUtil.logError(e, "AMapNaviCoreObserverImpl", "readResourceFile");
            return null;
        }
    }

    @Override
    public void onDriveInterceptRecalculateResponse(String reason) {
        // Code 35: the reason string reaches NaviCoreListener.notifyDriveIntercept on the handler
        // thread.
        sendMessage(35, reason);
    }

    @Override
    public void onHasUpdateTMCLightBar() {
        // Code 15 has no payload; on the handler thread it becomes
        // NaviCoreListener.notifyRouteFinished.
        sendMessage(15, null);
    }

    @Override
    public void onHideCrossImage(int type) {
        // Code 11: the boxed type is unboxed by the handler and passed to notifyInt.
        sendMessage(11, type);
    }

    @Override
    public void onHideNaviLaneInfo() {
        // Code 13 has no payload and ends in NaviCoreListener.notifyDone.
        sendMessage(13, null);
    }

    @Override
    public boolean isPlaying() {
        // Answered at once on the engine's calling thread, not through the queue. When
        // PlayState.useAlternate is set, the alternate flag is reported in place of the regular
        // playing flag.
        if (PlayState.useAlternate) {
            return PlayState.alternatePlaying;
        } else {
            return PlayState.playing;
        }
    }

    @Override
    public void onLocInfoUpdate(LocInfo locInfo) {
        // Code 3: location updates are delivered in the order they were queued relative to every
        // other callback, then go to notifyLocation.
        sendMessage(3, locInfo);
    }

    @Override
    public void onNaviStop(int arg0, int arg1) {
        // Only the second argument is queued, as code 17. notifyIndexed later adds one to it
        // before it reaches the listener, so 0 arrives as 1.
        sendMessage(17, arg1);
    }

    @Override
    public void onNewRouteError(CalcRouteInfo errorInfo) {
        // The null check covers only this log line. The object itself is queued unchanged as code
        // 5 for handleRouteCalc, which reads its fields.
        NaviLog.log("AMapNavi", "onNewRouteError errorCode = " + (errorInfo != null ? errorInfo.errorCode : "unknown"));
        sendMessage(5, errorInfo);
    }

    @Override
    public void onNewRouteNotifyData(RouteNotifyData routeNotify) {
        // Code 6 goes to handleRouteNotify, which drops failed notifications of type 20 and
        // forwards the rest to the route observer.
        sendMessage(6, routeNotify);
    }

    @Override
    public void onNotRouteRestServerError(ServerErrorInfo errorInfo) {
        // Code 33 ends in handleServerError, which reports to ErrorReporter instead of calling a
        // listener.
        sendMessage(33, errorInfo);
    }

    @Override
    public void onPCMDataFinished(CorePlayTask playTask) {
        // Code 41 ends in PcmPlayCallback.onPlayTaskEnd.
        sendMessage(41, playTask);
    }

    @Override
    public void onParallelRoadUpdate(LocParallelRoads locParallelRoads) {
        // Code 4 goes to NaviCoreListener.notifyParallelRoads.
        sendMessage(4, locParallelRoads);
    }

    @Override
    public void onPlayPCMData(CoreTTSInfo ttsInfo, CorePlayTask playTask) {
        // Both engine arguments travel together in a PcmPlayItem under code 40, so the handler can
        // pass them to PcmPlayCallback.onPlayPcm in a single call.
        sendMessage(40, new PcmPlayItem(ttsInfo, playTask));
    }

    @Override
    public void onPlayRing(int type) {
        // Code 8: the ring type is unboxed and passed to notifyCount.
        sendMessage(8, type);
    }

    @Override
    public void onPlayTTS(SoundInfo soundInfo) {
        // The sound is queued first, so the listener still gets it when the record branch below is
        // skipped.
        sendMessage(7, soundInfo);
        // Recording continues only when FeatureGate is enabled or NaviCoreBridge reports opt
        // recording on; otherwise the method ends after queuing.
        if (!FeatureGate.isEnabled() && !NaviCoreBridge.isOptRecordEnabled()) {
            return;
        }
        // The record payload is a fixed JSON object with type 1, owner 200 and is_playing 0. It is
        // sent with the current wall-clock time and the two integer arguments shown.
        JSONObject json = new JSONObject();
        try {
            int playerType = 1;
            json.put("type", playerType);
            int owner = 200;
            json.put("owner", owner);
            json.put("is_playing", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String msg = json.toString();
        // This call runs synchronously on the engine's callback thread, not on the handler thread.
        AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(),
                5,
                4,
                msg);
    }

    /**
     * Rewrites the engine's request in place in two passes, host first and then parameters, and
     * hands it to TaskExecutor; it returns before any network I/O. Both passes run only when
     * isShareBizScene is true and a network proxy exists. An exception inside a pass (bad URL,
     * non-JSON parameters, proxy error) is swallowed and leaves that part of the request
     * unchanged.
     */
    @Override
    public void onRequestSend(NaviNetworkRequest networkRequest) {
        // 记录请求开始日志（仅路线请求）
        String logMsg = "networkImp";
        // Only route requests get the begin log; other requests are not logged here.
        if (networkRequest.isRouteRequest) {
            String log = "action: route request begin，reqId = " + networkRequest.reqId;
            NaviLog.log(logMsg, log);
        }
        //  调用主工程获取路径替换URL
        String originUrl = networkRequest.url;
        // requestHeader is the value passed to the proxy as its second argument, in both lookups
        // here and later in handleExtParams.
        String replaceUrl = networkRequest.requestHeader;

        AMapNaviNetWorkProxy netWorkProxy = naviCore.getNetWorkProxy();
        String proxyURL = null;
        if (naviCore.isShareBizScene() && netWorkProxy != null) {
            URL url = null;
            try {
                url = new URL(originUrl);
                // The proxy maps the request path to a host; a null or empty answer means no
                // rewrite.
                proxyURL = netWorkProxy.getHostByPath(url.getPath(), replaceUrl);
                if (proxyURL != null && !proxyURL.isEmpty()) {
                    // 移除尾部斜杠
                    if (proxyURL.endsWith("/")) {
                        // The trailing slash is dropped before the path is appended, so host "h/"
                        // plus path "/a/b" gives "h/a/b" rather than "h//a/b". Only the path of
                        // the original URL is appended, so its query part is not carried into
                        // proxyURL.
                        proxyURL = proxyURL.substring(0, proxyURL.length() - 1);
                    }
                    proxyURL += url.getPath();
                }
            } catch (Exception e) {
            }
        }
        // The URL is replaced only when a non-empty proxy URL was built; otherwise the engine's
        // URL stays as sent.
        if (proxyURL != null && !proxyURL.isEmpty()) {
            networkRequest.url = proxyURL;
            NaviLog.log(logMsg, "action: route request getProxyUrl");
        }

        //  调用主工程获取参数替换参数
        originUrl = networkRequest.url;
        String originParams = networkRequest.requestParameters;
        replaceUrl = networkRequest.requestHeader;

        netWorkProxy = naviCore.getNetWorkProxy();
        String replaceParam = null;
        if (naviCore.isShareBizScene() && netWorkProxy != null) {
            URL url = null;
            try {
                url = new URL(originUrl);
                Map<String, String> paramMap = netWorkProxy.getExtRequestParamByPath(url.getPath(), replaceUrl);
                if (paramMap != null && !paramMap.isEmpty()) {
                    // Extra parameters are merged into the engine's JSON body with put, so an
                    // existing key is overwritten. For example, {"a":"1"} plus {a=2, b=3} becomes
                    // {"a":"2","b":"3"}. A body that is not a JSON object throws here, and the
                    // catch keeps the original parameters.
                    JSONObject dataJson = new JSONObject(originParams);
                    for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                        dataJson.put(entry.getKey(), entry.getValue());
                    }
                    replaceParam = dataJson.toString();
                }
            } catch (Exception e) {
            }
        }
        if (replaceParam != null && !replaceParam.isEmpty()) {
            networkRequest.requestParameters = replaceParam;
            NaviLog.log(logMsg, "action: route request getProxyParams");
        }

        // Route requests and all other requests use different task classes. Route tasks post code
        // 1 and the others post code 2, but both codes end in the same networkCallback call. The
        // RouteRequestTask constructor runs here on the callback thread, so its setInvokerType
        // call happens before the task is submitted.
        TaskExecutor.getInstance().submit(
                networkRequest.isRouteRequest
                ? new RouteRequestTask(networkRequest)
                : new GuideRequestTask(networkRequest));
    }

    @Override
    public void onRequestDynamicInfo(DynamicInfo dynamicInfo) {
    }

    @Override
    public void onReroute(int rerouteResult) {
        // Code 22: the reroute result reaches NaviCoreListener.notifyCode.
        sendMessage(22, rerouteResult);
    }

    @Override
    public void onShowCrossImage(CrossImageInfo crossImageInfo) {
        // Code 10 goes to notifyCrossImage.
        sendMessage(10, crossImageInfo);
    }

    @Override
    public void onShowNaviCamera(NaviCameraInfo[] naviCameraInfos) {
        // Code 19: the camera array, null or empty included, is handed on unchanged to
        // notifyCameras.
        sendMessage(19, naviCameraInfos);
    }

    @Override
    public void onShowNaviIntervalCamera(NaviCameraInfo start, NaviCameraInfo termi, int totalIntervalDistance) {
        // The start camera, end camera and distance are bundled in a CameraIntervalData under code
        // 20 and unpacked in the same order for notifyIntervalCamera.
        sendMessage(20, new CameraIntervalData(start, termi, totalIntervalDistance));
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo laneInfo) {
        // Code 12 goes to notifyLaneInfo.
        sendMessage(12, laneInfo);
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo naviManeuver, boolean isBackward) {
        // The maneuver and its isBackward flag share one ManeuverData under code 14.
        sendMessage(14, new ManeuverData(naviManeuver, isBackward));
    }

    @Override
    public void onShowTrafficLight() {
        // Code 44 has no payload and ends in NaviCoreListener.notifyEnd.
        sendMessage(44, null);
    }

    @Override
    public void onStartPlayPCMData(CorePlayTask playTask) {
        // Code 39: the start notification reaches the callback through
        // PcmPlayCallback.onPlayFinished.
        sendMessage(39, playTask);
    }

    @Override
    public void onSuggestChangePath(long startId, long pathLength, int tt, String arg3) {
        // ChangePathData stores the four arguments under other names: startId as startTime,
        // pathLength as endTime, tt as pathIndex and arg3 as reason. The handler passes them back
        // in the same order, so notifyChangePath receives the original values.
        sendMessage(23, new ChangePathData(startId, pathLength, tt, arg3));
    }

    @Override
    public void onUpdateBackupRoute(long[] routeIds) {
        // Code 29: the route ids go to SinkRouteObserver.updateBackupPath.
        sendMessage(29, routeIds);
    }

    @Override
    public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
        // Code 26 goes to notifyCruiseCongestion.
        sendMessage(26, info);
    }

    @Override
    public void onUpdateCruiseFacility(CruiseFacilityInfo[] info) {
        // Code 24 goes to the singular notifyCruiseFacility.
        sendMessage(24, info);
    }

    @Override
    public void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info) {
        // Code 25 goes to notifyCruiseTime.
        sendMessage(25, info);
    }

    @Override
    public void onUpdateCurrentRoute(int routeId, boolean isCurrent) {
        // Code 28: the route id and isCurrent reach SinkRouteObserver.onSelectRouteId.
        sendMessage(28, new CurrentRouteData(routeId, isCurrent));
    }

    @Override
    public void onUpdateDriveComfortData(PosSignalDriveComfort data) {
        double value = data.statusComfortIndex;
        // Code 38 goes to notifyDriveComfort.
        sendMessage(38, data);
    }

    @Override
    public void onUpdateDriveEventData(PosSignalDriveEvent data) {
        int type = data.eventType;
        // Code 37 goes to notifyDriveEvent.
        sendMessage(37, data);
    }

    @Override
    public void onUpdateElecCameraInfo(CruiseFacilityInfo[] elecCameraInfos) {
        // Code 27 uses the plural notifyCruiseFacilities, while code 24 above uses the singular
        // listener method; both take the same array type.
        sendMessage(27, elecCameraInfos);
    }

    @Override
    public void onUpdateGPSSignalStrength(int strength) {
        // Code 32: the strength is unboxed and passed to notifyLevel.
        sendMessage(32, strength);
    }

    @Override
    public void onUpdateMutiRouteData(int routeId, boolean isCurrent) {
        // Code 30: the route id and flag reach SinkRouteObserver.updateBackupPathData.
        sendMessage(30, new MultiRouteData(routeId, isCurrent));
    }

    @Override
    public void onUpdateNaviInfo(NaviInfo[] naviInfos, ExitDirectionInfo arg1, NaviTravelDistanceInfo arg2) {
        // The three arguments are kept together in NaviInfoData under code 9, so one message
        // carries a complete navigation info update.
        sendMessage(9, new NaviInfoData(naviInfos, arg1, arg2));
    }

    @Override
    public void onUpdateNaviSpeedLimitSection(int speed) {
        // This callback is not queued. The speed limit reaches the listener on the engine's
        // calling thread, ahead of anything still waiting in the handler queue.
        if (listener != null) {
            listener.notifySpeedLimit(speed);
        }
    }

    @Override
    public void onUpdateNotMutiRouteData(int routeId, int pathCount, int currentType, int currentPath) {
        // The log labels pathCount as routeType, which matches the NotMultiRouteData field it is
        // stored in.
        NaviLog.log("AMapNavi", "onUpdateNotMutiRouteData, routeType = " + pathCount);
        sendMessage(31, new NotMultiRouteData(routeId, pathCount, currentType, currentPath));
    }

    @Override
    public void onUpdateSAPA(NaviFacility[] naviFacilities) {
        // Code 16 goes to notifyFacilities, which forwards the array as given.
        sendMessage(16, naviFacilities);
    }

    @Override
    public void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo congestionInfo) {
        // Code 21 goes to notifyCongestion.
        sendMessage(21, congestionInfo);
    }

    @Override
    public void onUpdateTrafficEvent(PathTrafficEventInfo[] events) {
        // Code 42 goes to notifyTrafficEvents.
        sendMessage(42, events);
    }

    @Override
    public void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent) {
        // Code 34 goes to notifyTravelInfo.
        sendMessage(34, naviInfoEvent);
    }

    @Override
    public void onUpdateTravelViaIndex(int viaIndex, int pathCount) {
        // Only pathCount is queued, as code 36, and it ends in notifyValue; viaIndex is not passed
        // on.
        sendMessage(36, pathCount);
    }

    @Override
    public void onUpdateViaPass(int viaCount) {
        // Code 18: the count is unboxed and passed to notifyByCode.
        sendMessage(18, viaCount);
    }

    /**
     * Carries the arguments of onUpdateNotMutiRouteData under code 31. routeType holds pathCount,
     * routeStatus holds currentType and routeFlag holds currentPath. updateNotMultiRoute hands
     * them to onNewRoute2 in that same order.
     */
    private static class NotMultiRouteData {
        int routeId;
        int routeType;
        int routeStatus;
        int routeFlag;

        public NotMultiRouteData(int routeId, int routeType, int routeStatus, int routeFlag) {
            this.routeId = routeId;
            this.routeType = routeType;
            this.routeStatus = routeStatus;
            this.routeFlag = routeFlag;
        }

    }
    /**
     * PCM播放项封装类
     */
    private static class PcmPlayItem {
        /** TTS播放项 */
        CoreTTSInfo ttsInfo;

        /** 任务 */
        CorePlayTask task;

        public PcmPlayItem(CoreTTSInfo ttsInfo, CorePlayTask task) {
            this.ttsInfo = ttsInfo;
            this.task = task;
        }
    }

    /**
     * 多路线数据封装类
     */
    private static class MultiRouteData {
        /** 路线索引 */
        int routeIndex;
        /**
         * Holds the boolean from onUpdateMutiRouteData, which updateRouteFlag later passes to
         * updateBackupPathData.
         */
        boolean routeFlag;

        public MultiRouteData(int routeIndex, boolean flag) {
            this.routeIndex = routeIndex;
            this.routeFlag = flag;
        }
    }

    /**
     * 当前路线数据封装类
     */
    private static class CurrentRouteData {
        /** 路线索引 */
        int routeIndex;
        /**
         * Holds isCurrent from onUpdateCurrentRoute, which code 28 passes to onSelectRouteId.
         */
        boolean routeFlag;

        public CurrentRouteData(int routeIndex, boolean current) {
            this.routeIndex = routeIndex;
            this.routeFlag = current;
        }
    }

    /**
     * 改变路径数据封装类
     */
    private static class ChangePathData {
        long startTime;
        long endTime;
        int pathIndex;
        String reason;

        public ChangePathData(long startTime, long endTime, int pathIndex, String reason) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.pathIndex = pathIndex;
            this.reason = reason;
        }
    }

    /**
     * 电子眼区间数据封装类
     */
    private static class CameraIntervalData {
        /**
         * The start and end cameras keep the order in which the engine passed them.
         */
        NaviCameraInfo firstCamera;
        NaviCameraInfo secondCamera;
        int intervalDistance;

        public CameraIntervalData(NaviCameraInfo firstCamera, NaviCameraInfo nextCamera, int intervalDistance) {
            this.firstCamera = firstCamera;
            this.secondCamera = nextCamera;
            this.intervalDistance = intervalDistance;
        }
    }

    /**
     * 导航信息数据封装类
     */
    private static class NaviInfoData {
        NaviInfo[] infos;
        ExitDirectionInfo exitInfo;
        NaviTravelDistanceInfo travelInfo;

        /**
         * exitInfo and travelInfo come from the second and third callback arguments. The listener
         * receives them in the opposite order; see notifyNaviInfo.
         */
        public NaviInfoData(NaviInfo[] infos, ExitDirectionInfo travelTrackInfo, NaviTravelDistanceInfo travelTrackDistInfo) {
            this.infos = infos;
            this.exitInfo = travelTrackInfo;
            this.travelInfo = travelTrackDistInfo;
        }
    }

    /**
     * 转向信息数据封装类
     */
    private static class ManeuverData {
        /** 转向信息 */
        ManeuverInfo maneuver;

        /**
         * Holds isBackward from onShowNaviManeuver.
         */
        boolean flag;

        public ManeuverData(ManeuverInfo maneuver, boolean flag) {
            this.maneuver = maneuver;
            this.flag = flag;
        }
    }

    /**
     * 导航请求任务处理类
     */
    class GuideRequestTask extends NetworkTask {

        /** 网络请求 */
        NaviNetworkRequest request;

        public GuideRequestTask(NaviNetworkRequest request) {
            this.request = request;
        }

        /**
         * Runs on a TaskExecutor thread and posts one code 2 message for the request id. That
         * message holds the body and extension on success, or all-null fields on any Throwable, so
         * the engine gets a result unless the observer has already been released.
         */
        @Override
        public void runTask() {
            try {
                // serverType为1时编码请求数据
                if (1 == request.serverType) {
                    // The request's data field is overwritten with the encoded form, so the
                    // encoded bytes are what NetworkClient.sendGuide sends.
                    request.data = NetworkClient.encodeRequest(2, "1.0", request.data);
                }
                HttpResponse response = NetworkClient.sendGuide(context, request);
                // A null response yields a null body, which the handler reports to the engine as
                // status 6.
                byte[] body = (response != null ? response.body : null);
                String ext = NetworkClient.getResponseExt(response);
                postMessage(NaviCoreObserverImpl.this, 2, new NetworkResult(request.reqId, body, ext, null));
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "gObserver", "GuideTask run(" + request.serverType + "," + request.reqId + ")");
                postMessage(NaviCoreObserverImpl.this, 2, new NetworkResult(request.reqId, null, null, null));
            }
        }

    }

    /**
     * 路线请求任务处理类
     */
    class RouteRequestTask extends NetworkTask {

        /** 网络请求 */
        NaviNetworkRequest request;

        /**
         * setInvokerType runs when the task is built in onRequestSend, on the engine's callback
         * thread, not when the task executes.
         */
        public RouteRequestTask(NaviNetworkRequest request) {
            this.request = request;
            naviCore.setInvokerType(InvokerType.NAVI.getValue());
        }

        /**
         * Follows the same contract as GuideRequestTask but posts code 1. It also parses
         * serverType 3 responses, handles the mpid restore header, saves the ts and ver headers,
         * and hands routeExt to the proxy after posting.
         */
        @Override
        public void runTask() {
            try {
                // serverType为1时编码请求数据
                if (1 == request.serverType) {
                    request.data = NetworkClient.encodeRequest(2, "1.0", request.data);
                }

                String logMsg = "networkJava";
                // A URL containing /driving is logged as a route request and anything else as a
                // guide request. The same test chooses the after-send and response logs.
                if (request.url.contains("/driving")) {
                    String log = "action:send，before route request reqId =" + request.reqId;
                    NaviLog.log(logMsg, log);
                } else {
                    String log = "action:send，before guide request reqId = " + request.reqId;
                    NaviLog.log(logMsg, log);
                }
                HttpResponse response = NetworkClient.sendRoute(context, request);
                if (request.url.contains("/driving")) {
                    String log = "action:send，after route request reqId =" + request.reqId + ", log: 0";
                    NaviLog.log(logMsg, log);
                } else {
                    String log = "action:send，after guide request reqId = " + request.reqId + ", log: 0";
                    NaviLog.log(logMsg, log);
                }

                // serverType为3时解析响应结果
                NetworkResponse resp = null;
                if (3 == request.serverType) {
                    // For serverType 3, the parsed result's bytes become the extra value passed to
                    // networkCallback; for other server types, extra stays null.
                    resp = NaviAssetUtil.parseResult(response);
                }
                byte[] body = (response != null ? response.body : null);
                byte[] extra = (resp != null ? resp.getBytes() : null);
                String ext = NetworkClient.getResponseExt(response);

                if (response != null) {
                    try {
                        if (response.headers != null && response.headers.containsKey("mpid_restore_status")) {
                            // Only the first value of the header is read. A non-numeric value
                            // throws NumberFormatException, which the inner catch logs, and the
                            // response is then used unchanged.
                            int res = Integer.parseInt(response.headers.get("mpid_restore_status").get(0));
                            // 非0时通知还原状态，必要时以错误结果替换响应数据
                            if (res != 0 && naviCore != null) {
                                // Code 43 takes the raw status to NaviCoreBridge.postStatusEvent.
                                // When the bridge is not initialized, the body is replaced by a
                                // JSON error with errcode 50000. networkCallback then sees that
                                // error instead of the server's data, and handleExtParams later
                                // finds no data object in it.
                                postMessage(NaviCoreObserverImpl.this, 43, res);
                                if (!naviCore.isInitialized()) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("errcode", 50000);
                                    obj.put("errmsg", "MPID_RESTORE_FAIL");
                                    obj.put("errdetail", "mpid路线还原失败，引擎返回错误码:" + res);
                                    body = obj.toString().getBytes("UTF-8");
                                }
                            }
                        }
                    } catch (Throwable e) {
                        NaviUtil.logError(e, "rObserver", "RouteTask run, parse mpid result");
                    }
                }

                // Header saving runs before the result is posted, and its own catch means a bad ts
                // or ver value never blocks the post.
                handleResponseHeaders(NaviCoreObserverImpl.this, response);
                // The result is posted before handleExtParams runs, so the engine's callback is
                // queued even if the proxy's response hook is slow or throws.
                postMessage(NaviCoreObserverImpl.this, 1, new NetworkResult(request.reqId, body, ext, extra));

                if (request.url.contains("/driving")) {
                    logMsg = "networkJava";
                    String log = "action: route get response";
                    NaviLog.log(logMsg, log);
                } else {
                    logMsg = "networkJava";
                    String log = "action: guide get response";
                    NaviLog.log(logMsg, log);
                }

                // Receives the body after any mpid replacement above.
                handleExtParams(NaviCoreObserverImpl.this, request.url, body, request.requestHeader);

            } catch (Throwable e) {
                NaviUtil.logError(e, "rObserver", "RouteTask run");
                // Any Throwable, including one from the send itself, still posts a code 1 result
                // with all fields null, which becomes status 6 for this reqId.
                postMessage(NaviCoreObserverImpl.this, 1, new NetworkResult(request.reqId, null, null, null));
            }
        }

    }

    /**
     * 观察者消息Handler
     */
    class ObserverHandler extends Handler {

        ObserverHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the observer's HandlerThread. Each case casts msg.obj to the type its sender
         * used. A wrong cast or an exception from a listener is caught by the outer catch and
         * printed, so the looper goes on to the next message.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Codes 1 and 2 have their own try and print their failure before leaving the
                    // switch; both end in the same networkCallback.
                    case 1: {
                        NaviLog.log("networkImp", "action:callback");
                        try {
                            handleMessageMsgWhat1(msg);
                            break;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 2: {
                        try {
                            handleMessageMsgWhat2(msg);
                            break;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 3: {
                        LocInfo location = (LocInfo) msg.obj;
                        notifyLocation(NaviCoreObserverImpl.this, location);
                        break;
                    }
                    case 4: {
                        LocParallelRoads parallelRoads = (LocParallelRoads) msg.obj;
                        notifyParallelRoads(NaviCoreObserverImpl.this, parallelRoads);
                        break;
                    }
                    case 5: {
                        CalcRouteInfo errors = (CalcRouteInfo) msg.obj;
                        handleRouteCalc(NaviCoreObserverImpl.this, errors);
                        break;
                    }
                    case 6: {
                        RouteNotifyData data = (RouteNotifyData) msg.obj;
                        handleRouteNotify(NaviCoreObserverImpl.this, data);
                        break;
                    }
                    case 7: {
                        SoundInfo sound = (SoundInfo) msg.obj;
                        notifySound(NaviCoreObserverImpl.this, sound);
                        break;
                    }
                    case 8: {
                        // Integer payloads are unboxed here; every sender of codes 8, 11, 17, 18,
                        // 22, 32, 36 and 43 passes a boxed int.
                        int ringType = (Integer) msg.obj;
                        notifyCount(NaviCoreObserverImpl.this, ringType);
                        break;
                    }
                    case 9: {
                        NaviInfoData naviData = (NaviInfoData) msg.obj;
                        notifyNaviInfo(NaviCoreObserverImpl.this, naviData.infos, naviData.exitInfo, naviData.travelInfo);
                        break;
                    }
                    case 10: {
                        CrossImageInfo crossImage = (CrossImageInfo) msg.obj;
                        notifyCrossImage(NaviCoreObserverImpl.this, crossImage);
                        break;
                    }
                    case 11: {
                        int arg1 = (Integer) msg.obj;
                        notifyInt(NaviCoreObserverImpl.this, arg1);
                        break;
                    }
                    case 12: {
                        LaneInfo lane = (LaneInfo) msg.obj;
                        notifyLaneInfo(NaviCoreObserverImpl.this, lane);
                        break;
                    }
                    case 13: {
                        // Codes 13, 15 and 44 carry no payload; msg.obj is not read for them.
                        NaviCoreObserverImpl.notifyDone(NaviCoreObserverImpl.this);
                        break;
                    }
                    case 14: {
                        ManeuverData maneuver = (ManeuverData) msg.obj;
                        notifyManeuver(NaviCoreObserverImpl.this, maneuver.maneuver, maneuver.flag);
                        break;
                    }
                    case 15: {
                        NaviCoreObserverImpl.notifyRouteFinished(NaviCoreObserverImpl.this);
                        break;
                    }
                    case 16: {
                        NaviFacility[] facilities = (NaviFacility[]) msg.obj;
                        notifyFacilities(NaviCoreObserverImpl.this, facilities);
                        break;
                    }
                    case 17: {
                        int reason = (Integer) msg.obj;
                        // notifyIndexed adds one to the value before calling the listener.
                        NaviCoreObserverImpl.notifyIndexed(NaviCoreObserverImpl.this, reason);
                        break;
                    }
                    case 18: {
                        int index = (Integer) msg.obj;
                        notifyByCode(NaviCoreObserverImpl.this, index);
                        break;
                    }
                    case 19: {
                        NaviCameraInfo[] cameras = (NaviCameraInfo[]) msg.obj;
                        notifyCameras(NaviCoreObserverImpl.this, cameras);
                        break;
                    }
                    case 20: {
                        CameraIntervalData data = (CameraIntervalData) msg.obj;
                        notifyIntervalCamera(NaviCoreObserverImpl.this, data.firstCamera, data.secondCamera,
                                data.intervalDistance);
                        break;
                    }
                    case 21: {
                        CoreNaviCongestionInfo coreCongestionInfo = (CoreNaviCongestionInfo) msg.obj;
                        notifyCongestion(NaviCoreObserverImpl.this, coreCongestionInfo);
                        break;
                    }
                    case 22: {
                        int result = (Integer) msg.obj;
                        NaviCoreObserverImpl.notifyCode(NaviCoreObserverImpl.this, result);
                        break;
                    }
                    case 23: {
                        ChangePathData changePath = (ChangePathData) msg.obj;
                        notifyChangePath(NaviCoreObserverImpl.this, changePath.startTime, changePath.endTime, changePath.pathIndex, changePath.reason);
                        break;
                    }
                    case 24: {
                        CruiseFacilityInfo[] cruiseFacilityInfos = (CruiseFacilityInfo[]) msg.obj;
                        notifyCruiseFacility(NaviCoreObserverImpl.this, cruiseFacilityInfos);
                        break;
                    }
                    case 25: {
                        CruiseTimeAndDistInfo cruiseTimeDist = (CruiseTimeAndDistInfo) msg.obj;
                        notifyCruiseTime(NaviCoreObserverImpl.this, cruiseTimeDist);
                        break;
                    }
                    case 26: {
                        CruiseCongestionInfo cruiseCongestionInfo = (CruiseCongestionInfo) msg.obj;
                        notifyCruiseCongestion(NaviCoreObserverImpl.this, cruiseCongestionInfo);
                        break;
                    }
                    case 27: {
                        CruiseFacilityInfo[] cruiseFacilityInfos = (CruiseFacilityInfo[]) msg.obj;
                        notifyCruiseFacilities(NaviCoreObserverImpl.this, cruiseFacilityInfos);
                        break;
                    }
                    case 28: {
                        CurrentRouteData currentRouteId = (CurrentRouteData) msg.obj;
                        updateRouteState(NaviCoreObserverImpl.this, currentRouteId.routeIndex, currentRouteId.routeFlag);
                        break;
                    }
                    case 29: {
                        long[] backupRouteIds = (long[]) msg.obj;
                        updateBackupRoutes(NaviCoreObserverImpl.this, backupRouteIds);
                        break;
                    }
                    case 30: {
                        MultiRouteData multiRouteData = (MultiRouteData) msg.obj;
                        updateRouteFlag(NaviCoreObserverImpl.this, multiRouteData.routeIndex, multiRouteData.routeFlag);
                        break;
                    }
                    case 31: {
                        NotMultiRouteData notMultiRouteData = (NotMultiRouteData) msg.obj;
                        updateNotMultiRoute(NaviCoreObserverImpl.this, notMultiRouteData.routeId, notMultiRouteData.routeType, notMultiRouteData.routeStatus, notMultiRouteData.routeFlag);
                        break;
                    }
                    case 32: {
                        int signalStrength = (Integer) msg.obj;
                        notifyLevel(NaviCoreObserverImpl.this, signalStrength);
                        break;
                    }
                    case 33: {
                        ServerErrorInfo serverErrorInfo = (ServerErrorInfo) msg.obj;
                        handleServerError(NaviCoreObserverImpl.this, serverErrorInfo);
                        break;
                    }
                    case 34: {
                        NaviInfoEvent naviInfoEvent = (NaviInfoEvent) msg.obj;
                        notifyTravelInfo(NaviCoreObserverImpl.this, naviInfoEvent);
                        break;
                    }
                    case 35: {
                        String reason = (String) msg.obj;
                        notifyDriveIntercept(NaviCoreObserverImpl.this, reason);
                        break;
                    }
                    case 36: {
                        int index = (Integer) msg.obj;
                        notifyValue(NaviCoreObserverImpl.this, index);
                        break;
                    }
                    case 37: {
                        PosSignalDriveEvent event = (PosSignalDriveEvent) msg.obj;
                        notifyDriveEvent(NaviCoreObserverImpl.this, event);
                        break;
                    }
                    case 38: {
                        PosSignalDriveComfort comfort = (PosSignalDriveComfort) msg.obj;
                        notifyDriveComfort(NaviCoreObserverImpl.this, comfort);
                        break;
                    }
                    case 39: {
                        CorePlayTask task = (CorePlayTask) msg.obj;
                        notifyPlayFinished(NaviCoreObserverImpl.this, task);
                        break;
                    }
                    case 40: {
                        PcmPlayItem item = (PcmPlayItem) msg.obj;
                        notifyPlayPcm(NaviCoreObserverImpl.this, item.ttsInfo, item.task);
                        break;
                    }
                    case 41: {
                        CorePlayTask task = (CorePlayTask) msg.obj;
                        notifyPlayTaskEnd(NaviCoreObserverImpl.this, task);
                        break;
                    }
                    case 42: {
                        PathTrafficEventInfo[] traffic = (PathTrafficEventInfo[]) msg.obj;
                        notifyTrafficEvents(NaviCoreObserverImpl.this, traffic);
                        break;
                    }
                    case 43: {
                        int index = (Integer) msg.obj;
                        // Code 43 is posted only by RouteRequestTask and goes to the bridge, not
                        // to a listener.
                        notifyRouteIndex(NaviCoreObserverImpl.this, index);
                        break;
                    }

                    case 44: {
                        NaviCoreObserverImpl.notifyEnd(NaviCoreObserverImpl.this);
                        break;
                    }

                    default:
                        break;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Passes status 100 when a body is present and 6 when it is null, for example after a
         * failed request. The header argument receives the ext string from
         * NetworkClient.getResponseExt, and extra is null for guide tasks.
         */
        private void handleMessageMsgWhat2(Message msg) {
            NetworkResult result = (NetworkResult) msg.obj;
            naviCore.networkCallback(result.reqId, result.body != null ? 100 : 6, result.body, result.header, result.extra);
        }

        /**
         * Works the same way as the code 2 path; route and guide results differ only in the
         * message code that carries them and in the extra bytes.
         */
        private void handleMessageMsgWhat1(Message msg) {
            NetworkResult result = (NetworkResult) msg.obj;
            naviCore.networkCallback(result.reqId, result.body != null ? 100 : 6, result.body, result.header, result.extra);
        }
    }

    public List<AMapNaviGuide> getGuideList() {
        return routeManager.getGuideList();
    }

    /**
     * Stops the listener first, then asks the route observer to send its backup path. The handler
     * thread keeps running, unlike in release.
     */
    public void stop() {
        listener.stop();
        routeManager.sendBackupPath();
    }

    /**
     * Adds one to the value: an onNaviStop second argument of 0 reaches the listener as 1.
     */
    static void notifyIndexed(NaviCoreObserverImpl observer, int index) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyIndexed(index + 1);
        }
    }

    /**
     * Like the other listener helpers here, reads the listener field at call time and does nothing
     * when it is null.
     */
    static void notifyLevel(NaviCoreObserverImpl observer, int level) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyLevel(level);
        }
    }

    static void notifyByCode(NaviCoreObserverImpl observer, int code) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyByCode(code);
        }
    }

    static void notifyCode(NaviCoreObserverImpl observer, int code) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCode(code);
        }
    }

    static void notifyCount(NaviCoreObserverImpl observer, int count) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCount(count);
        }
    }

    static void notifyDone(NaviCoreObserverImpl naviCoreObserverImpl) {
        NaviCoreListener naviCoreListener = naviCoreObserverImpl.listener;
        if (naviCoreListener != null) {
            naviCoreListener.notifyDone();
        }
    }

    static void notifyInt(NaviCoreObserverImpl observer, int level) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyInt(level);
        }
    }

    static void notifyEnd(NaviCoreObserverImpl naviCoreObserverImpl) {
        NaviCoreListener naviCoreListener = naviCoreObserverImpl.listener;
        if (naviCoreListener != null) {
            naviCoreListener.notifyEnd();
        }
    }

    static void notifyRouteFinished(NaviCoreObserverImpl naviCoreObserverImpl) {
        NaviCoreListener naviCoreListener = naviCoreObserverImpl.listener;
        if (naviCoreListener != null) {
            naviCoreListener.notifyRouteFinished();
        } else {
            return;
        }
    }

    static void notifyValue(NaviCoreObserverImpl observer, int value) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyValue(value);
        } else {
            return;
        }
    }

    /**
     * 获取当前路线
     * @return 当前路线
     */
    public NaviPath getCurrentRoute() {
        return routeManager.getCurrentPath();
    }

    /**
     * 获取路线Map对象
     * @return 路线Map对象
     */
    public Map<Integer, NaviPath> getRouteMap() {
        return routeManager.getPathMap();
    }

    /**
     * 获取当前定位信息
     * @return 当前定位信息
     */
    public AMapNaviLocation getLocation() {
        // listener is assigned in the constructor and never cleared, so it is read here directly
        // without a null check.
        return listener.getLocation();
    }

    /**
     * Delegates to SinkRouteObserver.refreshPaths; nothing is queued.
     */
    public void reset() {
        routeManager.refreshPaths();
    }

    public void init() {
        // The listener is initialised before the route observer.
        listener.init();
        routeManager.init();
    }

    public void setPathGroup(AMapNaviPathGroup group) {
        routeManager.setPathGroup(group);
    }

    /**
     * Holds the same lock as sendMessage and postMessage, so once handler is null no thread can
     * queue another message. Pending messages are removed before quitSafely, so nothing still
     * queued is delivered. routeManager and listener are released afterwards, but the fields stay
     * set.
     */
    public synchronized void release() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (handlerThread != null) {
                handlerThread.quitSafely();
            }

            if (routeManager != null) {
                routeManager.destroy();
            }

            if (listener != null) {
                listener.release();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    static void notifyLocation(NaviCoreObserverImpl observer, LocInfo location) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyLocation(location);
        } else {
            return;
        }
    }

    static void notifyParallelRoads(NaviCoreObserverImpl observer, LocParallelRoads parallelRoads) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyParallelRoads(parallelRoads);
        } else {
            return;
        }
    }

    static void updateRouteState(NaviCoreObserverImpl naviCoreObserverImpl, int routeId, boolean state) {
        // The route helpers follow the same rule as the listener helpers, using routeManager and
        // skipping silently when it is null.
        SinkRouteObserver sinkRouteObserver = naviCoreObserverImpl.routeManager;
        if (sinkRouteObserver != null) {
            sinkRouteObserver.onSelectRouteId(routeId, state);
        } else {
            return;
        }
    }

    static void updateNotMultiRoute(NaviCoreObserverImpl naviCoreObserverImpl, int routeId, int type, int statusType, int routeId2) {
        SinkRouteObserver sinkRouteObserver = naviCoreObserverImpl.routeManager;
        if (sinkRouteObserver != null) {
            // The four values arrive in the order that NotMultiRouteData stored them, so routeId2
            // here is the engine's currentPath argument.
            sinkRouteObserver.onNewRoute2(routeId, type, statusType, routeId2);
        } else {
            return;
        }
    }

    static void updateRouteFlag(NaviCoreObserverImpl naviCoreObserverImpl, int routeId, boolean state) {
        SinkRouteObserver sinkRouteObserver = naviCoreObserverImpl.routeManager;
        if (sinkRouteObserver != null) {
            sinkRouteObserver.updateBackupPathData(routeId, state);
        } else {
            return;
        }
    }

    static void handleServerError(NaviCoreObserverImpl observer, ServerErrorInfo errorInfo) {
        // Reporting is skipped entirely when listener is null, although the listener is not called
        // in this method.
        if (observer.listener == null) {
            return;
        }
        try {
            String gsid = "";
            String csid = "";
            try {
                // getString throws when a key is missing, so a header with gsid but no csid yields
                // gsid set and csid empty. A header that cannot be parsed leaves both empty. The
                // report then carries the runtime info, urlPath and infoCode.
                JSONObject json = new JSONObject(errorInfo.responseHeader);
                gsid = json.getString("gsid");
                csid = json.getString("csid");
            } catch (JSONException e) {
            }
            ErrorReporter.report(NaviUtil.getRuntimeInfo(), errorInfo.urlPath, "", gsid, csid, errorInfo.infoCode);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any other failure is reported as an exception under the gObserver tag instead.
            ErrorReporter.report(e, "gObserver", "onNotRouteRestServerError");
        }
    }

    static void notifyTravelInfo(NaviCoreObserverImpl observer, NaviInfoEvent naviInfoEvent) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyTravelInfo(naviInfoEvent);
        } else {
            return;
        }
    }

    static void notifyDriveIntercept(NaviCoreObserverImpl observer, String reason) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyDriveIntercept(reason);
        } else {
            return;
        }
    }

    static void notifyDriveEvent(NaviCoreObserverImpl observer, PosSignalDriveEvent data) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyDriveEvent(data);
        } else {
            return;
        }
    }

    static void notifyDriveComfort(NaviCoreObserverImpl observer, PosSignalDriveComfort data) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyDriveComfort(data);
        } else {
            return;
        }
    }

    static void notifyTrafficEvents(NaviCoreObserverImpl observer, PathTrafficEventInfo[] events) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyTrafficEvents(events);
        } else {
            return;
        }
    }

    static void notifyRouteIndex(NaviCoreObserverImpl naviCoreObserverImpl, int index) {
        NaviCoreBridge naviCoreBridge = naviCoreObserverImpl.naviCore;
        // Takes the mpid restore status from code 43 to NaviCoreBridge.postStatusEvent.
        if (naviCoreBridge != null) {
            naviCoreBridge.postStatusEvent(index);
        } else {
            return;
        }
    }

    /**
     * 处理Extension数据（通用响应处理）
     *
     * @param observer 观察者实例
     * @param url 请求URL
     * @param data 响应数据
     * @param replaceUrl 请求头
     */
    static void handleExtParams(NaviCoreObserverImpl observer, String url, byte[] data, String replaceUrl) {
        // A null body, as after a failed send, skips the proxy hook.
        if (data == null) return;

        try {
            AMapNaviNetWorkProxy netWorkProxy = observer.naviCore.getNetWorkProxy();
            if (observer.naviCore.isShareBizScene() && netWorkProxy != null) {
                String contentExt = null;
                // The /driving test comes first, so a URL matching both paths takes this branch.
                // The body is decoded with the platform default charset.
                if (url.contains("/driving")) {
                    JSONObject object = new JSONObject(new String(data));
                    JSONObject dataJson = object.optJSONObject("data");
                    // A body without a data object, such as the mpid error JSON, ends the method
                    // here without calling the proxy.
                    if (dataJson == null) return;
                    // optString returns an empty string rather than null when routeExt is missing,
                    // so the proxy is still called whenever a data object exists.
                    contentExt = dataJson.optString("routeExt");
                    if (contentExt != null) {
                        URL urlMode = new URL(url);
                        netWorkProxy.onResponseExtParam(urlMode.getPath(), contentExt, replaceUrl);
                    }
                } else if (url.contains("/guide")) {
                    URL urlMode = new URL(url);
                    // Guide responses are not parsed; contentExt is still null in this branch, so
                    // the proxy receives an empty string for them.
                    netWorkProxy.onResponseExtParam(urlMode.getPath(), contentExt == null ? "" : contentExt, replaceUrl);
                }
            }

        } catch (Throwable e) {
        }
    }

    /**
     * 处理响应头信息
     * @param observer 观察者实例
     * @param response 响应对象
     */
    static void handleResponseHeaders(NaviCoreObserverImpl observer, HttpResponse response) {
        // With no response or no headers, nothing is saved.
        if (response == null || response.headers == null || response.headers.size() == 0) {
            return;
        }

        try {
            // 获取ts与ver
            ConfigStore config = ConfigStore.getInstance(observer.context);
            if (config == null) {
                return;
            }

            // 保存ts;
            if (response.headers.containsKey("ts")) {
                // Only the first ts value is used, and it is saved only when positive. A
                // non-numeric ts throws into the outer catch, which also skips the ver update
                // below.
                long ts = Long.parseLong(response.headers.get("ts").get(0));
                if (ts > 0) {
                    config.saveTimestamp(ts);
                }
            }

            // 更新ver;
            if (response.headers.containsKey("ver")) {
                // Only the first ver value is saved, together with the current runtime info.
                config.saveVersion(response.headers.get("ver").get(0), NaviUtil.getRuntimeInfo());
            }

        } catch (Throwable ignored) {
            // 忽略异常
        }
    }

    /**
     * 处理PCM数据播放结束通知
     * @param observer 观察者实例
     * @param task 播放任务
     */
    static void notifyPlayTaskEnd(NaviCoreObserverImpl observer, CorePlayTask task) {
        // Code 41, from onPCMDataFinished, ends here in PcmPlayCallback.onPlayTaskEnd; a null
        // callback drops it.
        PcmPlayCallback playCallback = observer.playCallback;
        if (playCallback != null) {
            playCallback.onPlayTaskEnd(task);
        } else {
            return;
        }
    }

    /**
     * 处理播放PCM数据
     * @param observer 观察者实例
     * @param ttsInfo TTS信息
     * @param task 播放任务
     */
    static void notifyPlayPcm(NaviCoreObserverImpl observer, CoreTTSInfo ttsInfo, CorePlayTask task) {
        // Code 40 unpacks PcmPlayItem into its two parts for one callback call.
        PcmPlayCallback playCallback = observer.playCallback;
        if (playCallback != null) {
            playCallback.onPlayPcm(ttsInfo, task);
        } else {
            return;
        }
    }

    /**
     * 处理开始播放PCM数据通知
     * @param observer 观察者实例
     * @param task 播放任务
     */
    static void notifyPlayFinished(NaviCoreObserverImpl observer, CorePlayTask task) {
        // Reached from code 39, the start notification of onStartPlayPCMData, and calls the
        // callback's onPlayFinished.
        PcmPlayCallback playCallback = observer.playCallback;
        if (playCallback != null) {
            playCallback.onPlayFinished(task);
        } else {
            return;
        }
    }

    static void notifyFacilities(NaviCoreObserverImpl observer, NaviFacility[] facilities) {
        if (facilities != null && facilities.length > 0) {
            StringBuffer log = new StringBuffer();
            log.append("NaviFacility num is :" + facilities.length).append("\nnaviFacilities:\n");
            for (NaviFacility facility : facilities) {
                log.append("[\nname:");
                log.append(facility.name).append("\ntype:");
                log.append(facility.type).append("\nlat:");
                log.append(facility.lat).append("\nlon:");
                log.append(facility.lon).append("\nremainDist:");
                log.append(facility.remainDist).append("\n]\n");
            }
        }

        // The array is forwarded to the listener as given, null or empty included.
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyFacilities(facilities);
        }
    }

    static void notifyCameras(NaviCoreObserverImpl observer, NaviCameraInfo[] cameras) {
        if (cameras != null && cameras.length > 0) {
            StringBuffer log = new StringBuffer();
            log.append("naviCameras info:\n");
            for (NaviCameraInfo info : cameras) {
                log.append("[\n").append("type:").append(info.type).append("\n");
                log.append("speed:").append(info.speed);
                log.append("\nlocPoint:[").append(info.lat).append(",").append(info.lon).append("]");
                log.append("\ndistance:").append(info.distance);
                log.append("\nroadClass:").append(info.roadClass);
                log.append("\nintervalLength:").append(info.intervalLength);
                log.append("\nintervalRemainDistance:").append(info.intervalRemainDistance);
                log.append("\nintervalAverageSpeed:").append(info.intervalAverageSpeed);
                log.append("\nintervalReasonableSpeedInRemainDist:").append(info.intervalReasonableSpeedInRemainDist);
                log.append("\n").append("]\n");
            }
        }

        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            // The camera array is forwarded as given, null or empty included.
            listener.notifyCameras(cameras);
        } else {
            return;
        }
    }

    static void notifyChangePath(NaviCoreObserverImpl observer, long startId, long pathLength, int tt, String arg3) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            // Receives the four values in the order onSuggestChangePath passed them, after the
            // round trip through ChangePathData.
            listener.notifyChangePath(startId, pathLength, tt, arg3);
        } else {
            return;
        }
    }

    static void notifyCruiseTime(NaviCoreObserverImpl observer, CruiseTimeAndDistInfo info) {
        int i = info.driveTime;
        int dist = info.driveDist;
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCruiseTime(info);
        }
    }

    static void handleRouteCalc(NaviCoreObserverImpl observer, CalcRouteInfo errors) {
        int mode = errors.mode;
        int type = errors.type;
        int errorCode = errors.errorCode;
        int state = errors.state;
        SinkRouteObserver manager = observer.routeManager;
        // Forwards the whole CalcRouteInfo to SinkRouteObserver.onNewRouteError; routeManager is
        // set in the constructor and never cleared.
        if (manager != null) {
            manager.onNewRouteError(errors);
        }
    }

    static void handleRouteNotify(NaviCoreObserverImpl observer, RouteNotifyData data) {
        String.format(Locale.getDefault(), "onNewRouteNotifyData=======>\nRouteNotifyData info{\n" + "type----->" + " %d\n" + "success-->" + " %b\n" + "distance-->" + " %d\n" + "lat------->" + " %f\n" + "lon------->" + " %f\n" + "roadName-->" + " %s\n" + "reason---->" + " %s\n" + "subTitle-->" + " %s\n" + "}", data.notifyType, data.success, data.distance, data.latitude, data.longitude, data.roadName, data.reason, data.subTitle);
        // A notification is dropped only when it failed and its type is 20. For example,
        // success=false with type 20 is discarded, while success=false with type 5 or success=true
        // with type 20 is forwarded.
        boolean shouldNotify = data.success || data.notifyType != 20;
        if (shouldNotify) {
            SinkRouteObserver manager = observer.routeManager;
            if (manager != null) {
                manager.callBackRouteNotify(data);
            }
        }
    }

    static void notifyCongestion(NaviCoreObserverImpl observer, CoreNaviCongestionInfo info) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCongestion(info);
        }
    }

    static void notifyCruiseFacilities(NaviCoreObserverImpl observer, CruiseFacilityInfo[] cruiseFacilityInfos) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCruiseFacilities(cruiseFacilityInfos);
        } else {
            return;
        }
    }

    static void notifyCruiseFacility(NaviCoreObserverImpl observer, CruiseFacilityInfo[] info) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCruiseFacility(info);
        }
    }

    static void notifyCruiseCongestion(NaviCoreObserverImpl observer, CruiseCongestionInfo data) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCruiseCongestion(data);
        }
    }

    static void updateBackupRoutes(NaviCoreObserverImpl naviCoreObserverImpl, long[] jArr) {
        SinkRouteObserver sinkRouteObserver = naviCoreObserverImpl.routeManager;
        if (sinkRouteObserver != null) {
            // Hands the array to SinkRouteObserver.updateBackupPath as received from
            // onUpdateBackupRoute.
            sinkRouteObserver.updateBackupPath(jArr);
        } else {
            return;
        }
    }

    static void notifyIntervalCamera(NaviCoreObserverImpl observer, NaviCameraInfo firstCamera, NaviCameraInfo secondCamera, int intervalDistance) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            // The distance is the totalIntervalDistance given to onShowNaviIntervalCamera.
            listener.notifyIntervalCamera(firstCamera, secondCamera, intervalDistance);
        }
    }

    static void notifyManeuver(NaviCoreObserverImpl observer, ManeuverInfo maneuver, boolean flag) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyManeuver(maneuver, flag);
        }
    }

    static void notifyLaneInfo(NaviCoreObserverImpl observer, LaneInfo lane) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyLaneInfo(lane);
        }
    }

    static void notifyCrossImage(NaviCoreObserverImpl observer, CrossImageInfo crossImage) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifyCrossImage(crossImage);
        }
    }

    static void notifyNaviInfo(NaviCoreObserverImpl observer, NaviInfo[] infos, ExitDirectionInfo exitInfo, NaviTravelDistanceInfo travelInfo) {
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            // The listener takes travel info before exit info, so the order is swapped here
            // relative to this method's parameters.
            listener.notifyNaviInfo(infos, travelInfo, exitInfo);
        }
    }

    static void notifySound(NaviCoreObserverImpl observer, SoundInfo sound) {
        String text = sound.text;
        NaviCoreListener listener = observer.listener;
        if (listener != null) {
            listener.notifySound(sound);
        } else {
            return;
        }
    }

    /**
     * Called by the network tasks from executor threads. Synchronizing on the observer takes the
     * same lock as the synchronized sendMessage and release, so a task that finishes after release
     * finds handler null and its result is dropped.
     */
    static void postMessage(NaviCoreObserverImpl observer, int msgType, Object obj) {
        synchronized (observer) {
            ObserverHandler handler = observer.handler;
            if (handler != null) {
                handler.obtainMessage(msgType, obj).sendToTarget();
            }
        }
    }

    /**
     * Called from the engine's callback threads. Reading handler under the instance lock means a
     * message is either queued before release clears the handler or not queued at all.
     * obtainMessage stores the code in Message.what and the payload in Message.obj, which
     * handleMessage casts back by code.
     */
    private synchronized void sendMessage(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

}
