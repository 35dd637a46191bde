// Stand-in for the uni-app x host's clipboard types (the host cannot run here).
package uts.sdk.modules.DCloudUniClipboard

open class SetClipboardDataSuccess(open var errMsg: String = "setClipboardData:ok")
open class GetClipboardDataSuccess(open var data: String?, open var errMsg: String = "getClipboardData:ok")
/**
 * In uni-app x this error extends UniError; this plain class does not.
 */
open class IClipBoardError(open var errCode: Number = 0, open var errMsg: String = "")

open class SetClipboardDataOptions(
    open var data: String,
    open var showToast: Boolean? = null,
    open var success: ((SetClipboardDataSuccess) -> Unit)? = null,
    open var fail: ((IClipBoardError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class GetClipboardDataOptions(
    open var success: ((GetClipboardDataSuccess) -> Unit)? = null,
    open var fail: ((IClipBoardError) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
