/*
 * Awaits the wallentAmount response and writes its data into the given Ref only when the code
 * equals 200 and the data is a non-null number.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

suspend fun fetchUserAmount(userAmount: Ref<Number>) {
    try {
        val res = await(wallentAmount) as CustomResponse;
        if (numberEquals(res.code as Number, 200)) {
            val rawData = res.data as Number?;
            if (rawData != null && UTSAndroid.`typeof`(rawData) == "number") {
                userAmount.value = rawData;
            }
        }
    } catch (error: Throwable) {
        // Any failure is logged, and the Ref keeps its previous value.
        console.error(error, "获取余额报错了");
    }
}
