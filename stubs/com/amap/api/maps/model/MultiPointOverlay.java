// Stand-in for the map SDK's MultiPointOverlay, which cannot run here: a mass-point layer kept in
// the renderer stand-in's layer list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlay {
    private final List<MultiPointOverlay> layer;
    private final List<MultiPointItem> items;
    private boolean enable;

    /** Made by the map stand-in, which passes its mass-point layer list. */
    public MultiPointOverlay(MultiPointOverlayOptions options, List<MultiPointOverlay> layer) {
        this.items = new ArrayList<>(options.getMultiPointItems());
        this.enable = options.isEnable();
        this.layer = layer;
        layer.add(this);
    }

    public List<MultiPointItem> getItems() { return items; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }

    public void remove() { layer.remove(this); }
}
