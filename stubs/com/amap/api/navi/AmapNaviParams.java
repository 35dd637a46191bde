// Stand-in for the navigation SDK's AmapNaviParams, which cannot run here: what the navigation page
// opens with (missing points are chosen on the page).
package com.amap.api.navi;

import com.amap.api.navi.model.NaviLatLng;
import java.util.ArrayList;
import java.util.List;

public class AmapNaviParams {
    final NaviLatLng start;
    final NaviLatLng end;
    final List<NaviLatLng> wayPoints;
    final AmapNaviType naviType;
    final AmapPageType pageType;

    public AmapNaviParams(NaviLatLng start, NaviLatLng end, List<NaviLatLng> wayPoints, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.end = end;
        this.wayPoints = wayPoints == null ? new ArrayList<>() : new ArrayList<>(wayPoints);
        this.naviType = naviType;
        this.pageType = pageType;
    }
}
