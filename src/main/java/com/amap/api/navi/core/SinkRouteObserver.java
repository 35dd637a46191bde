/*
 * Turns route-calculation callbacks from the engine bridge into NaviPath objects, and reports each
 * outcome as numbered messages through a shared dispatcher and as statistics records. On success,
 * onNewRoute2 rebuilds pathMap with one of two static parsers, using keys that start at 12. It
 * stores the same ids in routeIds, selects a current path, and then posts the ids and a result
 * object. On failure, onNewRouteError maps the error code and posts a result and the code. The
 * map, current path, id array and backup array are shared state that selection, backup updates,
 * refresh and destroy later read or replace. The parsers fill a NaviPath supplied by the caller
 * from flat coordinate arrays.
 */
package com.amap.api.navi.core;

import android.content.Context;
import android.os.Handler;

import com.amap.api.col._3nsl.RouteLifecycle;
import com.amap.api.col._3nsl.RouteErrorMapper;
import com.amap.api.col._3nsl.StatisticsRecord;
import com.amap.api.col._3nsl.StatisticsReporter;
import com.amap.api.col._3nsl.FeatureGate;
import com.amap.api.col._3nsl.NaviUtil;
import com.amap.api.col._3nsl.ExceptionFormatter;
import com.amap.api.col._3nsl.ErrorReporter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.R;
import com.amap.api.navi.core.inner.AMapNaviSupportLink;
import com.amap.api.navi.core.network.NetworkGate;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.IndependInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.NaviRouteDifferentInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.route.ForbiddenLineInfo;
import com.autonavi.ae.route.ForbiddenWideHighWeightInfo;
import com.autonavi.ae.route.LabelInfo;
import com.autonavi.ae.route.LineIconPoint;
import com.autonavi.ae.route.POIInfo;
import com.autonavi.ae.route.Route;
import com.autonavi.ae.route.RouteCamera;
import com.autonavi.ae.route.RouteGuideGroup;
import com.autonavi.ae.route.RouteLink;
import com.autonavi.ae.route.RouteSegment;
import com.autonavi.ae.route.TravelRoute;
import com.autonavi.ae.route.TravelRouteLink;
import com.autonavi.ae.route.TravelRouteSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 路线计算结果观察者，解析路线。
 */
public class SinkRouteObserver {
    
    /**
     * Used only to build the statistics records sent after a calculation succeeds or fails.
     */
    private Context context;
    /**
     * Taken from MessageDispatcher.getInstance() in the constructor. Every send below checks it
     * for null first, so with a null instance the messages are dropped while parsing and
     * statistics still run.
     */
    private MessageDispatcher handler; // 消息管理类
    
    //路径组id
    private int[] routeIds;
    
    //算路结果Map
    private Map<Integer, NaviPath> pathMap = new HashMap<Integer, NaviPath>();
    
    //备用路线信息
    private NaviPath[] backupPaths;
    
    //当前路线数据
    private NaviPath currentPath;
    
    //数据源
    private NaviCoreBridge dataSource;
    
    /**
     * Only stores its arguments; nothing is parsed until a callback arrives, so currentPath stays
     * null and getGuideList returns null until then.
     */
    public SinkRouteObserver(Context context, NaviCoreBridge dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        handler = MessageDispatcher.getInstance();
    }
    
