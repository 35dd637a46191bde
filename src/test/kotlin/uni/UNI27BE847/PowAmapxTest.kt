/*
 * Calls the map plug-in's functions directly, as pages would, under Robolectric with a fresh data
 * folder for each test, and checks what comes back. The tests cover location fixes and refusal,
 * place and geocode searches, route searches, emulated navigation, cruise mode and file-path
 * lookup. One-shot calls go through answer(), which runs the call, lets Screen.settle() deliver
 * due callbacks and returns the single result. Timed behaviour is checked by waiting with
 * Screen.waitMs and counting the callbacks collected. naviWithEvents builds a navigator on a
 * native-view element whose naviCallback events are parsed into a list.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.powAmapx.PowAmapNavi
import uts.sdk.modules.powAmapx.isAmapCruiseRunning
import uts.sdk.modules.powAmapx.searchAmapDriveDistance
import uts.sdk.modules.powAmapx.searchAmapDriveRoute
import uts.sdk.modules.powAmapx.searchAmapDrivingRouteForNavi
import uts.sdk.modules.powAmapx.searchAmapGeocode
import uts.sdk.modules.powAmapx.searchAmapInputTips
import uts.sdk.modules.powAmapx.searchAmapPoisWithKeywords
import uts.sdk.modules.powAmapx.searchAmapRideRoute
import uts.sdk.modules.powAmapx.searchAmapWalkRoute
import uts.sdk.modules.powAmapx.startAmapCruise
import uts.sdk.modules.powAmapx.startAmapLocation
import uts.sdk.modules.powAmapx.stopAmapCruise
import uts.sdk.modules.powAmapx.stopAmapLocation
import uts.sdk.modules.powAmapx.getAmapLocation
import uts.sdk.modules.powAmapx.getFileLocalPath
import uts.sdk.modules.powAmapx.destroyAmapCruise
import java.nio.file.Files

/** The plug-in's functions, called as a page calls them, answered by the map stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PowAmapxTest {
    // 西湖文化广场 (where the device is) and 杭州大厦, from the place list
    private val from = doubleArrayOf(30.277516, 120.165780)
    private val to = doubleArrayOf(30.275710, 120.167020)

    @Before
    fun freshDevice() {
        // A new temporary folder is set before Start.boot(), so each test starts from an empty
        // folder.
        System.setProperty("app.dataDir", Files.createTempDirectory("app").toString())
        Start.boot()
    }

    @After
    fun allowPermission() {
        // System properties last for the whole JVM, so a "deny" set by one test is cleared here
        // before the next test runs.
        System.clearProperty("device.permission")
    }

    /**
     * The result arrives in a callback; if settling delivers none, got stays null and the !! fails
     * the test.
     */
    private fun answer(call: ((UTSJSONObject) -> Unit) -> Unit): UTSJSONObject {
        var got: UTSJSONObject? = null
        call { got = it }
        Screen.settle()
        return got!!
    }

    private fun naviWithEvents(events: MutableList<UTSJSONObject>): PowAmapNavi =
        PowAmapNavi(UniNativeViewElement(_cE("native-view", _uM("on:naviCallback" to fun(e: UniNativeViewEvent) {
            events.add(JSON.parseObject(e.detail.getString("detail")!!)!!)
        }))))

    /**
     * Keeps the events with this event name, in the order they arrived.
     */
    private fun List<UTSJSONObject>.named(event: String) = filter { it.getString("event") == event }

    @Test
    fun continuousLocationReportsPositionsUntilStopped() {
        val fixes = ArrayList<UTSJSONObject>()
        startAmapLocation(_uO("need_bg" to false, "interval" to 1000)) { fixes.add(it) }
        // With a fix asked for every 1000 ms, 3.5 s should bring at least three.
        Screen.waitMs(3500)
        assertTrue(fixes.size >= 3)
        assertEquals(0, fixes.last().getNumber("errCode")!!.toInt())
        assertEquals(from[0], fixes.last().getNumber("lat")!!.toDouble(), 1e-6)
        answer { stopAmapLocation(_uO(), it) }
        val count = fixes.size
        // After the stop, three more seconds bring no further fix.
        Screen.waitMs(3000)
        assertEquals(count, fixes.size)
    }

    @Test
    fun locationAnswersRefusalWhenTheUserDeniesPermission() {
        System.setProperty("device.permission", "deny")
        val res = answer { getAmapLocation(_uO("needAddress" to true), it) }
        assertEquals(-1, res.getNumber("errCode")!!.toInt())
        assertEquals("用户拒绝授权定位权限", res.getString("msg"))
    }

    @Test
    fun searchesAnswerFromThePlaceList() {
        // The keyword with area code 0571 must match at least both squares.
        val pois = answer { searchAmapPoisWithKeywords("广场", "0571", it) }.getArray<UTSJSONObject>("pois")!!
        assertTrue(pois.map { it.getString("name") }.containsAll(listOf("西湖文化广场", "武林广场")))
        val tips = answer { searchAmapInputTips("杭州大", "杭州", it) }.getArray<UTSJSONObject>("tips")!!
        assertEquals("杭州大厦", tips[0].getString("name"))
        val geo = answer { searchAmapGeocode("杭州大厦", "杭州", it) }.getArray<UTSJSONObject>("addressList")!!
        assertEquals(to[0], geo[0].getNumber("lat")!!.toDouble(), 1e-6)
        assertEquals("拱墅区", geo[0].getString("district"))
    }

    @Test
    fun routesAnswerPathsWithDistanceTimeAndSteps() {
        val drive = answer { searchAmapDriveRoute(from[0], from[1], to[0], to[1], 0, it) }
        val ride = answer { searchAmapRideRoute(from[0], from[1], to[0], to[1], it) }
        val walk = answer { searchAmapWalkRoute(from[0], from[1], to[0], to[1], it) }
        val dist = answer { searchAmapDriveDistance(from[0], from[1], to[0], to[1], it) }
        val metres = drive.getNumber("distance")!!.toDouble()
        // The two points are about 233 m apart in a straight line.
        assertEquals(233.0, metres, 5.0)
        // drive 10 m/s, ride 4 m/s, walk 1.2 m/s on the same straight segment
        assertEquals(listOf(23, 58, 195), listOf(drive, ride, walk).map { it.getNumber("duration")!!.toInt() })
        assertTrue(listOf(drive, ride, walk).all { it.getArray<UTSJSONObject>("steps")!!.isNotEmpty() })
        // The distance-only search reports exactly the drive route's distance.
        assertEquals(metres, dist.getNumber("distance")!!.toDouble(), 1e-6)
    }

    @Test
    fun emulatedNavigationReportsProgressUntilStopped() {
        val events = ArrayList<UTSJSONObject>()
        val navi = naviWithEvents(events)
        // The route runs to an end point further north than `to`, given as JSON text.
        navi.calculateDriveRoute("""{"startLat":${from[0]},"startLng":${from[1]},"endLat":30.28456,"endLng":120.16623}""")
        Screen.settle()
        assertEquals(true, events.named("calculateRoute").last().getBoolean("success"))
        navi.startEmulatorNavi()
        Screen.waitMs(3500)
        val progress = events.named("naviInfoUpdate").map { it.getNumber("remainDistance")!!.toInt() }
        // The remaining distance must drop with each update, and 3.5 s must bring at least three
        // updates.
        assertTrue(progress.toString(), progress.size >= 3 && progress.zipWithNext().all { (a, b) -> b < a })
        navi.stopNavi()
        val count = events.size
        Screen.waitMs(2000)
        // The stop is reported as the last event, and no event follows in the next two seconds.
        assertEquals("stopNavi", events.last().getString("event"))
        assertEquals(count, events.size)
    }

    @Test
    fun navigationReusesTheRoutePreparedByThePreview() {
        var preview: UTSJSONObject? = null
        // The preview search prepares a route and names it by selectedRouteId.
        searchAmapDrivingRouteForNavi(from[0], from[1], to[0], to[1], 0) { preview = it }
        Screen.settle()
        val routeId = preview!!.getNumber("selectedRouteId")!!.toInt()
        val events = ArrayList<UTSJSONObject>()
        naviWithEvents(events).usePreparedDriveRoute("""{"selectedRouteIndex":0}""")
        Screen.settle()
        assertEquals(routeId, events.named("routeSelected").single().getNumber("routeId")!!.toInt())
        // Exactly one routeSelected event with the preview's id, and no calculating status, show
        // that the prepared route was used rather than calculated again.
        assertTrue(events.named("calculateRoute").none { it.getString("status") == "calculating" })
    }

    @Test
    fun cruiseStartsReportsAndStops() {
        val events = ArrayList<UTSJSONObject>()
        startAmapCruise(0) { events.add(it) }
        Screen.waitMs(2500)
        assertTrue(isAmapCruiseRunning())
        assertEquals("started", events.named("cruiseStatus").first().getString("status"))
        assertEquals(from[0], events.named("cruiseInfo").last().getNumber("lat")!!.toDouble(), 1e-6)
        // A second start while the cruise is running is answered with already_running.
        startAmapCruise(0) { events.add(it) }
        Screen.settle()
        assertEquals("already_running", events.last().getString("status"))
        stopAmapCruise()
        Screen.settle()
        assertEquals("stopped", events.last().getString("status"))
        assertTrue(!isAmapCruiseRunning())
        destroyAmapCruise()
    }

    @Test
    fun aFailedFileSaveAnswersEveryCallerWaitingForThePath() {
        val answers = ArrayList<String>()
        // Two callers ask for the same missing file before either is answered.
        repeat(2) { n -> getFileLocalPath("_doc/missing.png", { answers.add("saved $n") }, { answers.add("failed $n") }) }
        Screen.settle()
        // The answers are sorted, so the order in which they arrive does not matter; both must be
        // failures.
        assertEquals(listOf("failed 0", "failed 1"), answers.sorted())
    }
}
