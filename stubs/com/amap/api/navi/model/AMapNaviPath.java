// Stand-in for the navigation SDK's AMapNaviPath, which cannot run here: a route of straight
// segments between its points, its time from a fixed speed; it has no tolls or traffic lights.
package com.amap.api.navi.model;

import com.amap.api.services.core.PlaceList;
import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final double[] segmentLengths;
    private final int allLength;
    private final int allTime;

    /** Made by the navigation engine stand-in; speed in m/s. */
    public AMapNaviPath(List<NaviLatLng> points, double speed) {
        this.coordList = new ArrayList<>(points);
        this.segmentLengths = new double[Math.max(0, points.size() - 1)];
        double total = 0;
        for (int i = 0; i < segmentLengths.length; i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            segmentLengths[i] = PlaceList.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            total += segmentLengths[i];
        }
        this.allLength = (int) Math.round(total);
        this.allTime = (int) Math.round(total / speed);
    }

    public List<NaviLatLng> getCoordList() { return coordList; }
    /** Metres. */
    public int getAllLength() { return allLength; }
    /** Seconds. */
    public int getAllTime() { return allTime; }
    public int getTollCost() { return 0; }
    public int getTrafficLightCount() { return 0; }

    /** Length in metres of each straight segment, in order. */
    public double[] getSegmentLengths() { return segmentLengths.clone(); }
}
