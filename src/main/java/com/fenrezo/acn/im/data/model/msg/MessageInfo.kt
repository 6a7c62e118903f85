/*
 * Adapts one chat message to the message list's IMessage interface, so the list can read its id,
 * text, image path, status, time and read flag. The message body sits in a MessageContent; this
 * class adds ids, sender, status and timing. Which side of the chat a message is on, and so its
 * sender and display type, is decided by comparing fromUserId with the companion-level chatUser.
 * These shared users must be set before the list asks for them.
 */
package com.fenrezo.acn.im.data.model.msg

import android.text.TextUtils
import com.calroria.messagelist.commons.models.IMessage
import com.calroria.messagelist.commons.models.IUser
import com.fenrezo.acn.im.util.DateTimeUtils

class MessageInfo() : IMessage {
    /**
     * 本地使用的messageId
     */
    var requestId: String? = null

    /**
     * 服务器生成的messageId
     */
    var messageId: String? = null

    /**
     * 这条消息的发送者id
     */
    var fromUserId: Long = 0

    /**
     * 发送者类型，和UserInfo里面的type相同
     */
    var fromType: Int = 0

    /**
     * 该条消息的状态
     */
    var msgStatus: IMessage.MessageStatus = IMessage.MessageStatus.CREATED

    /**
     * 文件发送进度
     */
    private var mediaSendingProgress: String? = null

    private var sendTimeStr: String? = null
    /**
     * Read receipt flag: only the value 1 counts as read, as isMessageRead checks.
     */
    var toAck: Int = 0
    /**
     * Fallback time, used by getTimeString when sendTimeStr is null or empty.
     */
    var toAckTimeStr : String? = null
    var message: MessageContent? = null

    /**
     * Shared by every MessageInfo instance; ChatPresenter.initMsgUser sets both, so opening
     * another chat replaces them for all existing messages too.
     */
    companion object {
        var user: MsgUser? = null
        var chatUser: MsgUser? = null
    }

    //构造方法
    constructor(messageContent: MessageContent?) : this() {
        this.message = messageContent
    }

    //该消息的发送者是否是自己，用来显示到左边还是右边
    fun isSend(): Boolean {
        // Returns true when chatUser is null, so with no partner set every message is drawn as
        // sent by the local user.
        return chatUser==null || chatUser!!.userId != fromUserId
    }

    //获取消息发送者
    override fun getFromUser(): IUser? {
        // Picks chatUser only when the sender id matches it; otherwise, including when chatUser is
        // null, returns the shared local user, which may itself be null.
        return if (chatUser != null) {
            if (chatUser!!.userId == fromUserId) {
                chatUser
            } else {
                user
            }
        } else { //这里chatUser为null,需要自己设置下chatUser
            user
        }
    }

    override fun getMsgId(): String {
        // Prefers the server id, then the local request id, then "0". Example: messageId null and
        // requestId "r1" gives "r1".
        if (TextUtils.isEmpty(this.messageId) && TextUtils.isEmpty(this.requestId)) {
            return "0"
        }
        return if (TextUtils.isEmpty(this.messageId)) {
            this.requestId!!
        } else {
            this.messageId!!
        }
    }

    //获取消息文本内容
    override fun getText(): String? {
        return if (message != null) message!!.text else null
    }

    //获取房间卡片信息
    fun getRoomCard(): RoomCard? {
        return if (message != null) message!!.roomCard else null
    }

    //获取媒体文件路径
    override fun getMediaFilePath(): String? {
        return if (message != null) message!!.picUrl else null
    }

    //获取音频时长
    override fun getDuration(): Long {
        return 0
    }

    //获取消息状态
    override fun getMessageStatus(): IMessage.MessageStatus {
        return msgStatus
    }

    //获取文件上传进度
    override fun getProgress(): String? {
        return mediaSendingProgress
    }

    //获取消息类型，用来处理UI界面展示效果
    override fun getType(): Int {
        // The receive branch uses the same test that makes isSend false, so a null chatUser always
        // takes the send branch. contentType 3 maps to image, 21 to custom and 0 to event, and any
        // other value to text. A null message returns a plain 0 without looking at the enum.
        return if (message != null) {
            if (chatUser != null && chatUser!!.userId==fromUserId) {
                when (message!!.contentType) {
                    3 -> IMessage.MessageType.RECEIVE_IMAGE.ordinal
                    21 -> IMessage.MessageType.RECEIVE_CUSTOM.ordinal
                    0 -> IMessage.MessageType.EVENT.ordinal
                    else -> IMessage.MessageType.RECEIVE_TEXT.ordinal

                }
            } else {
                when (message!!.contentType) {
                    3 -> IMessage.MessageType.SEND_IMAGE.ordinal
                    21 -> IMessage.MessageType.SEND_CUSTOM.ordinal
                    0 -> IMessage.MessageType.EVENT.ordinal
                    else -> IMessage.MessageType.SEND_TEXT.ordinal
                }
            }
        } else {
            0
        }
    }

    //获取消息扩展字段
    override fun getExtras(): HashMap<String, String>? {
        return null
    }

    //获取消息的发送/接收时间
    override fun getTimeString(): String? {
        // An empty sendTimeStr falls back to toAckTimeStr, e.g. "" and "t2" formats "t2".
        return DateTimeUtils.getTimeStringAutoShort2(if (sendTimeStr.isNullOrEmpty()) toAckTimeStr else sendTimeStr, true)
    }

    fun setMessageStatus(messageStatus: IMessage.MessageStatus) {
        msgStatus = messageStatus
    }

    fun setSendTimeString(sendTimeString: String?) {
        sendTimeStr = sendTimeString
    }

    //该消息是否已读
    override fun isRead(): Boolean? {
        return isMessageRead()
    }

    fun isMessageRead():Boolean{
        // Any toAck other than 1, including 0 from a fresh instance, reads as unread.
        return toAck==1
    }
}
