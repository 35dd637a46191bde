package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync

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
