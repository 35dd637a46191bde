// Stand-in for the map SDK's MapsInitializer, which cannot run here: keeps the privacy consent and
// key the app hands to the map.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static String apiKey;

    private MapsInitializer() {}

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }
}
