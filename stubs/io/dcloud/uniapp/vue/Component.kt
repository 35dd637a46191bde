// Stand-in for the uni-app x runtime's component model (the host cannot run here): component
// descriptors, instances with props, emits, exposed members and lifecycle hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

typealias ComponentPublicInstance = VueComponent

open class VueComponentOptions(
    var type: String = "component",
    var name: String = "",
    var inheritAttrs: Boolean = true,
    var inject: Any? = null,
    var props: Map<String, Map<String, Any?>> = Map(),
    var propsNeedCastKeys: UTSArray<String> = UTSArray(),
    var emits: Map<String, Any?> = Map(),
    var components: Map<String, CreateVueComponent> = Map(),
    var styles: Any? = null,
    var setup: ((props: ComponentPublicInstance, ctx: SetupContext) -> Any?)? = null
)

/** A component's descriptor: its class, its options and how to make an instance. */
open class CreateVueComponent(
    val clazz: Class<*>,
    private val optionsFactory: () -> VueComponentOptions,
    val factory: (instance: ComponentInternalInstance, renderer: String?) -> VueComponent
) {
    val options: VueComponentOptions by lazy { optionsFactory() }
}

class SetupContext(private val ins: ComponentInternalInstance) {
    val expose: (Map<String, Any?>) -> Unit = { m -> ins.exposed.putAll(m) }
    val emit: (String, Array<out Any?>) -> Unit = { e, a -> ins.emit(e, *a) }
    val attrs: Map<String, Any?> get() = ins.attrs
}

open class ComponentInternalInstance(val type: CreateVueComponent, val parent: ComponentInternalInstance?) {
    lateinit var proxy: VueComponent
    val renderCache = UTSArray<Any?>()
    val exposed = Map<String, Any?>()
    /** Its reads are seen by a running watchEffect. */
    val props = object : Map<String, Any?>() {
        override fun get(key: String): Any? = super.get(key).also { tracking?.add { peek(key) } }
        private fun peek(key: String): Any? = super.get(key)
    }
    val attrs = Map<String, Any?>()
    val refs = Map<String, Any?>()
    var render: (() -> Any?)? = null
    var subTree: VNode? = null
    var isMounted = false
    var isUnmounted = false
    internal val hooks = HashMap<String, ArrayList<Function<*>>>()
    /** Child component instances by their place in the tree. */
    internal var children = LinkedHashMap<String, ComponentInternalInstance>()
    /** Native views by their place in the tree. */
    internal var nativeElements = LinkedHashMap<String, Any>()
    var vnodeProps: kotlin.collections.Map<String, Any?> = Map()

    fun addHook(name: String, fn: Function<*>) { hooks.getOrPut(name) { ArrayList() }.add(fn) }

    @Suppress("UNCHECKED_CAST")
    fun callHook(name: String, arg: Any? = null) {
        for (fn in hooks[name]?.toList() ?: return) Host.guard("hook $name") {
            when (fn) {
                is Function1<*, *> -> (fn as (Any?) -> Any?)(arg)
                is Function0<*> -> fn()
                else -> {}
            }
        }
    }

    fun emit(event: String, vararg args: Any?) {
        val name = "on" + event.replaceFirstChar { it.uppercaseChar() }
        // Vue camelizes a kebab-case event, so emit("my-event") reaches an onMyEvent handler; this
        // stub only uppercases the first letter, looking for onMy-event and then on:my-event.
        val handler = vnodeProps[name] ?: vnodeProps["on:$event"] ?: return
        Host.invokeHandler(handler, *args)
    }
}

open class VueComponent(val __ins: ComponentInternalInstance) {
    open val `$exposed`: Map<String, Any?> get() = __ins.exposed
    open val `$props`: Map<String, Any?> get() = __ins.props
    open val `$refs`: Map<String, Any?> get() = __ins.refs
    open val `$attrs`: Map<String, Any?> get() = __ins.attrs

    open fun `$emit`(event: String, vararg args: Any?) = __ins.emit(event, *args)

    /** Calls a member that the component exposed, with the arguments given. */
    open fun `$callMethod`(name: String, vararg args: Any?): Any? {
        val fn = unref<Any?>(__ins.exposed[name]) ?: throw IllegalStateException("no method $name")
        return Host.callFunction(fn, args.toList())
    }
}

fun getCurrentInstance(): ComponentInternalInstance? = Host.currentInstance

/**
 * With no target and no current instance the hook is dropped silently, whereas Vue warns when a
 * lifecycle hook is registered outside setup.
 */
private fun hook(name: String, fn: Function<*>, target: ComponentInternalInstance?) {
    (target ?: Host.currentInstance)?.addHook(name, fn)
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("mounted", hook, target)
fun onBeforeMount(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("beforeMount", hook, target)
fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("unmounted", hook, target)
fun onBeforeUnmount(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("beforeUnmount", hook, target)
fun onUpdated(hook: () -> Unit, target: ComponentInternalInstance? = null) = hook("updated", hook, target)
