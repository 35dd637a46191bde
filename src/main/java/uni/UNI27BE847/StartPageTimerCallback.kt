/*
 * Binds the page countdown helpers into a function object that takes a target timestamp. It
 * forwards that timestamp to genStartPageTimerFn with the stop function, the seconds ref, the
 * timer holder and the auto-cancel function.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

class StartPageTimerCallback(
    val stopPageTimer: () -> Unit,
    val pageCountdownSeconds: Ref<Number>,
    val pageTimer: kotlin.jvm.internal.Ref.ObjectRef<Number?>,
    val autoCancelPendingOrder: KFunction<Unit>
) : (Number) -> Unit {
    override operator fun invoke(targetTimestamp: Number) {
        GenPagesOrderDetailOrderDetail.genStartPageTimerFn(
          stopPageTimer,
          pageCountdownSeconds,
          pageTimer,
          autoCancelPendingOrder,
          targetTimestamp
        )
      }
}
