// Stand-in for the search SDK's WalkRouteResult, which cannot run here: the walk routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = new ArrayList<>(paths);
    }

    public List<WalkPath> getPaths() { return paths; }
}
