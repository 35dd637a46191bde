// Stand-in for the map SDK's MultiPointItem, which cannot run here: one point of a mass-point
// layer.
package com.amap.api.maps.model;

public final class MultiPointItem {
    private final LatLng latLng;

    public MultiPointItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() { return latLng; }
}
