// Stand-in for the uni-app x host (the runtime that loads the compiled pages; it cannot run
// here). It keeps the page stack with its tab pages, renders each page into a plain element tree
// after every handler, timer and promise step, dispatches taps and typing to the tree, and holds
// what the phone would show over a page: a toast, a modal and a loading mask.
package io.dcloud.uniapp.host

import android.app.Activity
import android.content.Context
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.ModifiedHandler
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.Comment
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.watchers
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.runOnMain
import java.lang.reflect.Method

/** A page in the stack. */
class PageEntry(val route: String, val options: Map<String, String>, val instance: ComponentInternalInstance, val isTab: Boolean) {
    var title: String? = null
}

/** A route of the app: its path (no leading slash) and its page descriptor. */
class RouteEntry(val path: String, val component: CreateVueComponent, val isTab: Boolean, val title: String)

object Host {
    var context: Context? = null
    var activity: Activity? = null
    val routes = LinkedHashMap<String, RouteEntry>()
    val tabBar = ArrayList<Pair<String, String>>()
    val globalComponents = HashMap<String, Any>()
    val pages = ArrayList<PageEntry>()
    /** Tab pages once opened stay alive while other tabs show. */
    val tabPages = LinkedHashMap<String, PageEntry>()
    var currentInstance: ComponentInternalInstance? = null
    val logs = ArrayList<String>()
    var echoLogs = true
    var exited = false

    var toast: String? = null
    var loading: String? = null
    var modal: Modal? = null

    class Modal(val title: String, val content: String, val showCancel: Boolean, val confirmText: String, val cancelText: String, val onResult: (Boolean) -> Unit) {
        /** An editable modal has an input; what the user typed there goes back with the answer. */
        var editable = false
        var input = ""
    }

    fun log(level: String, text: String) {
        val line = "[$level] $text"
        logs.add(line)
        if (echoLogs) System.err.println(line)
    }

    /** Runs [block], reporting an exception the way a script error is reported, and goes on. */
    fun guard(what: String, block: () -> Unit) {
        try { block() } catch (e: Throwable) {
            val cause = if (e is java.lang.reflect.InvocationTargetException) e.targetException else e
            log("error", "uncaught in $what: $cause")
            if (System.getProperty("host.trace") != null) cause.printStackTrace()
        }
    }

    // ---- rendering ----
    private var dirty = false
    private var flushPosted = false

    fun changed() { dirty = true }

    /** Forgets the last run's pages and what stood over them, as a new start of the app does. */
    fun reset() {
        pages.clear(); tabPages.clear(); routes.clear(); tabBar.clear()
        currentInstance = null; toast = null; loading = null; modal = null; exited = false
        dirty = false; flushPosted = false
        watchers.clear(); Router.interceptors.clear()
        io.dcloud.uniapp.extapi.resetDevice()
        io.dcloud.uts.clearTimers()
        io.dcloud.uts.WorldClock.offsetMs = 0
        Storage.reset()
    }

    /** After a task: render the current page again, once, on the main looper. */
    fun afterTask() {
        if (flushPosted) return
        flushPosted = true
        android.os.Handler(android.os.Looper.getMainLooper()).post { flushPosted = false; flush() }
    }

    fun flush() {
        val page = pages.lastOrNull() ?: return
        renderInstance(page.instance)
        for (w in watchers.toList()) guard("watch") { w.check() }
        if (dirty) { dirty = false; renderInstance(page.instance) }
    }

    fun <T> withInstance(ins: ComponentInternalInstance?, block: () -> T): T {
        val prev = currentInstance
        currentInstance = ins
        try { return block() } finally { currentInstance = prev }
    }

    /** Makes an instance of [type] and runs its setup. */
    fun createInstance(type: CreateVueComponent, parent: ComponentInternalInstance?, props: kotlin.collections.Map<String, Any?>, renderer: String? = null): ComponentInternalInstance {
        val ins = ComponentInternalInstance(type, parent)
        applyProps(ins, props)
        ins.proxy = type.factory(ins, renderer)
        val setup = type.options.setup
        withInstance(ins) {
            guard("setup of ${type.clazz.simpleName}") {
                @Suppress("UNCHECKED_CAST")
                val r = setup?.invoke(ins.proxy, SetupContext(ins))
                if (r is Function0<*>) ins.render = r as () -> Any?
            }
        }
        return ins
    }

    private fun applyProps(ins: ComponentInternalInstance, props: kotlin.collections.Map<String, Any?>) {
        ins.vnodeProps = props
        val declared = ins.type.options.props
        for ((k, v) in props) {
            if (k == "key" || k == "ref" || k == "ref_key") continue
            if (declared.containsKey(k)) ins.props[k] = v else if (!k.startsWith("on")) ins.attrs[k] = v
        }
        for ((k, d) in declared) if (!ins.props.containsKey(k) && d.containsKey("default")) {
            val def = d["default"]
            ins.props[k] = if (def is Function0<*>) def() else def
        }
    }

