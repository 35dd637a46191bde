/*
 * Wraps the page's price-calculation setup function as a callable that takes no arguments and
 * returns a promise.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

import kotlin.Unit
import kotlin.reflect.KFunction1

internal class GetPiceAmount(val pageType: Ref<String>, val pickupInfo: Ref<addressInfoType>, val dropoffInfo: Ref<addressInfoType>, val estimatedWeight: Ref<String>, val selectedTime: Ref<String>, val getReserveTimestamp: KFunction1<String, Number>, val basePrice: Ref<Number>, val selectedDuration: Ref<String>, val durationPrice: Ref<Number>, val priceData: Ref<Number>, val selectedTip: Ref<Number>) : () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> {
        // The same Ref objects are passed on every call, so each call sees whatever the refs hold
        // at that moment.
        return GenPagesBuyMeDefaultBuyMeDefault.setupLambda85GenGetPiceAmountFn(pageType, pickupInfo, dropoffInfo, estimatedWeight, selectedTime, getReserveTimestamp, basePrice, selectedDuration, durationPrice, priceData, selectedTip)
    }
}
