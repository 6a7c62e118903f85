/*
 * Turns the app's chat broadcasts into listener calls: a received packet goes to the receive
 * listener, while send and close requests go to the sender listener. The constructor chosen
 * decides which listeners exist. register() subscribes only to the actions those listeners handle,
 * and onReceive() reads each action's extra and forwards it. The caller owns the lifecycle:
 * register() must come before unRegister(), and both act on the Context given at construction.
 */
package com.fenrezo.acn.im.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.LogUtils

class ChatMessageReceiver : BroadcastReceiver {

    private val tag = "ChatMessageReceiver"

    /**
     * Either listener may stay null. register() then leaves out that listener's actions, so its
     * branch in onReceive is not reached through this registration.
     */
    private var mOnMessageReceiveListener: OnMessageReceiveListener? = null
    private var mOnMessageSenderListener: OnMessageSenderListener? = null
    /**
     * Used for both registration and unregistration; when null, register() and unRegister() do
     * nothing.
     */
    private var mContext: Context? = null

    constructor(context: Context?) {
        mContext = context
    }

    constructor(context: Context?, onMessageReceiveListener: OnMessageReceiveListener) : this(context) {
        mOnMessageReceiveListener = onMessageReceiveListener
    }

    constructor(context: Context?, onMessageSenderListener: OnMessageSenderListener) : this(context) {
        mOnMessageSenderListener = onMessageSenderListener
    }
    
    constructor(context: Context?, 
                onMessageReceiveListener: OnMessageReceiveListener, 
                onMessageSenderListener: OnMessageSenderListener) : this(context) {
        mOnMessageReceiveListener = onMessageReceiveListener
        mOnMessageSenderListener = onMessageSenderListener
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /// 发送者
    interface OnMessageSenderListener {
        fun onSend(contactMessageInfo: ContactMessageInfo)
        fun onClose(chatUserId: Long)
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /// 接收者
    interface OnMessageReceiveListener {
        fun onReceive(socketDataPacket: SocketDataPacket)
    }
    
    /**
     * A null intent, an unmatched action or a missing extra falls through silently without any
     * listener call.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            LogUtils.println(tag, "...onReceive..." + intent.action)
            when {
                intent.action == ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE -> {
                    intent.getSerializableExtra("ChatMessageDataPacket")?.let {
                        // The extra under this key must be a SocketDataPacket; any other
                        // Serializable type makes this cast throw ClassCastException.
                        val model = it as SocketDataPacket
                        LogUtils.println(tag, "...onReceive...receiveMessage")
                        mOnMessageReceiveListener?.onReceive(model)
                    }
                }
                intent.action == ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE -> {
                    intent.getSerializableExtra("ChatMessageContactData")?.let {
                        val contactData = it as ContactMessageInfo
                        LogUtils.println(tag, "...onReceive...sendMessage")
                        mOnMessageSenderListener?.onSend(contactData)
                    }
                }
                intent.action == ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE -> {
                    // A close broadcast without this extra yields 0, and that 0 is still passed to
                    // onClose.
                    val chatUserId = intent.getLongExtra("ChatMessageUserId", 0L)
                    LogUtils.println(tag, "...onReceive...closeMessage")
                    mOnMessageSenderListener?.onClose(chatUserId)
                }
            }
        }
    }

    fun register() {
        mContext?.let { context ->
            val intentFilter = IntentFilter()
            // Actions are added per listener. For example, a receiver built with only a sender
            // listener subscribes to the send and close actions but not to received messages. With
            // no listeners, the filter is empty and nothing is delivered.
            if (mOnMessageReceiveListener != null) {
                intentFilter.addAction(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            }
            if (mOnMessageSenderListener != null) {
                intentFilter.addAction(ConstantHelper.Intent.ACTION_SENDER_CHAT_MESSAGE)
                intentFilter.addAction(ConstantHelper.Intent.ACTION_SENDER_CLOSE_CHAT_MESSAGE)
            }
            // From Android 13 a runtime-registered receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(this, intentFilter)
            }
        }
    }

    fun unRegister() {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // that Context, so call this once, after register().
        mContext?.unregisterReceiver(this)
    }


}
