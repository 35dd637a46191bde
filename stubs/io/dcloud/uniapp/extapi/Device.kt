// Stand-in for the uni-app x host's device and app APIs (the host cannot run here): system and
// app info, providers, the clipboard, the page title, pull-down refresh and the app event bus.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.appframe.UniApp
import io.dcloud.uniapp.host.Host
import io.dcloud.uts.UTSArray
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.GetClipboardDataSuccess
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoOptions
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncOptions
import uts.sdk.modules.DCloudUniGetProvider.GetProviderSyncSuccess
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult
import uts.sdk.modules.DCloudUniNavigationBar.SetNavigationBarTitleOptions

fun getSystemInfoSync(): GetSystemInfoResult {
    val dm = Host.context?.resources?.displayMetrics
    val density = dm?.density ?: 1f
    val w = (dm?.widthPixels ?: 320) / density
    val h = (dm?.heightPixels ?: 640) / density
    // The status bar height is fixed at 24 in this stub, unlike uni-app, which reports the
    // device's real status bar height.
    return GetSystemInfoResult(windowWidth = w, windowHeight = h, screenWidth = w, screenHeight = h, statusBarHeight = 24,
        pixelRatio = density, platform = "android", osName = "android", osVersion = android.os.Build.VERSION.RELEASE ?: "",
        appVersion = UniApp.config.versionName, appName = UniApp.config.name)
}

fun getAppBaseInfo(options: GetAppBaseInfoOptions? = null): GetAppBaseInfoResult =
    GetAppBaseInfoResult(appId = UniApp.config.appid, appName = UniApp.config.name, appVersion = UniApp.config.versionName,
        appVersionCode = UniApp.config.versionCode, uniCompilerVersion = UniApp.config.uniCompilerVersion)

/** The providers the app registers (BuildConfig.UTSRegisterProviders): payment, share, oauth. */
private val providers = mapOf("payment" to listOf("alipay", "wxpay"), "share" to listOf("weixin"), "oauth" to listOf("weixin"), "location" to listOf("system"))

fun getProviderSync(options: GetProviderSyncOptions): GetProviderSyncSuccess =
    GetProviderSyncSuccess(options.service, UTSArray(providers[options.service] ?: emptyList()))

/**
 * A plain in-memory string stands in for the clipboard here, whereas uni-app's setClipboardData
 * and getClipboardData write and read the phone's system clipboard.
 */
private var clipboard: String? = null

fun setClipboardData(options: SetClipboardDataOptions) {
    clipboard = options.data
    Host.log("clipboard", options.data)
    runOnMain { val r = SetClipboardDataSuccess(); options.success?.invoke(r); options.complete?.invoke(r) }
}

fun getClipboardData(options: GetClipboardDataOptions) {
    runOnMain { val r = GetClipboardDataSuccess(clipboard ?: ""); options.success?.invoke(r); options.complete?.invoke(r) }
}

/** What the clipboard holds: the screen's `paste` puts text there as a user would. */
fun putClipboardText(text: String) { clipboard = text }

fun setNavigationBarTitle(options: SetNavigationBarTitleOptions) {
    Host.pages.lastOrNull()?.title = options.title
    // Only success is called in this stub; uni-app also calls complete after success.
    runOnMain { options.success?.invoke(io.dcloud.uniapp.AsyncApiResult("setNavigationBarTitle:ok")) }
}

/**
 * The body is empty in this stub, while uni-app's stopPullDownRefresh stops the current page's
 * pull-down refresh.
 */
fun stopPullDownRefresh() {}

private val listeners = HashMap<String, ArrayList<Any>>()

internal fun resetDevice() { listeners.clear(); clipboard = null }

fun `$on`(event: String, callback: Any) { listeners.getOrPut(event) { ArrayList() }.add(callback) }

fun `$off`(event: String, callback: Any? = null) { if (callback == null) listeners.remove(event) else listeners[event]?.remove(callback) }

fun `$emit`(event: String, vararg args: Any?) { for (l in listeners[event]?.toList() ?: return) Host.invokeHandler(l, *args) }
