// Stand-in for the uni-app x host's navigation APIs (the host cannot run here).
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.AsyncApiResult
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToFail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.Router
import io.dcloud.uts.runOnMain

open class Interceptor(
    open var invoke: ((options: Any) -> Any?)? = null,
    open var success: ((result: Any) -> Unit)? = null,
    open var fail: ((result: Any) -> Unit)? = null,
    open var complete: ((result: Any) -> Unit)? = null
)

fun addInterceptor(name: String, interceptor: Interceptor) { Router.interceptors.getOrPut(name) { ArrayList() }.add(interceptor) }

fun removeInterceptor(name: String, interceptor: Interceptor? = null) {
    if (interceptor == null) Router.interceptors.remove(name) else Router.interceptors[name]?.remove(interceptor)
}

private fun go(api: String, options: Any, url: String, success: ((AsyncApiResult) -> Unit)?, fail: ((NavigateToFail) -> Unit)?, complete: ((Any) -> Unit)?) {
    if (!Router.intercept(api, options)) return
    runOnMain {
        val err = Router.open(api, url)
        if (err == null) { val r = AsyncApiResult("$api:ok"); success?.invoke(r); complete?.invoke(r) }
        else {
            Host.log("error", err)
            val f = NavigateToFail(err); fail?.invoke(f); complete?.invoke(f)
        }
    }
}

fun navigateTo(options: NavigateToOptions) = go("navigateTo", options, options.url, options.success, options.fail, options.complete)
fun redirectTo(options: RedirectToOptions) = go("redirectTo", options, options.url, options.success, options.fail, options.complete)
fun reLaunch(options: ReLaunchOptions) = go("reLaunch", options, options.url, options.success, options.fail, options.complete)
fun switchTab(options: SwitchTabOptions) = go("switchTab", options, options.url, options.success, options.fail, options.complete)

fun navigateBack(options: NavigateBackOptions? = null) {
    runOnMain {
        val err = Router.back(options?.delta?.toInt() ?: 1)
        // This stub never calls complete, on success or on failure, while uni-app calls it after
        // either.
        if (err == null) options?.success?.invoke(AsyncApiResult("navigateBack:ok"))
        else { Host.log("error", err); options?.fail?.invoke(NavigateToFail(err)) }
    }
}

/** Leaves the app: the host stops. */
fun exit(options: Any? = null) { Host.exited = true }
