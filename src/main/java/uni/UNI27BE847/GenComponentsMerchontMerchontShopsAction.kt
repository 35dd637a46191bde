/*
 * Wraps the shop refs, the updateV callback and the city picker ref as a no-argument function;
 * each invoke forwards them to GenComponentsMerchontMerchont.shopsAction.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

class GenComponentsMerchontMerchontShopsAction(val shopsLoading: Ref<Boolean?>, val shopError: Ref<String?>, val shops: Ref<UTSArray<MerchantShop>>, val updateV: () -> Unit, val pickUpCityPickerRef: Ref<CityPickerRef>) : Function0<Unit> {
    override fun invoke() {
        return GenComponentsMerchontMerchont.shopsAction(shopsLoading, shopError, shops, updateV, pickUpCityPickerRef)
    }
}
