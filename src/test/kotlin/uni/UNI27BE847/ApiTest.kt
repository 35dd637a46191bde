/*
 * Calls the API functions directly, without any page, against the test server and checks status
 * codes and response data. Storage is reset before each test, so a test starts with no token until
 * it stores one from a login. One test covers SMS login for a new phone. The other quotes, places,
 * pays and tips an order from the seeded user's wallet, then cancels an unpaid one.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Storage
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.util.Calendar

/** The API layer against the server stand-in on a free port of this machine. */
class ApiTest : ServerTestCase() {
    @Before
    fun start() {
        Storage.reset()
    }

    private fun data(r: CustomResponse): UTSJSONObject = r.data as UTSJSONObject

    @Test
    fun newUserLogsInWithTheCodeFromTheServerLog() {
        // With no token stored yet, the wallet call is refused with 401.
        assertEquals(401, settled(getWallentAmount()).code.toInt())
        assertEquals(200, settled(SendCode(sendCodeType("13912345678", "USER"))).code.toInt())
        // A wrong code is rejected with 400; the real code is then read from the server by phone
        // number.
        assertEquals(400, settled(ShortLogin(LoginType("13912345678", "000000", "", 7), "sms")).code.toInt())
        val login = settled(ShortLogin(LoginType("13912345678", server.lastCode("13912345678"), "", 7), "sms"))
        setStorageSync("token", data(login).getString("token"))
        val wallet = settled(getWallentAmount())
        assertEquals(200, wallet.code.toInt())
        // A newly created user's wallet holds 0.
        assertEquals(0, (wallet.data as Number).toInt())
    }

    @Test
    fun orderIsQuotedPaidFromTheWalletTippedOrCancelledWhenUnpaid() {
        val login = settled(ShortLogin(LoginType("13800000001", null, "abc12345", 7), "password"))
        setStorageSync("token", data(login).getString("token"))
        // Only the hour is set, so the time is today at ten o'clock with the current minutes and
        // seconds.
        val tenOClock = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10) }.timeInMillis
        val from = pickupTypeInfo(1, 120.1551, 30.2741, "13800000001")
        val to = pickupTypeInfo(2, 120.2194, 30.2592, "13800000003")
        val quote = settled(createpriceNum(PiceNumType(7, 1, from, to, 8, 1, tenOClock)))
        assertEquals(19.0, (quote.data as Number).toDouble(), 0.001) // 8 base + 4 km x 2 + 3 kg x 1
        // A local function, so the same order can be created twice: once to pay and once to leave
        // unpaid.
        fun order() = settled(createOrder(OrderParam(7, 1, Address(1, 120.1551, 30.2741, "武林广场", "1号", "陈", "13800000001", "浙江省", "下城区"),
            Address(2, 120.2194, 30.2592, "钱江新城", "2号", "李", "13800000003", "浙江省", "上城区"), 1, "文件", 1, 8, 2, "", 21, tenOClock)))
        val id = data(order()).getNumber("id")!!
        assertEquals(200, settled(goPay(PayType(id, "balance"))).code.toInt())
        assertEquals(200, settled(addTip(AddTipType(id, 5))).code.toInt())
        assertEquals(26, (settled(getWallentAmount()).data as Number).toInt()) // 50 - 21 - 3
        val detail = data(settled(get("/order/detail/$id", null)))
        assertEquals("24.00", detail.getString("totalPrice"))
        assertEquals("配送中", detail.getString("statusName"))
        // With the pending timeout set to 0, the second order can be cancelled at once through the
        // fifteen-minute cancel call.
        server.setPendingTimeoutMs(0)
        val unpaid = data(order()).getNumber("id")!!
        assertEquals(200, settled(FifteenMinutesCancelOrder(FifteenCancelType(unpaid, 1))).code.toInt())
        // The cancelled order's detail reports "已取消".
        assertEquals("已取消", data(settled(get("/order/detail/$unpaid", null))).getString("statusName"))
    }
}
