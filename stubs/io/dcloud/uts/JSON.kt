// Stand-in for the uni-app x runtime's JSON (the host cannot run here). Parsing gives
// UTSJSONObject / UTSArray / numbers / strings; typed parsing fills a class's primary
// constructor by parameter name, as the compiled pages declare their types.
package io.dcloud.uts

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import io.dcloud.uts.gson.reflect.TypeToken
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType

object JSON {
    fun stringify(value: Any?): String {
        val sw = StringWriter()
        val w = JsonWriter(sw)
        w.serializeNulls = true
        write(w, value)
        w.flush()
        return sw.toString()
    }

    private fun write(w: JsonWriter, v: Any?) {
        // A function value is written as null even when it is an object member. Script's
        // JSON.stringify leaves such a member out and writes null only inside arrays.
        when (v) {
            null -> w.nullValue()
            is String -> w.value(v)
            is Boolean -> w.value(v)
            is Number -> if (v is Double && (v.isNaN() || v.isInfinite())) w.nullValue() else w.jsonValue(numberToString(v))
            is Date -> w.value(v.toISOString())
            is kotlin.collections.Map<*, *> -> { w.beginObject(); for ((k, x) in v) { w.name(k.toString()); write(w, x) }; w.endObject() }
            is UTSObject -> write(w, v.toMap())
            is Collection<*> -> { w.beginArray(); for (x in v) write(w, x); w.endArray() }
            is Array<*> -> write(w, v.toList())
            is Function<*> -> w.nullValue()
            else -> w.value(v.toString())
        }
    }

    fun parse(text: String): Any? = try { toUts(JsonParser.parseString(text)) } catch (e: Exception) { null }

    fun parseObject(text: String): UTSJSONObject? = parse(text) as? UTSJSONObject

    fun parseArray(text: String): UTSArray<Any?>? = parse(text) as? UTSArray<Any?>

    inline fun <reified T> parseType(text: String): T? = parse(text, object : TypeToken<T>() {})

    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String): T? = parse(text, object : TypeToken<T>() {})

    inline fun <reified T> parseObject(text: String, @Suppress("UNUSED_PARAMETER") token: TypeToken<T>? = null): T? =
        parse(text, object : TypeToken<T>() {})

    inline fun <reified T> parseArray(text: String, @Suppress("UNUSED_PARAMETER") token: TypeToken<T>? = null): UTSArray<T>? =
        parse(text, object : TypeToken<UTSArray<T>>() {})

    @Suppress("UNCHECKED_CAST")
    fun <T> parse(text: String, token: TypeToken<T>): T? = try { convert(parse(text), token.type) as T? } catch (e: Exception) { null }

    private fun toUts(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> UTSJSONObject().also { o -> for ((k, v) in e.asJsonObject.entrySet()) o[k] = toUts(v) }
        e.isJsonArray -> UTSArray<Any?>().also { a -> for (x in e.asJsonArray) a.add(toUts(x)) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asBigDecimal.let { d -> if (d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0) normalizeLong(d.toLong()) else d.toDouble() }
        else -> e.asString
    }

    private fun rawClass(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> rawClass(t.rawType)
        is WildcardType -> rawClass(t.upperBounds[0])
        else -> Any::class.java
    }

    /** Converts a parsed or plain value into the declared type [t]. */
    fun convert(v: Any?, t: Type): Any? {
        if (v == null) return null
        val c = rawClass(t)
        return when {
            c == Any::class.java || c == Object::class.java -> v
            c == Number::class.java -> (v as? Number) ?: UTSNumber.from(v)
            c == Int::class.java || c == Integer::class.java -> (v as Number).toInt()
            c == Long::class.java || c == java.lang.Long::class.java -> (v as Number).toLong()
            c == Double::class.java || c == java.lang.Double::class.java -> (v as Number).toDouble()
            c == Float::class.java || c == java.lang.Float::class.java -> (v as Number).toFloat()
            c == String::class.java -> if (v is Number) numberToString(v) else v.toString()
            c == Boolean::class.java || c == java.lang.Boolean::class.java -> v as Boolean
            UTSJSONObject::class.java == c -> when (v) {
                is UTSJSONObject -> v
                is UTSObject -> UTSJSONObject(v.toMap())
                is kotlin.collections.Map<*, *> -> UTSJSONObject(v)
                else -> throw IllegalArgumentException("not an object")
            }
            List::class.java.isAssignableFrom(c) -> {
                val et = (t as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
                UTSArray<Any?>().also { a -> (v as Collection<*>).forEach { a.add(convert(it, et)) } }
            }
            kotlin.collections.Map::class.java.isAssignableFrom(c) -> {
                val vt = (t as? ParameterizedType)?.actualTypeArguments?.get(1) ?: Any::class.java
                val src = if (v is UTSObject) v.toMap() else v as kotlin.collections.Map<*, *>
                Map<String, Any?>().also { m -> for ((k, x) in src) m[k.toString()] = convert(x, vt) }
            }
            c.isInstance(v) && v !is UTSJSONObject -> v
            UTSObject::class.java.isAssignableFrom(c) -> {
                val src: kotlin.collections.Map<*, *> = when (v) {
                    is UTSObject -> v.toMap()
                    is kotlin.collections.Map<*, *> -> v
                    else -> throw IllegalArgumentException("not an object")
                }
                val ctor = c.kotlin.primaryConstructor ?: return c.getDeclaredConstructor().newInstance()
                val args = HashMap<kotlin.reflect.KParameter, Any?>()
                for (p in ctor.parameters) {
                    val name = p.name ?: continue
                    if (src.containsKey(name) && src[name] != null) args[p] = convert(src[name], p.type.javaType)
                    else if (!p.isOptional) {
                        if (p.type.isMarkedNullable) args[p] = null else throw IllegalArgumentException("missing $name")
                    }
                }
                ctor.callBy(args)
            }
            else -> v
        }
    }
}
