/*
 * Single-method callback that receives a notification's value, which may be null.
 */
package com.brarato.flutter.g_faraday.channels

/**
 * 通知回调
 */
fun interface NotificationListener {
    fun onNotification(value: Any?)
}
