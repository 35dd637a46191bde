// Stand-in for the search SDK's Tip, which cannot run here: one suggestion for typed text.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class Tip {
    private final PlaceList.Place place;

    Tip(PlaceList.Place place) {
        this.place = place;
    }

    public String getName() { return place.name; }
    public String getAddress() { return place.address; }
    public String getDistrict() { return place.province + (place.city.equals(place.province) ? "" : place.city) + place.district; }
    public String getAdcode() { return place.adcode; }
    public String getPoiID() { return place.id(); }
    public String getTypeCode() { return place.type; }
    /**
     * Never null here, unlike the SDK, whose keyword-only tips have no point.
     */
    public LatLonPoint getPoint() { return new LatLonPoint(place.lat, place.lng); }
}
