// Stand-in for the uni-app x host's loading option type (the host cannot run here).
package uts.sdk.modules.DCloudUniShowLoading

open class ShowLoadingOptions(
    open var title: String,
    open var mask: Boolean? = null,
    open var success: ((Any) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
