// Stand-in for the search SDK's PoiItemV2, which cannot run here: one place of the place list as a
// search answer.
package com.amap.api.services.core;

public class PoiItemV2 {
    private final PlaceList.Place place;

    /** Made by the search stand-ins from a listed place. */
    public PoiItemV2(PlaceList.Place place) {
        this.place = place;
    }

    public String getTitle() { return place.name; }
    public String getPoiId() { return place.id(); }
    public String getSnippet() { return place.address; }
    public LatLonPoint getLatLonPoint() { return new LatLonPoint(place.lat, place.lng); }
    public String getProvinceCode() { return place.provinceCode(); }
    public String getProvinceName() { return place.province; }
    public String getCityCode() { return place.citycode; }
    public String getCityName() { return place.city; }
    public String getAdCode() { return place.adcode; }
    public String getAdName() { return place.district; }
}
