/*
 * Captures five refs and a callback, and on each call passes them unchanged to
 * GenPagesBuyMeDefaultBuyMeDefault.buyMeLambda51, returning its result.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

class GenPagesBuyMeDefaultBuyMeDefaultExternalSyntheticLambda51 (
    val ref0: Ref<*>,
    val ref1: Ref<*>,
    val ref2: Ref<*>,
    val ref3: Ref<*>,
    val ref4: Ref<*>,
    val callback: () -> Unit) : () -> Any? {
    override fun invoke(): Any? {
        return GenPagesBuyMeDefaultBuyMeDefault.buyMeLambda51(ref0, ref1, ref2, ref3, ref4, callback)
    }
}
