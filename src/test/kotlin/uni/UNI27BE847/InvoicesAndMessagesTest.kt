package uni.UNI27BE847

import apiserver.ApiServer
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

/** Invoices, invoice titles and messages, used through the screen by the seed's user 1 (password login). */
@RunWith(RobolectricTestRunner::class)
class InvoicesAndMessagesTest {
    private lateinit var server: ApiServer

    @Before
    fun start() {
        System.setProperty("app.dataDir", Files.createTempDirectory("app").toString())
        server = ApiServer.start(0)
        System.setProperty("app.apiBaseUrl", server.baseUrl())
        Start.boot()
        grantCurrentPrivacyConsent()
        val login = settled(ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password"))
        setStorageSync("token", (login.data as UTSJSONObject).getString("token"))
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.apiBaseUrl")
    }

    private fun <T> settled(p: UTSPromise<T>): T {
        var out: T? = null
        p.then({ out = it })
        Screen.settle()
        return out!!
    }

    private fun paidOrder(): String {
        val at = System.currentTimeMillis()
        val order = settled(createOrder(OrderParam(7, 1, Address(1, 120.1551, 30.2741, "武林广场", "1号", "陈", "13800000001", "浙江省", "下城区"),
            Address(2, 120.2194, 30.2592, "钱江新城", "2号", "李", "13800000003", "浙江省", "上城区"), 1, "文件", 1, 8, 2, "", 21, at))).data as UTSJSONObject
        assertEquals(200, settled(goPay(PayType(order.getNumber("id")!!, "balance"))).code.toInt())
        return order.getString("orderNo")!!
    }

    private fun cmd(line: String): String = Screen.command(line)

    @Test
    fun paidOrdersAreInvoicedWithATitleAndTheIssuedInvoiceIsCopied() {
        val first = paidOrder()
        val second = paidOrder()
        var s = cmd("open pages/invoice/invoice")
        assertTrue(s, s.contains(first) && s.contains(second))
        assertTrue(cmd("tap 申请开票").contains("[toast] 请先勾选需要开票的订单"))
        assertTrue(cmd("tap $first").contains("已选 1 单"))
        assertTrue(cmd("tap 全选").contains("已选 2 单"))
        s = cmd("tap 申请开票")
        assertTrue(s, s.contains("发票抬头：陈先生"))
        s = cmd("tap 提交申请")
        assertTrue(s, s.contains("[toast] 开票申请已提交") && s.contains("状态：开票中") && s.contains("¥42.00 · 2个订单"))
        assertFalse(cmd("tap 可开票订单").contains(first))
        cmd("tap 开票记录")
        s = cmd("tap 已开票")
        assertTrue(s, s.contains("状态：已开票") && !s.contains("状态：开票中") && !s.contains("状态：开票失败"))
        s = cmd("tap 状态：已开票")
        assertTrue(s, s.contains("发票号码：26332000000000301") && s.contains("发票文件：" + server.baseUrl() + "/invoice/file/26332000000000301.pdf"))
        cmd("tap 复制号码")
        cmd("tap 复制链接")
        assertEquals(listOf("[clipboard] 26332000000000301", "[clipboard] " + server.baseUrl() + "/invoice/file/26332000000000301.pdf"),
            Host.logs.filter { it.startsWith("[clipboard]") }.takeLast(2))
    }

    @Test
    fun messageDetailShowsTitleAndContent() {
        val s = cmd("open pages/message_detail/message_detail?id=2")
        assertTrue(s, s.startsWith("== /pages/message_detail/message_detail?id=2 == 春节期间配送安排公告"))
        assertTrue(s, s.contains("rich-text.rich-text-content \"春节期间部分城市运力紧张，配送时间可能延长，敬请谅解。\""))
    }
}
