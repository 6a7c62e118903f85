/*
 * Serializable user record that exposes its numeric id, name and avatar through the message list's
 * IUser interface. The no-argument constructor leaves userId and type at 0 and name and avatar
 * null.
 */
package com.fenrezo.acn.im.data.model.msg

import com.calroria.messagelist.commons.models.IUser

import java.io.Serializable

class MsgUser(): Serializable, IUser {

    var userId: Long=0
    var type: Int=0
    var name: String?=null
    var avatar: String?=null

    constructor(userId: Long, userType: Int, name: String?, avatar: String?) : this() {
        this.userId = userId
        this.type = userType
        this.name = name
        this.avatar = avatar
    }


    override fun getId(): String? {
        // The id is exposed as decimal text, e.g. 42 becomes "42".
        return userId.toString()
    }

    override fun getDisplayName(): String? {
        return name
    }

    override fun getAvatarFilePath(): String? {
        return avatar
    }
}
