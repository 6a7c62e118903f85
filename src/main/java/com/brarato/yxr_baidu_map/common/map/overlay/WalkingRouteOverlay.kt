/*
 * Turns walking route results into polyline options, which the base class draws and frames.
 */
package com.brarato.yxr_baidu_map.common.map.overlay

import android.graphics.Color
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.WalkingRouteLine

/**
 * Each walking route as one line through the way points of its steps.
 */
class WalkingRouteOverlay(baiduMap: BaiduMap) : OverlayManager(baiduMap) {

    private val options = ArrayList<OverlayOptions>()

    fun setData(lines: List<WalkingRouteLine>) {
        options.clear()
        // Points run from the start location, through every step's way points, to the end
        // location. A route with no steps still gets a straight line from start to end, while a
        // route with fewer than two points draws nothing.
        lines.forEach { line ->
            val points = ArrayList<LatLng>()
            line.starting?.location?.let { points.add(it) }
            line.allStep.forEach { points.addAll(it.wayPoints) }
            line.terminal?.location?.let { points.add(it) }
            if (points.size >= 2) {
                options.add(PolylineOptions().points(points).width(10).color(Color.parseColor("#3072F6")))
            }
        }
    }

    override fun getOverlayOptions(): List<OverlayOptions> = options
}
