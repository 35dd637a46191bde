// Stand-in for the map SDK's Marker, which cannot run here: a point kept in the renderer stand-in's
// marker list.
package com.amap.api.maps.model;

import android.view.View;
import java.util.List;
import java.util.function.Function;

public final class Marker {
    private static int nextId = 1;

    private final String id = "Marker" + (nextId++);
    private final List<Marker> layer;
    private final Function<Marker, View> infoWindowRenderer;
    private LatLng position;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private final boolean draggable;
    private BitmapDescriptor icon;
    private boolean infoWindowShown;
    private View infoWindowView;

    /** Made by the map stand-in, which passes its marker list and its info window renderer. */
    public Marker(MarkerOptions options, List<Marker> layer, Function<Marker, View> infoWindowRenderer) {
        this.layer = layer;
        this.infoWindowRenderer = infoWindowRenderer;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.icon = options.getIcon();
        layer.add(this);
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public void setAnchor(float u, float v) { this.anchorU = u; this.anchorV = v; }
    public boolean isDraggable() { return draggable; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    /** Shows this marker's info window; the map shows at most one at a time. */
    public void showInfoWindow() {
        if (!layer.contains(this)) return;
        for (Marker other : layer) {
            other.infoWindowShown = false;
            other.infoWindowView = null;
        }
        infoWindowShown = true;
        infoWindowView = infoWindowRenderer == null ? null : infoWindowRenderer.apply(this);
    }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    /** The view the info window adapter gave, or null when the default window is shown. */
    public View getInfoWindowView() { return infoWindowView; }

    public void remove() {
        infoWindowShown = false;
        layer.remove(this);
    }
}
