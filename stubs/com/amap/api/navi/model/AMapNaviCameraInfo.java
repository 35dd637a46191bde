// Stand-in for the navigation SDK's AMapNaviCameraInfo, which cannot run here: a road camera. The
// stand-in's straight routes pass no cameras, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private int cameraType;
    private int cameraDistance;
    private int cameraSpeed;

    private AMapNaviCameraInfo() {}

    public int getCameraType() { return cameraType; }
    public int getCameraDistance() { return cameraDistance; }
    public int getCameraSpeed() { return cameraSpeed; }
}
