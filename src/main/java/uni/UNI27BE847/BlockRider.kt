/*
 * Holds one entry of a blocked-rider list. The ids and status cannot be null, while the reason,
 * timestamps and rider name and phone default to null. __v_create wraps this instance for the
 * runtime.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * 拉黑骑手列表项响应式对象
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class BlockRider (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var userId: Number,
    @JsonNotNull
    open var riderId: Number,
    open var reason: String? = null,
    @JsonNotNull
    open var status: Number,
    open var createTime: Number? = null,
    open var updateTime: Number? = null,
    open var riderName: String? = null,
    open var riderPhone: String? = null
) : UTSReactiveObject() {
    /**
     * Passes this as the first argument with the three flags unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return BlockRiderReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
}
}
