package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A status tab of the meal-damage list: its label and the claim status it filters by (null for
 * all).
 */
open class TabItem(
    @JsonNotNull
    open var name: String,
    open var value: Number? = null
) : UTSObject()
