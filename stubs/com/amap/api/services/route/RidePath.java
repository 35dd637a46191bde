// Stand-in for the search SDK's RidePath, which cannot run here: a ride route of straight segments.
package com.amap.api.services.route;

import java.util.List;

public class RidePath extends StraightPath<RideStep> {
    RidePath(List<RideStep> steps) {
        super(steps);
    }
}
