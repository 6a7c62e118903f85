/*
 * Handles taps on reminder notifications, whose PendingIntent broadcasts to this receiver. It
 * finds this app's process among the running processes. If that process is not in the foreground,
 * it launches the package's MainActivity in a new task. A foreground app, or no matching process,
 * leads to nothing.
 */
package com.brarato.yxr_im

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcessInfoList = am.runningAppProcesses
        val pkgName = context.packageName
        appProcessInfoList.forEach {
            if (it.processName == pkgName) {
                if (it.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    //当相关应用处于后台的时候，启动相应的MainActivity
                    val LaunchIntent = Intent()
                    // The activity class name is formed as the package name followed by
                    // ".MainActivity".
                    LaunchIntent.component = ComponentName(context.packageName, "${context.packageName}.MainActivity")
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(LaunchIntent)
                }
                return
            }
        }
    }
}
