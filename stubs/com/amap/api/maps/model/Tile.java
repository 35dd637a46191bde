// Stand-in for the map SDK's Tile, which cannot run here: one square image of a tile layer.
package com.amap.api.maps.model;

public final class Tile {
    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
