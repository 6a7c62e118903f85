/*
 * Turns chat conversations into plain maps for the Flutter channels, using MessageMapper's format
 * for the message.
 */
package com.brarato.yxr_im

import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage

/**
 * Conversations and messages as maps for the Flutter side.
 */
object EasyChatMapper {

    fun toConversationMap(conversation: EMConversation): Map<String, Any> {
        val map = HashMap<String, Any>()
        map["conversationId"] = conversation.conversationId()
        map["unreadCount"] = conversation.unreadMsgCount
        // With no last message the key is left out rather than set to null.
        conversation.lastMessage?.let { map["latestMessage"] = toMessageMap(it) }
        return map
    }

    fun toMessageMap(message: EMMessage): Map<String, Any> = MessageMapper.toMap(message)
}
