// Stand-in for the search SDK's GeocodeQuery, which cannot run here: an address to look up, in a
// city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName == null ? "" : locationName;
        this.city = city == null ? "" : city;
    }
}
