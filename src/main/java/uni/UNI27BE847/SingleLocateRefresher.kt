/*
 * Bundles the page's location state into a no-argument callback; each call forwards every field,
 * in declared order, to a static single-locate routine on GenPagesIndexIndex. The Ref fields are
 * reactive page state, while the BooleanRef and ObjectRef fields are plain mutable boxes, so a
 * change made through one is seen by every holder of the same box.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray

internal class SingleLocateRefresher (
    private val isPageVisible: Ref<Boolean>,
    private val isInitialLocating: Ref<Boolean>,
    private val isDataReady: Ref<Boolean>,
    private val preserveCachedLocationOnNextRefresh: kotlin.jvm.internal.Ref.BooleanRef,
    private val serviceTabs: Ref<UTSArray<String>>,
    private val activeTab: Ref<Number>,
    private val pickAddress: Ref<String>,
    private val isMerchanted: Ref<Boolean>,
    private val currentCity: Ref<String>,
    private val refreshCityFromNextGeocode: kotlin.jvm.internal.Ref.BooleanRef,
    private val locationRetryCount: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    private val locationRetryTimer: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    private val cityList: Ref<UTSArray<CityType>>,
    private val currentCityId: Ref<Number?>,
    private val mapCenter: Ref<String>,
    private val searchRegeocode: (Number, Number, Boolean) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Arguments must follow the routine's parameter order exactly; neighbouring fields share
        // types, so a swap would still compile.
        GenPagesIndexIndex.`setup$lambda$105$gen_dancidingwei_fn`(this.isPageVisible, this.isInitialLocating, this.isDataReady, this.preserveCachedLocationOnNextRefresh, this.serviceTabs, this.activeTab, this.pickAddress, this.isMerchanted, this.currentCity, this.refreshCityFromNextGeocode, this.locationRetryCount, this.locationRetryTimer, this.cityList, this.currentCityId, this.mapCenter, this.searchRegeocode)
    }
}
