// Stand-in for the uni-app x host's font loading option type (the host cannot run here).
package uts.sdk.modules.DCloudUniLoadFontFace

open class LoadFontFaceOptions(
    open var global: Boolean? = null,
    open var family: String,
    open var source: String,
    open var success: ((Any) -> Unit)? = null,
    open var fail: ((Any) -> Unit)? = null,
    open var complete: ((Any) -> Unit)? = null
)
