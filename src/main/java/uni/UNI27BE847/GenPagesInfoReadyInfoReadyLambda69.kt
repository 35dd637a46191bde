package uni.UNI27BE847

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.Ref

// Touch handler that forwards its captured page state to the page's touch handling.
class GenPagesInfoReadyInfoReadyLambda69(val captured0: Ref<*>, val captured1: Ref<*>, val captured2: Ref<*>, val captured3: Number, val captured4: (contentY: Any?, idx: Any?) -> Any?, val captured5: () -> Unit) : Function1<UniTouchEvent, Unit> {
    /**
     * Passes the captured state and the event on unchanged, in a fixed order that handleTouch
     * relies on.
     */
    override fun invoke(e: UniTouchEvent) {
        GenPagesInfoReadyInfoReady.handleTouch(this.captured0, this.captured1, this.captured2, this.captured3, this.captured4, this.captured5, e)
    }
}
