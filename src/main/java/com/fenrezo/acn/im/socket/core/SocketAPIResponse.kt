/*
 * Wraps a received packet; statusCode() reads errCode with !!, so a packet lacking errCode throws
 * NullPointerException.
 */
package com.fenrezo.acn.im.socket.core

import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.model.SocketDataPacket

class SocketAPIResponse(
    /**
     * SocketDataPacket数据
     */
    val data: SocketDataPacket
) {

    fun statusCode(): Int {
        return data.errCode!!
    }

    init {
        IMNetworkAPIFactory.config
    }
}
