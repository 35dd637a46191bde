// Stand-in for the search SDK's GeocodeSearch, which cannot reach its server here. Reverse
// geocoding names a point after the nearest listed place (province, city, district, street) and
// lists the places within the query radius (the nearest one when none is that close); a point more
// than 50 km from every place is outside the covered area and gets empty fields. Geocoding matches
// a place's name or street in the address, else a district or city it names. Answers come on the
// main looper with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the asynchronous lookups exist in this stub; the SDK's class also has the blocking
 * getFromLocation and getFromLocationName.
 */
public class GeocodeSearch {
    public static final String AMAP = "gcj02";
    public static final String GPS = "gps";

    private static final int SUCCESS = 1000;
    private static final double COVERED_RADIUS_M = 50_000;

    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    public GeocodeSearch(Context context) {}

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The lookup runs on the calling thread and only the callback is posted, whereas the SDK
        // sends its request from a background thread.
        final RegeocodeResult result = new RegeocodeResult(regeocode(query));
        final OnGeocodeSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onRegeocodeSearched(result, SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result = new GeocodeResult(geocode(query.locationName.replaceAll("\\s+", ""), query.city));
        final OnGeocodeSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onGeocodeSearched(result, SUCCESS);
        });
    }

    private static RegeocodeAddress regeocode(RegeocodeQuery query) {
        // The query's coordinate type is ignored here, so a point given as GPS is read as if it
        // were already in the AMAP system, unlike the SDK, which converts GPS coordinates first.
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        PlaceList.Place nearest = PlaceList.nearest(lat, lng);
        if (nearest.distanceTo(lat, lng) > COVERED_RADIUS_M) {
            return new RegeocodeAddress("", "", "", "", "", "", Collections.emptyList());
        }
        List<PoiItemV2> pois = new ArrayList<>();
        if ("all".equals(query.extensions)) {
            List<PlaceList.Place> around = PlaceList.within(lat, lng, query.radius);
            if (around.isEmpty()) around = Collections.singletonList(nearest);
            for (PlaceList.Place place : around) pois.add(new PoiItemV2(place));
        }
        return new RegeocodeAddress(nearest.fullAddress(), nearest.province, nearest.city, nearest.district,
                nearest.citycode, nearest.adcode, pois);
    }

    private static List<GeocodeAddress> geocode(String name, String city) {
        List<GeocodeAddress> found = new ArrayList<>();
        if (name.isEmpty()) return found;
        for (PlaceList.Place place : PlaceList.all()) {
            if (!PlaceList.inCity(place, city)) continue;
            if (name.contains(place.name)) {
                found.add(0, at(place.fullAddress() + place.name, place.lat, place.lng, place, place.district, "兴趣点"));
            } else if (name.contains(place.address) || place.fullAddress().contains(name)) {
                found.add(at(place.fullAddress(), place.lat, place.lng, place, place.district, "门牌号"));
            }
        }
        if (!found.isEmpty()) return found;
        GeocodeAddress area = area(name, city, true);
        if (area == null) area = area(name, city, false);
        if (area != null) found.add(area);
        return found;
    }

    /** The centre of the listed places of a district (or a city) that the address names. */
    private static GeocodeAddress area(String name, String city, boolean district) {
        List<PlaceList.Place> members = new ArrayList<>();
        String areaName = null;
        for (PlaceList.Place place : PlaceList.all()) {
            if (!PlaceList.inCity(place, city)) continue;
            String candidate = district ? place.district : place.city;
            String bare = candidate.replaceAll("[市区县]$", "");
            if (areaName == null && bare.length() >= 2 && name.contains(bare)) areaName = candidate;
            if (candidate.equals(areaName)) members.add(place);
        }
        if (members.isEmpty()) return null;
        double lat = 0, lng = 0;
        for (PlaceList.Place place : members) {
            lat += place.lat / members.size();
            lng += place.lng / members.size();
        }
        PlaceList.Place first = members.get(0);
        String cityPart = first.city.equals(first.province) ? "" : first.city;
        return district
                ? at(first.province + cityPart + first.district, lat, lng, first, first.district, "区县")
                : at(first.province + cityPart, lat, lng, first, "", "市");
    }

    private static GeocodeAddress at(String formatAddress, double lat, double lng, PlaceList.Place place, String district, String level) {
        String adcode = district.isEmpty() ? place.adcode.substring(0, 4) + "00" : place.adcode;
        return new GeocodeAddress(formatAddress, new LatLonPoint(lat, lng), place.province, place.city, district, adcode, level);
    }
}
