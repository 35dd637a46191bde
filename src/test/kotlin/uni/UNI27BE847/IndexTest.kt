/*
 * Tests the first page: the privacy consent flow and its guard, locating on the map, reverse
 * geocoding after a camera move, a refused location permission, the order-type tabs, the city
 * picker and the address rows that need a login. Most tests boot the app and pass through consent
 * and location with bootAndLocate, then read the pickup and dropoff rows out of the rendered
 * screen text with the row regex. Host.exited is reset before each test because the consent test
 * sets it.
 */
package uni.UNI27BE847

import android.widget.FrameLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import io.dcloud.uniapp.extapi.Interceptor
import io.dcloud.uniapp.extapi.addInterceptor
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The first page: privacy consent, locating on the map, the order-type tabs, the city picker, the address rows. */
class IndexTest : ServerTestCase() {
    @Before
    fun start() {
        Host.exited = false
    }

    /**
     * Finds the line with the dot's class, then the address-content view, then the title text, and
     * captures the title; it returns null if the row is absent.
     */
    private fun row(screen: String, dot: String) = Regex("$dot\\n\\s*view.address-content\\n\\s*text.address-title \"([^\"]*)\"").find(screen)?.groupValues?.get(1)
    private fun pickupRow(screen: String) = row(screen, "hollow-dot.blue-dot")
    private fun dropoffRow(screen: String) = row(screen, "hollow-dot.yellow-dot")

    /** Stores the token of the seeded user, as the login page leaves it. */
    private fun logIn() {
        // The token is stored in the promise callback, which is why the screen is settled right
        // after.
        ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password").then({ setStorageSync("token", (it.data as UTSJSONObject).getString("token")) })
        Screen.settle()
    }

    /** Agrees to the policy and grants location, as a user does on a first start. */
    private fun bootAndLocate(): String {
        // Waits for the consent dialog, agrees, grants location, then waits long enough for the
        // locate and geocode to finish; the returned screen is the one after that wait.
        Start.boot()
        Screen.command("wait 500")
        Screen.command("tap 同意")
        Screen.command("tap 去开启")
        return Screen.command("wait 1500")
    }

    /** The map renderer behind the page's map component. */
    private fun map(): AMap {
        // Unlike a plain child walk, this search also goes into each component's own subtree,
        // since the map component can sit inside another component.
        fun find(n: VNode): GenUniModulesPowAmapxComponentsPowAmapxPowAmapx? {
            (n.component?.proxy as? GenUniModulesPowAmapxComponentsPowAmapxPowAmapx)?.let { return it }
            n.component?.subTree?.let { t -> find(t)?.let { return it } }
            return (n.children as? List<*>)?.filterIsInstance<VNode>()?.firstNotNullOfOrNull { find(it) }
        }
        val comp = find(Host.pages.last().instance.subTree!!)!!
        return ((comp.getMap()!!.`$element`.view as FrameLayout).getChildAt(0) as TextureMapView).map
    }

    @Test
    fun firstStartAsksForConsentUntilAgreedAndTheGuardWaitsForIt() {
        logIn()
        Start.boot()
        // Logged in but with no consent on record, booting shows the privacy policy.
        assertTrue(Screen.command("wait 500").contains("\"示例速递隐私政策\""))
        Screen.command("tap 请完善发货信息")
        assertTrue(Screen.command("wait 100").contains("[toast] 请先同意隐私政策"))
        // Refusing shows the service notice, and cancelling it ends the app.
        assertTrue(Screen.command("tap 不同意").contains("[modal] 服务协议提示"))
        Screen.command("cancel")
        assertTrue(Host.exited)

        Host.exited = false
        Start.boot()
        Screen.command("wait 500")
        Screen.command("tap 不同意")
        // On the second boot, confirming the notice shows the policy again; agreeing closes it,
        // and after that the row tap is not blocked by the privacy guard.
        assertTrue(Screen.command("confirm").contains("\"示例速递隐私政策\""))
        assertFalse(Screen.command("tap 同意").contains("示例速递隐私政策"))
        Host.logs.clear()
        Screen.command("tap 请完善发货信息")
        assertTrue(Host.logs.none { it.contains("privacy guard blocked") })

        Start.boot()
        // Consent is kept, so a third boot shows no policy.
        assertFalse(Screen.command("wait 500").contains("示例速递隐私政策"))
    }

