// Stand-in for the navigation SDK's AMapNaviViewOptions, which cannot run here: how the navigation
// view looks; the stand-in view honours whether its panel is visible.
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean layoutVisible = true;
    private boolean autoLockCar = true;
    private boolean autoDisplayOverview;
    private boolean settingMenuEnabled = true;
    private boolean afterRouteAutoGray;

    public void setLayoutVisible(boolean visible) { layoutVisible = visible; }
    public void setAutoLockCar(boolean autoLock) { autoLockCar = autoLock; }
    public void setAutoDisplayOverview(boolean autoOverview) { autoDisplayOverview = autoOverview; }
    public void setSettingMenuEnabled(boolean enabled) { settingMenuEnabled = enabled; }
    public void setAfterRouteAutoGray(boolean gray) { afterRouteAutoGray = gray; }

    public boolean isLayoutVisible() { return layoutVisible; }
}
