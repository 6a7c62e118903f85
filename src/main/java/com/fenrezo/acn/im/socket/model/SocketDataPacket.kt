/*
 * Serializable packet exchanged over the IM socket. Its integer type takes one of the companion
 * constants. It carries an optional message id, send time, content, sender and receiver, plus an
 * error code and message.
 */
package com.fenrezo.acn.im.socket.model

import com.fenrezo.acn.im.data.model.msg.MessageContent
import com.fenrezo.acn.im.data.model.msg.MsgUser
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import java.io.Serializable

class SocketDataPacket : Serializable {

    companion object Type {
        //心跳
        const val HEARTBEAT = 0
        //登录
        const val LOGIN = 1
        //文本
        const val TEXT = 2
        const val CLOSE = 6
        const val SERVER_ACK_SURE = 7
        //单聊回执确认
        const val CLIENT_ACK_SURE = 17
        //已读回执
        const val READ = 22
        //自动消息回复
        const val AUTO_REPLAY = 24

    }

    constructor()

    constructor(type: Int) : this() {
        this.type = type
    }

    var id: Int = 0
    var msgId: String? = null
    var type: Int = 0
    /**
     * Platform and token are read from the shared config each time a packet is constructed. A
     * packet therefore keeps the values current at that moment, even if the config changes later.
     */
    var platform: Int = IMNetworkAPIFactory.config.platform
    var sendTime: String? = null
    var senderToken: String? = IMNetworkAPIFactory.config.token
    var content: MessageContent? = null
    var sender: MsgUser? = null
    var receiver: MsgUser? = null
    var errCode: Int? = null
    var errMsg: String? = null
}
