package com.fenrezo.acn.im.data.api

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import io.reactivex.disposables.Disposable

/**
 * Each call starts one request and returns its Disposable. Results reach the caller only through
 * callBack. Both implementations share these signatures and differ only in endpoint paths.
 */
interface ImAPI {
    fun getImToken(callBack: SimpleCallBack<String>): Disposable
    fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable

    fun getContactsList(pageNum: Int, pageSize: Int, callBack: SimpleCallBack<ContactDataList>): Disposable
    fun getMessageList(
        friendUserId: Long,
        friendUserType: Int,
        maxMessageId: Int,
        pageSize: Int,
        callBack: SimpleCallBack<MessageInfoDataList>
    ): Disposable

    fun deleteDialogue(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<Any>): Disposable
    fun getFriendInfo(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<FriendInfo>): Disposable
}
