/*
 * Supplies Flutter with Baidu map platform views, handing each one the activity, messenger,
 * creation arguments and view id. Map SDK setup runs when the factory is constructed, so it
 * happens before any view is created.
 */
package com.brarato.yxr_baidu_map.poi.bd_map_view

import android.app.Activity
import android.content.Context
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BdMapViewFactory(
    var activity: Activity?,
    private val messenger: BinaryMessenger,
) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    init {
        // A null activity skips SDK initialisation, but the coordinate type is still set.
        activity?.apply {
            SDKInitializer.initialize(applicationContext)
        }
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val creationParams = args as Map<String, Any>
        return BdMapView(this.activity, context, messenger, creationParams, viewId)
    }
}
