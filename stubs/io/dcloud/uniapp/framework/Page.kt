// Stand-in for the uni-app x host's page base and page lifecycle hooks (the host cannot run here).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.Map

open class Page(__ins: ComponentInternalInstance, val __renderer: String? = null) : VueComponent(__ins)

typealias OnLoadOptions = Map<String, String?>

private fun hook(name: String, fn: Function<*>, target: ComponentInternalInstance?) {
    (target ?: Host.currentInstance)?.addHook(name, fn)
}

fun onLoad(hook: (options: OnLoadOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("load", hook, target)
fun onShow(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("show", hook, target)
fun onReady(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("ready", hook, target)
fun onHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("hide", hook, target)
fun onUnload(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("unload", hook, target)
fun onPullDownRefresh(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("pullDownRefresh", hook, target)
fun onReachBottom(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("reachBottom", hook, target)
fun onBackPress(hook: (Any?) -> Boolean?, target: ComponentInternalInstance? = null) = hook("backPress", hook, target)

open class OnLaunchOptions(open var path: String = "", open var query: Map<String, Any?> = Map())
fun onLaunch(hook: (options: OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = null) = hook("launch", hook, target)
fun onAppShow(hook: (options: Any?) -> Unit, target: ComponentInternalInstance? = null) = hook("appShow", hook, target)
fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("appHide", hook, target)
fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("exit", hook, target)

/** The app component's base. */
open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

fun getCurrentPages(): io.dcloud.uts.UTSArray<Page> =
    io.dcloud.uts.UTSArray(Host.pages.map { it.instance.proxy as Page })
