// Stand-in for the map SDK's CircleOptions, which cannot run here: the centre, radius and style of
// a circle.
package com.amap.api.maps.model;

public final class CircleOptions {
    private LatLng center;
    private double radius;
    private float strokeWidth = 10f;
    private float zIndex;
    private int strokeColor = 0xFF000000;
    private int fillColor = 0;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    public CircleOptions radius(double radius) { this.radius = radius; return this; }
    public CircleOptions strokeWidth(float width) { this.strokeWidth = width; return this; }
    public CircleOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public CircleOptions strokeColor(int color) { this.strokeColor = color; return this; }
    public CircleOptions fillColor(int color) { this.fillColor = color; return this; }

    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public float getStrokeWidth() { return strokeWidth; }
    public float getZIndex() { return zIndex; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
}
