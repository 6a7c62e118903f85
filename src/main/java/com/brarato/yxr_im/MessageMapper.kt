/*
 * Flattens a chat message into a map of plain values for the Flutter channel, with a nested body
 * map chosen by the body's class.
 */
package com.brarato.yxr_im

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMFileMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.chat.EMVoiceMessageBody

/**
 * A message as Flutter reads it, with the same keys and type codes ChatMessageHandler reads when
 * Flutter sends one: type 1 text, 2 image, 5 voice, 7 command, 8 custom; direction 0 sent, 1
 * received.
 */
object MessageMapper {

    fun toMap(message: EMMessage): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["msgId"] = message.msgId
        map["conversationId"] = message.conversationId() ?: ""
        map["from"] = message.from ?: ""
        map["to"] = message.to ?: ""
        // The codes follow the declaration order of EMMessage.Type, with the first constant as 1.
        map["type"] = message.type.ordinal + 1
        // Every direction other than SEND is reported as 1.
        map["direction"] = if (message.direct() == EMMessage.Direct.SEND) 0 else 1
        // The status is sent as the enum constant's name, not as a number.
        map["status"] = message.status().name
        map["isRead"] = !message.isUnread
        map["timestamp"] = message.msgTime
        map["body"] = bodyMap(message)
        return map
    }

    private fun bodyMap(message: EMMessage): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()
        // Voice is matched before the general file branch so it also gets its duration. Images and
        // other file bodies carry only localUrl, and unmatched bodies give an empty map. Values in
        // this map may be null, unlike the outer map.
        when (val it = message.body) {
            is EMTextMessageBody -> body["text"] = it.message
            is EMVoiceMessageBody -> {
                body["localUrl"] = it.localUrl
                body["voiceDuration"] = it.length
            }
            is EMFileMessageBody -> body["localUrl"] = it.localUrl
            is EMCmdMessageBody -> body["action"] = it.action()
            is EMCustomMessageBody -> {
                body["event"] = it.event()
                body["ext"] = it.params
            }
        }
        return body
    }
}
