// Stand-in for the location SDK's AMapLocationClientOption, which cannot run here: how often the
// device stand-in reports and whether it adds an address.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean needAddress = true;
    private long interval = 2000;
    private boolean onceLocation;
    private boolean selfStartServiceEnable;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) { this.needAddress = needAddress; return this; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { this.onceLocation = once; return this; }
    public AMapLocationClientOption setSelfStartServiceEnable(boolean enable) { this.selfStartServiceEnable = enable; return this; }

    boolean isNeedAddress() { return needAddress; }
    long getInterval() { return interval; }
    boolean isOnceLocation() { return onceLocation; }
}
