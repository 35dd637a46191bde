/*
 * Reactive record of a goods type and its numeric weight.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GoodsType(
    type: String, weight: Number
) : UTSReactiveObject() {
    @JsonNotNull
    open var type: String = type
    @JsonNotNull
    open var weight: Number = weight
    /**
     * Wraps this instance, with the given readonly, shallow and skip flags, in a
     * GoodsTypeReactiveObject that uses it as its raw source.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GoodsTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
