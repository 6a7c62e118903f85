package com.brarato.yxr_baidu_map.map_house

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class MapHousePlugin : FlutterPlugin, ActivityAware {

    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var viewFactory: MapHouseViewFactory? = null

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = flutterPluginBinding
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = null
    }

    /**
     * The factory needs the activity, so the view type is registered only here, once; an activity
     * attached later is handed to that factory. Without an engine binding the whole call is
     * skipped, so the `!!` below is reached only when the binding is set.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        viewFactory?.let {
            it.activity = binding.activity
            return
        }
        pluginBinding?.platformViewRegistry
            ?.registerViewFactory(
                "YXRMapHouseView",
                MapHouseViewFactory(binding.activity, pluginBinding!!.binaryMessenger).also { viewFactory = it }
            )
    }

    /**
     * A full detach does the same as a config-change detach, which does nothing here.
     */
    override fun onDetachedFromActivity() {
        onDetachedFromActivityForConfigChanges()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    companion object
}
