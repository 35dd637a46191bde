// Part of the host stand-in: the phone's screen as text. It prints the current page (route,
// element tree with classes, texts, input values and image sources), the tab bar and any toast,
// modal or loading, and takes typed commands, one a line.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.vue.Comment
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.ModifiedHandler
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.runOnMain
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

object Screen {
    const val HELP = "commands: tap TEXT | type FIELD=VALUE | confirm [TEXT] | cancel | back | tab NAME | open ROUTE | wait MS | pull | bottom | paste TEXT | drag LAT,LNG | show | help"

    /** Runs what is due on the main looper. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(50) { looper.idle(); if (looper.isIdle) return }
    }

    fun waitMs(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        while (left > 0) {
            val step = minOf(left, 100L)
            io.dcloud.uts.WorldClock.offsetMs += step
            looper.idleFor(Duration.ofMillis(step)); settle(); left -= step
        }
    }

    // ---- the tree ----
    private class Found(val node: VNode, val chain: List<VNode>)

    private fun childrenOf(n: VNode): List<VNode> {
        n.component?.subTree?.let { return listOf(it) }
        val c = n.children
        return if (c is List<*>) c.filterIsInstance<VNode>() else emptyList()
    }

    private fun ownText(n: VNode): String {
        val c = n.children
        return when (c) {
            is String -> c
            is List<*> -> c.filterIsInstance<String>().joinToString("")
            else -> ""
        }.trim()
    }

    private fun allText(n: VNode): String = (ownText(n) + childrenOf(n).filter { it.visible }.joinToString("") { allText(it) }).trim()

    private fun walk(n: VNode, chain: List<VNode>, out: MutableList<Found>, styles: Any?) {
        if (!n.visible || n.type === Comment || hiddenByStyle(n, styles)) return
        val here = chain + n
        out.add(Found(n, here))
        for (c in childrenOf(n)) walk(c, here, out, n.component?.type?.options?.styles ?: styles)
    }

    /** A node that a class of it hides in [styles] (display none or opacity 0, e.g. a collapsed panel). */
    private fun hiddenByStyle(n: VNode, styles: Any?): Boolean {
        // Only class rules from the nearest component's styles count as hiding here, so a node
        // hidden by an inline style attribute is still listed, though a real page would not show
        // it.
        val sheet = styles as? kotlin.collections.Map<*, *> ?: return false
        return _nC(n.props?.get("class")).split(' ').any { c ->
            val s = (sheet[c] as? kotlin.collections.Map<*, *>)?.get("") as? kotlin.collections.Map<*, *>
            s != null && (s["display"] == "none" || (s["opacity"] as? Number)?.toDouble() == 0.0)
        }
    }

    private fun nodes(): List<Found> {
        val root = Host.pages.lastOrNull()?.instance?.subTree ?: return emptyList()
        val out = ArrayList<Found>()
        walk(root, emptyList(), out, Host.pages.lastOrNull()?.instance?.type?.options?.styles)
        return out
    }

    fun render(): String {
        Host.flush()
        val sb = StringBuilder()
        val page = Host.pages.lastOrNull()
        sb.append("== /").append(page?.route ?: "(no page)")
        if (page != null && page.options.isNotEmpty()) sb.append("?").append(page.options.entries.joinToString("&") { "${it.key}=${it.value}" })
        sb.append(" ==")
        (page?.title ?: Host.routes[page?.route]?.title)?.takeIf { it.isNotEmpty() }?.let { sb.append(" ").append(it) }
        sb.append("\n")
        page?.instance?.subTree?.let { print(it, 0, sb, page.instance.type.options.styles) }
        if (page?.isTab == true && Host.tabBar.isNotEmpty())
            sb.append("[tab bar] ").append(Host.tabBar.joinToString(" | ") { if (it.first == page.route) "*${it.second}*" else it.second }).append('\n')
        Host.loading?.let { sb.append("[loading] ").append(it).append('\n') }
        Host.toast?.let { sb.append("[toast] ").append(it).append('\n') }
        io.dcloud.uniapp.extapi.dialing?.let { sb.append("[dialer] ").append(it).append('\n') }
        Host.modal?.let { sb.append("[modal] ").append(it.title).append(": ").append(it.content).append("  (").append(it.confirmText).append(if (it.showCancel) " / ${it.cancelText}" else "").append(")").append(if (it.editable) " input=\"${it.input}\"" else "").append('\n') }
        return sb.toString()
    }

