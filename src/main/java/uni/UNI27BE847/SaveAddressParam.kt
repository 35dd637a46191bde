/*
 * Holds one address as a UTSObject, with a nullable id and eleven non-null fields for contact,
 * region, street, coordinates and default flag.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SaveAddressParam (id:Number? = null, @JsonNotNull
	name:String, @JsonNotNull
	contactName:String, @JsonNotNull
	phone:String, @JsonNotNull
	province:String, @JsonNotNull
	city:String, @JsonNotNull
	district:String, @JsonNotNull
	address:String, @JsonNotNull
	detail:String, @JsonNotNull
	lat:Number, @JsonNotNull
	lng:Number, @JsonNotNull
	isDefault:Number): UTSObject() {
    /**
     * Only id has a default (null), so callers must pass all eleven other arguments.
     */
    open var id: Number? = id
    open var name: String = name
    open var contactName: String = contactName
    open var phone: String = phone
    open var province: String = province
    open var city: String = city
    open var district: String = district
    open var address: String = address
    open var detail: String = detail
    open var lat: Number = lat
    open var lng: Number = lng
    open var isDefault: Number = isDefault
}
