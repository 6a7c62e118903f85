package com.fenrezo.acn.im.data.api

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import io.reactivex.disposables.b_2

/**
 * Each call starts one request and returns its b_2. Results reach the caller only through
 * callBack. Both implementations share these signatures and differ only in endpoint paths.
 */
interface ImAPI {
    fun getImToken(callBack: SimpleCallBack<String>): b_2
    fun getCommonMessageList(callBack: SimpleCallBack<Any>): b_2

    fun getContactsList(pageNum: Int, pageSize: Int, callBack: SimpleCallBack<ContactDataList>): b_2
    fun getMessageList(
        friendUserId: Long,
        friendUserType: Int,
        maxMessageId: Int,
        pageSize: Int,
        callBack: SimpleCallBack<MessageInfoDataList>
    ): b_2

    fun deleteDialogue(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<Any>): b_2
    fun getFriendInfo(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<FriendInfo>): b_2
}
