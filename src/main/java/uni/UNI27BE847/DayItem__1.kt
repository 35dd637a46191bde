/*
 * Has the same three required fields as DayItem but is a separate type. Its __v_create wraps it in
 * DayItem__1ReactiveObject, not in the DayItem wrapper.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DayItem__1(
    @JsonNotNull
    public open var day: Number,
    @JsonNotNull
    public open var type: String,
    @JsonNotNull
    public open var fullDate: String
) : UTSReactiveObject() {

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DayItem__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
