// Stand-in for the search SDK's GeocodeResult, which cannot run here: the matches of an address.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = new ArrayList<>(addresses);
    }

    public List<GeocodeAddress> getGeocodeAddressList() { return addresses; }
}
