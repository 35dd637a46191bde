// Stand-in for the map SDK's MarkerOptions, which cannot run here: how a marker should look.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private String snippet;
    private float zIndex;
    private boolean draggable;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions draggable(boolean draggable) { this.draggable = draggable; return this; }
    public MarkerOptions anchor(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public float getZIndex() { return zIndex; }
    public boolean isDraggable() { return draggable; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public BitmapDescriptor getIcon() { return icon; }
}
