// Stand-in for the uni-app x runtime's UTS number helpers (the host cannot run here).
// UTS numbers are kotlin.Number values; arithmetic keeps whole numbers as Int or Long while
// they fit, and falls back to Double, as script numbers behave.
package io.dcloud.uts

import kotlin.math.floor

internal fun Number.isWhole(): Boolean = this is Int || this is Long || this is Short || this is Byte

internal fun normalize(d: Double): Number {
    if (!d.isNaN() && !d.isInfinite() && d == floor(d) && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1.0 / d < 0)) return d.toInt()
    return d
}

internal fun normalizeLong(l: Long): Number = if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l

fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) {
        if (a.isWhole() && b.isWhole()) return a.toLong() == b.toLong()
        return a.toDouble() == b.toDouble()
    }
    return a == b
}

operator fun Number.compareTo(other: Number): Int {
    if (this.isWhole() && other.isWhole()) return this.toLong().compareTo(other.toLong())
    val a = this.toDouble(); val b = other.toDouble()
    // A NaN on one side returns -2, so `<` and `<=` with NaN come out true here, and two NaNs
    // compare as equal. In script every such comparison is false.
    if (a.isNaN() || b.isNaN()) return if (a.isNaN() && b.isNaN()) 0 else -2
    return a.compareTo(b)
}

operator fun Number.plus(other: Number): Number =
    if (this.isWhole() && other.isWhole()) normalizeLong(Math.addExact(this.toLong(), other.toLong())) else normalize(this.toDouble() + other.toDouble())

operator fun Number.minus(other: Number): Number =
    if (this.isWhole() && other.isWhole()) normalizeLong(Math.subtractExact(this.toLong(), other.toLong())) else normalize(this.toDouble() - other.toDouble())

operator fun Number.times(other: Number): Number =
    if (this.isWhole() && other.isWhole()) normalize(this.toDouble() * other.toDouble()) else normalize(this.toDouble() * other.toDouble())

operator fun Number.div(other: Number): Number = normalize(this.toDouble() / other.toDouble())

operator fun Number.rem(other: Number): Number =
    if (this.isWhole() && other.isWhole() && other.toLong() != 0L) normalizeLong(this.toLong() % other.toLong()) else normalize(this.toDouble() % other.toDouble())

operator fun Number.inc(): Number = this + 1

operator fun Number.dec(): Number = this - 1

operator fun Number.unaryMinus(): Number = if (this.isWhole()) normalizeLong(-this.toLong()) else normalize(-this.toDouble())

operator fun Number.plus(other: String): String = numberToString(this) + other

fun numberToString(n: Number, radix: Int = 10): String {
    if (n.isWhole()) return java.lang.Long.toString(n.toLong(), radix)
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == floor(d) && Math.abs(d) < 1e21) return java.lang.Long.toString(d.toLong(), radix)
    // Fractions ignore the radix and print in plain notation, so 1e-7 gives "0.0000001" and 1e21
    // gives all its digits. Script's toString honours the radix and gives "1e-7" and "1e+21".
    return java.math.BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
}

fun Number.toString(radix: Number = 10): String = numberToString(this, radix.toInt())

/** Any value as its text, as script's toString gives it; a number in the radix. */
fun Any.toString(radix: Number): String = if (this is Number) numberToString(this, radix.toInt()) else toString()

fun Number?.toString_number_nullable(radix: Number = 10): String = if (this == null) "null" else numberToString(this, radix.toInt())

/** The same for a value of any type, as String(value) gives it: numbers in the radix, others as their text. */
fun toString_number_nullable(value: Any?, radix: Number = 10): String = if (value is Number) numberToString(value, radix.toInt()) else value.toString()

fun Number.toFixed(digits: Number = 0): String =
    java.math.BigDecimal(this.toDouble()).setScale(digits.toInt(), java.math.RoundingMode.HALF_UP).toPlainString()

fun parseInt(s: Any?, radix: Number = 10): Number {
    val str = (s?.toString() ?: "").trim()
    val m = Regex("^[+-]?[0-9a-zA-Z]+").find(str) ?: return Double.NaN
    var digits = m.value
    val r = radix.toInt()
    var end = 0
    val start = if (digits.startsWith("+") || digits.startsWith("-")) 1 else 0
    end = start
    // A "0x" prefix is not read as hex, so "0x1A" stops at the x and gives 0, where script's
    // parseInt gives 26.
    while (end < digits.length && Character.digit(digits[end], r) >= 0) end++
    if (end == start) return Double.NaN
    digits = digits.substring(0, end)
    return try { normalizeLong(java.lang.Long.parseLong(digits, r)) } catch (e: NumberFormatException) { Double.NaN }
}

fun parseFloat(value: Any?): Number {
    val str = (value?.toString() ?: "").trim()
    val m = Regex("^[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?").find(str) ?: return Double.NaN
    return normalize(m.value.toDouble())
}

fun isNaN(n: Any?): Boolean = n !is Number || n.toDouble().isNaN()

fun isFinite(n: Any?): Boolean = n is Number && !n.toDouble().isNaN() && !n.toDouble().isInfinite()

object UTSNumber {
    fun from(v: Any?): Number = when (v) {
        null -> 0
        is Number -> v
        is Boolean -> if (v) 1 else 0
        is String -> if (v.isBlank()) 0 else (parseFloat(v).let { if (it is Double && it.isNaN()) Double.NaN else it })
        else -> Double.NaN
    }
}
