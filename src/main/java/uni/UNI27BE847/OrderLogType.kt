/*
 * Log entry of remark text and a numeric creation time; __v_create wraps this instance in an
 * OrderLogTypeReactiveObject carrying the given readonly, shallow and skip flags.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class OrderLogType(remark: String, createTime: Number): UTSReactiveObject() {
    @JsonNotNull
    open var remark: String = remark
    @JsonNotNull
    open var createTime: Number = createTime
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return OrderLogTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
