// Stand-in for the map SDK's Polygon, which cannot run here: a polygon kept in the renderer
// stand-in's polygon list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> layer;
    private final PolygonOptions options;

    /** Made by the map stand-in, which passes its polygon list. */
    public Polygon(PolygonOptions options, List<Polygon> layer) {
        this.options = options;
        this.layer = layer;
        layer.add(this);
    }

    public List<LatLng> getPoints() { return new ArrayList<>(options.getPoints()); }
    public PolygonOptions getOptions() { return options; }

    public void remove() { layer.remove(this); }
}
