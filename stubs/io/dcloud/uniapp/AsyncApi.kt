// Stand-in for the uni-app x host's API result types (the host cannot run here).
package io.dcloud.uniapp

open class AsyncApiResult(open var errMsg: String = "ok")

open class UniError(open var errSubject: String = "", open var errCode: Number = 0, open var errMsg: String = "") : Exception(errMsg) {
    override val message: String get() = errMsg
}
