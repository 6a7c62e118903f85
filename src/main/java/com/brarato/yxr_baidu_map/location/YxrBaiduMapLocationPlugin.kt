/*
 * Flutter plugin that answers "get_current_location" on the "yxr_baidu_location" channel with a
 * Baidu location fix. A call first requests fine-location permission through the activity.
 * startLocating then builds a fresh LocationClient, whose listener passes the received BDLocation
 * to buildLocationResult and replies with the resulting map. The activity captured in
 * onAttachedToActivity and the single locationClient field are shared state, so the activity must
 * be attached before any call arrives.
 */
package com.brarato.yxr_baidu_map.location

import android.app.Activity
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.brarato.yxr_bd_location.requestPermission
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class YxrBaiduMapLocationPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * lateinit, set only in onAttachedToActivity; reading it before that throws.
   */
  private lateinit var activity: Activity

  /**
   * Holds the client of the latest request; startLocating stops and replaces it, so this plugin
   * keeps at most one client.
   */
  private var locationClient: LocationClient? = null
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "yxr_baidu_location")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when(call.method) {
      "get_current_location" -> {
        // Locating starts only from the permission callback, and the reply is sent from the
        // location listener, not from onMethodCall itself.
        activity.requestPermission(arrayOf(
          "android.permission.ACCESS_FINE_LOCATION",
        )) {
          startLocating(call) {
            result.success(buildLocationResult(call, it))
          }
        }
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
  }

  override fun onDetachedFromActivity() {
  }

  class LocationListenerAdapter(
    private val onLocation: (location: BDLocation) -> Unit
  ): BDAbstractLocationListener() {
    override fun onReceiveLocation(location: BDLocation) {
      onLocation(location)
    }
  }

  private fun startLocating(call: MethodCall, onLocation: (location: BDLocation) -> Unit) {
    // An earlier client is stopped and dropped before a new one is built, so a repeated call
    // starts from a new client.
    locationClient?.stop()
    locationClient = null

    val desiredAccuracy = call.argument<Int>("desiredAccuracy") ?: 0
    // 百度定位服务
    locationClient = LocationClient(activity)

    // 百度定位服务监听
    locationClient?.registerLocationListener(LocationListenerAdapter(onLocation))
    // 设置定位参数
    val locationOption = LocationClientOption()

    // Mapping: 2 gives Device_Sensors and 3 gives Battery_Saving. Anything else, including the
    // default 0 for a missing argument, gives Hight_Accuracy.
    when(desiredAccuracy) {
      2 -> {
        locationOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors)
      }

      3 -> {
        locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
      }

      else -> {
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
      }
    }

    // 返回的定位结果是百度经纬度
    locationOption.setCoorType("bd09ll")
    // 设置是否需要地址信息
    locationOption.setIsNeedAddress(true)
    //是否需要位置描述信息
    locationOption.setIsNeedLocationDescribe(true)
    //若断开服务时，不杀死进程
    locationOption.setIgnoreKillProcess(true)
    // 是否需要当前位置的描述信息
    locationOption.setIsNeedLocationDescribe(true)

    // 是否打开GPS
    locationOption.setOpenGps(true)

    // The option is applied before start, so the client begins with these settings.
    locationClient?.setLocOption(locationOption)
    locationClient?.start()
  }

  /**
   * Reads withReGeocode from the same call. Only 1 adds "city", so 0, a missing value or any other
   * number returns just the four base keys. errorCode and errorMessage are the location type and
   * its description, passed through unchanged.
   */
  private fun buildLocationResult(call: MethodCall, location: BDLocation): HashMap<String, Any?> {
    val withReGeocode = call.argument<Int>("withReGeocode") ?: 0

    val result = hashMapOf<String, Any?>(
      "errorCode" to location.locType,
      "errorMessage" to location.locTypeDescription,
      "latitude" to location.latitude,
      "longitude" to location.longitude
    )

    if (withReGeocode == 1) {
      result["city"] = location.city
    }
    return result
  }

  companion object
}
