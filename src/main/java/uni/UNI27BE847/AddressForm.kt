/*
 * Holds editable address form fields as a reactive object. Address and detail may be null and
 * default to null, and saveToAddressBook defaults to false.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class AddressForm(
    open var address: String? = null,
    open var detail: String? = null,
    @JsonNotNull
    open var room: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var ext: String,
    @JsonNotNull
    open var saveToAddressBook: Boolean = false,
) : UTSReactiveObject() {
    /**
     * Wraps this instance in an AddressFormReactiveObject whose accessors read and write this same
     * object, passing the three flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AddressFormReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
