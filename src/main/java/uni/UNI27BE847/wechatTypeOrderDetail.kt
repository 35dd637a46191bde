package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The order detail page's WeChat payment parameters, as the server's payParams give them;
 * `package` is backticked because it is a Kotlin keyword.
 */
open class wechatTypeOrderDetail (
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
