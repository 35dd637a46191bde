/*
 * Drives the app's account pages with text commands through Screen.command against a test server.
 * Each test asserts on the returned screen dump, toasts and logs, and also on storage and the page
 * stack. Every test starts from empty storage with privacy consent granted and the app freshly
 * booted, so no login state carries over between tests. Some assertions accept either the target
 * route or a "page not found" log, because those pages may be absent from the test host.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.Billing
import io.dcloud.uniapp.extapi.dialedNumbers
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uniapp.host.Storage
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Log in, the me tab, settings, profile, coupons and the wallet, driven through the screen. */
class AccountTest : ServerTestCase() {
    /**
     * The order matters here. Resetting storage after granting consent would wipe the consent, and
     * booting before consent would see none.
     */
    @Before
    fun start() {
        Storage.reset()
        grantCurrentPrivacyConsent()
        Start.boot()
    }

    /**
     * Every command runs in order, but only the last command's output is returned. Assertions
     * therefore see the screen after the final step. Calling it with no lines throws from last().
     */
    private fun cmd(vararg lines: String): String = lines.map { Screen.command(it) }.last()

    /**
     * This is the top page's route without a leading slash, for example "pages/me/me".
     */
    private fun route(): String = Host.pages.last().route

    /**
     * It takes a Host.logs size captured earlier and returns only the lines logged since then.
     * This stops older failures from satisfying a contains check.
     */
    private fun newLogs(from: Int): String = Host.logs.drop(from).joinToString("\n")

    /** A seed user logs in with its password, then opens the me tab. */
    private fun loginAndOpenMe(phone: String = "13800000001", password: String = "abc12345"): String {
        // The wait lets the asynchronous login finish before the me tab opens. The defaults are
        // the seed user with id 1; 13800000002/shop12345 is a merchant.
        cmd("open /pages/login/login", "tap 密码登录", "type 手机号=$phone", "type 密码=$password", "tap 我已阅读并同意", "tap 登 录", "wait 1000")
        return cmd("open /pages/me/me")
    }

    @Test
    fun logsInWithTheTextedCode() {
        cmd("open /pages/login/login", "type 手机号=139123")
        // Six digits fail the 11-digit check before any code is requested.
        assertTrue(cmd("tap 获取验证码").contains("[toast] 请输入正确的11位手机号"))
        cmd("type 手机号=13912345678", "tap 获取验证码")
        // The server records the code it sent, so the test reads it instead of guessing. The !!
        // fails the test if no code was issued.
        val code = server.lastCode("13912345678")!!
        assertTrue(cmd("wait 700").contains("\"60s后重试\""))
        cmd("type 验证码=$code")
        assertTrue(cmd("tap 登 录").contains("[toast] 请先阅读并同意用户协议"))
        // a wrong code shows the server's message, stores nothing and stays here
        assertTrue(cmd("tap 我已阅读并同意", "type 验证码=000000", "tap 登 录").contains("[toast] 验证码错误"))
        // A missing key reads back as "", which is how "nothing stored" is checked here and after
        // logout.
        assertEquals("", getStorageSync("token"))
        cmd("type 验证码=$code")
        assertTrue(cmd("tap 登 录").contains("[toast] 登录成功"))
        assertTrue((getStorageSync("token") as String).isNotEmpty())
        assertTrue(getStorageSync("tokenExpire") is Number)
        val user = getStorageSync("userInfo") as UTSJSONObject
        assertEquals("13912345678", user.getString("mobile"))
        // userId mirrors the id inside the stored userInfo.
        assertEquals(user.getNumber("id"), getStorageSync("userId"))
        val logs = Host.logs.size
        cmd("wait 1000") // then the index tab, absent until the first page is built
        // Either outcome passes, and the log is searched only from the size captured before the
        // wait.
        assertTrue(route() == "pages/index/index" || newLogs(logs).contains("switchTab:fail page `/pages/index/index` is not found"))
    }

