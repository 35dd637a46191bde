// Stand-in for the uni-app x runtime's UTS basics (the host cannot run here): console, timers on
// the main looper, promises and await, Date, errors, regular expressions, string helpers and
// UTSAndroid. After every timer or promise step the host renders the current page again.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.host.Host
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

object console {
    private fun fmt(args: Array<out Any?>): String = args.joinToString(" ") {
        when (it) { null -> "null"; is String -> it; is Number -> numberToString(it); else -> try { JSON.stringify(it) ?: it.toString() } catch (e: Exception) { it.toString() } }
    }
    fun log(vararg args: Any?) = Host.log("log", fmt(args))
    fun info(vararg args: Any?) = Host.log("info", fmt(args))
    fun warn(vararg args: Any?) = Host.log("warn", fmt(args))
    fun error(vararg args: Any?) = Host.log("error", fmt(args))
    fun debug(vararg args: Any?) = Host.log("debug", fmt(args))
}

internal val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
private val timers = HashMap<Int, Runnable>()
private var nextTimerId = 1

/** Drops the timers of an earlier run. */
fun clearTimers() { for (r in timers.values) mainHandler.removeCallbacks(r); timers.clear() }

/** Runs [task] on the main looper, then lets the host render again. */
fun runOnMain(delay: Long = 0, task: () -> Unit): Runnable {
    val r = Runnable { try { task() } finally { Host.afterTask() } }
    mainHandler.postDelayed(r, delay)
    return r
}

fun setTimeout(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimerId++
    timers[id] = runOnMain(delay.toLong()) { timers.remove(id); callback() }
    return id
}

fun setInterval(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimerId++
    fun schedule() { timers[id] = runOnMain(delay.toLong()) { if (timers.containsKey(id)) { schedule(); callback() } } }
    schedule()
    return id
}

fun clearTimeout(id: Number?) { if (id != null) timers.remove(id.toInt())?.let { mainHandler.removeCallbacks(it) } }

fun clearInterval(id: Number?) = clearTimeout(id)

open class UTSError(override var message: String = "", open var cause_: Any? = null) : Exception(message) {
    open var name: String = "Error"
    open var errMsg: String
        get() = message
        set(v) { message = v }
    override fun toString(): String = "$name: $message"
}

class UTSPromise<T> {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var value: Any? = null
    private val waiters = ArrayList<() -> Unit>()

    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
        try { executor({ settle(1, it) }, { settle(2, it) }) } catch (e: Throwable) { settle(2, e) }
    }

    constructor(executor: (resolve: (T) -> Unit) -> Unit, @Suppress("UNUSED_PARAMETER") unused: Unit = Unit) :
        this({ res: (T) -> Unit, _: (Any?) -> Unit -> executor(res) })

    @Suppress("UNCHECKED_CAST")
    private fun settle(s: Int, v: Any?) {
        if (state != 0) return
        if (s == 1 && v is UTSPromise<*>) {
            (v as UTSPromise<Any?>).then({ settle(1, it) }, { settle(2, it) })
            return
        }
        state = s; value = v
        val ws = ArrayList(waiters); waiters.clear()
        for (w in ws) runOnMain { w() }
    }

    private fun whenSettled(w: () -> Unit) { if (state == 0) waiters.add(w) else runOnMain { w() } }

    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: ((T) -> R)?, onRejected: ((Any?) -> R)? = null): UTSPromise<R> = UTSPromise { resolve, reject ->
        whenSettled {
            try {
                if (state == 1) { if (onFulfilled != null) resolve(onFulfilled(value as T)) else resolve(value as R) }
                else { if (onRejected != null) resolve(onRejected(value)) else reject(value) }
            } catch (e: Throwable) { reject(e) }
        }
    }

    fun <R> catch(onRejected: (Any?) -> R): UTSPromise<Any?> = then<Any?>(null) { onRejected(it) }

    @Suppress("UNCHECKED_CAST")
    fun finally(callback: () -> Unit): UTSPromise<T> = UTSPromise { resolve, reject ->
        whenSettled { callback(); if (state == 1) resolve(value as T) else reject(value) }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun await(): T = suspendCoroutine { cont ->
        whenSettled { if (state == 1) cont.resume(value as T) else cont.resumeWithException(asThrowable(value)) }
    }

    companion object {
        fun <T> resolve(v: T): UTSPromise<T> = UTSPromise { res, _ -> res(v) }
        fun <T> resolve(): UTSPromise<T?> = UTSPromise { res, _ -> res(null) }
        fun <T> reject(reason: Any?): UTSPromise<T> = UTSPromise { _, rej -> rej(reason) }
        fun <T> all(list: List<UTSPromise<T>>): UTSPromise<UTSArray<T>> = UTSPromise { res, rej ->
            val out = arrayOfNulls<Any?>(list.size); var left = list.size
            if (left == 0) res(UTSArray())
            list.forEachIndexed { i, p ->
                p.then({ out[i] = it; left--; @Suppress("UNCHECKED_CAST") if (left == 0) res(UTSArray(out.toList() as List<T>)) }, { rej(it) })
            }
        }
    }
}

