// Stand-in for the map SDK's Polyline, which cannot run here: a line kept in the renderer
// stand-in's polyline list.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> layer;
    private final PolylineOptions options;

    /** Made by the map stand-in, which passes its polyline list. */
    public Polyline(PolylineOptions options, List<Polyline> layer) {
        this.options = options;
        this.layer = layer;
        layer.add(this);
    }

    public List<LatLng> getPoints() { return new ArrayList<>(options.getPoints()); }
    public PolylineOptions getOptions() { return options; }

    public void remove() { layer.remove(this); }
}
