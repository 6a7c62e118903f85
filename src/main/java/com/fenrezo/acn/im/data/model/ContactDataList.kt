/*
 * Serializable wrapper holding a nullable list of contact entries.
 */
package com.fenrezo.acn.im.data.model

import com.fenrezo.acn.im.data.model.msg.ContactMessageInfo

import java.io.Serializable

class ContactDataList : Serializable {
    var dataList: List<ContactMessageInfo>? = null
}
