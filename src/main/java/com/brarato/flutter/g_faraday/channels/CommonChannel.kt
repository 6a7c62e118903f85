/*
 * Binds a caller-supplied handler to the "g_faraday/common" method channel; the lazy channel is
 * created at construction because init reads it.
 */
package com.brarato.flutter.g_faraday.channels

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * 公共 or 基础 通道
 */
class CommonChannel(messenger: BinaryMessenger, handler: MethodChannel.MethodCallHandler) {
    private val channel: MethodChannel by lazy { MethodChannel(messenger, "g_faraday/common") }

    init {
        channel.setMethodCallHandler(handler)
    }
}
