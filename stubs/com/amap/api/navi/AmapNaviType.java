// Stand-in for the navigation SDK's AmapNaviType, which cannot run here: how the navigation page
// travels.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
