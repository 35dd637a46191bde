// Stand-in for the uni-app x host's modal option types (the host cannot run here).
package uts.sdk.modules.DCloudUniModal

open class ShowModalSuccess(open var confirm: Boolean, open var cancel: Boolean, open var content: String? = null)

open class ShowModalOptions(
    open var title: String? = null,
    open var content: String? = null,
    open var showCancel: Boolean? = true,
    open var cancelText: String? = null,
    open var cancelColor: String? = null,
    open var confirmText: String? = null,
    open var confirmColor: String? = null,
    open var editable: Boolean? = false,
    open var placeholderText: String? = null,
    open var success: ((ShowModalSuccess) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
