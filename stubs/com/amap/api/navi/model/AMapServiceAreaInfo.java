// Stand-in for the navigation SDK's AMapServiceAreaInfo, which cannot run here: a service area
// ahead. The stand-in's straight routes have none, so none is ever made.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
    private AMapServiceAreaInfo() {}
}
