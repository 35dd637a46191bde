/*
 * Tests the map component on a page built only for this file. MapTestPage renders the component
 * with a fixed centre and zoom, exposes the component's ref under "map", and appends one line per
 * event it receives to a text node, so events can be read from the rendered screen. open registers
 * and opens that page and returns the component along with the AMap under its view. The tests call
 * component methods and compare what they do to the map, then check that a released map ignores
 * later calls.
 */
package uni.UNI27BE847

import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.RouteEntry
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

/** A test-only page that shows the map component as the app's pages do and lists the events it receives. */
class MapTestPage(ins: ComponentInternalInstance, renderer: String?) : Page(ins, renderer) {
    companion object {
        /**
         * setup runs once per page instance; the function it returns is the render function and
         * reads events.value on each render.
         */
        val setup = fun(): Any? {
            val ins = getCurrentInstance()!!
            val mapRef = ref<Any?>(null)
            val events = ref("")
            // Exposing the ref lets open fetch the component from the page instance without
            // walking the node tree.
            ins.exposed["map"] = mapRef
            // Builds a handler that appends the event name and, when present, the event's
            // detail.detail, one line per event.
            val log = fun(name: String): (UniNativeViewEvent?) -> Unit = { e -> events.value += name + (e?.detail?.get("detail") ?: "") + "\n" }
            return fun(): Any? {
                val comp = resolveEasyComponent("pow-amapx", GenUniModulesPowAmapxComponentsPowAmapxPowAmapxClass)
                return _cE("view", null, _uA(
                    _cV(comp, _uM("ref" to mapRef, "center" to "120.1614,30.2755", "zoomLevel" to 15,
                        "onLoad" to fun() { events.value += "load\n" }, "onMarkerClick" to log("markerClick"),
                        "onMapClick" to log("mapClick"), "onCameraChange" to log("cameraChange"))),
                    _cE("text", null, events.value)))
            }
        }
        /**
         * Ties the class to a page-type component whose setup is the function above, so Host can
         * open it like any app page.
         */
        val Class = CreateVueComponent(MapTestPage::class.java, fun() = VueComponentOptions(type = "page", setup = { _, _ -> setup() }),
            fun(instance, renderer) = MapTestPage(instance, renderer))

        /** Opens the page and answers the component instance and the map renderer behind it. */
        fun open(): Pair<GenUniModulesPowAmapxComponentsPowAmapxPowAmapx, AMap> {
            // Registers the route each time it is called; the same key is overwritten, so calling
            // it twice is harmless.
            Host.routes["test/map"] = RouteEntry("test/map", Class, false, "map")
            Screen.command("open test/map")
            val comp = (Host.pages.last().instance.exposed["map"] as io.dcloud.uniapp.vue.Ref<*>).value as GenUniModulesPowAmapxComponentsPowAmapxPowAmapx
            // The component's element view is a FrameLayout whose first child is the
            // TextureMapView.
            val root = comp.getMap()!!.`$element`.view as FrameLayout
            return comp to (root.getChildAt(0) as TextureMapView).map
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class MapComponentTest {
    @Before
    fun freshDevice() {
        // Each test gets a new data directory and a fresh boot, so no stored state reaches the map
        // page.
        System.setProperty("app.dataDir", Files.createTempDirectory("app").toString())
        Start.boot()
    }

    @Test
    fun componentMethodsDrawOnTheMapAndItsEventsReachThePage() {
        val (comp, amap) = MapTestPage.open()
        assertTrue(Screen.render().contains("load"))
        // The centre string is "lng,lat", so the camera latitude starts at 30.2755.
        assertEquals(30.2755, amap.cameraPosition.target.latitude, 1e-6)
        comp.addMarkers("""[{"id":"m1","lat":30.28,"lng":120.17,"title":"取件点"},{"id":"m2","lat":30.26,"lng":120.15}]""")
        comp.drawPolyline("""{"id":"l1","points":["120.16,30.27","120.17,30.28"]}""")
        comp.drawCircle("""{"id":"c1","lat":30.27,"lng":120.16,"radius":300}""")
        comp.setMapType(2)
        // Two markers, one polyline and one circle were added; map type 2 becomes satellite.
        assertEquals(2, amap.mapScreenMarkers.size)
        assertEquals(1, amap.polylines.size)
        assertEquals(1, amap.circles.size)
        assertEquals(AMap.MAP_TYPE_SATELLITE, amap.mapType)
        // The first click is at m1's position and is reported as markerClick with m1; the second
        // is away from any marker and gives mapClick.
        amap.click(LatLng(30.28, 120.17))
        amap.click(LatLng(30.0, 120.0))
        comp.updateCenter("120.2,30.3")
        // Settling lets the event handlers update the page before the screen is rendered.
        Screen.settle()
        val screen = Screen.render()
        assertTrue(screen, screen.contains("markerClick") && screen.contains("m1") && screen.contains("mapClick") && screen.contains("cameraChange"))
        comp.removeSomeMarkers("""[{"id":"m1"}]""")
        comp.removePolyline("""{"id":"l1"}""")
        comp.removeAllCircles()
        // Removing m1 leaves m2, and the line and circle are gone.
        assertEquals(1, amap.mapScreenMarkers.size)
        assertTrue(amap.polylines.isEmpty() && amap.circles.isEmpty())
    }

    @Test
    fun leavingThePageReleasesTheMapAndLaterCallsDoNothing() {
        val (comp, amap) = MapTestPage.open()
        comp.addMarkers("""[{"id":"m1","lat":30.28,"lng":120.17}]""")
        Screen.command("back")
        // Going back releases the map, which clears its markers.
        assertTrue(amap.mapScreenMarkers.isEmpty())
        comp.addMarkers("""[{"id":"m2","lat":30.28,"lng":120.17}]""")
        assertEquals(null, comp.getMap())
        // Once released, getMap is null, the zoom level reads 10, and addMarkers adds nothing.
        assertEquals(10, comp.getZoomLevel().toInt())
        assertTrue(amap.mapScreenMarkers.isEmpty())
    }
}
