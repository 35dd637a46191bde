package uni.UNI27BE847

import io.dcloud.uniapp.extapi.Billing
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.WorldClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Placing orders from the screen: info_ready, buy_me and buy_me_default against the server stand-in. */
class PlacingTest : ServerTestCase() {
    @Before
    fun start() {
        Billing.requests.clear()
        Start.boot()
        // noon on the phone's and the server's clock, so that the quotes carry no night fee whenever this runs
        val noon = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 12) }
        WorldClock.offsetMs = noon.timeInMillis - System.currentTimeMillis()
        grantCurrentPrivacyConsent()
        // the seed user (wallet 50.00) logged in, as the login page leaves it
        val login = settled(ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password"))
        setStorageSync("token", (login.data as UTSJSONObject).getString("token"))
        setStorageSync("cityId", 7)
        // the first page's pickup and dropoff, 6-7 km apart
        setPickUpAddress(addressInfoType(address = "武林广场", detail = "1号", name = "陈", phone = "13800000001", lon = 120.1551, lat = 30.2741))
        setDropoffAddress(addressInfoType(address = "钱江新城", detail = "2号", name = "李", phone = "13800000003", lon = 120.2194, lat = 30.2592))
    }

    private fun run(vararg commands: String): String = commands.fold("") { _, c -> Screen.command(c) }

    private fun wallet(): Double = (settled(getWallentAmount()).data as Number).toDouble()

    private fun lastOrderStatus(): String {
        val list = (settled(getOrderList(OrderList(1, 10))).data as UTSJSONObject).getArray("list")!!
        return (list[0] as UTSJSONObject).getString("statusName")!!
    }

    /** info_ready with 8 kg of 文件 and a tip of 5: the quote is 8 base + 4 km x 2 + 3 kg x 1. */
    private fun placeInfoReadyOrder(): String {
        run("open pages/info_ready/info_ready", "tap 物品信息", "tap 文件", "type 重量=8", "tap 确定", "tap 小费", "tap 5元", "tap 确定")
        return run("tap 立即下单")
    }

    @Test
    fun infoReadyQuotesWithWeightTimeAndTipThenCreatesTheOrder() {
        var screen = run("open pages/info_ready/info_ready")
        assertTrue(screen, screen.contains("武林广场") && screen.contains("钱江新城") && screen.contains("李 13800000003"))
        assertTrue(run("tap 立即下单").contains("[toast] 请选择物品类型！"))
        screen = run("tap 物品信息", "tap 文件", "type 重量=8", "tap 确定")
        assertTrue(screen, screen.contains("文件 8公斤") && screen.contains("\"¥19.00\""))
        screen = run("tap 取件时间", "tap 明天", "tap 23:00", "tap 确定")
        assertTrue(screen, screen.contains("明天 23:00") && screen.contains("\"¥22.00\"")) // night fee 3
        screen = run("tap 小费", "tap 5元", "tap 确定", "tap 立即下单")
        assertTrue(screen, screen.contains("支付订单") && screen.contains("\"¥27.00\"") && screen.contains("可用余额 ¥50.00"))
        assertEquals("待支付", lastOrderStatus())
    }

    @Test
    fun balancePaysThroughTheServerOrShowsItsMessage() {
        placeInfoReadyOrder()
        val screen = run("tap 余额支付", "tap 确认支付")
        assertTrue(screen, screen.contains("[toast] 支付成功"))
        assertEquals(26.0, wallet(), 0.001) // 50 - 24
        val detail = run("wait 1100")
        assertTrue(detail, detail.startsWith("== /pages/order_detail/order_detail?orderId=") && detail.contains("合计：¥24.00") && detail.contains("支付成功，等待骑手接单"))
        // a second order of 24.00 is more than the 26.00 left once a 20 tip is added
        val again = run("open pages/info_ready/info_ready", "tap 物品信息", "tap 文件", "type 重量=8", "tap 确定", "tap 小费", "tap 20元", "tap 确定", "tap 立即下单", "tap 余额支付", "tap 确认支付")
        assertTrue(again, again.contains("[toast] 余额不足，请先充值"))
        assertEquals(26.0, wallet(), 0.001)
        // with no network the payment says that it failed
        server.stop()
        assertTrue(run("tap 确认支付").contains("[toast] 支付失败，请重试"))
    }

    @Test
    fun alipayAndWxpayAreAnsweredUnpaidAndTheOrderStaysPending() {
        placeInfoReadyOrder()
        var screen = run("tap 支付宝", "tap 确认支付")
        assertTrue(screen, screen.contains("[toast] 支付未完成，订单待支付") && screen.contains("支付订单"))
        screen = run("tap 微信支付", "tap 确认支付")
        assertTrue(screen, screen.contains("[toast] 支付未完成，订单待支付"))
        assertEquals(listOf("alipay", "wxpay"), Billing.requests.map { it.first })
        assertTrue(Billing.requests[1].second.contains("\"package\":\"Sign=WXPay\""))
        assertEquals("待支付", lastOrderStatus())
        assertEquals(50.0, wallet(), 0.001)
    }

    @Test
    fun unpaidOrderTimesOutAfterFifteenMinutesAndTheNextSubmitCreatesAnother() {
        placeInfoReadyOrder()
        // closed and opened again, the popup goes on counting from the order's creation
        assertTrue(run("tap 关闭", "wait 300000", "tap 去支付").contains("剩余支付时间 10:00"))
        val screen = run("wait 600500")
        assertTrue(screen, screen.contains("[toast] 支付超时，订单已取消") && !screen.contains("支付订单"))
        assertTrue(run("tap 立即下单").contains("支付订单"))
        assertEquals(2, (settled(getOrderList(OrderList(1, 10))).data as UTSJSONObject).getArray("list")!!.length.toInt())
    }

    @Test
    fun buyMeAddsCategoryTagsToTheDemandAndGoesOn() {
        var screen = run("open pages/buy_me/buy_me", "tap 去下单")
        assertTrue(screen, screen.contains("[toast] 请填写想买的物品") && screen.contains("臭豆腐")) // the tags of 小吃, the category shown
        screen = run("tap 奶茶", "tap 珍珠奶茶", "tap 半糖", "tap 去下单")
        assertTrue(screen, screen.startsWith("== /pages/buy_me_default/buy_me_default?demandText=") && screen.contains("&activeCategory=奶茶&type=buy =="))
        assertTrue(screen, screen.contains("想买的物品 · 奶茶") && screen.contains("value=\"珍珠奶茶，半糖\""))
        // a typed "&", "#" or "%" stays in the demand
        screen = run("back", "type 具体要求=可乐&雪碧 #2 100%", "tap 去下单")
        assertTrue(screen, screen.contains("value=\"可乐&雪碧 #2 100%\""))
    }

    @Test
    fun buyMeDefaultBuysNearbyOrRunsAnErrandAndPays() {
        // bought nearby the dropoff: no distance, so the base fare 8, plus 2 kg over 5 and a tip of 2
        // the dropoff is chosen through the page's own row and comes back to it
        var screen = run("open pages/buy_me_default/buy_me_default?type=buy&demandText=鸡排&activeCategory=小吃", "tap 收货地址", "tap 钱江新城", "type #0=杭州东", "wait 600", "tap 杭州东站", "type 手机=13900000009", "tap 保存", "wait 600")
        assertTrue(screen, screen.startsWith("== /pages/buy_me_default/buy_me_default?") && screen.contains("\"杭州东站\"") && screen.contains("李 13900000009"))
        screen = run("type 重量=7", "tap 2元", "tap 添加图片")
        assertTrue(screen, screen.contains("\"¥12.00\"") && screen.contains("/uploads/order_") && screen.contains("添加图片 1/3"))
        screen = run("tap 立即下单", "tap 余额支付", "tap 确认支付")
        assertTrue(screen, screen.contains("[toast] 支付成功"))
        assertEquals(38.0, wallet(), 0.001)
        // an errand of 2 hours at the pickup: base fare 8 plus 15 for the second hour
        screen = run("open pages/buy_me_default/buy_me_default?type=help", "tap 立即下单")
        assertTrue(screen, screen.contains("[toast] 请描述需要帮忙的事情"))
        screen = run("type 需要帮忙=排队买票", "tap 2小时", "tap 立即下单")
        assertTrue(screen, screen.contains("支付订单") && screen.contains("\"¥23.00\""))
        assertEquals("待支付", lastOrderStatus())
    }

    @Test
    fun merchantOrderIsRefusedOnceTheShopNoLongerBelongsToTheMerchant() {
        merchantDraft.merchantId = 2
        merchantDraft.shop = MerchantShop(id = 1, shopName = "小王便利店")
        val screen = run("open pages/info_ready/info_ready?source=merchant", "tap 物品信息", "tap 餐饮", "tap 确定")
        assertTrue(screen, screen.contains("店铺：小王便利店"))
        merchantDraft.merchantId = 3 // another merchant signed in meanwhile
        assertTrue(run("tap 立即下单").contains("[toast] 店铺信息已变更，请返回首页重新选择"))
    }
}
