// Stand-in for the uni-app x host's app frame (the host cannot run here): the app config, the
// route table the app's entry fills, and the activity that boots the app through that entry.
package io.dcloud.uniapp.appframe

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import io.dcloud.uniapp.framework.OnLaunchOptions
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.host.RouteEntry
import io.dcloud.uniapp.host.Router
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var versionName: String = ""
    open var versionCode: String = ""
    open var uniCompilerVersion: String = ""
}

open class UniPageMeta(open var isQuit: Boolean = false, open var isEntry: Boolean = false, open var isTabBar: Boolean = false, open var tabBarIndex: Number = -1)

open class UniPageRoute(open var path: String, open var component: CreateVueComponent, open var meta: UniPageMeta, open var style: Map<String, Any?> = Map())

/** What the app's entry declares: its routes, its first page, its tab bar and its config. */
object UniApp {
    val routes = UTSArray<UniPageRoute>()
    var entryPagePath: String = ""
    var tabBar: UTSArray<Map<String, Any?>> = UTSArray()
    var config: AppConfig = AppConfig()
    var app: CreateVueComponent? = null

    /** Starts the app: its App component, then the first page. */
    fun launch() {
        Host.routes.clear(); Host.tabBar.clear()
        for (r in routes) Host.routes[r.path] = RouteEntry(r.path, r.component, r.meta.isTabBar, (r.style["navigationBarTitleText"] as? String) ?: "")
        for (t in tabBar) Host.tabBar.add((t["pagePath"] as String) to (t["text"] as String))
        app?.let { a ->
            val ins = Host.createInstance(a, null, emptyMap())
            ins.callHook("launch", OnLaunchOptions(entryPagePath))
            ins.callHook("appShow", null)
        }
        Router.open("reLaunch", "/" + entryPagePath.trimStart('/'))
    }
}

/** The launcher activity: boots the app through the entry the manifest names (`uniapp.entry`). */
open class UniAppActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Host.context = applicationContext
        Host.activity = this
        val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        val entry = info.metaData?.getString("uniapp.entry") ?: applicationInfo.metaData?.getString("uniapp.entry")
            ?: throw IllegalStateException("no uniapp.entry in the manifest")
        Class.forName(entry).getMethod("main").invoke(null)
        UniApp.launch()
    }
}
