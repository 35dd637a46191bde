/*
 * Loads the resolved merchant's shops into shopList and chooses the selected shop, updating the
 * loading and errorMsg refs around the request. All state lives in the refs and callbacks the
 * caller passes in. parseShopItem converts each raw entry, and openEditShop runs at most once per
 * fetch, when an auto-edit query matches a loaded shop.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals

internal suspend fun fetchShopList(getResolvedMerchantId: () -> Number, errorMsg: Ref<String>, loading: Ref<Boolean>, shopList: Ref<UTSArray<ShopItem>>, queryShopId: Ref<Number>, selectedShopId: Ref<Number>, queryAutoEdit: Ref<Boolean>, openEditShop: (shop: ShopItem) -> Unit, parseShopItem: (raw: UTSJSONObject) -> ShopItem) {
    val merchantId = getResolvedMerchantId()
    // A non-positive id returns early with an error, before loading is touched.
    if (merchantId <= 0) {
        errorMsg.value = "未检测到商户账号，请先完成商户认证或登录"
        return
    }
    loading.value = true
    errorMsg.value = ""
    try {
        val res = getShopListByMertId(merchantId).await()
        // Missing data or a missing "list" yields null, which empties shopList instead of keeping
        // the previous list.
        var listArr = (if (res.data != null) {
            (res.data!! as UTSJSONObject).getArray<UTSJSONObject>("list")
        } else {
            null
        })
        if (listArr != null) {
            val mapped = UTSArray<ShopItem>()
            run {
                var i: Number = 0
                while(i < listArr.length){
                    mapped.push(parseShopItem(listArr[i]))
                    i++
                }
            }
            shopList.value = mapped
            // Selection priority is the query id, then the draft's shop id, then the first shop,
            // which is used only while selectedShopId is still 0.
            if (queryShopId.value > 0) {
                selectedShopId.value = queryShopId.value
                if (queryAutoEdit.value) {
                    val target = mapped.find({ item -> numberEquals(item.id, queryShopId.value)
                     })
                    if (target != null) {
                        openEditShop(target)
                        // The flag is cleared only when the shop is found, so an unmatched id
                        // retries on the next fetch.
                        queryAutoEdit.value = false
                    }
                }
            } else {
                if (getMerchantDraft().shop?.id != null && getMerchantDraft().shop!!.id > 0) {
                    selectedShopId.value = getMerchantDraft().shop!!.id
                } else {
                    if (mapped.length > 0 && numberEquals(selectedShopId.value, 0)) {
                        selectedShopId.value = mapped[0].id
                    }
                }
            }
        } else {
            shopList.value = UTSArray<ShopItem>()
        }
    }
     catch (e: UTSError) {
        errorMsg.value = "获取店铺列表失败，请重试"
        console.error("获取店铺列表报错", e)
    } finally {
        loading.value = false
    }
}
