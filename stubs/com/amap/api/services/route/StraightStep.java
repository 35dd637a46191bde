// Part of the route search stand-in, which cannot reach its server here: one straight segment of a
// route, with its length, its time at the route's fixed speed and a turn-free instruction.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class StraightStep {
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final LatLonPoint from;
    private final LatLonPoint to;
    private final float distance;
    private final float duration;
    private final boolean last;

    StraightStep(LatLonPoint from, LatLonPoint to, double speed, boolean last) {
        this.from = from;
        this.to = to;
        this.distance = (float) PlaceList.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        this.duration = Math.round(distance / speed);
        this.last = last;
    }

    public String getInstruction() {
        return String.format(Locale.ROOT, "向%s行驶%d米%s", direction(), Math.round(distance), last ? "到达终点" : "到达途经点");
    }

    /** Straight segments follow no named road. */
    public String getRoad() { return ""; }
    public float getDistance() { return distance; }
    public float getDuration() { return duration; }
    public List<LatLonPoint> getPolyline() { return Arrays.asList(from, to); }

    private String direction() {
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double lat1 = Math.toRadians(from.getLatitude()), lat2 = Math.toRadians(to.getLatitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return DIRECTIONS[(int) Math.round(((bearing + 360) % 360) / 45.0) % 8];
    }
}
