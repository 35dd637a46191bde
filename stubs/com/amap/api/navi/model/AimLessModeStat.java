// Stand-in for the navigation SDK's AimLessModeStat, which cannot run here: how far (metres) and
// how long (seconds) a cruise has gone.
package com.amap.api.navi.model;

public class AimLessModeStat {
    private final int aimlessModeDistance;
    private final int aimlessModeTime;

    public AimLessModeStat(int aimlessModeDistance, int aimlessModeTime) {
        this.aimlessModeDistance = aimlessModeDistance;
        this.aimlessModeTime = aimlessModeTime;
    }

    public int getAimlessModeDistance() { return aimlessModeDistance; }
    public int getAimlessModeTime() { return aimlessModeTime; }
}
