package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * One row of the me page's lower menu: its title, which the tap handler matches, and its icon name.
 */
open class MenuTyp(
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var icon: String
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MenuTypReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
