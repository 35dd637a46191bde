// Stand-in for the map SDK's PolygonOptions, which cannot run here: the outline, holes and style of
// a polygon.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private final List<PolygonHoleOptions> holes = new ArrayList<>();
    private float strokeWidth = 10f;
    private float zIndex;
    private int strokeColor = 0xFF000000;
    private int fillColor = 0;

    public PolygonOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng p : latLngs) points.add(p);
        return this;
    }
    public PolygonOptions addHoles(PolygonHoleOptions... hole) { holes.addAll(Arrays.asList(hole)); return this; }
    public PolygonOptions strokeWidth(float width) { this.strokeWidth = width; return this; }
    public PolygonOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolygonOptions strokeColor(int color) { this.strokeColor = color; return this; }
    public PolygonOptions fillColor(int color) { this.fillColor = color; return this; }

    public List<LatLng> getPoints() { return points; }
    public List<PolygonHoleOptions> getHoles() { return holes; }
    public float getStrokeWidth() { return strokeWidth; }
    public float getZIndex() { return zIndex; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
}
