/*
 * Cloud client settings with dev mode and secure network off, an empty secure network list, and
 * spaceList filled from __decodeUniCloudSpaceList at construction.
 */
package uni.UNI27BE847

import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudConfig

open class UniCloudConfig: InternalUniCloudConfig() {
    override var debuggerInfo: String? = null
    override var isDev: Boolean = false
    override var secureNetworkEnable: Boolean = false
    override var spaceList: String = __decodeUniCloudSpaceList()
    override var secureNetworkConfig: String? = "[]"
}
