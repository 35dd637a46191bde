// Stand-in for the uni-app x host's openAppAuthorizeSetting (the host cannot run here): the phone
// would show the app's permission settings; here the host log records that they were opened
// ("[settings] app authorize settings opened") and the call answers ok.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.host.Host
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting.OpenAppAuthorizeSettingOptions

fun openAppAuthorizeSetting(options: OpenAppAuthorizeSettingOptions? = null) {
    Host.log("settings", "app authorize settings opened")
    runOnMain {
        val r = AsyncApiResult("openAppAuthorizeSetting:ok")
        options?.success?.invoke(r); options?.complete?.invoke(r)
    }
}
