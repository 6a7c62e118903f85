/*
 * Adds an optional uuid to the chat message. Its map form stores an empty string under "uuid" when
 * no uuid is set.
 */
package com.brarato.yxr_im

import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.adapter.message.EMAMessage

class YRMessage(message: EMAMessage) : EMMessage(message) {
    private var uuid: String? = null

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun toMessageMap(): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        result["uuid"] = uuid ?: ""
        // putAll runs after the uuid entry, so a "uuid" key in the mapped message would replace
        // it.
        result.putAll(MessageMapper.toMap(this))
        return result
    }
}
