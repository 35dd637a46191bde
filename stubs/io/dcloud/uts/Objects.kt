// Stand-in for the uni-app x runtime's UTS object model (the host cannot run here):
// UTSObject (typed objects reachable by key), UTSJSONObject (a JSON object with key paths),
// UTSArray (a script array), Map, and the literal helpers the compiled pages call.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** Fields a UTS object holds, in declaration order, by walking the class chain up to [stop]. */
internal fun declaredFields(obj: Any, stop: Class<*>): List<Field> {
    val chain = ArrayList<Class<*>>()
    var c: Class<*>? = obj.javaClass
    while (c != null && c != stop && c != Any::class.java) { chain.add(0, c); c = c.superclass }
    val seen = HashSet<String>()
    val out = ArrayList<Field>()
    for (k in chain) for (f in k.declaredFields) {
        if (Modifier.isStatic(f.modifiers) || f.isSynthetic || f.name.startsWith("__v_") || f.name.contains("$")) continue
        if (seen.add(f.name)) { f.isAccessible = true; out.add(f) }
    }
    return out
}

private fun getterFor(obj: Any, key: String): java.lang.reflect.Method? {
    val cap = key.replaceFirstChar { it.uppercaseChar() }
    return try { obj.javaClass.getMethod("get$cap") } catch (e: NoSuchMethodException) {
        try { obj.javaClass.getMethod("is$cap").takeIf { key.startsWith("is") } } catch (e2: NoSuchMethodException) { null }
    }
}

private fun setterFor(obj: Any, key: String): java.lang.reflect.Method? {
    val cap = key.replaceFirstChar { it.uppercaseChar() }
    return obj.javaClass.methods.firstOrNull { it.name == "set$cap" && it.parameterCount == 1 }
}

open class UTSObject {
    open operator fun get(key: String): Any? {
        getterFor(this, key)?.let { return it.invoke(this) }
        return declaredFields(this, UTSObject::class.java).firstOrNull { it.name == key }?.get(this)
    }

    open operator fun set(key: String, value: Any?) {
        val s = setterFor(this, key)
        if (s != null) { s.invoke(this, JSON.convert(value, s.genericParameterTypes[0])); return }
        declaredFields(this, UTSObject::class.java).firstOrNull { it.name == key }?.set(this, value)
    }

    /** The object's fields as name to value, for JSON and for display. */
    open fun toMap(): Map<String, Any?> {
        val m = Map<String, Any?>()
        for (f in declaredFields(this, UTSObject::class.java)) {
            val g = getterFor(this, f.name)
            m[f.name] = if (g != null) g.invoke(this) else f.get(this)
        }
        return m
    }

    override fun toString(): String = JSON.stringify(this) ?: ""
}

open class UTSJSONObject() : UTSObject() {
    private val values = LinkedHashMap<String, Any?>()

    constructor(map: kotlin.collections.Map<*, *>) : this() {
        for ((k, v) in map) values[k.toString()] = v
    }

    private fun ownFields(): List<Field> = declaredFields(this, UTSJSONObject::class.java)

    override operator fun get(key: String): Any? {
        if (values.containsKey(key)) return values[key]
        return ownFields().firstOrNull { it.name == key }?.get(this)
    }

    override operator fun set(key: String, value: Any?) {
        val f = ownFields().firstOrNull { it.name == key }
        if (f != null) f.set(this, value) else values[key] = value
    }

    fun hasOwnProperty(key: String): Boolean = values.containsKey(key) || ownFields().any { it.name == key }

    fun delete(key: String) { values.remove(key) }

    override fun toMap(): Map<String, Any?> {
        val m = Map<String, Any?>()
        for (f in ownFields()) m[f.name] = f.get(this)
        m.putAll(values)
        return m
    }

    fun keys(): List<String> = ArrayList(toMap().keys)

    /** Follows a key path such as "a.b[0].c". */
    fun resolveKeyPath(path: String): Any? {
        if (hasOwnProperty(path)) return get(path)
        var cur: Any? = this
        for (part in Regex("[^.\\[\\]]+").findAll(path).map { it.value }) {
            cur = when (cur) {
                is UTSJSONObject -> cur[part]
                is List<*> -> part.toIntOrNull()?.let { cur.getOrNull(it) }
                is kotlin.collections.Map<*, *> -> cur[part]
                is UTSObject -> cur[part]
                else -> return null
            }
        }
        return cur
    }

    fun getAny(key: String): Any? = resolveKeyPath(key)
    fun getString(key: String): String? = resolveKeyPath(key) as? String
    fun getString(key: String, def: String): String = getString(key) ?: def
    fun getNumber(key: String): Number? = resolveKeyPath(key) as? Number
    fun getNumber(key: String, def: Number): Number = getNumber(key) ?: def
    fun getBoolean(key: String): Boolean? = resolveKeyPath(key) as? Boolean
    fun getBoolean(key: String, def: Boolean): Boolean = getBoolean(key) ?: def
    fun getJSON(key: String): UTSJSONObject? = when (val v = resolveKeyPath(key)) {
        is UTSJSONObject -> v
        is kotlin.collections.Map<*, *> -> UTSJSONObject(v)
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    @JvmName("getArrayTyped")
    fun <T> getArray(key: String): UTSArray<T>? = when (val v = resolveKeyPath(key)) {
        is UTSArray<*> -> v as UTSArray<T>
        is List<*> -> UTSArray<T>().also { a -> v.forEach { a.add(it as T) } }
        else -> null
    }
    fun getArray(key: String): UTSArray<Any?>? = getArray<Any?>(key)

    fun toJSONString(): String = JSON.stringify(this) ?: "{}"

    companion object {
        /** Index into an array the way `arr[i]` reads an object element. */
        fun get(arr: UTSArray<*>, index: Number): UTSJSONObject? = arr.getOrNull(index.toInt()) as? UTSJSONObject
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject {
            for (s in sources) when (s) {
                is UTSJSONObject -> for ((k, v) in s.toMap()) target[k] = v
                is UTSObject -> for ((k, v) in s.toMap()) target[k] = v
                is kotlin.collections.Map<*, *> -> for ((k, v) in s) target[k.toString()] = v
            }
            return target
        }
        fun keys(obj: UTSJSONObject): UTSArray<String> = UTSArray(obj.keys())
    }
}

open class Map<K, V> : LinkedHashMap<K, V> {
    constructor() : super()
    constructor(m: kotlin.collections.Map<out K, V>) : super(m)

    /** From a list of [key, value] pairs, as a script Map is built. */
    @Suppress("UNCHECKED_CAST")
    constructor(entries: UTSArray<*>) : super() {
        // Entries that are not lists of at least two items are skipped. A script Map built from
        // [[k]] sets k to undefined, and a non-list entry throws a TypeError.
        for (e in entries) if (e is List<*> && e.size >= 2) put(e[0] as K, e[1] as V)
    }

    fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    fun has(key: K): Boolean = containsKey(key)
    /**
     * A key held with a null value is still removed but returns false, while script's Map.delete
     * returns true for every key that was present.
     */
    fun delete(key: K): Boolean = remove(key) != null || false
    /**
     * The callback gets the value and the key but not the map itself, which script's Map.forEach
     * passes as a third argument.
     */
    fun forEach(action: (V, K) -> Unit) { for ((k, v) in entries.toList()) action(v, k) }
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> {
    val m = Map<K, V>()
    for (p in pairs) m[p.first] = p.second
    return m
}

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for (p in pairs) o[p.first] = p.second
    return o
}

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray<E>().also { it.addAll(items) }

fun <E> utsArrayOf(vararg items: E): UTSArray<E> = _uA(*items)
