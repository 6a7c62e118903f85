/*
 * Bridges Flutter method-channel calls to the chat SDK client and to Android notification APIs.
 * onMethodCall routes each known method name to a private handler, and each handler answers its
 * Result through runOnMainThread or an SDK callback. The "init" call configures and initializes
 * the client, then captures the chat manager once and registers a listener. That listener sends
 * each received message from another user back to Dart as a "remind" call, with a flag telling
 * whether the app is in the background. "openSystemNotification" keeps its Result unanswered until
 * replyPendingSettingsResult is called.
 */
package com.brarato.yxr_im

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.push.EMPushConfig
import com.hyphenate.util.EMLog
import com.brarato.yxr_im.HMS.HMSUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.concurrent.thread

class EMClientWrapper(private val context: Context, private val channel: MethodChannel) : MethodChannel.MethodCallHandler, MainThreadRunner {
    /**
     * Fetched on first use, then shared by the channel setup in notification and the notify call
     * in showRemindNotification.
     */
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Null until initClient first runs and never cleared afterward, so the message listener is
     * registered only once however often "init" is called.
     */
    private var chatManager: EMChatManager? = null
    /**
     * Set together with pendingResult in handleOpenSystemNotification and cleared together with it
     * in replyPendingSettingsResult.
     */
    private var awaitingSettingsResult = false
    private var pendingResult: MethodChannel.Result? = null

    /**
     * Built anew on every read and aimed at NotificationReceiver. Because the request code is
     * always 0 and FLAG_UPDATE_CURRENT is set, every read matches and updates the same
     * PendingIntent instead of adding a new one.
     */
    private val pendingIntent: PendingIntent
        get() = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, NotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

    private val notification: Notification.Builder
        get() {
            // Every read returns a fresh builder. Tapping the notification fires the broadcast,
            // and setAutoCancel removes the notification at that moment.
            val notiBuilder = Notification.Builder(context)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
            // From Android 8.0 a notification must name a channel. The channel is created again on
            // each read, which the platform allows for an existing id, and any settings the user
            // changed on that channel are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notiBuilder.setChannelId("channel_id")
                val channel = NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_DEFAULT)
                // 是否在桌面icon右上角展示小红点
                channel.canShowBadge()
                channel.enableVibration(true)
                // Sets whether notifications posted to this channel can bypass the Do Not Disturb
                channel.setBypassDnd(true)

                // Returns whether notifications posted to this channel can bypass Do Not Disturb.
                channel.canBypassDnd()

                // Sets whether notifications posted to this channel appear on the lockscreen or not, and if so, in what form.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET)

                // Returns whether notifications posted to this channel trigger notification lights.
                channel.shouldShowLights()

                // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature.
                channel.enableLights(true)

                // Returns the audio attributes for sound played by notifications posted to this channel.
                channel.audioAttributes

                // Returns the ID of the channel group this channel belongs to.
                channel.group

