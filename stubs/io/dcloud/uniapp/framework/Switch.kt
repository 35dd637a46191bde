// Stand-in for the uni-app x host's switch event (the host cannot run here).
package io.dcloud.uniapp.framework

open class UniSwitchChangeEventDetail(open var value: Boolean)
open class UniSwitchChangeEvent(open var detail: UniSwitchChangeEventDetail = UniSwitchChangeEventDetail(false)) : io.dcloud.uniapp.runtime.UniEvent("change")
