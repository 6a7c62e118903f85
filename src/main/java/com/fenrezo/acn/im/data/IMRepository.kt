/*
 * Single entry point for IM HTTP calls. Each method forwards its arguments and callback to an
 * ImAPI implementation and returns that call's Disposable. The implementation is chosen from the
 * configured platform on first use and then stays fixed.
 */
package com.fenrezo.acn.im.data

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.fenrezo.acn.im.ConstantHelper.Platform
import com.fenrezo.acn.im.data.api.ImAPI
import com.fenrezo.acn.im.data.api.PartnerImAPIIml
import com.fenrezo.acn.im.data.api.RenterImAPIIml
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory

import io.reactivex.disposables.Disposable

/**
 *@ClassName: IMRepository
 *@Description: Im数据仓库
 */
object IMRepository {

    /**
     * Chosen lazily on the first repository call, so the config must already be initialized by
     * then. For example, platform 1 (RENTER) gives RenterImAPIIml, while 4 (PARTNER) or any other
     * value gives PartnerImAPIIml.
     */
    private val imAPI: ImAPI by lazy {
        if (IMNetworkAPIFactory.config.platform == Platform.RENTER)
            RenterImAPIIml()
        else
            PartnerImAPIIml()
    }

    /**
     *获取Im token
     */
    fun getImToken(callBack: SimpleCallBack<String>): Disposable {
        return imAPI.getImToken(callBack)
    }

    /**
     *删除聊天列表内容
     */
    fun deleteDialogue(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<Any>): Disposable {
        return imAPI.deleteDialogue(friendUserId, friendUserType, callBack)
    }

    /**
     *获取通讯录联系人列表
     */
    fun getContactsList(callBack: SimpleCallBack<ContactDataList>): Disposable {
        // Always passes the fixed arguments 1 and 100 to the API, so callers cannot choose them.
        return imAPI.getContactsList(1, 100, callBack)
    }

    /**
     *获取常用语
     */
    fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable {
        return imAPI.getCommonMessageList(callBack)
    }

    /**
     * 获取聊天列表
     */
    fun getMessageList(friendUserId: Long, friendUserType: Int, maxMessageId: Int, pageSize: Int, callBack: SimpleCallBack<MessageInfoDataList>): Disposable {
        // maxMessageId and pageSize are passed through unchanged, and the API implementation
        // decides how paging works.
        return imAPI.getMessageList(friendUserId, friendUserType, maxMessageId, pageSize, callBack)
    }

    /**
     * 获取好友信息
     */
    fun getFriendInfo(friendUserId: Long, friendUserType: Int, callBack: SimpleCallBack<FriendInfo>): Disposable {
        return imAPI.getFriendInfo(friendUserId, friendUserType, callBack)
    }

}
