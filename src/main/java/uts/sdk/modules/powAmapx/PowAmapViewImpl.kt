/*
 * Wraps an AMap TextureMapView in a FrameLayout and gives the plugin layer calls for the camera,
 * shapes, heat maps, mass points and markers. SDK listeners installed once in the constructor turn
 * map events into UTSJSONObject payloads for the public callback fields. Each drawn object is
 * stored in an id-keyed map, so later calls can find, replace or remove it, and destroy walks
 * these maps to release everything. Image loading runs on plain background threads, and the SDK
 * calls are then handed back through runOnUiThreadSafely. A moving marker pairs a SmoothMoveMarker
 * with a markersCache entry, and its callout is a floating view that is repositioned on camera
 * changes and on a 32 ms timer.
 */
package uts.sdk.modules.powAmapx

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.maps.TextureMapView
import com.amap.api.maps.utils.SpatialRelationUtil

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.replace
import io.dcloud.uts.split

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

/**
 * 高德地图插件实现类
 * 只针对安卓平台，直接调用高德Android可视地图SDK的方法来实现功能
 */
class PowAmapViewImpl {
    
    // 高德SDK相关成员
    public var rootView: FrameLayout? = null
    /**
     * Created in the constructor and set to null by destroy. onResume and onPause forward to it,
     * and its resources supply the screen density used to size mass-point icons.
     */
    public var mapView: TextureMapView? = null
    /**
     * The map controller taken from mapView after onCreate. Every public method reaches the SDK
     * through safe calls on it, so once destroy sets it to null those calls do nothing.
     */
    public var aMap: com.amap.api.maps.AMap? = null
    /**
     * Read only by runOnUiThreadSafely and as a fallback Context for callout views. When the
     * Activity is gone, work is posted to mainHandler instead.
     */
    private val activityRef: WeakReference<Activity>
    /**
     * Supplies cacheDir for downloaded images and is the last fallback Context in
     * createMarkerViewWithCallout.
     */
    private val appContext: Context
    /**
     * Fallback center for when the camera has no target yet. updateCenter overwrites both values
     * with the last center it parsed.
     */
    private var centerLat: Double = 39.9
    private var centerLng: Double = 116.4
    /**
     * The last zoom passed to updateZoomLevel. updateCenter uses it only when the live camera zoom
     * is unavailable, and getZoomLevel does not read it at all: it falls back to 10.0 on its own.
     */
    private var zoomLevel: Float = 10.0f
    /**
     * Invoked from the SDK map-loaded listener set in the constructor. Nothing here replays the
     * event, so the callback must be assigned before loading finishes to receive it.
     */
    public var onMapLoadedCallback: (() -> Unit)? = null
    // 地图标点点击、拖拽、地图状态监听、触摸事件回调
    public var onMarkerClickCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * Receives the id, a dragState of start, dragging or end, and the dragged position under the
     * keys lat and lon; see emitMarkerDrag.
     */
    public var onMarkerDragCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * Fires from onCameraChangeFinish with the center, zoom, rotation (the bearing) and pitch (the
     * tilt).
     */
    public var onCameraChangeCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * Fires from each onCameraChange with the same fields as onCameraChangeCallback plus isMoving
     * set to true.
     */
    public var onCameraChangeStartCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * Receives touchType start or end. isMapTouching keeps these paired, one start for each end.
     */
    public var onMapTouchCallback: ((UTSJSONObject) -> Unit)? = null
    public var onMapClickCallback: ((UTSJSONObject) -> Unit)? = null
    public var onMapLongPressCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * One callback serves clicks on the points of every mass-point layer.
     */
    public var onMassPointClickCallback: ((UTSJSONObject) -> Unit)? = null
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. A second down without an up
     * therefore does not emit a second start.
     */
    private var isMapTouching = false
    // 折线缓存，key为id
    private val polylinesCache = mutableMapOf<String, com.amap.api.maps.model.Polyline>()
    // 圆形缓存，key为id
    private val circlesCache = mutableMapOf<String, com.amap.api.maps.model.Circle>()
    // 多边形缓存，key为id
    private val polygonsCache = mutableMapOf<String, com.amap.api.maps.model.Polygon>()
    // 点标记缓存，key为id，value为Pair(Marker, UTSJSONObject)
    private val markersCache = mutableMapOf<String, Pair<com.amap.api.maps.model.Marker, UTSJSONObject>>()
    // 移动动画Marker缓存，key为id
    private val smoothMarkersCache = mutableMapOf<String, com.amap.api.maps.utils.overlay.SmoothMoveMarker>()
    /**
     * Pending removal runnables from startMoveAnimation, one per id. A new animation for the same
     * id, or destroy, cancels them with mainHandler.removeCallbacks.
     */
    private val moveRemoveTasks = mutableMapOf<String, Runnable>()
    /**
     * Bound to the main looper. The delayed info-window retries, the floating-callout timer, the
     * marker-fit retries and the fallback path of runOnUiThreadSafely all run here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The single floating callout attached to rootView. Only the marker named by
     * floatingMoveCalloutMarkerId owns it at any time.
     */
    private var floatingMoveCalloutView: View? = null
    private var floatingMoveCalloutMarkerId: String? = null
    /**
     * Repositions the floating callout, then re-posts itself every 32 ms while a marker id is set.
     * hideFloatingMoveCallout clears the id and removes the pending post, which ends the loop.
     * showFloatingMoveCallout removes any pending copy before posting, so only one loop runs.
     */
    private val floatingMoveCalloutUpdater = object : Runnable {
        override fun run() {
            updateFloatingMoveCalloutPosition()
            if (floatingMoveCalloutMarkerId != null) {
                mainHandler.postDelayed(this, 32)
            }
        }
    }
    // 热力图图层缓存，key为id，value为TileOverlay
    private val heatMapLayersCache = mutableMapOf<String, com.amap.api.maps.model.TileOverlay>()
    /**
     * Mass-point overlays by id. massPointsItems keeps the raw point JSON for the same ids, so the
     * click listener can return each point's extra fields.
     */
    private val massPointsCache = mutableMapOf<String, com.amap.api.maps.model.MultiPointOverlay>()
    private val massPointsItems = mutableMapOf<String, ArrayList<org.json.JSONObject>>()
    /**
     * Volatile because destroy, onResume and onPause read or write it on whatever thread calls
     * them, before they switch to the UI thread.
     */
    @Volatile
    private var isDestroyed = false

