// Stand-in for the uni-app x host's navigation option types (the host cannot run here).
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.UniError

open class NavigateToSuccess(errMsg: String = "navigateTo:ok") : AsyncApiResult(errMsg)
open class NavigateToFail(errMsg: String = "navigateTo:fail") : UniError("uni-navigateTo", 4, errMsg)
typealias RedirectToFail = NavigateToFail
typealias SwitchTabFail = NavigateToFail
typealias ReLaunchFail = NavigateToFail
typealias NavigateBackFail = NavigateToFail

open class NavigateToOptions(
    open var url: String,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var events: Any? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class RedirectToOptions(
    open var url: String,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class ReLaunchOptions(
    open var url: String,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class SwitchTabOptions(
    open var url: String,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class NavigateBackOptions(
    open var delta: Number? = 1,
    open var animationType: String? = null,
    open var animationDuration: Number? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((NavigateToFail) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
