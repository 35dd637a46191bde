/*
 * Has the same seven payment fields as wechatType but is a separate class; package is backticked
 * because it is a Kotlin keyword.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class wechatType1 (
	@JsonNotNull
	
	var appid:String,

	@JsonNotNull
	
	var noncestr:String,

	@JsonNotNull
	
	var `package`:String,

	@JsonNotNull
	
	var partnerid:String,

	@JsonNotNull
	
	var prepayid:String,

	@JsonNotNull
	
	var timestamp:Number,

	@JsonNotNull
	
	var sign:String,
) : UTSObject()