    /**
     * 构造函数，初始化地图布局和SDK
     */
    constructor(activity: Activity) {
        // The constructor builds rootView with the map filling it, calls onCreate before reading
        // map, and installs each SDK listener once. The listeners only forward to the callback
        // fields, so callbacks assigned later still receive events.
        this.activityRef = WeakReference(activity)
        this.appContext = activity.applicationContext
        // 原生地图布局
        rootView = FrameLayout(activity)
        // The map view is created with the Activity as its Context and sized to fill rootView,
        // which is the view the host embeds.
        mapView = TextureMapView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        // onCreate must run before mapView.map is read below. Passing null restores no saved
        // state.
        mapView?.onCreate(null)
        rootView?.addView(mapView)
        aMap = mapView?.map
        // 监听地图加载完成事件
        aMap?.setOnMapLoadedListener {
            onMapLoadedCallback?.invoke()
        }
        // Returns a custom view only for a cached marker whose info has _moveNativeInfoWindow set
        // to true and a callout object. Every other marker gets null, which leaves its window to
        // the SDK.
        aMap?.setInfoWindowAdapter(object : com.amap.api.maps.AMap.ImageInfoWindowAdapter {
            override fun getInfoWindow(marker: com.amap.api.maps.model.Marker): View? {
                // Markers are matched by instance first and then by SDK id; see findMarkerEntry.
                val pair = findMarkerEntry(marker)
                if (pair == null) {
                    powLogD("pow-amapx", "[moveCallout][adapter] entry not found, markerId=${marker.getId()}, title=${marker.getTitle()}, snippet=${marker.getSnippet()}")
                    return null
                }
                val markerInfo = pair.second
                // The custom view is the same callout layout used for marker icons, built without
                // a marker bitmap, so it holds only the bubble row.
                if (markerInfo.getBoolean("_moveNativeInfoWindow") != true) return null
                val callout = markerInfo.getJSON("callout")
                if (callout == null) return null
                powLog("[moveCallout][adapter] markerId=${markerInfo.getString("id")}, title=${markerInfo.getString("title")}, markerTitle=${marker.getTitle()}, markerSnippet=${marker.getSnippet()}, callout=${callout.toJSONString()}")
                return createMarkerViewWithCallout(null, callout, markerInfo)
            }

            override fun getInfoContents(marker: com.amap.api.maps.model.Marker): View? = null
            override fun getInfoWindowUpdateTime(): Long = 0
        })
        // 监听点标记点击事件
        aMap?.setOnMarkerClickListener { marker ->
            val pair = findMarkerEntry(marker)
            // A click on a marker missing from markersCache produces no callback, but it is still
            // reported as consumed by the true below.
            if (pair != null) {
                refreshMoveInfoWindow(marker, pair.second)
                onMarkerClickCallback?.invoke(pair.second)
            }
            // Returning true reports the click to the SDK as consumed, so popups appear only where
            // refreshMoveInfoWindow shows them.
            true
        }
        // 监听点标记拖拽事件
        aMap?.setOnMarkerDragListener(object : com.amap.api.maps.AMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: com.amap.api.maps.model.Marker) {
                // All three drag phases go through emitMarkerDrag, which ignores markers that are
                // not in markersCache.
                emitMarkerDrag(marker, "start")
            }
            override fun onMarkerDrag(marker: com.amap.api.maps.model.Marker) {
                emitMarkerDrag(marker, "dragging")
            }
            override fun onMarkerDragEnd(marker: com.amap.api.maps.model.Marker) {
                emitMarkerDrag(marker, "end")
            }
        })
        // 监听地图触摸事件
        aMap?.setOnMapTouchListener { event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (!isMapTouching) {
                        // The flag is set before the callback runs, so a callback that triggers
                        // more touch events cannot emit a second start.
                        isMapTouching = true
                        onMapTouchCallback?.invoke(
                            UTSJSONObject().apply {
                                set("touchType", "start")
                            }
                        )
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isMapTouching) {
                        isMapTouching = false
                        onMapTouchCallback?.invoke(
                            UTSJSONObject().apply {
                                set("touchType", "end")
                            }
                        )
                    }
                }
            }
        }
        // 监听地图状态变化事件
        aMap?.setOnCameraChangeListener(object : com.amap.api.maps.AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: com.amap.api.maps.model.CameraPosition) {
                // Keeps the floating callout pinned to its marker while the map pans or zooms. The
                // 32 ms timer also does this.
                updateFloatingMoveCalloutPosition()
                onCameraChangeStartCallback?.invoke(
                    UTSJSONObject().apply {
                        set("centerLat", cameraPosition.target.latitude)
                        set("centerLng", cameraPosition.target.longitude)
                        set("zoomLevel", cameraPosition.zoom.toDouble())
                        set("rotation", cameraPosition.bearing.toDouble())
                        set("pitch", cameraPosition.tilt.toDouble())
                        set("isMoving", true)
                    }
                )
            }
            override fun onCameraChangeFinish(cameraPosition: com.amap.api.maps.model.CameraPosition) {
                // The camera-finish pass repositions the callout once more at the settled camera,
                // then sends the final state without isMoving.
                updateFloatingMoveCalloutPosition()
                onCameraChangeCallback?.invoke(
                    UTSJSONObject().apply {
                        set("centerLat", cameraPosition.target.latitude)
                        set("centerLng", cameraPosition.target.longitude)
                        set("zoomLevel", cameraPosition.zoom.toDouble())
                        set("rotation", cameraPosition.bearing.toDouble())
                        set("pitch", cameraPosition.tilt.toDouble())
                    }
                )
            }
        })
        // 监听地图单击事件
        aMap?.setOnMapClickListener { latLng ->
            // 打印日志，测试地图点击事件是否被触发
            powLog("[onMapClick] 地图被点击: ${latLng.latitude}, ${latLng.longitude}")
            // The payload nests the point as {latLng: {lat, lng}}. The long-press callback below
            // uses the same shape.
            onMapClickCallback?.invoke(
                UTSJSONObject().apply {
                    set("latLng", UTSJSONObject().apply {
                        set("lat", latLng.latitude)
                        set("lng", latLng.longitude)
                    })
                }
            )
        }
        // 监听地图长按事件
        aMap?.setOnMapLongClickListener { latLng ->
            // 打印日志，测试地图长按事件是否被触发
            powLog("[onMapLongPress] 地图被长按: ${latLng.latitude}, ${latLng.longitude}")
            onMapLongPressCallback?.invoke(
                UTSJSONObject().apply {
                    set("latLng", UTSJSONObject().apply {
                        set("lat", latLng.latitude)
                        set("lng", latLng.longitude)
                    })
                }
            )
        }
    }

    /**
     * Runs block on the UI thread. Activity.runOnUiThread runs it at once when already on that
     * thread and queues it otherwise. Without the Activity, the block is always posted to
     * mainHandler, so it runs later even when called from the main thread.
     */
    private fun runOnUiThreadSafely(block: () -> Unit) {
        val activity = activityRef.get()
        if (activity != null) {
            activity.runOnUiThread(block)
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Shows the popup for a marker. The floating callout wins when _moveFloatingCallout is true;
     * otherwise the native info window is shown only when _moveNativeInfoWindow is true. Any other
     * marker is left as it is.
     */
    private fun refreshMoveInfoWindow(marker: com.amap.api.maps.model.Marker?, markerInfo: UTSJSONObject?) {
        if (marker == null || markerInfo == null) {
            powLog("[moveCallout][refresh] skip marker=${marker != null}, markerInfo=false")
            return
        }
        if (markerInfo.getBoolean("_moveFloatingCallout") == true) {
            showFloatingMoveCallout(markerInfo)
            return
        }
        if (markerInfo.getBoolean("_moveNativeInfoWindow") != true) {
            powLog("[moveCallout][refresh] skip marker=true, enabled=${markerInfo.getBoolean("_moveNativeInfoWindow")}, id=${markerInfo.getString("id")}")
            return
        }
        powLog("[moveCallout][refresh] show markerId=${markerInfo.getString("id")}, markerTitle=${marker.getTitle()}, markerSnippet=${marker.getSnippet()}, markerInfoTitle=${markerInfo.getString("title")}")
        // The window is requested now and again at 80 ms and 220 ms, and each attempt swallows
        // exceptions, so one failed or too-early call does not leave it hidden.
        try { marker.showInfoWindow() } catch (e: Exception) {}
        mainHandler.postDelayed({
            powLog("[moveCallout][refresh] retry80 markerId=${markerInfo.getString("id")}, markerTitle=${marker.getTitle()}, shown=${marker.isInfoWindowShown}")
            try { marker.showInfoWindow() } catch (e: Exception) {}
        }, 80)
        mainHandler.postDelayed({
            powLog("[moveCallout][refresh] retry220 markerId=${markerInfo.getString("id")}, markerTitle=${marker.getTitle()}, shown=${marker.isInfoWindowShown}")
            try { marker.showInfoWindow() } catch (e: Exception) {}
        }, 220)
    }

    /**
     * Registers the Marker inside a SmoothMoveMarker in markersCache under id, so click, drag and
     * info-window lookups treat it like a plain marker. It returns null and caches nothing while
     * the SDK has no marker yet. Anchor bottomCenter puts the icon's bottom middle on the point;
     * any other value centers it.
     */
    private fun bindMoveMarker(id: String, smoothMarker: com.amap.api.maps.utils.overlay.SmoothMoveMarker, markerInfo: UTSJSONObject, anchor: String?): com.amap.api.maps.model.Marker? {
        val marker = smoothMarker.marker ?: return null
        if (anchor == "bottomCenter") {
            marker.setAnchor(0.5f, 1.0f)
        } else {
            marker.setAnchor(0.5f, 0.5f)
        }
        // A floating-callout marker is cached without setting a title or snippet on the Marker.
        if (markerInfo.getBoolean("_moveFloatingCallout") == true) {
            markersCache[id] = Pair(marker, markerInfo)
            powLog("[moveCallout][bind] floating markerId=${id}, markerInfo=${markerInfo.toJSONString()}")
            return marker
        }
        val title = markerInfo.getString("title")
        val snippet = markerInfo.getString("subtitle")
        // A blank title or subtitle leaves the Marker's current text in place rather than clearing
        // it.
        if (!title.isNullOrBlank()) {
            marker.setTitle(title)
        }
        if (!snippet.isNullOrBlank()) {
            marker.setSnippet(snippet)
        }
        markersCache[id] = Pair(marker, markerInfo)
        powLog("[moveCallout][bind] markerId=${id}, markerTitle=${marker.getTitle()}, markerSnippet=${marker.getSnippet()}, markerInfoTitle=${markerInfo.getString("title")}, markerInfo=${markerInfo.toJSONString()}")
        return marker
    }

    /**
     * A linear search of markersCache. It returns the first entry whose Marker equals the given
     * one, or else an entry whose SDK id equals a non-blank id. Once result is set, the remaining
     * iterations return at once, so the first match in insertion order wins. The search runs on
     * every click and drag event, and its cost grows with the number of cached markers.
     */
    private fun findMarkerEntry(marker: com.amap.api.maps.model.Marker): Pair<com.amap.api.maps.model.Marker, UTSJSONObject>? {
        val markerId = marker.getId()
        var result: Pair<com.amap.api.maps.model.Marker, UTSJSONObject>? = null
        markersCache.forEach { (_, pair) ->
            if (result != null) return@forEach
            val cachedMarker = pair.first
            if (cachedMarker == marker) {
                result = pair
                return@forEach
            }
            if (!markerId.isNullOrBlank() && cachedMarker.getId() == markerId) {
                result = pair
            }
        }
        return result
    }

    /**
     * Attaches one callout view on top of rootView for the marker named in markerInfo, or reuses
     * the view if that marker already owns it. A blank id, or a missing callout, rootView or
     * markersCache entry, makes the call do nothing. Switching to another marker hides the current
     * callout first, so at most one floating callout exists.
     */
    private fun showFloatingMoveCallout(markerInfo: UTSJSONObject) {
        val id = markerInfo.getString("id")
        if (id.isNullOrBlank()) return
        val callout = markerInfo.getJSON("callout") ?: return
        val host = rootView ?: return
        val pair = markersCache[id] ?: return
        // The view is reused only when the same id already owns it. Any other case rebuilds it
        // from the callout JSON, so changed callout content shows up on the next switch.
        val calloutView = if (floatingMoveCalloutMarkerId == id && floatingMoveCalloutView != null) {
            floatingMoveCalloutView as View
        } else {
            hideFloatingMoveCallout()
            // The view is measured without constraints right away, so its size is known for the
            // first positioning before any layout pass.
            createMarkerViewWithCallout(null, callout, markerInfo).apply {
                setBackground(ColorDrawable(Color.TRANSPARENT))
                isClickable = false
                isFocusable = false
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                )
            }
        }
        // A reused view is already attached, and addView throws IllegalStateException for a child
        // that has a parent, hence this check.
        if (calloutView.getParent() == null) {
            host.addView(calloutView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        floatingMoveCalloutView = calloutView
        floatingMoveCalloutMarkerId = id
        updateFloatingMoveCalloutPosition(pair.first, markerInfo, calloutView)
        // Removing the updater before posting restarts the 32 ms loop without stacking a second
        // copy.
        mainHandler.removeCallbacks(floatingMoveCalloutUpdater)
        mainHandler.post(floatingMoveCalloutUpdater)
    }

    /**
     * With no argument it always hides. With an id it hides only when that id owns the callout, so
     * removing or re-animating another marker leaves the current callout alone.
     */
    private fun hideFloatingMoveCallout(markerId: String? = null) {
        if (markerId != null && floatingMoveCalloutMarkerId != markerId) return
        mainHandler.removeCallbacks(floatingMoveCalloutUpdater)
        floatingMoveCalloutView?.let { view ->
            (view.getParent() as? ViewGroup)?.removeView(view)
        }
        floatingMoveCalloutView = null
        floatingMoveCalloutMarkerId = null
    }

    /**
     * The entry point for the timer and the camera listener. If the owning marker has left
     * markersCache, the callout is hidden, and that also stops the timer.
     */
    private fun updateFloatingMoveCalloutPosition() {
        val markerId = floatingMoveCalloutMarkerId ?: return
        val pair = markersCache[markerId] ?: run {
            hideFloatingMoveCallout(markerId)
            return
        }
        val calloutView = floatingMoveCalloutView ?: return
        updateFloatingMoveCalloutPosition(pair.first, pair.second, calloutView)
    }

    /**
     * Places calloutView centered over the marker's screen point, above the icon and a 12 px gap.
     * For example, point (500, 800), a 200x60 view and iconHeight 40 with anchor bottomCenter give
     * left 500-100=400 and top 800-60-40-12=688. With the center anchor the offset is 40/2=20,
     * giving top 708. iconHeight is read from markerInfo without density scaling.
     */
    private fun updateFloatingMoveCalloutPosition(marker: com.amap.api.maps.model.Marker, markerInfo: UTSJSONObject, calloutView: View) {
        val host = rootView ?: return
        val map = aMap ?: return
        // The position is in rootView pixels. When the projection or screen point is unavailable
        // the view keeps its last placement.
        val point = map.getProjection()?.toScreenLocation(marker.getPosition()) ?: return
        if (calloutView.measuredWidth == 0 || calloutView.measuredHeight == 0) {
            calloutView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
        }
        // The laid-out size is preferred. Before the first layout, the measured size is used.
        val width = if (calloutView.width > 0) calloutView.width else calloutView.measuredWidth
        val height = if (calloutView.height > 0) calloutView.height else calloutView.measuredHeight
        val iconHeight = (markerInfo.getNumber("iconHeight")?.toInt() ?: 0)
        val anchor = markerInfo.getString("anchor") ?: "center"
        val iconOffset = if (anchor == "bottomCenter") iconHeight else iconHeight / 2
        val margin = 12
        val params = (calloutView.layoutParams as? FrameLayout.LayoutParams) ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.leftMargin = point.x - width / 2
        params.topMargin = point.y - height - iconOffset - margin
        calloutView.setLayoutParams(params)
        // When the view lies wholly outside rootView it becomes INVISIBLE rather than GONE, and it
        // keeps its layout params for the next update.
        val visible = !(params.leftMargin > host.width || params.topMargin > host.height || params.leftMargin + width < 0 || params.topMargin + height < 0)
        calloutView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The position comes from the dragged Marker and is reported under lat and lon. The cached
     * markerInfo keeps the coordinates it was added with.
     */
    private fun emitMarkerDrag(marker: com.amap.api.maps.model.Marker, state: String) {
        val pair = findMarkerEntry(marker) ?: return
        onMarkerDragCallback?.invoke(
            UTSJSONObject().apply {
                set("id", pair.second.getString("id"))
                set("dragState", state)
                set("lat", marker.getPosition().latitude)
                set("lon", marker.getPosition().longitude)
            }
        )
    }

    /**
     * 地图接口实现
     */
    // 更新中心、缩放、类型、交通、样式、用户位置等
    fun updateCenter(centerStr: String) {
        // centerStr is "lng,lat", longitude first: "121.5,31.2" gives lng 121.5 and lat 31.2. A
        // string without exactly two parts, or with a non-numeric part, is ignored without error.
        // The camera jumps without animation and keeps the current zoom.
        if (centerStr.isEmpty()) return
        val parts = centerStr.split(",")
        if (parts.size != 2) return
        val lng = parts[0].toDoubleOrNull() ?: return
        val lat = parts[1].toDoubleOrNull() ?: return
        centerLng = lng
        centerLat = lat
        aMap?.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(com.amap.api.maps.model.LatLng(centerLat, centerLng), aMap?.cameraPosition?.zoom ?: zoomLevel))
    }
    fun updateZoomLevel(zoom: Double) {
        // Storing the float here also serves as updateCenter's fallback zoom when the camera is
        // unavailable.
        zoomLevel = zoom.toFloat()
        // The zoom keeps the live camera target, so the map zooms in place.
        aMap?.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(aMap?.cameraPosition?.target ?: com.amap.api.maps.model.LatLng(centerLat, centerLng), zoomLevel))
    }
    /**
     * Returns the keys lat and lon from the live camera, or an empty map when the map or camera is
     * unavailable. It does not fall back to centerLat and centerLng.
     */
    fun getCenter(): Map<String, Any> {
        val target = aMap?.cameraPosition?.target
        return if (target != null) mapOf("lat" to target.latitude, "lon" to target.longitude) else mapOf()
    }
    fun getZoomLevel(): Double {
        return aMap?.cameraPosition?.zoom?.toDouble() ?: 10.0
    }
    /**
     * Plugin codes map as 2 satellite, 3 night and 4 navigation. Codes 0 and 1, and any unknown
     * value, give the normal map.
     */
    fun setMapType(type: Int) {
        val amapType = when (type) {
            2 -> com.amap.api.maps.AMap.MAP_TYPE_SATELLITE
            3 -> com.amap.api.maps.AMap.MAP_TYPE_NIGHT
            4 -> com.amap.api.maps.AMap.MAP_TYPE_NAVI
            else -> com.amap.api.maps.AMap.MAP_TYPE_NORMAL
        }
        aMap?.mapType = amapType
    }
    /**
     * Builds CustomMapStyleOptions from JSON. For each of the data, extra and texture files, the
     * *Path key wins whenever it is present, even when empty, and the other key is read only when
     * it is absent; every value is passed as a file path. For example,
     * {"styleDataPath":"","styleData":"/a.data"} yields an empty styleData because the path key
     * exists.
     */
    fun setCustomMapStyle(paramsJson: String) {
        try {
            val json = org.json.JSONObject(paramsJson)
            val enable = json.optBoolean("enable", true)
            val styleId = json.optString("styleId", "").trim()

            val styleData = if (json.has("styleDataPath")) {
                json.optString("styleDataPath", "").trim()
            } else {
                // styleData 同样按路径处理
                json.optString("styleData", "").trim()
            }

            val styleExtra = if (json.has("styleExtraPath")) {
                json.optString("styleExtraPath", "").trim()
            } else {
                json.optString("styleExtraData", "").trim()
            }

            val styleTexture = if (json.has("styleTexturePath")) {
                json.optString("styleTexturePath", "").trim()
            } else {
                json.optString("styleTextureData", "").trim()
            }

            // An enabled style with nothing to load is rejected. {"enable":false} on its own
            // passes this check and turns custom styling off.
            if (enable && styleId.isEmpty() && styleData.isEmpty() && styleExtra.isEmpty() && styleTexture.isEmpty()) {
                powLog("错误，setCustomMapStyle需要参数styleId或styleData/styleExtraData/styleTextureData")
                return
            }

            val options = com.amap.api.maps.model.CustomMapStyleOptions()
            options.setEnable(enable)
            if (styleId.isNotEmpty()) {
                options.setStyleId(styleId)
            }
            if (styleData.isNotEmpty()) {
                options.setStyleDataPath(styleData)
            }
            if (styleExtra.isNotEmpty()) {
                options.setStyleExtraPath(styleExtra)
            }
            if (styleTexture.isNotEmpty()) {
                options.setStyleTexturePath(styleTexture)
            }
            aMap?.setCustomMapStyle(options)
        } catch (e: Exception) {
            powLog("setCustomMapStyle解析失败: ${e.message}")
        }
    }
    fun showTraffic(show: Boolean) {
        aMap?.isTrafficEnabled = show
    }
    /**
     * Toggles the location layer without setting a MyLocationStyle, unlike showMyLocation.
     */
    fun showUserLocation(show: Boolean) {
        aMap?.isMyLocationEnabled = show
    }
    /**
     * Reads show and the tracking mode. When shown, a new MyLocationStyle with a 2000 ms interval
     * replaces any earlier style before the location layer is enabled. Parse and SDK exceptions
     * are swallowed, and the stack trace is printed only when PowLogConfig.enabled is set.
     */
    fun showMyLocation(paramsJson: String) {
        try {
            val json = JSONObject(paramsJson)
            val show = json.optBoolean("show", false)
            val trackingMode = resolveMyLocationTrackingMode(json)
    
            if (show) {
                val myLocationStyle = com.amap.api.maps.model.MyLocationStyle()
                    .interval(2000)
                    .myLocationType(resolveAndroidMyLocationType(trackingMode))
                aMap?.setMyLocationStyle(myLocationStyle)
                aMap?.isMyLocationEnabled = true
            } else {
                aMap?.isMyLocationEnabled = false
            }
        } catch (e: Exception) {
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }
    // 手势和控制相关
    fun setZoomGesturesEnabled(enabled: Boolean) {
        // Each setter in this group writes one UiSettings flag, and does nothing before the map
        // exists or after destroy.
        aMap?.uiSettings?.isZoomGesturesEnabled = enabled
    }
    fun setScrollGesturesEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isScrollGesturesEnabled = enabled
    }
    fun setRotateGesturesEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isRotateGesturesEnabled = enabled
    }
    fun setTiltGesturesEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isTiltGesturesEnabled = enabled
    }
    fun setZoomControlsEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isZoomControlsEnabled = enabled
    }
    fun setCompassEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isCompassEnabled = enabled
    }
    fun setScaleControlsEnabled(enabled: Boolean) {
        aMap?.uiSettings?.isScaleControlsEnabled = enabled
    }
    fun zoomIn() {
        // These are animated one-level zoom steps. They leave the zoomLevel field unchanged.
        aMap?.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomIn())
    }
    fun zoomOut() {
        aMap?.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomOut())
    }

    // 绘制折线
    fun drawPolyline(
        id: String,
        points: List<String>,
        width: Float?,
        color: String?,
        isDottedLine: Boolean?
    ) {
        // Points are "lng,lat" strings parsed by parseLatLng, and unparsable ones are dropped.
        // When none survive, nothing is drawn and any existing polyline for id stays. A color
        // string that Color.parseColor rejects throws IllegalArgumentException out of this method
        // before the old line is removed.
        val latlngs = points.mapNotNull { parseLatLng(it) }
        if (latlngs.isNotEmpty()) {
            val polylineOptions = com.amap.api.maps.model.PolylineOptions()
                .addAll(latlngs)
            // Options left null keep the SDK defaults for width, color and dotted style.
            width?.let { polylineOptions.width(it) }
            // 颜色传值为16进制
            color?.let { polylineOptions.color(android.graphics.Color.parseColor(it)) }
            isDottedLine?.let { polylineOptions.setDottedLine(it) }
            // Drawing with an existing id removes the old polyline first, as drawPolygonByObject
            // does.
            polylinesCache[id]?.remove()
            val polyline = aMap?.addPolyline(polylineOptions)
            polyline?.let { polylinesCache[id] = it }
        }
    }
    fun drawTexturedPolyline(id: String, points: List<String>, width: Float, texture: String?) {
        // Points are parsed as in drawPolyline. Only the png and jpeg data URL prefixes are
        // stripped before Base64 decoding, and a texture that fails to decode leaves a plain line
        // of the given width. The new polyline takes the cache slot for id.
        val latlngs = points.mapNotNull { parseLatLng(it) }
        if (latlngs.isNotEmpty()) {
            val polylineOptions = com.amap.api.maps.model.PolylineOptions()
                .addAll(latlngs)
                .width(width)
            // base64 解码（兼容常见前缀），失败时降级为普通折线
            texture?.let {
                try {
                    val clean = it.replace("data:image/png;base64,", "").replace("data:image/jpeg;base64,", "")
                    val bytes = android.util.Base64.decode(clean, android.util.Base64.DEFAULT)
                    val bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    if (bitmap != null) {
                        polylineOptions.setCustomTexture(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                        polylineOptions.setUseTexture(true)
                    }
                } catch (e: Exception) { /* 忽略，继续降级为普通折线 */ }
            }
            val polyline = aMap?.addPolyline(polylineOptions)
            polyline?.let { polylinesCache[id] = it }
        }
    }
    // 根据id移除折线
    fun removePolyline(id: String) {
        // An unknown id is a no-op, because both the safe call and the map removal tolerate it.
        polylinesCache[id]?.remove()
        polylinesCache.remove(id)
    }
    fun removeAllPolylines() {
        // Each polyline is removed from the map before the cache is cleared, so no cached shape is
        // left drawn.
        for (polyline in polylinesCache.values) {
            polyline.remove()
        }
        polylinesCache.clear()
    }
    // 圆形相关方法
    fun drawCircle(
        id: String,
        lat: Double,
        lng: Double,
        radius: Double,
        lineWidth: Float?,
        zIndex: Float?,
        strokeColor: String?,
        fillColor: String?
    ) {
        // Center and radius are passed to the SDK as given. The new circle is stored under id,
        // taking that cache slot. Color strings must be accepted by Color.parseColor, otherwise
        // the call throws before anything is added.
        val circleOptions = com.amap.api.maps.model.CircleOptions()
            .center(com.amap.api.maps.model.LatLng(lat, lng))
            .radius(radius)
        lineWidth?.let { circleOptions.strokeWidth(it) }
        zIndex?.let { circleOptions.zIndex(it) }
        // 这里颜色复用Polyline的解析
        strokeColor?.let { circleOptions.strokeColor(android.graphics.Color.parseColor(it)) }
        fillColor?.let { circleOptions.fillColor(android.graphics.Color.parseColor(it)) }
        val circle = aMap?.addCircle(circleOptions)
        circle?.let { circlesCache[id] = it }
    }
    fun removeCircle(id: String) {
        circlesCache[id]?.remove()
        circlesCache.remove(id)
    }
    fun removeAllCircles() {
        for (circle in circlesCache.values) {
            circle.remove()
        }
        circlesCache.clear()
    }
    /**
     * 绘制多边形（drawPolygon）
     * 与 drawPolyline 保持一致，points 使用 "lng,lat" 字符串数组，内部统一转换为 LatLng
     */
    fun drawPolygon(paramsJson: String) {
        // A JSON front end for drawPolygonByObject. It needs a non-empty id and a non-empty points
        // array, keeps only non-empty point strings, and turns absent numbers into null through a
        // NaN marker. For example, {"id":"p","points":["1,1","2,1","2,2"],"lineWidth":3} draws a
        // triangle with stroke width 3 and default colors. Any exception, a bad color included, is
        // logged and swallowed.
        try {
            val json = org.json.JSONObject(paramsJson)
            val id = json.optString("id", "")
            if (id.isEmpty()) {
                powLog("错误，drawPolygon方法需要参数id")
                return
            }
            val pointsArray = json.optJSONArray("points")
            if (pointsArray == null || pointsArray.length() == 0) {
                powLog("错误，drawPolygon方法需要参数points")
                return
            }
            val points = mutableListOf<String>()
            val len = pointsArray.length()
            var idx = 0
            while (idx < len) {
                val p = pointsArray.optString(idx, "")
                if (p.isNotEmpty()) points.add(p)
                idx++
            }
            // NaN means not given. A lineWidth or zIndex that is present but not numeric also
            // reads as NaN and is ignored.
            val lineWidth = if (json.has("lineWidth")) json.optDouble("lineWidth", Double.NaN) else Double.NaN
            val zIndex = if (json.has("zIndex")) json.optDouble("zIndex", Double.NaN) else Double.NaN
            val strokeColor = if (json.has("strokeColor")) json.optString("strokeColor", "") else null
            val fillColor = if (json.has("fillColor")) json.optString("fillColor", "") else null

            var holes: MutableList<MutableList<String>>? = null
            val holesArray = json.optJSONArray("holes")
            // Each hole is an array of "lng,lat" strings. Entries that are not arrays are skipped,
            // and point counts are checked later in drawPolygonByObject.
            if (holesArray != null && holesArray.length() > 0) {
                holes = mutableListOf()
                var i2 = 0
                val lenHoles = holesArray.length()
                while (i2 < lenHoles) {
                    val hArray = holesArray.optJSONArray(i2)
                    if (hArray != null) {
                        val holePoints = mutableListOf<String>()
                        var j = 0
                        val lenH = hArray.length()
                        while (j < lenH) {
                            val p = hArray.optString(j, "")
                            if (p.isNotEmpty()) holePoints.add(p)
                            j++
                        }
                        holes.add(holePoints)
                    }
                    i2++
                }
            }

            drawPolygonByObject(
                id,
                points,
                holes,
                if (lineWidth.isNaN()) null else lineWidth.toFloat(),
                if (zIndex.isNaN()) null else zIndex.toFloat(),
                strokeColor,
                fillColor
            )
        } catch (e: Exception) {
            powLog("drawPolygon解析失败: ${e.message}")
        }
    }

    fun drawPolygonByObject(
        id: String,
        points: List<String>,
        holes: List<List<String>>?,
        lineWidth: Float?,
        zIndex: Float?,
        strokeColor: String?,
        fillColor: String?
    ) {
        // The outer ring needs at least three parsable points. A hole with fewer than three is
        // logged and dropped while the polygon is still drawn. Empty color strings count as
        // absent.
        if (id.isEmpty()) {
            powLog("错误，drawPolygonByObject方法需要参数id")
            return
        }
        val latlngs = points.mapNotNull { parseLatLng(it) }
        if (latlngs.size < 3) {
            powLog("错误，drawPolygonByObject外环至少需要3个有效点")
            return
        }
        val polygonOptions = com.amap.api.maps.model.PolygonOptions().addAll(latlngs)
        lineWidth?.let { polygonOptions.strokeWidth(it) }
        zIndex?.let { polygonOptions.zIndex(it) }
        if (!strokeColor.isNullOrEmpty()) {
            polygonOptions.strokeColor(android.graphics.Color.parseColor(strokeColor))
        }
        if (!fillColor.isNullOrEmpty()) {
            polygonOptions.fillColor(android.graphics.Color.parseColor(fillColor))
        }

        if (holes != null) {
            holes.forEachIndexed { index, holePoints ->
                val holeLatlngs = holePoints.mapNotNull { parseLatLng(it) }
                if (holeLatlngs.size >= 3) {
                    val holeOptions = com.amap.api.maps.model.PolygonHoleOptions()
                    holeOptions.addAll(holeLatlngs)
                    polygonOptions.addHoles(holeOptions)
                } else {
                    powLog("drawPolygonByObject: 第${index + 1}个hole有效点少于3个，已忽略")
                }
            }
        }

        // 同 id 覆盖语义：先移除旧图形，再添加新图形
        polygonsCache[id]?.remove()
        val polygon = aMap?.addPolygon(polygonOptions)
        polygon?.let { polygonsCache[id] = it }
    }
    // 根据id移除多边形
    fun removePolygon(id: String) {
        polygonsCache[id]?.remove()
        polygonsCache.remove(id)
    }
    fun removeAllPolygons() {
        for (polygon in polygonsCache.values) {
            polygon.remove()
        }
        polygonsCache.clear()
    }
    /**
     * 注册热力图（showHeatMap）
     */
    fun showHeatMap(paramsJson: String) {
        // Parses the points and then the gradient, and builds the HeatmapTileProvider on the
        // calling thread; only the overlay add and the cache update run on the UI thread. Each
        // point needs lat and lng and may carry an intensity, which defaults to 1.0. A points
        // entry that is not an object makes getJSONObject throw, and the catch aborts the whole
        // call.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            if (id.isEmpty()) {
                powLog("错误，showHeatMap方法需要参数id")
                return
            }

            val pointsArray = argsJson.optJSONArray("points")
            if (pointsArray == null) {
                powLog("错误，showHeatMap方法需要参数points")
                return
            }

            val gradientObj = argsJson.optJSONObject("gradient")
            if (gradientObj == null) {
                powLog("错误，showHeatMap方法需要参数gradient")
                return
            }

            val heatPoints = ArrayList<com.amap.api.maps.model.WeightedLatLng>()
            var i = 0
            val len = pointsArray.length()
            while (i < len) {
                val pointJson = pointsArray.getJSONObject(i)
                val lat = pointJson.optDouble("lat", 0.0)
                val lng = pointJson.optDouble("lng", 0.0)
                // 经纬度均不为0的数据，才加入到数据列表
                if (lat == 0.0 || lng == 0.0) {
                    powLog("第${i}个参数经纬度是0，跳过")
                    i++
                    continue
                }
                val intensity = pointJson.optDouble("intensity", 1.0)
                val latLng = com.amap.api.maps.model.LatLng(lat, lng)
                heatPoints.add(com.amap.api.maps.model.WeightedLatLng(latLng, intensity))
                i++
            }

            val colorsArray = gradientObj.optJSONArray("colors")
            val startPointsArray = gradientObj.optJSONArray("startPoints")
            if (colorsArray == null || startPointsArray == null) {
                powLog("错误，gradient需要参数colors和startPoints")
                return
            }
            // colors[i] pairs with startPoints[i]. For example, colors ["#00FF00","#FF0000"] with
            // startPoints [0.2,1.0] give two stops. A missing start value reads as 0.0 and a
            // missing color as #000000.
            if (colorsArray.length() != startPointsArray.length()) {
                powLog("错误，gradient参数colors和startPoints长度不一致")
                return
            }

            val colorsList = ArrayList<Int>()
            val pointsList = ArrayList<Float>()
            var j = 0
            val colorLen = colorsArray.length()
            while (j < colorLen) {
                val colorStr = colorsArray.optString(j, "#000000")
                val point = startPointsArray.optDouble(j, 0.0).toFloat()
                colorsList.add(android.graphics.Color.parseColor(colorStr))
                pointsList.add(point)
                j++
            }

            val gradient = com.amap.api.maps.model.Gradient(colorsList.toIntArray(), pointsList.toFloatArray())
            val builder = com.amap.api.maps.model.HeatmapTileProvider.Builder()
            builder.weightedData(heatPoints)
            builder.gradient(gradient)
            val provider = builder.build()

            val options = com.amap.api.maps.model.TileOverlayOptions()
            options.tileProvider(provider)
            
            // options is finished before the post, so the UI block only swaps overlays. Replacing
            // the layer for an id is done in that single block.
            runOnUiThreadSafely {
                heatMapLayersCache[id]?.remove()
                val heatMap = aMap?.addTileOverlay(options)
                if (heatMap != null) {
                    // Showing a heat map with an existing id overwrites the cache entry; the older
                    // overlay was removed above.
                    heatMapLayersCache[id] = heatMap
                    powLog("热力图添加成功，id=$id")
                }
            }

        } catch (e: Exception) {
            powLog("showHeatMap异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 根据 id 移除热力图
     */
    fun removeHeatMap(paramsJson: String) {
        // An empty or missing id removes every layer. A malformed JSON string throws before
        // anything is posted and is only logged.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            runOnUiThreadSafely {
                if (id.isNotEmpty()) {
                    // 移除指定id的热力图
                    val heatMap = heatMapLayersCache[id]
                    if (heatMap != null) {
                        heatMap.remove()
                        heatMapLayersCache.remove(id)
                        powLog("移除 id=$id 的热力图层")
                    } else {
                        powLog("未找到 id=$id 的热力图层")
                    }
                } else {
                    // 没有id则移除全部
                    for ((key, heatMap) in heatMapLayersCache) {
                        heatMap.remove()
                        powLog("移除 id=$key 的热力图层")
                    }
                    heatMapLayersCache.clear()
                    powLog("移除所有热力图层")
                }
            }
        } catch (e: Exception) {
            powLog("removeHeatMap异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 隐藏热力图（保留数据，只隐藏显示）
     */
    fun hideHeatMap(paramsJson: String) {
        // Sets isVisible to false but keeps the overlay in heatMapLayersCache; an empty id hides
        // every layer. Calling showHeatMap with the same id removes the hidden overlay and adds a
        // new visible one.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            runOnUiThreadSafely {
                if (id.isNotEmpty()) {
                    // 隐藏指定id的热力图
                    val heatMap = heatMapLayersCache[id]
                    if (heatMap != null) {
                        heatMap.isVisible = false
                        powLog("隐藏 id=$id 的热力图层")
                    } else {
                        powLog("未找到 id=$id 的热力图层")
                    }
                } else {
                    // 没有id则隐藏全部
                    for ((key, heatMap) in heatMapLayersCache) {
                        heatMap.isVisible = false
                        powLog("隐藏 id=$key 的热力图层")
                    }
                }
            }
        } catch (e: Exception) {
            powLog("hideHeatMap异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 添加海量点图层（addMassPoints）
     * 支持点击事件、图片加载
     */
    fun addMassPoints(paramsJson: String) {
        // Each point needs non-zero lat and lon (the key is lon, not lng), and a point with either
        // value equal to 0.0 is not drawn. An entry that is not an object throws and aborts the
        // call. With an icon, loading and scaling run on a new thread and the overlay is committed
        // on the UI thread; without one it is committed straight away.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            if (id.isEmpty()) {
                powLog("错误，addMassPoints方法需要参数id")
                return
            }

            val pointsArray = argsJson.optJSONArray("points")
            if (pointsArray == null) {
                powLog("错误，addMassPoints方法需要参数points")
                return
            }

            val multiPointItems = ArrayList<com.amap.api.maps.model.MultiPointItem>()
            var i = 0
            val len = pointsArray.length()
            while (i < len) {
                val pointJson = pointsArray.getJSONObject(i)
                val lat = pointJson.optDouble("lat", 0.0)
                val lng = pointJson.optDouble("lon", 0.0)
                if (lat == 0.0 || lng == 0.0) {
                    powLog("第${i}个参数经纬度是0，跳过")
                    i++
                    continue
                }
                val latLng = com.amap.api.maps.model.LatLng(lat, lng)
                multiPointItems.add(com.amap.api.maps.model.MultiPointItem(latLng))
                i++
            }

            if (multiPointItems.isEmpty()) {
                powLog("错误，没有有效的点位数据")
                return
            }

            val visible = argsJson.optBoolean("visible", true)
            val icon = argsJson.optString("icon", "")
            val iconWidth = argsJson.optInt("iconWidth", 0)
            val iconHeight = argsJson.optInt("iconHeight", 0)

            // dp → px 转换（icon 加载前预算）
            val density = mapView?.resources?.displayMetrics?.density ?: 1f
            val scale = density.coerceAtLeast(1f)
            val targetWidthPx = if (iconWidth > 0) (iconWidth * scale).toInt().coerceAtLeast(1) else 0
            val targetHeightPx = if (iconHeight > 0) (iconHeight * scale).toInt().coerceAtLeast(1) else 0

            val anchor = argsJson.optString("anchor", "center")
            
            val multiPointOverlayOptions = com.amap.api.maps.model.MultiPointOverlayOptions()
            multiPointOverlayOptions.setMultiPointItems(multiPointItems)
            multiPointOverlayOptions.setEnable(visible)

            if (icon.isNotEmpty()) {
                // 异步加载图片，加载完成后统一在 UI 线程添加图层
                Thread {
                    // Strings starting with http are downloaded through the file cache. data:image
                    // strings are Base64-decoded after only the png and jpeg prefixes are
                    // stripped. Any other string is read as a local file path.
                    val baseBitmap: android.graphics.Bitmap? = when {
                        icon.startsWith("http") -> loadBitmapFromUrl(icon)
                        icon.startsWith("data:image") -> {
                            try {
                                val base64Data = icon.replace("data:image/png;base64,", "")
                                    .replace("data:image/jpeg;base64,", "")
                                val imageBytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT)
                                android.graphics.BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                            } catch (e: Exception) {
                                powLog("base64图片解码失败: ${e.message}")
                                null
                            }
                        }
                        else -> loadBitmapFromLocalPath(icon)
                    }

                    // The anchor is set only along with a loaded icon. A failed load falls through
                    // to the commit below with no icon or anchor set.
                    if (baseBitmap != null) {
                        val bitmap = baseBitmap
                        val targetBitmap = if (targetWidthPx > 0 && targetHeightPx > 0) {
                            android.graphics.Bitmap.createScaledBitmap(bitmap, targetWidthPx, targetHeightPx, true)
                        } else bitmap

                        val bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(targetBitmap)
                        multiPointOverlayOptions.icon(bitmapDescriptor)
                        
                        if (anchor == "bottomCenter") {
                            multiPointOverlayOptions.anchor(0.5f, 1f)
                        } else {
                            multiPointOverlayOptions.anchor(0.5f, 0.5f)
                        }

                        // UI 线程添加图层和设置点击监听
                        runOnUiThreadSafely {
                            // Any overlay already stored under id is removed right before the new
                            // one is added, so a re-add replaces the layer.
                            massPointsCache[id]?.remove()
                            val massPointsOverlay = aMap?.addMultiPointOverlay(multiPointOverlayOptions)
                            if (massPointsOverlay != null) {
                                massPointsCache[id] = massPointsOverlay
                            }
                            // massPointsItems keeps every raw entry, including points with a zero
                            // coordinate that were not drawn, so the click search also covers
                            // them.
                            val itemsList = ArrayList<org.json.JSONObject>()
                            for (k in 0 until len) {
                                itemsList.add(pointsArray.getJSONObject(k))
                            }
                            massPointsItems[id] = itemsList
                            // The listener is installed after the items are stored. One listener
                            // serves every layer; see setupMassPointClickListener.
                            setupMassPointClickListener(id)
                            powLog("海量点图层添加成功，id=${id}，点位数量=${multiPointItems.size}")
                        }
                    } else {
                        // 无图标，直接添加
                        runOnUiThreadSafely {
                            massPointsCache[id]?.remove()
                            val massPointsOverlay = aMap?.addMultiPointOverlay(multiPointOverlayOptions)
                            if (massPointsOverlay != null) {
                                massPointsCache[id] = massPointsOverlay
                            }
                            val itemsList = ArrayList<org.json.JSONObject>()
                            for (k in 0 until len) {
                                itemsList.add(pointsArray.getJSONObject(k))
                            }
                            massPointsItems[id] = itemsList
                            setupMassPointClickListener(id)
                            powLog("海量点图层添加成功（无图标），id=${id}，点位数量=${multiPointItems.size}")
                        }

                    }
                }.start()
            } else {
                // 无图标：直接添加，但也要延迟到 UI 线程设置点击监听
                runOnUiThreadSafely {
                    massPointsCache[id]?.remove()
                    val massPointsOverlay = aMap?.addMultiPointOverlay(multiPointOverlayOptions)
                    if (massPointsOverlay != null) {
                        massPointsCache[id] = massPointsOverlay
                    }
                    val itemsList = ArrayList<org.json.JSONObject>()
                    for (k in 0 until len) {
                        itemsList.add(pointsArray.getJSONObject(k))
                    }
                    massPointsItems[id] = itemsList
                    setupMassPointClickListener(id)
                    powLog("海量点图层添加成功（无图标），id=${id}，点位数量=${multiPointItems.size}")
                }
            }

        } catch (e: Exception) {
            powLog("addMassPoints异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The typed counterpart of addMassPoints, sending every path through commitMassPointOverlay.
     * Unlike the JSON version, itemsList holds only points that passed the zero check and
     * converted to JSON, and a failed icon load still reaches the commit with no icon set.
     */
    fun addMassPointsByObject(
        id: String,
        points: List<UTSJSONObject>,
        visible: Boolean,
        iconStr: String?,
        iconWidth: Int?,
        iconHeight: Int?,
        anchor: String?
    ) {
        if (id.isEmpty()) {
            powLog("错误，addMassPointsByObject方法需要参数id")
            return
        }

        if (points.isEmpty()) {
            powLog("错误，addMassPointsByObject方法需要参数points")
            return
        }

        val multiPointItems = ArrayList<com.amap.api.maps.model.MultiPointItem>()
        val itemsList = ArrayList<org.json.JSONObject>()

        points.forEachIndexed { index, pointItem ->
            val jsonPointItem = pointItem
            val lat = (jsonPointItem.getNumber("lat")?.toDouble() ?: 0.0)
            val lng = (jsonPointItem.getNumber("lon")?.toDouble() ?: 0.0)
            if (lat == 0.0 || lng == 0.0) {
                powLog("第${index}个参数经纬度是0，跳过")
                return@forEachIndexed
            }
            val latLng = com.amap.api.maps.model.LatLng(lat, lng)
            multiPointItems.add(com.amap.api.maps.model.MultiPointItem(latLng))
            // 保存原始JSON对象信息
            try {
                // The round trip through toJSONString gives the click listener org.json objects. A
                // point that fails to convert is still drawn but cannot be matched on click.
                itemsList.add(org.json.JSONObject(jsonPointItem.toJSONString()))
            } catch (_: Exception) {
                // 如果转换失败，跳过
            }
        }

        if (multiPointItems.isEmpty()) {
            powLog("错误，没有有效的点位数据")
            return
        }

        val icon = iconStr ?: ""
        val targetIconWidth = iconWidth ?: 0
        val targetIconHeight = iconHeight ?: 0
        val iconAnchor = anchor ?: "center"

        // dp → px 转换（icon 加载前预算）
        val density = mapView?.resources?.displayMetrics?.density ?: 1f
        val scale = density.coerceAtLeast(1f)
        val targetWidthPx = if (targetIconWidth > 0) (targetIconWidth * scale).toInt().coerceAtLeast(1) else 0
        val targetHeightPx = if (targetIconHeight > 0) (targetIconHeight * scale).toInt().coerceAtLeast(1) else 0

        val multiPointOverlayOptions = com.amap.api.maps.model.MultiPointOverlayOptions()
        multiPointOverlayOptions.setMultiPointItems(multiPointItems)
        multiPointOverlayOptions.setEnable(visible)

        if (icon.isNotEmpty()) {
            // 异步加载图片，加载完成后统一在 UI 线程添加图层
            Thread {
                val baseBitmap: android.graphics.Bitmap? = when {
                    icon.startsWith("http") -> loadBitmapFromUrl(icon)
                    icon.startsWith("data:image") -> {
                        try {
                            val base64Data = icon.replace("data:image/png;base64,", "")
                                .replace("data:image/jpeg;base64,", "")
                            val imageBytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT)
                            android.graphics.BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        } catch (e: Exception) {
                            powLog("base64图片解码失败: ${e.message}")
                            null
                        }
                    }
                    else -> loadBitmapFromLocalPath(icon)
                }

                if (baseBitmap != null) {
                    val bitmap = baseBitmap
                    val targetBitmap = if (targetWidthPx > 0 && targetHeightPx > 0) {
                        android.graphics.Bitmap.createScaledBitmap(bitmap, targetWidthPx, targetHeightPx, true)
                    } else bitmap
                    
                    val bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(targetBitmap)
                    multiPointOverlayOptions.icon(bitmapDescriptor)
                    
                    if (iconAnchor == "bottomCenter") {
                        multiPointOverlayOptions.anchor(0.5f, 1f)
                    } else {
                        multiPointOverlayOptions.anchor(0.5f, 0.5f)
                    }
                }

                // 图标处理完毕，统一到 UI 线程添加图层和设置点击监听
                commitMassPointOverlay(id, multiPointOverlayOptions, itemsList, multiPointItems)
            }.start()
        } else {
            // 无图标，直接到 UI 线程添加
            commitMassPointOverlay(id, multiPointOverlayOptions, itemsList, multiPointItems)
        }
    }

    /**
     * 在 UI 线程中追加海量点图层并设置点击监听
     */
    private fun commitMassPointOverlay(
        id: String,
        options: com.amap.api.maps.model.MultiPointOverlayOptions,
        jsonItems: ArrayList<org.json.JSONObject>,
        items: ArrayList<com.amap.api.maps.model.MultiPointItem>
    ) {
        // Replaces any overlay under id, stores a copy of jsonItems so the caller's list is not
        // shared, and reinstalls the click listener, all on the UI thread. When
        // addMultiPointOverlay returns null, the items are still stored for id.
        runOnUiThreadSafely {
            massPointsCache[id]?.remove()
            val massPointsOverlay = aMap?.addMultiPointOverlay(options)
            if (massPointsOverlay != null) {
                massPointsCache[id] = massPointsOverlay
            }
            massPointsItems[id] = ArrayList(jsonItems)
            setupMassPointClickListener(id)
            powLog("海量点图层添加成功，id=${id}，点位数量=${items.size}")
        }
    }

    /**
     * 设置海量点点击监听器（在 UI 线程调用）
     */
    private fun setupMassPointClickListener(id: String) {
        // The SDK keeps a single multi-point click listener, so each commit replaces it; the
        // items of every layer are searched on click.
        aMap?.setOnMultiPointClickListener(object : com.amap.api.maps.AMap.OnMultiPointClickListener {
            // Matches the clicked item against stored raw points within 0.0001 degrees on both
            // axes, scanning layers in insertion order, and reports the first match. For example,
            // a click at (30.00005, 120.0) matches a stored (30.0, 120.0). Only String, Int,
            // Double and Boolean extras are copied, so Long values, nested objects and arrays are
            // dropped. With no match it returns false and reports the click as unhandled.
            override fun onPointClick(pointItem: com.amap.api.maps.model.MultiPointItem): Boolean {
                val latLng = pointItem.getLatLng()
                for (itemsList in massPointsItems.values) {
                    for (jsonObj in itemsList) {
                        val lat = jsonObj.optDouble("lat", 0.0)
                        val lng = jsonObj.optDouble("lon", 0.0)
                        if (kotlin.math.abs(lat - latLng.latitude) < 0.0001
                            && kotlin.math.abs(lng - latLng.longitude) < 0.0001) {
                            val result = UTSJSONObject()
                            result.set("lat", lat)
                            result.set("lon", lng)
                            val keys = jsonObj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                if (key != "lat" && key != "lon") {
                                    val value = jsonObj.get(key)
                                    if (value is String || value is Int || value is Double || value is Boolean) {
                                        result.set(key, value)
                                    }
                                }
                            }
                            onMassPointClickCallback?.invoke(result)
                            powLog("[massPointClick] 点击海量点: lat=${lat}, lon=${lng}")
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    /**
     * 移除海量点图层（removeMassPoints）
     */
    fun removeMassPoints(paramsJson: String) {
        // An empty id clears every layer together with its items; otherwise only the named layer
        // is removed. The click listener stays installed, and with no items it finds nothing and
        // returns false.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            runOnUiThreadSafely {
                if (id.isNotEmpty()) {
                    val massPointsOverlay = massPointsCache[id]
                    if (massPointsOverlay != null) {
                        massPointsOverlay.remove()
                        massPointsCache.remove(id)
                        massPointsItems.remove(id)
                        powLog("移除 id=$id 的海量点图层")
                    } else {
                        powLog("未找到 id=$id 的海量点图层")
                    }
                } else {
                    for ((key, massPointsOverlay) in massPointsCache) {
                        massPointsOverlay.remove()
                        powLog("移除 id=$key 的海量点图层")
                    }
                    massPointsCache.clear()
                    massPointsItems.clear()
                    powLog("移除所有海量点图层")
                }
            }
        } catch (e: Exception) {
            powLog("removeMassPoints异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 隐藏海量点图层（hideMassPoints）
     */
    fun hideMassPoints(paramsJson: String) {
        // setEnable(false) hides the overlay but keeps it and its items cached. An empty id hides
        // every layer. Adding again with the same id replaces the overlay with a new one, which is
        // visible by default.
        try {
            val argsJson = JSONObject(paramsJson)
            val id = argsJson.optString("id", "")
            runOnUiThreadSafely {
                if (id.isNotEmpty()) {
                    val massPointsOverlay = massPointsCache[id]
                    if (massPointsOverlay != null) {
                        massPointsOverlay.setEnable(false)
                        powLog("隐藏 id=$id 的海量点图层")
                    } else {
                        powLog("未找到 id=$id 的海量点图层")
                    }
                } else {
                    for ((key, massPointsOverlay) in massPointsCache) {
                        massPointsOverlay.setEnable(false)
                        powLog("隐藏 id=$key 的海量点图层")
                    }
                }
            }
        } catch (e: Exception) {
            powLog("hideMassPoints异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }

    // 在地图上添加标点（Marker）
    fun addMarker(markerInfo: UTSJSONObject, onComplete: (() -> Unit)? = null) {
        // markerInfo must hold id, lat and lng. If one is missing the method returns at once, and
        // onComplete is not called. markerInfo itself becomes the cached value, so later
        // moveMarkerPosition calls write into the caller's object.
        val id = markerInfo.getString("id") ?: return
        val lat = (markerInfo.getNumber("lat")?.toDouble() ?: return)
        val lon = (markerInfo.getNumber("lng")?.toDouble() ?: return)
        val options = com.amap.api.maps.model.MarkerOptions()
            .position(com.amap.api.maps.model.LatLng(lat, lon))
        markerInfo.getString("title")?.let { options.title(it) }
        markerInfo.getString("subtitle")?.let { options.snippet(it) }
        markerInfo.getNumber("zIndex")?.toDouble()?.let { options.zIndex(it.toFloat()) }
        markerInfo.getBoolean("draggable")?.let { options.draggable(it) }

        val anchor = markerInfo.getString("anchor") ?: "center"
        if (anchor == "bottomCenter") {
            options.anchor(0.5f, 1.0f)
        } else {
            options.anchor(0.5f, 0.5f)
        }

        val iconPath = markerInfo.getString("icon")
        val iconBase64 = markerInfo.getString("iconBase64")
        val iconWidth = markerInfo.getNumber("iconWidth")?.toInt()
        val iconHeight = markerInfo.getNumber("iconHeight")?.toInt()
        val callout = markerInfo.getJSON("callout")
        val rotate = markerInfo.getNumber("rotate")?.toFloat()
        val borderRadius = markerInfo.getNumber("iconRadius")?.toInt()

        // 快速路径：不需要在后台线程处理图标时，直接添加到地图
        val needsBitmapProcessing =
            (iconBase64 != null && iconBase64.isNotEmpty()) || iconPath != null
                || callout != null || (iconWidth != null && iconHeight != null)
                || (rotate != null && rotate != 0.0f) || (borderRadius != null && borderRadius > 0)
        if (!needsBitmapProcessing) {
            runOnUiThreadSafely {
                // On the fast path the old marker for id is removed and replaced in the same UI
                // block.
                markersCache[id]?.first?.remove()
                val marker = aMap?.addMarker(options)
                if (marker != null) {
                    // An existing marker with this id was removed from the map above and is
                    // replaced in the cache.
                    markersCache[id] = Pair(marker, markerInfo)
                }
                onComplete?.invoke()
            }
            return
        }

        // 耗时操作放在后台线程执行
        val thread = Thread {
            // 获取显示Marker所需的Bitmap
            var bitmap: Bitmap? = null
            // iconBase64 comes first, then icon, read as a URL when it starts with http and as a
            // file path otherwise. If neither yields a bitmap, the marker is still added, with the
            // callout view or without a custom icon.
            if (iconBase64 != null && iconBase64.isNotEmpty()) {
                // 优先使用base64图标
                bitmap = powuts.base64ToBitmap(iconBase64)
            }
            if (bitmap == null && iconPath != null) {
                // 兼容URL和本地路径图标
                bitmap = if (iconPath.startsWith("http")) loadBitmapFromUrl(iconPath) else loadBitmapFromLocalPath(iconPath)
            }
            // Transforms run in the order scale, rotate, round. The size is in raw pixels with no
            // density conversion, unlike mass points: iconWidth 32 and iconHeight 48 give a 32x48
            // bitmap before rotation.
            if (bitmap != null && iconWidth != null && iconHeight != null) {
                bitmap = android.graphics.Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, true)
            }
            if (rotate != null && rotate != 0.0f && bitmap != null) {
                bitmap = powuts.rotateBitmap(bitmap,rotate!!)
            }
            if (borderRadius != null && borderRadius > 0 && bitmap != null) {
                bitmap = powuts.getRoundedCornerBitmap(bitmap, borderRadius)
            }
            prefetchCalloutIcons(callout)
            // 回到主线程添加Marker
            runOnUiThreadSafely {
                // The earlier marker with this id is removed just before the add, so it stays on
                // the map until the replacement is ready.
                markersCache[id]?.first?.remove()
                if (callout != null) {
                    // With a callout, the whole view, the bubble above and the icon below, becomes
                    // one bitmap icon. The anchor is therefore forced to bottom center whatever
                    // the anchor field says, and taps on the bubble count as taps on the marker.
                    val marker = com.amap.api.maps.model.BitmapDescriptorFactory.fromView(
                        createMarkerViewWithCallout(bitmap, callout, markerInfo)
                    ).let { icon ->
                        options.icon(icon)
                        options.anchor(0.5f, 1.0f)
                        aMap?.addMarker(options)
                    }
                    if (marker != null) {
                        markersCache[id] = Pair(marker, markerInfo)
                    }
                } else if (bitmap != null) {
                    val icon = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
                    options.icon(icon)
                    val marker = aMap?.addMarker(options)
                    if (marker != null) {
                        markersCache[id] = Pair(marker, markerInfo)
                    }
                } else {
                    val marker = aMap?.addMarker(options)
                    if (marker != null) {
                        markersCache[id] = Pair(marker, markerInfo)
                    }
                }
                onComplete?.invoke()
            }
        }
        thread.start()
    }

    // 移动指定id标点的位置（支持多点批量移动）
    fun moveMarkerPosition(paramsJson: String) {
        // Takes a JSON array such as [{"id":"a","lat":30.1,"lng":120.2}] and moves each listed
        // cached marker without animation. Entries missing id, lat or lng, or naming an unknown
        // id, are logged and skipped without affecting the rest. The new coordinates are also
        // written into the cached markerInfo, so later click payloads report them.
        try {
            val where = JSONArray(paramsJson)
            runOnUiThreadSafely {
                // The array is parsed on the calling thread, so malformed JSON throws into the
                // catch before anything is posted. Every marker is moved inside one UI block.
                val len = where.length()
                for (i in 0 until len) {
                    val item = where.optJSONObject(i) ?: continue
                    val id = item.optString("id", "")
                    if (id.isEmpty()) {
                        powLog("错误，moveMarkerPosition方法需要参数id")
                        continue
                    }
                    val lat = item.optDouble("lat", Double.NaN)
                    val lng = item.optDouble("lng", Double.NaN)
                    if (lat.isNaN() || lng.isNaN()) {
                        powLog("错误，moveMarkerPosition($id)需要参数lat和lng")
                        continue
                    }
                    val pair = markersCache[id]
                    if (pair != null) {
                        pair.first.position = com.amap.api.maps.model.LatLng(lat, lng)
                        pair.second.set("lat", lat)
                        pair.second.set("lng", lng)
                        // Only the owner of the floating callout is repositioned here, right away;
                        // the 32 ms timer would also catch it on its next tick.
                        if (pair.second.getBoolean("_moveFloatingCallout") == true && floatingMoveCalloutMarkerId == id) {
                            floatingMoveCalloutView?.let { calloutView ->
                                updateFloatingMoveCalloutPosition(pair.first, pair.second, calloutView)
                            }
                        }
                    } else {
                        powLog("错误，moveMarkerPosition找不到id为${id}的marker，请先addMarkers")
                    }
                }
            }
        } catch (e: Exception) {
            powLog("moveMarkerPosition异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }

    // 添加标点移动动画（使用SmoothMoveMarker）
    fun addMoveAnimation(paramsJson: String) {
        // Checks id, points and a positive duration in seconds, and cancels any pending removal
        // for id. It then clears old markers with that id on the UI thread, loads the icon on a
        // background thread, and builds and starts a SmoothMoveMarker back on the UI thread.
        // Exceptions thrown before the thread starts are logged.
        try {
            val json = org.json.JSONObject(paramsJson)
            val id = json.optString("id", "")
            if (id.isEmpty()) {
                powLog("错误，addMoveAnimation方法需要参数id")
                return
            }
            val points = json.optJSONArray("points") ?: run {
                powLog("错误，addMoveAnimation方法需要参数points")
                return
            }
            // 1. 动画时间（秒）
            val duration = json.optDouble("duration", -1.0)
            if (duration <= 0) {
                powLog("错误，addMoveAnimation方法需要参数duration")
                return
            }
            // 2. 移动结束后是否删除标点
            val removeMarkerWhenFinish = json.optBoolean("removeMarkerWhenFinish", false)

            // Cancelling first stops a removal scheduled by an earlier animation of this id from
            // deleting the new marker.
            moveRemoveTasks[id]?.let { task ->
                mainHandler.removeCallbacks(task)
            }
            moveRemoveTasks.remove(id)

            val anchor = json.optString("anchor", "center")
            val icon = json.optString("icon", "")
            val iconBase64 = json.optString("iconBase64", "")
            val iconWidth = json.optInt("iconWidth", 0)
            val iconHeight = json.optInt("iconHeight", 0)
            val rotate = json.optDouble("rotate", 0.0)
            val iconRadius = json.optInt("iconRadius", 0)
            val calloutJson = json.optJSONObject("callout")
            val callout = if (calloutJson != null) orgJsonToUTSJSONObject(calloutJson) else null
            // A non-blank callout content also serves as the marker title when no title is given.
            val calloutContent = calloutJson?.optString("content", "")?.takeIf { it.isNotBlank() }
            powLog("[moveCallout][input] id=${id}, title=${json.optString("title", "")}, calloutJson=${calloutJson?.toString()}, calloutUTS=${callout?.toJSONString()}, calloutContent=${calloutContent}")

            // 3. 解析 points
            val latLngList = arrayListOf<com.amap.api.maps.model.LatLng>()
            val len = points.length()
            var i = 0
            while (i < len) {
                // Points must be "lng,lat" with exactly two parts, and other shapes or non-numbers
                // are dropped. For example, ["120.1,30.2","120.3,30.4"] gives two LatLng values,
                // each with the latitude taken from the second part.
                val pointStr = points.optString(i, "")
                // 解析 lng,lat 字符串
                val parts = pointStr.split(",")
                if (parts.size == 2) {
                    val lngStr = parts[0].trim()
                    val latStr = parts[1].trim()
                    val lng = lngStr.toDoubleOrNull()
                    val lat = latStr.toDoubleOrNull()
                    if (lat != null && lng != null) {
                        latLngList.add(com.amap.api.maps.model.LatLng(lat, lng))
                    }
                }
                i++
            }
            if (latLngList.isEmpty()) {
                powLog("错误，addMoveAnimation没有有效的点位数据")
                return
            }

            // This clearing block goes to runOnUiThreadSafely before the thread below starts, so
            // it runs before the block that adds the new marker.
            runOnUiThreadSafely {
                hideFloatingMoveCallout(id)
                // 如果已存在该id的动画Marker，先移除Marker
                val oldSmoothMarker = smoothMarkersCache[id]
                if (oldSmoothMarker != null) {
                    oldSmoothMarker.removeMarker()
                    oldSmoothMarker.destroy()
                }
                smoothMarkersCache.remove(id)

                // 如果已存在该id的普通标点，先移除Marker（避免重复显示）
                val oldPair = markersCache[id]
                if (oldPair != null) {
                    oldPair.first.remove()
                }
                markersCache.remove(id)
            }

            val thread = Thread {
                // 1. 获取图标 Bitmap
                var bitmap: Bitmap? = null
                if (iconBase64.isNotEmpty()) {
                    bitmap = powuts.base64ToBitmap(iconBase64)
                }
                if (bitmap == null) {
                    if (icon.isNotEmpty()) {
                        // 兼容URL和本地路径图标
                        bitmap = if (icon.startsWith("http")) loadBitmapFromUrl(icon) else loadBitmapFromLocalPath(icon)
                    }
                }
                // When neither iconBase64 nor icon yields a bitmap, a fixed default image is
                // downloaded and cached like any other URL.
                if (bitmap == null) {
                    // 默认图标
                    bitmap = loadBitmapFromUrl("https://a.amap.com/jsapi_demos/static/demo-center/icons/poi-marker-default.png")
                }

                // 2. 处理 iconWidth/iconHeight
                if (bitmap != null && iconWidth > 0 && iconHeight > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, true)
                }

                // 3. 处理旋转
                if (rotate != 0.0 && bitmap != null) {
                    bitmap = powuts.rotateBitmap(bitmap, rotate.toFloat())
                }

                // 4. 处理圆角
                if (iconRadius > 0 && bitmap != null) {
                    bitmap = powuts.getRoundedCornerBitmap(bitmap, iconRadius)
                }
                prefetchCalloutIcons(callout)

                runOnUiThreadSafely {
                    // 1. 创建SmoothMoveMarker
                    val smoothMarker = com.amap.api.maps.utils.overlay.SmoothMoveMarker(aMap)
                    val baseTitle = json.optString("title", "")
                    val title = if (baseTitle.isNotBlank()) baseTitle else (calloutContent ?: "")
                    val subtitle = json.optString("subtitle", "")
                    // markerInfo is rebuilt from the request rather than taken from the caller.
                    // This object is what click callbacks receive for the moving marker.
                    val markerInfo = UTSJSONObject()
                    markerInfo.set("id", id)
                    markerInfo.set("lat", latLngList.first().latitude)
                    markerInfo.set("lng", latLngList.first().longitude)
                    if (title.isNotEmpty()) markerInfo.set("title", title)
                    if (subtitle.isNotEmpty()) markerInfo.set("subtitle", subtitle)
                    if (icon.isNotEmpty()) markerInfo.set("icon", icon)
                    if (iconBase64.isNotEmpty()) markerInfo.set("iconBase64", iconBase64)
                    if (iconWidth > 0) markerInfo.set("iconWidth", iconWidth)
                    if (iconHeight > 0) markerInfo.set("iconHeight", iconHeight)
                    if (anchor.isNotEmpty()) markerInfo.set("anchor", anchor)
                    if (rotate != 0.0) markerInfo.set("rotate", rotate)
                    if (iconRadius > 0) markerInfo.set("iconRadius", iconRadius)
                    if (callout != null) {
                        markerInfo.set("callout", callout)
                        // Any callout switches the marker to the floating view; bindMoveMarker and
                        // refreshMoveInfoWindow branch on this flag.
                        markerInfo.set("_moveFloatingCallout", true)
                    }
                    powLog("[moveCallout][cache] id=${id}, markerInfo=${markerInfo.toJSONString()}")
                    val markerDescriptor = bitmap?.let { com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(it) }
                    if (markerDescriptor != null) {
                        smoothMarker.setDescriptor(markerDescriptor)
                    }
                    // When the SDK already exposes a marker, it is bound and its popup shown now.
                    // startMoveAnimation binds it again through syncMoveMarkerState either way.
                    val nativeMarker = smoothMarker.marker
                    if (nativeMarker != null) {
                        bindMoveMarker(id, smoothMarker, markerInfo, anchor)
                        refreshMoveInfoWindow(nativeMarker, markerInfo)
                    }
                    smoothMarkersCache[id] = smoothMarker

                    // 3. 启动动画
                    startMoveAnimation(latLngList, removeMarkerWhenFinish, id, duration, anchor, smoothMarker, markerInfo)
                }
            }
            thread.start()
        } catch (e: Exception) {
            powLog("addMoveAnimation异常: ${e.message}")
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds the SmoothMoveMarker's Marker into markersCache, records position in markerInfo and
     * refreshes the popup. This happens now and, when delayed is true, again at 80 ms and 220 ms.
     * Nothing is updated while the SDK marker is still null, a case the delayed passes can cover.
     * The recorded position is the one passed in, not the marker's live position during the
     * animation.
     */
    private fun syncMoveMarkerState(
        id: String,
        anchor: String,
        smoothMarker: com.amap.api.maps.utils.overlay.SmoothMoveMarker,
        markerInfo: UTSJSONObject,
        position: com.amap.api.maps.model.LatLng,
        delayed: Boolean = true
    ) {
        val sync = Runnable {
            val nativeMarker = bindMoveMarker(id, smoothMarker, markerInfo, anchor)
            if (nativeMarker != null) {
                markerInfo.set("lat", position.latitude)
                markerInfo.set("lng", position.longitude)
                refreshMoveInfoWindow(nativeMarker, markerInfo)
            }
        }
        sync.run()
        if (delayed) {
            mainHandler.postDelayed(sync, 80)
            mainHandler.postDelayed(sync, 220)
        }
    }

    // 启动动画的辅助方法
    private fun startMoveAnimation(latLngList: ArrayList<com.amap.api.maps.model.LatLng>,
                                 removeMarkerWhenFinish: Boolean,
                                 id: String,
                                 duration: Double,
                                 anchor: String,
                                 smoothMarker: com.amap.api.maps.utils.overlay.SmoothMoveMarker,
                                 markerInfo: UTSJSONObject) {
        // A single point has nothing to animate, so the marker is placed there. With
        // removeMarkerWhenFinish it is removed at once, and the delayed re-syncs are skipped
        // because they would bind the removed marker back into markersCache.
        val size = latLngList.size
        if (size <= 1) {
            smoothMarker.setPosition(latLngList[0])
            syncMoveMarkerState(id, anchor, smoothMarker, markerInfo, latLngList[0], !removeMarkerWhenFinish)
            if (removeMarkerWhenFinish) {
                hideFloatingMoveCallout(id)
                smoothMarker.removeMarker()
                markersCache.remove(id)
                smoothMarkersCache.remove(id)
            }
            return
        }
        // 2. 计算起点
        val start = latLngList[0]
        // 3. 计算最短距离点
        val calShortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(latLngList, start)
        // The index from calShortestDistancePoint, or 0 when it returns null, selects where
        // playback starts. That point is replaced by the first point and the list from there is
        // played. For example, with five points and index 2, points 2 to 4 play, with point 2
        // replaced by the first point. subList is a view on latLngList.
        val mPosition: Int = calShortestDistancePoint?.first ?: 0
        if (mPosition >= 0 && mPosition < latLngList.size) {
            latLngList[mPosition] = start
        }
        val subList: List<com.amap.api.maps.model.LatLng> = latLngList.subList(mPosition, latLngList.size)
        smoothMarker.setPoints(subList)
        // The duration arrives in seconds as a Double and is truncated to whole seconds here, with
        // a floor of 1. Example: 0.4 gives 1 and 2.9 gives 2, and the removal timer below uses the
        // same whole seconds.
        val totalSeconds = duration.toInt().coerceAtLeast(1)
        smoothMarker.setTotalDuration(totalSeconds)
        smoothMarker.startSmoothMove()
        // delayed is false here, so the binding happens once, and it records the start point as
        // the marker's position.
        syncMoveMarkerState(id, anchor, smoothMarker, markerInfo, start, false)

        // 如果需要在动画结束后删除Marker
        if (removeMarkerWhenFinish) {
            // 使用Handler在动画结束后移除Marker
            val removeRunnable = Runnable {
                hideFloatingMoveCallout(id)
                smoothMarker.removeMarker()
                smoothMarkersCache.remove(id)
                markersCache.remove(id)
                moveRemoveTasks.remove(id)
            }
            moveRemoveTasks[id]?.let { oldTask ->
                mainHandler.removeCallbacks(oldTask)
            }
            moveRemoveTasks[id] = removeRunnable
            // The delay is the animation's whole-second duration in milliseconds, for example 2.5 s
            // gives 2000 ms. It is posted after startSmoothMove, so the removal can land slightly
            // before or after the animation actually ends.
            mainHandler.postDelayed(removeRunnable, totalSeconds * 1000L)
        }
    }

    // 加载本地图片
    private fun loadBitmapFromLocalPath(filePath: String): Bitmap? {
        // BitmapFactory.decodeFile returns null for a missing or undecodable file, so both that
        // case and any exception caught here give null.
        return try {
            BitmapFactory.decodeFile(filePath)
        } catch (e: Exception) {
            powLog("加载本地图片失败: ${filePath}, 错误: ${e.message}")
            null
        }
    }
    // Called off the UI thread, so that createMarkerViewWithCallout, on the UI thread, finds the
    // callout's icons in the file cache instead of downloading them there.
    private fun prefetchCalloutIcons(callout: UTSJSONObject?) {
        callout?.getJSON("leftIcon")?.let { loadIconFromInfo(it) }
        callout?.getJSON("rightIcon")?.let { loadIconFromInfo(it) }
    }
    /**
     * Reads url from an icon object. An http prefix goes through the download cache and anything
     * else is treated as a file path; a missing url gives null.
     */
    private fun loadIconFromInfo(info: UTSJSONObject): Bitmap? {
        val url = info.getString("url") ?: return null
        return if (url.startsWith("http")) loadBitmapFromUrl(url) else loadBitmapFromLocalPath(url)
    }
    // 下载网络图片，并以 url 的 hashCode 为文件名缓存到 cacheDir
    private fun loadBitmapFromUrl(urlString: String): Bitmap? {
        // A cached file is decoded whenever it exists, so an image changed at the same URL keeps
        // being served from the cached copy while the file is present. A stream that does not
        // decode returns null without writing a file, and any exception, network errors included,
        // also yields null. Network I/O here is synchronous.
        return try {
            val cacheFile = File(appContext.cacheDir, urlString.hashCode().toString())
            if (cacheFile.exists()) {
                return BitmapFactory.decodeFile(cacheFile.absolutePath)
            }
            URL(urlString).openStream().use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream) ?: return@use null
                FileOutputStream(cacheFile).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                bitmap
            }
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Builds a vertical LinearLayout. Its first child is a horizontal row of an optional left
     * icon, the text and an optional right icon, drawn on a GradientDrawable. When iconBitmap is
     * given, a 10 px spacer and the marker icon follow below the row. The result serves both as a
     * marker bitmap through fromView and as the live floating view.
     */
    private fun createMarkerViewWithCallout(iconBitmap: Bitmap?, callout: UTSJSONObject, markerInfo: UTSJSONObject): View {
        val context: Context = mapView?.context ?: activityRef.get() ?: appContext
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER_HORIZONTAL
        container.background = ColorDrawable(Color.TRANSPARENT)
        // 创建内容布局
        val contentLayout = LinearLayout(context)
        contentLayout.orientation = LinearLayout.HORIZONTAL
        contentLayout.gravity = Gravity.CENTER_VERTICAL
        // 设置文本内容
        val resolvedText = callout.getString("content")?.takeIf { it.isNotBlank() }
            ?: markerInfo.getString("title")?.takeIf { it.isNotBlank() }
            ?: ""
        powLog("[moveCallout][view] markerId=${markerInfo.getString("id")}, callout=${callout.toJSONString()}, markerInfo=${markerInfo.toJSONString()}, resolvedText=${resolvedText}")
        // 左侧图标
        callout.getJSON("leftIcon")?.let { leftIconInfo ->
            loadIconFromInfo(leftIconInfo)?.let { bitmap ->
                val width = leftIconInfo.getNumber("width")?.toInt() ?: 20
                val height = leftIconInfo.getNumber("height")?.toInt() ?: 20
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                val imageView = ImageView(context)
                imageView.setImageBitmap(scaledBitmap)
                contentLayout.addView(imageView)
            }
        }
        // 文本
        val textView = TextView(context)
        textView.text = resolvedText
        callout.getString("textColor")?.let { textView.setTextColor(android.graphics.Color.parseColor(it)) }
        // fontSize goes to TextView.setTextSize(float), which treats it as sp. textColor must be a
        // string Color.parseColor accepts, otherwise the call throws.
        callout.getNumber("fontSize")?.toDouble()?.let { textView.setTextSize(it.toFloat()) }
        textView.gravity = Gravity.CENTER_VERTICAL
        contentLayout.addView(textView)
        // 右侧图标
        callout.getJSON("rightIcon")?.let { rightIconInfo ->
            loadIconFromInfo(rightIconInfo)?.let { bitmap ->
                val width = rightIconInfo.getNumber("width")?.toInt() ?: 20
                val height = rightIconInfo.getNumber("height")?.toInt() ?: 20
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                val imageView = ImageView(context)
                imageView.setImageBitmap(scaledBitmap)
                contentLayout.addView(imageView)
            }
        }
        val drawable = android.graphics.drawable.GradientDrawable()
        drawable.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE)

        // 设置圆角
        callout.getNumber("borderRadius")?.let { radius ->
            drawable.setCornerRadius(radius.toFloat())
        }

        // 设置边框
        callout.getNumber("borderWidth")?.let { width ->
            callout.getString("borderColor")?.let { color ->
                drawable.setStroke(width.toInt(), android.graphics.Color.parseColor(color))
            }
        }

        // 设置背景色
        callout.getString("bgColor")?.let { color ->
            drawable.setColor(android.graphics.Color.parseColor(color))
        }
        contentLayout.background = drawable
        // 设置内边距
        callout.getNumber("padding")?.toInt()?.let { padding ->
            contentLayout.setPadding(padding, padding, padding, padding)
        }

        // 添加到容器
        container.addView(contentLayout)
        // 图标
        iconBitmap?.let {
            val spacingView = View(context)
            val spacingParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                10
            )
            spacingView.layoutParams = spacingParams
            container.addView(spacingView)
            val imageView = ImageView(context)
            imageView.setImageBitmap(it)
            container.addView(imageView)
        }
        return container
    }
    /**
     * Removes the id whether it names a plain marker or a moving one, hiding its floating callout
     * first. An unknown id is a no-op.
     */
    fun removeMarker(id: String) {
        hideFloatingMoveCallout(id)
        markersCache[id]?.first?.remove()
        markersCache.remove(id)
        smoothMarkersCache[id]?.removeMarker()
        smoothMarkersCache[id]?.destroy()
        smoothMarkersCache.remove(id)
    }
    fun removeAllMarkers() {
        // Hiding the callout comes first, so the 32 ms timer stops before the markers it follows
        // disappear.
        hideFloatingMoveCallout()
        for (pair in markersCache.values) {
            pair.first.remove()
        }
        markersCache.clear()
        for (smoothMarker in smoothMarkersCache.values) {
            smoothMarker.removeMarker()
            smoothMarker.destroy()
        }
        smoothMarkersCache.clear()
    }
    /**
     * Fits the camera to the cached markers whose ids are listed; ids not in markersCache are
     * ignored. If none is cached yet, the call re-posts itself every 120 ms with _retryCount
     * raised by one, and stops silently after 8 retries, about 960 ms.
     */
    fun setVisibleIncludeMarkers(paramsJson: String) {
        try {
            val json = JSONObject(paramsJson)
            val markers = json.optJSONArray("markers") ?: return
            if (markers.length() == 0) return

            val retryCount = json.optInt("_retryCount", 0)
            val builder = com.amap.api.maps.model.LatLngBounds.Builder()
            var hasValidMarker = false

            for (i in 0 until markers.length()) {
                val markerInfo = markers.getJSONObject(i)
                val id = markerInfo.optString("id", "")
                if (id.isEmpty()) continue

                val pair = markersCache[id]
                if (pair != null) {
                    builder.include(pair.first.getPosition())
                    hasValidMarker = true
                }
            }

            if (!hasValidMarker) {
                // markers 可能尚未绘制完成，延迟 120ms 后重试最多 8 次，覆盖约 1 秒
                if (retryCount < 8) {
                    mainHandler.postDelayed({
                        try {
                            json.put("_retryCount", retryCount + 1)
                            setVisibleIncludeMarkers(json.toString())
                        } catch (e: Exception) {
                            // 忽略延迟重试异常
                        }
                    }, 120)
                }
                return
            }

            // Padding defaults to 50 px on each side. newLatLngBoundsRect takes the sides in the
            // order left, right, top, bottom.
            val paddingTop = json.optInt("paddingTop", 50)
            val paddingBottom = json.optInt("paddingBottom", 50)
            val paddingLeft = json.optInt("paddingLeft", 50)
            val paddingRight = json.optInt("paddingRight", 50)

            val animated = json.optBoolean("animated", true)

            val bounds = builder.build()
            val update = com.amap.api.maps.CameraUpdateFactory.newLatLngBoundsRect(
                bounds, paddingLeft, paddingRight, paddingTop, paddingBottom
            )
            if (animated) {
                aMap?.animateCamera(update)
            } else {
                aMap?.moveCamera(update)
            }
        } catch (e: Exception) {
            if (PowLogConfig.enabled) {
                e.printStackTrace()
            }
        }
    }
    fun destroy() {
        // 避免重复释放
        if (isDestroyed) return
        // The flag is set on the calling thread before the cleanup is posted, so a second call
        // returns at once even if the first cleanup has not run yet. onResume and onPause check it
        // too.
        isDestroyed = true

        runOnUiThreadSafely {
            try {
                hideFloatingMoveCallout()
                // 移除所有移动动画任务
                for (task in moveRemoveTasks.values) {
                    mainHandler.removeCallbacks(task)
                }
                moveRemoveTasks.clear()

                // 释放所有留存的移动标记
                for (smoothMarker in smoothMarkersCache.values) {
                    smoothMarker.destroy()
                }
                smoothMarkersCache.clear()

                // 移除所有图形与图层
                removeAllPolylines()
                removeAllCircles()
                removeAllPolygons()
                removeAllMarkers()
                for (overlay in heatMapLayersCache.values) {
                    overlay.remove()
                }
                heatMapLayersCache.clear()
                for (overlay in massPointsCache.values) {
                    overlay.remove()
                }
                massPointsCache.clear()
                massPointsItems.clear()

                // 移除所有地图监听器
                aMap?.setOnMapLoadedListener(null)
                aMap?.setOnMarkerClickListener(null)
                aMap?.setOnMarkerDragListener(null)
                aMap?.setOnCameraChangeListener(null)
                aMap?.setOnMapTouchListener(null)
                aMap?.setOnMapClickListener(null)
                aMap?.setOnMapLongClickListener(null)
                aMap?.setOnMultiPointClickListener(null)
                // 关闭定位层
                aMap?.isMyLocationEnabled = false
                // clear runs after the cached objects were removed one by one, and wipes whatever
                // else is left on the map.
                aMap?.clear()

                // 清空外部回调引用
                onMapLoadedCallback = null
                onMarkerClickCallback = null
                onMarkerDragCallback = null
                onCameraChangeCallback = null
                onCameraChangeStartCallback = null
                onMapTouchCallback = null
                onMassPointClickCallback = null
                onMapClickCallback = null
                onMapLongPressCallback = null
                isMapTouching = false

                // 先 pause 再 destroy
                val mapViewToDestroy = mapView
                try {
                    mapViewToDestroy?.onPause()
                } catch (e: Exception) {
                    // ignore
                }
                try {
                    mapViewToDestroy?.onDestroy()
                } catch (e: Exception) {
                    // ignore
                }
                // 从父容器移除 MapView
                try {
                    (mapViewToDestroy?.parent as? ViewGroup)?.removeView(mapViewToDestroy)
                } catch (e: Exception) {
                    // ignore
                }
                rootView?.removeAllViews()
                rootView = null
                mapView = null
                aMap = null
            } catch (e: Exception) {
                if (PowLogConfig.enabled) {
                    e.printStackTrace()
                }
            }
        }
    }
    fun onResume() {
        if (isDestroyed) return
        runOnUiThreadSafely {
            mapView?.onResume()
            // The floating callout position is recomputed on resume as well, because the timer and
            // camera events are the only other triggers.
            updateFloatingMoveCalloutPosition()
        }
    }
    fun onPause() {
        if (isDestroyed) return
        runOnUiThreadSafely { mapView?.onPause() }
    }
    /**
     * Parses "lng,lat", trimming each part. Parts after the second are ignored, unlike
     * updateCenter, which needs exactly two. For example, "120.5,30.25" yields LatLng(30.25,
     * 120.5), and "120.5" yields null.
     */
    private fun parseLatLng(lnglatStr: String): com.amap.api.maps.model.LatLng? {
        val arr = lnglatStr.split(",")
        if (arr.size < 2) return null
        val lng = arr[0].trim().toDoubleOrNull() ?: return null
        val lat = arr[1].trim().toDoubleOrNull() ?: return null
        return com.amap.api.maps.model.LatLng(lat, lng)
    }
    private fun parseLatLngJSONArray(arr: org.json.JSONArray): List<com.amap.api.maps.model.LatLng> {
        val result = mutableListOf<com.amap.api.maps.model.LatLng>()
        for (i in 0 until arr.length()) {
            val str = arr.optString(i, "")
            val latLng = parseLatLng(str)
            if (latLng != null) result.add(latLng)
        }
        return result
    }
}
