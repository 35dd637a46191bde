// Stand-in for the map SDK's SmoothMoveMarker, which cannot run here: moves a marker of the
// renderer stand-in along points at an even speed, one step every 100 ms on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long FRAME_MS = 100;

    private final AMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private long totalDurationMs = 10_000;
    private long startedAt;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (marker == null || points.size() < 2) return;
            double fraction = Math.min(1.0, (SystemClock.uptimeMillis() - startedAt) / (double) totalDurationMs);
            // The marker only changes position in this stub and is never turned to face the
            // direction it moves, unlike the SDK's SmoothMoveMarker, which rotates the marker
            // along each segment as it goes.
            marker.setPosition(pointAt(fraction));
            if (fraction < 1.0) mainHandler.postDelayed(this, FRAME_MS);
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) marker.setIcon(descriptor);
    }

    public void setPosition(LatLng position) {
        ensureMarker(position);
        marker.setPosition(position);
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        points.addAll(newPoints);
        if (!points.isEmpty()) setPosition(points.get(0));
    }

    /** The time, in seconds, the whole way takes. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = Math.max(1, seconds) * 1000L;
    }

    public void startSmoothMove() {
        mainHandler.removeCallbacks(frame);
        startedAt = SystemClock.uptimeMillis();
        mainHandler.post(frame);
    }

    public void removeMarker() {
        mainHandler.removeCallbacks(frame);
        if (marker != null) marker.remove();
        marker = null;
    }

    public void destroy() {
        removeMarker();
        points.clear();
    }

    private void ensureMarker(LatLng position) {
        if (marker != null || map == null) return;
        MarkerOptions options = new MarkerOptions().position(position).anchor(0.5f, 0.5f);
        if (descriptor != null) options.icon(descriptor);
        marker = map.addMarker(options);
    }

    /** The point at a fraction of the whole length of the way. */
    private LatLng pointAt(double fraction) {
        double total = 0;
        double[] lengths = new double[points.size() - 1];
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            total += lengths[i];
        }
        double remaining = total * fraction;
        for (int i = 0; i < lengths.length; i++) {
            if (remaining <= lengths[i] || i == lengths.length - 1) {
                double t = lengths[i] == 0 ? 1 : Math.min(1, remaining / lengths[i]);
                LatLng a = points.get(i), b = points.get(i + 1);
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            remaining -= lengths[i];
        }
        return points.get(points.size() - 1);
    }
}
