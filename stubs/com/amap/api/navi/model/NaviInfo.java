// Stand-in for the navigation SDK's NaviInfo, which cannot run here: the progress of a navigation.
package com.amap.api.navi.model;

public class NaviInfo {
    private final String currentRoadName;
    private final String nextRoadName;
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final int currentSpeed;

    public NaviInfo(String currentRoadName, String nextRoadName, int pathRetainDistance, int pathRetainTime, int currentSpeed) {
        this.currentRoadName = currentRoadName;
        this.nextRoadName = nextRoadName;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentSpeed = currentSpeed;
    }

    public String getCurrentRoadName() { return currentRoadName; }
    public String getNextRoadName() { return nextRoadName; }
    /** Metres left to the destination. */
    public int getPathRetainDistance() { return pathRetainDistance; }
    /** Seconds left to the destination. */
    public int getPathRetainTime() { return pathRetainTime; }
    /** km/h. */
    public int getCurrentSpeed() { return currentSpeed; }
}
