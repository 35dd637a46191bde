/*
 * Fetches the city list, parses it into CityType items and stores it in cityList, then fills a
 * missing city id by matching the current city name. isCityReady becomes true in every outcome,
 * including a failed request or parse.
 */
package uni.UNI27BE847

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

/**
 * Page-local helper: load city list.
 * When no city id is set yet, it is resolved from the current city's name.
 */
internal class LoadCityListCoroutine (
    private val cityList: Ref<UTSArray<CityType>>,
    private val currentCity: Ref<String>,
    private val currentCityId: Ref<Number?>,
    private val isCityReady: Ref<Boolean>
) {

    /**
     * Load city list and populate references
     */
    suspend fun load() {
        try {
            val res = await(getCityList()) as CustomResponse
            val data = res.data as UTSJSONObject?
            if (numberEquals(res.code, 200) && data != null && data.get("list") != null) {
                // The list is turned back into a JSON string so parseType can rebuild typed
                // CityType objects; a null string falls back to an empty array.
                val cities = JSON.stringify(data.get("list")) ?: "[]"
                val parsedCities: UTSArray<CityType>? = JSON.parseType<UTSArray<CityType>>(cities)
                if (parsedCities != null) {
                    this.cityList.value = parsedCities
                    // Skips the placeholder texts for locating and location failed, and never
                    // replaces an id that is already set.
                    if ((this.currentCity.value != "定位中...") && (this.currentCity.value != "定位失败") && (this.currentCityId.value == null)) {
                        val idx = this.cityList.value.findIndex(fun(it: CityType): Boolean {
                            return it.name == this.currentCity.value
                        })
                        // No match leaves the id null and storage untouched; a match with a null
                        // id is assigned but not saved.
                        if (idx != -1) {
                            val matchedId = this.cityList.value[idx].id
                            this.currentCityId.value = matchedId
                            matchedId?.also { setStorageSync("cityId", it) }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            console.error("获取城市列表报错: " + e)
        } finally {
            // Runs after success or error, so the ready flag is set even when loading fails.
            this.isCityReady.value = true
        }
    }

}
