/*
 * Carries login input: a mobile number and a city id, which are both required, plus an optional
 * code and password that default to null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 登录类型
 */
@Suppress("MUST_BE_INITIALIZED_OR_FINAL_OR_ABSTRACT")
open class LoginType (mobile: String, code: String? = null, password: String? = null, cityId: Number):UTSObject(){
	/**
	 * 手机号
	 */
	@JsonNotNull
	open var mobile: String
	/**
	 * 验证码
	 */
	open var code: String? = null
	open var password: String? = null
	/**
	 * 登录城市id
	 */
	@JsonNotNull
	open var cityId: Number
	init {
		this.mobile = mobile
		this.code = code
		this.password = password
		this.cityId = cityId
	}
}