internal fun asThrowable(v: Any?): Throwable = when (v) {
    is Throwable -> v
    else -> UTSError(v?.let { if (it is UTSObject) JSON.stringify(it) else it.toString() } ?: "undefined", v)
}

suspend fun <T> await(p: UTSPromise<T>): T = p.await()

/** Starts [block] at once, as an async function does, and settles the promise with its end. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    block.startCoroutine(Continuation(EmptyCoroutineContext) { r ->
        r.fold({ resolve(it) }, { reject(it) })
    })
}

class UTSRegExp(val source: String, val flags: String = "") {
    val global = flags.contains('g')
    var lastIndex: Number = 0
    val regex: Regex = Regex(source, buildSet {
        if (flags.contains('i')) add(RegexOption.IGNORE_CASE)
        if (flags.contains('m')) add(RegexOption.MULTILINE)
    })
    /**
     * test and exec never read or move lastIndex, so with the g flag every call searches from the
     * start of the string, unlike JavaScript, where a global regular expression resumes at
     * lastIndex. Only the i and m flags change matching; others such as s are ignored.
     */
    fun test(s: String): Boolean = regex.containsMatchIn(s)
    fun exec(s: String): UTSArray<String?>? = regex.find(s)?.let { m -> UTSArray(m.groups.map { it?.value }) }
}

fun String.match(re: UTSRegExp): UTSArray<String?>? =
    if (re.global) re.regex.findAll(this).map { it.value as String? }.toList().let { if (it.isEmpty()) null else UTSArray(it) }
    else re.exec(this)

fun String.replace(re: UTSRegExp, replacement: String): String {
    val repl = replacement.replace(Regex("\\$(\\d)"), "\\$$1")
    return if (re.global) re.regex.replace(this, repl) else re.regex.replaceFirst(this, repl)
}

fun String.replace(re: UTSRegExp, replacer: (String) -> String): String =
    if (re.global) re.regex.replace(this) { replacer(it.value) } else re.regex.find(this)?.let { this.replaceRange(it.range, replacer(it.value)) } ?: this

fun String.replace(target: String, replacement: String): String = this.replaceFirst(target, replacement)

fun String.split(separator: String): UTSArray<String> = UTSArray(if (separator == "") this.map { it.toString() } else this.split(separator, ignoreCase = false, limit = 0))

/**
 * The result holds only the pieces between matches, while JavaScript also puts the text of any
 * capturing groups into the array: splitting a,b on (,) gives a and b here, but a, the comma and b
 * there.
 */
fun String.split(re: UTSRegExp): UTSArray<String> = UTSArray(re.regex.split(this))

fun String.includes(s: String): Boolean = this.contains(s)

fun String.substring(start: Number, end: Number? = null): String {
    val a = start.toInt().coerceIn(0, length); val b = (end?.toInt() ?: length).coerceIn(0, length)
    return if (a <= b) subSequence(a, b).toString() else subSequence(b, a).toString()
}

fun String.slice(start: Number, end: Number? = null): String {
    fun idx(n: Int) = if (n < 0) maxOf(0, length + n) else minOf(n, length)
    val a = idx(start.toInt()); val b = idx(end?.toInt() ?: length)
    return if (a < b) subSequence(a, b).toString() else ""
}

fun String.padStart(targetLength: Number, padString: String = " "): String {
    val n = targetLength.toInt()
    if (length >= n || padString.isEmpty()) return this
    val sb = StringBuilder()
    while (sb.length < n - length) sb.append(padString)
    return sb.substring(0, n - length) + this
}

fun String.padEnd(targetLength: Number, padString: String = " "): String {
    val n = targetLength.toInt()
    if (length >= n || padString.isEmpty()) return this
    val sb = StringBuilder(this)
    while (sb.length < n) sb.append(padString)
    return sb.substring(0, n)
}

fun String.toUpperCase(): String = uppercase()

fun String.toLowerCase(): String = lowercase()

fun String.charAt(i: Number): String = if (i.toInt() in indices) this[i.toInt()].toString() else ""

fun String.indexOf(s: String, from: Number = 0): Number = this.indexOf(s, from.toInt())

fun encodeURIComponent(s: String?): String? =
    s?.let { java.net.URLEncoder.encode(it, "UTF-8").replace("+", "%20", false).replace("%21", "!", false).replace("%27", "'", false).replace("%28", "(", false).replace("%29", ")", false).replace("%7E", "~", false) }

fun decodeURIComponent(s: String?): String? = s?.let { java.net.URLDecoder.decode(it.replace("+", "%2B", false), "UTF-8") }

