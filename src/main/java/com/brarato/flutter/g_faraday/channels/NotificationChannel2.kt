/*
 * Singleton carrying notifications over the "g_faraday/notification" channel on Faraday's engine:
 * post sends a key and value to Dart, and an incoming call looks up its method name in the
 * listeners map.
 */
package com.brarato.flutter.g_faraday.channels

import com.brarato.flutter.g_faraday.Faraday
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * native 通知, 特指对外发送通知,
 *
 * flutter to native 通知需要使用单独的通知channel, 另见文档
 *
 */
internal object NotificationChannel2 : MethodChannel.MethodCallHandler {

    private val listeners = HashMap<String, NotificationListener>()

    /**
     * Built when the object is first used, so Faraday.engine must be available by then.
     */
    private val channel = MethodChannel(Faraday.engine.dartExecutor, "g_faraday/notification")

    init {
        channel.setMethodCallHandler(this)
    }

    /**
     * 发送通知
     * @param key 通知key, 全局唯一
     * @param value 通知值
     */
    fun post(key: String, value: Any?) {
        channel.invokeMethod(key, value)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val key = call.method
        val arg = call.arguments
        val listener = listeners[key]
        listener?.onNotification(arg)
        // Replies whether a listener exists for the key; an unknown key still succeeds, with
        // false.
        result.success(listeners.containsKey(key))
    }
}
