// Part of the map SDK stand-ins, which cannot use a real positioning service here: the device's
// position and location permission. Settings: system properties amap.lat and amap.lng (default: the
// first place of the place list); the permission is Android's own, so Robolectric's grant or deny
// decides it.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import com.amap.api.services.core.PlaceList;

public final class LocationDevice {
    public static final String LAT = "amap.lat";
    public static final String LNG = "amap.lng";

    private LocationDevice() {}

    /** {latitude, longitude} of the device, read anew on every call so a test can move it. */
    public static double[] position() {
        try {
            String lat = System.getProperty(LAT);
            String lng = System.getProperty(LNG);
            if (lat != null && lng != null) return new double[] {Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (NumberFormatException ignored) {
            // an unreadable setting falls back to the default place
        }
        PlaceList.Place first = PlaceList.all().get(0);
        return new double[] {first.lat, first.lng};
    }

    public static boolean permissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
