package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.numberEquals

/**
 * One address as the order pages pass it around: the place (address, detail, coordinates and
 * region), the contact at it, and its id once saved to the address book.
 */
open class addressInfoType(
    open var address: String? = null,
    open var detail: String? = null,
    open var room: String? = null,
    open var name: String? = null,
    open var phone: String? = null,
    open var ext: String? = null,
    open var saveToAddressBook: Boolean? = null,
    open var lon: Number? = null,
    open var lat: Number? = null,
    open var province: String? = null,
    open var city: String? = null,
    open var district: String? = null,
    open var id: Number? = null
) : UTSReactiveObject()

/** The place the first page located: its address, nearest POI and region. */
open class addressInfoType__1(
    open var address: String,
    open var addressObj: UTSJSONObject,
    open var province: String,
    open var district: String,
    open var city: String? = null
) : UTSReactiveObject()

/** The order being put together: pickup, dropoff and the order type tab. */
val addressState = reactive(AddressStateType(pickupAddress = addressInfoType(), dropoffAddress = addressInfoType(), orderType = "帮我送"))

/** The order's addresses as the address pages save them: the same state as addressState. */
val orderState = addressState

fun setPickUpAddress(address: addressInfoType) {
    addressState.pickupAddress = address
}

fun setDropoffAddress(address: addressInfoType) {
    addressState.dropoffAddress = address
}

fun clearPickUpAddress() {
    addressState.pickupAddress = addressInfoType()
}

fun clearDropoffAddress() {
    addressState.dropoffAddress = addressInfoType()
}

fun setOrderType(type: String) {
    addressState.orderType = type
}

/** Addresses of an earlier order being placed again; both set while that flow runs. */
val buyAgainState = reactive(BuyAgainStateType())

fun clearBuyAgainData() {
    buyAgainState.pickupAddress = null
    buyAgainState.dropoffAddress = null
    buyAgainState.orderType = null
}

/** The logged-in user, as the login page stored it. */
open class UserStateType : UTSReactiveObject() {
    open val token: String
        get() = (getStorageSync("token") as? String) ?: ""
}

val userState = UserStateType()

fun emptyMerchantAddress(): addressInfoType {
    return addressInfoType(address = "", detail = "", room = "", name = "", phone = "", ext = "", saveToAddressBook = false, province = "", city = "", district = "")
}

/** True when the address has a position on the map. */
fun hasMerchantCoordinates(address: addressInfoType?): Boolean {
    val lon = address?.lon
    val lat = address?.lat
    return lon != null && lat != null && !(numberEquals(lon, 0) && numberEquals(lat, 0))
}

/** A merchant's order draft: its shop as pickup, the customer as dropoff. */
@get:JvmName("merchantDraftState")
val merchantDraft = reactive(MerchantDraft(merchantId = 0, shop = null, pickup = emptyMerchantAddress(), dropoff = emptyMerchantAddress(), deliveryType = 0, remark = "", cityId = 0))

fun getMerchantDraft(): MerchantDraft {
    return merchantDraft
}
