// Stand-in for the search SDK's WalkStep, which cannot run here: one straight segment of a walk
// route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkStep extends StraightStep {
    WalkStep(LatLonPoint from, LatLonPoint to, double speed, boolean last) {
        super(from, to, speed, last);
    }
}
