package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import java.net.URLEncoder

/**
 * The app's server, from the setting app.apiBaseUrl; the start and the tests point it at the
 * server on this machine.
 */
val API_BASE_URL: String
    get() = System.getProperty("app.apiBaseUrl", "http://127.0.0.1:8080").trimEnd('/')

/** Multipart upload endpoint; it answers {code, msg, data: {url}}. */
val UPLOAD_URL: String
    get() = API_BASE_URL + "/upload"

/** Host of the AI chat endpoint used by the address smart-parse (setting app.aiBaseUrl, else the app's server). */
val AI_BASE_URL: String
    get() = (System.getProperty("app.aiBaseUrl") ?: API_BASE_URL).trimEnd('/')

val AI_API_KEY: String
    get() = System.getProperty("app.aiApiKey", "")

/**
 * Sends one request to the app's server with the stored token and resolves with the server's
 * {code, msg, data}. Any server answer resolves (callers check code); only a failed connection
 * rejects. A code other than 200 shows the server's message. A 401 for a token that was sent
 * means the login ended: the token is dropped and the login page opens.
 */
fun request(options: CustomRequestOptions): UTSPromise<CustomResponse> {
    return wrapUTSPromise(suspend {
        val token = (getStorageSync("token") as? String) ?: ""
        val header = if (token != "") {
            _uM("Content-Type" to "application/json", "Authorization" to "Bearer " + token)
        } else {
            _uM("Content-Type" to "application/json")
        }
        val res = await(uni_request<UTSJSONObject>(RequestOptions(url = API_BASE_URL + options.url, method = options.method ?: "GET", data = options.data, header = header, timeout = 15000)))
        val body = res.data
        val code: Number = body?.getNumber("code") ?: res.statusCode
        val msg = body?.getString("msg") ?: ""
        if (!numberEquals(code, 200) && msg != "") {
            showToast(ShowToastOptions(title = msg, icon = "none"))
        }
        if (numberEquals(code, 401) && token != "") {
            removeStorageSync("token")
            navigateTo(NavigateToOptions(url = "/pages/login/login"))
        }
        CustomResponse(code, msg, body?.get("data"))
    })
}

private fun plain(v: Any): String {
    return if (v is Number && v.toDouble() == Math.rint(v.toDouble()) && !v.toDouble().isInfinite()) v.toLong().toString() else v.toString()
}

/** "?a=1&b=x" from the non-null pairs, or "" when all are null. */
private fun qs(vararg params: Pair<String, Any?>): String {
    val parts = params.filter { it.second != null }.map { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(plain(it.second!!), "UTF-8") }
    return if (parts.isEmpty()) "" else "?" + parts.joinToString("&")
}

private fun post(url: String, data: Any?): UTSPromise<CustomResponse> = request(CustomRequestOptions(url = url, method = "POST", data = data))

/** GET on a path of the app's server, e.g. get("/order/detail/" + id, null). */
fun get(url: String, data: Any?): UTSPromise<CustomResponse> = request(CustomRequestOptions(url = url, method = "GET", data = data))

// ---- login

fun SendCode(data: sendCodeType): UTSPromise<CustomResponse> = post("/auth/sendCode", data)

/** type "sms" logs in by code (a new phone number registers), "password" by password. data: {token, user}. */
fun ShortLogin(data: LoginType, type: String): UTSPromise<CustomResponse> = post("/auth/login/" + (if (type == "password") "password" else "sms"), data)

fun getCityList(): UTSPromise<CustomResponse> = get("/city/list", null)

// ---- addresses

fun getAddressList(): UTSPromise<CustomResponse> = get("/address/list", null)

fun getAddressDetail(id: Number): UTSPromise<CustomResponse> = get("/address/detail/" + plain(id), null)

fun saveAddress(data: SaveAddressParam): UTSPromise<CustomResponse> = post("/address/save", data)

/** Text to {name, phone, province, city, district, detail, success}. */
fun parseAddress(text: String): UTSPromise<CustomResponse> = post("/address/parse", _uO("text" to text))

const val ASSEMBLE_ADD = "add"
const val ASSEMBLE_UPDATE = "update"

/** type ASSEMBLE_ADD with the form's address draft as data, or ASSEMBLE_UPDATE with an address id. */
open class assembleApiOptions(@JsonNotNull open var type: String, open var data: Any? = null, open var source: Any? = null) : UTSObject()

open class assembleApiResult(@JsonNotNull open var success: Boolean, @JsonNotNull open var msg: String, open var data: Any? = null) : UTSObject()

