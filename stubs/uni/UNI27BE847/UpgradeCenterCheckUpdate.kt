// Stand-in for the check-update of the upgrade-center module (outside code that no registry
// serves): it asks the cloud client stand-in for the latest release, compares its versionCode with
// the app's own (UniAppConfig, read through getAppBaseInfo) and, when the release is newer, opens
// the update popup page with it. An app already up to date gets a rejection saying so.
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseFloat
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions
import uts.sdk.modules.DCloudUniCloudClient.uniCloud

object UpgradeCenter {
    const val POPUP_ROUTE = "/uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup"

    /** The release the popup page shows when it opens; that page takes it once. */
    var pending: UTSJSONObject? = null

    fun takePending(): UTSJSONObject? = pending.also { pending = null }
}

/** Resolves with the newer release once its popup is open; rejects when there is none or the check fails. */
fun upgradeCenterCheckUpdate(): UTSPromise<UTSJSONObject> = UTSPromise { resolve, reject ->
    val app = getAppBaseInfo()
    val query = _uO("appid" to app.appId, "appVersion" to app.appVersion, "appVersionCode" to app.appVersionCode)
    uniCloud.callFunction(UniCloudCallFunctionOptions(name = "latestVersion", data = query)).then({ res ->
        val latest = res.result
        if (latest.getNumber("versionCode", 0) <= parseFloat(app.appVersionCode ?: "0")) {
            reject(UTSError("当前版本已经是最新的，不需要更新"))
        } else {
            val info = _uO(
                "title" to latest.getString("title", ""),
                "contents" to latest.getString("contents", ""),
                "url" to latest.getString("url", ""),
                "isMandatory" to (latest["isMandatory"] == true),
                "version" to latest.getString("versionName", ""),
                "platform" to _uA("android")
            )
            UpgradeCenter.pending = info
            navigateTo(NavigateToOptions(url = UpgradeCenter.POPUP_ROUTE, success = { resolve(info) }, fail = { err -> reject(err) }))
        }
    }, { err -> reject(err) })
}