    fun renderInstance(ins: ComponentInternalInstance) {
        if (ins.isUnmounted) return
        val render = ins.render ?: return
        var tree: Any? = null
        withInstance(ins) { guard("render of ${ins.type.clazz.simpleName}") { tree = render() } }
        val root = (tree as? VNode) ?: VNode(Fragment, null, null)
        val seen = LinkedHashMap<String, ComponentInternalInstance>()
        val seenNative = LinkedHashMap<String, Any>()
        walk(ins, root, "0", seen, seenNative)
        for ((k, child) in ins.children) if (!seen.containsKey(k) || seen[k] !== child) unmount(child)
        ins.children = seen
        ins.nativeElements = seenNative
        ins.subTree = root
        if (!ins.isMounted) {
            ins.isMounted = true
            ins.callHook("mounted")
            if (ins.type.options.type == "page") ins.callHook("ready")
        }
    }

    private fun walk(ins: ComponentInternalInstance, node: VNode, path: String, seen: MutableMap<String, ComponentInternalInstance>, seenNative: MutableMap<String, Any>) {
        val t = node.type
        val props = node.props ?: emptyMap()
        val refValue: Any?
        if (t is CreateVueComponent) {
            val key = path + "/" + t.clazz.name
            var child = ins.children[key]
            if (child == null || child.type !== t) child = createInstance(t, ins, props)
            else applyProps(child, props)
            seen[key] = child
            node.component = child
            renderInstance(child)
            refValue = child.proxy
        } else {
            if (t == "native-view") {
                val el = ins.nativeElements[path] ?: io.dcloud.uniapp.runtime.UniNativeViewElement(node).also { e ->
                    runOnMain { e.init() }
                }
                (el as io.dcloud.uniapp.runtime.UniNativeViewElement).vnode = node
                seenNative[path] = el
                node.nativeElement = el
            }
            refValue = node
            val children = node.children
            if (children is List<*>) children.forEachIndexed { i, c ->
                val k = (c as? VNode)?.key?.let { "k$it" } ?: "$i"
                if (c is VNode) walk(ins, c, "$path.$k", seen, seenNative)
            }
        }
        val r = props["ref"]
        @Suppress("UNCHECKED_CAST")
        if (r is Ref<*>) { if ((r as Ref<Any?>).value !== refValue) r.value = refValue }
        else if (r is String) ins.refs[r] = refValue
    }

    fun unmount(ins: ComponentInternalInstance) {
        if (ins.isUnmounted) return
        for (c in ins.children.values) unmount(c)
        ins.callHook("beforeUnmount")
        ins.isUnmounted = true
        watchers.removeAll { it.owner === ins }
        ins.callHook("unmounted")
    }

    // ---- handlers ----
    /** Calls an event handler (a function of 0 or 1 arguments, a list of them, or a modified one). */
    fun invokeHandler(handler: Any?, vararg args: Any?) {
        when (handler) {
            null -> {}
            is List<*> -> handler.forEach { invokeHandler(it, *args) }
            is ModifiedHandler -> invokeHandler(handler.handler, *args)
            is Function<*> -> guard("handler") { callFunction(handler, args.toList()) }
        }
        afterTask()
    }

    /** Calls [fn] with as many of [args] as it takes, made into the types it declares. */
    @Suppress("UNCHECKED_CAST")
    fun callFunction(fn: Any, args: List<Any?>): Any? {
        val m = invokeMethod(fn)
        val n = m?.parameterCount ?: args.size
        val a = (0 until n).map { i ->
            val v = args.getOrNull(i)
            val want = m?.parameterTypes?.get(i)
            if (want != null && v != null && !want.isInstance(v) && !want.isPrimitive) Events.adapt(v, want) else v
        }
        return when (n) {
            0 -> (fn as Function0<Any?>)()
            1 -> (fn as Function1<Any?, Any?>)(a[0])
            2 -> (fn as Function2<Any?, Any?, Any?>)(a[0], a[1])
            3 -> (fn as Function3<Any?, Any?, Any?, Any?>)(a[0], a[1], a[2])
            else -> m!!.also { it.isAccessible = true }.invoke(fn, *a.toTypedArray())
        }
    }

    /** The most specific `invoke` a function object declares. */
    private fun invokeMethod(fn: Any): Method? {
        val ms = fn.javaClass.methods.filter { it.name == "invoke" && !it.isBridge }
        return ms.firstOrNull { m -> m.parameterTypes.any { it != Any::class.java } } ?: ms.firstOrNull()
    }

    // ---- storage, files ----
    fun absolutePath(path: String): String = Storage.dir().resolve(path.trimStart('/')).path

    // ---- permissions (the device stand-in) ----
    fun requestPermissions(activity: Activity, permissions: List<String>, success: (Boolean, List<String>) -> Unit, fail: (Boolean, List<String>) -> Unit) {
        val deny = System.getProperty("device.permission") == "deny"
        runOnMain {
            if (deny) fail(true, permissions)
            else {
                org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*permissions.toTypedArray())
                grantedFile().appendText(permissions.joinToString("\n", postfix = "\n")) // the phone remembers a grant
                success(true, permissions)
            }
        }
    }

    private fun grantedFile() = java.io.File(Storage.dir(), "granted-permissions.txt")

    /** At boot: the permissions granted in earlier starts stay granted, as on a phone. */
    fun regrantPermissions() {
        val granted = grantedFile().takeIf { it.exists() }?.readLines()?.filter { it.isNotBlank() } ?: return
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(*granted.toTypedArray())
    }

    fun jsonOf(v: Any?): UTSJSONObject? = v as? UTSJSONObject
}
