// Stand-in for the navigation SDK's NaviSetting, which cannot run here: keeps the privacy consent
// the app hands to navigation.
package com.amap.api.navi;

import android.content.Context;

public final class NaviSetting {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private NaviSetting() {}

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
