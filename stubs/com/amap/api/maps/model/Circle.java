// Stand-in for the map SDK's Circle, which cannot run here: a circle kept in the renderer
// stand-in's circle list.
package com.amap.api.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> layer;
    private final CircleOptions options;

    /** Made by the map stand-in, which passes its circle list. */
    public Circle(CircleOptions options, List<Circle> layer) {
        this.options = options;
        this.layer = layer;
        layer.add(this);
    }

    public LatLng getCenter() { return options.getCenter(); }
    public double getRadius() { return options.getRadius(); }
    public CircleOptions getOptions() { return options; }

    public void remove() { layer.remove(this); }
}
