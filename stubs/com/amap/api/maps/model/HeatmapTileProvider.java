// Stand-in for the map SDK's HeatmapTileProvider, which cannot run here: draws the weighted points
// that fall on a tile as blurred spots coloured by the gradient.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The builder lacks the SDK's radius setter, so every spot here spreads a fixed 12 pixels.
 */
public final class HeatmapTileProvider implements TileProvider {
    private static final int TILE_SIZE = 256;
    private static final int RADIUS = 12;

    private final List<WeightedLatLng> data;
    private final Gradient gradient;

    private HeatmapTileProvider(List<WeightedLatLng> data, Gradient gradient) {
        this.data = data;
        this.gradient = gradient;
    }

    public static final class Builder {
        private final List<WeightedLatLng> data = new ArrayList<>();
        private Gradient gradient = new Gradient(new int[] {0xFF66E100, 0xFFFF0000}, new float[] {0.2f, 1f});

        public Builder weightedData(Collection<WeightedLatLng> points) {
            data.clear();
            data.addAll(points);
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(new ArrayList<>(data), gradient);
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        float[] grid = new float[TILE_SIZE * TILE_SIZE];
        float max = 0f;
        for (WeightedLatLng point : data) {
            double px = (point.latLng.longitude + 180.0) / 360.0 * worldSize - (double) x * TILE_SIZE;
            double sin = Math.sin(Math.toRadians(point.latLng.latitude));
            double py = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize - (double) y * TILE_SIZE;
            if (px < -RADIUS || py < -RADIUS || px > TILE_SIZE + RADIUS || py > TILE_SIZE + RADIUS) continue;
            for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                    int ix = (int) px + dx;
                    int iy = (int) py + dy;
                    int d2 = dx * dx + dy * dy;
                    if (ix < 0 || iy < 0 || ix >= TILE_SIZE || iy >= TILE_SIZE || d2 > RADIUS * RADIUS) continue;
                    int i = iy * TILE_SIZE + ix;
                    grid[i] += (float) (point.intensity * (1.0 - (double) d2 / (RADIUS * RADIUS)));
                    max = Math.max(max, grid[i]);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        if (max > 0f) {
            for (int i = 0; i < grid.length; i++) {
                if (grid[i] > 0f) bitmap.setPixel(i % TILE_SIZE, i / TILE_SIZE, gradient.colorAt(grid[i] / max));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new Tile(TILE_SIZE, TILE_SIZE, out.toByteArray());
    }

    @Override
    public int getTileWidth() { return TILE_SIZE; }

    @Override
    public int getTileHeight() { return TILE_SIZE; }
}
