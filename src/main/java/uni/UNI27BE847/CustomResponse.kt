package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Code and msg are required; data is any JSON value, so a missing payload yields null.
 */
open class CustomResponse(@JsonNotNull public open var code: Number, @JsonNotNull public open var msg: String, public open var data: Any? = null) : UTSObject() {
}
