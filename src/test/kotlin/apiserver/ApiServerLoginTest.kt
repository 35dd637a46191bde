package apiserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** A new user logs in with the code the SMS gateway stand-in wrote; the token then opens the wallet. */
class ApiServerLoginTest {
    private val server = ApiServer.start(0)
    private val http = HttpClient.newHttpClient()

    @After
    fun stop() = server.stop()

    private fun call(path: String, body: String? = null, token: String? = null): JsonObject {
        val b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path)).header("Content-Type", "application/json")
        if (token != null) b.header("Authorization", "Bearer $token")
        if (body != null) b.POST(HttpRequest.BodyPublishers.ofString(body)) else b.GET()
        return JsonParser.parseString(http.send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    @Test
    fun loginBySmsCode() {
        assertEquals(401, call("/wallet/amount")["code"].asInt)
        assertEquals(200, call("/auth/sendCode", """{"mobile":"13912345678","type":"USER"}""")["code"].asInt)
        val code = server.lastCode("13912345678")
        assertNotNull(code)
        assertEquals(400, call("/auth/login/sms", """{"mobile":"13912345678","code":"x","cityId":7}""")["code"].asInt)
        val login = call("/auth/login/sms", """{"mobile":"13912345678","code":"$code","cityId":7}""")
        assertEquals(200, login["code"].asInt)
        val token = login["data"].asJsonObject["token"].asString
        val wallet = call("/wallet/amount", token = token)
        assertEquals(200, wallet["code"].asInt)
        assertEquals(0.0, wallet["data"].asDouble, 0.0)
    }
}
