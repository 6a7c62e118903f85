/*
 * Holds a renter's custom requirement: city, check-in time, price range, rent and house types,
 * extra labels, location and the recommend flag. It is Serializable so that CustomRequireCache can
 * store it in MgDiskCache. getCustomRequireParam turns the fields into HttpParams for
 * CustomDataSource and leaves out null and empty values and the "0.0" and "0" coordinate values.
 * convertListParams joins list fields into comma-separated strings.
 */
package com.oblabex.renter.custom.data

import android.text.TextUtils

import com.garmetor.sdk.mghttp.model.HttpParams

import java.io.Serializable

/**
 * 定制需求参数
 */
class CustomRequireParam : Serializable {
    /**
     * 城市id
     */
    var cityId: String? = null
    /**
     * 入住时间
     */
    var checkInTime: String? = null
    /**
     * 租金
     */
    var minPrice: String? = null
    var maxPrice: String? = null
    /**
     * 出租方式
     */
    var rentTypes: List<String> ? = null
    /**
     * 房屋格局
     */
    var houseTypes: List<String> ? = null
    /**
     * 房屋附加需求
     */
    var moreFilters: List<String> ? = null

    /**
     * 地铁 二级地铁线下面的子区
     * 单地铁
     */
    var subwayIds: List<String> ?= null
    var stationIds: List<String> ?= null

    /**
     * 行政区 二级行政区下面区域
     * 单行政区
     */
    var districtIds: List<String> ?= null
    var areaIds: List<String> ?= null
    /**
     * 经纬度
     */
    var lat: String? = null
    var lng: String? = null
    /**
     * 坐标系
     */
    var coordiSys: String? = null

    /**
     * 是否需要推荐
     */
    var needRecommend: Int? = null

    // 位置描述
    var locationStr: String? = null

    /**
     * 将list转化成以逗号分割的字符串
     */
    private fun convertListParams(list: List<String>): String {
        // Example: [a, b] becomes a,b, and an empty list gives an empty string because there is no
        // trailing comma to drop.
        val build = StringBuilder("")
        for (s in list) {
            build.append(s).append(",")
        }
        var items = build.toString()
        if (items.endsWith(",")) {
            items = build.substring(0, build.length - 1)
        }
        return items
    }

    /**
     * 支持地铁以及行政区单选
     */
    fun getCustomRequireParam(): HttpParams {
        val httpParams = HttpParams()

        // 处理地铁行政区格式
        // 行政区
        val district = districtIds
        val areas = areaIds
        var districtStr = ""
        if (district != null && district.isNotEmpty()) {
            var areaStr = ""
            if (areas != null && areas.isNotEmpty()) {
                areaStr = convertListParams(areas)
            }
            // Only the first district id is sent, with all areas after a colon: districtIds [D1,
            // D2] and areaIds [A1, A2] give area=D1:A1,A2, and no areas give D1:.
            districtStr = district[0] + ":" + areaStr
            httpParams.put("area", districtStr)
        }
        // 地铁
        val subways = subwayIds
        val stations = stationIds
        var subwayStr = ""
        if (subways != null && subways.isNotEmpty()) {
            var stationStr = ""
            if (stations != null && stations.isNotEmpty()) {
                stationStr = convertListParams(stations)
            }
            // Same shape as area: subwayIds [L1] with stationIds [S1] give subway=L1:S1.
            subwayStr = subways[0] + ":" + stationStr
            httpParams.put("subway", subwayStr)
        }

        // The !! is needed because a mutable property cannot be smart-cast after the null check.
        if (rentTypes != null && rentTypes!!.size > 0) {
            httpParams.put("rentType", convertListParams(rentTypes!!))
        }
        if (houseTypes != null && houseTypes!!.size > 0) {
            httpParams.put("houseType", convertListParams(houseTypes!!))
        }
        if (moreFilters != null && moreFilters!!.size > 0) {
            httpParams.put("extLabel", convertListParams(moreFilters!!))
        }
        if (!TextUtils.isEmpty(cityId)) {
            httpParams.put("cityId", cityId)
        }
        if (!TextUtils.isEmpty(minPrice)) {
            httpParams.put("minRentPrice", minPrice)
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            httpParams.put("maxRentPrice", maxPrice)
        }
        // The string 0.0 counts as unset, and location is sent as lat,lng only when both are set,
        // while lat and lng are also sent on their own below.
        if (!TextUtils.isEmpty(lng) && !TextUtils.equals(lng, "0.0") && !TextUtils.isEmpty(lat) && !TextUtils.equals(lat, "0.0")) {
            httpParams.put("location", "$lat,$lng")
        }
        if (!TextUtils.isEmpty(lng) && !TextUtils.equals(lng, "0.0")) {
            httpParams.put("lng", lng)
        }
        if (!TextUtils.isEmpty(lat) && !TextUtils.equals(lat, "0.0")) {
            httpParams.put("lat", lat)
        }
        // A coordinate system of 0 is left out like an empty one, and setLocation stores 1.
        if (!TextUtils.isEmpty(coordiSys) && !TextUtils.equals(coordiSys, "0")) {
            httpParams.put("coordiSys", coordiSys)
        }
        if (needRecommend != null) {
            // Sent as its decimal string, so 0 is still included, unlike the string checks above.
            httpParams.put("needRecommend", needRecommend!!.toString())
        }

        if (!TextUtils.isEmpty(checkInTime)) {
            httpParams.put("checkInTime", checkInTime)
        }

        return httpParams
    }
}
