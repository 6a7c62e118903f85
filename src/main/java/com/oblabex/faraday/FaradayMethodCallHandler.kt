/*
 * Answers method-channel calls from Flutter. It dispatches on the method name to the Context
 * extensions for the stored app name and the current city, or to a WeChat link share. Each branch
 * replies on result, using the Activity returned by Faraday.b().
 */
package com.oblabex.faraday

import com.oblabex.renter.common.Wechat
import com.brarato.flutter.g_faraday.Faraday
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * flutter -> native 回调
 */

class FaradayMethodCallHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Returning here sends no reply at all on result, not even an error or notImplemented.
        val activity = Faraday.b() ?: return

        // Unknown methods are reported as not implemented. A missing name is stored as an empty
        // string.
        when (call.method) {
            "getApp" -> result.success(activity.getAppName())
            "setApp" -> {
                activity.setAppName(call.argument<String>("name") ?: "")
                result.success(null)
            }
            "switch_city" -> result.success(activity.openCitySelect())
            "shareSession" -> shareSession(call, result)
            "current_city_name" -> result.success(activity.getCurrentCityName())
            else -> {
                System.out.print("Faraday Warning: ${call.method} not handle. argument: ${call.arguments}")
                result.notImplemented()
            }
        }
    }


    /**
     * A missing or non-String title, thumbnail or url makes its cast throw inside the try, so the
     * share is skipped and only a stack trace is printed.
     */
    private fun shareSession(call: MethodCall, result: MethodChannel.Result) {
        // Arguments that are not a map become an empty map, which then fails the first cast below.
        val args = call.arguments as? Map<String, Any?> ?: emptyMap()
        try {
            val title = args["title"] as String
            val thumbnail = args["thumbnail"] as String
            val url = args["url"] as String
            Wechat.shareLink(
                url,
                thumbnail,
                title,
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Replies true whether or not the share was attempted.
        result.success(true)
    }
}
