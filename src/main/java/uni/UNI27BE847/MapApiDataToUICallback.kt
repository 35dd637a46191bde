/*
 * Bundles the order-detail page's state refs and helper functions into a plain (UTSJSONObject) ->
 * Unit. Calling it forwards one API response, with every captured value, to genMapApiDataToUIFn.
 * The refs are passed as object references, so anything that function writes into them, such as
 * status, logs, rider, locations and the loaded flags, is what the page holds afterwards.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

class MapApiDataToUICallback(
    val rawOrderData: Ref<UTSJSONObject?>,
    val orderStatusName: Ref<String>,
    val orderState: Ref<String>,
    val orderDetail: Ref<OrderDetailType>,
    val formatTimestamp: (ts: Number?) -> String,
    val orderLogs: Ref<UTSArray<OrderLogType>>,
    val riderInfo: Ref<RiderType>,
    val hasMapCoordinates: Ref<Boolean>,
    val pickupLocation: Ref<LocationPoint>,
    val dropoffLocation: Ref<LocationPoint>,
    val isOrderDetailLoaded: Ref<kotlin.Boolean>,
    val shouldShowMap: ComputedRef<Boolean>,
    val cancelPendingMapWork: () -> Unit,
    val isMapLoaded: Ref<Boolean>,
    val renderMapMarkers: () -> Unit,
    val normalizeTimestampMs: (ts: Number?) -> Number?,
    val startPageTimer: KFunction<Unit>,
    val stopPageTimer: () -> Unit
) : (UTSJSONObject) -> Unit {
    /**
     * The captured values are passed in constructor order, and the response object comes last.
     */
    override operator fun invoke(data: UTSJSONObject) {
        return GenPagesOrderDetailOrderDetail.genMapApiDataToUIFn(rawOrderData, orderStatusName, orderState, orderDetail, formatTimestamp, orderLogs, riderInfo, hasMapCoordinates, pickupLocation, dropoffLocation, isOrderDetailLoaded, shouldShowMap, cancelPendingMapWork, isMapLoaded, renderMapMarkers, normalizeTimestampMs, startPageTimer, stopPageTimer, data)
    }
}
