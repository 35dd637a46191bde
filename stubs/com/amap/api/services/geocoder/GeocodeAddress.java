// Stand-in for the search SDK's GeocodeAddress, which cannot run here: where a looked-up address
// is.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;
    private final String province;
    private final String city;
    private final String district;
    private final String adcode;
    private final String level;

    GeocodeAddress(String formatAddress, LatLonPoint latLonPoint, String province, String city, String district, String adcode, String level) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.level = level;
    }

    public String getFormatAddress() { return formatAddress; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    /**
     * In this stub, getCountry, getBuilding, getNeighborhood and getPostcode return fixed values.
     * In the search SDK they carry what the geocoding answer reports.
     */
    public String getCountry() { return "中国"; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdcode() { return adcode; }
    public String getBuilding() { return ""; }
    public String getNeighborhood() { return ""; }
    public String getLevel() { return level; }
    public String getPostcode() { return ""; }
}
