// Stand-in for the uni-app x host's uploadFile option types (the host cannot run here).
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uniapp.UniError

open class UploadFileOptions(
    open var url: String,
    open var filePath: String? = null,
    /** The form field that carries the file. */
    open var name: String? = "file",
    open var header: Any? = null,
    open var timeout: Number? = 60000,
    open var success: ((UploadFileSuccess) -> Unit)? = null,
    open var fail: ((UploadFileFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

/** The server's answer: its HTTP status and its body as text. */
open class UploadFileSuccess(open var data: String, open var statusCode: Number)

open class UploadFileFail(errCode: Number, errMsg: String) : UniError("uni-uploadFile", errCode, errMsg)
