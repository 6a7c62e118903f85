/*
 * Read-only contact row data; most values are nullable, so callers must handle absent ids, names
 * and times.
 */
package com.calroria.messagelist.commons.models

/**
 * One conversation of a contact list: the other user and the last message.
 */
interface IContactMessageInfo {
    val unReadCount: Int
    val userAvatarFilePath: String?

    fun getUserId(): Long?

    fun getDisplayName(): String?

    fun getDisplayTag(): String?

    fun getLastMessageStr(): String?

    fun getLastMessageTimeString(): String?

    fun isBlock(): Boolean
}
