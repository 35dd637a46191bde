// Stand-in for the uni-app x host's prompt option types (the host cannot run here).
package uts.sdk.modules.DCloudUniPrompt

import io.dcloud.uniapp.AsyncApiResult

open class ShowToastOptions(
    open var title: String,
    open var icon: String? = null,
    open var image: String? = null,
    open var mask: Boolean? = null,
    open var duration: Number? = null,
    open var position: String? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)

open class ShowLoadingOptions(
    open var title: String,
    open var mask: Boolean? = null,
    open var success: ((AsyncApiResult) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
