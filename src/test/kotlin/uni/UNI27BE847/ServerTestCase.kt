package uni.UNI27BE847

import apiserver.ApiServer
import io.dcloud.uniapp.host.Screen
import io.dcloud.uts.UTSPromise
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

/** A fresh phone (its own storage folder) and the server stand-in on a free port, for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTestCase {
    protected lateinit var server: ApiServer

    @Before
    fun startServer() {
        System.setProperty("app.dataDir", Files.createTempDirectory("app").toString())
        server = ApiServer.start(0)
        System.setProperty("app.apiBaseUrl", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.apiBaseUrl")
    }

    /** What the promise settles with, once what is due on the main looper has run. */
    protected fun <T> settled(p: UTSPromise<T>): T {
        var out: Result<T>? = null
        p.then({ out = Result.success(it) }, { out = Result.failure(it as? Throwable ?: Exception(it.toString())) })
        Screen.settle()
        return out!!.getOrThrow()
    }
}
