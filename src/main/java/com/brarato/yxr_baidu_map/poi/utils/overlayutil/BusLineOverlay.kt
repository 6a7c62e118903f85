/*
 * Builds the options for one bus line result: a course line joined from all its steps and, when a
 * context is given, one station marker whose icon is drawn from a TextView. Each setData call
 * replaces the previous options.
 */
package com.brarato.yxr_baidu_map.poi.utils.overlayutil

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.brarato.yxr_baidu_map.common.map.overlay.OverlayManager

/**
 * A bus or subway line: its course as one line and a labelled marker per station (labels need a
 * context; without one only the course is drawn).
 */
class BusLineOverlay(private val context: Context?, baiduMap: BaiduMap) : OverlayManager(baiduMap) {

    private val options = ArrayList<OverlayOptions>()

    fun setData(result: BusLineResult) {
        options.clear()
        val points = ArrayList<LatLng>()
        // All steps form a single line in step order, so gaps between steps are bridged by
        // straight segments. With fewer than two points no line is added.
        result.steps.forEach { points.addAll(it.wayPoints) }
        if (points.size >= 2) {
            options.add(PolylineOptions().points(points).width(10).color(Color.parseColor("#3072F6")))
        }
        context?.let { ctx ->
            result.stations.forEach { station ->
                val label = TextView(ctx).apply {
                    text = station.title
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.parseColor("#3072F6"))
                }
                // The label view only serves to draw the marker icon through fromView.
                options.add(
                    MarkerOptions().position(station.location)
                        .icon(BitmapDescriptorFactory.fromView(label)).title(station.title)
                )
            }
        }
    }

    override fun getOverlayOptions(): List<OverlayOptions> = options
}
