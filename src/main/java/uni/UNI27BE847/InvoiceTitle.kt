/*
 * Holds one title record with three required text fields, seven optional details and a default
 * flag, and can produce a reactive wrapper of itself.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class InvoiceTitle : UTSReactiveObject {
    @JsonNotNull
    open var id: String = ""
    @JsonNotNull
    open var name: String = ""
    @JsonNotNull
    open var taxId: String = ""
    open var titleName: String? = null
    open var taxNo: String? = null
    open var titleType: Number? = null
    open var address: String? = null
    open var phone: String? = null
    open var bankName: String? = null
    open var bankAccount: String? = null
    @JsonNotNull
    open var isDefault: Boolean = false
    /**
     * Only id, name and taxId must be supplied; the optional fields default to null and isDefault
     * defaults to false.
     */
    constructor(id: String, name: String, taxId: String, titleName: String? = null, taxNo: String? = null, titleType: Number? = null, address: String? = null, phone: String? = null, bankName: String? = null, bankAccount: String? = null, isDefault: Boolean = false) {
        this.id = id
        this.name = name
        this.taxId = taxId
        this.titleName = titleName
        this.taxNo = taxNo
        this.titleType = titleType
        this.address = address
        this.phone = phone
        this.bankName = bankName
        this.bankAccount = bankAccount
        this.isDefault = isDefault
    }
    /**
     * Wraps this instance itself, not a copy, so writes through the returned
     * InvoiceTitleReactiveObject change this object's fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return InvoiceTitleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
