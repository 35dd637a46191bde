/*
 * Holds paging input for a meal damage list query; page and size are required, while status may be
 * omitted and then stays null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class MealDamageListParams (status: Number? = null, page: Number, size: Number):UTSObject(){
	open var status: Number? = null
	@JsonNotNull
	open var page: Number
	@JsonNotNull
	open var size: Number
	init {
		this.status = status
		this.page = page
		this.size = size
	}
}
