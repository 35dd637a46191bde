// Stand-in for the search SDK's RegeocodeAddress, which cannot run here: the address of a point and
// the places around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItemV2;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the formatted address, area names, codes and places are kept in this stub; the SDK's class
 * also carries roads, crossroads, street number, township and more.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String adCode;
    private final List<PoiItemV2> pois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String cityCode, String adCode, List<PoiItemV2> pois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.pois = new ArrayList<>(pois);
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public List<PoiItemV2> getPois() { return pois; }
}
