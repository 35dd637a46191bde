// Stand-in for the navigation SDK's AMapNaviTrafficFacilityInfo, which cannot run here: a traffic
// facility ahead. The stand-in's straight routes pass none, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
    private int type;
    private int distance;
    private int broadcastType;
    private int limitSpeed;

    private AMapNaviTrafficFacilityInfo() {}

    public int getType() { return type; }
    public int getDistance() { return distance; }
    public int getBroadcastType() { return broadcastType; }
    public int getLimitSpeed() { return limitSpeed; }
}
