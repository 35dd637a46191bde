// Stand-in for the uni-app x host's app info type (the host cannot run here).
package uts.sdk.modules.DCloudUniGetAppBaseInfo

open class GetAppBaseInfoOptions(open var filter: io.dcloud.uts.UTSArray<String>? = null)

open class GetAppBaseInfoResult(
    open var appId: String? = null,
    open var appName: String? = null,
    open var appVersion: String? = null,
    open var appVersionCode: String? = null,
    open var uniCompilerVersion: String? = null
)
