// Stand-in for the map SDK's TileProvider, which cannot run here: what gives a tile layer its
// images.
package com.amap.api.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);

    int getTileWidth();

    int getTileHeight();
}
