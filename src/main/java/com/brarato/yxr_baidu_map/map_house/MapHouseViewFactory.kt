/*
 * Builds each map platform view that Flutter asks for. The creation arguments are cast to a
 * string-keyed map, and the compass, scale bar, zoom buttons and overlook and rotate gestures are
 * turned off in the map options. These go to YxrBdMapController together with the current
 * activity, the messenger and the view id.
 */
package com.brarato.yxr_baidu_map.map_house

import android.app.Activity
import android.content.Context
import com.baidu.mapapi.map.BaiduMapOptions
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * activity is a var because the plugin swaps in a newly attached activity, so views created after
 * that get the new one.
 */
class MapHouseViewFactory(var activity: Activity?, private val messenger: BinaryMessenger) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context?, viewId: Int, args: Any?): PlatformView {
        val creationParams = args as Map<String, Any>

        val options = BaiduMapOptions()
        options.compassEnabled(false)
        options.scaleControlEnabled(false)
        options.zoomControlsEnabled(false)
        options.overlookingGesturesEnabled(false)
        options.rotateGesturesEnabled(false)

        return YxrBdMapController(activity,messenger, viewId, options, creationParams)
    }
}
