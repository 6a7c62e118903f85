/*
 * Keeps one shared in-memory CustomRequireParam in step with the disk-backed CustomRequireCache.
 * get fills params lazily from the cache or a new object, and put and clear write through to the
 * cache, while setLocation changes memory only until put is called.
 */
package com.oblabex.renter.custom.data

import com.amap.api.maps.model.LatLng

class CRequireConfiguration {
    var type: String? = null
    var cityId: String? = null
    var cityName: String? = null
    var params: CustomRequireParam? = null

    /**
     * 取当前参数，没有则从缓存读取，缓存也没有则新建
     */
    fun get(): CustomRequireParam? {
        if (params != null) {
            return params
        }
        // Reached only while params is null; after that, get returns the held object without
        // reading the cache.
        params = CustomRequireCache.get()
        if (params == null) {
            params = CustomRequireParam()
        }

        return params
    }

    fun clear() {
        // An empty object rather than null, so the next get does not read the cache.
        params = CustomRequireParam()
        CustomRequireCache.clear()
    }

    fun put(param: CustomRequireParam) {
        params = param
        CustomRequireCache.put(param)
    }

    private fun reset() {
        params?.lat = null
        params?.lng = null
        params?.districtIds = null
        params?.areaIds = null
        params?.subwayIds = null
        params?.stationIds = null
        params?.coordiSys = null
        params?.locationStr = ""
    }

    /**
     * type: 0 行政区，1 地铁，2 经纬度
     */
    fun setLocation(firstIds: List<String>?, secondIds: List<String>?, latLng: LatLng?, type: Int, desc: String?) {

        if (params == null) {
            params = this.get()
        }
        // Clearing first means switching modes, say from subway to district, leaves no stale ids
        // for getCustomRequireParam to send.
        reset()

        // Example: type 1 with firstIds [L1] and secondIds [S1, S2] is later sent as
        // subway=L1:S1,S2, and any other type leaves the location cleared.
        when (type) {
            2 -> {
                params?.lat = latLng?.latitude.toString()
                params?.lng = latLng?.longitude.toString()
                params?.coordiSys = "1"
                params?.locationStr = desc
            }
            1 -> {
                params?.subwayIds = firstIds
                params?.stationIds = secondIds
                params?.locationStr = desc
            }
            0 -> {
                params?.districtIds = firstIds
                params?.areaIds = secondIds
                params?.locationStr = desc
            }
            else -> {
            }
        }

    }

    /**
     *  改变是否需要推荐属性
     */
    fun setNeedRecommend(needRecommend: Int?) {
        // Reads from the disk cache, not from params, so any unsaved in-memory change is replaced.
        // When the cache holds nothing, the current in-memory param is used instead.
        val param = CustomRequireCache.get() ?: this.get()
        this.params = param
        if (param != null) {
            param.needRecommend = needRecommend
            put(param)
        }
    }

    companion object {
        /**
         * Gives Java callers an instance() getter beside getInstance(), and both return the same
         * object.
         */
        @get:JvmName("instance")
        val instance = CRequireConfiguration()

        @JvmStatic
        fun getInstance() = instance
    }
}