    private fun print(n: VNode, depth: Int, sb: StringBuilder, styles: Any?) {
        if (!n.visible || n.type === Comment || hiddenByStyle(n, styles)) return
        val t = n.type
        if (t === Fragment || n.component != null) { childrenOf(n).forEach { print(it, depth, sb, n.component?.type?.options?.styles ?: styles) }; return }
        val p = n.props ?: emptyMap()
        val line = StringBuilder("  ".repeat(depth)).append(t.toString())
        val cls = _nC(p["class"])
        if (cls.isNotEmpty()) line.append('.').append(cls.replace(' ', '.'))
        when (t) {
            "input", "textarea" -> {
                p["placeholder"]?.let { line.append(" placeholder=\"").append(it).append('"') }
                line.append(" value=\"").append(valueOf(n)).append('"')
            }
            "image" -> line.append(" src=").append(p["src"])
            // rich-text shows its HTML nodes as the text they render to
            "rich-text" -> (p["nodes"] as? String)?.let { line.append(" \"").append(android.text.Html.fromHtml(it, 0).toString().trim()).append('"') }
        }
        val text = ownText(n)
        if (text.isNotEmpty()) line.append(" \"").append(text).append('"')
        if (handlerOf(n, "onClick") != null || handlerOf(n, "onTap") != null) line.append(" [tap]")
        val structural = t == "view" && cls.isEmpty() && text.isEmpty() && line.indexOf("[tap]") < 0
        if (!structural) sb.append(line).append('\n')
        childrenOf(n).forEach { print(it, if (structural) depth else depth + 1, sb, styles) }
    }

    private fun valueOf(n: VNode): String = (n.props?.get("modelValue") ?: n.props?.get("value"))?.let { io.dcloud.uniapp.vue.shared._tD(it) } ?: ""

    private fun handlerOf(n: VNode, name: String): Any? = n.props?.get(name)

    // ---- commands ----
    fun tap(text: String): Boolean {
        val all = nodes()
        val hit = all.lastOrNull { ownText(it.node) == text } ?: all.lastOrNull { allText(it.node) == text }
            ?: all.lastOrNull { ownText(it.node).contains(text) } ?: return false
        // Bubbling up the chain stops only at a handler with the stop modifier; a handler that
        // calls stopPropagation on the event does not stop it, because that method is empty in
        // this stub, unlike uni-app x.
        for (n in hit.chain.reversed()) {
            val h = handlerOf(n, "onClick") ?: handlerOf(n, "onTap") ?: continue
            // The click event carries no target and zero coordinates, where a real tap gives the
            // touched element and point.
            Host.invokeHandler(h, io.dcloud.uniapp.runtime.UniPointerEvent("click"))
            if (h is ModifiedHandler && h.modifiers.contains("stop")) break
        }
        return true
    }

