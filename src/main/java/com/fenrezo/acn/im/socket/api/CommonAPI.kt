/*
 * Sends the two fixed packet types, 0 and 1, through the shared request manager; heartbeat passes
 * no listener, so its reply is never tracked as a pending request.
 */
package com.fenrezo.acn.im.socket.api

import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

/**
 * 常用 API
 */
class CommonAPI {
    fun heartbeat() {
        val socketDataPacket = SocketDataPacket(0)

        SocketAPIRequestManager.instance.startJsonRequest(socketDataPacket, null)
    }

    fun login(callBack: OnAPIListener<SocketDataPacket>?) {
        val socketDataPacket = SocketDataPacket(1)

        SocketAPIRequestManager.instance.startJsonRequest(socketDataPacket, callBack)
    }
}
