package com.brarato.flutter.g_faraday.channels

import com.brarato.flutter.g_faraday.Faraday

/**
 * 发送通知
 * @param key 通知key, 全局唯一
 * @param value 通知值
 */
fun Faraday.postNotification(key: String, value: Any?) {
    // The key becomes the Dart-side method name on "g_faraday/notification".
    NotificationChannel2.post(key, value)
}
