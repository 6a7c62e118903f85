/*
 * Cached message record that turns itself into a ViewMessage for the message list. The content's
 * type code picks the view type and the text, and toAck picks the delivery status.
 */
package com.fenrezo.acn.im.data.model.cache

import com.calroria.messagelist.commons.models.IMessage
import com.fenrezo.acn.im.data.model.DefaultUser
import com.fenrezo.acn.im.data.model.MessageContent
import com.fenrezo.acn.im.data.model.ViewMessage

class MessageInfo {
    var content: MessageContent? = null
    var msgId: String? = null
    var time: String? = null
    var toAck = 0
    var toUserId: String? = null
    /**
     * Returns null when content is null. Type 2 maps to RECEIVE_TEXT with the message text, and
     * type 3 maps to SEND_IMAGE with the image string. Any other code leaves view type 0 and text
     * null.
     */
    fun parseViewMessage(user: DefaultUser?): ViewMessage? {
        var content: String? = null
        var type = 0
        if (this.content != null) {
            when(this.content!!.type){
                2 ->{
                    type = IMessage.MessageType.RECEIVE_TEXT.ordinal
                    content = this.content!!.message
                }
                3 ->{
                    type = IMessage.MessageType.SEND_IMAGE.ordinal
                    content = this.content!!.image
                }
            }
            val message = ViewMessage()
            message.setType(type)
            message.setText(content)
            message.setUserInfo(user)
            // toAck 0 means created, and any other value means sent successfully.
            if (toAck == 0) {
                message.setMessageStatus(IMessage.MessageStatus.CREATED)
            } else {
                message.setMessageStatus(IMessage.MessageStatus.SEND_SUCCEED)
            }
            message.setTimeString("")
            return message
        }
        return null
    }
}
