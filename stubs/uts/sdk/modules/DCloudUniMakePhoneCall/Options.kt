// Stand-in for the uni-app x host's phone-call option type (the host cannot run here).
package uts.sdk.modules.DCloudUniMakePhoneCall

open class MakePhoneCallOptions(open var phoneNumber: String)
