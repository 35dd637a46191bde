/*
 * Drives the address pages through on-screen commands against the test server: choose_address,
 * search_address, add_address, edit_order_address and choose_map. Each test opens pages with
 * Screen commands, taps and types by visible label, then checks the shared addressState, the saved
 * address book or the current route. The setup logs user 13800000001 in by password and stores the
 * token, so every page call is authenticated. Both order addresses are cleared before and after
 * each test because addressState outlives a single test.
 */
package uni.UNI27BE847

import android.widget.FrameLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The address pages, driven through the screen against the server stand-in. */
class AddressesTest : ServerTestCase() {
    /**
     * Consent is granted before anything is opened, so the privacy dialog never covers the pages
     * these tests tap.
     */
    @Before
    fun start() {
        Start.boot()
        grantCurrentPrivacyConsent()
        val login = settled(ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password"))
        setStorageSync("token", (login.data as UTSJSONObject).getString("token"))
        clearPickUpAddress()
        clearDropoffAddress()
    }

    /**
     * Clearing again here keeps an address chosen in one test from showing up in the next.
     */
    @After
    fun stop() {
        clearPickUpAddress()
        clearDropoffAddress()
    }

    /**
     * Runs the commands in order and returns only the screen text after the last one; with no
     * commands it returns "".
     */
    private fun run(vararg commands: String): String {
        var screen = ""
        for (c in commands) screen = Screen.command(c)
        return screen
    }

    private fun route(): String = Host.pages.last().route

    /**
     * Reads the address book over the API, mapping each entry to its contact name and a missing
     * name to "".
     */
    private fun savedContacts(): List<String> =
        (settled(getAddressList()).data as List<*>).map { (it as UTSJSONObject).getString("contactName") ?: "" }

    @Test
    fun chooseAddressFillsBothSidesSavesToTheBookAndDiscardClearsThem() {
        // The wait gives the search list time to fill before "杭州大厦" is tapped in the next step.
        run("open /pages/choose_address/choose_address?type=dropoff", "tap 选择地址 (必填)", "type 写字楼=大厦", "wait 400")
        run("tap 杭州大厦", "type 姓名=张三", "type 手机=123456", "tap 保存")
        // The six-digit phone is refused with a toast, and the page stays open so the number can
        // be corrected.
        assertEquals("请填写正确的手机号", Host.toast)
        run("type 手机=13900000002", "tap 保存到地址簿", "tap 保存", "wait 600")
        assertEquals("杭州大厦", addressState.dropoffAddress.address)
        assertTrue(savedContacts().contains("张三"))
        // This second pass fills the pickup side; once both sides are set, saving moves on to
        // info_ready.
        run("tap 选择地址 (必填)", "type 写字楼=广场", "wait 400", "tap 武林广场", "type 手机=13900000001")
        run("tap 保存", "wait 600")
        assertEquals("武林广场", addressState.pickupAddress.address)
        assertEquals("pages/info_ready/info_ready", route())

        // Opening choose_address again with both sides filled asks whether to abandon the order,
        // and cancel leaves both addresses empty.
        run("open /pages/choose_address/choose_address?type=pickup", "tap 选择我的地址")
        assertTrue(Host.modal!!.content.contains("放弃本次发单"))
        run("cancel")
        assertEquals(null, addressState.pickupAddress.address)
        assertEquals(null, addressState.dropoffAddress.address)
    }

    @Test
    fun searchListsPlacesByDistanceAndSavedAddressesAndReturnsTheChoice() {
        run("open /pages/add_address/add_address?type=pickup", "tap 选择地址 (必填)")
        assertEquals("pages/search_address/search_address", route())
        val list = run("type 写字楼=广场", "wait 400")
        // Turns every quoted distance into metres, so "1.2千米" becomes 1200.0 and "800米" becomes
        // 800.0; the list must hold more than one place, in ascending order.
        val km = Regex("\"([0-9.]+)(千米|米)\"").findAll(list).map { m -> m.groupValues[1].toDouble() * (if (m.groupValues[2] == "千米") 1000 else 1) }.toList()
        assertTrue(list, km.size > 1 && km == km.sorted())
        var screen = run("tap 武林广场")
        assertEquals("pages/add_address/add_address", route())
        assertTrue(screen, screen.contains("\"武林广场\""))
        // Tapping the chosen name on add_address opens search again, and choosing the saved
        // "西溪银泰城" fills both the room and the contact from the book.
        screen = run("tap 武林广场", "tap 西溪银泰城")
        assertTrue(screen, screen.contains("五常大道1号3号楼502\"") && screen.contains("value=\"陈先生\""))
    }

    @Test
    fun addAddressLoadsEditsAndSavesAndSmartParsesPastedText() {
        // id=101 loads that saved address into the form before anything is typed.
        var screen = run("open /pages/add_address/add_address?type=pickup&id=101")
        assertTrue(screen, screen.contains("\"西溪银泰城\"") && screen.contains("value=\"陈先生\""))
        run("type 门牌号=3号楼602", "tap 保存")
        assertEquals("3号楼602", addressState.pickupAddress.room)
        assertEquals(101, addressState.pickupAddress.id!!.toInt())

        // Smart parse with nothing pasted shows the busy toast and leaves the form as it was.
        run("open /pages/add_address/add_address?type=dropoff", "tap 智能识别")
        assertEquals("服务暂时繁忙，请手动输入", Host.toast)
        screen = run("paste 李四，13900000003，杭州市拱墅区武林广场1号5楼501", "tap 粘贴", "tap 智能识别")
        assertTrue(screen, screen.contains("value=\"李四\"") && screen.contains("value=\"13900000003\""))
        run("tap 保存")
        assertTrue(savedContacts().contains("李四"))
    }

    @Test
    fun editOrderAddressParsesAndSavesToTheOrderOrToTheBook() {
        run("open /pages/edit_order_address/edit_order_address?type=dropoff", "tap 智能识别")
        assertEquals("请输入需要识别的内容", Host.toast)
        run("paste 收件人：王五 电话：13900000004 地址：杭州市拱墅区中山北路580号2幢301", "tap 粘贴", "tap 智能识别", "tap 保存", "wait 600")
        assertEquals("王五", addressState.dropoffAddress.name)
        // The parsed "2幢301" is not part of the stored address, which carries the province as a
        // prefix.
        assertEquals("浙江省杭州市拱墅区中山北路580号", addressState.dropoffAddress.address)

        // type=book saves to the address book and not to the order.
        run("open /pages/edit_order_address/edit_order_address?type=book&id=101", "type 姓名=陈女士", "tap 保存", "wait 600")
        assertTrue(savedContacts().contains("陈女士"))
    }

    /** The map the current page shows (the map component's renderer). */
    private fun shownMap(): AMap {
        // Walks the page's node tree depth first and returns the first node whose component proxy
        // is the map component; it goes down only through children, not through a component's own
        // subtree.
        fun find(n: Any?): GenUniModulesPowAmapxComponentsPowAmapxPowAmapx? = when (n) {
            is VNode -> n.component?.proxy as? GenUniModulesPowAmapxComponentsPowAmapxPowAmapx ?: find(n.children)
            is List<*> -> n.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        val comp = find(Host.pages.last().instance.subTree)!!
        // The map element's view is a FrameLayout whose first child is the TextureMapView holding
        // the AMap.
        return ((comp.getMap()!!.`$element`.view as FrameLayout).getChildAt(0) as TextureMapView).map
    }

    @Test
    fun chooseMapLocatesGeocodesTheDraggedCentreAndReturnsIt() {
        run("open /pages/add_address/add_address?type=dropoff", "tap 选择地址 (必填)")
        // "去开启" grants location, so choose_map opens already centred on the located place.
        var screen = run("tap 去开启", "tap 在地图上选点", "wait 600")
        assertEquals("pages/choose_map/choose_map", route())
        assertTrue(screen, screen.contains("\"西湖文化广场\""))
        // After the camera is dragged, the wait lets the page geocode the new centre before the
        // name is checked.
        shownMap().dragMap(LatLng(30.2757, 120.1670))
        screen = run("wait 600")
        assertTrue(screen, screen.contains("\"杭州大厦\""))
        screen = run("tap 使用此地址", "wait 700")
        assertEquals("pages/add_address/add_address", route())
        assertTrue(screen, screen.contains("\"杭州大厦\""))
    }
}