object UTSAndroid {
    fun `typeof`(v: Any?): String = when (v) {
        null -> "object"
        is String -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
    fun getAppContext(): Context? = Host.context
    fun getUniActivity(): Activity? = Host.activity
    fun checkSystemPermissionGranted(activity: Activity, permissions: List<String>): Boolean =
        permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    fun requestSystemPermission(activity: Activity, permissions: List<String>, success: (Boolean, List<String>) -> Unit, fail: (Boolean, List<String>) -> Unit) =
        Host.requestPermissions(activity, permissions, success, fail)
    fun convert2AbsFullPath(path: String): String = Host.absolutePath(path)
    /** The host keeps no registry of plug-in instances, so there is nothing to release. */
    fun destroyInstance(instance: Any) {}
    /** Every dispatcher runs its tasks on the main looper, where the pages run. */
    fun getDispatcher(name: String): UTSTaskDispatcher = UTSTaskDispatcher
}

object UTSTaskDispatcher {
    fun async(task: (Any?) -> Unit, param: Any?) { runOnMain { task(param) } }
}

/**
 * The time of the world around the phone: the real clock plus what the screen's `wait` lets
 * pass, so that the phone's timers, its dates and the server stand-in's clock move together.
 */
object WorldClock {
    @JvmStatic @Volatile var offsetMs: Long = 0
    @JvmStatic fun now(): Long = System.currentTimeMillis() + offsetMs
}

class Date {
    private var millis: Long

    constructor() { millis = WorldClock.now() }
    constructor(time: Number) { millis = time.toLong() }
    constructor(text: String) { millis = parse(text).toLong() }
    /**
     * Unlike JavaScript, a year from 0 to 99 is taken as it stands rather than as 1900 plus it. A
     * month past 11 still rolls into the next year, because Calendar is lenient by default.
     */
    constructor(year: Number, month: Number, day: Number = 1, hours: Number = 0, minutes: Number = 0, seconds: Number = 0, ms: Number = 0) {
        val c = java.util.Calendar.getInstance()
        c.clear(); c.set(year.toInt(), month.toInt(), day.toInt(), hours.toInt(), minutes.toInt(), seconds.toInt())
        millis = c.timeInMillis + ms.toLong()
    }

    private fun cal(): java.util.Calendar = java.util.Calendar.getInstance().also { it.timeInMillis = millis }
    fun getTime(): Number = normalizeLong(millis)
    fun valueOf(): Number = getTime()
    fun getFullYear(): Number = cal().get(java.util.Calendar.YEAR)
    fun getMonth(): Number = cal().get(java.util.Calendar.MONTH)
    fun getDate(): Number = cal().get(java.util.Calendar.DAY_OF_MONTH)
    fun getDay(): Number = cal().get(java.util.Calendar.DAY_OF_WEEK) - 1
    fun getHours(): Number = cal().get(java.util.Calendar.HOUR_OF_DAY)
    fun getMinutes(): Number = cal().get(java.util.Calendar.MINUTE)
    fun getSeconds(): Number = cal().get(java.util.Calendar.SECOND)
    fun getMilliseconds(): Number = cal().get(java.util.Calendar.MILLISECOND)
    private fun setField(f: Int, v: Number): Number { val c = cal(); c.set(f, v.toInt()); millis = c.timeInMillis; return getTime() }
    fun setHours(h: Number, m: Number? = null, s: Number? = null, ms: Number? = null): Number {
        setField(java.util.Calendar.HOUR_OF_DAY, h); m?.let { setField(java.util.Calendar.MINUTE, it) }
        s?.let { setField(java.util.Calendar.SECOND, it) }; ms?.let { setField(java.util.Calendar.MILLISECOND, it) }
        return getTime()
    }
    fun setMinutes(m: Number): Number = setField(java.util.Calendar.MINUTE, m)
    fun setSeconds(s: Number): Number = setField(java.util.Calendar.SECOND, s)
    fun setDate(d: Number): Number = setField(java.util.Calendar.DAY_OF_MONTH, d)
    fun setTime(t: Number): Number { millis = t.toLong(); return getTime() }
    fun toISOString(): String = java.time.Instant.ofEpochMilli(millis).toString()
    /**
     * java.util.Date prints the zone name before the year, as in Wed Jan 31 10:00:00 CST 2024,
     * which is a different layout from JavaScript's Date string, where the year follows the day
     * and the offset reads as GMT+0800.
     */
    override fun toString(): String = java.util.Date(millis).toString()

    companion object {
        fun now(): Number = normalizeLong(WorldClock.now())
        fun parse(text: String): Number {
            val t = text.trim()
            // A date-only text such as 2024-01-31 is read in the device's time zone here, while
            // JavaScript reads that form as UTC. SimpleDateFormat.parse does not need to use up
            // the whole text, so a form missing from the list can match a shorter one. For
            // example, 2024-01-31T10:00:00 with no offset falls through to yyyy-MM-dd and gives
            // that day's midnight, whereas JavaScript keeps the time.
            val fmts = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd")
            for (f in fmts) try { return normalizeLong(java.text.SimpleDateFormat(f).also { it.isLenient = false }.parse(t)!!.time) } catch (e: Exception) {}
            return Double.NaN
        }
    }
}
