/*
 * Covers invoices, invoice titles and messages through the screen as the seeded user 1, logged in
 * by password. paidOrder creates an order over the API, pays it from the balance and returns its
 * order number, so the invoice page has orders to list. The tests then tap, type and paste by
 * visible label and check toasts, modals, statuses, routes and clipboard logs in the rendered
 * text.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Invoices, invoice titles and messages, used through the screen by the seed's user 1 (password login). */
class InvoicesAndMessagesTest : ServerTestCase() {
    @Before
    fun start() {
        Start.boot()
        grantCurrentPrivacyConsent()
        val login = settled(ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password"))
        setStorageSync("token", (login.data as UTSJSONObject).getString("token"))
    }

    /**
     * Each call makes a new order with the current time and pays it with "balance"; the order
     * number it returns is the text shown on the invoice page.
     */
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
        // Both new orders appear among the orders that can be invoiced.
        assertTrue(s, s.contains(first) && s.contains(second))
        assertTrue(cmd("tap 申请开票").contains("[toast] 请先勾选需要开票的订单"))
        // Tapping an order number selects that order; "全选" then selects both.
        assertTrue(cmd("tap $first").contains("已选 1 单"))
        assertTrue(cmd("tap 全选").contains("已选 2 单"))
        s = cmd("tap 申请开票")
        // The apply form is filled with the seeded title "陈先生".
        assertTrue(s, s.contains("发票抬头：陈先生"))
        s = cmd("tap 提交申请")
        // Both orders were created with the same 21, so the application totals ¥42.00 for 2 orders
        // and starts as "开票中".
        assertTrue(s, s.contains("[toast] 开票申请已提交") && s.contains("状态：开票中") && s.contains("¥42.00 · 2个订单"))
        // An order that has been applied for no longer appears among those that can be invoiced.
        assertFalse(cmd("tap 可开票订单").contains(first))
        cmd("tap 开票记录")
        s = cmd("tap 已开票")
        // The "已开票" filter leaves only issued invoices, with none in progress or failed.
        assertTrue(s, s.contains("状态：已开票") && !s.contains("状态：开票中") && !s.contains("状态：开票失败"))
        s = cmd("tap 状态：已开票")
        // The file link is built on server.baseUrl(), so it follows whichever port the server runs
        // on.
        assertTrue(s, s.contains("发票号码：26332000000000301") && s.contains("发票文件：" + server.baseUrl() + "/invoice/file/26332000000000301.pdf"))
        cmd("tap 复制号码")
        cmd("tap 复制链接")
        // Each copy writes one "[clipboard]" log line; the last two must be the number and then
        // the link, in tap order.
        assertEquals(listOf("[clipboard] 26332000000000301", "[clipboard] " + server.baseUrl() + "/invoice/file/26332000000000301.pdf"),
            Host.logs.filter { it.startsWith("[clipboard]") }.takeLast(2))
    }

    @Test
    fun withoutATitleApplyingLeadsToAddingOne() {
        // With title 201 removed the user has no title at all, so applying asks to add one and
        // confirm opens title_add.
        settled(removeInvoiceTitle(201))
        paidOrder()
        cmd("open pages/invoice/invoice")
        cmd("tap 全选")
        assertTrue(cmd("tap 申请开票").contains("[modal] 提示: 您暂无发票抬头"))
        assertTrue(cmd("confirm").startsWith("== /pages/invoice/title_add =="))
    }

    @Test
    fun titleManageListsAtMostFiveAndOpensOneForEditing() {
        // Four new titles plus the seeded "陈先生" make five, so adding one more is refused with the
        // limit toast.
        for (i in 1..4) settled(saveInvoiceTitle(SaveInvoiceTitleParam(titleType = 1, titleName = "抬头$i")))
        var s = cmd("open pages/invoice/title_manage")
        assertTrue(s, s.contains("陈先生") && s.contains("抬头4"))
        assertTrue(cmd("tap 添加抬头").contains("[toast] 发票抬头最多添加5个"))
        s = cmd("tap 陈先生")
        // Tapping a title opens title_add with its id, in edit mode and with the fields filled.
        assertTrue(s, s.startsWith("== /pages/invoice/title_add?id=201 ==") && s.contains("编辑发票抬头") && s.contains("value=\"陈先生\""))
    }