                notificationManager.createNotificationChannel(channel)
            }
            return notiBuilder
        }

    /**
     * 跳转到通知设置页面
     */
    @SuppressLint("InlinedApi")
    private fun launchNotificationSettings() {
        try {
            val intent = Intent()
            // Needed because context need not be an Activity, and starting an activity from any
            // other context without this flag throws.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // For these two model strings the app details page is opened instead of the per-app
            // notification settings page.
            if (Build.MODEL == "MI 6" || Build.MODEL == "MI 6X") {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)
                // These plain string keys carry the package name and uid a second time, for
                // settings screens that read these names instead of the Settings constants.
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            //如果出现异常，则应用设置界面
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            context.startActivity(intent)
        }
    }

    private fun registerMessageListener() {
        // Of all the callbacks in this listener, only onMessageReceived does any work.
        chatManager!!.addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                EMLog.e("onMessageReceived->>", messages.toString())
                // invokeMethod in sendRemindEvent runs inside runOnMainThread, because Flutter
                // requires channel calls to happen on the platform main thread.
                runOnMainThread {
                    messages.forEach {
                        // A message whose sender is the current user raises no reminder.
                        if (it.from != EMClient.getInstance().currentUser) {
                            sendRemindEvent(it)
                        }
                    }
                }
            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {

            }

            override fun onMessageRead(messages: List<EMMessage>) {
            }

            override fun onMessageDelivered(messages: List<EMMessage>) {
            }

            override fun onMessageRecalled(messages: List<EMMessage>) {
            }

            override fun onMessageChanged(message: EMMessage, change: Any) {
            }
        })
    }

    private fun initClient(call: MethodCall, result: MethodChannel.Result) {
        val appKey = call.argument<String>("appKey")
        call.argument<String>("apnsCertName")
        call.argument<Boolean>("registerForPush")
        // A missing isAutoLogin becomes false at options.isAutoLogin, and a missing enableHWPush
        // becomes false here.
        val isAutoLogin = call.argument<Boolean>("isAutoLogin")
        val enableHWPush = call.argument<Boolean>("enableHWPush") ?: false

        val options = EMOptions()
        options.appKey = appKey
        options.isAutoLogin = isAutoLogin ?: false
        val pushConfigBuilder = EMPushConfig.Builder(context)
        if (enableHWPush) {
            pushConfigBuilder.enableHWPush()
        }
        options.pushConfig = pushConfigBuilder.build()
        // EMClient init is called on every "init" call. The null guard below only limits how often
        // the listener is registered.
        EMClient.getInstance().init(context, options)
        if (chatManager == null) {
            chatManager = EMClient.getInstance().chatManager()
            registerMessageListener()
        }
        // The reply is always null, because nothing from init is checked.
        result.success(null)
    }

    private fun checkLoggedIn(call: MethodCall, result: MethodChannel.Result) {
        val isLoggedInBefore = EMClient.getInstance().isLoggedInBefore
        // The flag is read right away, and the reply is then sent through the runnable posted by
        // runOnMainThread.
        runOnMainThread(IsLoggedInReply(result, isLoggedInBefore))
    }

    /**
     * 检测相关应用是否处于前台
     */
    private fun isAppInBackground(context: Context): Boolean {
        // The app's process is found by comparing processName with packageName. Any importance
        // other than IMPORTANCE_FOREGROUND counts as background, so a merely visible process
        // returns true. If no entry matches, the result is false.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val infoList = am.runningAppProcesses
        for (appProcessInfo in infoList) {
            if (appProcessInfo.processName == context.packageName) {
                return appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }

    private fun loginUser(call: MethodCall, result: MethodChannel.Result) {
        val name = call.argument<String>("name")
        val pwd = call.argument<String>("password")

        // kickAllDevices and login run on a newly created thread, so the thread that handled the
        // channel call does not wait for them.
        thread {
            val cb = object : EMCallBack {
                override fun onSuccess() {
                    runOnMainThread {
                        EMLog.e("callback", "onSuccess")
                        // Success replies with code 0. onError replies with the SDK's code and
                        // message, so Dart always gets a map and never an error.
                        result.success(hashMapOf("code" to 0, "msg" to "success"))

                        // These two steps run only after the reply is sent, and only when login
                        // succeeds.
                        HMSUtils.getInstance().init(context)
                        //开始聊天时，获取所有的会话
                        EMClient.getInstance().chatManager().loadAllConversations()
                    }
                }

                override fun onProgress(progress: Int, status: String?) {
                }

                override fun onError(code: Int, error: String?) {
                    runOnMainThread {
                        EMLog.e("callback", "onError")
                        result.success(hashMapOf("code" to code, "msg" to error))
                    }
                }
            }
            // kickAllDevices is attempted first. Any exception it throws is printed and ignored,
            // and finally makes sure login still runs after it.
            try {
                EMClient.getInstance().kickAllDevices(name, pwd)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                EMClient.getInstance().login(name, pwd, cb)
            }

        }
    }

    private fun logoutUser(call: MethodCall, result: MethodChannel.Result) {
        // A missing unbindToken argument becomes false. Dart gets true or false, and onError's
        // code and message are dropped.
        EMClient.getInstance().logout(call.argument("unbindToken") ?: false, object : EMCallBack {
            override fun onSuccess() {
                runOnMainThread {
                    EMLog.e("callback", "onSuccess")
                    result.success(true)
                }
            }

            override fun onProgress(progress: Int, status: String?) {
            }

            override fun onError(code: Int, error: String?) {
                runOnMainThread {
                    EMLog.e("callback", "onError")
                    result.success(false);
                }
            }
        })
    }

    private fun handleOpenSystemNotification(call: MethodCall, result: MethodChannel.Result) {
        // No reply is sent here. The Result waits in pendingResult until
        // replyPendingSettingsResult answers it.
        runOnMainThread {
            launchNotificationSettings()
            awaitingSettingsResult = true
            pendingResult = result
        }
    }

    private fun sendRemindEvent(message: EMMessage) {
        // The payload holds isBackground, worked out when the message arrives, and the message
        // converted by MessageMapper.toMap.
        channel.invokeMethod("remind", hashMapOf("isBackground" to isAppInBackground(context), "message" to MessageMapper.toMap(message)))
    }

    private fun showRemindNotification(call: MethodCall, result: MethodChannel.Result) {
        val title = call.argument<String>("title")
        val body = call.argument<String>("body")

        runOnMainThread {
            val notiBuilder = notification
            // A null or empty title or body is left unset on the builder.
            if (title?.isNotEmpty() == true) {
                notiBuilder.setContentTitle(title)
            }
            if(body?.isNotEmpty() == true){
                notiBuilder.setContentText(body)
            }
            val notification = notiBuilder.build()
            // With a fixed id of 1, each new reminder replaces the one still showing instead of
            // stacking beside it.
            notificationManager.notify(1, notification)
            result.success(null)
        }
    }

    private fun checkNotificationEnabled(call: MethodCall, result: MethodChannel.Result) {
        runOnMainThread {
            // Reports whether notifications are enabled for the whole app.
            val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            result.success(isEnabled)
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only these seven method names are handled.
        when (call.method) {
            "init" -> {
                initClient(call, result)
            }
            "isLoggedIn" -> {
                checkLoggedIn(call, result)
            }
            "login" -> {
                loginUser(call, result)
            }
            "loginOut" -> {
                logoutUser(call, result)
            }
            "openSystemNotification" -> {
                handleOpenSystemNotification(call, result)
            }
            "systemNotificationIsOpen" -> {
                checkNotificationEnabled(call, result)
            }
            "remindNoti" -> {
                showRemindNotification(call, result)
            }
        }
    }

    /**
     * Answers the held Result with the current notification-enabled state, then clears both
     * fields. Later calls do nothing until another "openSystemNotification" arrives.
     */
    fun replyPendingSettingsResult() {
        if (awaitingSettingsResult) {
            pendingResult?.success(NotificationManagerCompat.from(context).areNotificationsEnabled())
            awaitingSettingsResult = false
            pendingResult = null
        }
    }

}
