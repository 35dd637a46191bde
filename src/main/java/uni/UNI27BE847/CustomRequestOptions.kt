/*
 * Carries a request's required url plus optional method, body data and header, each defaulting to
 * null.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CustomRequestOptions(@JsonNotNull public open var url: String, public open var method: String? = null, public open var data: Any? = null, public open var header: Any? = null) : UTSObject() {
}
