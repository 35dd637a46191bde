// Stand-in for the uni-app x runtime's render helpers (the host cannot run here). A render
// function builds a plain tree of VNodes, which the host keeps, prints and dispatches events on.
package io.dcloud.uniapp.vue

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM

/** A node of the element tree: a tag name, a component descriptor, a fragment or a comment. */
class VNode(val type: Any, val props: kotlin.collections.Map<String, Any?>?, var children: Any?) {
    var component: ComponentInternalInstance? = null
    var visible = true
    var nativeElement: Any? = null
    val key: Any? get() = props?.get("key")
    override fun toString(): String = "VNode($type)"
}

object Fragment
object Comment

fun _cE(type: Any, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: Any? = null, isBlock: Boolean = false): VNode =
    VNode(type, props, children)

fun _cV(type: Any?, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number = 0, dynamicProps: Any? = null): VNode =
    VNode(type ?: "view", props, children)

fun _cC(text: String = "", asBlock: Boolean = false): VNode = VNode(Comment, null, text)

/** Normalises a component's style sheets into one map of class name to style. */
fun _nCS(sheets: UTSArray<out Any?>, vararg more: Any?): Map<String, Map<String, Map<String, Any>>> {
    val out = Map<String, Map<String, Map<String, Any>>>()
    @Suppress("UNCHECKED_CAST")
    for (s in sheets) if (s is kotlin.collections.Map<*, *>) out.putAll(s as kotlin.collections.Map<String, Map<String, Map<String, Any>>>)
    return out
}

fun _pS(style: Map<String, Any>): Map<String, Map<String, Any>> = _uM("" to style)

fun _nP(props: Map<String, Map<String, Any?>>): Map<String, Map<String, Any?>> = props

object RenderHelpers {
    @Suppress("UNCHECKED_CAST")
    fun <T> renderList(source: List<T>?, render: (T, Number, Number, Any?) -> Any): UTSArray<Any> =
        UTSArray<Any>().also { out -> source?.toList()?.forEachIndexed { i, v -> out.add(render(v, i, i, null)) } }

    fun renderList(count: Number, render: (Number, Number, Number, Any?) -> Any): UTSArray<Any> =
        UTSArray<Any>().also { out -> for (i in 0 until count.toInt()) out.add(render(i + 1, i, i, null)) }
}

object vShow

/** Applies directives; only v-show is used: it hides the node. */
fun withDirectives(vnode: VNode, directives: UTSArray<*>): VNode {
    for (d in directives) if (d is List<*> && d.getOrNull(0) === vShow) vnode.visible = io.dcloud.uniapp.vue.shared.isTrue(d.getOrNull(1))
    return vnode
}

/** A handler with event modifiers; "stop" ends the event at this element. */
class ModifiedHandler(val handler: Any?, val modifiers: List<String>) : Function1<Any?, Unit> {
    override fun invoke(e: Any?) { io.dcloud.uniapp.host.Host.invokeHandler(handler, e) }
}

fun withModifiers(handler: Any?, modifiers: UTSArray<String>): ModifiedHandler = ModifiedHandler(handler, modifiers)

fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component

fun resolveComponent(name: String): Any = io.dcloud.uniapp.host.Host.globalComponents[name] ?: name
