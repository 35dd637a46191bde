// Stand-in for the map SDK's CoordinateConverter, which cannot run here: converts GPS (WGS-84) and
// BD-09 points to the GCJ-02 grid the maps use, with the publicly documented formulas; the other
// sources already use GCJ-02 and pass unchanged.
package com.amap.api.maps;

import android.content.Context;
import com.amap.api.maps.model.LatLng;

public final class CoordinateConverter {
    public enum CoordType { BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordType from = CoordType.GPS;
    private LatLng point;

    public CoordinateConverter(Context context) {}

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.point = latLng;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        switch (from) {
            case GPS: return wgsToGcj(point.latitude, point.longitude);
            case BAIDU: return bdToGcj(point.latitude, point.longitude);
            // MAPBAR lands here too and comes back unchanged, whereas the SDK converts MapBar's
            // own offset coordinates to GCJ-02.
            default: return point;
        }
    }

    private static LatLng wgsToGcj(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return new LatLng(lat, lng);
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = Math.toRadians(lat);
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    private static double transformLat(double x, double y) {
        double r = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return r;
    }

    private static double transformLng(double x, double y) {
        double r = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        r += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return r;
    }

    private static LatLng bdToGcj(double lat, double lng) {
        double pi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