    @Test
    fun logsInWithAPassword() {
        cmd("open /pages/login/login", "tap 密码登录", "type 手机号=13800000001", "type 密码=abc12", "tap 我已阅读并同意")
        // "abc12" has five characters, one short of the six-character minimum.
        assertTrue(cmd("tap 登 录").contains("[toast] 请输入不少于6位的密码"))
        cmd("type 密码=abc12345")
        assertTrue(cmd("tap 登 录").contains("[toast] 登录成功"))
        assertEquals("飞燕用户", (getStorageSync("userInfo") as UTSJSONObject).getString("nickName"))
        assertEquals(1, getStorageSync("userId"))
    }

    @Test
    fun forgotPasswordChecksTheFormInOrder() {
        cmd("open /pages/login/login", "tap 密码登录")
        // cmd's output is ignored here; let only reads the route after the tap.
        assertEquals("pages/forgotPassword/forgotPassword", cmd("tap 忘记密码？").let { route() })
        assertTrue(cmd("tap 确认重置").contains("[toast] 请输入正确的11位手机号"))
        cmd("type 绑定的手机号=13800000001")
        assertTrue(cmd("tap 获取验证码").contains("[loading] 发送中..."))
        assertTrue(cmd("wait 600").contains("\"60s后重试\""))
        assertTrue(cmd("tap 确认重置").contains("[toast] 请输入正确的验证码"))
        // The four-digit code passes its check, so the next error is about the three-character
        // password. Each check is reached only after the earlier fields are valid.
        cmd("type 请输入验证码=1234", "type 新密码=abc")
        assertTrue(cmd("tap 确认重置").contains("[toast] 密码长度不能少于6位"))
        cmd("type 新密码=abc123", "type 再次输入=abc124")
        assertTrue(cmd("tap 确认重置").contains("[toast] 两次输入的密码不一致"))
        cmd("type 再次输入=abc123", "tap 确认重置")
        assertTrue(cmd("wait 800").contains("[toast] 密码重置成功"))
        // The reset reports success after one delay and goes back to login after a second one.
        cmd("wait 1500")
        assertEquals("pages/login/login", route())
    }

    @Test
    fun meShowsTheUserAndOpensItsEntries() {
        val me = loginAndOpenMe()
        // The phone number is masked to its first three and last four digits. The screen is passed
        // as the message, so a failure prints it.
        assertTrue(me, me.contains("text.phone \"138 **** 0001\"") && me.contains("\"余额50元\""))
        for ((entry, page) in listOf("设置" to "pages/setting/setting", "钱包" to "pages/top_up/top_up", "飞燕用户" to "pages/personal_data/personal_data",
                "发票管理" to "pages/invoice/invoice", "餐损记录" to "pages/meal_damage_list/meal_damage_list")) {
            cmd("tap $entry")
            assertEquals(page, route())
            // The back command returns to the me tab, so each entry is tapped from the same page.
            cmd("back")
        }
        cmd("tap 我的订单")
        assertEquals("pages/order/order", route())
        cmd("tab 我的")
        // This size is captured once, so both the webview failure and the share failure are
        // searched from this point.
        val logs = Host.logs.size
        cmd("tap 关于我们")
        assertEquals("pages/me/me", route())
        assertTrue(newLogs(logs).contains("navigateTo:fail page `/pages/webview/webview` is not found"))
        assertTrue(cmd("tap 我的客服").contains("[dialer] 4000000000"))
        assertEquals("4000000000", dialedNumbers.last())
        cmd("tap 推荐APP")
        assertTrue(newLogs(logs).contains("share:fail not available"))
        // Logs in again as the merchant seed user, whose me page shows the shop management entry.
        assertTrue(loginAndOpenMe("13800000002", "shop12345").contains("text.vip-text \"商户店铺管理\""))
        cmd("tap 查看") // a merchant's shops
        assertTrue(route() == "pages/my_shop/my_shop" || newLogs(logs).contains("navigateTo:fail page `/pages/my_shop/my_shop` is not found"))
    }

