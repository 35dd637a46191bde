/*
 * Carries mobile and type as strings, both marked JsonNotNull, on a UTSObject base.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class sendCodeType (
	@JsonNotNull
	
	var mobile:String,

	@JsonNotNull
	
	var type:String,
) : UTSObject() {
}
