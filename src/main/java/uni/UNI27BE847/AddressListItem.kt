/*
 * Describes one saved address as a reactive object. It holds an id, contact details, region parts,
 * the full address and coordinates, and all fields are non-null in JSON. isDefault is stored as a
 * Number rather than a Boolean.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class AddressListItem(
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var contactName: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var province: String,
    @JsonNotNull
    open var city: String,
    @JsonNotNull
    open var district: String,
    @JsonNotNull
    open var address: String,
    @JsonNotNull
    open var detail: String,
    @JsonNotNull
    open var fullAddress: String,
    @JsonNotNull
    open var lat: Number,
    @JsonNotNull
    open var lng: Number,
    @JsonNotNull
    open var isDefault: Number,
) : UTSReactiveObject() {
    /**
     * Wraps this instance in an AddressListItemReactiveObject, passing the readonly, shallow and
     * skip flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AddressListItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
