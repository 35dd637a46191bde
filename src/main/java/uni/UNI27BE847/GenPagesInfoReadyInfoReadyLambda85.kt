/*
 * Zero-argument callback that holds nineteen captured values and, when invoked, passes them
 * unchanged and in the same order to GenPagesInfoReadyInfoReady.handleConfirm.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

// Callback that forwards its captured page state to the page's confirm handling.
class GenPagesInfoReadyInfoReadyLambda85(val captured0: Ref<*>, val captured1: Ref<*>, val captured2: Ref<*>, val captured3: Ref<*>, val captured4: ComputedRef<*>, val captured5: (status: Any?) -> Unit, val captured6: Ref<*>, val captured7: Ref<*>, val captured8: Ref<*>, val captured9: Ref<*>, val captured10: Ref<*>, val captured11: (email: Any?) -> Unit, val captured12: Ref<*>, val captured13: kotlin.jvm.internal.Ref.BooleanRef, val captured14: Ref<*>, val captured15: Ref<*>, val captured16: Ref<*>, val captured17: Ref<*>, val captured18: () -> Unit) : () -> Unit {
    /**
     * The refs are passed as references rather than copied values, so handleConfirm receives
     * whatever state they hold at call time.
     */
    override fun invoke() {
        // The argument order must match handleConfirm exactly; with so many Ref<*> parameters of
        // the same type, a swap would still compile.
        GenPagesInfoReadyInfoReady.handleConfirm(this.captured0, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, this.captured6, this.captured7, this.captured8, this.captured9, this.captured10, this.captured11, this.captured12, this.captured13, this.captured14, this.captured15, this.captured16, this.captured17, this.captured18)
    }
}
