// Stand-in for the navigation SDK's AimLessModeCongestionInfo, which cannot run here: congestion on
// the road ahead. The stand-in knows no traffic, so none is ever made.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
    private String roadName;
    private int congestionStatus;

    private AimLessModeCongestionInfo() {}

    public String getRoadName() { return roadName; }
    public int getCongestionStatus() { return congestionStatus; }
}
