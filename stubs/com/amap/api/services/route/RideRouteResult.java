// Stand-in for the search SDK's RideRouteResult, which cannot run here: the ride routes found.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult {
    private final List<RidePath> paths;

    RideRouteResult(List<RidePath> paths) {
        this.paths = new ArrayList<>(paths);
    }

    public List<RidePath> getPaths() { return paths; }
}
