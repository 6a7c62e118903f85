/*
 * One row of the contact or conversation list, exposed through IContactMessageInfo. It holds the
 * friend's profile, the last message with its time, an unread count and a block flag. An entry is
 * built empty, from a chat user plus message and time, or from a socket packet. updateData and
 * updateFriendInfo later refresh it in place. The overridden getters derive display values,
 * falling back between paired fields when one is empty.
 */
package com.fenrezo.acn.im.data.model.msg

import android.text.TextUtils

import com.calroria.messagelist.commons.models.IContactMessageInfo
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.socket.model.SocketDataPacket
import com.fenrezo.acn.im.util.DateTimeUtils

import java.io.Serializable

class ContactMessageInfo : IContactMessageInfo, Serializable {
    /**
     * 用户id
     */
    public var friendUserId: Long = 0

    /**
     * 用户类型
     */
    public var friendType: Int = 0

    /**
     * 用户昵称
     */
    public var friendName: String? = null

    /**
     * 用户联系电话
     */
    public var friendPhone: String? = null

    /**
     * 用户头像
     */
    public var friendUserPhotoUrl: String? = null

    /**
     * 品牌名称
     */
    public var brandName: String? = null

    /**
     * 品牌logo
     */
    public var brandLogoUrl: String? = null

    /**
     * 用户昵称
     */
    public var friendUserName: String? = null


    /**
     * 最后一次聊天消息
     */
    public var lastMessage: MessageContent? = null

    /**
     * 最后一次聊天消息
     */
    public var lastMessageOjb: MessageContent? = null

    /**
     * 时间
     */
    public var lastMessageTimeStr: String? = null
        set(value) {
            field = value
        }


    /**
     * Unread message count, returned by unReadCount.
     */
    var noToAckNum: Int = 0

    /**
     * 是否被屏蔽
     */
    var block = "0"

    /**
     * A null time stays null, and any other value is formatted by DateTimeUtils with the flag
     * false.
     */
    override fun getLastMessageTimeString(): String? {

        return if (lastMessageTimeStr != null) {
            DateTimeUtils.getTimeStringAutoShort2(lastMessageTimeStr, false)
        } else {
            lastMessageTimeStr
        }

    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case falls back to friendUserName.
     */
    override fun getDisplayName(): String? {
        return if (TextUtils.isEmpty(friendName)) {
            friendUserName
        } else {
            friendName
        }
    }
    /**
     * The brand name serves as the tag, and null is returned when it is empty.
     */
    override fun getDisplayTag(): String? {
        if (!TextUtils.isEmpty(brandName)) {
            return brandName
        }
        return null
    }

    /**
     * lastMessageOjb wins over lastMessage. When it is set but its type is event or read-receipt,
     * the result is "" and lastMessage is not consulted. Room cards show the "[房源]" prefix
     * followed by the card title.
     */
    override fun getLastMessageStr(): String? {
            if (lastMessageOjb != null) {
                when (lastMessageOjb!!.contentType) {
                    MessageContent.TYPE_TEXT -> return lastMessageOjb!!.text
                    MessageContent.TYPE_IMAGE -> return "[图片]"
                    MessageContent.TYPE_ROOM -> return "[房源]" + (if (lastMessageOjb!!.roomCard != null) lastMessageOjb!!.roomCard!!.title else null)
                }
            } else if (lastMessage != null) {
                when (lastMessage!!.contentType) {
                    MessageContent.TYPE_TEXT -> return lastMessage!!.text
                    MessageContent.TYPE_IMAGE -> return "[图片]"
                    MessageContent.TYPE_ROOM -> return "[房源]" + (if (lastMessage!!.roomCard != null) lastMessage!!.roomCard!!.title else null)
                }
            }
            return ""
        }

    override val unReadCount: Int
        get() {
            return noToAckNum
        }


    constructor() {}
    /**
     * The chat user's avatar goes into brandLogoUrl, so userAvatarFilePath returns it while
     * friendUserPhotoUrl is still empty.
     */
    constructor(chatUser: MsgUser, messageContent: MessageContent?, messageTimeStr: String?) {
        friendUserId = chatUser.userId
        friendType = chatUser.type
        friendName = chatUser.name
        brandLogoUrl = chatUser.avatar
        lastMessage = messageContent
        lastMessageTimeStr = messageTimeStr
    }

    /**
     * With a null sender the profile keeps its defaults (id 0, type 0), yet the packet's content
     * and send time are still taken.
     */
    constructor(socketDataPacket: SocketDataPacket) {
        val sender = socketDataPacket.sender
        if (sender != null) {
            friendUserId = sender.userId
            friendType = sender.type
            friendName = sender.name
            brandLogoUrl = sender.avatar
        }
        lastMessage = socketDataPacket.content
        lastMessageTimeStr = socketDataPacket.sendTime
    }


    /**
     * Null arguments keep the current values, so updateData(null, t) changes only the time.
     */
    fun updateData(content: MessageContent?, time: String?) {
        if (content != null) {
            lastMessage = content
        }
        if (time != null) {
            lastMessageTimeStr = time
        }
    }

    /**
     * 更新用户信息
     */
    fun updateFriendInfo(friendInfo: FriendInfo) {
        // All six fields are overwritten, nulls included. friendPhone, friendUserName, the last
        // message and block are left alone.
        this.friendUserId = friendInfo.friendUserId
        this.friendType = friendInfo.friendType
        this.friendName = friendInfo.friendName
        this.friendUserPhotoUrl = friendInfo.friendUserPhotoUrl
        this.brandName = friendInfo.brandName
        this.brandLogoUrl = friendInfo.brandLogoUrl
    }

    override val userAvatarFilePath: String?
        get() {
            // The personal photo is preferred, and the brand logo is used when the photo URL is
            // empty.
            return if (TextUtils.isEmpty(friendUserPhotoUrl)) {
                brandLogoUrl
            } else friendUserPhotoUrl
        }

    /**
     * Always non-null, since it boxes the primitive friendUserId.
     */
    override fun getUserId(): Long? {
        return getUserId_2()
    }

    override fun isBlock(): Boolean {
        // Only the exact strings "1" and "true" count as blocked. The default "0" and variants
        // such as "TRUE" give false.
        return TextUtils.equals(block, "1") || TextUtils.equals(block, "true")
    }

    fun getUserId_2(): Long {
        return friendUserId
    }
}
