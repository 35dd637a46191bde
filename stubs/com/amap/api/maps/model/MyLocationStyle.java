// Stand-in for the map SDK's MyLocationStyle, which cannot run here: how the my-location layer
// follows the device.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private long interval = 1000;
    private int myLocationType = 4;

    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }

    public long getInterval() { return interval; }
    public int getMyLocationType() { return myLocationType; }
}
