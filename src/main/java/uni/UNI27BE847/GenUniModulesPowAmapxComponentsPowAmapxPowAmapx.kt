package uni.UNI27BE847

import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watchEffect
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.powAmapx.PowAmapView

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenUniModulesPowAmapxComponentsPowAmapxPowAmapx : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * center and zoomLevel are read through the component props. Changing either one re-triggers
     * the matching watchEffect in setup.
     */
    open var center: String by `$props`
    open var zoomLevel: Number by `$props`
    /**
     * This and each accessor below read the function registered under the same key by __expose in
     * setup. unref unwraps it and the cast fixes its signature, so the key string and the lambda
     * type must match what setup exposes. The setter replaces the exposed entry with setRefValue.
     */
    open var updateCenter: (value: String) -> Unit
        get() {
            return unref(this.`$exposed`["updateCenter"]) as (value: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "updateCenter", value)
        }
    open var updateZoomLevel: (value: Number) -> Unit
        get() {
            return unref(this.`$exposed`["updateZoomLevel"]) as (value: Number) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "updateZoomLevel", value)
        }
    /**
     * Returns the same nullable wrapper that setup holds, or null before the view has initialised.
     */
    open var getMap: () -> PowAmapView?
        get() {
            return unref(this.`$exposed`["getMap"]) as () -> PowAmapView?
        }
        set(value) {
            setRefValue(this.`$exposed`, "getMap", value)
        }
    open var getCenter: () -> UTSJSONObject
        get() {
            return unref(this.`$exposed`["getCenter"]) as () -> UTSJSONObject
        }
        set(value) {
            setRefValue(this.`$exposed`, "getCenter", value)
        }
    open var getZoomLevel: () -> Number
        get() {
            return unref(this.`$exposed`["getZoomLevel"]) as () -> Number
        }
        set(value) {
            setRefValue(this.`$exposed`, "getZoomLevel", value)
        }
    open var setMapType: (type: Number) -> Unit
        get() {
            return unref(this.`$exposed`["setMapType"]) as (type: Number) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setMapType", value)
        }
    open var setCustomMapStyle: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["setCustomMapStyle"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setCustomMapStyle", value)
        }
    open var showTraffic: (show: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["showTraffic"]) as (show: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "showTraffic", value)
        }
    open var showUserLocation: (show: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["showUserLocation"]) as (show: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "showUserLocation", value)
        }
    open var showMyLocation: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["showMyLocation"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "showMyLocation", value)
        }
    /**
     * After this runs, every other exposed method does nothing until a new component instance is
     * created.
     */
    open var destroy: () -> Unit
        get() {
            return unref(this.`$exposed`["destroy"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "destroy", value)
        }
    open var setZoomGesturesEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setZoomGesturesEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setZoomGesturesEnabled", value)
        }
    open var setScrollGesturesEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setScrollGesturesEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setScrollGesturesEnabled", value)
        }
    open var setRotateGesturesEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setRotateGesturesEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setRotateGesturesEnabled", value)
        }
    open var setTiltGesturesEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setTiltGesturesEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setTiltGesturesEnabled", value)
        }
    open var setZoomControlsEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setZoomControlsEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setZoomControlsEnabled", value)
        }
    open var setCompassEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setCompassEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setCompassEnabled", value)
        }
    open var setScaleControlsEnabled: (enabled: Boolean) -> Unit
        get() {
            return unref(this.`$exposed`["setScaleControlsEnabled"]) as (enabled: Boolean) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setScaleControlsEnabled", value)
        }
    open var zoomIn: () -> Unit
        get() {
            return unref(this.`$exposed`["zoomIn"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "zoomIn", value)
        }
    open var zoomOut: () -> Unit
        get() {
            return unref(this.`$exposed`["zoomOut"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "zoomOut", value)
        }
    open var drawPolyline: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["drawPolyline"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawPolyline", value)
        }
    open var drawPolylineByObject: (params: UTSJSONObject) -> Unit
        get() {
            return unref(this.`$exposed`["drawPolylineByObject"]) as (params: UTSJSONObject) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawPolylineByObject", value)
        }
    open var removePolyline: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removePolyline"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removePolyline", value)
        }
    open var removeAllPolylines: () -> Unit
        get() {
            return unref(this.`$exposed`["removeAllPolylines"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeAllPolylines", value)
        }
    open var drawTexturedPolyline: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["drawTexturedPolyline"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawTexturedPolyline", value)
        }
    open var drawCircle: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["drawCircle"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawCircle", value)
        }
    open var updateCircle: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["updateCircle"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "updateCircle", value)
        }
    open var removeCircle: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removeCircle"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeCircle", value)
        }
    open var removeAllCircles: () -> Unit
        get() {
            return unref(this.`$exposed`["removeAllCircles"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeAllCircles", value)
        }
    open var drawPolygon: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["drawPolygon"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawPolygon", value)
        }
    open var drawPolygonByObject: (params: UTSJSONObject) -> Unit
        get() {
            return unref(this.`$exposed`["drawPolygonByObject"]) as (params: UTSJSONObject) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "drawPolygonByObject", value)
        }
    open var removePolygon: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removePolygon"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removePolygon", value)
        }
    open var removeAllPolygons: () -> Unit
        get() {
            return unref(this.`$exposed`["removeAllPolygons"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeAllPolygons", value)
        }
    open var addMarkers: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["addMarkers"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "addMarkers", value)
        }
    open var addMarkersByObject: (params: UTSArray<UTSJSONObject>) -> Unit
        get() {
            return unref(this.`$exposed`["addMarkersByObject"]) as (params: UTSArray<UTSJSONObject>) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "addMarkersByObject", value)
        }
    open var moveMarkerPosition: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["moveMarkerPosition"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "moveMarkerPosition", value)
        }
    open var addMoveAnimation: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["addMoveAnimation"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "addMoveAnimation", value)
        }
    open var removeSomeMarkers: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removeSomeMarkers"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeSomeMarkers", value)
        }
    open var removeAllMarkers: () -> Unit
        get() {
            return unref(this.`$exposed`["removeAllMarkers"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeAllMarkers", value)
        }
    open var setVisibleIncludeMarkers: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["setVisibleIncludeMarkers"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "setVisibleIncludeMarkers", value)
        }
    open var showHeatMap: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["showHeatMap"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "showHeatMap", value)
        }
    open var removeHeatMap: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removeHeatMap"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeHeatMap", value)
        }
    open var hideHeatMap: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["hideHeatMap"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "hideHeatMap", value)
        }
    open var addMassPoints: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["addMassPoints"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "addMassPoints", value)
        }
    open var addMassPointsByObject: (params: UTSJSONObject) -> Unit
        get() {
            return unref(this.`$exposed`["addMassPointsByObject"]) as (params: UTSJSONObject) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "addMassPointsByObject", value)
        }
    open var removeMassPoints: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["removeMassPoints"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "removeMassPoints", value)
        }
    open var hideMassPoints: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["hideMassPoints"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "hideMassPoints", value)
        }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, _arg1: SetupContext) -> Any? = fun(__props, __ctx): Any? {
            val __expose = __ctx.expose
            // Setup only runs while a component instance is current, so the non-null assertion
            // holds here.
            val __ins = getCurrentInstance()!!
            // The proxy is the component's own class, which the exposed-property accessors rely
            // on.
            val _ctx = __ins.proxy as GenUniModulesPowAmapxComponentsPowAmapxPowAmapx
            val _cache = __ins.renderCache
            // Single owner of the native map wrapper for this component instance. It is null
            // before onInit and after destroy, and every wrapper below uses ?. so calls made in
            // those windows are dropped without error.
            var mapView: PowAmapView? = null
            // Forwards to the instance emitter. Event names must match the keys declared in emits
            // for listeners to bind as declared.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Each exposed function below forwards to mapView with its argument unchanged. Any
            // parsing or validation of the JSON strings happens inside PowAmapView, not here.
            val updateCenter = fun(center: String) {
                mapView?.updateCenter(center)
            }
            val updateZoomLevel = fun(zoom: Number) {
                mapView?.updateZoomLevel(zoom)
            }
            // Hands out the live wrapper, or null before init and after destroy. Callers must not
            // keep it past unmount, because destroy has been called on it by then.
            val getMap = fun(): PowAmapView? {
                return mapView
            }
            // Returns an empty object instead of null when there is no map, so callers must check
            // for missing keys rather than null.
            val getCenter = fun(): UTSJSONObject {
                return mapView?.getCenter() ?: _uO()
            }
            // With no map yet, or a null zoom from the view, this reports 10 rather than null. A
            // caller cannot tell this fallback apart from a real zoom of 10.
            val getZoomLevel = fun(): Number {
                return mapView?.getZoomLevel() ?: 10
            }
            val setMapType = fun(type: Number) {
                mapView?.setMapType(type)
            }
            val setCustomMapStyle = fun(styleJson: String) {
                mapView?.setCustomMapStyle(styleJson)
            }
            val showTraffic = fun(show: Boolean) {
                mapView?.showTraffic(show)
            }
            val showUserLocation = fun(show: Boolean) {
                mapView?.showUserLocation(show)
            }
            val showMyLocation = fun(showJson: String) {
                mapView?.showMyLocation(showJson)
            }
            val setZoomGesturesEnabled = fun(enabled: Boolean) {
                mapView?.setZoomGesturesEnabled(enabled)
            }
            val setScrollGesturesEnabled = fun(enabled: Boolean) {
                mapView?.setScrollGesturesEnabled(enabled)
            }
            val setRotateGesturesEnabled = fun(enabled: Boolean) {
                mapView?.setRotateGesturesEnabled(enabled)
            }
            val setTiltGesturesEnabled = fun(enabled: Boolean) {
                mapView?.setTiltGesturesEnabled(enabled)
            }
            val setZoomControlsEnabled = fun(enabled: Boolean) {
                mapView?.setZoomControlsEnabled(enabled)
            }
            val setCompassEnabled = fun(enabled: Boolean) {
                mapView?.setCompassEnabled(enabled)
            }
            val setScaleControlsEnabled = fun(enabled: Boolean) {
                mapView?.setScaleControlsEnabled(enabled)
            }
            val zoomIn = fun() {
                mapView?.zoomIn()
            }
            val zoomOut = fun() {
                mapView?.zoomOut()
            }
            val drawPolyline = fun(json: String) {
                mapView?.drawPolyline(json)
            }
            val drawPolylineByObject = fun(json: UTSJSONObject) {
                mapView?.drawPolylineByObject(json)
            }
            val removePolyline = fun(json: String) {
                mapView?.removePolyline(json)
            }
            val removeAllPolylines = fun() {
                mapView?.removeAllPolylines()
            }
            val drawTexturedPolyline = fun(json: String) {
                mapView?.drawTexturedPolyline(json)
            }
            val drawCircle = fun(json: String) {
                mapView?.drawCircle(json)
            }
            val updateCircle = fun(json: String) {
                mapView?.updateCircle(json)
            }
            val removeCircle = fun(json: String) {
                mapView?.removeCircle(json)
            }
            val removeAllCircles = fun() {
                mapView?.removeAllCircles()
            }
            val drawPolygon = fun(json: String) {
                mapView?.drawPolygon(json)
            }
            val drawPolygonByObject = fun(json: UTSJSONObject) {
                mapView?.drawPolygonByObject(json)
            }
            val removePolygon = fun(json: String) {
                mapView?.removePolygon(json)
            }
            val removeAllPolygons = fun() {
                mapView?.removeAllPolygons()
            }
            val addMarkers = fun(json: String) {
                mapView?.addMarkers(json)
            }
            val addMarkersByObject = fun(json: UTSArray<UTSJSONObject>) {
                mapView?.addMarkersByObject(json)
            }
            val moveMarkerPosition = fun(json: String) {
                mapView?.moveMarkerPosition(json)
            }
            val addMoveAnimation = fun(json: String) {
                mapView?.addMoveAnimation(json)
            }
            val removeSomeMarkers = fun(json: String) {
                mapView?.removeSomeMarkers(json)
            }
            val removeAllMarkers = fun() {
                mapView?.removeAllMarkers()
            }
            val setVisibleIncludeMarkers = fun(json: String) {
                mapView?.setVisibleIncludeMarkers(json)
            }
            val showHeatMap = fun(json: String) {
                mapView?.showHeatMap(json)
            }
            val removeHeatMap = fun(json: String) {
                mapView?.removeHeatMap(json)
            }
            val hideHeatMap = fun(json: String) {
                mapView?.hideHeatMap(json)
            }
            val addMassPoints = fun(json: String) {
                mapView?.addMassPoints(json)
            }
            val addMassPointsByObject = fun(json: UTSJSONObject) {
                mapView?.addMassPointsByObject(json)
            }
            val removeMassPoints = fun(json: String) {
                mapView?.removeMassPoints(json)
            }
            val hideMassPoints = fun(json: String) {
                mapView?.hideMassPoints(json)
            }
            // Reading __props.center inside the effect makes it re-run on every center change. An
            // empty string is skipped so the map keeps its current center instead of being sent
            // "".
            watchEffect(fun() {
                val center = __props.center
                if (center.length > 0) {
                    updateCenter(center)
                }
            })
            // Zoom values of zero or below are ignored, so a parent can pass 0 to mean "leave zoom
            // alone". For example, 0 is never forwarded, while 15 is.
            watchEffect(fun() {
                val zoomLevel = __props.zoomLevel
                if (zoomLevel > 0) {
                    updateZoomLevel(zoomLevel)
                }
            })
            // Runs once the native view element exists; until then mapView is null and every
            // exposed method is a silent no-op. The watchEffects may already have fired with
            // mapView null, and mapView is a plain local rather than reactive state, so setting it
            // here does not re-run them. That is why the current center and zoom are pushed again
            // by hand right after it is built.
            val onviewinit = fun(e: UniNativeViewInitEvent) {
                mapView = PowAmapView(e.detail.element)
                if (__props.center.length > 0) {
                    mapView?.updateCenter(__props.center)
                }
                if (__props.zoomLevel > 0) {
                    mapView?.updateZoomLevel(__props.zoomLevel)
                }
                // "load" is emitted only after the initial center and zoom have been applied, so a
                // parent that calls exposed methods on "load" sees a live map already positioned
                // from props.
                emit("load")
            }
            // The native event handlers re-emit the raw UniNativeViewEvent under the same name,
            // with no filtering or transformation.
            val onMapLoaded = fun(e: UniNativeViewEvent) {
                emit("mapLoaded", e)
            }
            val onMapRendered = fun(e: UniNativeViewEvent) {
                emit("mapRendered", e)
            }
            val onMarkerClick = fun(e: UniNativeViewEvent) {
                emit("markerClick", e)
            }
            val onMarkerDrag = fun(e: UniNativeViewEvent) {
                emit("markerDrag", e)
            }
            val onCameraChange = fun(e: UniNativeViewEvent) {
                emit("cameraChange", e)
            }
            val onCameraChangeStart = fun(e: UniNativeViewEvent) {
                emit("cameraChangeStart", e)
            }
            val onMapTouch = fun(e: UniNativeViewEvent) {
                emit("mapTouch", e)
            }
            val onMassPointClick = fun(e: UniNativeViewEvent) {
                emit("massPointClick", e)
            }
            val onMapClick = fun(e: UniNativeViewEvent) {
                emit("mapClick", e)
            }
            val onMapLongPress = fun(e: UniNativeViewEvent) {
                emit("mapLongPress", e)
            }
            // Guarded by the null check, so calling it again after unmount or after an earlier
            // manual call does nothing. Clearing mapView afterwards turns every later exposed call
            // into a no-op instead of a call on a destroyed view.
            val destroy = fun() {
                if (mapView != null) {
                    console.log("pow-amapx 组件 destroy")
                    mapView?.destroy()
                    mapView = null
                }
            }
            // Unmounting always releases the native map, even when the parent never called destroy
            // itself.
            onUnmounted(fun() {
                destroy()
            })
            // The exposed key names must match the string keys used by the property accessors on
            // this class, or those getters will unref a missing entry and the cast will fail.
            __expose(_uM("updateCenter" to updateCenter, "updateZoomLevel" to updateZoomLevel, "getMap" to getMap, "getCenter" to getCenter, "getZoomLevel" to getZoomLevel, "setMapType" to setMapType, "setCustomMapStyle" to setCustomMapStyle, "showTraffic" to showTraffic, "showUserLocation" to showUserLocation, "showMyLocation" to showMyLocation, "destroy" to destroy, "setZoomGesturesEnabled" to setZoomGesturesEnabled, "setScrollGesturesEnabled" to setScrollGesturesEnabled, "setRotateGesturesEnabled" to setRotateGesturesEnabled, "setTiltGesturesEnabled" to setTiltGesturesEnabled, "setZoomControlsEnabled" to setZoomControlsEnabled, "setCompassEnabled" to setCompassEnabled, "setScaleControlsEnabled" to setScaleControlsEnabled, "zoomIn" to zoomIn, "zoomOut" to zoomOut, "drawPolyline" to drawPolyline, "drawPolylineByObject" to drawPolylineByObject, "removePolyline" to removePolyline, "removeAllPolylines" to removeAllPolylines, "drawTexturedPolyline" to drawTexturedPolyline, "drawCircle" to drawCircle, "updateCircle" to updateCircle, "removeCircle" to removeCircle, "removeAllCircles" to removeAllCircles, "drawPolygon" to drawPolygon, "drawPolygonByObject" to drawPolygonByObject, "removePolygon" to removePolygon, "removeAllPolygons" to removeAllPolygons, "addMarkers" to addMarkers, "addMarkersByObject" to addMarkersByObject, "moveMarkerPosition" to moveMarkerPosition, "addMoveAnimation" to addMoveAnimation, "removeSomeMarkers" to removeSomeMarkers, "removeAllMarkers" to removeAllMarkers, "setVisibleIncludeMarkers" to setVisibleIncludeMarkers, "showHeatMap" to showHeatMap, "removeHeatMap" to removeHeatMap, "hideHeatMap" to hideHeatMap, "addMassPoints" to addMassPoints, "addMassPointsByObject" to addMassPointsByObject, "removeMassPoints" to removeMassPoints, "hideMassPoints" to hideMassPoints))
            // The render function creates one native-view element. Its "onInit" handler is the
            // only place mapView gets assigned.
            return fun(): Any? {
                return _cE("native-view", _uM("onInit" to onviewinit, "on:mapLoaded" to onMapLoaded, "on:mapRendered" to onMapRendered, "on:markerClick" to onMarkerClick, "on:markerDrag" to onMarkerDrag, "on:cameraChange" to onCameraChange, "on:cameraChangeStart" to onCameraChangeStart, "on:mapTouch" to onMapTouch, "on:massPointClick" to onMassPointClick, "on:mapClick" to onMapClick, "on:mapLongPress" to onMapLongPress), null, 32)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(utsArrayOf())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Every name emitted in setup is listed here. A new native event needs an entry both here
         * and in the render listener map.
         */
        var emits: Map<String, Any?> = _uM("load" to null, "mapLoaded" to null, "mapRendered" to null, "markerClick" to null, "markerDrag" to null, "cameraChange" to null, "cameraChangeStart" to null, "mapTouch" to null, "massPointClick" to null, "mapClick" to null, "mapLongPress" to null)
        /**
         * Both props are required, so center is a non-null String and zoomLevel a non-null Number
         * in the checks above.
         */
        var props = _nP(_uM("center" to _uM("type" to "String", "required" to true), "zoomLevel" to _uM("type" to "Number", "required" to true)))
        var propsNeedCastKeys = utsArrayOf<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
