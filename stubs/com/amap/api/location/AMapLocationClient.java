// Stand-in for the location SDK's AMapLocationClient, which cannot run here: a device that reports
// the position LocationDevice gives on the main looper (once, or every interval until stopped),
// refuses when Android has not granted location permission, and shows the background-location
// notification through the NotificationManager.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.PlaceList;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /** Beyond this distance from every listed place the device is outside the covered area: no address. */
    private static final double COVERED_RADIUS_M = 50_000;
    /**
     * Both consent flags are only stored and nothing here reads them, so this client reports fixes
     * without consent, unlike the SDK, whose client constructor throws until privacy show and
     * agree have been set.
     */
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static String apiKey;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private int backgroundNotificationId = -1;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation fix = fix();
            for (AMapLocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(fix);
            if (option.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        started = true;
        mainHandler.post(report);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && notification != null) {
            // Only the notification is posted; the SDK also runs its location service in the
            // foreground with this notification while background location is on.
            manager.notify(notificationId, notification);
            backgroundNotificationId = notificationId;
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (removeNotification && manager != null && backgroundNotificationId != -1) manager.cancel(backgroundNotificationId);
        backgroundNotificationId = -1;
    }

    public void onDestroy() {
        stopLocation();
        disableBackgroundLocation(true);
        listeners.clear();
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        if (!LocationDevice.permissionGranted(context)) {
            location.setError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return location;
        }
        double[] position = LocationDevice.position();
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        // Accuracy is fixed at 25 metres for every fix; the SDK reports each fix's own accuracy
        // estimate.
        location.setAccuracy(25f);
        if (option.isNeedAddress()) {
            PlaceList.Place place = PlaceList.nearest(position[0], position[1]);
            if (place.distanceTo(position[0], position[1]) <= COVERED_RADIUS_M) {
                location.setAddressParts(place.fullAddress(), place.province, place.city, place.district,
                        place.citycode, place.adcode, place.name);
            }
        }
        return location;
    }
}
