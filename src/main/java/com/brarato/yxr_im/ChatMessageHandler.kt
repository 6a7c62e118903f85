/*
 * Serves Flutter's per-conversation calls: opening a conversation, paging its history, sending or
 * resending messages and sending read acks. "start" stores the conversation in conversations,
 * which the paging and read paths search by id, so only conversations opened first get local data
 * there. History comes from the local database and falls back to an async server fetch;
 * buildMessageReply then either answers the pending Result or, when none is given, pushes
 * "loadData" on channel. Outgoing messages are built by createMessage from the argument map, and
 * their status callbacks report each change as "messageStatusDidChange".
 */
package com.brarato.yxr_im

import android.content.Context
import com.hyphenate.EMCallBack
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMConversation.EMConversationType
import com.hyphenate.chat.EMCursorResult
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.adapter.message.EMACmdMessageBody
import com.hyphenate.chat.adapter.message.EMACustomMessageBody
import com.hyphenate.chat.adapter.message.EMAImageMessageBody
import com.hyphenate.chat.adapter.message.EMAMessage
import com.hyphenate.chat.adapter.message.EMAMessageBody
import com.hyphenate.chat.adapter.message.EMATextMessageBody
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * 消息实体处理逻辑
 */
internal class ChatMessageHandler(
    private val context: Context,
    private val channel: MethodChannel,
    private val listChannel: MethodChannel
) :
    MethodCallHandler, MainThreadRunner {
    //存储会话
    private val conversations = ArrayList<EMConversation>()

    /**
     * Taken from EMClient by onMethodCall before dispatch; fetchHistory and handleStart use !! and
     * rely on this.
     */
    private var chatManager: EMChatManager? = null

    private fun buildMessageReply(
        messages: List<EMMessage>?,
        direct: Boolean,
        totalCount: Int,
        result: Result?
    ) {
        // A null list, as from a server result without data, ends here with no reply and no
        // "loadData" push.
        messages ?: return
        runOnMainThread {
            //转换map
            val list = messages.map { EasyChatMapper.toMessageMap(it) }
            // hasMore is always true for local pages; for server pages only when full, e.g.
            // pageSize 30 with 30 messages returned gives true, with 12 gives false.
            val map = hashMapOf(
                "data" to list,
                "hasMore" to (direct || messages.size == totalCount)
            )
            if (result != null) {
                //主动方式：直接返回
                result.success(map)
            } else {
                //被动方式：向channel上报
                channel.invokeMethod("loadData", map)
            }
        }
    }

    /**
     * Searches only conversations opened through "start"; any other id returns null, which
     * fetchHistory treats the same as an empty cache.
     */
    private fun loadMessagesFromDb(
        lastMessageId: String,
        conversationId: String?,
        pageSize: Int
    ): MutableList<EMMessage>? {
        return conversations.firstOrNull { it.conversationId() == conversationId }
            ?.loadMoreMsgFromDB(lastMessageId, pageSize)
    }

    /**
     * 获取聊天记录：先取本地的，本地的没有再从服务器取
     * @param conversationId 会话id
     * @param pageSize 查询条数
     * @param lastMessageId 查询起点
     * @param result 有返回：主动方式；无返回：被动方式，上报channel
     */
    private fun fetchHistory(
        conversationId: String,
        pageSize: Int = 30,
        lastMessageId: String = "",
        result: Result? = null
    ) {
        //先取数据库缓存
        val cachedMessages = loadMessagesFromDb(lastMessageId, conversationId, pageSize)
        // Any non-empty local page is returned as is, even with fewer than pageSize messages, and
        // the server is not asked.
        if (!cachedMessages.isNullOrEmpty()) {
            buildMessageReply(cachedMessages, true, pageSize, result)
            return
        }
        //取服务器数据
        chatManager!!.asyncFetchHistoryMessage(conversationId,
            EMConversationType.Chat, pageSize, lastMessageId,
            object : EMValueCallBack<EMCursorResult<EMMessage>> {
                override fun onSuccess(value: EMCursorResult<EMMessage>?) {
                    // Passes direct as false so hasMore comes from the full-page check.
                    buildMessageReply(value?.data, false, pageSize, result)
                }

                override fun onError(error: Int, errorMsg: String?) {
                    // Errors are only reported in the active mode; with a null result, as from
                    // handleStart, a failed fetch produces no channel call.
                    result?.let { runOnMainThread { it.error(error.toString(), errorMsg, null) } }
                }
            })
    }

    /**
     * 分页加载
     */
    private fun handleLoadMore(call: MethodCall, result: Result?) {
        // Missing or differently typed "count" or "conversationId" returns before fetchHistory,
        // leaving the Result unanswered; an absent "moreId" becomes an empty string.
        val arguments = call.arguments as? HashMap<String, Any> ?: return
        val pageSize = arguments["count"] as? Int ?: return
        val conversationId = arguments["conversationId"] as? String ?: return
        val lastMessageId = arguments["moreId"] as? String ?: ""
        fetchHistory(conversationId, pageSize, lastMessageId, result)
    }

    /**
     * Returns null if "type", "conversationId", "to" or "body" is missing or of another type. The
     * sender is the SDK's current user and the chat type is always single chat.
     */
    private fun createMessage(arguments: HashMap<String, Any>): YRMessage? {
        val userId = EMClient.getInstance().currentUser
        //消息类型
        val messageType = arguments["type"] as? Int ?: return null
        //消息会话id
        val conversationId = arguments["conversationId"] as? String ?: return null
        //发给谁
        val toId = arguments["to"] as? String ?: return null
        //消息体
        val bodyArguments = arguments["body"] as? HashMap<String, Any> ?: return null
        // The numeric type selects the body class; any number not listed leaves body null.
        val body: EMAMessageBody? = when (messageType) {
            //文本
            1 -> {
                val text = bodyArguments["text"] as? String
                EMATextMessageBody(text)
            }
            //图片
            2 -> {
                val localUrl = bodyArguments["localUrl"] as? String
                val messageBody = EMAImageMessageBody(localUrl, localUrl)
                (bodyArguments["fileLength"] as? Long)?.let {
                    messageBody.setFileLength(it)
                }
                messageBody
            }
            //语音
            5 -> {
                // A missing voiceDuration becomes 0.
                val voiceDuration = bodyArguments["voiceDuration"] as? Int
                val messageBody =
                    EMAVoiceMessageBody(bodyArguments["localUrl"] as? String, voiceDuration ?: 0)
                (bodyArguments["fileLength"] as? Long)?.let {
                    messageBody.setFileLength(it)
                }
                messageBody
            }
            //命令
            7 -> {
                val action = bodyArguments["action"] as? String
                // Defaults to false when absent.
                val isDeliverOnlineOnly = bodyArguments["isDeliverOnlineOnly"] as? Boolean ?: false
                EMACmdMessageBody(action).apply {
                    deliverOnlineOnly(isDeliverOnlineOnly)
                }
            }
            //自定义
            8 -> {
                val event = bodyArguments["event"] as? String
                // "ext" becomes the custom body's params and may be null.
                val params = bodyArguments["ext"] as? HashMap<String?, Any?>
                EMACustomMessageBody(event).apply {
                    this.params = params
                }
            }
            else -> null
        }
        //封装消息
        val message =
            EMAMessage.createSendMessage(userId, toId, body, EMMessage.ChatType.Chat.ordinal)
        // Worked case: conversationId "" and to "u2" give conversation id "u2"; any non-empty id
        // is used as given.
        conversationId.let {
            //单聊，会话id和接收方相同
            if (it.isEmpty()) {
                message.setConversationId(toId)
            } else {
                message.setConversationId(it)
            }
        }
        message ?: return null
        //消息方向
        val direction = arguments["direction"] as? Int
        val uuid = arguments["uuid"] as? String
        val sdkMessage = YRMessage(message)
        // Only an explicit 0 means SEND; any other value, including a missing "direction" (null !=
        // 0), gives RECEIVE.
        sdkMessage.setDirection(if (direction != 0) EMMessage.Direct.RECEIVE else EMMessage.Direct.SEND)
        sdkMessage.setUuid(uuid)

        return sdkMessage
    }

    private fun postStatusChange(message: EMMessage, errorMessage: String?) {
        runOnMainThread {
            // The map comes from YRMessage's own toMessageMap when the message is one, otherwise
            // from EasyChatMapper.
            val dicMessage = if (message is YRMessage) {
                message.toMessageMap()
            } else EasyChatMapper.toMessageMap(message)
            channel.invokeMethod("messageStatusDidChange", dicMessage)
        }
    }

    /**
     * Rebuilds the message from arguments, posts an INPROGRESS status change, replies with its
     * map, then attaches the callback and sends. Null arguments or a null message return with no
     * reply.
     */
    private fun handleResend(call: MethodCall, result: Result) {
        val arguments = call.arguments as? HashMap<String, Any>
        val message = createMessage(arguments ?: return)

        message ?: return
        message.setStatus(EMMessage.Status.INPROGRESS)
        postStatusChange(message, null)
        result.success(message.toMessageMap())
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                postStatusChange(message, null)
            }

            override fun onError(error: Int, errorMsg: String?) {
                postStatusChange(message, errorMsg)
            }

            override fun onProgress(progress: Int, status: String?) {

            }
        })
        chatManager?.sendMessage(message)
    }

    /**
     * 已读每一条消息
     */
    private fun handleRead(call: MethodCall, result: Result) {
        val arguments = call.arguments as? HashMap<String, Any>
        arguments ?: return
        val messageId = arguments["msgId"] as? String
        // The "to" argument is what ackMessageRead receives as the sender.
        val from = arguments["to"] as? String
        val conversationId = arguments["conversationId"] as? String
        //发送已读至服务器
        chatManager?.ackMessageRead(from, messageId)
        // The local mark applies only when the conversation was opened through "start"; otherwise
        // only the server ack happens. The reply is null either way.
        val conversation = conversations.firstOrNull {
            it.conversationId() == conversationId
        }
        //会话标记此消息为已读
        conversation?.markMessageAsRead(messageId)
        result.success(null)
    }

    private fun handleSend(call: MethodCall, result: Result) {
        val arguments = call.arguments as? HashMap<String, Any>
        val message = createMessage(arguments ?: return)
        message ?: return
        message.setStatus(EMMessage.Status.INPROGRESS)
        // Command bodies get no reply on the Result; every other type is answered with the
        // INPROGRESS map before sending. Unlike reSend, no INPROGRESS status change is posted.
        if (message.body !is EMCmdMessageBody) {
            //发送的对象消息转Map并返回
            result.success(message.toMessageMap())
        }
        // Attached before sendMessage is called, so it is in place when sending begins; both
        // outcomes post the current message map.
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                postStatusChange(message, null)
            }

            override fun onError(error: Int, errorMsg: String?) {
                postStatusChange(message, errorMsg)

            }

            override fun onProgress(progress: Int, status: String?) {
            }

        })
        chatManager?.sendMessage(message)
    }

    /**
     * 进入会话界面
     */
    private fun handleStart(call: MethodCall, result: Result) {
        runOnMainThread {
            //是否存在会话，不存在则创建
            val conversationId: String? = call.argument("conversationId")
            // Passing true creates the conversation if absent; the check below keeps one entry per
            // id, so repeated "start" calls add no duplicates.
            val conversation = chatManager!!.getConversation(
                conversationId,
                EMConversationType.Chat, true
            )

            if (!conversations.any {
                    it.conversationId() == conversation.conversationId()
                }) {
                conversations.add(conversation)
            }

            // 未读消息数为0
            conversation.markAllMessagesAsRead()
            // Tells the conversation-list side, through listChannel, that this id is now fully
            // read.
            listChannel.invokeMethod("readAll", conversationId)
            // 加载缓存数据
            fetchHistory(conversation.conversationId() ?: "")
            //返回会话信息给客户端
            val dicConversation = EasyChatMapper.toConversationMap(conversation)
            // fetchHistory above ran without a Result, so its first page reaches Flutter as a
            // "loadData" push in its own posted runnable, separate from this reply.
            result.success(dicConversation)
        }

    }

    override fun runOnMainThread(runnable: Runnable) {
        MainThreadRunner.MainThreadRunnerDefault.runOnMainThread(this, runnable)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (chatManager == null) {
            chatManager = EMClient.getInstance().chatManager()

        }
        // The chat manager is resolved before dispatch; unknown method names get no reply.
        when (call.method) {
            "start" -> {
                handleStart(call, result)
            }
            "loadMore" -> {
                handleLoadMore(call, result)
            }
            "send" -> {
                handleSend(call, result)
            }
            "reSend" -> {
                handleResend(call, result)
            }
            "read" -> {
                handleRead(call, result)
            }
            else -> {
            }
        }
    }


}
