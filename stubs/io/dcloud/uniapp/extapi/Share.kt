// Stand-in for the uni-app x host's share API (the share service cannot be reached here): every
// share answers that sharing is not available.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniShare.IShareFail
import uts.sdk.modules.DCloudUniShare.ShareOptions

fun share(options: ShareOptions) {
    Host.log("share", options.provider + " " + (options.href ?: ""))
    runOnMain { options.fail?.invoke(IShareFail(errCode = -1, errMsg = "share:fail not available")) }
}