/** Saves an address-book entry from the address form; a failed request is a result with success false. */
suspend fun assembleApi(options: assembleApiOptions): assembleApiResult {
    return try {
        val res = await(post("/address/assemble", _uO("type" to options.type, "data" to options.data, "source" to options.source)))
        assembleApiResult(numberEquals(res.code, 200), if (res.msg != "") res.msg else "保存失败", res.data)
    } catch (e: Throwable) {
        assembleApiResult(false, "网络异常，请重试")
    }
}

// ---- prices, orders, payment

/** data: the quote in yuan (number). */
fun createpriceNum(data: PiceNumType): UTSPromise<CustomResponse> = post("/order/price", data)

/** data: the new order, with its id. */
fun createOrder(data: OrderParam): UTSPromise<CustomResponse> = post("/order/create", data)

/** data: {list, total}. */
fun getOrderList(data: OrderList): UTSPromise<CustomResponse> = post("/order/list", data)

/** tips is the order's new tip total. */
fun addTip(data: AddTipType): UTSPromise<CustomResponse> = post("/order/addTip", data)

fun FifteenMinutesCancelOrder(data: FifteenCancelType): UTSPromise<CustomResponse> = post("/order/cancelTimeout", data)

fun addBlockRider(userId: Number, riderId: Number, reason: String): UTSPromise<CustomResponse> = post("/rider/block", _uO("userId" to userId, "riderId" to riderId, "reason" to reason))

/** alipay answers {orderStr}, wechat/wechat_v2/wxpay {payParams}; any other channel pays from the wallet. */
fun goPay(data: PayType): UTSPromise<CustomResponse> = post("/pay/goPay", data)

/** data: the wallet balance in yuan (number). */
fun getWallentAmount(): UTSPromise<CustomResponse> = get("/wallet/amount", null)

// ---- meal damage

fun getMealDamageList(params: MealDamageListParams): UTSPromise<CustomResponse> = get("/mealDamage/list" + qs("status" to params.status, "page" to params.page, "size" to params.size), null)

/** Rejects when the server refuses the claim, so the caller's catch sees it. */
fun applyMealDamage(data: MealDamageApplication): UTSPromise<CustomResponse> {
    return wrapUTSPromise(suspend {
        val res = await(post("/mealDamage/apply", data))
        if (!numberEquals(res.code, 200)) {
            throw UTSError(res.msg)
        }
        res
    })
}

// ---- messages

/** data: {records, total, size, current, pages}. */
fun getMessageList(query: MessageListQuery): UTSPromise<CustomResponse> = get("/message/list" + qs("page" to query.page, "pageSize" to query.pageSize, "category" to query.category, "isRead" to query.isRead, "isImportant" to query.isImportant), null)

fun getMessageDetail(id: Number): UTSPromise<CustomResponse> = get("/message/detail/" + plain(id), null)

fun readMessage(id: Number): UTSPromise<CustomResponse> = post("/message/read/" + plain(id), null)

fun readAllMessages(): UTSPromise<CustomResponse> = post("/message/readAll", null)

// ---- invoices

fun getInvoiceTitleList(): UTSPromise<CustomResponse> = get("/invoice/title/list", null)

fun getInvoiceTitleDetail(id: Number): UTSPromise<CustomResponse> = get("/invoice/title/detail/" + plain(id), null)

/** At most five titles per user. */
fun saveInvoiceTitle(data: SaveInvoiceTitleParam): UTSPromise<CustomResponse> = post("/invoice/title/save", data)

fun removeInvoiceTitle(id: Number): UTSPromise<CustomResponse> = post("/invoice/title/remove/" + plain(id), null)

/** Paid orders not yet invoiced. data: {records, total, size, current, pages} of InvoiceOrderItem. */
fun getInvoiceOrderList(params: InvoiceOrderListParams): UTSPromise<CustomResponse> = get("/invoice/orders" + qs("page" to params.page, "size" to params.size), null)

/** data: {orderIds, titleId, applyAll}. */
fun applyInvoiceOrder(data: UTSJSONObject): UTSPromise<CustomResponse> = post("/invoice/apply", data)

/** data: {records, total, size, current, pages} of InvoiceHistoryItem. */
fun getInvoiceHistoryList(params: InvoiceHistoryQueryParams): UTSPromise<CustomResponse> = get("/invoice/history" + qs("status" to params.status, "page" to params.page, "size" to params.size), null)

/** data: InvoiceDetailItem with its orders. */
fun getInvoiceDetail(id: Number): UTSPromise<CustomResponse> = get("/invoice/detail/" + plain(id), null)

// ---- merchant shops

/** data: {list, total} of ShopItem. */
fun getShopListByMertId(merchantId: Number): UTSPromise<CustomResponse> = get("/shop/list" + qs("merchantId" to merchantId), null)

fun updateShop(data: UTSJSONObject): UTSPromise<CustomResponse> = post("/shop/update", data)
