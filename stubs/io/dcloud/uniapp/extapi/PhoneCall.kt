// Stand-in for the uni-app x host's phone-call API (the phone's dialer is not here): it records
// the number, and the screen shows it until the next command, as the dialer would open with it.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions

/** Every number the app asked the phone to call, the last one last. */
val dialedNumbers = ArrayList<String>()

/** The number the dialer shows now, or null. */
var dialing: String? = null

fun makePhoneCall(options: MakePhoneCallOptions) {
    dialedNumbers.add(options.phoneNumber)
    dialing = options.phoneNumber
    Host.log("phone", "call " + options.phoneNumber)
}
