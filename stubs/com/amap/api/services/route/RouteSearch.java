// Stand-in for the search SDK's RouteSearch, which cannot reach its server here: a route is the
// straight segments from the start through the passed points to the end, its time from a fixed
// speed (drive 10 m/s, ride 4 m/s, walk 1.2 m/s); answers come on the main looper with code 1000,
// or 1101 when a point is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    static final double DRIVE_SPEED = 10.0;
    static final double RIDE_SPEED = 4.0;
    static final double WALK_SPEED = 1.2;
    private static final int SUCCESS = 1000;
    private static final int INVALID_PARAMETER = 1101;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        /**
         * Never called in this stub, which has no bus route search, unlike the SDK's
         * calculateBusRouteAsyn.
         */
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedByPoints;

        /**
         * The mode, the avoided polygons and the avoided road are ignored in this stub, so every
         * drive route is the same straight line, unlike the SDK, which plans by strategy and
         * avoidance.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints == null ? Collections.emptyList() : passedByPoints;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final List<LatLonPoint> points = points(query.fromAndTo, query.passedByPoints);
        final OnRouteSearchListener target = listener;
        mainHandler.post(() -> {
            if (target == null) return;
            if (points == null) {
                target.onDriveRouteSearched(null, INVALID_PARAMETER);
                return;
            }
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 0; i + 1 < points.size(); i++) {
                steps.add(new DriveStep(points.get(i), points.get(i + 1), DRIVE_SPEED, i + 2 == points.size()));
            }
            target.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(new DrivePath(steps))), SUCCESS);
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        final List<LatLonPoint> points = points(query.fromAndTo, Collections.emptyList());
        final OnRouteSearchListener target = listener;
        mainHandler.post(() -> {
            if (target == null) return;
            if (points == null) {
                target.onRideRouteSearched(null, INVALID_PARAMETER);
                return;
            }
            RideStep step = new RideStep(points.get(0), points.get(1), RIDE_SPEED, true);
            target.onRideRouteSearched(new RideRouteResult(Collections.singletonList(new RidePath(Collections.singletonList(step)))), SUCCESS);
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final List<LatLonPoint> points = points(query.fromAndTo, Collections.emptyList());
        final OnRouteSearchListener target = listener;
        mainHandler.post(() -> {
            if (target == null) return;
            if (points == null) {
                target.onWalkRouteSearched(null, INVALID_PARAMETER);
                return;
            }
            WalkStep step = new WalkStep(points.get(0), points.get(1), WALK_SPEED, true);
            target.onWalkRouteSearched(new WalkRouteResult(Collections.singletonList(new WalkPath(Collections.singletonList(step)))), SUCCESS);
        });
    }

    /** Start, passed points and end, or null when the start or end is missing. */
    private static List<LatLonPoint> points(FromAndTo fromAndTo, List<LatLonPoint> passed) {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) return null;
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.from);
        for (LatLonPoint point : passed) if (point != null) points.add(point);
        points.add(fromAndTo.to);
        return points;
    }
}
