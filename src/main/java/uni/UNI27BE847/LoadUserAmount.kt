/*
 * Fetches the wallet balance and writes it to userAmount only when the code is 200 and the data is
 * a non-null number. In every other case userAmount is left as it was.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE", "UNCHECKED_CAST", "REDECLARATION", "USELESS_CAST", "WRONG_NULL_TO_PRIMITIVE")
internal suspend fun loadUserAmount(userAmount: Ref<Number>): Unit {
    try {
        val res = await(getWallentAmount())
        // A code that isn't a Number makes this cast throw, and the catch below only logs the
        // error.
        val code = res.code as Number
        if (numberEquals(code, 200)) {
            val data = res.data as Number?
            if (data != null && UTSAndroid.`typeof`(data) == "number") {
                userAmount.value = data
            }
        }
    }
    catch (e: Throwable) {
        console.error(e, "获取余额报错了")
    }
}
