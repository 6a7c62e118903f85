/*
 * Forwards each call on the "g_faraday/net" channel to a NetRequestHandler, with the call's method
 * name as the request method and the url, parameters and headers arguments; whatever value the
 * handler passes to its callback becomes the call's success result.
 */
package com.brarato.flutter.g_faraday.channels

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 网络请求通道
 */
class NetChannel(
    messenger: BinaryMessenger,
    private val handler: NetRequestHandler
) : MethodChannel.MethodCallHandler {
    private val channel = MethodChannel(messenger, "g_faraday/net")

    init {
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A call without a url argument returns here without touching result.
        @Suppress("UNCHECKED_CAST")
        val url = call.argument("url") as String? ?: return
        @Suppress("UNCHECKED_CAST")
        val parameters = call.argument("parameters") as HashMap<String, Any?>?
        @Suppress("UNCHECKED_CAST")
        val headers = call.argument("headers") as HashMap<String, String>?
        val method = call.method
        handler.request(method, url, parameters, headers) {
            result.success(it)
        }
    }
}
