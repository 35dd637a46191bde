/*
 * Captures the countdown ref, the mutable timer-handle holder, the stop callback and the
 * auto-cancel function, so a countdown can be started with only a seconds count.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

/**
 * Callable bound to the order detail page's timer state; starts the page countdown.
 */
internal class StartPageTimerFunction(
        private val stopPageTimer: () -> Unit,
        private val pageCountdownSeconds: Ref<Number>,
        private val pageTimer: kotlin.jvm.internal.Ref.ObjectRef<Number?>,
        private val autoCancelPendingOrder: KFunction<Unit>
) :  ((seconds: Number) -> Unit) {
    override operator fun invoke(seconds: Number) {
        // pageTimer is a shared ObjectRef, so a handle stored through it stays visible to other
        // holders of the same reference.
        gen_startPageTimer_fn(stopPageTimer, pageCountdownSeconds, pageTimer, autoCancelPendingOrder, seconds);
    }
}
