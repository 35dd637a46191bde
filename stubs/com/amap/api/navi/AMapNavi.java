// Stand-in for the navigation SDK's AMapNavi, which cannot run here (its engine is a native
// library): a route is the straight segments from the start through the way points to the end, its
// time from a fixed speed (drive 10 m/s, ride 4 m/s, walk 1.2 m/s). Emulated navigation moves along
// it at the emulator speed, one step a second on the main looper; GPS navigation and cruise follow
// the device stand-in. Progress goes to the listeners; spoken texts go to Android's TextToSpeech.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import com.amap.api.location.LocationDevice;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTravelInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final long TICK_MS = 1000;
    private static final double DRIVE_SPEED = 10.0;
    private static final double RIDE_SPEED = 4.0;
    private static final double WALK_SPEED = 1.2;
    /** GPS navigation counts as arrived within this many metres of the destination. */
    private static final double ARRIVAL_RADIUS_M = 20;
    private static final int ERROR_TOO_CLOSE = 6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AimlessModeListener> aimlessListeners = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 1;
    private AMapNaviPath selectedPath;
    private AMapTravelInfo travelInfo;
    private boolean multipleRouteNaviMode;
    private int emulatorSpeedKmh = 60;
    private boolean useInnerVoice;
    private boolean speaking = true;
    private TextToSpeech textToSpeech;

    private int naviType;
    private double travelled;
    private int currentSegment;
    private int nextWayPoint;
    private NaviLatLng lastPosition;

    private boolean aimless;
    private double aimlessDistance;
    private int aimlessSeconds;
    private double[] aimlessLast;

    private final Runnable naviTick = this::naviStep;
    private final Runnable aimlessTick = this::aimlessStep;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AMapNavi(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance == null) return;
        instance.mainHandler.removeCallbacksAndMessages(null);
        instance.listeners.clear();
        instance.aimlessListeners.clear();
        if (instance.textToSpeech != null) instance.textToSpeech.shutdown();
        instance = null;
    }

    // ---- listeners ----

    /** The engine is ready at once: each new listener hears onInitNaviSuccess on the main looper. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        mainHandler.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        if (listener != null && !aimlessListeners.contains(listener)) aimlessListeners.add(listener);
    }

    public void removeAimlessModeListener(AimlessModeListener listener) {
        aimlessListeners.remove(listener);
    }

    // ---- settings ----

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    /**
     * This stub ignores the second argument, so listeners hear every navigation text either way.
     * In the SDK, that argument decides whether texts still reach onGetNavigationText while the
     * built-in voice is speaking.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackNavigationText) {
        this.useInnerVoice = useInnerVoice;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        emulatorSpeedKmh = Math.max(1, speedKmh);
    }

    public AMapTravelInfo getTravelInfo() { return travelInfo; }

    public void setTravelInfo(AMapTravelInfo travelInfo) { this.travelInfo = travelInfo; }

    public void setMultipleRouteNaviMode(boolean multiple) { multipleRouteNaviMode = multiple; }

    /** Speaks the text with Android's text-to-speech; false when speaking is off. */
    public boolean playTTS(String text, boolean forcePlay) {
        if (text == null || text.isEmpty() || !(speaking || forcePlay)) return false;
        if (textToSpeech == null) textToSpeech = new TextToSpeech(context, status -> {});
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "navi-" + text.hashCode());
        return true;
    }

    // ---- routes ----

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // This stub ignores the strategy argument and always builds one route of straight
        // segments. In the SDK, the strategy picks route preferences, such as avoiding congestion
        // or highways, and some values ask for several routes.
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) return false;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) points.addAll(wayPoints);
        points.add(to.get(0));
        return calculate(points, DRIVE_SPEED);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) return false;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        return calculate(points, WALK_SPEED);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) return false;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        return calculate(points, RIDE_SPEED);
    }

    private boolean calculate(List<NaviLatLng> points, double speed) {
        final AMapNaviPath path = new AMapNaviPath(points, speed);
        mainHandler.post(() -> {
            if (path.getAllLength() < 1) {
                AMapCalcRouteResult failure = new AMapCalcRouteResult(new int[0], ERROR_TOO_CLOSE, "起点与终点距离过近");
                for (AMapNaviListener listener : listeners) listener.onCalculateRouteFailure(failure);
                return;
            }
            paths.clear();
            int routeId = nextRouteId++;
            paths.put(routeId, path);
            selectedPath = path;
            AMapCalcRouteResult success = new AMapCalcRouteResult(new int[] {routeId}, 0, "success");
            for (AMapNaviListener listener : listeners) listener.onCalculateRouteSuccess(success);
        });
        return true;
    }

    public boolean selectRouteId(int routeId) {
        AMapNaviPath path = paths.get(routeId);
        if (path == null) return false;
        selectedPath = path;
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>(paths);
    }

    public AMapNaviPath getNaviPath() {
        return selectedPath;
    }

    // ---- navigation ----

    public boolean startNavi(int type) {
        if (selectedPath == null || (type != NaviType.GPS && type != NaviType.EMULATOR)) return false;
        mainHandler.removeCallbacks(naviTick);
        naviType = type;
        travelled = 0;
        currentSegment = 0;
        nextWayPoint = 1;
        lastPosition = null;
        for (AMapNaviListener listener : listeners) listener.onStartNavi(type);
        announce(stepText(0));
        mainHandler.postDelayed(naviTick, TICK_MS);
        return true;
    }

    public void stopNavi() {
        mainHandler.removeCallbacks(naviTick);
        naviType = 0;
    }

    int getNaviType() {
        return naviType;
    }

    private void naviStep() {
        AMapNaviPath path = selectedPath;
        if (path == null || naviType == 0) return;
        double[] lengths = path.getSegmentLengths();
        List<NaviLatLng> points = path.getCoordList();
        NaviLatLng position;
        float speedKmh;
        if (naviType == NaviType.EMULATOR) {
            travelled = Math.min(path.getAllLength(), travelled + emulatorSpeedKmh / 3.6 * TICK_MS / 1000.0);
            position = pointAlong(points, lengths, travelled);
            speedKmh = emulatorSpeedKmh;
        } else {
            if (!LocationDevice.permissionGranted(context)) {
                mainHandler.postDelayed(naviTick, TICK_MS);
                return;
            }
            double[] device = LocationDevice.position();
            position = new NaviLatLng(device[0], device[1]);
            travelled = Math.max(travelled, distanceAlong(points, lengths, position));
            speedKmh = lastPosition == null ? 0f : (float) (distance(lastPosition, position) * 3.6 * 1000.0 / TICK_MS);
        }
        float bearing = lastPosition == null ? bearing(points.get(0), points.get(1)) : bearing(lastPosition, position);
        lastPosition = position;
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(new AMapNaviLocation(position, speedKmh, bearing, System.currentTimeMillis()));
        }

        double reached = 0;
        int segment = 0;
        for (; segment < lengths.length - 1 && travelled >= reached + lengths[segment]; segment++) reached += lengths[segment];
        while (nextWayPoint < points.size() - 1 && travelled >= sum(lengths, nextWayPoint)) {
            for (AMapNaviListener listener : listeners) listener.onArrivedWayPoint(nextWayPoint - 1);
            nextWayPoint++;
        }
        if (segment != currentSegment) {
            currentSegment = segment;
            announce(stepText(segment));
        }

        int remaining = (int) Math.max(0, Math.round(path.getAllLength() - travelled));
        int remainingTime = path.getAllLength() == 0 ? 0 : Math.round((float) path.getAllTime() * remaining / path.getAllLength());
        NaviInfo info = new NaviInfo(roadName(position), roadName(points.get(Math.min(segment + 1, points.size() - 1))),
                remaining, remainingTime, Math.round(speedKmh));
        for (AMapNaviListener listener : listeners) listener.onNaviInfoUpdate(info);

        boolean arrived = naviType == NaviType.EMULATOR ? remaining == 0 : distance(position, points.get(points.size() - 1)) <= ARRIVAL_RADIUS_M;
        if (arrived) {
            int type = naviType;
            announce("到达目的地，本次导航结束");
            for (AMapNaviListener listener : listeners) listener.onArriveDestination();
            if (type == NaviType.EMULATOR) {
                for (AMapNaviListener listener : listeners) listener.onEndEmulatorNavi();
            }
            stopNavi();
            return;
        }
        mainHandler.postDelayed(naviTick, TICK_MS);
    }

    private String stepText(int segment) {
        AMapNaviPath path = selectedPath;
        double[] lengths = path.getSegmentLengths();
        List<NaviLatLng> points = path.getCoordList();
        String direction = direction(bearing(points.get(segment), points.get(segment + 1)));
        String end = segment == lengths.length - 1 ? "到达目的地" : "到达途经点";
        return String.format(Locale.ROOT, "向%s直行%d米，%s", direction, Math.round(lengths[segment]), end);
    }

    private void announce(String text) {
        for (AMapNaviListener listener : listeners) listener.onGetNavigationText(1, text);
        if (useInnerVoice) playTTS(text, false);
    }

    /** The street address of the listed place nearest to the point. */
    private static String roadName(NaviLatLng point) {
        return PlaceList.nearest(point.getLatitude(), point.getLongitude()).address;
    }

    // ---- cruise ----

    public void startAimlessMode(int mode) {
        // This stub ignores the mode argument, and cruise reports only position, distance and
        // time. In the SDK, the mode chooses whether cruise detects cameras, special roads or
        // both.
        mainHandler.removeCallbacks(aimlessTick);
        aimless = true;
        aimlessDistance = 0;
        aimlessSeconds = 0;
        aimlessLast = null;
        mainHandler.postDelayed(aimlessTick, TICK_MS);
    }

    public void stopAimlessMode() {
        aimless = false;
        mainHandler.removeCallbacks(aimlessTick);
    }

    private void aimlessStep() {
        if (!aimless) return;
        aimlessSeconds += (int) (TICK_MS / 1000);
        if (LocationDevice.permissionGranted(context)) {
            double[] device = LocationDevice.position();
            NaviLatLng here = new NaviLatLng(device[0], device[1]);
            double moved = 0;
            float bearing = 0f;
            if (aimlessLast != null) {
                NaviLatLng before = new NaviLatLng(aimlessLast[0], aimlessLast[1]);
                moved = distance(before, here);
                bearing = bearing(before, here);
            }
            aimlessDistance += moved;
            aimlessLast = device;
            float speedKmh = (float) (moved * 3.6 * 1000.0 / TICK_MS);
            for (AMapNaviListener listener : listeners) {
                listener.onLocationChange(new AMapNaviLocation(here, speedKmh, bearing, System.currentTimeMillis()));
            }
        }
        AimLessModeStat stat = new AimLessModeStat((int) Math.round(aimlessDistance), aimlessSeconds);
        for (AimlessModeListener listener : aimlessListeners) listener.updateAimlessModeStatistics(stat);
        mainHandler.postDelayed(aimlessTick, TICK_MS);
    }

    // ---- geometry ----

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return PlaceList.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static double sum(double[] lengths, int count) {
        double total = 0;
        for (int i = 0; i < count && i < lengths.length; i++) total += lengths[i];
        return total;
    }

    private static NaviLatLng pointAlong(List<NaviLatLng> points, double[] lengths, double metres) {
        double left = metres;
        for (int i = 0; i < lengths.length; i++) {
            if (left <= lengths[i] || i == lengths.length - 1) {
                double t = lengths[i] == 0 ? 1 : Math.min(1, left / lengths[i]);
                NaviLatLng a = points.get(i), b = points.get(i + 1);
                return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
            }
            left -= lengths[i];
        }
        return points.get(points.size() - 1);
    }

    /** How far along the route the point nearest to the given one lies (flat projection per segment). */
    private static double distanceAlong(List<NaviLatLng> points, double[] lengths, NaviLatLng p) {
        double best = Double.MAX_VALUE, along = 0, before = 0;
        for (int i = 0; i < lengths.length; i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            double scale = Math.cos(Math.toRadians(p.getLatitude()));
            double dx = (b.getLongitude() - a.getLongitude()) * scale, dy = b.getLatitude() - a.getLatitude();
            double px = (p.getLongitude() - a.getLongitude()) * scale, py = p.getLatitude() - a.getLatitude();
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
            NaviLatLng foot = new NaviLatLng(a.getLatitude() + dy * t, a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
            double d = distance(foot, p);
            if (d < best) {
                best = d;
                along = before + lengths[i] * t;
            }
            before += lengths[i];
        }
        return along;
    }

    private static float bearing(NaviLatLng from, NaviLatLng to) {
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double lat1 = Math.toRadians(from.getLatitude()), lat2 = Math.toRadians(to.getLatitude());
        double b = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return (float) ((b + 360) % 360);
    }

    private static String direction(float bearing) {
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[Math.round(bearing / 45f) % 8];
    }
}
