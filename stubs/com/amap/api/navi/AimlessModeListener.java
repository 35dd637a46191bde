// Stand-in for the navigation SDK's AimlessModeListener, which cannot run here: what a cruise
// (navigation without a destination) reports; the stand-in reports only its statistics.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;

public interface AimlessModeListener {
    void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);
    void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] infos);
    void updateAimlessModeStatistics(AimLessModeStat stat);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);
}
