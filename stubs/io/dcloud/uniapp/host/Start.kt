// Part of the host stand-in: the start. It runs the app under Robolectric (the phone's OS here),
// opens the first page, prints the screen and takes typed commands from standard input, one a
// line, until the input ends.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.appframe.UniAppActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class Start {
    @Test
    fun run() {
        Host.echoLogs = System.getProperty("host.quiet") == null
        // the app's server: the stand-in on a free port of this machine, unless a setting names one
        if (System.getProperty("app.apiBaseUrl") == null) {
            System.setProperty("app.apiBaseUrl", apiserver.ApiServer.start(0).baseUrl())
        }
        boot()
        println(Screen.render())
        val input = System.`in`.bufferedReader()
        while (!Host.exited) {
            val line = input.readLine() ?: break
            println("> $line")
            print(Screen.command(line))
        }
        if (Host.exited) println("(the app exited)")
    }

    companion object {
        /** Boots the app: the launcher activity runs the entry, then what is due runs. */
        fun boot(): UniAppActivity {
            Host.reset()
            Host.regrantPermissions()
            val activity = Robolectric.buildActivity(UniAppActivity::class.java).setup().get()
            Screen.settle()
            return activity
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val r = JUnitCore.runClasses(Start::class.java)
            r.failures.forEach { System.err.println(it.trace) }
            System.exit(if (r.wasSuccessful()) 0 else 1)
        }
    }
}
