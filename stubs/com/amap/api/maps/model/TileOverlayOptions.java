// Stand-in for the map SDK's TileOverlayOptions, which cannot run here: the provider of a tile
// layer.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider provider) { this.tileProvider = provider; return this; }

    public TileProvider getTileProvider() { return tileProvider; }
}
