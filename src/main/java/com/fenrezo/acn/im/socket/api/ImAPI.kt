/*
 * Builds chat packets with fixed type codes and passes them to the request manager, and registers
 * listeners for incoming packets keyed by those codes as strings. Sends with a null listener get
 * nothing back: the manager stores no pending request for them, so no reply or timeout reaches the
 * caller.
 */
package com.fenrezo.acn.im.socket.api

import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.core.SocketAPIRequestManager
import com.fenrezo.acn.im.socket.listener.OnAPIListener
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class ImAPI {
    fun sendChatMsg(dataPacket: SocketDataPacket, callBack: OnAPIListener<SocketDataPacket>): String {
        var socketDataPacket = dataPacket
        // Mutates the caller's packet in place; the returned msgId is the packet's existing one if
        // set, otherwise a new UUID assigned by the manager.
        socketDataPacket.type = 2
        return SocketAPIRequestManager.instance.startJsonRequest(socketDataPacket, callBack)
    }

    fun sendReadChatMsg(readWho: MsgUser) {
        val socketDataPacket = SocketDataPacket()
        socketDataPacket.type = 22
        socketDataPacket.content = MessageContent().createReadUserMsg(readWho)
        SocketAPIRequestManager.instance.startJsonRequest(socketDataPacket, null)
    }

    fun sendAckReceiveChatMsg(msgId: Int) {
        val socketDataPacket = SocketDataPacket()
        socketDataPacket.type = 17
        socketDataPacket.id = msgId
        SocketAPIRequestManager.instance.startJsonRequest(socketDataPacket, null)
    }

    fun receiveChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        // Listeners accumulate: registering twice delivers each type-2 packet twice, until stop()
        // clears the map.
        SocketAPIRequestManager.instance.startReceiveResponse("2", callBack)
    }

    fun receiveAutoReplayMsg(callBack: OnAPIListener<SocketDataPacket>) {
        // 自动回复消息，消息类型值是 24
        SocketAPIRequestManager.instance.startReceiveResponse("24", callBack)
    }

    fun receiveUserAllReadChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.instance.startReceiveResponse("22", callBack)
    }

    fun receiveUserReadChatMsg(callBack: OnAPIListener<SocketDataPacket>) {
        SocketAPIRequestManager.instance.startReceiveResponse("17", callBack)
    }
}
