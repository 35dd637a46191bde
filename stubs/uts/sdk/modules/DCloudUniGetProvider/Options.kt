// Stand-in for the uni-app x host's provider lookup types (the host cannot run here).
package uts.sdk.modules.DCloudUniGetProvider

import io.dcloud.uts.UTSArray

open class GetProviderSyncOptions(open var service: String)

open class GetProviderSyncSuccess(open var service: String, open var providerIds: UTSArray<String>, open var providerObjects: UTSArray<Any> = UTSArray())
