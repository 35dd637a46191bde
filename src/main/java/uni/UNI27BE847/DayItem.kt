/*
 * Describes one calendar day cell with a day number, a type string and a fullDate, all required.
 * __v_create wraps it in a DayItemReactiveObject for reactive access.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DayItem(
    @JsonNotNull
    public open var day: Number,
    @JsonNotNull
    public open var type: String,
    @JsonNotNull
    public open var fullDate: String
) : UTSReactiveObject() {

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DayItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
