/*
 * Loads the current merchant's shops, maps each JSON entry to a MerchantShop and writes the result
 * into the shared refs and the draft. The shopsLoading flag blocks overlapping calls, and the
 * merchant id captured before the request detects responses for a merchant no longer selected. The
 * previously chosen shop is kept if still listed, else the first one is taken; draft.pickup
 * follows that choice, and forceAddress always replaces it and shows a toast.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun fetchShops(shopsLoading: Ref<Boolean>, draft: MerchantDraft, shopError: Ref<String?>, shops: Ref<UTSArray<MerchantShop>>, forceAddress: Boolean): Unit {
    // Nothing changes while a fetch is running or when no merchant is chosen (id zero or less).
    if ((shopsLoading.value || draft.merchantId <= 0)) {
        return
    }
    // Captured before the await so later checks can see whether draft.merchantId changed
    // meanwhile.
    val merchantId = draft.merchantId
    shopsLoading.value = true
    shopError.value = ""
    try {
        val res = getShopListByMertId(merchantId).await()
        // Merchant switched during the request, so this result is stale and must not overwrite the
        // new merchant's shops; the current merchant is fetched instead, below.
        if (!numberEquals(merchantId, draft.merchantId)) {
            return
        }
        val shopsData: UTSArray<UTSJSONObject>? = (res.data as UTSJSONObject?)?.getArray<UTSJSONObject>("list")
        // A missing list throws, so the catch block sets the error message and shops keeps its old
        // value.
        if (shopsData == null) {
            throw UTSError("店铺数据暂不可用，请重试")
        }
        val list = UTSArray<MerchantShop>()
        for(item in shopsData) {
            val shopId = item.getNumber("id") ?: 0
            // Entries without a positive id are skipped.
            if (shopId <= 0) {
                continue
            }
            val shopName = item.getString("shopName") ?: (item.getString("shop_name") ?: "未命名店铺")
            val latValue = item.getNumber("shopLat") ?: item.getNumber("shop_lat")
            val lngValue = item.getNumber("shopLng") ?: item.getNumber("shop_lng")
            // Coordinates stored as integer micro-degrees are scaled back to degrees
            val latNum = if ((latValue != null && latValue > 90)) {
                // For example 31230000 becomes 31.23, while 31.23 is kept since it is not above
                // 90.
                latValue / 1e6
            } else {
                latValue
            }
            val lngNum = if ((lngValue != null && lngValue > 180)) {
                lngValue / 1e6
            } else {
                lngValue
            }
            // Detail and room both come from the same detail address key, and the contact name
            // falls back to the shop name.
            list.push(MerchantShop(id = shopId, shopName = shopName, addressInfo = addressInfoType(address = item.getString("address") ?: "", detail = item.getString("detailAddress") ?: (item.getString("detail_address") ?: ""), room = item.getString("detailAddress") ?: (item.getString("detail_address") ?: ""), name = item.getString("contactName") ?: (item.getString("contact_name") ?: shopName), phone = item.getString("contactPhone") ?: (item.getString("contact_phone") ?: ""), ext = "", lon = lngNum, lat = latNum, province = item.getString("province") ?: "", city = item.getString("city") ?: "", district = item.getString("district") ?: "")))
        }
        shops.value = list
        val currentShopId = draft.shop?.id ?: 0
        var nextShop: MerchantShop? = null
        if (list.length > 0) {
            // The old selection is kept if its id is still listed, otherwise the first shop is
            // taken; an empty list leaves null.
            if (currentShopId > 0) {
                nextShop = list.find(fun(item): Boolean {
                    return numberEquals(item.id, currentShopId)
                })
            }
            if (nextShop == null) {
                nextShop = list[0]
            }
        }
        draft.shop = nextShop
        if (nextShop == null) {
            draft.pickup = emptyMerchantAddress()
        }
        else {
            // The existing pickup survives only for the same shop, without forceAddress, and with
            // a non-empty address; otherwise it is replaced from the shop.
            val shouldReuseCurrentSelection = numberEquals(currentShopId, nextShop!!.id) && !forceAddress && ((draft.pickup.address ?: "") != "")
            if (!shouldReuseCurrentSelection) {
                draft.pickup = nextShop!!.addressInfo ?: emptyMerchantAddress()
            }
        }
        if (draft.shop != null) {
            setPickUpAddress(draft.pickup)
        }
        if (forceAddress) {
            if (draft.shop != null) {
                setPickUpAddress(draft.pickup)
                showToast(ShowToastOptions(title = if (hasMerchantCoordinates(draft.pickup)) {
                    "已更新店铺发货信息"
                } else {
                    "已刷新，请完善店铺地址定位"
                }, icon = "none"))
            } else {
                showToast(ShowToastOptions(title = if (numberEquals(list.length, 0)) {
                    "暂无关联店铺"
                } else {
                    "请选择发货店铺"
                }, icon = "none"))
            }
        }
    } catch (error: Throwable) {
        // A failure for a merchant no longer selected sets no error, and the finally block fetches
        // the new one.
        if (!numberEquals(merchantId, draft.merchantId)) {
            return
        }
        shopError.value = "店铺加载失败，请检查网络后重试"
    } finally {
        // Runs on every exit, including the stale-result returns, so later fetches are never
        // blocked; after a stale result the merchant chosen since is fetched.
        shopsLoading.value = false
        if (!numberEquals(merchantId, draft.merchantId)) {
            // The retry keeps the same forceAddress.
            fetchShops(shopsLoading, draft, shopError, shops, forceAddress)
        }
    }
}
