/*
 * Fetches the wallet balance through getWallentAmount. It writes the balance into userAmount only
 * when the code is 200 and data is a non-null number. Otherwise, or when an error is thrown and
 * logged, the previous value stays.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

class GetUserAmountTask (
    private val userAmount: Ref<Number>
) {
    suspend operator fun invoke() {
        try {
            val res = getWallentAmount().await()
            if (numberEquals(res.code as Number, 200)) {
                val data = res.data as Number?
                if (data != null && UTSAndroid.`typeof`(data) == "number") {
                    userAmount.value = data
                }
            }
        }
        catch (err: Throwable) {
            console.error(err, "获取余额报错了")

        }
    }
}
