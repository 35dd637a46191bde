// Stand-in for the map SDK's SpatialRelationUtil, which cannot run here: finds where a point comes
// nearest to a polyline.
package com.amap.api.maps.utils;

import android.util.Pair;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {}

    /**
     * The index of the segment start nearest to the point and the nearest point on that segment
     * (a flat projection, fine for the short segments of a street map).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<>(0, points.get(0));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double scale = Math.cos(Math.toRadians(point.latitude));
            double ax = a.longitude * scale, ay = a.latitude;
            double bx = b.longitude * scale, by = b.latitude;
            double px = point.longitude * scale, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / len2));
            LatLng foot = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            double distance = AMapUtils.calculateLineDistance(foot, point);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                best = foot;
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
