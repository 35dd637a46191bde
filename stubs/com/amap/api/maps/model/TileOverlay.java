// Stand-in for the map SDK's TileOverlay, which cannot run here: a tile layer (such as a heat map)
// kept in the renderer stand-in's layer list.
package com.amap.api.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> layer;
    private final TileProvider tileProvider;
    private boolean visible = true;

    /** Made by the map stand-in, which passes its tile layer list. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> layer) {
        this.tileProvider = options.getTileProvider();
        this.layer = layer;
        layer.add(this);
    }

    public TileProvider getTileProvider() { return tileProvider; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() { layer.remove(this); }
}
