package uni.UNI27BE847

import io.dcloud.uts.numberEquals

/**
 * Puts an address edited on the address page into the merchant's order draft, but only while the
 * draft still belongs to the merchant and shop the page was opened for; returns false otherwise.
 */
fun saveMerchantDraftAddress(type: String, address: addressInfoType, merchantId: Number, shopId: Number): Boolean {
    val draft = getMerchantDraft()
    if (!numberEquals(draft.merchantId, merchantId) || !numberEquals(draft.shop?.id ?: 0, shopId)) {
        return false
    }
    if (type == "pickup") {
        draft.pickup = address
    } else {
        draft.dropoff = address
    }
    return true
}
