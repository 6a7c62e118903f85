/*
 * Bridges the chat SDK's conversation store to Flutter. Calls arriving on channel list, delete or
 * mark conversations read, and every list is built from chatManager's allConversations through
 * EasyChatMapper. chatManager stays null until the first onMethodCall, which takes it from
 * EMClient and registers the message listener. That listener pushes a fresh list as "updateList"
 * on channel and forwards received or read messages on chatChannel. Every reply and every
 * invokeMethod is handed to runOnMainThread rather than run in place.
 */
package com.brarato.yxr_im

import android.content.Context
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation.EMConversationType
import com.hyphenate.chat.EMMessage
import com.hyphenate.util.EMLog
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.LinkedList

/**
 * 会话列表Handler
 */
class ChatConversationHandler(
    private val context: Context,
    private val channel: MethodChannel,
    private val chatChannel: MethodChannel
) : MethodCallHandler,
    MainThreadRunner {
    /**
     * Set lazily by the first onMethodCall, together with the listener registration; the null
     * check there keeps the listener from being added on later calls.
     */
    private var chatManager: EMChatManager? = null


    /**
     * Maps every cached conversation, in the map's iteration order, to a Flutter map; yields an
     * empty list when chatManager is null or holds no conversations.
     */
    private fun buildConversationList(): LinkedList<Map<String, Any>> {
        val cacheList = LinkedList<Map<String, Any>>()
        chatManager?.allConversations?.values?.forEach {
            //将会话信息转成map后回传flutter
            EasyChatMapper.toConversationMap(it).let {
                cacheList.add(it)
            }
        }
        return cacheList
    }

    /**
     * The list is built inside the posted runnable, so the snapshot reflects the store when the
     * runnable runs, not when this method is called.
     */
    private fun pushConversationList() {
        runOnMainThread {
            channel.invokeMethod("updateList", buildConversationList())
        }
    }

    private fun handleDeleteConversation(call: MethodCall, result: Result) {
        runOnMainThread {
            val conversationId: String? = call.argument("conversationId")
            // Without isDeleteMessages the block exits before result is used, so that call gets no
            // reply.
            val isDeleteMessages: Boolean = call.argument("isDeleteMessages") ?: return@runOnMainThread
            val resultBool =
                if (chatManager != null) chatManager!!.deleteConversation(
                    conversationId,
                    isDeleteMessages
                ) else false
            // pushConversationList posts its own runnable, so the "updateList" push is queued
            // separately from the success reply sent below.
            if (resultBool) {
                //当会话有被删除，则推送最新的会话列表
                pushConversationList()
            }
            result.success(resultBool)
        }
    }

    private fun handleGetAllConversations(result: Result) {
        runOnMainThread {
            val cacheList = buildConversationList()
            result.success(cacheList)
        }

    }

    /**
     * Called from onMethodCall only while chatManager is still null; each extra call would add
     * another listener and duplicate every push.
     */
    private fun registerMessageListener() {
        chatManager?.addMessageListener(object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                EMLog.e("onMessageReceived->>", messages.toString())
                //有消息时推送最新的会话列表
                pushConversationList()
                // Received messages cause two posts: the full conversation list on channel first,
                // then the whole converted batch as one "didReceive" list on chatChannel.
                runOnMainThread {
                    //新收到的消息转换成map，传递到flutter侧
                    val array = messages.map {
                        EasyChatMapper.toMessageMap(it)
                    }
                    chatChannel.invokeMethod("didReceive", array)
                }
            }

            override fun onMessageRead(messages: List<EMMessage>) {
                // Unlike didReceive, read changes go out as one "messageStatusDidChange" call per
                // message.
                runOnMainThread {
                    //将已读消息的状态变化逐条通知flutter侧
                    messages.forEach {
                        chatChannel.invokeMethod("messageStatusDidChange",
                            EasyChatMapper.toMessageMap(it))
                    }
                }
            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {
            }

            override fun onMessageChanged(message: EMMessage, change: Any) {
            }

            override fun onMessageDelivered(messages: List<EMMessage>) {
            }

            override fun onMessageRecalled(messages: List<EMMessage>) {
            }
        })
    }

    private fun handleMarkConversationAsRead(call: MethodCall, result: Result) {
        runOnMainThread {
            // Missing conversationIds ends the block with no reply.
            val conversationIds: List<String> = call.argument("conversationIds") ?: return@runOnMainThread
            conversationIds.forEach {
                // createIfNotExists is false, so unknown ids are skipped rather than created, yet
                // the reply is still true.
                chatManager?.getConversation(
                    it, EMConversationType.Chat,
                    false
                )?.markAllMessagesAsRead()
            }
            result.success(true)
        }
    }

    override fun runOnMainThread(runnable: Runnable) {
        MainThreadRunner.MainThreadRunnerDefault.runOnMainThread(this, runnable)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (chatManager == null) {
            chatManager = EMClient.getInstance().chatManager()
            //监听新消息
            registerMessageListener()
        }
        // Unknown method names fall into the empty else branch and receive no result call.
        when (call.method) {
            //获取所有会话列表
            "getAllConversations" -> {
                handleGetAllConversations(result)
            }
            //删除会话
            "deleteConversation" -> {
                handleDeleteConversation(call, result)
            }
            //标记会话已读
            "markConversationAsRead" -> {
                handleMarkConversationAsRead(call, result)
            }
            else -> {

            }
        }
    }

}
