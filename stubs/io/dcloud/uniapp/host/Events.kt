// Part of the host stand-in: makes the event a handler declares out of what the screen did.
package io.dcloud.uniapp.host

import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.UniSwitchChangeEventDetail
import io.dcloud.uniapp.runtime.*

object Events {
    /** Gives a handler that declares type [want] an event of that type carrying [v]'s value. */
    fun adapt(v: Any, want: Class<*>): Any? {
        val value = when (v) {
            is UniInputEvent -> v.detail.value
            is String -> v
            else -> null
        }
        return when {
            want.isAssignableFrom(UniInputEvent::class.java) -> UniInputEvent("input", UniInputEventDetail(value ?: ""))
            want.isAssignableFrom(UniInputConfirmEvent::class.java) -> UniInputConfirmEvent("confirm", UniInputConfirmEventDetail(value ?: ""))
            want.isAssignableFrom(UniInputBlurEvent::class.java) -> UniInputBlurEvent("blur", UniInputBlurEventDetail(value ?: ""))
            want.isAssignableFrom(UniInputFocusEvent::class.java) -> UniInputFocusEvent("focus", UniInputFocusEventDetail(value ?: ""))
            want.isAssignableFrom(UniSwitchChangeEvent::class.java) -> UniSwitchChangeEvent(UniSwitchChangeEventDetail(value == "true"))
            want.isAssignableFrom(UniTouchEvent::class.java) -> UniTouchEvent()
            want.isAssignableFrom(UniPointerEvent::class.java) -> UniPointerEvent()
            want.isAssignableFrom(UniScrollEvent::class.java) -> UniScrollEvent()
            want.isAssignableFrom(UniRefresherEvent::class.java) -> UniRefresherEvent()
            want == String::class.java -> value
            else -> null
        }
    }
}
