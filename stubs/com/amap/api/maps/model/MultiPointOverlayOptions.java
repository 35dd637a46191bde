// Stand-in for the map SDK's MultiPointOverlayOptions, which cannot run here: the points and icon
// of a mass-point layer.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlayOptions {
    private final List<MultiPointItem> items = new ArrayList<>();
    private boolean enable = true;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;

    public void setMultiPointItems(List<MultiPointItem> points) {
        items.clear();
        items.addAll(points);
    }
    public void setEnable(boolean enable) { this.enable = enable; }
    public MultiPointOverlayOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MultiPointOverlayOptions anchor(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }

    public List<MultiPointItem> getMultiPointItems() { return items; }
    public boolean isEnable() { return enable; }
    public BitmapDescriptor getIcon() { return icon; }
}
