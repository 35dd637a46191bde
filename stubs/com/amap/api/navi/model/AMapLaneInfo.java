// Stand-in for the navigation SDK's AMapLaneInfo, which cannot run here: lane guidance. The
// stand-in's straight routes have none, so none is ever made.
package com.amap.api.navi.model;

public class AMapLaneInfo {
    private AMapLaneInfo() {}
}
