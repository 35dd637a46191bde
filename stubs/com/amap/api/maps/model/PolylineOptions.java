// Stand-in for the map SDK's PolylineOptions, which cannot run here: the points and style of a
// line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xFF000000;
    private boolean dottedLine;
    private BitmapDescriptor customTexture;
    private boolean useTexture;

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }
    public PolylineOptions setCustomTexture(BitmapDescriptor texture) { this.customTexture = texture; return this; }
    public PolylineOptions setUseTexture(boolean useTexture) { this.useTexture = useTexture; return this; }

    public List<LatLng> getPoints() { return points; }
    public float getWidth() { return width; }
    public int getColor() { return color; }
    public boolean isDottedLine() { return dottedLine; }
    public BitmapDescriptor getCustomTexture() { return customTexture; }
    public boolean isUseTexture() { return useTexture; }
}
