// Stand-in for the location SDK's AMapLocationListener, which cannot run here: receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
