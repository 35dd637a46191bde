// Stand-in for the navigation SDK's INaviInfoCallback, which cannot run here: what the navigation
// page stand-in reports to its opener.
package com.amap.api.navi;

import android.view.View;
import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();
    void onGetNavigationText(String text);
    void onLocationChange(AMapNaviLocation location);
    void onArriveDestination(boolean isEmulatorNavi);
    void onStartNavi(int type);
    void onCalculateRouteSuccess(int[] routeIds);
    void onCalculateRouteFailure(int errorCode);
    void onStopSpeaking();
    void onReCalculateRoute(int type);
    void onExitPage(int pageType);
    void onStrategyChanged(int strategy);
    void onArrivedWayPoint(int wayId);
    void onMapTypeChanged(int mapType);
    void onNaviDirectionChanged(int naviMode);
    void onDayAndNightModeChanged(int mode);
    void onBroadcastModeChanged(int mode);
    void onScaleAutoChanged(boolean auto);
    View getCustomMiddleView();
    View getCustomNaviView();
    View getCustomNaviBottomView();
}
