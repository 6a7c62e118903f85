/*
 * Base for a group of map overlays: a subclass supplies the options, and this class draws them in
 * one batch. It keeps the overlays that come back so it can later remove exactly those, and it
 * frames them in the camera.
 */
package com.brarato.yxr_baidu_map.common.map.overlay

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLngBounds

/**
 * The overlays one search result draws: added, removed and framed on the map together.
 */
abstract class OverlayManager(protected val baiduMap: BaiduMap) {

    /**
     * Holds only the overlays this manager drew; removeFromMap leaves other map overlays alone.
     */
    private val overlays = ArrayList<Overlay>()

    /**
     * Read again on every addToMap and zoomToSpan, so data set after drawing shows only after the
     * next addToMap.
     */
    abstract fun getOverlayOptions(): List<OverlayOptions>

    /** Replaces what this manager drew before with the current options. */
    fun addToMap() {
        removeFromMap()
        overlays.addAll(baiduMap.addOverlays(getOverlayOptions()))
    }

    fun removeFromMap() {
        overlays.forEach { it.remove() }
        overlays.clear()
    }

    /** Moves the camera so every marker and line point of the current options is in view. */
    fun zoomToSpan() {
        val builder = LatLngBounds.Builder()
        var count = 0
        getOverlayOptions().forEach {
            when (it) {
                is MarkerOptions -> { builder.include(it.position); count++ }
                is PolylineOptions -> it.points.forEach { p -> builder.include(p); count++ }
            }
        }
        // With no marker or line point there are no bounds to build, so the camera stays where it
        // is.
        if (count > 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
        }
    }
}
