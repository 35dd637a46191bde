// Stand-in for the search SDK's WalkPath, which cannot run here: a walk route of straight segments.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath extends StraightPath<WalkStep> {
    WalkPath(List<WalkStep> steps) {
        super(steps);
    }
}
