// Stand-in for the map SDK's AMapUtils, which cannot run here: great-circle distance and the area
// of a latitude/longitude box on a sphere.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {
    private static final double EARTH_RADIUS = 6371008.8;

    private AMapUtils() {}

    /** Haversine distance in metres. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Area in square metres of the box whose opposite corners are the two points. */
    public static float calculateArea(LatLng leftTop, LatLng rightBottom) {
        double dLng = Math.toRadians(Math.abs(rightBottom.longitude - leftTop.longitude));
        double band = Math.abs(Math.sin(Math.toRadians(leftTop.latitude)) - Math.sin(Math.toRadians(rightBottom.latitude)));
        return (float) (EARTH_RADIUS * EARTH_RADIUS * dLng * band);
    }
}
