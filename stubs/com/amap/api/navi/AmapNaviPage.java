// Stand-in for the navigation SDK's navigation page, which cannot run here: the route page plans a
// drive with the navigation engine stand-in (from the given start, else from the device) as soon as
// it knows the destination, and passes the engine's reports on to the opener's callback.
// selectDestination and pressBack act as the user on the page.
package com.amap.api.navi;

import android.content.Context;
import com.amap.api.location.LocationDevice;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import java.util.ArrayList;
import java.util.List;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private static final int ERROR_NO_LOCATION = 12;

    private Context context;
    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private AMapNavi navi;

    private final SimpleNaviListener bridge = new SimpleNaviListener() {
        @Override public void onInitNaviFailure() { if (callback != null) callback.onInitNaviFailure(); }
        @Override public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            if (callback != null) callback.onCalculateRouteSuccess(result.getRouteid());
        }
        @Override public void onCalculateRouteFailure(AMapCalcRouteResult result) {
            if (callback != null) callback.onCalculateRouteFailure(result.getErrorCode());
        }
        @Override public void onStartNavi(int type) { if (callback != null) callback.onStartNavi(type); }
        @Override public void onLocationChange(AMapNaviLocation location) { if (callback != null) callback.onLocationChange(location); }
        @Override public void onGetNavigationText(int type, String text) { if (callback != null) callback.onGetNavigationText(text); }
        @Override public void onArrivedWayPoint(int wayId) { if (callback != null) callback.onArrivedWayPoint(wayId); }
        @Override public void onArriveDestination() {
            if (callback != null && navi != null) callback.onArriveDestination(navi.getNaviType() == NaviType.EMULATOR);
        }
    };

    private AmapNaviPage() {}

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        close();
        this.context = context;
        this.params = params;
        this.callback = callback;
        navi = AMapNavi.getInstance(context);
        navi.addAMapNaviListener(bridge);
        if (params.end != null) selectDestination(params.end);
    }

    /** The user picks the destination on the route page. */
    public void selectDestination(NaviLatLng end) {
        if (navi == null) return;
        NaviLatLng start = params.start;
        if (start == null) {
            if (!LocationDevice.permissionGranted(context)) {
                if (callback != null) callback.onCalculateRouteFailure(ERROR_NO_LOCATION);
                return;
            }
            double[] device = LocationDevice.position();
            start = new NaviLatLng(device[0], device[1]);
        }
        List<NaviLatLng> from = new ArrayList<>();
        from.add(start);
        List<NaviLatLng> to = new ArrayList<>();
        to.add(end);
        navi.calculateDriveRoute(from, to, params.wayPoints, 0);
    }

    /** The user leaves the page: navigation stops and the opener hears onExitPage. */
    public void pressBack() {
        INaviInfoCallback last = callback;
        boolean open = navi != null;
        close();
        if (open && last != null) last.onExitPage(AmapPageType.ROUTE.ordinal());
    }

    private void close() {
        if (navi != null) {
            navi.stopNavi();
            navi.removeAMapNaviListener(bridge);
        }
        navi = null;
        callback = null;
    }
}
