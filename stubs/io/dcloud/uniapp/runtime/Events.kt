// Stand-in for the uni-app x host's event and native-view types (the host cannot run here).
package io.dcloud.uniapp.runtime

import android.app.Activity
import android.view.View
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uts.UTSJSONObject

open class UniEvent(open var type: String = "") {
    open var target: Any? = null
    open var currentTarget: Any? = null
    open var timeStamp: Number = System.currentTimeMillis()
    /**
     * Both bodies are empty in this stub, so stopPropagation keeps no event from bubbling and
     * preventDefault cancels nothing, unlike uni-app x, where stopPropagation stops the event
     * reaching ancestor elements.
     */
    open fun stopPropagation() {}
    open fun preventDefault() {}
}

open class UniPointerEvent(type: String = "click") : UniEvent(type) {
    /**
     * The coordinates stay at zero unless set, whereas a real pointer event carries the position
     * of the touch.
     */
    open var x: Number = 0
    open var y: Number = 0
    open var clientX: Number = 0
    open var clientY: Number = 0
}

open class UniTouch(open var clientX: Number = 0, open var clientY: Number = 0, open var pageX: Number = 0, open var pageY: Number = 0, open var identifier: Number = 0)

open class UniTouchEvent(type: String = "touchstart") : UniEvent(type) {
    open var touches: io.dcloud.uts.UTSArray<UniTouch> = io.dcloud.uts.UTSArray()
    open var changedTouches: io.dcloud.uts.UTSArray<UniTouch> = io.dcloud.uts.UTSArray()
}

open class UniInputEventDetail(open var value: String, open var cursor: Number = value.length)
open class UniInputEvent(type: String = "input", open var detail: UniInputEventDetail = UniInputEventDetail("")) : UniEvent(type)

open class UniInputConfirmEventDetail(open var value: String)
open class UniInputConfirmEvent(type: String = "confirm", open var detail: UniInputConfirmEventDetail = UniInputConfirmEventDetail("")) : UniEvent(type)

open class UniInputBlurEventDetail(open var value: String, open var cursor: Number = 0)
open class UniInputBlurEvent(type: String = "blur", open var detail: UniInputBlurEventDetail = UniInputBlurEventDetail("")) : UniEvent(type)

open class UniInputFocusEventDetail(open var value: String, open var height: Number = 0)
open class UniInputFocusEvent(type: String = "focus", open var detail: UniInputFocusEventDetail = UniInputFocusEventDetail("")) : UniEvent(type)

open class UniScrollEvent(type: String = "scroll") : UniEvent(type)
open class UniRefresherEvent(type: String = "refresherrefresh") : UniEvent(type)

/** An event a native view sends to its element's listeners. */
open class UniNativeViewEvent(type: String, open var detail: UTSJSONObject = UTSJSONObject()) : UniEvent(type)

open class UniNativeViewInitEventDetail(open var element: UniNativeViewElement)
open class UniNativeViewInitEvent(type: String, open var detail: UniNativeViewInitEventDetail) : UniEvent(type)

/** The element of a `native-view`: a plug-in binds its Android view to it and sends events. */
open class UniNativeViewElement(internal var vnode: VNode) {
    var view: View? = null
    open val androidActivity: Activity? get() = Host.activity

    open fun bindAndroidView(view: View) { this.view = view }

    open fun dispatchEvent(event: UniNativeViewEvent) {
        val props = vnode.props ?: return
        Host.invokeHandler(props["on:" + event.type] ?: props["on" + event.type.replaceFirstChar { it.uppercaseChar() }], event)
    }

    internal fun init() {
        Host.invokeHandler(vnode.props?.get("onInit"), UniNativeViewInitEvent("init", UniNativeViewInitEventDetail(this)))
    }
}
