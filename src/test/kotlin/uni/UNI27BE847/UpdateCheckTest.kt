package uni.UNI27BE847

import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Screen
import io.dcloud.uniapp.host.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The first page checks the server for a newer release of the app. */
class UpdateCheckTest : ServerTestCase() {
    @Before
    fun start() {
        grantCurrentPrivacyConsent()
        Host.logs.clear()
    }

    @Test
    fun theSameVersionOpensNoPopup() {
        server.setLatestVersion("1.1.6", 137)
        Start.boot()
        assertTrue(Screen.command("wait 500").startsWith("== /pages/index/index =="))
        assertEquals(1, Host.pages.size)
        assertTrue(Host.logs.any { it.contains("当前版本已经是最新的") })
    }

    @Test
    fun aNewerMandatoryVersionKeepsItsPopupAndTheDeviceCannotInstallIt() {
        // No url is given, so the server fills in its own /app/package/1.2.0.apk, the address the
        // download log is checked for below.
        server.setLatestVersion("""{"versionName":"1.2.0","versionCode":138,"title":"发现新版本","contents":"修复了定位问题","isMandatory":true}""")
        Start.boot()
        val popup = Screen.command("wait 500")
        assertTrue(popup, popup.startsWith("== /uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup =="))
        assertTrue(popup.contains("\"发现新版本\"") && popup.contains("\"修复了定位问题\"") && popup.contains("\"v1.2.0\""))
        assertFalse(popup.contains("暂不更新"))
        // A mandatory update offers no option to postpone, and going back leaves the popup on top.
        assertTrue(Screen.command("back").startsWith("== /uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup =="))
        assertTrue(Screen.command("tap 立即升级").contains("text.upgrade-message \"此设备无法下载安装更新包\""))
        assertTrue(Host.logs.contains("[download] " + server.baseUrl() + "/app/package/1.2.0.apk"))
    }
}
