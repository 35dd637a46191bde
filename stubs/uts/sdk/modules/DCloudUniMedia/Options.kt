// Stand-in for the uni-app x host's chooseImage option types (the host cannot run here).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray

open class ChooseImageOptions(
    open var count: Number? = 9,
    open var sizeType: UTSArray<String>? = null,
    open var sourceType: UTSArray<String>? = null,
    open var success: ((ChooseImageSuccess) -> Unit)? = null,
    open var fail: ((IChooseImageError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class ChooseImageSuccess(open var errMsg: String, open var tempFilePaths: UTSArray<String>)

open class IChooseImageError(errCode: Number, errMsg: String) : UniError("uni-chooseImage", errCode, errMsg)
