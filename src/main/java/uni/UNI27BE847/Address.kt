/*
 * Describes one address, with a numeric type, coordinates, address text and contact details, and
 * marks every field as non-null in JSON.
 */
package uni.UNI27BE847

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The constructor takes lng before lat, so positional callers must keep that order.
 */
open class Address(
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var lng: Number,
    @JsonNotNull
    open var lat: Number,
    @JsonNotNull
    open var address: String,
    @JsonNotNull
    open var detail: String,
    @JsonNotNull
    open var userName: String,
    @JsonNotNull
    open var phone: String,
    @JsonNotNull
    open var province: String,
    @JsonNotNull
    open var district: String,
) : UTSObject()
