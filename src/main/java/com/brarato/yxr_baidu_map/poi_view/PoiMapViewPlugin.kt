package com.brarato.yxr_baidu_map.poi_view

import com.brarato.yxr_baidu_map.poi.bd_map_view.BdMapViewFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** PoiMapViewPlugin */
class PoiMapViewPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Kept so the view factory can be registered later, once an activity exists.
   */
  private var flutterBinding: FlutterPlugin.FlutterPluginBinding? = null
  private var viewFactory: BdMapViewFactory? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "yxr_bd_map")
    channel.setMethodCallHandler(this)
    flutterBinding = flutterPluginBinding
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  /**
   * The view factory needs both the activity and the messenger, so registration waits for the
   * activity, and is done once; an activity attached later is handed to that factory. If the
   * engine binding is absent, nothing is registered.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    viewFactory?.let {
      it.activity = binding.activity
      return
    }
    flutterBinding?.let {
      it.platformViewRegistry.registerViewFactory("YXRMapPoiView", BdMapViewFactory(binding.activity, it.binaryMessenger).also { f -> viewFactory = f })
    }
  }

  /**
   * Config-change and detach callbacks leave the registered factory in place; a reattach hands it
   * the new activity.
   */
  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

  override fun onDetachedFromActivity() {
  }

  companion object
}
