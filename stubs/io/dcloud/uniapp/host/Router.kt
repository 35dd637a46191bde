// Stand-in for the uni-app x host's router (the host cannot run here): the page stack, tab
// pages and the navigation interceptors.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.extapi.Interceptor
import io.dcloud.uts.Map

object Router {
    val interceptors = HashMap<String, ArrayList<Interceptor>>()

    fun parse(url: String): Pair<String, Map<String, String>> {
        val q = url.indexOf('?')
        val path = (if (q >= 0) url.substring(0, q) else url).trimStart('/')
        val query = Map<String, String>()
        if (q >= 0) for (part in url.substring(q + 1).split('&')) {
            if (part.isEmpty()) continue
            val i = part.indexOf('=')
            val k = if (i >= 0) part.substring(0, i) else part
            val v = if (i >= 0) part.substring(i + 1) else ""
            query[k] = try { java.net.URLDecoder.decode(v.replace("+", "%2B"), "UTF-8") } catch (e: Exception) { v }
        }
        return path to query
    }

    /** Runs the interceptors of [api]; false when one of them stops the call. */
    fun intercept(api: String, options: Any): Boolean {
        for (i in interceptors[api]?.toList() ?: return true) {
            // Only each interceptor's invoke function runs here, and only a result of false stops
            // the call; uni-app interceptors can also carry success, fail, complete and
            // returnValue, which this stub never calls.
            val r = i.invoke?.let { Host.callFunction(it, listOf(options)) }
            if (r == false) return false
        }
        return true
    }

    /** Opens [url]; returns an error text when the route is unknown or not allowed. */
    fun open(api: String, url: String): String? {
        val (path, query) = parse(url)
        val route = Host.routes[path] ?: return "$api:fail page `/$path` is not found"
        when (api) {
            "navigateTo" -> {
                if (route.isTab) return "$api:fail can not navigateTo a tabbar page"
                hideTop()
                push(route, query)
            }
            "redirectTo" -> {
                if (route.isTab) return "$api:fail can not redirectTo a tabbar page"
                Host.pages.lastOrNull()?.let { if (!it.isTab) unload(it) else hide(it) }
                push(route, query)
            }
            "reLaunch" -> {
                for (p in Host.pages.reversed()) unload(p)
                for (p in Host.tabPages.values.toList()) unload(p)
                Host.tabPages.clear()
                push(route, query)
            }
            "switchTab" -> {
                if (!route.isTab) return "$api:fail can not switch to no-tabBar page"
                for (p in Host.pages.reversed()) if (!p.isTab) unload(p)
                Host.pages.lastOrNull()?.let { if (it.route != path) hide(it) }
                Host.pages.clear()
                val existing = Host.tabPages[path]
                if (existing != null) { Host.pages.add(existing); show(existing) } else push(route, query)
            }
        }
        return null
    }

    fun back(delta: Int): String? {
        if (Host.pages.size <= 1) return "navigateBack:fail cannot navigate back at first page."
        // a page whose onBackPress answers true stays
        if (Host.pages.last().instance.hooks["backPress"]?.any { Host.callFunction(it, listOf(null)) == true } == true) return null
        repeat(minOf(delta, Host.pages.size - 1)) { unload(Host.pages.last()) }
        Host.pages.lastOrNull()?.let { show(it) }
        return null
    }

    private fun push(route: RouteEntry, query: Map<String, String>) {
        val ins = Host.createInstance(route.component, null, emptyMap())
        val entry = PageEntry(route.path, query, ins, route.isTab)
        Host.pages.add(entry)
        if (route.isTab) Host.tabPages[route.path] = entry
        @Suppress("UNCHECKED_CAST")
        ins.callHook("load", Map<String, String?>(query as kotlin.collections.Map<String, String?>))
        ins.callHook("show")
        Host.renderInstance(ins)
        Host.afterTask()
    }

    private fun hideTop() { Host.pages.lastOrNull()?.let { hide(it) } }
    private fun hide(p: PageEntry) = p.instance.callHook("hide")
    private fun show(p: PageEntry) { p.instance.callHook("show"); Host.renderInstance(p.instance); Host.afterTask() }

    private fun unload(p: PageEntry) {
        Host.pages.remove(p)
        if (p.isTab) Host.tabPages.remove(p.route)
        p.instance.callHook("unload")
        Host.unmount(p.instance)
    }
}
