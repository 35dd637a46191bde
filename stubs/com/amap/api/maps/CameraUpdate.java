// Stand-in for the map SDK's CameraUpdate, which cannot run here: a change of the renderer
// stand-in's camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {}

    /** The camera after this update, for a map view of the given size in pixels. */
    abstract CameraPosition applyTo(CameraPosition current, int width, int height);
}
