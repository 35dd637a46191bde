/*
 * Wraps a native map view as a uni-app x Vue component. The render function creates a native-view
 * element, and that element's init event builds a PowAmapView around it and stores it in one box
 * that all the forwarding code reads. The two required props, center and zoomLevel, reach the map
 * through watchEffect and again at init, but only when center is non-empty or zoomLevel is greater
 * than zero. Parent code drives the map through the functions passed to expose, which the class's
 * typed properties read and replace by key in `$exposed`. Before init and after destroy, the
 * companion functions find the box null and skip the call. Native map events are re-emitted under
 * the component's own event names, and unmounting destroys the view and clears the box.
 */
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
import kotlin.jvm.internal.Ref
import uts.sdk.modules.powAmapx.PowAmapView

/**
 * UNCHECKED_CAST is expected here: the `$exposed` getters cast untyped entries to function types,
 * and setup casts the box's type parameter from nullable to non-null.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class GenUniModulesPowAmapxComponentsPowAmapxPowAmapx : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Read live from `$props`, so the watchEffect in setup that reads it re-runs when the parent
     * changes it. An empty string is never sent to the map, either there or at init.
     */
    open var center: String by `$props`
    /**
     * Values of zero or below are never sent to the map. For example, 0 is ignored and 12 is
     * applied, both by the watchEffect and at init.
     */
    open var zoomLevel: Number by `$props`
    /**
     * Looks up the entry setup passed to expose under the same string key and unwraps it with
     * unref. It then casts it to the function type; at run time only the arity is checked, not the
     * parameter types.
     */
    open var updateCenter: (value: String) -> Unit
        get() {
            return unref(this.`$exposed`["updateCenter"]) as (value: String) -> Unit
        }
        set(value) {
            // Replacing an entry changes what later `$exposed` lookups return. The watchEffects
            // and the onUnmounted hook still call setup's own local values, so they keep the old
            // behaviour.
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
     * Returns the boxed view itself, or null before init and after destroy. A caller that keeps
     * this reference still holds the view after destroy has cleared the box.
     */
    open var getMap: () -> PowAmapView?
        get() {
            return unref(this.`$exposed`["getMap"]) as () -> PowAmapView?
        }
        set(value) {
            setRefValue(this.`$exposed`, "getMap", value)
        }
    /**
     * Before the view exists this yields an empty object rather than null, because genGetCenter
     * falls back to _uO().
     */
    open var getCenter: () -> UTSJSONObject
        get() {
            return unref(this.`$exposed`["getCenter"]) as () -> UTSJSONObject
        }
        set(value) {
            setRefValue(this.`$exposed`, "getCenter", value)
        }
    /**
     * Before init this yields 10, not the zoomLevel prop. With zoomLevel set to 15 and no view
     * yet, the caller gets 10.
     */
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
    /**
     * Unlike showUserLocation, which takes a Boolean, this takes a string that is handed on to the
     * view unchanged.
     */
    open var showMyLocation: (params: String) -> Unit
        get() {
            return unref(this.`$exposed`["showMyLocation"]) as (params: String) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "showMyLocation", value)
        }
    /**
     * Calling this by hand does not unmount the component. Later exposed calls find the box empty
     * and do nothing, and the unmount hook's own call then passes the null check and does nothing.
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
    /**
     * The object variant takes an already-built UTSJSONObject instead of a JSON string and hands
     * it to a separate view method.
     */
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
    /**
     * Same pairing as the polyline variants: an object here, a JSON string in drawPolygon.
     */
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
    /**
     * This one takes an array of objects, one per marker, while addMarkers takes a single string.
     */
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
    /**
     * The object form of addMassPoints, forwarded to the view's own object method.
     */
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
    /**
     * Holds setup, the per-call forwarding functions it relies on, and the option maps the runtime
     * reads when it registers the component.
     */
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, _arg1: SetupContext) -> Any? = fun(__props, __ctx): Any? {
            val __expose = __ctx.expose
            // The non-null assertion throws if no instance is current; setup is only run while one
            // is.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesPowAmapxComponentsPowAmapxPowAmapx
            val _cache = __ins.renderCache
            // Single owner of the native map wrapper for this component instance, in a box that
            // every helper below holds. It is null before onInit and after destroy, and every
            // member below uses ?. so calls made in those windows are dropped without error.
            val mapView = Ref.ObjectRef<PowAmapView?>()
            // The same box object with a non-null type argument. The cast is unchecked because of
            // erasure, so element can still be null, and every reader still uses ?. or a null
            // check.
            val map = mapView as Ref.ObjectRef<PowAmapView>
            // Each exposed function below forwards to the map with its argument unchanged. Any
            // parsing or validation of the JSON strings happens inside PowAmapView, not here.
            val updateCenter = CenterUpdater(map)
            val updateZoomLevel = ZoomLevelUpdater(map)
            val getMap = SetupGetMap(map)
            val getCenter = SetupGetCenter(map)
            val getZoomLevel = SetupGetZoomLevel(map)
            val setMapType = SetupSetMapType(map)
            val setCustomMapStyle = SetupSetCustomMapStyle(map)
            val showTraffic = TrafficShower(map)
            val showUserLocation = UserLocationShower(map)
            val showMyLocation = MyLocationShower(map)
            val setZoomGesturesEnabled = ZoomGesturesEnabledSetter(map)
            val setScrollGesturesEnabled = SetupSetScrollGesturesEnabled(map)
            val setRotateGesturesEnabled = SetupSetRotateGesturesEnabled(map)
            val setTiltGesturesEnabled = TiltGesturesEnabledSetter(map)
            val setZoomControlsEnabled = ZoomControlsEnabledSetter(map)
            val setCompassEnabled = SetupSetCompassEnabled(map)
            val setScaleControlsEnabled = SetupSetScaleControlsEnabled(map)
            val zoomIn = ZoomInAction(map)
            val zoomOut = ZoomOutAction(map)
            val drawPolyline = SetupDrawPolyline(map)
            val drawPolylineByObject = SetupDrawPolylineByObject(map)
            val removePolyline = SetupRemovePolyline(map)
            val removeAllPolylines = SetupRemoveAllPolylines(map)
            val drawTexturedPolyline = SetupDrawTexturedPolyline(map)
            val drawCircle = SetupDrawCircle(map)
            val updateCircle = CircleUpdater(map)
            val removeCircle = SetupRemoveCircle(map)
            val removeAllCircles = SetupRemoveAllCircles(map)
            val drawPolygon = SetupDrawPolygon(map)
            val drawPolygonByObject = SetupDrawPolygonByObject(map)
            val removePolygon = SetupRemovePolygon(map)
            val removeAllPolygons = SetupRemoveAllPolygons(map)
            val addMarkers = SetupAddMarkers(map)
            val addMarkersByObject = SetupAddMarkersByObject(map)
            // These three helpers get the nullable-typed name for the same box. Their companion
            // functions take `PowAmapView?` and behave the same way as the others.
            val moveMarkerPosition = SetupMoveMarkerPosition(mapView)
            val addMoveAnimation = SetupAddMoveAnimation(map)
            val removeSomeMarkers = SetupRemoveSomeMarkers(map)
            val removeAllMarkers = SetupRemoveAllMarkers(map)
            val setVisibleIncludeMarkers = IncludeMarkersSetter(map)
            val showHeatMap = HeatMapShower(map)
            val removeHeatMap = SetupRemoveHeatMap(map)
            val hideHeatMap = SetupHideHeatMap(mapView)
            val addMassPoints = SetupAddMassPoints(map)
            val addMassPointsByObject = SetupAddMassPointsByObject(map)
            val removeMassPoints = SetupRemoveMassPoints(map)
            val hideMassPoints = SetupHideMassPoints(mapView)
            // Reading __props.center inside the effect makes it a dependency, so the effect
            // re-runs on each change. An empty center is skipped, so clearing the prop to an empty
            // string leaves the map where it is.
            watchEffect(fun() {
                val center = __props.center
                if (center.length > 0) {
                    updateCenter(center)
                }
            })
            watchEffect(fun() {
                val zoomLevel = __props.zoomLevel
                // Number is compared through the imported compareTo. Zero or a negative zoom
                // leaves the current zoom unchanged.
                if (zoomLevel > 0) {
                    updateZoomLevel(zoomLevel)
                }
            })
            // Runs once the native view element exists; until then the box is empty and every
            // exposed method is a silent no-op.
            val onviewinit = SetupOnViewInit(mapView, __props, __ins)
            // Each of these handlers re-emits one native event from the element under the matching
            // component event name, with the event object passed through as is.
            val onMapLoaded = SetupOnMapLoaded(__ins)
            val onMapRendered = SetupOnMapRendered(__ins)
            val onMarkerClick = SetupOnMarkerClick(__ins)
            val onMarkerDrag = SetupOnMarkerDrag(__ins)
            val onCameraChange = SetupOnCameraChange(__ins)
            val onCameraChangeStart = SetupOnCameraChangeStart(__ins)
            val onMapTouch = SetupOnMapTouch(__ins)
            val onMassPointClick = SetupOnMassPointClick(__ins)
            val onMapClick = SetupOnMapClick(__ins)
            val onMapLongPress = SetupOnMapLongPress(__ins)
            // It takes the same box as every other helper, so clearing it here affects all of them
            // at once.
            val destroy = SetupDestroy(map)
            // Releases the native view when the component leaves the tree. The null check in
            // genDestroy makes this harmless after a manual destroy.
            onUnmounted(fun() {
                destroy()
            })
            // Each key must match the string used by the class property of the same name, because
            // those getters look the function up by that string.
            __expose(_uM("updateCenter" to updateCenter, "updateZoomLevel" to updateZoomLevel, "getMap" to getMap, "getCenter" to getCenter, "getZoomLevel" to getZoomLevel, "setMapType" to setMapType, "setCustomMapStyle" to setCustomMapStyle, "showTraffic" to showTraffic, "showUserLocation" to showUserLocation, "showMyLocation" to showMyLocation, "destroy" to destroy, "setZoomGesturesEnabled" to setZoomGesturesEnabled, "setScrollGesturesEnabled" to setScrollGesturesEnabled, "setRotateGesturesEnabled" to setRotateGesturesEnabled, "setTiltGesturesEnabled" to setTiltGesturesEnabled, "setZoomControlsEnabled" to setZoomControlsEnabled, "setCompassEnabled" to setCompassEnabled, "setScaleControlsEnabled" to setScaleControlsEnabled, "zoomIn" to zoomIn, "zoomOut" to zoomOut, "drawPolyline" to drawPolyline, "drawPolylineByObject" to drawPolylineByObject, "removePolyline" to removePolyline, "removeAllPolylines" to removeAllPolylines, "drawTexturedPolyline" to drawTexturedPolyline, "drawCircle" to drawCircle, "updateCircle" to updateCircle, "removeCircle" to removeCircle, "removeAllCircles" to removeAllCircles, "drawPolygon" to drawPolygon, "drawPolygonByObject" to drawPolygonByObject, "removePolygon" to removePolygon, "removeAllPolygons" to removeAllPolygons, "addMarkers" to addMarkers, "addMarkersByObject" to addMarkersByObject, "moveMarkerPosition" to moveMarkerPosition, "addMoveAnimation" to addMoveAnimation, "removeSomeMarkers" to removeSomeMarkers, "removeAllMarkers" to removeAllMarkers, "setVisibleIncludeMarkers" to setVisibleIncludeMarkers, "showHeatMap" to showHeatMap, "removeHeatMap" to removeHeatMap, "hideHeatMap" to hideHeatMap, "addMassPoints" to addMassPoints, "addMassPointsByObject" to addMassPointsByObject, "removeMassPoints" to removeMassPoints, "hideMassPoints" to hideMassPoints))
            return fun(): Any? {
                // onInit fills the box. Each on: key binds a native event name to its re-emitting
                // handler, and the emits map declares those same names.
                return _cE("native-view", _uM("onInit" to onviewinit, "on:mapLoaded" to onMapLoaded, "on:mapRendered" to onMapRendered, "on:markerClick" to onMarkerClick, "on:markerDrag" to onMarkerDrag, "on:cameraChange" to onCameraChange, "on:cameraChangeStart" to onCameraChangeStart, "on:mapTouch" to onMapTouch, "on:massPointClick" to onMassPointClick, "on:mapClick" to onMapClick, "on:mapLongPress" to onMapLongPress), null, 32)
            }
        }
        // The members the setup helpers forward to, each holding the body of setup's function
        // of the same name.
        fun `setup$lambda$4$gen_updateCenter_fn`(map: Ref.ObjectRef<PowAmapView>, center: String) {
            // Skipped while the box is empty. This is why the first watchEffect run during setup
            // has no effect and the init handler pushes center again.
            map.element?.updateCenter(center)
        }
        fun `setup$lambda$4$gen_updateZoomLevel_fn`(map: Ref.ObjectRef<PowAmapView>, zoom: Number) {
            map.element?.updateZoomLevel(zoom)
        }
        fun genGetMap(map: Ref.ObjectRef<PowAmapView>): PowAmapView? {
            // No fallback here: callers must handle null themselves.
            return map.element
        }
        fun genGetCenter(map: Ref.ObjectRef<PowAmapView>): UTSJSONObject {
            // An empty object stands in for "no view yet", so callers never get null from
            // getCenter.
            return map.element?.getCenter() ?: _uO()
        }
        fun genGetZoomLevel(map: Ref.ObjectRef<PowAmapView>): Number {
            // The fixed 10 is returned only while there is no view; once one exists its own zoom
            // level is returned.
            return map.element?.getZoomLevel() ?: 10
        }
        fun gen_setMapType_fn(map: Ref.ObjectRef<PowAmapView>, type: Number) {
            map.element?.setMapType(type)
        }
        fun gen_setCustomMapStyle_fn(map: Ref.ObjectRef<PowAmapView>, styleJson: String) {
            map.element?.setCustomMapStyle(styleJson)
        }
        fun `setup$lambda$4$gen_showTraffic_fn`(map: Ref.ObjectRef<PowAmapView>, show: Boolean) {
            map.element?.showTraffic(show)
        }
        fun `setup$lambda$4$gen_showUserLocation_fn`(map: Ref.ObjectRef<PowAmapView>, show: Boolean) {
            map.element?.showUserLocation(show)
        }
        fun `setup$lambda$4$gen_showMyLocation_fn`(map: Ref.ObjectRef<PowAmapView>, showJson: String) {
            map.element?.showMyLocation(showJson)
        }
        fun `setup$lambda$4$gen_setZoomGesturesEnabled_fn`(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setZoomGesturesEnabled(enabled)
        }
        fun gen_setScrollGesturesEnabled_fn(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setScrollGesturesEnabled(enabled)
        }
        fun gen_setRotateGesturesEnabled_fn(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setRotateGesturesEnabled(enabled)
        }
        fun `setup$lambda$4$gen_setTiltGesturesEnabled_fn`(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setTiltGesturesEnabled(enabled)
        }
        fun `setup$lambda$4$gen_setZoomControlsEnabled_fn`(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setZoomControlsEnabled(enabled)
        }
        fun gen_setCompassEnabled_fn(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setCompassEnabled(enabled)
        }
        fun gen_setScaleControlsEnabled_fn(map: Ref.ObjectRef<PowAmapView>, enabled: Boolean) {
            map.element?.setScaleControlsEnabled(enabled)
        }
        fun `setup$lambda$4$gen_zoomIn_fn`(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.zoomIn()
        }
        fun `setup$lambda$4$gen_zoomOut_fn`(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.zoomOut()
        }
        fun genDrawPolyline(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.drawPolyline(json)
        }
        fun genDrawPolylineByObject(map: Ref.ObjectRef<PowAmapView>, json: UTSJSONObject) {
            map.element?.drawPolylineByObject(json)
        }
        fun gen_removePolyline_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removePolyline(json)
        }
        fun gen_removeAllPolylines_fn(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.removeAllPolylines()
        }
        fun genDrawTexturedPolyline(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.drawTexturedPolyline(json)
        }
        fun genDrawCircle(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.drawCircle(json)
        }
        fun `setup$lambda$4$gen_updateCircle_fn`(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.updateCircle(json)
        }
        fun gen_removeCircle_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removeCircle(json)
        }
        fun gen_removeAllCircles_fn(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.removeAllCircles()
        }
        fun genDrawPolygon(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.drawPolygon(json)
        }
        fun genDrawPolygonByObject(map: Ref.ObjectRef<PowAmapView>, json: UTSJSONObject) {
            map.element?.drawPolygonByObject(json)
        }
        fun gen_removePolygon_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removePolygon(json)
        }
        fun gen_removeAllPolygons_fn(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.removeAllPolygons()
        }
        fun genAddMarkers(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.addMarkers(json)
        }
        fun genAddMarkersByObject(map: Ref.ObjectRef<PowAmapView>, json: UTSArray<UTSJSONObject>) {
            map.element?.addMarkersByObject(json)
        }
        /**
         * Typed for the nullable box; the ?. call gives the same no-op as the non-null-typed
         * versions.
         */
        fun `setup$lambda$4$gen_moveMarkerPosition_fn`(map: Ref.ObjectRef<PowAmapView?>, json: String) {
            map.element?.moveMarkerPosition(json)
        }
        fun genAddMoveAnimation(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.addMoveAnimation(json)
        }
        fun gen_removeSomeMarkers_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removeSomeMarkers(json)
        }
        fun gen_removeAllMarkers_fn(map: Ref.ObjectRef<PowAmapView>) {
            map.element?.removeAllMarkers()
        }
        fun `setup$lambda$4$gen_setVisibleIncludeMarkers_fn`(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.setVisibleIncludeMarkers(json)
        }
        fun `setup$lambda$4$gen_showHeatMap_fn`(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.showHeatMap(json)
        }
        fun gen_removeHeatMap_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removeHeatMap(json)
        }
        fun `setup$lambda$4$gen_hideHeatMap_fn`(map: Ref.ObjectRef<PowAmapView?>, json: String) {
            map.element?.hideHeatMap(json)
        }
        fun genAddMassPoints(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.addMassPoints(json)
        }
        fun genAddMassPointsByObject(map: Ref.ObjectRef<PowAmapView>, json: UTSJSONObject) {
            map.element?.addMassPointsByObject(json)
        }
        fun gen_removeMassPoints_fn(map: Ref.ObjectRef<PowAmapView>, json: String) {
            map.element?.removeMassPoints(json)
        }
        fun `setup$lambda$4$gen_hideMassPoints_fn`(map: Ref.ObjectRef<PowAmapView?>, json: String) {
            map.element?.hideMassPoints(json)
        }
        // Runs once the native view element exists. The watchEffects may already have fired with
        // the box empty, and filling it does not re-run them. That is why the current center and
        // zoom are pushed again by hand right after the view is built.
        fun `setup$lambda$4$gen_onviewinit_fn`(map: Ref.ObjectRef<PowAmapView?>, amapx: GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, instance: ComponentInternalInstance, e: UniNativeViewInitEvent) {
            // Filling the box is what turns every exposed method from a no-op into a real call on
            // the view.
            map.element = PowAmapView(e.detail.element)
            // The same rule as the center watchEffect: an empty string is not applied.
            if (amapx.center.length > 0) {
                map.element?.updateCenter(amapx.center)
            }
            // The same rule as the zoom watchEffect: only values above zero are applied.
            if (amapx.zoomLevel > 0) {
                map.element?.updateZoomLevel(amapx.zoomLevel)
            }
            // Emitted after the box is filled and center and zoom are applied, so a parent's load
            // handler can call exposed methods and have them take effect.
            instance.emit("load")
        }
        fun `setup$lambda$4$gen_onMapLoaded_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            // The event object from the native element is passed on unchanged. A parent listening
            // for mapLoaded gets the same detail the view sent.
            instance.emit("mapLoaded", e)
        }
        fun `setup$lambda$4$gen_onMapRendered_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("mapRendered", e)
        }
        fun `setup$lambda$4$gen_onMarkerClick_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("markerClick", e)
        }
        fun `setup$lambda$4$gen_onMarkerDrag_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("markerDrag", e)
        }
        fun `setup$lambda$4$gen_onCameraChange_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            // The native event name and the emitted name are the same string; both must stay
            // listed in emits and in the render map.
            instance.emit("cameraChange", e)
        }
        fun `setup$lambda$4$gen_onCameraChangeStart_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("cameraChangeStart", e)
        }
        fun `setup$lambda$4$gen_onMapTouch_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("mapTouch", e)
        }
        fun `setup$lambda$4$gen_onMassPointClick_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            // Like the other handlers, it adds no filtering. Every native massPointClick reaches
            // the parent.
            instance.emit("massPointClick", e)
        }
        fun `setup$lambda$4$gen_onMapClick_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("mapClick", e)
        }
        fun `setup$lambda$4$gen_onMapLongPress_fn`(instance: ComponentInternalInstance, e: UniNativeViewEvent) {
            instance.emit("mapLongPress", e)
        }
        // Guarded by the null check, so calling it again after unmount or after an earlier manual
        // call does nothing. Clearing the box afterwards turns every later exposed call into a
        // no-op instead of a call on a destroyed view.
        fun genDestroy(map: Ref.ObjectRef<PowAmapView>) {
            // Reads the box before calling, so a second call after the box has been cleared skips
            // both the native destroy and the log line.
            if (map.element != null) {
                console.log("pow-amapx 组件 destroy")
                map.element?.destroy()
                // Cleared only after the view's destroy returns. If that call throws, the box
                // keeps the old view.
                map.element = null
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // The component declares no styles of its own, so an empty list is normalized.
            _nCS(utsArrayOf())
        }
        /**
         * Attributes the parent sets but that are not declared props fall through to the root
         * native-view element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares load plus the ten native events that setup re-emits. Any emitted name must
         * appear here to be treated as a declared event.
         */
        var emits: Map<String, Any?> = _uM("load" to null, "mapLoaded" to null, "mapRendered" to null, "markerClick" to null, "markerDrag" to null, "cameraChange" to null, "cameraChangeStart" to null, "mapTouch" to null, "massPointClick" to null, "mapClick" to null, "mapLongPress" to null)
        /**
         * Both props are required. center is typed String and zoomLevel Number, matching the
         * `$props` delegates in the class.
         */
        var props = _nP(_uM("center" to _uM("type" to "String", "required" to true), "zoomLevel" to _uM("type" to "Number", "required" to true)))
        /**
         * No prop keys are listed here for casting.
         */
        var propsNeedCastKeys = utsArrayOf<String>()
        /**
         * No child components are registered; the template uses only the built-in native-view
         * element.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
