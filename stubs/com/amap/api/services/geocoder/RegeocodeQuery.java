// Stand-in for the search SDK's RegeocodeQuery, which cannot run here: a point to name, the radius
// for its nearby places and whether to list them ("all").
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;
    final String latLonType;
    String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
