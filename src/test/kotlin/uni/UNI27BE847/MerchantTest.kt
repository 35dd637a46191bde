/*
 * Tests the merchant screens: listing a merchant's shops from the me page, editing a shop with
 * validation and an address handed back from search, and the notice for a user who is no merchant.
 * Users log in through the login page by typing and tapping, not over the API, so the app stores
 * its login state as it does for a real user. Consent is granted before boot so the policy dialog
 * does not cover these pages.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import io.dcloud.uts.JSON
import io.dcloud.uts._uO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** A merchant's shops on my_shop: the list, and editing one shop with its address from search_address. */
class MerchantTest : ServerTestCase() {
    @Before
    fun start() {
        grantCurrentPrivacyConsent()
        Start.boot()
    }

    /**
     * Runs every line and returns the screen after the last one; at least one line must be given.
     */
    private fun cmd(vararg lines: String): String = lines.map { Screen.command(it) }.last()

    private fun logIn(phone: String, password: String) {
        // "我已阅读并同意" ticks the agreement, without which the login button does not go on; the wait
        // covers the login call.
        cmd("open /pages/login/login", "tap 密码登录", "type 手机号=$phone", "type 密码=$password", "tap 我已阅读并同意", "tap 登 录", "wait 1000")
    }

    @Test
    fun merchantSeesItsShopsFromMe() {
        logIn("13800000002", "shop12345")
        cmd("open /pages/me/me")
        val screen = cmd("tap 查看")
        assertTrue(screen, screen.startsWith("== /pages/my_shop/my_shop ==") && screen.contains("小王便利店(文三路店)") && screen.contains("江南大道588号 B座105"))
    }

    @Test
    fun merchantEditsAShopWithAnAddressFromSearchAndSaves() {
        logIn("13800000002", "shop12345")
        // autoEdit=1 with shopId=302 opens that shop's edit form directly.
        var screen = Screen.command("open /pages/my_shop/my_shop?shopId=302&autoEdit=1")
        assertTrue(screen, screen.contains("value=\"小王便利店(滨江店)\""))
        // An empty shop name is refused, as is the five-digit phone; a landline with an area code
        // is accepted.
        Screen.command("type 店铺名称=")
        Screen.command("tap 保存")
        assertEquals("店铺名称不能为空", Host.toast)
        Screen.command("type 店铺名称=小王便利店(江南店)")
        Screen.command("type 联系电话=12345")
        Screen.command("tap 保存")
        assertEquals("请输入正确的手机号或座机号", Host.toast)
        Screen.command("type 联系电话=0571-88886666")
        // search_address hands the place back through storage, then goes back to this page
        Screen.command("open /pages/coupon/coupon")
        // While another page is on top, the storage key is filled as search_address would fill it,
        // and going back makes my_shop read it.
        setStorageSync("searchAddressInfo", JSON.stringify(_uO("address" to "浙江省-滨江区-江南大道100号", "province" to "浙江省", "district" to "滨江区",
            "addressObj" to _uO("name" to "星光大道", "lat" to 30.2100, "lng" to 120.2150))))
        screen = Screen.command("back")
        assertTrue(screen, screen.contains("\"星光大道\""))
        screen = Screen.command("tap 保存")
        assertEquals("店铺修改成功 (success)", Host.toast)
        // The saved card shows the new name and the new place with the room "B座105" still
        // attached, and the edit form is closed.
        assertTrue(screen, screen.contains("\"小王便利店(江南店)\"") && screen.contains("星光大道 B座105") && !screen.contains("编辑店铺"))
    }

    @Test
    fun aUserWhoIsNoMerchantIsToldSo() {
        logIn("13800000001", "abc12345")
        merchantDraft.merchantId = 0 // the draft lives as long as the app, here across tests
        val screen = Screen.command("open /pages/my_shop/my_shop")
        // A user with no merchant account sees the notice, not a shop list.
        assertTrue(screen, screen.contains("未检测到商户账号，请先完成商户认证或登录"))
    }
}
