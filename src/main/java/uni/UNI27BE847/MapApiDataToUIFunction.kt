/*
 * Wraps one call to gen_mapApiDataToUI_fn as a function object. The page's reactive refs, the
 * timestamp formatter and the map and timer callbacks are captured at construction, so callers
 * pass only the API data. Each call forwards all captured values plus that data. The refs are
 * shared with the page, so any writes the called function makes through them change the page's own
 * state.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.reflect.KFunction

/**
 * Callable bound to the order detail page's state; maps a raw API order object onto the UI refs.
 */
internal class MapApiDataToUIFunction(
        private val rawOrderData: Ref<UTSJSONObject>,
        private val orderStatusName: Ref<String>,
        private val orderState: Ref<String>,
        private val orderDetail: Ref<OrderDetailType>,
        private val formatTimestamp: (value: Number?) -> String,
        private val orderLogs: Ref<UTSArray<OrderLogType>>,
        private val riderInfo: Ref<RiderType>,
        private val pickupLocation: Ref<LocationPoint>,
        private val dropoffLocation: Ref<LocationPoint>,
        private val isMapLoaded: Ref<Boolean>,
        private val renderMapMarkers: () -> Unit,
        private val startPageTimer: KFunction<Unit>,
        private val stopPageTimer: () -> Unit
) :  ((data: UTSJSONObject) -> Unit) {
    override operator fun invoke(data: UTSJSONObject) {
        // The argument order must match gen_mapApiDataToUI_fn's parameter list. startPageTimer is
        // passed as a KFunction, while the other callbacks are plain lambdas.
        gen_mapApiDataToUI_fn(rawOrderData, orderStatusName, orderState, orderDetail, formatTimestamp, orderLogs, riderInfo, pickupLocation, dropoffLocation, isMapLoaded, renderMapMarkers, startPageTimer, stopPageTimer, data);
    }
}
