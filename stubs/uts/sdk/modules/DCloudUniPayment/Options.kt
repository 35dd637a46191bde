// Stand-in for the uni-app x host's payment option types (the host cannot run here).
package uts.sdk.modules.DCloudUniPayment

import io.dcloud.uts.UTSObject

open class RequestPaymentSuccess(open var data: Any? = null) : UTSObject()

open class IRequestPaymentFail(open var errSubject: String = "uni-requestPayment", open var errCode: Number, open var errMsg: String) : UTSObject()

open class RequestPaymentOptions(
    open var provider: String,
    open var orderInfo: String,
    open var success: ((RequestPaymentSuccess) -> Unit)? = null,
    open var fail: ((IRequestPaymentFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
