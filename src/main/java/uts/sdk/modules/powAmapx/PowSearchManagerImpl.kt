/*
 * Wraps five asynchronous AMap searches behind methods that each build a query, register a one-off
 * listener and start the request: nearby POI, keyword POI, forward geocoding, reverse geocoding
 * and input tips. Results arrive later in the listener, which turns them into a UTSJSONObject and
 * hands it to the caller's callback. Every listener treats any code other than 1000 as failure and
 * forwards that code unchanged. On success, errCode is rewritten to 0. No state is kept between
 * calls, because each call creates its own search object.
 */
package uts.sdk.modules.powAmapx

import android.content.Context

import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

/**
 * 高德搜索实现，回调输出 UTSJSONObject 字段：
 * - searchPOINearby/searchPOIKeywords → { errCode, pois: UTSArray<UTSJSONObject> }
 * - searchGeocode → { errCode, addressList: UTSArray<UTSJSONObject> }
 * - searchRegeocode → { errCode, address, pois: UTSArray<UTSJSONObject>, ... }
 * - searchInputTips → { errCode, msg, tips: UTSArray<UTSJSONObject> }
 */
object PowSearchManagerImpl {

    /* ───────────────────── POI 转 UTSJSONObject ───────────────────── */

    private fun poiToUTS(poi: PoiItemV2): UTSJSONObject {
        // Both POI searches use this mapping. The SDK's title becomes name and snippet becomes
        // address, and a missing latLonPoint yields null lat and lon instead of an exception.
        return UTSJSONObject().apply {
            set("name", poi.title)
            set("poiId", poi.poiId)
            set("address", poi.snippet)
            set("lat", poi.latLonPoint?.latitude)
            set("lon", poi.latLonPoint?.longitude)
            set("provinceCode", poi.provinceCode)
            set("province", poi.provinceName)
            set("cityCode", poi.cityCode)
            set("city", poi.cityName)
            set("adCode", poi.adCode)
            set("adName", poi.adName)
        }
    }

    /* ───────────────────── 周边搜索 ───────────────────── */

    @Throws(AMapException::class)
    fun searchPOINearby(
        context: Context,
        lat: Double,
        lng: Double,
        radius: Int,
        callback: (UTSJSONObject) -> Unit
    ) {
        // Keyword, type and city are all empty, so the search is limited only by the circular
        // bound set next, which is radius around (lat, lng).
        val query = PoiSearchV2.Query("", "", "")
        val poiSearch = PoiSearchV2(context, query)
        poiSearch.setBound(PoiSearchV2.SearchBound(LatLonPoint(lat, lng), radius))
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, errCode: Int) {
                val out = UTSJSONObject()
                // A failure result carries only the SDK's own errCode and is passed on without the
                // JSON round trip used on success.
                if (errCode != 1000) {
                    out.set("errCode", errCode)
                    callback(out)
                    return
                }
                out.set("errCode", 0)
                // If result or its pois list is null, pois is set to null rather than to an empty
                // list.
                out.set("pois", result?.pois?.map { poiToUTS(it) })
                // Serialising and re-parsing gives the callback an object rebuilt from JSON text
                // instead of one holding Kotlin lists. The !! throws if parsing yields null.
                callback(JSON.parseObject(out.toJSONString())!!)
            }

