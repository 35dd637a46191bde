/*
 * Holds title, tax number, address, phone and bank fields, plus an isDefault flag that is false
 * unless given. __v_create wraps this instance in a FormDataTypeReactiveObject for reactive use.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormDataType (
    @JsonNotNull
    open var titleType: Number,
    @JsonNotNull
    open var titleName: String,
    @JsonNotNull
    open var taxNo: String,
    @JsonNotNull
    open var address: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var bankName: String,
    @JsonNotNull
    open var bankAccount: String,
    @JsonNotNull
    open var isDefault: Boolean = false,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormDataTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
