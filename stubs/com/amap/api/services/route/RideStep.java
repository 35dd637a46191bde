// Stand-in for the search SDK's RideStep, which cannot run here: one straight segment of a ride
// route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RideStep extends StraightStep {
    RideStep(LatLonPoint from, LatLonPoint to, double speed, boolean last) {
        super(from, to, speed, last);
    }
}
