// Stand-in for the uni-app x host's previewImage option types (the host cannot run here).
package uts.sdk.modules.DCloudUniPreviewImage

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray

open class PreviewImageOptions(
    /** The image shown first: its index in urls, or its url. */
    open var current: Any? = null,
    open var urls: UTSArray<String>,
    open var success: ((Any) -> Unit)? = null,
    open var fail: ((IPreviewImageError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class IPreviewImageError(errCode: Number, errMsg: String) : UniError("uni-previewImage", errCode, errMsg)
