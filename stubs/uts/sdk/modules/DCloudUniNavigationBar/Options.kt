// Stand-in for the uni-app x host's navigation bar option type (the host cannot run here).
package uts.sdk.modules.DCloudUniNavigationBar

open class SetNavigationBarTitleOptions(
    open var title: String,
    open var success: ((Any) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
