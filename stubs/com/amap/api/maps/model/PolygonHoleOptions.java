// Stand-in for the map SDK's PolygonHoleOptions, which cannot run here: a hole cut out of a
// polygon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonHoleOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonHoleOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }

    public List<LatLng> getPoints() { return points; }
}
