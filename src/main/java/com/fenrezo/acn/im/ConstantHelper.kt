/*
 * Collects the IM module's shared constants: log tags, broadcast action names, intent extra keys,
 * activity request codes and platform ids. The action names are built from the configured appId,
 * so each host app gets its own action strings.
 */
package com.fenrezo.acn.im

import com.fenrezo.acn.im.socket.IMNetworkAPIFactory

object ConstantHelper {
    object Tag{
        const val IM_SOCKET = "imSocketLog"
        const val IM_MESSAGE = "imMessageLog"
    }

    object Intent {
        /**
         * These are plain vals, not consts, so each string is built once, when Intent is first
         * accessed. It reads IMNetworkAPIFactory.config at that moment, so the config must already
         * be set by then.
         */
        val ACTION_RECEIVE_CHAT_MESSAGE = IMNetworkAPIFactory.config.appId + ".action.receive.chat.message"
        val ACTION_SENDER_CHAT_MESSAGE = IMNetworkAPIFactory.config.appId + ".action.sender.chat.message"
        val ACTION_SENDER_CLOSE_CHAT_MESSAGE = IMNetworkAPIFactory.config.appId + ".action.sender.close.chat.message"
    }

    object Extra {
        //        IM聊天用户
        const val KEY_CHAT_MESSAGE_USER = "ChatUser"

        //        IM聊天数据包
        const val KEY_CHAT_MESSAGE_DATA = "ChatMessageDataPacket"

        //        IM聊天用户ID
        const val KEY_CHAT_MESSAGE_USER_ID = "ChatMessageUserId"

        //        IM聊天屏蔽内容块
        const val KEY_CHAT_MESSAGE_BLOCK = "ChatBlock"

        //        IM聊天我的房源
        const val KEY_CHAT_MESSAGE_ROOM = "ChatMessageRoomCard"

        //        IM聊天通讯录数据
        const val KEY_CHAT_MESSAGE_CONTACT_DATA = "ChatMessageContactData"
    }

    object RequestCode {
        //        IM图片选择
        const val PICTURE = 1

        //        IM选择房源
        const val ROOM = 2
    }

    /**
     * IMRepository compares the configured platform with RENTER. RENTER selects the renter API,
     * and PARTNER or any other value selects the partner API.
     */
    object Platform {
        const val RENTER = 1
        const val PARTNER = 4
    }

}
