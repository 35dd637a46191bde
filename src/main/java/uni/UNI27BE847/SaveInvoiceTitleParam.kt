/*
 * Holds an invoice title as a UTSObject, with each constructor argument copied into a mutable open
 * property.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SaveInvoiceTitleParam (
	id:Number? = null,
	@JsonNotNull
	titleType:Number,
	@JsonNotNull
	titleName:String,
	taxNo:String? = null,
	address:String? = null,
	phone:String? = null,
	bankName:String? = null,
	bankAccount:String? = null,
	@JsonNotNull
	isDefault:Boolean = false): UTSObject() {
    /**
     * Only titleType and titleName must be passed; id and the five optional strings default to
     * null, and isDefault defaults to false.
     */
    open var id: Number? = id
    open var titleType: Number = titleType
    open var titleName: String = titleName
    open var taxNo: String? = taxNo
    open var address: String? = address
    open var phone: String? = phone
    open var bankName: String? = bankName
    open var bankAccount: String? = bankAccount
    open var isDefault: Boolean = isDefault
}
