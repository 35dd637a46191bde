/*
 * Keeps a fixed set of captured refs, system info and callbacks. Each call with no arguments
 * forwards all of them by name to GenPagesOrderDetailOrderDetail.setupLambda40Body and returns
 * that result unchanged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

class GenPagesOrderDetailOrderDetailLambda40(val computed: ComputedRef<*>, val ref1: Ref<*>, val objectRef2: kotlin.jvm.internal.Ref.ObjectRef<*>, val ref3: Ref<*>, val ref4: Ref<*>, val systemInfo: GetSystemInfoResult, val ref5: Ref<*>, val ref6: Ref<*>, val ref7: Ref<*>, val onNext: Function1<*, *>, val objectRef10: kotlin.jvm.internal.Ref.ObjectRef<*>, val onDone: Function0<*>) : () -> Any? {
    override fun invoke(): Any? {
        return GenPagesOrderDetailOrderDetail.setupLambda40Body(computed = computed, ref1 = ref1, objectRef2 = objectRef2, ref3 = ref3, ref4 = ref4, systemInfo = systemInfo, ref5 = ref5, ref6 = ref6, ref7 = ref7, onNext = onNext, objectRef10 = objectRef10, onDone = onDone)
    }
}
