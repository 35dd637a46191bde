// Stand-in for the uni-app x runtime's Vue reactivity (the host cannot run here). It keeps no
// dependency graph: the host renders the current page again after every handler, timer and
// promise step, and then checks the watchers' sources for changes.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.host.Host
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.runOnMain

open class Ref<T>(private var _value: T) {
    open var value: T
        get() { tracking?.add { _value }; return _value }
        set(v) { _value = v; Host.changed() }
}

class ComputedRef<T>(private val getter: () -> T) : Ref<T>(getter()) {
    override var value: T
        get() = getter()
        set(_) {}
}

fun <T> ref(value: T): Ref<T> = Ref(value)
fun <T> ref(): Ref<T?> = Ref(null)
fun <T> shallowRef(value: T): Ref<T> = Ref(value)
fun <T> reactive(value: T): T = value
fun <T> toRaw(value: T): T = value
fun isRef(v: Any?): Boolean = v is Ref<*>
fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

@Suppress("UNCHECKED_CAST")
fun <T> unref(r: Ref<T>): T = r.value

@Suppress("UNCHECKED_CAST")
fun <T> unref(v: Any?): T = (if (v is Ref<*>) v.value else v) as T

/** Writes [value] under [key] of a map, into the ref that already stands there if there is one. */
@Suppress("UNCHECKED_CAST")
fun setRefValue(map: Map<String, Any?>, key: String, value: Any?) {
    val cur = map[key]
    if (cur is Ref<*>) (cur as Ref<Any?>).value = value else map[key] = value
}

@Suppress("UNCHECKED_CAST")
fun trySetRefValue(ref: Any?, value: Any?) {
    if (ref is Ref<*>) (ref as Ref<Any?>).value = value
}

/** A watcher: its source is read after every render pass and the callback runs on a change. */
internal class Watcher(val source: () -> Any?, val callback: (Any?, Any?) -> Unit, val owner: ComponentInternalInstance?) {
    var last: Any? = snapshot(source())
    var stopped = false
    fun check() {
        if (stopped) return
        val now = snapshot(source())
        if (!same(now, last)) { val old = last; last = now; callback(now, old) }
    }
    companion object {
        /** Copies lists and maps so that changes made in place are seen too. */
        fun snapshot(v: Any?): Any? = when (v) {
            is List<*> -> ArrayList(v.map { snapshot(it) })
            is kotlin.collections.Map<*, *> -> LinkedHashMap(v)
            else -> v
        }
        fun same(a: Any?, b: Any?): Boolean = when {
            a is Number && b is Number -> numberEquals(a, b)
            a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { same(a[it], b[it]) }
            a is String || a is Boolean || a == null -> a == b
            a is kotlin.collections.Map<*, *> && b is kotlin.collections.Map<*, *> -> a == b
            else -> a === b
        }
    }
}

internal val watchers = ArrayList<Watcher>()

private fun sourceOf(src: Any?): () -> Any? = when (src) {
    is Ref<*> -> { { src.value } }
    is List<*> -> { { UTSArray(src.map { s -> if (s is Ref<*>) s.value else if (s is Function0<*>) s() else s }) } }
    is Function0<*> -> { { src() } }
    else -> { { src } }
}

private fun stopper(w: Watcher): () -> Unit = { w.stopped = true; watchers.remove(w) }

@Suppress("UNCHECKED_CAST")
private fun add(src: Any?, cb: (Any?, Any?) -> Unit, options: Map<String, Any?>?): () -> Unit {
    val w = Watcher(sourceOf(src), cb, Host.currentInstance)
    watchers.add(w)
    if (options?.get("immediate") == true) cb(w.last, null)
    return stopper(w)
}

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: () -> T, callback: (T, T) -> Unit, options: Map<String, Any?>? = null): () -> Unit =
    add(source, { a, b -> callback(a as T, b as T) }, options)

@Suppress("UNCHECKED_CAST")
fun <T> watch(source: Ref<T>, callback: (T, T) -> Unit, options: Map<String, Any?>? = null): () -> Unit =
    add(source, { a, b -> callback(a as T, b as T) }, options)

fun watch(source: UTSArray<*>, callback: () -> Unit, options: Map<String, Any?>? = null): () -> Unit =
    add(source, { _, _ -> callback() }, options)

@Suppress("UNCHECKED_CAST")
fun watch(source: UTSArray<*>, callback: (UTSArray<Any?>, UTSArray<Any?>) -> Unit, options: Map<String, Any?>? = null): () -> Unit =
    add(source, { a, b -> callback(a as UTSArray<Any?>, (b ?: UTSArray<Any?>()) as UTSArray<Any?>) }, options)

/** What the running effect reads (refs, component props): each entry reads the value again. */
internal var tracking: MutableList<() -> Any?>? = null

/**
 * Runs [effect] now and again whenever a ref or prop it read changes (checked after each pass);
 * an effect that read none of them runs again after each pass.
 */
fun watchEffect(effect: () -> Unit): () -> Unit {
    var reads: List<() -> Any?> = emptyList()
    val run = {
        val outer = tracking
        val seen = ArrayList<() -> Any?>()
        tracking = seen
        try { effect() } finally { tracking = outer; reads = seen }
    }
    run()
    var running = false
    lateinit var w: Watcher
    w = Watcher({ if (reads.isEmpty()) Any() else UTSArray(reads.map { it() }) }, { _, _ ->
        if (!running) { running = true; try { run(); w.last = Watcher.snapshot(w.source()) } finally { running = false } }
    }, Host.currentInstance)
    watchers.add(w)
    return stopper(w)
}

fun nextTick(callback: (() -> Unit)? = null): UTSPromise<Unit> = UTSPromise { resolve, _ ->
    runOnMain { callback?.invoke(); resolve(Unit) }
}

/** Reactive wrapper objects the compiled types create; here they only pass reads and writes on. */
open class UTSReactiveObject : io.dcloud.uts.UTSObject() {
    open fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = this
    open fun __v_canSet(key: String): Boolean = true
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    fun __v_canSet(key: String): Boolean
}

@Suppress("UNUSED_PARAMETER")
fun <T> _tRG(raw: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T = value

@Suppress("UNUSED_PARAMETER")
fun _tRS(raw: Any, key: String, oldValue: Any?, newValue: Any?) = Host.changed()
