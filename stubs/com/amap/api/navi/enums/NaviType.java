// Stand-in for the navigation SDK's NaviType, which cannot run here: real (GPS) or emulated
// navigation.
package com.amap.api.navi.enums;

public final class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {}
}
