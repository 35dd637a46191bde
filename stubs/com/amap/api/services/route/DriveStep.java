// Stand-in for the search SDK's DriveStep, which cannot run here: one straight segment of a drive
// route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DriveStep extends StraightStep {
    DriveStep(LatLonPoint from, LatLonPoint to, double speed, boolean last) {
        super(from, to, speed, last);
    }
}
