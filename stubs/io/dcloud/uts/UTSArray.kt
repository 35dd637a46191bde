// Stand-in for the uni-app x runtime's UTSArray (the host cannot run here): a list with the
// script array methods the compiled pages call.
package io.dcloud.uts

open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    /**
     * Setting a larger length leaves the list unchanged, while a JavaScript array grows to that
     * length with empty slots.
     */
    open var length: Number
        get() = size
        set(value) { while (size > value.toInt()) removeAt(size - 1) }

    fun push(vararg items: E): Number { addAll(items); return size }
    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    fun shift(): E? = if (isEmpty()) null else removeAt(0)
    fun unshift(vararg items: E): Number { addAll(0, items.toList()); return size }

    private fun clampIndex(i: Number?, def: Int): Int {
        if (i == null) return def
        val n = i.toInt()
        return if (n < 0) maxOf(0, size + n) else minOf(n, size)
    }

    fun slice(start: Number? = null, end: Number? = null): UTSArray<E> {
        val s = clampIndex(start, 0); val e = clampIndex(end, size)
        return if (s >= e) UTSArray() else UTSArray(subList(s, e).toList())
    }

    fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
        val s = clampIndex(start, 0)
        val count = minOf(maxOf(deleteCount?.toInt() ?: (size - s), 0), size - s)
        val removed = UTSArray(subList(s, s + count).toList())
        for (i in 0 until count) removeAt(s)
        addAll(s, items.toList())
        return removed
    }

    fun concat(vararg others: Any?): UTSArray<E> {
        val out = UTSArray<E>(this)
        @Suppress("UNCHECKED_CAST")
        for (o in others) if (o is Collection<*>) out.addAll(o as Collection<E>) else out.add(o as E)
        return out
    }

    fun join(separator: String = ","): String = joinToString(separator) { v ->
        when (v) { null -> ""; is Number -> numberToString(v); else -> v.toString() }
    }

    fun includes(item: Any?): Boolean = any { numberEquals(it, item) }

    fun <R> map(callback: (E) -> R): UTSArray<R> = UTSArray(toList().map(callback))
    fun <R> map(callback: (E, Number) -> R): UTSArray<R> = UTSArray(toList().mapIndexed { i, v -> callback(v, i) })
    fun filter(callback: (E) -> Boolean): UTSArray<E> = UTSArray(toList().filter(callback))
    fun filter(callback: (E, Number) -> Boolean): UTSArray<E> = UTSArray(toList().filterIndexed { i, v -> callback(v, i) })
    fun find(callback: (E) -> Boolean): E? = toList().firstOrNull(callback)
    fun find(callback: (E, Number) -> Boolean): E? = toList().withIndex().firstOrNull { callback(it.value, it.index) }?.value
    fun findIndex(callback: (E) -> Boolean): Number = toList().indexOfFirst(callback)
    fun findIndex(callback: (E, Number) -> Boolean): Number = toList().withIndex().indexOfFirst { callback(it.value, it.index) }
    fun forEach(callback: (E) -> Unit) { for (v in toList()) callback(v) }
    fun forEach(callback: (E, Number) -> Unit) { for ((i, v) in toList().withIndex()) callback(v, i) }
    fun some(callback: (E) -> Boolean): Boolean = toList().any(callback)
    fun every(callback: (E) -> Boolean): Boolean = toList().all(callback)
    fun <R> reduce(callback: (R, E) -> R, initial: R): R = toList().fold(initial, callback)
    fun <R> reduce(callback: (R, E, Number) -> R, initial: R): R {
        var acc = initial
        for ((i, v) in toList().withIndex()) acc = callback(acc, v, i)
        return acc
    }
    /**
     * With no compare function, a null element sorts as an empty string and so comes first,
     * whereas JavaScript's default sort compares it as the text null.
     */
    fun sort(compareFn: ((E, E) -> Number)? = null): UTSArray<E> {
        val sorted = if (compareFn != null) toList().sortedWith { a, b -> compareFn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        else toList().sortedBy { it?.toString() ?: "" }
        clear(); addAll(sorted)
        return this
    }
    fun reverse(): UTSArray<E> { val r = toList().reversed(); clear(); addAll(r); return this }
    fun at(index: Number): E? = getOrNull(if (index.toInt() < 0) size + index.toInt() else index.toInt())
    fun fill(value: E): UTSArray<E> { for (i in indices) this[i] = value; return this }

    operator fun get(index: Number): E = super.get(index.toInt())
    operator fun set(index: Number, value: E): E = super.set(index.toInt(), value)

    override fun toString(): String = JSON.stringify(this) ?: "[]"

    companion object {
        fun isArray(v: Any?): Boolean = v is List<*>
        fun <E> from(items: Iterable<E>): UTSArray<E> = UTSArray<E>().also { a -> items.forEach { a.add(it) } }
    }
}