            // Single-item lookups are never started here, so this callback stays empty.
            override fun onPoiItemSearched(item: PoiItemV2?, errCode: Int) {}
        })
        // This call returns at once, and the listener above runs when the SDK delivers the result.
        poiSearch.searchPOIAsyn()
    }

    /* ───────────────────── 关键词搜索 ───────────────────── */

    fun searchPOIKeywords(
        context: Context,
        keywords: String,
        cityCode: String,
        lat: Double?,
        lng: Double?,
        callback: (UTSJSONObject) -> Unit
    ) {
        val query = PoiSearchV2.Query(keywords, "", cityCode)
        // Distance sorting needs both coordinates. If either one is null, neither the sort flag
        // nor a location is set on the query.
        if (lat != null && lng != null) {
            query.setDistanceSort(true)
            query.setLocation(LatLonPoint(lat, lng))
        }
        val poiSearch = PoiSearchV2(context, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResultV2?, errCode: Int) {
                val out = UTSJSONObject()
                if (errCode != 1000) {
                    out.set("errCode", errCode)
                    callback(out)
                    return
                }
                out.set("errCode", 0)
                // The output has the same shape as the nearby search, so callers can handle both
                // results the same way.
                out.set("pois", result?.pois?.map { poiToUTS(it) })
                callback(JSON.parseObject(out.toJSONString())!!)
            }

            override fun onPoiItemSearched(item: PoiItemV2?, errCode: Int) {}
        })
        poiSearch.searchPOIAsyn()
    }

    /* ───────────────────── 正向地理编码 ───────────────────── */

    fun searchGeocode(
        context: Context,
        address: String,
        city: String,
        callback: (UTSJSONObject) -> Unit
    ) {
        val geocodeSearch = GeocodeSearch(context)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(result: GeocodeResult?, errCode: Int) {
                val out = UTSJSONObject()
                if (errCode != 1000) {
                    out.set("errCode", errCode)
                    callback(out)
                    return
                }
                // Each geocode match becomes its own object. A null result or a null list leaves
                // addressList null.
                val addressList = result?.geocodeAddressList?.map { addr ->
                    UTSJSONObject().apply {
                        set("name", addr.formatAddress)
                        set("lat", addr.latLonPoint?.latitude)
                        set("lon", addr.latLonPoint?.longitude)
                        set("country", addr.country)
                        set("province", addr.province)
                        set("city", addr.city)
                        set("district", addr.district)
                        set("adCode", addr.adcode)
                        set("building", addr.building)
                        set("neighborhood", addr.neighborhood)
                        set("level", addr.level)
                        set("postCode", addr.postcode)
                    }
                }
                out.set("errCode", 0)
                out.set("addressList", addressList)
                callback(JSON.parseObject(out.toJSONString())!!)
            }

            // This search object only runs forward geocoding, so the reverse callback is unused.
            override fun onRegeocodeSearched(result: RegeocodeResult?, errCode: Int) {}
        })

        geocodeSearch.getFromLocationNameAsyn(GeocodeQuery(address, city))
    }

    /* ───────────────────── 逆地理编码 ───────────────────── */

    fun searchRegeocode(
        context: Context,
        lat: Double,
        lng: Double,
        callback: (UTSJSONObject) -> Unit
    ) {
        val geocodeSearch = GeocodeSearch(context)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, errCode: Int) {
                val out = UTSJSONObject()
                if (errCode != 1000) {
                    out.set("errCode", errCode)
                    callback(out)
                    return
                }
                // If regeocodeAddress is null, every field below, pois included, is written as
                // null while errCode is still 0.
                val regeo = result?.regeocodeAddress
                out.set("errCode", 0)
                // Nearby POIs here carry five keys, fewer than poiToUTS writes for the two POI
                // searches.
                out.set("pois", regeo?.pois?.map { item ->
                    UTSJSONObject().apply {
                        set("name", item.title)
                        set("poiId", item.poiId)
                        set("address", item.snippet)
                        set("lat", item.latLonPoint?.latitude)
                        set("lon", item.latLonPoint?.longitude)
                    }
                })
                out.set("address", regeo?.formatAddress)
                out.set("cityCode", regeo?.cityCode)
                out.set("city", regeo?.city)
                out.set("province", regeo?.province)
                out.set("adCode", regeo?.adCode)
                out.set("district", regeo?.district)
                callback(JSON.parseObject(out.toJSONString())!!)
            }

            override fun onGeocodeSearched(result: GeocodeResult?, errCode: Int) {}
        })

        // The radius around the point is 1000f, and GeocodeSearch.AMAP declares the input
        // coordinates to be in AMap's system.
        val query = RegeocodeQuery(LatLonPoint(lat, lng), 1000f, GeocodeSearch.AMAP)
        // Asks for the extended result level instead of the basic one. The pois list read in the
        // listener comes with that level.
        query.setExtensions("all")
        geocodeSearch.getFromLocationAsyn(query)
    }

    /* ───────────────────── 输入提示 ───────────────────── */

    fun searchInputTips(
        context: Context,
        keywords: String,
        city: String,
        callback: (UTSJSONObject) -> Unit
    ) {
        val query = InputtipsQuery(keywords, city)
        // The city limit is set only when a city is given. With city "" the tips are not
        // restricted to any city.
        if (city.isNotEmpty()) query.setCityLimit(true)
        val inputTips = Inputtips(context, query)
        inputTips.setInputtipsListener(object : Inputtips.InputtipsListener {
            override fun onGetInputtips(tipList: MutableList<Tip>?, errCode: Int) {
                val out = UTSJSONObject()
                if (errCode != 1000) {
                    out.set("errCode", errCode)
                    // Unlike the other search failures, this one also carries a fixed msg.
                    out.set("msg", "输入提示搜索失败")
                    callback(out)
                    return
                }
                // Defaults make every tip carry every key. A missing string becomes "" and a
                // missing point becomes lat 0.0, lon 0.0.
                val tips = tipList?.map { tip ->
                    val point = tip.point
                    UTSJSONObject().apply {
                        set("name", tip.name ?: "")
                        set("address", tip.address ?: "")
                        set("district", tip.district ?: "")
                        set("adCode", tip.adcode ?: "")
                        set("poiId", tip.poiID ?: "")
                        set("typeCode", tip.typeCode ?: "")
                        set("lat", point?.latitude ?: 0.0)
                        set("lon", point?.longitude ?: 0.0)
                    }
                }
                out.set("errCode", 0)
                // msg is set to empty on success, so the key exists in both outcomes.
                out.set("msg", "")
                out.set("tips", tips)
                callback(JSON.parseObject(out.toJSONString())!!)
            }
        })
        // This call returns immediately, and onGetInputtips delivers the result later.
        inputTips.requestInputtipsAsyn()
    }
}
