// Stand-in for the uni-app x host's payment API and the billing services behind it (alipay,
// wxpay), which cannot be reached here: each request is recorded and answered unpaid. A test
// alone may set Billing.paid to have requests answered paid.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.runOnMain
import uts.sdk.modules.DCloudUniPayment.IRequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess

object Billing {
    /** Each request as it reached the billing service: provider to order info. */
    val requests = ArrayList<Pair<String, String>>()
    /** False here: no payment is ever made. Only a test sets it. */
    var paid = false
}

fun requestPayment(options: RequestPaymentOptions) {
    Billing.requests.add(options.provider to options.orderInfo)
    Host.log("payment", options.provider + " " + options.orderInfo)
    runOnMain {
        if (Billing.paid) {
            val r = RequestPaymentSuccess()
            options.success?.invoke(r)
            options.complete?.invoke(r)
        } else {
            val e = IRequestPaymentFail(errCode = -1, errMsg = "requestPayment:fail unpaid: the billing service took no payment")
            options.fail?.invoke(e)
            options.complete?.invoke(e)
        }
    }
}
