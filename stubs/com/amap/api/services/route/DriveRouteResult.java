// Stand-in for the search SDK's DriveRouteResult, which cannot run here: the drive routes found and
// the taxi fare of the first (11 yuan for the first 3 km, then 2.5 yuan a km).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = new ArrayList<>(paths);
    }

    public List<DrivePath> getPaths() { return paths; }

    public float getTaxiCost() {
        if (paths.isEmpty()) return 0f;
        double km = paths.get(0).getDistance() / 1000.0;
        return (float) (Math.round((11 + Math.max(0, km - 3) * 2.5) * 10) / 10.0);
    }
}
