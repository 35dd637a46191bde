// Stand-in for the uni-app x host's option types of openAppAuthorizeSetting (the host cannot run here).
package uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting

import io.dcloud.uniapp.AsyncApiResult

open class OpenAppAuthorizeSettingOptions(
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
