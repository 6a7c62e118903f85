/*
 * Sends the renter-side chat requests through MGSimpleHttp, with every path under
 * /renter-operation/im/, and returns each request's Disposable so the caller can cancel it.
 * Arguments go out as string params. Every call except getImToken hands the caller's callBack to
 * execute unchanged, so results come straight from the library. getImToken puts its own
 * SimpleCallBack in between, and it reduces the JSON body to a bare token string. The class has no
 * fields, so calls do not depend on each other or on their order.
 */
package com.fenrezo.acn.im.data.api

import com.google.gson.JsonParser
import com.garmetor.sdk.mghttp.MGSimpleHttp
import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.fenrezo.acn.im.data.model.ContactDataList
import com.fenrezo.acn.im.data.model.FriendInfo
import com.fenrezo.acn.im.data.model.MessageInfoDataList
import io.reactivex.disposables.Disposable

class RenterImAPIIml : ImAPI {
    override fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable {
        return MGSimpleHttp.get("/renter-operation/im/getImFq").execute(callBack)
    }

    override fun getContactsList(
        pageNum: Int,
        pageSize: Int,
        callBack: SimpleCallBack<ContactDataList>
    ): Disposable {
        return MGSimpleHttp.get("/renter-operation/im/findDialogueList")
            .params("pageNum", pageNum.toString())
            .params("pageSize", pageSize.toString())
            .execute(callBack)
    }

    override fun getMessageList(
        friendUserId: Long, friendUserType: Int, maxMessageId: Int, pageSize: Int,
        callBack: SimpleCallBack<MessageInfoDataList>
    ): Disposable {
        // A maxMessageId of 0 fetches without that param. Any other value, such as 120, is sent as
        // maxMessageId="120". friendUserId is sent through toString, so 9000000001L becomes
        // "9000000001".
        return if (maxMessageId == 0) {
            MGSimpleHttp.get("/renter-operation/im/findMesssageList")
                .params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .execute(callBack)
        } else {
            MGSimpleHttp.get("/renter-operation/im/findMesssageList")
                .params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .params("maxMessageId", maxMessageId.toString())
                .execute(callBack)
        }
    }

    override fun deleteDialogue(
        friendUserId: Long, friendUserType: Int,
        callBack: SimpleCallBack<Any>
    ): Disposable {
        // This is the only POST here, and both ids are sent as string params.
        return MGSimpleHttp.post("/renter-operation/im/deleteDialogue")
            .params("friendUserId", friendUserId.toString())
            .params("friendUserType", friendUserType.toString())
            .execute(callBack)
    }

    override fun getFriendInfo(
        friendUserId: Long, friendUserType: Int,
        callBack: SimpleCallBack<FriendInfo>
    ): Disposable {
        return MGSimpleHttp.get("/renter-operation/im/findFriendInfo")
            .params("friendUserId", friendUserId.toString())
            .params("friendUserType", friendUserType.toString())
            .execute(callBack)
    }

    override fun getImToken(callBack: SimpleCallBack<String>): Disposable {
        // An inner callback receives the raw body, so the token can be taken out of it before
        // callBack is called.
        return MGSimpleHttp.get("/renter-operation/im/getImToken").execute(object :
            SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                callBack.onError(e)
            }

            override fun onSuccess(result: String?) {
                if (result != null) {
                    val parser = JsonParser()
                    // parse followed by asJsonObject expects the body to be a JSON object. For
                    // {"content":"t0k"}, it.toString() gives t0k with its quote characters, and
                    // the strip steps below reduce it to t0k.
                    val obj = parser.parse(result)
                    // Without a content field nothing is forwarded, neither a success nor an
                    // error.
                    obj.asJsonObject.get("content")?.let {
                        // the token comes as a JSON string, so drop the surrounding quotes
                        var content = it.toString()
                        // The prefix and suffix are checked separately, so a value quoted on one
                        // side only loses just that one quote.
                        if (content.startsWith("\"")) {
                            content = content.removePrefix("\"")
                        }
                        if (content.endsWith("\"")) {
                            content = content.removeSuffix("\"")
                        }
                        callBack.onSuccess(content)
                    }
                } else {
                    // A null body is reported as a successful null result, not as an error.
                    callBack.onSuccess(null)
                }
            }
        })
    }
}
