// Stand-in for the navigation SDK's AMapNaviCross, which cannot run here: a junction picture. The
// stand-in's straight routes have none, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviCross {
    private AMapNaviCross() {}
}
