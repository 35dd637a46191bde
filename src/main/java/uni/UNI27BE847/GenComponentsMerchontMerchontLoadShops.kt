/*
 * Awaits the supplied fetch with forceAddress false, so the pickup is kept where possible.
 */
package uni.UNI27BE847

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun loadShops(fetchShops: (Boolean) -> UTSPromise<Unit>): Unit {
    fetchShops(false).await()
}