    @Test
    fun aTitleIsAddedFromPastedTextThenEditedAndDeleted() {
        cmd("open pages/invoice/title_manage")
        cmd("tap 添加抬头")
        cmd("type 企业/单位名称=杭州飞燕网络有限公司")
        cmd("type 纳税人识别号=9133")
        // "9133" has four characters, short of the 15 to 20 the tax number needs, so saving is
        // refused.
        assertTrue(cmd("tap 保存").contains("[toast] 请输入正确的15-20位税号"))
        cmd("paste 名称：杭州飞燕网络有限公司 税号：91330106ma28xyz12k 地址：杭州市西湖区文三路1号 电话：0571-88886666 开户行：招商银行杭州分行 账号：6222 0000 1111 2222")
        var s = cmd("tap 粘贴并识别")
        // Parsing the pasted text upper-cases the tax number and drops the spaces from the account
        // number.
        assertTrue(s, s.contains("value=\"91330106MA28XYZ12K\"") && s.contains("value=\"6222000011112222\"") && s.contains("value=\"0571-88886666\""))
        cmd("tap 保存")
        s = cmd("wait 1000")
        assertTrue(s, s.startsWith("== /pages/invoice/title_manage ==") && s.contains("91330106MA28XYZ12K"))
        cmd("tap 杭州飞燕网络有限公司")
        cmd("type 企业/单位名称=杭州飞燕科技有限公司")
        // Saving an existing title shows "修改成功", and the list then shows only the new name.
        assertTrue(cmd("tap 保存").contains("[toast] 修改成功"))
        s = cmd("wait 1000")
        assertTrue(s, s.contains("杭州飞燕科技有限公司") && !s.contains("杭州飞燕网络有限公司"))
        cmd("tap 杭州飞燕科技有限公司")
        cmd("tap 删除抬头")
        // Deleting asks for confirmation, and after confirm the title is gone from the list.
        assertTrue(cmd("confirm").contains("[toast] 删除成功"))
        s = cmd("wait 1000")
        assertTrue(s, s.startsWith("== /pages/invoice/title_manage ==") && !s.contains("杭州飞燕科技有限公司"))
    }

    @Test
    fun messagesPageMarkReadOnOpeningAndAllAtOnce() {
        for (i in 1..8) server.addMessage(1, "运营通知$i", "<p>第${i}条</p>", 2)
        var s = cmd("open pages/message/message")
        // Ten unread titles are expected on the first screen after eight are added.
        assertEquals(10, Regex("msg-title-unread").findAll(s).count())
        s = cmd("bottom")
        // Scrolling to the bottom brings in the older seeded messages, and a pull refresh shows
        // ten time stamps again.
        assertTrue(s, s.contains("新用户专享优惠") && s.contains("春节期间配送安排公告"))
        assertEquals(10, Regex("text.msg-time").findAll(cmd("pull")).count())
        assertTrue(cmd("tap 运营通知8").startsWith("== /pages/message_detail/message_detail?id="))
        s = cmd("back")
        // Opening a message marks it read, and going back shows it with the read style.
        assertTrue(s, s.contains("msg-title-read \"运营通知8\""))
        s = cmd("tap 全部已读")
        assertTrue(s, s.contains("[toast] 已全部标为已读") && !s.contains("msg-title-unread"))
        // After "全部已读" the unread filter shows the empty state.
        assertTrue(cmd("tap 未读").contains("empty-state"))
    }

    @Test
    fun messageDetailShowsTitleAndContent() {
        val s = cmd("open pages/message_detail/message_detail?id=2")
        // The screen header carries the route followed by the message title.
        assertTrue(s, s.startsWith("== /pages/message_detail/message_detail?id=2 == 春节期间配送安排公告"))
        assertTrue(s, s.contains("rich-text.rich-text-content \"春节期间部分城市运力紧张，配送时间可能延长，敬请谅解。\""))
    }
}
