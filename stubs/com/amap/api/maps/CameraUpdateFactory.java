// Stand-in for the map SDK's CameraUpdateFactory, which cannot run here: builds camera changes
// (centre and zoom, zoom steps, fit a box) on a Web Mercator plane.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {}

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(current.zoom + amount), current.tilt, current.bearing);
            }
        };
    }

    /** Centres the box and picks the highest zoom at which it fits inside the padded view. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft, final int paddingRight,
                                                   final int paddingTop, final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current, int width, int height) {
                double west = Projection.mercatorX(bounds.southwest.longitude);
                double east = Projection.mercatorX(bounds.northeast.longitude);
                double north = Projection.mercatorY(bounds.northeast.latitude);
                double south = Projection.mercatorY(bounds.southwest.latitude);
                LatLng center = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));
                double availableX = Math.max(1, width - paddingLeft - paddingRight);
                double availableY = Math.max(1, height - paddingTop - paddingBottom);
                double zoomX = east > west ? log2(availableX / ((east - west) * Projection.TILE_SIZE)) : MAX_ZOOM;
                double zoomY = south > north ? log2(availableY / ((south - north) * Projection.TILE_SIZE)) : MAX_ZOOM;
                float zoom = clampZoom((float) Math.floor(Math.min(zoomX, zoomY) * 10) / 10f);
                return new CameraPosition(center, zoom, current.tilt, current.bearing);
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
