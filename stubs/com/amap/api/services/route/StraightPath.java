// Part of the route search stand-in, which cannot reach its server here: a route made of the
// straight segments between its points, its length the sum of theirs.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public abstract class StraightPath<S extends StraightStep> {
    private final List<S> steps;

    StraightPath(List<S> steps) {
        this.steps = new ArrayList<>(steps);
    }

    public List<S> getSteps() { return steps; }

    public float getDistance() {
        float total = 0;
        for (S step : steps) total += step.getDistance();
        return total;
    }

    public long getDuration() {
        long total = 0;
        for (S step : steps) total += (long) step.getDuration();
        return total;
    }
}
