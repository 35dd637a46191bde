// Stand-in for the navigation SDK's AMapNaviRouteNotifyData, which cannot run here: a route notice.
// The stand-in's straight routes have none, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
    private AMapNaviRouteNotifyData() {}
}
