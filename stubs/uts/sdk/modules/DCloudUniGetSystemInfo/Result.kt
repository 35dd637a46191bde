// Stand-in for the uni-app x host's system info type (the host cannot run here).
package uts.sdk.modules.DCloudUniGetSystemInfo

open class GetSystemInfoResult(
    open var windowWidth: Number,
    open var windowHeight: Number,
    open var screenWidth: Number,
    open var screenHeight: Number,
    open var statusBarHeight: Number,
    open var pixelRatio: Number,
    open var platform: String,
    open var osName: String,
    open var osVersion: String,
    open var appVersion: String,
    open var appName: String
)
