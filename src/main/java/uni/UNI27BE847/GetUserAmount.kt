/*
 * Loads the wallet balance into userAmount unless the page was unloaded during the request. A
 * non-200 code, missing or non-numeric data, or a thrown error leaves the previous balance
 * unchanged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun getuserAmount(isPageUnloaded: BooleanRef, userAmount: Ref<Number>) {
    try {
        val res = await(getWallentAmount()) as CustomResponse
        if (isPageUnloaded.element) return
        if (numberEquals(res.code as Number, 200)) {
            val data = res.data as Number?
            if (data != null && UTSAndroid.`typeof`(data) == "number") {
                userAmount.value = data
            }
        }
    } catch (e: Throwable) {
        console.error(e, "获取余额报错了");
    }
}
