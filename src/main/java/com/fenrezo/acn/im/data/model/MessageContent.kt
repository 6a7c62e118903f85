/*
 * Builds an outgoing message payload in place. Each Msg* method stamps a fresh random UUID as
 * msgId, sets a numeric type code and copies its arguments. Fields the called method does not
 * touch keep their earlier values.
 */
package com.fenrezo.acn.im.data.model

import java.io.Serializable
import java.util.UUID

class MessageContent : Serializable {

    var type = 0
    var msgId = ""
    var toUserId = 0
    var message = ""
    var image =""

    var roomId = 0
    var roomImg: String? = ""
    var title: String? = ""
    var subTitle: String? = ""
    var charge = 0f

    fun MsgRoom(toUserId: Int,msgId:Int,roomId:Int,roomImg: String?,title: String?,subTitle: String?,charge:Float?) {
        this.msgId = UUID.randomUUID().toString()
        // Type code 8 marks a room card, while MsgImage uses 3 and MsgText uses 2.
        this.type = 8
        this.toUserId = toUserId
        this.roomId = roomId
        this.roomImg = roomImg
        this.title = title
        this.subTitle = subTitle
        // A null charge is stored as 0, so charge always holds a number.
        this.charge = charge ?: 0F
    }

    fun MsgImage(toUserId: Int,image: String) {
        this.msgId = UUID.randomUUID().toString()
        this.type = 3
        this.toUserId = toUserId
        this.image = image
    }

    fun MsgText(toUserId: Int, message: String) {
        this.msgId = UUID.randomUUID().toString()
        this.type = 2
        this.toUserId = toUserId
        this.message = message
    }

}
