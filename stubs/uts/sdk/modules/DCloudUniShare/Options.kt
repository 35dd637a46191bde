// Stand-in for the uni-app x host's share option types (the host cannot run here).
package uts.sdk.modules.DCloudUniShare

import io.dcloud.uts.UTSObject

open class ShareSuccess : UTSObject()

open class IShareFail(open var errSubject: String = "uni-share", open var errCode: Number, open var errMsg: String) : UTSObject()

open class ShareOptions(
    open var provider: String,
    open var scene: String? = null,
    open var type: Number? = null,
    open var href: String? = null,
    open var title: String? = null,
    open var summary: String? = null,
    open var imageUrl: String? = null,
    open var success: ((ShareSuccess) -> Unit)? = null,
    open var fail: ((IShareFail) -> Unit)? = null
)