    @Test
    fun settingShowsTheVersionAndLogsOutOrCancelsTheAccount() {
        loginAndOpenMe()
        assertTrue(cmd("tap 设置").contains("text.item-value \"1.1.6\""))
        cmd("tap 第三方 SDK 信息说明")
        assertEquals("pages/sdk_disclosure/sdk_disclosure", route())
        cmd("back", "tap 退出登录", "confirm", "wait 1000")
        assertEquals("pages/login/login", route())
        // Logout sets token, userInfo and userId to "" but leaves tokenExpire as a number.
        assertEquals(listOf("", "", ""), listOf(getStorageSync("token"), getStorageSync("userInfo"), getStorageSync("userId")))
        assertTrue(getStorageSync("tokenExpire") is Number)
        loginAndOpenMe()
        assertTrue(cmd("tap 设置", "tap 注销账号", "confirm").contains("[toast] 账号已注销"))
        // Cancelling the account empties storage completely, not just the login keys.
        assertEquals(emptyList<String>(), Storage.keys())
        // The privacy consent was in that storage too; the login page asks for the agreement
        // itself, so the route guard lets the reLaunch to it through.
        cmd("wait 1000")
        assertEquals("pages/login/login", route())
    }

    @Test
    fun personalDataShowsTheStoredUser() {
        // The page reads only the stored userInfo, so no login is needed.
        setStorageSync("userInfo", _uO("id" to 9, "mobile" to "13900000009", "nickName" to "小燕", "avatar" to "/static/me/coupon.png"))
        val screen = cmd("open /pages/personal_data/personal_data")
        assertTrue(screen, screen.contains("image.avatar-img src=/static/me/coupon.png") && screen.contains("text.item-value \"小燕\""))
    }

    @Test
    fun couponSwitchesBetweenItsTwoTabs() {
        loginAndOpenMe()
        cmd("tap 优惠券")
        assertEquals("pages/coupon/coupon", route())
        assertTrue(cmd("tap 已过期").contains("text.tab-text.tab-text-active \"已过期\""))
        assertTrue(cmd("tap 未使用").contains("text.tab-text.tab-text-active \"未使用\""))
    }

    @Test
    fun topUpGoesToTheBillingServiceWhichAnswersUnpaid() {
        // Billing.requests holds (provider, order string) pairs. It is cleared so that last()
        // refers to this test's calls.
        Billing.requests.clear()
        loginAndOpenMe()
        assertTrue(cmd("tap 钱包").contains("text.amount-val \"50.00\""))
        cmd("tap 其他金额")
        assertTrue(cmd("tap 选择充值金额").contains("[toast] 请输入有效金额"))
        // Zero is rejected with the same toast as an empty amount.
        cmd("type 输入金额=0")
        assertTrue(cmd("tap 选择充值金额").contains("[toast] 请输入有效金额"))
        cmd("tap 200")
        var screen = cmd("tap 确认支付 ¥200.00")
        // The billing stub never pays, so the top-up fails and the balance stays at 50.00.
        assertTrue(screen, screen.contains("[toast] 充值失败") && screen.contains("text.amount-val \"50.00\""))
        assertEquals("alipay", Billing.requests.last().first)
        // The chosen 200 is sent with two decimals, as total_amount=200.00.
        assertTrue(Billing.requests.last().second.contains("total_amount=200.00"))
        cmd("tap 微信支付", "tap 其他金额", "type 输入金额=12.5")
        screen = cmd("tap 确认支付 ¥12.50")
        // After the failure, the button still shows the custom amount 12.5, formatted as 12.50.
        assertTrue(screen, screen.contains("[toast] 充值失败") && screen.contains("\"确认支付 ¥12.50\""))
        assertEquals("wxpay", Billing.requests.last().first)
        assertFalse(Billing.paid)
        // Reopening the wallet confirms that neither attempt changed the balance.
        assertTrue(cmd("back", "tap 钱包").contains("text.amount-val \"50.00\""))
    }
}
