/*
 * Drives the order pages through text commands to Screen and checks the text dumps they return.
 * Orders are made and paid directly through the app's API functions, against the server that
 * ServerTestCase starts. Before each test the seeded user logs in by password, and the token and
 * user id are put in storage. order() places an unpaid order between two fixed addresses and
 * returns its id. age() moves that order's creation time back on the server, so the 15-minute
 * payment deadline comes without a real wait, and map() returns the renderer of the top page's map
 * component.
 */
package uni.UNI27BE847

import android.widget.FrameLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import java.io.File

/** The order tab, order detail and meal-damage claims, driven through the screen. */
class OrdersTest : ServerTestCase() {
    @Before
    fun start() {
        Start.boot()
        // logged in as the login page leaves it: the seeded user with 50 yuan in the wallet
        var login: CustomResponse? = null
        // The login promise settles only when Screen.settle() runs the main looper, so login is
        // read after that; a failed login leaves it null and the !! below fails the setup.
        ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password").then({ login = it })
        Screen.settle()
        setStorageSync("token", (login!!.data as UTSJSONObject).getString("token"))
        setStorageSync("userId", 1)
        grantCurrentPrivacyConsent()
    }

    /** A 21-yuan delivery order, unpaid. */
    private fun order(): Long {
        val from = Address(1, 120.1551, 30.2741, "武林广场", "1号", "陈", "13800000001", "浙江省", "下城区")
        val to = Address(2, 120.2194, 30.2592, "钱江新城", "2号", "李", "13800000003", "浙江省", "上城区")
        // settled() waits for the create call; the new order's id is read from the response data
        // as a Long.
        return (settled(createOrder(OrderParam(7, 1, from, to, 1, "文件", 1, 8, 2, "", 21, 0))).data as UTSJSONObject).getNumber("id")!!.toLong()
    }

    /** Makes the order, placed at [placedAt], look [ageMs] old now. */
    private fun age(id: Long, placedAt: Long, ageMs: Long) = server.backdateOrder(id, ageMs - (System.currentTimeMillis() - placedAt))

    /** The map renderer behind the page's map component. */
    private fun map(): AMap {
        // Searches depth first and takes the first match: the node's own component, then that
        // component's rendered subtree, then the node's child nodes.
        fun find(n: VNode): GenUniModulesPowAmapxComponentsPowAmapxPowAmapx? =
            (n.component?.proxy as? GenUniModulesPowAmapxComponentsPowAmapxPowAmapx) ?: n.component?.subTree?.let { find(it) }
                ?: (n.children as? List<*>)?.filterIsInstance<VNode>()?.firstNotNullOfOrNull { find(it) }
        // The top page is the last in Host.pages; the !! fails the test when that page holds no
        // map component.
        val comp = find(Host.pages.last().instance.subTree!!)!!
        // The map component's element view is a FrameLayout whose first child is the
        // TextureMapView that owns the AMap.
        return ((comp.getMap()!!.`$element`.view as FrameLayout).getChildAt(0) as TextureMapView).map
    }

    /**
     * The commands run in order, and only the dump from the last one is returned.
     */
    private fun screen(vararg commands: String): String = commands.map { Screen.command(it) }.last()

    @Test
    fun orderTabPagesFiltersByDayCancelsExpiredOrdersAndPays() {
        // This is taken before the orders exist, so age() leaves an order younger than asked by
        // the gap between placedAt and its real creation, never older.
        val placedAt = System.currentTimeMillis()
        // Eleven orders fill one page of ten cards and leave one over for the second page.
        val ids = (1..11).map { order() }
        // Paying the newest order from the 50-yuan wallet leaves 29.00, the balance the pay popup
        // shows later.
        settled(goPay(PayType(ids[10], "balance")))
        var s = screen("tab 订单")
        assertEquals(10, Regex("order-card").findAll(s).count())
        assertTrue(s, s.contains("上拉加载更多"))
        // Every order was placed today, so the filter for yesterday shows the empty state.
        assertTrue(screen("tap 昨天").contains("暂无订单"))
        assertEquals(10, Regex("order-card").findAll(screen("tap 全部日期")).count())
        assertTrue(screen("tap 待支付", "tap 全部").contains("订单配送中"))
        // the oldest order, on the second page, was placed almost 15 minutes ago
        age(ids[0], placedAt, 15 * 60_000L - 1_000)
        // Scrolling to the bottom loads the second page, which holds the eleventh card.
        s = screen("bottom")
        assertEquals(11, Regex("order-card").findAll(s).count())
        assertTrue(s, s.contains("没有更多了"))
        // The oldest order was left about one second short of its deadline. Waiting 1.2 s passes
        // that deadline, so the reloaded tab reports the order cancelled.
        screen("wait 1200")
        assertTrue(screen("tab 订单").contains("超时订单已自动取消"))
        assertTrue(screen("tap 已取消").contains("订单已取消"))
        s = screen("tap 全部", "tap 去支付")
        assertTrue(s, s.contains("可用余额¥29.00"))
        // Paying through a gateway channel leaves the order pending and the popup open; the
        // balance then pays it.
        s = screen("tap 微信支付", "tap 确认支付")
        assertTrue(s, s.contains("支付未完成，订单仍待支付") && s.contains("pay-popup"))
        s = screen("tap 余额支付", "tap 确认支付")
        assertTrue(s, s.contains("支付成功") && !s.contains("pay-popup"))
        // After a pull to refresh, two orders are in delivery: the one paid at the start and the
        // one just paid.
        assertEquals(2, Regex("订单配送中").findAll(screen("pull", "wait 600")).count())
    }

