package com.brarato.yxr_baidu_map

import com.brarato.yxr_baidu_map.location.YxrBaiduMapLocationPlugin
import com.brarato.yxr_baidu_map.map_house.MapHousePlugin
import com.brarato.yxr_baidu_map.poi_view.PoiMapViewPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** YxrBaiduMapPlugin */
class YxrBaiduMapPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yxr_baidu_map")
    channel.setMethodCallHandler(this)

    // Each sub-plugin is added to the same engine, so its own attach callbacks run and it opens
    // its own channel.
    flutterPluginBinding.flutterEngine.plugins.add(MapHousePlugin())
    flutterPluginBinding.flutterEngine.plugins.add(YxrBaiduMapLocationPlugin())
    flutterPluginBinding.flutterEngine.plugins.add(PoiMapViewPlugin())
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Clearing the handler stops Dart calls on "yxr_baidu_map" from reaching this instance.
    channel.setMethodCallHandler(null)
  }

  companion object
}
