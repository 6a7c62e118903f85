/*
 * Serializable wrapper holding a nullable list of MessageInfo records.
 */
package com.fenrezo.acn.im.data.model

import com.fenrezo.acn.im.data.model.msg.MessageInfo

import java.io.Serializable

class MessageInfoDataList : Serializable {
    var dataList : List<MessageInfo>? = null
}
