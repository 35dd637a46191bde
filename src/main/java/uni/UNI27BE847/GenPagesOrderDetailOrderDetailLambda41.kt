/*
 * Keeps captured refs, system info and a completion callback. When invoked with a
 * UniNativeViewEvent, it passes that event as assign, along with the stored values, to
 * GenPagesOrderDetailOrderDetail.setupLambda41Body and returns its result.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.runtime.UniNativeViewEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

class GenPagesOrderDetailOrderDetailLambda41(val computed: ComputedRef<*>, val ref1: Ref<*>, val ref2: Ref<*>, val systemInfo: GetSystemInfoResult, val objectRef3: kotlin.jvm.internal.Ref.ObjectRef<*>, val objectRef4: kotlin.jvm.internal.Ref.ObjectRef<*>, val onDone: Function0<*>) : (UniNativeViewEvent) -> Any? {
    override fun invoke(assign: UniNativeViewEvent): Any? {
        return GenPagesOrderDetailOrderDetail.setupLambda41Body(computed = computed, ref1 = ref1, ref2 = ref2, systemInfo = systemInfo, objectRef3 = objectRef3, objectRef4 = objectRef4, onDone = onDone, assign = assign)
    }
}
