/*
 * Singleton that sends packets over the WebSocket bootstrap and routes incoming ones. A reply
 * whose msgId matches a pending request goes to that request alone and removes it; otherwise
 * type-0 packets schedule the next heartbeat and other packets fan out to every listener
 * registered for their type. start() resets state, connects and begins a once-per-second timeout
 * sweep that stop() cancels.
 */
package com.fenrezo.acn.im.socket.core

import android.os.Handler
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.listener.OnConnectCallback
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.GsonUtils
import com.fenrezo.acn.im.util.LogUtils
import java.util.UUID

internal class SocketAPIRequestManager private constructor() : WebSocketBootstrap.OnMessageListener {
    private val socketBootstrap: WebSocketBootstrap = WebSocketBootstrap.getInstance()

    private var sessionId = 10000

    /**
     * Pending requests by msgId; only calls with a listener are entered, and an entry leaves on
     * its reply, its timeout or stop().
     */
    private val socketAPIRequestHashMap: HashMap<String, SocketAPIRequest> = HashMap()
    /**
     * Listeners per packet type as a string, such as "2"; they persist across packets and are
     * cleared only by stop().
     */
    private val socketAPIListenersHashMap: HashMap<String, MutableList<OnAPIListener<SocketDataPacket>>> =
            HashMap()

    /**
     * A Handler built without arguments binds to the creating thread's Looper, so the manager must
     * first be obtained on a thread that has one.
     */
    private val handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            checkRequestTimeout()
            this@SocketAPIRequestManager.handler.postDelayed(this, 1000)
        }
    }

    @Synchronized
    private fun checkRequestTimeout() {
        for ((key, value) in socketAPIRequestHashMap) {
            if (value.isRequestTimeout()) {
                // At most one expired request fails per tick; the break exits right after the
                // removal, so iteration never continues over the modified map.
                socketAPIRequestHashMap.remove(key)
                value.onErrorCode(100008)
                break
            }
        }
    }

    @Synchronized
    private fun getSessionId(): Int {
        // Keeps the counter well below Int.MAX_VALUE: once it passes 2000000000 it resets, and
        // this call returns 10001.
        if (sessionId > 2000000000) {
            sessionId = 10000
        }
        return ++sessionId
    }

    override fun onReceiveMessage(message: String?) {
        LogUtils.println(TAG, " onReceiveMessage: $message")
        if (message == null) {
            return
        }
        val socketDataPacket = GsonUtils.getInstance()
                .fromJson(message, SocketDataPacket::class.java) ?: return
        val request = socketAPIRequestHashMap[socketDataPacket.msgId]
        if (request != null) {
            socketAPIRequestHashMap.remove(socketDataPacket.msgId)
            request.onExecute(SocketAPIResponse(socketDataPacket))
        } else if (socketDataPacket.type == 0) {
            // 心跳包回应
            Handler().postDelayed({
                // Each heartbeat reply schedules the next heartbeat 5000 ms later, so a single
                // heartbeat() call keeps the cycle running while replies arrive.
                IMNetworkAPIFactory.commonAPI.heartbeat()
            }, 5000)
        } else {
            val apiListeners = socketAPIListenersHashMap[socketDataPacket.type.toString()]
            if (apiListeners != null) {
                val responseData = SocketAPIResponse(socketDataPacket)
                for (onAPIListener in apiListeners) {
                    // A throwaway request per listener applies the same status-code handling,
                    // including the token refresh on 10001, once for each listener.
                    val request1 = SocketAPIRequest()
                    request1.listener = onAPIListener
                    request1.onExecute(responseData)
                }
            }
        }
    }

    fun start(connectListener: OnConnectCallback) {
        // stop() also clears registered listeners, so any receive listeners added before start()
        // are lost.
        stop()
        socketBootstrap.init(IMNetworkAPIFactory.config)
        socketBootstrap.setOnConnectListener(connectListener)
        socketBootstrap.setOnMessageListener(this)
        socketBootstrap.connect()
        handler.postDelayed(runnable, 1000)
    }

    fun startJsonRequest(socketDataPacket: SocketDataPacket, listener: OnAPIListener<SocketDataPacket>?): String {
        val request = SocketAPIRequest()
        request.listener = listener
        if (socketDataPacket.msgId == null) {
            // 防止重复赋值
            socketDataPacket.msgId = UUID.randomUUID().toString()
        }
        socketDataPacket.sendTime = request.timestamp.toString()

        if (listener != null) {
            socketAPIRequestHashMap[socketDataPacket.msgId!!] = request
        }
        socketBootstrap.sendMessage(socketDataPacket)
        return socketDataPacket.msgId!!
    }

    /**
     * 以 type 标识识别
     */
    fun startReceiveResponse(type: String, listener: OnAPIListener<SocketDataPacket>) {
        if (socketAPIListenersHashMap.containsKey(type)) {
            socketAPIListenersHashMap[type]!!.add(listener)
        } else {
            socketAPIListenersHashMap[type] = mutableListOf()
            socketAPIListenersHashMap[type]!!.add(listener)
        }
    }

    /**
     * Unlike startJsonRequest, the listener joins the per-type list instead of the pending map, so
     * it receives every later packet of that type and never times out.
     */
    fun startReceiveResponseByJsonRequest(socketDataPacket: SocketDataPacket, listener: OnAPIListener<SocketDataPacket>?) {
        if (socketDataPacket.msgId == null) {
            // 防止重复赋值
            socketDataPacket.msgId = UUID.randomUUID().toString()
        }
        socketDataPacket.sendTime = System.currentTimeMillis().toString()

        if (listener != null) {
            if (socketAPIListenersHashMap.containsKey(socketDataPacket.type.toString())) {
                socketAPIListenersHashMap[socketDataPacket.type.toString()]!!.add(listener)
            } else {
                socketAPIListenersHashMap[socketDataPacket.type.toString()] = mutableListOf()
                socketAPIListenersHashMap[socketDataPacket.type.toString()]!!.add(listener)
            }
        }
        socketBootstrap.sendMessage(socketDataPacket)
    }

    fun stop() {
        handler.removeCallbacks(runnable)
        socketAPIRequestHashMap.clear()
        socketAPIListenersHashMap.clear()
        socketBootstrap.closeConnect()
    }

    companion object {
        private const val TAG = "SocketAPIRequestManage"
        private var mInstance: SocketAPIRequestManager? = null

        // 懒汉式
        @get:Synchronized
        val instance: SocketAPIRequestManager
            get() {
                if (mInstance == null) {
                    mInstance = SocketAPIRequestManager()
                }
                return mInstance!!
            }
    }
}