    /**
     * Under the observer's lock, marks the route lifecycle as destroyed and empties pathMap and
     * currentPath. routeIds and backupPaths keep their values, so sendBackupPath can still resend
     * the last backup array afterwards. Any Throwable is reported rather than thrown.
     */
    public synchronized void destroy() {
        try {
            int networkState = NetworkGate.state;
            RouteLifecycle.markDestroyed(true);
            pathMap.clear();
            currentPath = null;
        } catch (Throwable th) {
            ErrorReporter.report(th, "SinkRouteObserver", "destroy");
        }
    }

    
    /**
     * Returns whatever selectPath or setPathGroup last chose; it is null before the first
     * successful parse and after destroy.
     */
    public NaviPath getCurrentPath() {
        return this.currentPath;
    }
    
    
    /**
     * Returns the current path's guide list, or null when there is no current path or reading it
     * throws. The parsers leave that list unset when the route has no guide groups.
     */
    public List<AMapNaviGuide> getGuideList() {
        try {
            if (currentPath != null) {
                return currentPath.getGuideList(); // 直接从当前路径获取
            }
            
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "SinkRoute",
                    "getNaviGuideList");
        }
        return null;
    }
    
    /**
     * Hands out the live map rather than a copy, so a caller that adds or removes entries changes
     * what selectPath, refreshPaths and updateBackupPath see, including the size checks they rely
     * on.
     */
    public Map<Integer, NaviPath> getPathMap() {
        return pathMap;
    }
    
    
    /**
     * 发送备选路线数据。
     * <p>
     * <strong>注意：</strong>
     * 路线模式为 2 时（dataSource.getRouteMode() 返回 2）不会发送备选路线
     */
    public void sendBackupPath() {
        try {
            // The stored backup array is resent unchanged in every mode except 2; it may be null
            // if updateBackupPath got no ids or clearBackupPath ran.
            int routeMode = dataSource.getRouteMode(); // 路线模式
            if (routeMode != 2) {
                if (handler != null) { 
                    handler.obtainMessage(
                    		47,
                            backupPaths).sendToTarget();
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver",
                    "updateBackupPath");
        }
    }
    
    /** 
     * 用数据源中的路线刷新已有的路径信息
     */
    public synchronized void refreshPaths() {
        try {
            // Re-parses each existing NaviPath in place from the bridge's current Route objects,
            // so objects already handed out see the new data. It returns early when there are no
            // routes or when the count differs from pathMap's size, because index i must map onto
            // key i + 12. For example, with 3 routes and keys 12, 13 and 14, route 2 updates the
            // path under 14.
            int pathCount = dataSource.getRouteCount(); // 路线数量
            if (pathCount <= 0) {
                return;
            }
            
            if (pathMap.size() != pathCount) { 
                return;
            }
            
            for (int i = 0; i < pathCount; i++) {
                // Keys are rebuilt with the same i + 12 scheme the init methods use to fill the
                // map.
                int routeId = i + 12; // 路线ID
                NaviPath path = pathMap.get(routeId); // 当前路线
                Route route = dataSource.getRoute(i); // 当前路线数据
                // Unlike initPathsFromRoute, this pass does not reset the label id. A path missing
                // from the map reaches parseRoute as null, where the resulting exception is caught
                // and reported inside parseRoute.
                parseRoute(
                		route,
                		path, i);
            }
            
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver",
                    "refreshPaths");
            e.printStackTrace();
        }
    }
    
    /**
     * 选择路线，将选中的路线设为当前路线。
     * 
     * @param index 路线在集合中的索引
     */
    private void selectPath(int index) {
        // The index is zero-based and maps to key index + 12, so index 1 selects the path under
        // 13. An index outside 0..size-1 leaves currentPath untouched, so it can still point at a
        // path from an earlier map.
        if (pathMap.size() > index && index >= 0) {
            this.currentPath = pathMap.get(index + 12);
        }
    }

    /**
     * 路线计算成功回调，解析路线并发送通知和统计数据。
     */
    public void onNewRoute2(int routeType, int strategy,
    		int costTime, int serverCostTime) {
        try {
            if (dataSource != null) {
                // The calculation time is stamped as soon as the callback arrives, ahead of any
                // parsing or messaging.
                dataSource.setRouteCalcTime(System.currentTimeMillis());
            }
            // Route type 1 goes through the Route parser, which also sets label ids; every other
            // value goes through the TravelRoute parser. The third argument is passed on as the
            // index that selectPath uses afterwards.
            if (1 == routeType) { // 驾车路径
            	initPathsFromRoute(costTime); // 解析导航信息
            } else {
            	initPathsFromTravel(costTime); // 其他算路方式
            }

            AMapCalcRouteResult calcRouteResult = new AMapCalcRouteResult();
            calcRouteResult.setCalcRouteType(
            		NaviUtil.toCalcRouteType(strategy));
            // routeIds is whatever the chosen init method left. If the bridge reported no routes,
            // init returned early, so the array from the previous calculation (or null) is sent.
            calcRouteResult.setRouteid(routeIds);
            // serverCostTime is passed through unchanged as the route request id.
            calcRouteResult.setRouteRequestId(serverCostTime);

            NaviLog.log("AMapNavi",
                    "SinkRouteObserver-->onNewRoute(),routeType = " + (strategy));
            
            if (handler != null) {
                // The id array is posted before the result object, so a receiver that handles
                // messages in order sees the ids first.
                handler.obtainMessage(
                		28, routeIds)
                        .sendToTarget();
                handler.obtainMessage(
                		40, calcRouteResult)
                        .sendToTarget();
                
            } 
            
            // Statistics mode code: route type 3 gives "1", 2 gives "2", 4 gives "3", and any
            // other value, including 1, gives "0". For example, routeType 2 reports "2".
            String naviMode = "0";
            if (routeType == 3) {
                naviMode = "1";
            } else if (routeType == 2) {
                naviMode = "2";
            } else if(routeType == 4){
                naviMode = "3";
            } 
            
            JSONObject customData = new JSONObject();
            customData.put("amap_navi_calculation", "1");
            customData.put("amap_navi_type", naviMode);
            customData.put("amap_navi_calculation_type",
                    String.valueOf(strategy));
            
            // The success record carries calculation flag "1", the mode code above and the
            // strategy as text. It is built and reported inline, so a JSON or reporting failure
            // lands in the catch below after the messages were already sent.
            StatisticsRecord dataItem = new StatisticsRecord(
                    context, "navi", "11.1.200", "O006");
            dataItem.setData(customData.toString());
            StatisticsReporter
                    .report(dataItem,
                            context);
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver",
                    "onNewRoute");
            e.printStackTrace();
            NaviLog.log(ExceptionFormatter.format(e));
        }
    }
    
    /**
     * 路线计算失败回调方法
     * 
     * @param routeCalcInfo 路线计算结果的回调
     */
    public void onNewRouteError(CalcRouteInfo routeCalcInfo) {
        try {
            // 导航失败
            AMapCalcRouteResult calcRouteResult = new AMapCalcRouteResult();
            
            int errorCode = 0; // 错误码
            // REST server errors carry their code as text in infoCode; it is parsed as an int and
            // mapped by RouteErrorMapper. A non-numeric infoCode throws here, which skips every
            // message and statistic and goes straight to the report in the catch.
            if (routeCalcInfo.errorInfo.isRestServerError) {
                errorCode = Integer.parseInt(routeCalcInfo.errorInfo.infoCode); // 服务端错误码
                errorCode = RouteErrorMapper.toErrorCode(errorCode);
            } else {
                // Client states are remapped through an else-if chain, so each value moves at most
                // once: state 13 becomes 19 and state 19 becomes 20. A 13 is not then carried on
                // to 20, and other states pass through unchanged.
                errorCode = routeCalcInfo.state;
                if (errorCode == 13) {
                    errorCode = 19;
                } else if (errorCode == 19) {
                    errorCode = 20;
                }
            }
            
            calcRouteResult.setCalcRouteType(
            		NaviUtil.toCalcRouteType(routeCalcInfo.type));
            calcRouteResult.setRouteRequestId(routeCalcInfo.routeRequestId);
            calcRouteResult.setErrorCode(errorCode);
            calcRouteResult.setErrorDescription(routeCalcInfo.stateText);
            
            // The detail string interleaves three localized labels with the calculation type, the
            // raw engine error code and the state. The server info code is appended only for REST
            // errors.
            StringBuilder errorDetail = new StringBuilder(); // 错误详情
            errorDetail.append(NaviStringProvider.getString(R.string.O105487_306))
                    .append(routeCalcInfo.type)
                    .append(NaviStringProvider.getString(R.string.O105487_307))
                    .append(routeCalcInfo.errorCode)
                    .append(NaviStringProvider.getString(R.string.O105487_308))
                    .append(routeCalcInfo.state);
            
            if (routeCalcInfo.errorInfo != null
                    && routeCalcInfo.errorInfo.isRestServerError) {
                errorDetail.append(NaviStringProvider.getString(R.string.O105487_309))
                        .append(
                                routeCalcInfo.errorInfo.infoCode);
            }
            
            calcRouteResult.setErrorDetail(errorDetail.toString()); // 设置错误详情
            
            // Reported with the mapped code, not the raw state or info code.
            RouteErrorMapper.reportError(routeCalcInfo.errorInfo, errorCode);
            
            if (handler != null) {
                // The result object is posted first, then the bare mapped code, matching the
                // ordering of the success path.
                handler.obtainMessage(
                		41, calcRouteResult)
                        .sendToTarget();
                handler.obtainMessage(
                		29, errorCode)
                        .sendToTarget();
            }            
            
            /**
             * 导航算路统计，发送O006，其中 amap_navi_calculation_fail_type=1:客户端已知错误,2:Rest
             * 服务错误,3:客户端未知错误
             */
            int failType = 3;
            // Fail type is 2 for any REST error; otherwise it is 1 when the mapped code is 19 or
            // 2, and 3 for anything else. Traced: state 13 maps to 19 and gives 1, while state 19
            // maps to 20 and gives 3.
            if (routeCalcInfo.errorInfo.isRestServerError) {
                failType = 2;
            } else {
                if (19 == errorCode || 2 == errorCode) {
                    failType = 1;
                } else {
                    failType = 3;
                }
            }
            
            // The mode here comes from routeCalcInfo.mode, not from a route-type argument, but
            // uses the same code table as onNewRoute2.
            int routeType = routeCalcInfo.mode;
            String naviMode = "0";
            if (routeType == 2) {
                naviMode = "2";
            } else if (routeType == 3) {
                naviMode = "1";
            } else if(routeType == 4){
                naviMode = "3";
            }
            
            // The failure record carries flag "0" plus the fail type, mapped code, mode code and
            // calculation type, under the same record ids as a success.
            JSONObject customData = new JSONObject();
            customData.put("amap_navi_calculation", "0");
            customData.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            customData.put("amap_navi_calculation_fail_code", String.valueOf(errorCode));
            customData.put("amap_navi_type", naviMode);
            customData.put("amap_navi_calculation_type", String.valueOf(routeCalcInfo.type));
            
            StatisticsRecord dataItem = new StatisticsRecord(
                    context, "navi", "11.1.200", "O006");
            dataItem.setData(customData.toString());
            StatisticsReporter.report(dataItem, context);
            
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver", "onNewRouteError");
        }
    }
    
    /**
     * 从Travel路线初始化路径数据
     * 
     * <p>
     * 该方法负责从TravelRoute对象中提取路线信息，并构建对应的NaviPath对象。
     * 
     * @param strategy 初始化后选中的路线索引
     */
    private synchronized void initPathsFromTravel(int strategy) {
        try {
        	// With no routes the method returns before clearing, so pathMap, routeIds and
        	// currentPath keep the previous calculation's data.
        	int pathCount = dataSource.getRouteCount(); // 路线数量
            if (pathCount <= 0) {
                return;
            }
            
            // The map and id array are rebuilt from scratch. Each new NaviPath gets key i + 12 and
            // the same id in routeIds[i], so two routes give {12, 13}.
            pathMap.clear(); // 清空现有路径数据
            routeIds = new int[pathCount]; // 初始化路线ID数组
            
            // 遍历所有路径进行初始化
            for (int i = 0; i < pathCount; i++) {
                NaviPath naviPath = new NaviPath();
                SinkRouteObserver.parseTravelRoute(
                		dataSource.getTravelRoute(i), naviPath);
                int pathId = i + 12; // 路径ID从12开始
                
                routeIds[i] = pathId;
                pathMap.put(pathId, naviPath);
            }
            
            // Selection runs only after the map is complete. An out-of-range index keeps the old
            // currentPath even though its map entry has just been removed.
            selectPath(strategy);
            
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver",
                    "initNaviPath");
            e.printStackTrace();
        }
    }

    /**
     * 更新备用路径数据
     * @param routeId 初始化后选中的路线索引
     * @param shouldNotify 是否需要发送统计数据
     */
    public void updateBackupPathData(int routeId,
            boolean shouldNotify) {
        try {
            // Re-parses every route through the Route parser and selects routeId as a zero-based
            // index, then files a success record only when asked.
            initPathsFromRoute(routeId); 
            
            if (shouldNotify) {
                StatisticsRecord dataItem = new StatisticsRecord(
                        context, "navi", "11.1.200", "O006");
                
                JSONObject customData = new JSONObject();
                // The values are fixed: calculation "1", mode "0" and calculation type 14,
                // whatever the actual route type is.
                customData.put("amap_navi_calculation", "1");
                customData.put("amap_navi_type", "0");
                customData.put("amap_navi_calculation_type",
                        String.valueOf(14));
                
                dataItem.setData(customData.toString());
                StatisticsReporter
                        .report(dataItem,
                                context);
                
            }
            
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver",
                    "updateBackupPathData");
            e.printStackTrace();
        }
    }
    
    /**
     * 处理路线通知数据的回调方法
     * 
     * @param notifyData 路线通知数据，包含通知类型、距离、坐标等信息
     */
    public void callBackRouteNotify(RouteNotifyData notifyData) {
        try {
            // Copies each notify field one to one into the public model and posts it; nothing is
            // kept on the observer.
            AMapNaviRouteNotifyData routeNotifyData = new AMapNaviRouteNotifyData();

            routeNotifyData.setNotifyType(notifyData.notifyType);
            routeNotifyData.setDistance(notifyData.distance);
            routeNotifyData.setLatitude(notifyData.latitude);
            routeNotifyData.setLongitude(notifyData.longitude);            
            routeNotifyData.setSubTitle(notifyData.subTitle);
            routeNotifyData.setSuccess(notifyData.success);
            routeNotifyData.setRoadName(notifyData.roadName);
            routeNotifyData.setReason(notifyData.reason);
            
            if (handler != null) { 
                handler.obtainMessage(
                		44,
                        routeNotifyData).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver",
                    "callBackRouteNotify");
        }
    }
    
    /**
     * 初始化导航路径数据
     * <p>
     * 从route集合中提取路径信息，构建NaviPath对象集合。
     * 对每条路径进行解析，包括路径ID、起点、终点、距离、时间等详细信息。
     * 
     * @param strategy 初始化后选中的路线索引
     */
    private synchronized void initPathsFromRoute(int strategy) {
        try {
            
            // Same rebuild as the travel variant: an early return on zero routes keeps the old
            // state, otherwise keys run from 12 and the ids mirror them.
            int pathCount = dataSource.getRouteCount(); // 路线数量

            if (pathCount <= 0) {
                return;
            }
            
            pathMap.clear(); // 清空现有路径数据
            routeIds = new int[pathCount]; // 初始化路线ID数组
            
            // 遍历所有路径进行初始化
            for (int i = 0; i < pathCount; i++) {
                NaviPath naviPath = new NaviPath();
                Route route = dataSource.getRoute(i); // 获取路径对象
                SinkRouteObserver.parseRoute(
                		route, naviPath, i);

                // Only this path sets the label id; refreshPaths re-parses without touching it, so
                // a refreshed path keeps its earlier label id.
                naviPath.setLabelId(route.getSctxLabelId());
                int pathId = i + 12; // 路径ID从12开始
                
                routeIds[i] = pathId;
                pathMap.put(pathId, naviPath);
            }
            
            selectPath(strategy);
            
        } catch (Throwable e){
            ErrorReporter.report(e, "SinkRouteObserver",
                    "initNaviPath");
            e.printStackTrace();
            // Also logs the formatted trace on top of the report, which the travel variant does
            // not do.
            NaviLog.log(ExceptionFormatter.format(e));
        }
    }
    
    /**
     * 解析TravelRoute路线数据并转换为NaviPath对象
     * <p>
     * 负责将TravelRoute对象中的各种路线信息转换为NaviPath对象，供导航使用。
     * 
     * @param route TravelRoute路线对象，包含路线的基本信息和详细步骤
     * @param naviPath 导航路径对象，用于存储解析后的路线数据
     */
    public static void parseTravelRoute(TravelRoute route, NaviPath naviPath) {
        // A null route leaves the NaviPath untouched. Otherwise any exception is caught and
        // reported, leaving the path filled only up to the step that failed.
        if (route == null) {
            return;
        }        
        
        try {
            // 1. 设置路线的基本信息：起点、途经点、终点及相关属性
            POIInfo startPoi = route.getStartInfo(); 
            // Start and end are built from POI records here, while parseRoute takes them directly
            // from the Route as NaviLatLng values.
            NaviLatLng startPoint = new NaviLatLng(startPoi.latitude, startPoi.longitude);
            naviPath.setStartPoint(startPoint);
            
            POIInfo endPoi = route.getEndInfo(); 
            NaviLatLng endPoint = new NaviLatLng(endPoi.latitude, endPoi.longitude);
            naviPath.setEndPoint(endPoint);
            
            // 设置路线的基本属性
            NaviLatLng[] viaPoint = route.getWayPoi();
            if (viaPoint != null) {
                // Arrays.asList wraps the engine's array as a fixed-size list, so way points
                // cannot be added or removed on it, and element writes show through to the array.
                List<NaviLatLng> list = Arrays.asList(viaPoint);
                naviPath.setWayPoint(list);
            }
            
            naviPath.setPathId(route.getPathID());       // 路线ID
            naviPath.setAllLength(route.getLength()); // 总长度
            naviPath.setAllTime(route.getTravelTime());          // 总耗时
            naviPath.setStepsCount(
                    route.getSegmentCount()); // 分段数
            naviPath.setLabels(route.getPathText()); // 路径文本
            naviPath.setRouteType(route.getRouteType());    // 路线类型
            naviPath.setTrafficIncident(
                    route.getRouteIncident());// 路线事件列表

            // 2. 初始化导航步骤列表和相关数据结构
            List<AMapNaviStep> allSteps = new ArrayList<AMapNaviStep>(); // 所有导航步骤
            List<NaviLatLng> lightList = new ArrayList<NaviLatLng>(); // 红绿灯坐标列表
            List<NaviLatLng> route_way_coords = new ArrayList<NaviLatLng>(); // 路线坐标点列表
            
            // 3. 初始化边界坐标和计数器
            int coor = 0; // 坐标计数器
            // The bounds start at opposite extremes so the first coordinate sets all four. If no
            // link has any coordinates, they keep these sentinel values, which then flow into min,
            // max, center and bounds.
            double maxLatitude = -Double.MAX_VALUE; // 最大纬度
            double minLatitude = Double.MAX_VALUE; // 最小纬度
            double minLongitude = Double.MAX_VALUE; // 最小经度
            double maxLongitude = -Double.MAX_VALUE; // 最大经度
            
            int numSections = route.getSegmentCount(); // 路段数量
            // 4. 遍历所有路段，构建导航步骤
            for (int i = 0; i < numSections; i++) {
                // 4.1 获取路段信息并初始化步骤对象
            	TravelRouteSegment section = route.getSegment(i); // 当前路段
                AMapNaviStep step = new AMapNaviStep(); // 导航步骤
                step.setTime(section.getTravelTime()); // 设置时间
                step.setIconType(
                		section.getManeuverIconID());
                step.setLength(section.getLength());

                // 4.2 提取路段的坐标数据
                double[] linkPoints = section.getPoints(); // 路段点位置
                List<NaviLatLng> stepPointsList = new ArrayList<NaviLatLng>(); // 步骤坐标点列表
                // Step indexes address route_way_coords, and coor counts the points added so far.
                // A first step of 3 points gets start 0 and end 2, and a next step of 2 points
                // gets 3 and 4. A step with no points ends one before it starts.
                step.setStartIndex(coor); // 设置起始索引
                
                // 遍历路段坐标点，构建步骤坐标数据
                if (linkPoints != null) {
                    // Coordinates arrive as a flat array of longitude-then-latitude pairs. The
                    // bound length - 1 drops a trailing unpaired value, so length 5 yields 2
                    // points.
                    for (int t = 0; t < linkPoints.length - 1; t += 2) {
                        NaviLatLng pos = new NaviLatLng(linkPoints[t + 1], linkPoints[t]);
                        stepPointsList.add(pos);
                        coor++;
                    }
                }
                
                step.setEndIndex(coor - 1); // 设置结束索引
                step.setCoords(stepPointsList);
                // The full route polyline is built from step points, not link points; link points
                // only feed the bounds and each link's coords.
                route_way_coords.addAll(stepPointsList);

                // 4.3 构建步骤的链接列表
                List<AMapNaviLink> linkList = new ArrayList<AMapNaviLink>(); // 步骤路线列表
                
                // 遍历路段中的所有路线，构建导航链接
                for (int j = 0; j < section.getLinkCount(); j++) {
                	TravelRouteLink link = section.getLink(j); // 当前链接
                    AMapNaviLink tmpLink = new AMapNaviLink(); // 导航链接

                    tmpLink.setTime(link.getTravelTime());

                    // 设置链接的基本属性 
                    tmpLink.setRoadClass(link.getRoadClass());
                    tmpLink.setRoadName(link.getRoadName());
                    tmpLink.setOwnership(link.getOwnership());
                    tmpLink.setRoadType(link.getRoadType());
                    tmpLink.setTrafficLights(link.hasTrafficLight());
                    tmpLink.setLength(link.getLength());

                    // 4.4 提取并处理链接中的红绿灯信息（取链接的最后一个坐标点）
                    double[] linkCoor = link.getPoints();
                    // The light is placed at the link's last pair: the final value is the latitude
                    // and the one before it the longitude. The length check keeps a one-value
                    // array from being indexed below zero.
                    if (link.hasTrafficLight() && linkCoor.length > 1) {
                        int len = linkCoor.length;
                        double y = linkCoor[len - 1];
                        double x = linkCoor[len - 2];
                        NaviLatLng trafficLight = new NaviLatLng(y, x);
                        lightList.add(trafficLight);
                    }

                    List<NaviLatLng> linkCoorList = new ArrayList<NaviLatLng>(); // 链接坐标点列表
                    
                    // 4.5 处理链接坐标数据，并更新边界值
                    for (int n = 0; n < linkCoor.length - 1; n += 2) {
                        // Each link pair is also folded into the running extremes, so the bounds
                        // cover every link coordinate of every segment.
                        double latitude = linkCoor[n + 1];
                        double longitude = linkCoor[n];
                        NaviLatLng pos = new NaviLatLng(latitude, longitude);
                        linkCoorList.add(pos);

                        if (maxLatitude < latitude) {
                            maxLatitude = latitude;
                        }
                        if (maxLongitude < longitude) {
                            maxLongitude = longitude;
                        }
                        if (minLatitude > latitude) {
                            minLatitude = latitude;
                        }
                        if (minLongitude > longitude) {
                            minLongitude = longitude;
                        }
                    }
                    
                    tmpLink.setCoords(linkCoorList);

                    linkList.add(tmpLink);
                }
                
                step.setLinks(linkList);
                // The count is read back from the step after its links are attached, instead of
                // being taken from the segment as parseRoute does.
                step.setTrafficLightCount(
                		step.getTrafficLightNumber());
                allSteps.add(step);
            }
            
            // 5. 完成所有路段处理，设置剩余属性
            naviPath.setLightList(lightList); // 设置红绿灯列表
            naviPath.setListStep(allSteps);
            naviPath.setList(route_way_coords);

            // Min, max, center and the bounds below all derive from the same link-coordinate
            // extremes in this parser.
            NaviLatLng maxCoord = new NaviLatLng(maxLatitude, maxLongitude);
            naviPath.setMaxCoordForPath(maxCoord);
            
            NaviLatLng minCoord = new NaviLatLng(minLatitude, minLongitude);
            naviPath.setMinCoordForPath(minCoord);
            naviPath.setCenter(NaviUtil.calculateCenter(minLatitude, minLongitude,
                    maxLatitude, maxLongitude));
            
            LatLng sw = new LatLng(minLatitude, minLongitude);
            LatLng ne = new LatLng(maxLatitude, maxLongitude);

            LatLngBounds bounds = new LatLngBounds(sw, ne);
            naviPath.setBounds(bounds);
            
            // 6.1 处理引导组信息
            RouteGuideGroup[] mLights = route.getGuideGroups();
            // The guide list is set only when groups exist, so a path without groups keeps any
            // earlier list; the raw group array, possibly null, is stored either way.
            if (mLights != null) {
                List<AMapNaviGuide> tmpGuide = new ArrayList<AMapNaviGuide>(); // 临时导航信息列表
                AMapNaviGuide item;
                for (RouteGuideGroup g : mLights) {
                    item = new AMapNaviGuide(g);
                    tmpGuide.add(item);
                }
                naviPath.setGuideList(tmpGuide);
            }
            
            naviPath.setGuideGroups(route.getGuideGroups());
            
            
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "rObserver",
                    "initNaviPath1");
        }
    }

    /**
     * 将Route对象中的路线数据转换为NaviPath对象
     * <p>
     * 该方法负责解析路线对象的各种信息，包括路径起点、终点、途经点、路线长度、
     * 时间、标签、摄像头信息、禁行信息等，并将这些信息设置到NaviPath对象中。
     * 
     * @param route 路线数据对象，包含完整的路线信息
     * @param naviPath 导航路径对象，用于存储解析后的路线信息
     * @param index 路线索引，用于生成默认路线名称
     */
    public static void parseRoute(Route route, NaviPath naviPath, int index) {
        // Fills the path only for a non-null route. Inner try blocks around labels, cameras, limit
        // info and forbidden info let each of those sections fail on its own while the rest of the
        // path is still built.
        if (route != null) {
            try {
                // 1. 设置路线的基本信息：特殊线点、起点、终点、途经点及相关属性
                                
                // 查找第一个 type 为 0 的线点
                LineIconPoint[] lineIconPoints = route
                        .getLineIconPoints();
                NaviLatLng carToFootPoint = null;
                if (lineIconPoints != null && lineIconPoints.length > 0) {
                    // The first non-null type 0 icon point becomes the car-to-foot point. With
                    // none, null is set, which clears any value from an earlier parse of the same
                    // path.
                    for (LineIconPoint point : lineIconPoints) {
                        if (point != null && point.type == 0) {
                            carToFootPoint = new NaviLatLng(point.lat,
                                    point.lon);
                            break;
                        }
                    }
                }
                naviPath.setCarToFootPoint(carToFootPoint);
                
                List<NaviLatLng> carFairwayPoints = null;
                LineIconPoint[] lineFairwayPoints = route
                        .getLineIconPoints();
                // 收集所有 type 为 1 的线点
                if (lineFairwayPoints != null && lineFairwayPoints.length > 0) {
                    // All type 1 points are collected in order. An empty result is turned back
                    // into null, so callers see null rather than an empty list.
                    carFairwayPoints = new ArrayList<NaviLatLng>();
                    for (LineIconPoint point : lineFairwayPoints) {
                        if (point != null && point.type == 1) {
                            carFairwayPoints.add(new NaviLatLng(point.lat,
                                    point.lon));
                        }
                    }
                    // 如果列表为空则返回null
                    if (carFairwayPoints.size() <= 0) {
                        carFairwayPoints = null;
                    }
                }
                naviPath.setCarToFairwayPointList(carFairwayPoints);
                
                naviPath.setStartPoint(route.getStartPoi());
                naviPath.setEndPoint(route.getEndPoi());

                
                // 设置途经点信息
                NaviLatLng[] wayPointList = route.getWayPoi();
                if (wayPointList != null) {
                    naviPath.setWayPoint(Arrays.asList(wayPointList));
                }

                // 设置货车MPID
                naviPath.setHasTruckMPID(route.hasTruckMPID());

                // 设置独立路线信息
                naviPath.setIndependentInfo(buildIndependInfo(route));

                // 2. 设置路线的基本属性
                naviPath.setPathId(route.getPathId());       // 路线ID
                naviPath.setAllLength(route.getRouteLength());        // 总长度
                naviPath.setAllTime(route.getRouteTime());        // 总时间
                naviPath.setStepsCount(route.getSegmentCount()); // 分段数
                naviPath.setTollCost(route.getTollCost());
                // The strategy comes from NaviLocationHelper at parse time, not from the Route, so
                // every path parsed in one pass gets the same value.
                naviPath.setStrategy(
                		NaviLocationHelper.getStrategy());
                
                // 3. 设置路线标签信息
                String label = "";
                // Label fallback: the first label's content when labels exist, otherwise one
                // localized string for index 0 and another for every other index. If reading
                // labels throws, the label stays empty.
                try {
                    LabelInfo[] labelInfos = route.getLabel();
                    if (labelInfos != null && labelInfos.length > 0) {
                        label = labelInfos[0].content;
                    } else {
                        if (index == 0) { // 主路线
                            label = NaviStringProvider
                                    .getString(R.string.O105487_31);
                        } else {
                            label = NaviStringProvider
                                    .getString(R.string.O105487_32);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "rObserver",
                            "getLabels");
                }
                naviPath.setLabels(label);

                // 4. 设置路线限制信息和交通事件
                naviPath
                        .setRestrictionInfo(route.getRestrictionInfo());
                naviPath.setTrafficIncident(
                        route.getRouteIncident());// 路线事件列表

                // 5. 设置摄像头信息
                ArrayList<AMapNaviCameraInfo> cameraInfos = new ArrayList<AMapNaviCameraInfo>();
                // The camera list is created before the try, so a failure midway keeps the cameras
                // converted so far and never sets null.
                try {
                    RouteCamera[] cameras = route.getCameras();
                    if (cameras != null) {
                        for (RouteCamera camera : cameras) {
                            cameraInfos.add(new AMapNaviCameraInfo(camera));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "rObserver",
                            "getCameraInfos");
                }
                
                // 设置摄像头信息列表和城市代码列表
                naviPath.setCameras(cameraInfos);
                naviPath.setCityAdcodeList(
                		route.getCityAdCodeList());

                // 6. 设置宽高超限信息
                ArrayList<AMapNaviLimitInfo> mLimitInfos = null;
                // The limit list, and likewise the forbidden list below, stays null when the route
                // has none or reading fails, whereas cameras end up as an empty list.
                try {
                    ForbiddenWideHighWeightInfo[] highWeightInfo = route
                            .getForbiddenWideHighWeightInfo();
                    if (highWeightInfo != null && highWeightInfo.length > 0) {
                        mLimitInfos = new ArrayList<AMapNaviLimitInfo>();
                        for (ForbiddenWideHighWeightInfo info : highWeightInfo) {
                            mLimitInfos.add(new AMapNaviLimitInfo(info));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "rObserver",
                            "getRouteLimitInfo");
                }
                naviPath.setLimitInfos(mLimitInfos);

                // 7. 设置禁行信息
                ArrayList<AMapNaviForbiddenInfo> mForbiddenList = null;
                try {
                    ForbiddenLineInfo[] forbiddenLineList = route
                            .getForbiddenLineInfo();
                    if (forbiddenLineList != null && forbiddenLineList.length > 0) {
                        mForbiddenList = new ArrayList<AMapNaviForbiddenInfo>();
                        for (ForbiddenLineInfo info : forbiddenLineList) {
                            mForbiddenList.add(new AMapNaviForbiddenInfo(info));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "rObserver",
                            "getForbiddenInfo");
                }
                naviPath.setForbiddenInfos(mForbiddenList);
                naviPath.setMainRoadInfo(
                		route.getMainRoadName());// 主路信息
                // Every Route parsed here is tagged type 1, the same value onNewRoute2 uses to
                // choose this parser.
                naviPath.setRouteType(
                		1);
                
                // 8. 设置引导组信息
                RouteGuideGroup[] mLights = route.getGuideGroups();
                if (mLights != null) {
                    List<AMapNaviGuide> tmpGuide = new ArrayList<AMapNaviGuide>(); // 临时导航信息列表
                    AMapNaviGuide item;
                    for (RouteGuideGroup g : mLights) {
                        item = new AMapNaviGuide(g);
                        tmpGuide.add(item);
                    }
                    naviPath.setGuideList(tmpGuide);
                }
                
                naviPath.setGuideGroups(mLights);
                
                // 9. 初始化导航步骤列表和相关数据结构
                List<AMapNaviStep> allSteps = new ArrayList<AMapNaviStep>(); // 所有导航步骤
                List<NaviLatLng> lightList = new ArrayList<NaviLatLng>(); // 红绿灯坐标列表
                List<NaviLatLng> route_way_coords = new ArrayList<NaviLatLng>(); // 路线坐标点列表
                List<AMapTrafficStatus> trafficStatus = 
                		new ArrayList<AMapTrafficStatus>(); // 路线拥堵情况列表
                // Traffic runs: status -1 means no run is open yet. length sums the current run,
                // linkMark is the global index of the run's first link, and linkNum counts links
                // across all segments rather than per segment.
                int status = -1;
                int length = 0;
                int linkMark = 0;
                int linkNum = -1;

                // 10. 初始化边界坐标和计数器
                int coor = -1; // 坐标计数器
            	// Counts waypoint arrivals, so the n-th step flagged with assist action 35 fills
            	// waypoint slot n.
            	int waypointIndex = 0;  // 途经点索引
            	 
                // coor starts at -1 here, so a step's start is coor + 1 and its end is coor; a
                // first step of 3 points covers 0 to 2, the same numbering as the travel parser.
                double maxLatitude = -Double.MAX_VALUE; // 最大纬度
                double minLatitude = Double.MAX_VALUE; // 最小纬度
                double minLongitude = Double.MAX_VALUE; // 最小经度
                double maxLongitude = -Double.MAX_VALUE; // 最大经度
                // Stays -1 unless the fine-status feature is enabled, in which case it tracks the
                // latest link's fine status.
                int fineStatus = -1;

                // 11. 遍历所有路段，构建导航步骤
                int numSections = route.getSegmentCount(); // 路段数量
                for (int i = 0; i < numSections; i++) {
                    // 11.1 获取路段信息并初始化步骤对象
                    RouteSegment section = route.getSegment(i); // 当前路段
                    AMapNaviStep step = new AMapNaviStep(); // 导航步骤

                    // 11.2 设置路段的基本信息：收费、时长、红绿灯数量等
                    step.setTollCost(section.getSegTollCost());
                    step.setChargeLength(section.getSegChargeLength());
                    step.setTime(section.getSegTime());
                    step.setTrafficLightCount(section.getTrafficLightNum());
                    // A segment whose assist action is 35 counts as reaching a waypoint; the same
                    // test later records that waypoint's coordinate index.
                    step.setIsArriveWayPoint((section.getAssistAction() == 35));
                    step.setIconType(section.getManeuverIconID()); 

                    // 11.3 提取路段的坐标数据
                    double[] linkPoints = section.getSegCoor(); // 路段坐标点位置
                    List<NaviLatLng> stepPointsList = new ArrayList<NaviLatLng>(); // 步骤坐标点列表
                    step.setStartIndex(coor + 1); // 设置起始索引
                    
                    // 遍历路段坐标点，构建步骤坐标数据
                    if (linkPoints != null) {
                        for (int t = 0; t < linkPoints.length - 1; t += 2) {
                            NaviLatLng pos = new NaviLatLng(linkPoints[t + 1], linkPoints[t]);
                            stepPointsList.add(pos);
                            coor++;
                        }
                    }
                    
                    step.setEndIndex(coor); // 设置结束索引
                    step.setCoords(stepPointsList);
                    route_way_coords.addAll(stepPointsList);

                    // 11.4 设置步骤长度
                    step.setLength(section.getSegLength());

                    List<AMapNaviLink> linkList = new ArrayList<AMapNaviLink>(); // 步骤路线列表
                    
                    // 11.5 遍历路段中的所有路线，构建导航链接
                    for (int j = 0; j < section.getLinkCount(); j++) {
                        // A run is closed when a link's status differs from the open run's; the
                        // first link only opens a run because status is still -1. Example:
                        // statuses 1, 1, 2 with lengths 10, 20, 30 close a run of length 30 at
                        // link 0 with status 1, and the final record after the loop adds length 30
                        // at link 2 with status 2.
                        RouteLink link = section.getLink(j); // 当前链接
                        //路段拥堵情况
                        if (link.getTrafficStatus() != status) {
                            // 当拥堵情况改变时，创建新的拥堵状态记录
                            if (status != -1) {
                                // The closing record takes fineStatus before it is updated for the
                                // new link, so it carries the fine status of the run's last link.
                                AMapTrafficStatus trafficStatus1 = new AMapTrafficStatus();
                                trafficStatus1.setLength(length);
                                trafficStatus1.setLinkIndex(linkMark);
                                trafficStatus1.setStatus(status);
                                trafficStatus1.setTrafficFineStatus(fineStatus);
                                trafficStatus.add(trafficStatus1);
                                // linkNum still points at the last link of the closed run, so the
                                // next run starts one past it.
                                linkMark = linkNum + 1;
                                length = 0;
                            }
                        }

                        // 更新拥堵状态和累计长度
                        linkNum++;
                        // The new link's length is added after any reset, so it counts toward the
                        // run it opens.
                        length += link.getLength();
                        status = link.getTrafficStatus();
                        if(FeatureGate.isFineStatusEnabled()) {
                        	 fineStatus = link.getFineStatus();
                        }
                       
                        
                        AMapNaviSupportLink tmpLink = new AMapNaviSupportLink(); // 导航链接
                        tmpLink.setTrafficStatus(link.getTrafficStatus());
                        // Uses the running variable, so with the feature off every link reports
                        // -1, and with it on the value just read from this link.
                        tmpLink.setTrafficFineStatus(fineStatus);
                        tmpLink.setTime(link.getTime());
                        tmpLink.setLinkType(
                        		link.getLinkType());
                        tmpLink.setRoadClass(link.getLinkRoadClass());
                        tmpLink.setRoadName(link.getLinkRoadName());
                        tmpLink.setOwnership(link.getLinkOwnership());
                        
                        // 2 到 17 的形态原样保留，其余归为 1
                        int formWay;
                        switch (link.getLinkFormWay()) {
                        case 2:
                            formWay = 2;
                            break;
                        case 3:
                            formWay = 3;
                            break;
                        case 4:
                            formWay = 4;
                            break;
                        case 5:
                            formWay = 5;
                            break;
                        case 6:
                            formWay = 6;
                            break;
                        case 7:
                            formWay = 7;
                            break;
                        case 8:
                            formWay = 8;
                            break;
                        case 9:
                            formWay = 9;
                            break;
                        case 10:
                            formWay = 10;
                            break;
                        case 11:
                            formWay = 11;
                            break;
                        case 12:
                            formWay = 12;
                            break;
                        case 13:
                            formWay = 13;
                            break;
                        case 14:
                            formWay = 14;
                            break;
                        case 15:
                            formWay = 15;
                            break;
                        case 16:
                            formWay = 16;
                            break;
                        case 17:
                            formWay = 17;
                            break;
                        default:
                            formWay = 1;
                            break;
                        }
                        tmpLink.setRoadType(formWay);
                        tmpLink.setTrafficLights(link.haveTrafficLights());
                        tmpLink.setLength(link.getLength());
                        tmpLink.setLinkId(link.getLinkId());
                        
                        // 11.6 提取并处理链接中的红绿灯信息（取链接的最后一个坐标点）
                        double[] linkCoor = link.getLinkCoor();
                        // The light position uses the same last-pair rule as the travel parser.
                        if (link.haveTrafficLights() && linkCoor.length > 1) {
                            int len = linkCoor.length;
                            double y = linkCoor[len - 1];
                            double x = linkCoor[len - 2];
                            NaviLatLng trafficLight = new NaviLatLng(y, x);
                            lightList.add(trafficLight);
                        }

                        List<NaviLatLng> linkCoorList = new ArrayList<NaviLatLng>(); // 链接坐标点列表
                        
                        // 11.7 处理链接坐标数据，并更新边界值
                        for (int n = 0; n < linkCoor.length - 1; n += 2) {
                            double latitude = linkCoor[n + 1];
                            double longitude = linkCoor[n];
                            NaviLatLng pos = new NaviLatLng(latitude, longitude);
                            linkCoorList.add(pos);

                            if (maxLatitude < latitude) {
                                maxLatitude = latitude;
                            }
                            if (maxLongitude < longitude) {
                                maxLongitude = longitude;
                            }
                            if (minLatitude > latitude) {
                                minLatitude = latitude;
                            }
                            if (minLongitude > longitude) {
                                minLongitude = longitude;
                            }
                        }
                        
                        tmpLink.setCoords(linkCoorList);
                        linkList.add(tmpLink);
                    }
                    
                    step.setLinks(linkList);                    
                    
                    // 11.8 完成路段处理，添加到步骤列表
                    allSteps.add(step);

                    // 11.9 处理途经点信息
                    try {
                        // The slot gets coor, which is now this step's end index; a first waypoint
                        // step ending at point 57 stores 57 in slot 0. A failure here is only
                        // printed and does not stop the route parse.
                        if (section.getAssistAction() == 35) {  // 如果是途经点
                        	// 记录途经点对应的坐标索引
                        	naviPath.setWayPointIndex(waypointIndex++, coor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                
                // 创建最后一段的交通状态
                AMapTrafficStatus trafficStatus2 = new AMapTrafficStatus();
                // The open run is always flushed after the loop. With no links at all, this adds
                // one record of length 0 at link index 0 with status -1.
                trafficStatus2.setLength(length);
                trafficStatus2.setLinkIndex(linkMark);
                trafficStatus2.setStatus(status);
                trafficStatus2.setTrafficFineStatus(fineStatus);
                trafficStatus.add(trafficStatus2);

                naviPath.setTrafficStatus(trafficStatus);

                // 12. 完成所有路段处理，设置边界坐标
                NaviLatLng maxCoord = new NaviLatLng(maxLatitude, maxLongitude);
                naviPath.setMaxCoordForPath(maxCoord);
                
                NaviLatLng minCoord = new NaviLatLng(minLatitude, minLongitude);
                naviPath.setMinCoordForPath(minCoord);
                naviPath.setCenter(NaviUtil.calculateCenter(
                        minLatitude, minLongitude, maxLatitude, maxLongitude));
                naviPath.setLightList(lightList); // 设置红绿灯列表

                naviPath.setListStep(allSteps);
                naviPath.setList(route_way_coords);
                
                // 13. 完成所有处理，设置边界矩形
                double[] NWSE = route.getRouteBound();
                // The bound array holds longitude before latitude for two corners, and the builder
                // includes both, so their order does not matter. With fewer than 4 values no
                // bounds are set, while the center and min/max above still come from link
                // coordinates.
                if (NWSE.length >= 4) {
                    LatLngBounds.Builder b = LatLngBounds.builder();
                    b.include(new LatLng(NWSE[1], NWSE[0]));
                    b.include(new LatLng(NWSE[3], NWSE[2]));
                    naviPath.setBounds(b.build());
                }
                
            } catch (Throwable e) {
                // 统一异常处理，记录错误日志
                e.printStackTrace();
                ErrorReporter.report(e, "rObserver",
                        "initNaviPath1");
                NaviLog.log(ExceptionFormatter.format(e));
            }
        }
    }
    
    /**
     * 构建独立路线信息
     * <p>
     * 该方法从Route对象中提取路线差异信息，按差异路线ID分组，构建独立路线信息列表。
     * 每条独立路线包含路线ID以及起止链接索引、起止步骤索引。
     * 
     * @param route 路线数据对象，包含路线差异信息
     * @return 独立路线信息列表；没有差异信息时返回null
     */
    private static List<IndependInfo> buildIndependInfo(Route route) {
        // Groups difference records by otherPathId with a linear search. Each group keeps four
        // parallel lists in which position k describes its k-th differing stretch. Example:
        // records for paths A, B, A give two infos, with A holding two entries per list and B one.
        List<IndependInfo> independInfos = new ArrayList<IndependInfo>();
        NaviRouteDifferentInfo[] caches = route.getRouteDiffInfo();
        // Null or empty input returns null; otherwise the result always holds at least one entry.
        if (caches != null && caches.length != 0) {
            
            for (NaviRouteDifferentInfo diff : caches) {
                
                long pathId = diff.otherPathId; // 获取差异路线的ID
                IndependInfo independInfo = null;
                
                // 查找是否已存在该路线ID的独立路线信息
                for (IndependInfo info : independInfos) {
                    if (info != null && info.getPathid() == pathId) {
                        independInfo = info;
                        break;
                    }
                }
                
                // 如果已存在，则追加索引信息
                if (independInfo != null) {
                    // The engine's indices are long values and are narrowed to int here.
                    independInfo.getStartLinkIndex().add(
                            (int) diff.startLinkIndex);
                    independInfo.getStartStepIndex().add(
                            (int) diff.startSegmentIndex);
                    independInfo.getEndLinkIndex().add((int) diff.endLinkIndex);
                    independInfo.getEndStepIndex().add(
                            (int) diff.endSegmentIndex);
                } else {
                    // 如果不存在，则创建新的独立路线信息
                    List<Integer> startLinkIndex = new ArrayList<Integer>();
                    List<Integer> startStepIndex = new ArrayList<Integer>();
                    List<Integer> endLinkIndex = new ArrayList<Integer>();
                    List<Integer> endStepIndex = new ArrayList<Integer>();
                    startLinkIndex.add((int) diff.startLinkIndex);
                    startStepIndex.add((int) diff.startSegmentIndex);
                    endLinkIndex.add((int) diff.endLinkIndex);
                    endStepIndex.add((int) diff.endSegmentIndex);
                    
                    independInfo = new IndependInfo();
                    independInfo.setPathid(diff.otherPathId);
                    independInfo.setStartLinkIndex(startLinkIndex);
                    independInfo.setStartStepIndex(startStepIndex);
                    independInfo.setEndLinkIndex(endLinkIndex);
                    independInfo.setEndStepIndex(endStepIndex);
                    independInfos.add(independInfo);
                }
            }
            
            return independInfos;
        }
        
        return null;
    }

    /**
     * 路线选择变更回调，更新当前导航路线。
     * 
     * @param routeId 路线索引
     * @param isResetHighlightRoute 是否重置高亮路线
     */
    public void onSelectRouteId(int routeId,
            boolean isResetHighlightRoute) {
        try {
            
            // routeId is used as a zero-based index (key routeId + 12). Message 43 carries the
            // same value even when the index was out of range and nothing changed.
            selectPath(routeId); // 设置当前路径

            if (handler != null) { // 消息转发不为空
                handler.obtainMessage(
                		43,
                        routeId).sendToTarget();
                // The reset message carries no payload and is posted only after the selection
                // message.
                if (isResetHighlightRoute) { // 重置高亮路线
                    handler.obtainMessage(
                    		61)
                            .sendToTarget();
                }
            }     
        } catch (Throwable e) {
            ErrorReporter.report(e, "SinkRouteObserver",
                    "onSelectRouteId");
            e.printStackTrace();
        }
    }
    
    /**
     * 更新备用路径信息。
     * 
     * @param pathIdArray 路线ID数组
     */
    public void updateBackupPath(long[] pathIdArray) {
        try {
            NaviPath[] paths = null; // 路径集合
            // Null or empty ids give a null array; otherwise the array has one slot per id.
            if (pathIdArray != null && pathIdArray.length > 0) {
                paths = new NaviPath[pathIdArray.length]; // 初始化长度
                // Slots are filled only when the map holds exactly one more path than there are
                // ids, such as 3 paths and 2 ids. Each id is then matched against every map value
                // by path id, and unmatched slots stay null. On a size mismatch the whole array
                // stays null-filled but is still sent.
                if (pathMap.size() == pathIdArray.length + 1) { // 备用路线数比路线总数少一条
                    for (int i = 0; i < pathIdArray.length; i++) {
                        Iterator<NaviPath> iterator = pathMap
                                .values()
                                .iterator();
                        while (iterator.hasNext()) {
                            NaviPath path = iterator.next();
                            if (pathIdArray[i] == path.getPathId()) {
                                paths[i] = path;
                                break;
                            }
                        }
                    }
                }
            }
            
            // Stored before posting, so sendBackupPath can later resend the same array.
            backupPaths = paths; // 保存备用路径
            
            if (handler != null) { // 消息转发器不为空
                handler.obtainMessage(
                		47,
                        paths).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "rObserver",
                    "updateBackupPath");
        }
    }
    
    /**
     * 设置路径组，用于更新路线集合。
     * 
     * @param pathGroup 路径组对象
     */
    public void setPathGroup(AMapNaviPathGroup pathGroup) {
        // Replaces the map and ids from a ready-made group without parsing: path i goes under 12 +
        // i, and the main path index picks currentPath the same way. Nothing is caught here, so a
        // null group or a paths array shorter than getPathCount throws to the caller.
        NaviPath[] paths = pathGroup.getNaviPaths(); // 路径集合
        pathMap.clear(); // 清空现有数据
        routeIds = new int[pathGroup.getPathCount()];
        for (int i = 0; i < pathGroup.getPathCount(); i++) {
            int id = 12 + i;
            routeIds[i] = id;
            pathMap.put(id, paths[i]);
        }
        // 设置当前路径为主路径
        this.currentPath = pathMap.get(pathGroup
                .getMainPathIndex() + 12);
    }

    public void clearBackupPath() {
        // Only the stored array is dropped; no message is sent, so receivers keep the last backups
        // they were given.
        backupPaths = null; // 清空备用路线
    }
}
