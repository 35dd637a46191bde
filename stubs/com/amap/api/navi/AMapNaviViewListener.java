// Stand-in for the navigation SDK's AMapNaviViewListener, which cannot run here: what the
// navigation view stand-in reports (loaded, show mode and map mode changes; the others belong to
// buttons it does not draw).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();
    void onNaviCancel();
    boolean onNaviBackClick();
    void onNaviMapMode(int naviMode);
    void onNaviTurnClick();
    void onNextRoadClick();
    void onScanViewButtonClick();
    void onLockMap(boolean isLock);
    void onNaviViewLoaded();
    void onMapTypeChanged(int mapType);
    void onNaviViewShowMode(int showMode);
    void onBroadcastModeChanged(int mode);
    void onDayAndNightModeChanged(int mode);
    void onScaleAutoChanged(boolean auto);
    void onControlMusicVolumeModeChanged(int mode);
    void onEagleChanged(boolean show);
    void onNaviRouteHighlightChange(long routeId, int lightType);
    void onListenToVoiceDuringCallChanged(boolean listen);
    void onViewTypeChanged(AmapPageType type);
    void onStrategyChanged(int strategy);
    void onStopSpeaking();
    void onAMapNaviViewExit();
}
