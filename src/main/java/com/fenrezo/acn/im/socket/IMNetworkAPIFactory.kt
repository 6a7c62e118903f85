/*
 * Acts as the entry point for the IM socket layer, delegating to a lazily fetched
 * SocketAPIFactory. init() must be called first, because config reads a lateinit field. start()
 * then stores the token and user on that config and starts SocketAPIRequestManager. It also
 * subscribes callbacks that rebroadcast every received chat and auto-reply packet as an in-app
 * ACTION_RECEIVE_CHAT_MESSAGE broadcast.
 */
package com.fenrezo.acn.im.socket

import android.content.Context
import android.content.Intent

import com.fenrezo.acn.im.ConstantHelper
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.api.CommonAPI
import com.fenrezo.acn.im.socket.api.ImAPI
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig
import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.listener.OnConnectCallback
import com.fenrezo.acn.im.socket.model.SocketDataPacket

object IMNetworkAPIFactory {

    /**
     * The first access calls SocketAPIFactory.get(), and later accesses reuse that instance.
     */
    private val networkAPIFactory: SocketAPIFactory by lazy { SocketAPIFactory.get() }

    val commonAPI: CommonAPI
        get() = networkAPIFactory.commonAPI

    val config: IMNetworkAPIConfig
        get() = networkAPIFactory.config

    /**
     * The factory's getter builds a new ImAPI on each read, so each use of this property gets a
     * fresh object.
     */
    val imAPI: ImAPI
        get() = networkAPIFactory.imAPI

    /* 初始化*/
    fun init(config: IMNetworkAPIConfig) {
        networkAPIFactory.initConfig(config)
    }
    
    fun start(context: Context, imToken: String, user: MsgUser, connectListener: OnConnectCallback) {
        // Token and user are written before the request manager is started.
        config.token = imToken
        config.user = user
        SocketAPIRequestManager.instance.start(connectListener)
        // Chat and auto-reply packets each get their own callback but broadcast the same action,
        // so receivers cannot tell them apart by action.
        imAPI.receiveChatMsg(ReceiveChatMsgCallBackObj(context))
        imAPI.receiveAutoReplayMsg(ReceiveChatMsgCallBackObj(context))
    }
    //////////////////////////////////////////////////////////////////////////////////////////////
    /// 接收IM信息
    class ReceiveChatMsgCallBackObj(private val mContext: Context) : OnAPIListener<SocketDataPacket> {
        override fun onSuccess(t: SocketDataPacket) {
            val intent = Intent(ConstantHelper.Intent.ACTION_RECEIVE_CHAT_MESSAGE)
            // Restricts delivery to components of this app.
            intent.setPackage(mContext.packageName)
            intent.putExtra("ChatMessageDataPacket", t)
            mContext.sendBroadcast(intent)
        }

        /**
         * Errors are dropped, and no broadcast is sent for them.
         */
        override fun onError(ex: Throwable) {
        }
    }
}
