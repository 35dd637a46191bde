// Stand-in for the navigation SDK's AMapTravelInfo, which cannot run here: how the traveller moves
// (1 drive, 2 ride, 3 walk).
package com.amap.api.navi.model;

public class AMapTravelInfo {
    private final int transportType;

    public AMapTravelInfo(int transportType) {
        this.transportType = transportType;
    }

    public int getTransportType() { return transportType; }
}
