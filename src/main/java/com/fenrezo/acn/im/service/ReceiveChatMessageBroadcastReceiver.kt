/*
 * Listens only for received-chat-message broadcasts and hands each packet to a single optional
 * callback. The callback comes from the secondary constructor or from setCallback(). onReceive
 * reads it on every delivery, so it can be replaced while registered. register() and unRegister()
 * must be paired on the same Context.
 */
package com.fenrezo.acn.im.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class ReceiveChatMessageBroadcastReceiver(private var mContext: Context?) : BroadcastReceiver() {
    
    interface OnCallback {
        fun onReceive(socketDataPacket: SocketDataPacket)
    }

    constructor(context: Context?, callback: OnCallback?) : this(context) {
        mOnCallback = callback    
    }
    
    /**
     * This null initializer runs as part of the primary constructor, before the secondary
     * constructor's body, so the callback assigned there is kept.
     */
    private var mOnCallback: OnCallback? = null
    
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // No action check is made because the filter admits only ACTION_RECEIVE_CHAT_MESSAGE.
            // The cast requires the extra to be present and a SocketDataPacket, and it throws
            // otherwise.
            val socketDataPacket = intent.getSerializableExtra("ChatMessageDataPacket") as SocketDataPacket
            mOnCallback?.onReceive(socketDataPacket)
        }
    }

    fun setCallback(callback: OnCallback) {
        mOnCallback = callback
    }
    
    fun register() {
        mContext?.let { context ->
            val intentFilter = IntentFilter(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(this, intentFilter)
            }
        }
    }

    fun unRegister() {
        mContext?.let { context ->
            context.unregisterReceiver(this)
        }
    }
}
