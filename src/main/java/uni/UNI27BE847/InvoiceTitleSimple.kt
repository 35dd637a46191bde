/*
 * Holds one invoice title record as a reactive-capable object, with isDefault false unless a
 * caller passes it. The init block copies every constructor argument onto its field, so a new
 * instance starts with exactly the values given.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class InvoiceTitleSimple (id: Number, titleName: String, taxNo: String, titleType: Number, isDefault: Boolean = false):UTSReactiveObject(){
	@JsonNotNull
	open var id: Number = id
	@JsonNotNull
	open var titleName: String = titleName
	@JsonNotNull
	open var taxNo: String = taxNo
	@JsonNotNull
	open var titleType: Number = titleType
	@JsonNotNull
	open var isDefault: Boolean = isDefault
	init {
		this.id = id
		this.titleName = titleName
		this.taxNo = taxNo
		this.titleType = titleType
		this.isDefault = isDefault
	}
	/**
	 * Wraps this same instance rather than a copy, so reactive writes land on this object.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return InvoiceTitleSimpleReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