    fun type(field: String, value: String): Boolean {
        val inputs = nodes().filter { it.node.type == "input" || it.node.type == "textarea" }
        val hit = (if (field.startsWith("#")) inputs.getOrNull(field.substring(1).toIntOrNull() ?: -1) else null)
            ?: inputs.firstOrNull { (it.node.props?.get("placeholder") as? String)?.contains(field) == true } ?: return false
        val p = hit.node.props ?: return false
        // One typed value gives one focus, one input and one blur event, each carrying the whole
        // text, whereas typing on a phone sends an input event for each change.
        p["onFocus"]?.let { Host.invokeHandler(it, io.dcloud.uniapp.runtime.UniInputFocusEvent("focus", io.dcloud.uniapp.runtime.UniInputFocusEventDetail(value))) }
        val ev = io.dcloud.uniapp.runtime.UniInputEvent("input", io.dcloud.uniapp.runtime.UniInputEventDetail(value))
        p["onInput"]?.let { Host.invokeHandler(it, ev) }
        p["onUpdate:modelValue"]?.let { Host.invokeHandler(it, value) }
        p["onBlur"]?.let { Host.invokeHandler(it, io.dcloud.uniapp.runtime.UniInputBlurEvent("blur", io.dcloud.uniapp.runtime.UniInputBlurEventDetail(value))) }
        return true
    }

    /** Drags the page's map so that its centre comes to [lat],[lng], as a finger does. */
    fun drag(lat: Double, lng: Double): Boolean {
        fun mapIn(v: android.view.View?): com.amap.api.maps.TextureMapView? = when (v) {
            is com.amap.api.maps.TextureMapView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { mapIn(v.getChildAt(it)) }
            else -> null
        }
        val view = nodes().mapNotNull { (it.node.nativeElement as? io.dcloud.uniapp.runtime.UniNativeViewElement)?.view }.lastOrNull()
        val map = mapIn(view) ?: return false
        map.map.dragMap(com.amap.api.maps.model.LatLng(lat, lng))
        Host.afterTask()
        return true
    }

    /** Does one typed command; returns what to print. */
    fun command(line: String): String {
        val cmd = line.trim()
        if (cmd.isEmpty()) return ""
        io.dcloud.uniapp.extapi.dialing = null
        val sp = cmd.indexOf(' ')
        val verb = if (sp < 0) cmd else cmd.substring(0, sp)
        val arg = if (sp < 0) "" else cmd.substring(sp + 1).trim()
        val ok: Boolean = when (verb) {
            "tap" -> tap(arg)
            "type" -> arg.indexOf('=').let { i -> i > 0 && type(arg.substring(0, i).trim(), arg.substring(i + 1)) }
            "confirm", "cancel" -> Host.modal?.let { m -> Host.modal = null; if (m.editable && arg.isNotEmpty()) m.input = arg; runOnMain { m.onResult(verb == "confirm") }; true } ?: false
            "back" -> { io.dcloud.uniapp.extapi.navigateBack(null); true }
            "tab" -> Host.tabBar.firstOrNull { it.second == arg || it.first == arg.trimStart('/') }?.let {
                io.dcloud.uniapp.extapi.switchTab(io.dcloud.uniapp.framework.extapi.SwitchTabOptions(url = "/" + it.first)); true } ?: false
            "open" -> { runOnMain { Router.open("navigateTo", arg)?.let { e -> Router.open("switchTab", arg)?.let { Host.log("error", e) } } }; true }
            "wait" -> { waitMs(arg.toLongOrNull() ?: 0); true }
            "pull" -> { Host.pages.lastOrNull()?.instance?.callHook("pullDownRefresh"); Host.afterTask(); true }
            "bottom" -> { Host.pages.lastOrNull()?.instance?.callHook("reachBottom"); nodes().forEach { f -> f.node.props?.get("onScrolltolower")?.let { Host.invokeHandler(it, io.dcloud.uniapp.runtime.UniScrollEvent("scrolltolower")) } }; Host.afterTask(); true }
            "drag" -> arg.split(',').mapNotNull { it.trim().toDoubleOrNull() }.let { it.size == 2 && drag(it[0], it[1]) }
            "paste" -> { io.dcloud.uniapp.extapi.putClipboardText(arg); true }
            "show" -> true
            "help" -> return HELP + "\n"
            else -> return "unknown command: $cmd\n$HELP\n"
        }
        settle()
        return (if (ok) "" else "nothing to $verb: $arg\n") + render()
    }
}
