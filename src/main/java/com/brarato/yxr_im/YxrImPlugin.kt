/*
 * On attach it builds the three channels and their handlers, keeping the channels for detach and
 * the client wrapper for resume events. On detach it clears both.
 */
package com.brarato.yxr_im

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * The chat plug-in: the client (init, login, reminders) on "yxr_im", the conversation list on
 * "yxr_im_conversation" and one chat on "yxr_im_chat". The list and the chat each also talk on the
 * other's channel.
 */
class YxrImPlugin : FlutterPlugin {

    /**
     * Kept only so detach can clear the handlers it set.
     */
    private var channels: List<MethodChannel> = emptyList()
    /**
     * Null while detached, which turns a late resume into a no-op.
     */
    private var client: EMClientWrapper? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context = binding.applicationContext
        val clientChannel = MethodChannel(binding.binaryMessenger, "yxr_im")
        val listChannel = MethodChannel(binding.binaryMessenger, "yxr_im_conversation")
        val chatChannel = MethodChannel(binding.binaryMessenger, "yxr_im_chat")
        val wrapper = EMClientWrapper(context, clientChannel)
        clientChannel.setMethodCallHandler(wrapper)
        listChannel.setMethodCallHandler(ChatConversationHandler(context, listChannel, chatChannel))
        chatChannel.setMethodCallHandler(ChatMessageHandler(context, chatChannel, listChannel))
        channels = listOf(clientChannel, listChannel, chatChannel)
        // Assigned before the callbacks are registered, so a resume right after attach already
        // reaches the wrapper.
        client = wrapper
        // Back from the notification settings screen, the waiting call learns the new state.
        (context as? Application)?.registerActivityLifecycleCallbacks(resumeListener)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channels.forEach { it.setMethodCallHandler(null) }
        channels = emptyList()
        (binding.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(resumeListener)
        client = null
    }

    /**
     * A single instance, so detach unregisters the same object that attach registered. It is
     * registered only when the application context is an Application, and a resume of any activity
     * triggers the reply.
     */
    private val resumeListener = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            client?.replyPendingSettingsResult()
        }

        // The other lifecycle events need no action.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
