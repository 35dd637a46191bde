package uts.sdk.modules.powAmapx

import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/**
 * Bridges a native-view element to a PowAmapViewImpl: it turns the impl's callbacks into element
 * events and forwards method calls to the impl, parsing JSON strings into typed arguments where
 * needed.
 */
class PowAmapView(element: UniNativeViewElement) {
    /**
     * Assigned once in init, before anything else reads it.
     */
    lateinit var `$element`: UniNativeViewElement
	/**
	 * Set on the first destroy() so that later calls return early instead of tearing down the impl
	 * again.
	 */
	private var isDestroyed = false
	/**
	 * Nulled by destroy(), so every later forwarding call through impl?. does nothing and the
	 * getters fall back to their defaults.
	 */
	private var impl: PowAmapViewImpl? = null

    init {
        this.`$element` = element
        // Create the native map implementation
        val activity = this.`$element`.androidActivity!!
        // The non-null assertion on androidActivity throws if the element has no activity, and
        // then no impl or view is created.
        impl = PowAmapViewImpl(activity)
        
        // Setup callbacks
        impl!!.onMapLoadedCallback = {
            this.`$element`.dispatchEvent(UniNativeViewEvent("mapLoaded", _uO()))
            this.`$element`.dispatchEvent(UniNativeViewEvent("mapRendered", _uO()))
        }
        
        // Each callback turns its detail object into a JSON string under the "detail" key, so
        // listeners get a string to parse, not an object; mapLoaded above is the exception and
        // sends both mapLoaded and mapRendered with empty payloads.
        impl!!.onMarkerClickCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("markerClick", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onMarkerDragCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("markerDrag", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onCameraChangeCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("cameraChange", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onCameraChangeStartCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("cameraChangeStart", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onMapTouchCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("mapTouch", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onMassPointClickCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("massPointClick", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onMapClickCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("mapClick", _uO("detail" to JSON.stringify(detail))))
        }
        
        impl!!.onMapLongPressCallback = { detail: UTSJSONObject ->
            this.`$element`.dispatchEvent(UniNativeViewEvent("mapLongPress", _uO("detail" to JSON.stringify(detail))))
        }
        
        // Bind the Android view to the element
        this.`$element`.bindAndroidView(impl!!.rootView!!)
    }

    // Properties & Methods
    fun updateCenter(centerStr: String) {
        // The center string is passed through as is; parsing and checking are left to the impl.
        impl?.updateCenter(centerStr)
    }

    fun updateZoomLevel(zoom: Number) {
        impl?.updateZoomLevel(zoom.toDouble())
    }

    /**
     * Returns an empty object when the impl is gone or reports no center; otherwise only the lat
     * and lon keys are copied.
     */
    fun getCenter(): UTSJSONObject {
        val center = impl?.getCenter()
        val result = UTSJSONObject()
        if (center != null) {
            result["lat"] = center["lat"]
            result["lon"] = center["lon"]
        }
        return result
    }

    fun getZoomLevel(): Number {
        // 10.0 is returned only once the impl has been released by destroy().
        return impl?.getZoomLevel() ?: 10.0
    }

    fun setMapType(type: Number) {
        // toInt() truncates, so a type of 2.9 is sent as 2.
        impl?.setMapType(type.toInt())
    }

    fun setCustomMapStyle(params: String) {
        impl?.setCustomMapStyle(params)
    }

    fun showTraffic(show: Boolean) {
        impl?.showTraffic(show)
    }

    fun showUserLocation(show: Boolean) {
        impl?.showUserLocation(show)
    }

    fun showMyLocation(params: String) {
        impl?.showMyLocation(params)
    }

    // Gestures
    fun setZoomGesturesEnabled(enabled: Boolean) {
        impl?.setZoomGesturesEnabled(enabled)
    }

    fun setScrollGesturesEnabled(enabled: Boolean) {
        impl?.setScrollGesturesEnabled(enabled)
    }

    fun setRotateGesturesEnabled(enabled: Boolean) {
        impl?.setRotateGesturesEnabled(enabled)
    }

    fun setTiltGesturesEnabled(enabled: Boolean) {
        impl?.setTiltGesturesEnabled(enabled)
    }

    // Controls
    fun setZoomControlsEnabled(enabled: Boolean) {
        impl?.setZoomControlsEnabled(enabled)
    }

    fun setCompassEnabled(enabled: Boolean) {
        impl?.setCompassEnabled(enabled)
    }

    fun setScaleControlsEnabled(enabled: Boolean) {
        impl?.setScaleControlsEnabled(enabled)
    }

    fun zoomIn() {
        impl?.zoomIn()
    }

    fun zoomOut() {
        impl?.zoomOut()
    }

    // Polyline
    fun drawPolyline(params: String) {
        // Text that is not a JSON object makes the call return with no error or event.
        val obj = JSON.parseObject(params) ?: return
        drawPolylineByObject(obj)
    }

    /**
     * Needs both id and points; width, color and isDottedLine are optional and are passed as null
     * when absent.
     */
    fun drawPolylineByObject(obj: UTSJSONObject) {
        val id = obj.getString("id")
        val points = obj.getArray<String>("points")
        
        if (id != null && points != null) {
            val widthNum = obj.getNumber("width")
            // A width of 6 arrives as 6.0f; if the width is missing it stays null and is not given
            // a default here.
            val width = widthNum?.toFloat()
            val color = obj.getString("color")
            val isDottedLine = obj.getBoolean("isDottedLine")
            impl?.drawPolyline(id, points, width, color, isDottedLine)
        }
    }

    fun drawTexturedPolyline(params: String) {
        val obj = JSON.parseObject(params)
        if (obj != null) {
            val id = obj.getString("id")
            val points = obj.getArray<String>("points")
            
            if (id != null && points != null) {
                val widthNum = obj.getNumber("width")
                // Unlike drawPolylineByObject, a missing width falls back to 20f here.
                val width = widthNum?.toFloat() ?: 20f
                val texture = obj.getString("texture")
                impl?.drawTexturedPolyline(id, points, width, texture)
            }
        }
    }

    fun removePolyline(params: String) {
        val obj = JSON.parseObject(params)
        // An unparseable payload or a missing id is ignored without any error.
        val id = obj?.getString("id")
        if (id != null) {
            impl?.removePolyline(id)
        }
    }

    fun removeAllPolylines() {
        impl?.removeAllPolylines()
    }

    // Circle
    fun drawCircle(params: String) {
        val obj = JSON.parseObject(params)
        if (obj != null) {
            val id = obj.getString("id")
            val lat = obj.getNumber("lat")
            val lng = obj.getNumber("lng")
            val radius = obj.getNumber("radius")
            
            // id, lat, lng and radius are all required, and if any is missing nothing is drawn;
            // the styling fields may be null.
            if (id != null && lat != null && lng != null && radius != null) {
                val lineWidth = obj.getNumber("lineWidth")?.toFloat()
                val zIndex = obj.getNumber("zIndex")?.toFloat()
                val strokeColor = obj.getString("strokeColor")
                val fillColor = obj.getString("fillColor")
                impl?.drawCircle(id, lat.toDouble(), lng.toDouble(), radius.toDouble(), lineWidth, zIndex, strokeColor, fillColor)
            }
        }
    }

    /**
     * Runs as remove then redraw with the same params string, which is parsed twice. If the new
     * params lack lat, lng or radius, the old circle is still removed and no new one is drawn.
     */
    fun updateCircle(params: String) {
        val obj = JSON.parseObject(params)
        val id = obj?.getString("id")
        if (id != null) {
            // Remove the existing circle, then redraw it with the new properties
            impl?.removeCircle(id)
             drawCircle(params)
        }
    }

    fun removeCircle(params: String) {
         val obj = JSON.parseObject(params)
        val id = obj?.getString("id")
        if (id != null) {
            impl?.removeCircle(id)
        }
    }

    fun removeAllCircles() {
        impl?.removeAllCircles()
    }
    
    // Polygon
    fun drawPolygon(params: String) {
        // The raw string goes straight to the impl; only drawPolygonByObject reads the fields at
        // this level.
        impl?.drawPolygon(params)
    }

    fun drawPolygonByObject(obj: UTSJSONObject) {
        val id = obj.getString("id")
        val points = obj.getArray<String>("points")
        
        if (id != null && points != null) {
            // Each hole is its own list of point strings, and holes may be absent (null).
            val holes = obj.getArray<List<String>>("holes")
            val lineWidth = obj.getNumber("lineWidth")?.toFloat()
            val zIndex = obj.getNumber("zIndex")?.toFloat()
            val strokeColor = obj.getString("strokeColor")
            val fillColor = obj.getString("fillColor")
            impl?.drawPolygonByObject(id, points, holes, lineWidth, zIndex, strokeColor, fillColor)
        }
    }

    fun removePolygon(params: String) {
        val obj = JSON.parseObject(params)
        val id = obj?.getString("id")
        if (id != null) {
            impl?.removePolygon(id)
        }
    }

    fun removeAllPolygons() {
        impl?.removeAllPolygons()
    }

    // Markers
    fun addMarkers(params: String) {
        val arr = JSON.parseArray(params) ?: return
        // Each element of the parsed array is treated as a marker object; the element types are
        // not checked here.
        addMarkersByObject(arr as UTSArray<UTSJSONObject>)
    }

    fun addMarkersByObject(arr: UTSArray<UTSJSONObject>) {
        for (marker in arr) {
            // The second argument is always null from this path.
            impl?.addMarker(marker, null)
        }
    }

    fun moveMarkerPosition(params: String) {
        impl?.moveMarkerPosition(params)
    }

    fun addMoveAnimation(params: String) {
        impl?.addMoveAnimation(params)
    }

    fun removeSomeMarkers(params: String) {
        val arr = JSON.parseArray(params)
        if (arr != null) {
            for (obj in arr) {
                 // Each array entry is cast to an object, so a non-object entry throws; entries
                 // with no id are skipped.
                 val id = (obj as UTSJSONObject).getString("id")
                 if (id != null) {
                     impl?.removeMarker(id)
                 }
            }
        }
    }

    fun removeAllMarkers() {
        impl?.removeAllMarkers()
    }

    fun setVisibleIncludeMarkers(params: String) {
        impl?.setVisibleIncludeMarkers(params)
    }

    // Heat Map
    fun showHeatMap(params: String) {
        impl?.showHeatMap(params)
    }

    fun hideHeatMap(params: String) {
        impl?.hideHeatMap(params)
    }

    fun removeHeatMap(params: String) {
        impl?.removeHeatMap(params)
    }

    // Mass Points
    fun addMassPoints(params: String) {
        impl?.addMassPoints(params)
    }

    fun addMassPointsByObject(obj: UTSJSONObject) {
        val id = obj.getString("id")
        val points = obj.getArray<UTSJSONObject>("points")
        if (id != null && points != null) {
            // The layer is visible unless the payload sets visible to false.
            val visible = obj.getBoolean("visible") ?: true
            val iconUrl = obj.getString("icon")
            // The icon width and height are truncated to whole numbers, so 31.8 becomes 31.
            val iconWidth = obj.getNumber("iconWidth")?.toInt()
            val iconHeight = obj.getNumber("iconHeight")?.toInt()
            val anchor = obj.getString("anchor")
            impl?.addMassPointsByObject(id, points, visible, iconUrl, iconWidth, iconHeight, anchor)
        }
    }

    fun hideMassPoints(params: String) {
        impl?.hideMassPoints(params)
    }

    fun removeMassPoints(params: String) {
        impl?.removeMassPoints(params)
    }

    /**
     * Safe to call more than once: the impl is destroyed and released first, and the instance is
     * then handed to UTSAndroid.destroyInstance.
     */
    fun destroy() {
        if (isDestroyed) {
            return
        }
        isDestroyed = true
        impl?.destroy()
        impl = null
        UTSAndroid.destroyInstance(this)
    }
    
    /**
     * Forwards the lifecycle event to the map; after destroy() it does nothing.
     */
    fun onResume() {
        impl?.onResume()
    }
    
    /**
     * Like onResume, this only forwards the call and does nothing once the impl has been released.
     */
    fun onPause() {
        impl?.onPause()
    }
}
