/*
 * Blocks the rider of the current order. It reads the logged-in user id from storage, takes
 * providerId from the raw order JSON and the text from the modal result, then awaits
 * addBlockRider. A missing user id or provider id ends the call early with a toast. Any thrown
 * error shows a generic toast and is logged.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class BlockRiderTask(
    private val rawOrderData: Ref<UTSJSONObject?>,
    private val res: ShowModalSuccess,
    private val isRiderBlocked: Ref<Boolean>
) {
    suspend operator fun invoke() {
        try {
            val userId = getStorageSync("userId") as Number?
            if (userId == null) {
                showToast(ShowToastOptions(title = "未登录", icon = "none"))
                return
            }

            val providerId = rawOrderData.value?.getNumber("providerId")
            if (providerId == null) {
                showToast(ShowToastOptions(title = "无法获取骑手信息", icon = "none"))
                return
            }

            // A null modal content is sent as an empty reason rather than stopping the request.
            val reasonMessage = res.content ?: ""
            val result = addBlockRider(userId, providerId, reasonMessage).await()

            // Only code 200 marks the rider blocked; any other code changes no state and shows
            // nothing.
            if (numberEquals(result.code, 200)) {
                isRiderBlocked.value = true
                // The success toast is delayed 300 ms after the flag is set.
                setTimeout({
                    showToast(ShowToastOptions(title = "拉黑成功", icon = "success"))
                }, 300)
            }
        }
        catch (err: Throwable) {
            showToast(ShowToastOptions(title = "操作异常", icon = "none"))
            console.error(err)
        }
    }


}
