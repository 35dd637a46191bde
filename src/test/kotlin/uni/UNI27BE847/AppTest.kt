/*
 * Boots the app through its real entry on a fresh data directory and checks the rendered first
 * page and its tab bar.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files

/** The app starts through its own entry and shows its first page. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * A new temp directory as app.dataDir stops stored consent, tokens or addresses from an
     * earlier run from reaching this test.
     */
    @Before
    fun freshDevice() {
        System.setProperty("app.dataDir", Files.createTempDirectory("app").toString())
    }

    @Test
    fun startsThroughItsEntryAndShowsTheFirstPage() {
        Start.boot()
        val screen = Screen.render()
        // A rendered screen begins with a "== route ==" header, so this checks that the index page
        // is shown.
        assertTrue(screen, screen.startsWith("== /pages/index/index =="))
        assertTrue(screen, screen.contains("[tab bar] *首页*"))
    }
}
