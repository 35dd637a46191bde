/*
 * Holds the fourteen non-null string fields of a phone and store sign-up form as plain data. When
 * the UTS Vue runtime calls __v_create, it gets an AuthFormReactiveObject built on this same
 * instance, so reads and writes through that object land in these fields.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * 认证表单响应式对象
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class AuthForm (
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var captcha: String,
    @JsonNotNull
    open var smsCode: String,
    @JsonNotNull
    open var password: String,
    @JsonNotNull
    open var confirmPassword: String,
    @JsonNotNull
    open var storeName: String,
    @JsonNotNull
    open var managerName: String,
    @JsonNotNull
    open var storePhone: String,
    @JsonNotNull
    open var inviterPhone: String,
    @JsonNotNull
    open var storeAddress: String,
    @JsonNotNull
    open var detailAddress: String,
    @JsonNotNull
    open var storeType: String,
    @JsonNotNull
    open var licensePhoto: String,
    @JsonNotNull
    open var storefrontPhoto: String
) : UTSReactiveObject() {
    /**
     * Passes this as the raw object and forwards the three flags unchanged, so every wrapper made
     * here shares this instance's state.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
    return AuthFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
}
}
