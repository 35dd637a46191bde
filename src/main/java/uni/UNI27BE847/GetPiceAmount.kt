/*
 * Builds a zero-argument price-refresh function from the buy page's refs, and that function
 * delegates to the page's generated price routine.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction1

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
private val getPiceAmount = fun(pageType: Ref<String>, pickupInfo: Ref<addressInfoType?>, dropoffInfo: Ref<addressInfoType?>, estimatedWeight: Ref<String>, selectedTime: Ref<String>, getReserveTimestamp: KFunction1<String, Number>, base_price: Ref<Number>, selectedDuration: Ref<String>, duration_price: Ref<Number>, PriceData: Ref<Number>, selectedTip: Ref<Number>): () -> UTSPromise<Unit> {
    // Binds the page state to the page's price lookup
    return fun(): UTSPromise<Unit> {
        // The Ref objects themselves are passed, so each call of the returned function works with
        // the values current at that moment. PriceData and the other refs are handled entirely by
        // the delegate.
        return GenPagesBuyMeDefaultBuyMeDefault.`setup$lambda$86$gen_getPiceAmount_fn`(pageType, pickupInfo, dropoffInfo, estimatedWeight, selectedTime, getReserveTimestamp, base_price, selectedDuration, duration_price, PriceData, selectedTip);
    };
}
