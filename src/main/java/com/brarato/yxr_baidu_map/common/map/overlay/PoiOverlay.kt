/*
 * Builds the marker options for a place search result; the base class draws and frames them.
 */
package com.brarato.yxr_baidu_map.common.map.overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.search.poi.PoiResult

/**
 * One marker per found place, in the result's order, each with the icon at the same index.
 */
class PoiOverlay(baiduMap: BaiduMap, private val icons: List<BitmapDescriptor>) : OverlayManager(baiduMap) {

    private val options = ArrayList<OverlayOptions>()

    fun setData(result: PoiResult) {
        options.clear()
        // The icon is picked by the place's index in the result, so a place without a location
        // leaves its icon unused. With 12 places and 10 icons, places 10 and 11 get no marker.
        result.allPoi.forEachIndexed { index, poi ->
            if (poi.location != null && index < icons.size) {
                options.add(MarkerOptions().position(poi.location).icon(icons[index]).anchor(0.5f, 1f))
            }
        }
    }

    override fun getOverlayOptions(): List<OverlayOptions> = options
}
