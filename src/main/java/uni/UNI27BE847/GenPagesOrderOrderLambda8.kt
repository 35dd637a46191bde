/*
 * Packs ten captured values into a zero-argument function object. Invoking it passes all ten to
 * GenPagesOrderOrder.r8Lambda in constructor order and returns that call's result.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref

class GenPagesOrderOrderLambda8 : Function0<Any?> {
    val ref0: Ref<Any?>?
    val ref1: Ref<Any?>?
    val ref2: Ref<Any?>?
    val function0: Function0<Any?>?
    val ref3: Ref<Any?>?
    val ref4: Ref<Any?>?
    val ref5: Ref<Any?>?
    val ref6: Ref<Any?>?
    val function1: Function1<Any?, Any?>?
    val ref7: Ref<Any?>?
    constructor(ref0: Ref<Any?>?, ref1: Ref<Any?>?, ref2: Ref<Any?>?, function0: Function0<Any?>?, ref3: Ref<Any?>?, ref4: Ref<Any?>?, ref5: Ref<Any?>?, ref6: Ref<Any?>?, function1: Function1<Any?, Any?>?, ref7: Ref<Any?>?): super() {
        this.ref0 = ref0
        this.ref1 = ref1
        this.ref2 = ref2
        this.function0 = function0
        this.ref3 = ref3
        this.ref4 = ref4
        this.ref5 = ref5
        this.ref6 = ref6
        this.function1 = function1
        this.ref7 = ref7
    }
    /**
     * The fields are vals, so every call forwards the same references captured at construction,
     * nulls included.
     */
    override fun invoke(): Any? {
        return GenPagesOrderOrder.r8Lambda(this.ref0, this.ref1, this.ref2, this.function0, this.ref3, this.ref4, this.ref5, this.ref6, this.function1, this.ref7)
    }
}