    @Test
    fun orderDetailTipsPaysBlocksTheRiderAndCancelsAtTheDeadline() {
        val id = order()
        var s = screen("open pages/order_detail/order_detail?orderId=$id")
        // Either reading passes, since a second may have gone by since the order was created.
        assertTrue(s, s.contains("剩余支付时间 15:00") || s.contains("剩余支付时间 14:59"))
        assertTrue(s.contains("钱江新城 2号") && s.contains("订单已创建"))
        screen("wait 400")
        // Markers are read after 400 ms on the page: the pickup first, then the delivery at the
        // 30.2592 latitude set in order().
        val markers = map().mapScreenMarkers
        assertEquals(listOf("取件地址", "收件地址"), markers.map { it.title })
        assertEquals(30.2592, markers[1].position.latitude, 1e-6)
        // A non-numeric custom tip is refused, and so is a tip of zero.
        assertTrue(screen("tap 加小费", "tap 自定义", "type 小费=abc", "tap 确认加小费").contains("请输入正确的小费金额"))
        assertTrue(screen("type 小费=0", "tap 确认加小费").contains("请输入正确的小费金额"))
        s = screen("tap 5元", "tap 确认加小费")
        // The 5-yuan tip raises the total from 21 to 26; the order is still unpaid, so nothing
        // leaves the wallet yet.
        assertTrue(s, s.contains("小费：¥7.00") && s.contains("合计：¥26.00"))
        s = screen("tap 立即支付", "tap 确认支付")
        // Paying from the balance puts the order in delivery with a rider assigned, and the next
        // step blocks that rider with a reason.
        assertTrue(s, s.contains("配送中") && s.contains("骑手："))
        assertTrue(screen("tap 拉黑骑手", "confirm 送餐太慢").contains("已拉黑"))
        // another order, unpaid until its deadline passes
        val placedAt = System.currentTimeMillis()
        val late = order()
        // Example: if the order was created 50 ms after placedAt and this runs 100 ms after it,
        // the backdate is 898000 - 100 = 897900 ms. The order is then 897950 ms old, about 2 s
        // short of the deadline.
        age(late, placedAt, 15 * 60_000L - 2_000)
        assertTrue(screen("open pages/order_detail/order_detail?orderId=$late").contains("剩余支付时间 00:0"))
        // Waiting 2.1 s crosses the deadline while the page is open; the page then shows the order
        // cancelled and drops the pay button.
        s = screen("wait 2100")
        assertTrue(s, s.contains("订单超时未支付，已自动取消") && s.contains("已取消") && !s.contains("立即支付"))
    }

    @Test
    fun mealDamageClaimNeedsAmountReasonAndPhotosThenIsSent() {
        val id = order()
        // A claim needs a paid order, so this one is paid from the balance first.
        settled(goPay(PayType(id, "balance")))
        // Each submit meets the first check still unmet: the amount, then the reason, then the
        // photos, as the later steps fill one field at a time.
        assertTrue(screen("open pages/order_detail/order_detail?orderId=$id", "tap 申请餐损", "tap 提交申请").contains("请输入大于0的金额"))
        assertTrue(screen("type 赔付金额=12", "tap 提交申请").contains("请选择餐损原因"))
        assertTrue(screen("tap 餐品破损", "tap 提交申请").contains("请至少上传1张餐损凭证"))
        // The picker is opened and two more photos are added with plus, reaching the limit of
        // three.
        assertTrue(screen("tap 点击上传图片", "tap plus", "tap plus").contains("3/3"))
        assertTrue(screen("tap 提交申请").contains("申请提交成功"))
        val claims = settled(getMealDamageList(MealDamageListParams(null, 1, 15))).data as UTSJSONObject
        val claim = claims.getArray<UTSJSONObject>("records")!![0]
        // The 12 yuan typed comes back in cents.
        assertEquals(1200, claim.getNumber("compensationAmount")!!.toInt())
        assertEquals(3, claim.getArray<String>("images")!!.size)
    }

    @Test
    fun mealDamageListPagesByStatusAndCopiesTheOrderNumber() {
        // A three-byte file in the app's data folder serves as the damage photo.
        val photo = File(System.getProperty("app.dataDir"), "damage.png").also { it.writeBytes(byteArrayOf(1, 2, 3)) }
        var url = ""
        // The file is uploaded once with the stored token, and the returned URL is reused for
        // every claim below.
        uploadFile(UploadFileOptions(url = UPLOAD_URL, filePath = photo.path, header = _uO("Authorization" to "Bearer " + getStorageSync("token")), success = { url = (JSON.parse(it.data) as UTSJSONObject).getJSON("data")!!.getString("url")!! }))
        // Settling runs the success callback, so url is set before the loop uses it.
        Screen.settle()
        // Sixteen claims make one more than a page of fifteen.
        repeat(16) {
            val id = order()
            // confirmPayment plays the gateway's notice, marking the order paid so that its claim
            // is accepted.
            server.confirmPayment((settled(goPay(PayType(id, "alipay"))).data as UTSJSONObject).getString("outTradeNo")!!)
            settled(applyMealDamage(MealDamageApplication(id.toString(), "5", "餐品洒漏", _uA(url))))
        }
        var s = screen("open pages/meal_damage_list/meal_damage_list")
        assertEquals(15, Regex("record-card").findAll(s).count())
        assertTrue(s, s.contains("¥5.00") && s.contains("上拉加载更多"))
        s = screen("bottom")
        assertEquals(16, Regex("record-card").findAll(s).count())
        assertTrue(s.contains("没有更多了"))
        // Every claim is still pending, so the rejected filter shows the empty state.
        assertTrue(screen("tap 已驳回").contains("暂无餐损赔付记录"))
        assertFalse(screen("tap 全部", "tap 订单号").contains("暂无餐损赔付记录"))
        assertTrue(Host.logs.any { it.startsWith("[clipboard] LN") })
    }
}
