/*
 * Tagged message payload in which contentType decides which field is meaningful: text for text and
 * event messages, picUrl for images, roomCard for room cards and readWho for read receipts. Each
 * create method sets the type and its field, then returns this for chaining. Other fields are not
 * cleared. A new instance defaults to the text type.
 */
package com.fenrezo.acn.im.data.model.msg

import java.io.Serializable

class MessageContent : Serializable {

    /**
     * 消息内容类型
     */
    var contentType = TYPE_TEXT
    var text: String? = null
    var roomCard: RoomCard? = null
    var picUrl: String? = null
    var readWho: MsgUser? = null
    fun createEventMsg(text: String): MessageContent {
        contentType = TYPE_EVENT
        this.text = text
        return this
    }
    fun createImageMsg(picUrl: String): MessageContent {
        contentType = TYPE_IMAGE
        this.picUrl = picUrl
        return this
    }
    /**
     * TYPE_READ is private, so code outside this class cannot compare against 22.
     * ContactMessageInfo's summary therefore has no branch for read receipts.
     */
    fun createReadUserMsg(readWho: MsgUser): MessageContent {
        contentType = TYPE_READ
        this.readWho = readWho
        return this
    }
    fun createRoomCardMsg(roomCard: RoomCard): MessageContent {
        this.contentType = TYPE_ROOM
        this.roomCard = roomCard
        return this
    }
    /**
     * Returns the same instance, so MessageContent().createTextMsg("hi") yields a ready text
     * payload.
     */
    fun createTextMsg(message: String): MessageContent {
        contentType = TYPE_TEXT
        this.text = message
        return this
    }

    /**
     * Codes are 0 event, 2 text, 3 image, 21 room and 22 read.
     */
    companion object Type {
        /**
         * 事件
         */
        const val TYPE_EVENT = 0

        /**
         * 文本消息
         */
        const val TYPE_TEXT = 2

        /**
         * 图片
         */
        const val TYPE_IMAGE = 3

        /**
         * 已读用户
         */
        private const val TYPE_READ = 22

        /**
         * 房源
         */
        const val TYPE_ROOM = 21

    }
}