    @Test
    fun afterConsentTheMapLocatesAndACameraMoveGeocodesTheNewCentre() {
        val located = bootAndLocate()
        assertFalse(located, located.contains("skeleton-overlay"))
        assertEquals("西湖文化广场", pickupRow(located))
        assertTrue(located.contains("text.city-text \"杭州市\""))
        assertEquals("浙江省杭州市拱墅区中山北路580号", addressState.pickupAddress.detail)
        // Right after the drag the row shows the loading text; after the wait it shows the
        // geocoded name, and the new latitude is stored in the pickup address.
        map().dragMap(LatLng(30.31893, 120.14389))
        assertEquals("正在获取位置...", pickupRow(Screen.command("show")))
        assertEquals("拱宸桥", pickupRow(Screen.command("wait 600")))
        assertEquals(30.31893, addressState.pickupAddress.lat!!.toDouble(), 1e-6)
    }

    @Test
    fun aRefusedLocationPermissionEndsLocatingWithTheNotice() {
        // The denial is set through a system property and cleared in finally, so later tests get
        // the granted permission again.
        System.setProperty("device.permission", "deny")
        try {
            val refused = bootAndLocate()
            assertTrue(refused, refused.contains("[modal] 系统提示: 用户拒绝访问位置"))
            assertTrue(refused.contains("text.city-text \"定位失败\""))
            assertEquals(true, getStorageSync("has_refused_location_permission"))
        } finally {
            System.clearProperty("device.permission")
        }
    }

    @Test
    fun orderTypeTabsChooseWhichAddressTheLocatedPointFills() {
        bootAndLocate()
        // With "帮我取" the located place fills the dropoff row and the pickup stays empty; "帮我送"
        // reverses this.
        Screen.command("tap 帮我取")
        val pickHere = Screen.command("wait 600")
        assertEquals("请选择取件地址", pickupRow(pickHere))
        assertEquals("西湖文化广场", dropoffRow(pickHere))
        assertEquals(null, addressState.pickupAddress.address)
        assertEquals("帮我取", addressState.orderType)
        Screen.command("tap 帮我送")
        val sendHere = Screen.command("wait 600")
        assertEquals("西湖文化广场", pickupRow(sendHere))
        assertEquals("填写收货地址", dropoffRow(sendHere))
        assertEquals(null, addressState.dropoffAddress.address)
        // back from another page, the first tab shows again, and the order type and the rows follow it
        Screen.command("tap 帮我取")
        Screen.command("wait 600")
        Screen.command("tap 请选择取件地址")
        Screen.command("wait 1100")
        Screen.command("back")
        // Coming back resets to the first tab, so the located place is the pickup again and the
        // order type returns to "帮我送".
        assertEquals("西湖文化广场", pickupRow(Screen.command("wait 600")))
        assertEquals("帮我送", addressState.orderType)
    }

    @Test
    fun cityPickerListsTheServersCitiesAndStoresTheChosenId() {
        // Consent is granted and the user logged in before boot, so the city picker is the first
        // thing shown.
        grantCurrentPrivacyConsent()
        logIn()
        Start.boot()
        val picker = Screen.command("wait 500")
        assertTrue(picker, picker.contains("text.group-header-text \"B\"") && picker.contains("text.city-item-text \"北京市\""))
        Screen.command("tap 定位中...")
        assertTrue(Screen.command("tap 北京市").contains("text.city-text \"北京市\""))
        // Choosing 北京市 shows it as the city and stores its id, 1, under "cityId".
        assertEquals(1, (getStorageSync("cityId") as Number).toInt())
    }

    @Test
    fun addressRowsAskForALoginThenOpenTheAddressPage() {
        bootAndLocate()
        Screen.command("tap 请完善发货信息")
        // Without a token the row shows a toast and then opens the login page.
        assertTrue(Screen.command("wait 100").contains("[toast] 请先登录"))
        assertTrue(Screen.command("wait 1000").startsWith("== /pages/login/login =="))
        logIn()
        Screen.command("back")
        val opened = ArrayList<String>()
        // Records each navigateTo URL, so the query each row builds can be checked in tap order:
        // pickup first, then dropoff.
        addInterceptor("navigateTo", Interceptor(invoke = fun(options: Any): Any? { opened.add((options as NavigateToOptions).url); return true }))
        Screen.command("tap 请完善发货信息")
        Screen.command("back")
        Screen.command("tap 填写收货地址")
        assertTrue(opened[0], opened[0].startsWith("/pages/choose_address/choose_address?type=pickup&address="))
        // The address parameter is URL-encoded JSON whose addressObj carries the located place's
        // name.
        assertEquals("西湖文化广场", JSON.parseObject(java.net.URLDecoder.decode(opened[0].substringAfter("address="), "UTF-8"))!!.getJSON("addressObj")!!.getString("name"))
        assertTrue(opened[1].startsWith("/pages/choose_address/choose_address?type=dropoff&pickupAddressInfo="))
    }
}
