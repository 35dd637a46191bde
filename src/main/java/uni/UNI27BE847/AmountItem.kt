package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * One tile of the top-up amount grid: a fixed amount in yuan, or -1 with a label for the custom
 * amount.
 */
open class AmountItem(
    @JsonNotNull
    open var value: Number,
    open var label: String? = null
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AmountItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
