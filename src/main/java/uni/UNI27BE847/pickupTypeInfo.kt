/*
 * Carries a numeric type, numeric lng and lat coordinates and a phone string, all marked
 * JsonNotNull.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class pickupTypeInfo (
	@JsonNotNull
	
	var type:Number,

	@JsonNotNull
	
	var lng:Number,

	@JsonNotNull
	
	var lat:Number,

	@JsonNotNull
	
	var phone:String,
) : UTSObject()
