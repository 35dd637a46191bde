// Stand-in for the map SDK's AMap, which cannot run here (it draws with native libraries): a
// renderer that keeps the camera, the overlays and the layers in plain lists and fires the map's
// callbacks on the main looper. The click, longPress, dragMarker and dragMap methods let a test act
// as the user's finger.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.amap.api.location.LocationDevice;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;

    /** How near, in pixels, a tap must land to hit a marker or a mass point. */
    private static final int HIT_SLOP_PX = 30;
    /** A view that has not been laid out is treated as a phone screen of this size. */
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }
    public interface OnMultiPointClickListener { boolean onPointClick(MultiPointItem item); }
    public interface ImageInfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
        long getInfoWindowUpdateTime();
    }

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<MultiPointOverlay> multiPointOverlays = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private CustomMapStyleOptions customMapStyle;
    private boolean loaded;

    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapTouchListener mapTouchListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMultiPointClickListener multiPointClickListener;
    private ImageInfoWindowAdapter infoWindowAdapter;

    private final Runnable myLocationUpdater = new Runnable() {
        @Override
        public void run() {
            if (!myLocationEnabled) return;
            updateMyLocation();
            mainHandler.postDelayed(this, Math.max(1000, myLocationStyle.getInterval()));
        }
    };

    AMap(View view) {
        this.view = view;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /**
     * Jumps to the target at once, exactly as moveCamera does; the SDK animates over time and
     * reports intermediate positions through onCameraChange before the finish callback, while here
     * each change gives a single onCameraChange and a single onCameraChangeFinish, both posted to
     * the main looper.
     */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    private void applyCamera(CameraUpdate update) {
        final CameraPosition next = update.applyTo(cameraPosition, width(), height());
        cameraPosition = next;
        mainHandler.post(() -> {
            OnCameraChangeListener listener = cameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(next);
                listener.onCameraChangeFinish(next);
            }
        });
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, width(), height());
    }

    private int width() { return view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH; }
    private int height() { return view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT; }

    // ---- map state ----

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public UiSettings getUiSettings() { return uiSettings; }
    public void setCustomMapStyle(CustomMapStyleOptions options) { customMapStyle = options; }
    public CustomMapStyleOptions getCustomMapStyle() { return customMapStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** The my-location layer reads the device's position at the style's interval; follow types move the camera. */
    public void setMyLocationEnabled(boolean enabled) {
        mainHandler.removeCallbacks(myLocationUpdater);
        myLocationEnabled = enabled;
        if (enabled) {
            mainHandler.post(myLocationUpdater);
        } else {
            myLocation = null;
        }
    }

    /** Where the my-location layer shows the device, or null while it is off or has no permission. */
    public Location getMyLocation() { return myLocation; }

    private void updateMyLocation() {
        if (!LocationDevice.permissionGranted(view.getContext())) {
            myLocation = null;
            return;
        }
        double[] position = LocationDevice.position();
        Location location = new Location("gps");
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setTime(System.currentTimeMillis());
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        if (type == 3 || type == 4) {
            applyCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position[0], position[1]), cameraPosition.zoom));
        }
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers, this::renderInfoWindow);
    }

    private View renderInfoWindow(Marker marker) {
        ImageInfoWindowAdapter adapter = infoWindowAdapter;
        if (adapter == null) return null;
        View window = adapter.getInfoWindow(marker);
        return window != null ? window : adapter.getInfoContents(marker);
    }

    public Polyline addPolyline(PolylineOptions options) { return new Polyline(options, polylines); }
    public Polygon addPolygon(PolygonOptions options) { return new Polygon(options, polygons); }
    public Circle addCircle(CircleOptions options) { return new Circle(options, circles); }
    public TileOverlay addTileOverlay(TileOverlayOptions options) { return new TileOverlay(options, tileOverlays); }
    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        return new MultiPointOverlay(options, multiPointOverlays);
    }

    /**
     * Returns every marker added, including those outside the visible area, whereas the SDK's
     * method gives only the markers currently on screen.
     */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }
    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }
    public List<Circle> getCircles() { return new ArrayList<>(circles); }
    public List<TileOverlay> getTileOverlays() { return new ArrayList<>(tileOverlays); }
    public List<MultiPointOverlay> getMultiPointOverlays() { return new ArrayList<>(multiPointOverlays); }

    /** Removes every overlay and layer. */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        tileOverlays.clear();
        multiPointOverlays.clear();
    }

    // ---- listeners ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }
    public void setOnMapTouchListener(OnMapTouchListener listener) { mapTouchListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }
    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) { multiPointClickListener = listener; }
    public void setInfoWindowAdapter(ImageInfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    /** The first frame is "drawn" once the view is created: the loaded callback fires once. */
    void scheduleLoaded() {
        mainHandler.post(() -> {
            if (loaded) return;
            loaded = true;
            OnMapLoadedListener listener = mapLoadedListener;
            if (listener != null) listener.onMapLoaded();
        });
    }

    void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        myLocationEnabled = false;
        clear();
    }

    // ---- the user's finger ----

    /** A tap: hits the topmost marker, then a visible mass point, else the map itself. */
    public void click(LatLng point) {
        touch(MotionEvent.ACTION_DOWN, point);
        touch(MotionEvent.ACTION_UP, point);
        Marker marker = markerAt(point);
        if (marker != null) {
            OnMarkerClickListener listener = markerClickListener;
            if (listener == null || !listener.onMarkerClick(marker)) marker.showInfoWindow();
            return;
        }
        OnMultiPointClickListener pointListener = multiPointClickListener;
        if (pointListener != null) {
            for (MultiPointOverlay overlay : new ArrayList<>(multiPointOverlays)) {
                if (!overlay.isEnable()) continue;
                for (MultiPointItem item : overlay.getItems()) {
                    if (near(item.getLatLng(), point) && pointListener.onPointClick(item)) return;
                }
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    public void longPress(LatLng point) {
        touch(MotionEvent.ACTION_DOWN, point);
        touch(MotionEvent.ACTION_UP, point);
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
    }

    /** Drags a draggable marker to a new point in a few moves. */
    public void dragMarker(Marker marker, LatLng to) {
        if (!marker.isDraggable() || !markers.contains(marker)) return;
        OnMarkerDragListener listener = markerDragListener;
        LatLng from = marker.getPosition();
        if (listener != null) listener.onMarkerDragStart(marker);
        for (int step = 1; step <= 4; step++) {
            double t = step / 4.0;
            marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * t,
                    from.longitude + (to.longitude - from.longitude) * t));
            if (listener != null) listener.onMarkerDrag(marker);
        }
        if (listener != null) listener.onMarkerDragEnd(marker);
    }

    /** Pans the map with a finger so that the given point ends in the centre (if scrolling is allowed). */
    public void dragMap(LatLng newCenter) {
        touch(MotionEvent.ACTION_DOWN, cameraPosition.target);
        if (uiSettings.isScrollGesturesEnabled()) {
            applyCamera(CameraUpdateFactory.newLatLngZoom(newCenter, cameraPosition.zoom));
        }
        touch(MotionEvent.ACTION_UP, newCenter);
    }

    private void touch(int action, LatLng at) {
        OnMapTouchListener listener = mapTouchListener;
        if (listener == null) return;
        android.graphics.Point p = getProjection().toScreenLocation(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
        listener.onTouch(event);
        event.recycle();
    }

    private Marker markerAt(LatLng point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (near(markers.get(i).getPosition(), point)) return markers.get(i);
        }
        return null;
    }

    private boolean near(LatLng a, LatLng b) {
        Projection projection = getProjection();
        android.graphics.Point pa = projection.toScreenLocation(a);
        android.graphics.Point pb = projection.toScreenLocation(b);
        return Math.hypot(pa.x - pb.x, pa.y - pb.y) <= HIT_SLOP_PX;
    }
}
