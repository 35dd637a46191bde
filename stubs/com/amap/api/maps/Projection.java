// Stand-in for the map SDK's Projection, which cannot run here: turns a point into pixels of the
// map view with Web Mercator maths around the camera.
package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Bearing and tilt are ignored here, unlike the SDK's projection, so on a rotated or tilted map
 * points land at other pixels.
 */
public final class Projection {
    static final double TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = width / 2.0 + (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * scale;
        double y = height / 2.0 + (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double mercatorX) {
        return mercatorX * 360.0 - 180.0;
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
