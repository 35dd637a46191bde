// Stand-in for the map SDK's Gradient, which cannot run here: the colours of a heat map.
package com.amap.api.maps.model;

public final class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0) {
            throw new IllegalArgumentException("colors and startPoints must have the same, non-zero length");
        }
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    /** The colour at a fraction 0..1 of the highest intensity, blended between the stops. */
    int colorAt(float fraction) {
        if (fraction <= startPoints[0]) return withAlpha(colors[0], fraction / Math.max(startPoints[0], 1e-6f));
        for (int i = 1; i < colors.length; i++) {
            if (fraction <= startPoints[i]) {
                float t = (fraction - startPoints[i - 1]) / Math.max(startPoints[i] - startPoints[i - 1], 1e-6f);
                return blend(colors[i - 1], colors[i], t);
            }
        }
        return colors[colors.length - 1];
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(((color >>> 24) & 0xFF) * Math.max(0f, Math.min(1f, alpha)));
        return (a << 24) | (color & 0xFFFFFF);
    }

    private static int blend(int from, int to, float t) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= (Math.round(a + (b - a) * t) & 0xFF) << shift;
        }
        return result;
    }
}
