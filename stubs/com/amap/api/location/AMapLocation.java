// Stand-in for the location SDK's AMapLocation, which cannot run here: one fix of the device
// stand-in, with an error code and, when asked, the address of the nearest listed place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String adCode = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getAddress() { return address; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getPoiName() { return poiName; }

    /**
     * Only code in this package sets the error, through this package-private call, whereas the
     * SDK's AMapLocation has public setErrorCode and setErrorInfo.
     */
    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    void setAddressParts(String address, String province, String city, String district, String cityCode, String adCode, String poiName) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.poiName = poiName;
    }
}
