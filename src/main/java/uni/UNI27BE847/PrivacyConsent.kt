package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import uts.sdk.modules.powAmapx.PowAmapUtils
import uts.sdk.modules.powAmapx.getAmapLocation
import uts.sdk.modules.powAmapx.stopAmapLocation

/** Version of the privacy policy the popup shows; agreeing stores it. */
const val PRIVACY_POLICY_VERSION = "1"
const val PRIVACY_CONSENT_KEY = "privacyConsentVersion"

/** True once the current policy version has been agreed on this device. */
fun hasCurrentPrivacyConsent(): Boolean {
    return getStorageSync(PRIVACY_CONSENT_KEY) == PRIVACY_POLICY_VERSION
}

fun hasPrivacyConsent(): Boolean {
    return hasCurrentPrivacyConsent()
}

fun grantCurrentPrivacyConsent() {
    setStorageSync(PRIVACY_CONSENT_KEY, PRIVACY_POLICY_VERSION)
}

/** The app shows a page (pages set it on show and hide); the map SDK locates only then. */
@get:JvmName("getAppInForegroundFlag")
@set:JvmName("setAppInForegroundFlag")
var isAppInForeground: Boolean = true

fun isAppInForeground(): Boolean {
    return isAppInForeground
}

fun setAppInForeground(foreground: Boolean) {
    isAppInForeground = foreground
}

private var amapPrivacyInitialized = false

/** Hands the consent to the map SDK once it has been given; true when the SDK may be used. */
fun initAmapIfPrivacyAllowed(): Boolean {
    if (!hasCurrentPrivacyConsent()) {
        return false
    }
    if (!amapPrivacyInitialized) {
        PowAmapUtils.initPrivacy(UTSAndroid.getUniActivity()!!)
        amapPrivacyInitialized = true
    }
    return true
}

fun canUseAmapNow(): Boolean {
    return isAppInForeground && initAmapIfPrivacyAllowed()
}

/** A position from the map SDK while it may be used; otherwise the callback gets an error. */
fun getPrivacySafeLocation(options: UTSJSONObject, callback: (result: UTSJSONObject) -> Unit) {
    if (!canUseAmapNow()) {
        callback(_uO("errCode" to -1, "msg" to "未同意隐私政策或应用不在前台"))
        return
    }
    getAmapLocation(options, callback)
}

fun stopAmapLocationForBackground() {
    stopAmapLocation(_uO(), fun(_: UTSJSONObject) {})
}
