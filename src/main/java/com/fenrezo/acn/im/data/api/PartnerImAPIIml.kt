/*
 * Sends the partner-side chat requests through MGSimpleHttp, one request per call, and returns its
 * Disposable so the caller can cancel it. Arguments go out as string params. Every method except
 * getImToken passes the caller's callBack straight to execute, so results come directly from the
 * library. getImToken wraps callBack in its own SimpleCallBack, which reduces the response body to
 * a bare token string. The class has no fields, so calls do not depend on each other or on their
 * order.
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

class PartnerImAPIIml : ImAPI {
    override fun getCommonMessageList(callBack: SimpleCallBack<Any>): Disposable {
        return MGSimpleHttp.get("/papp-repo/imConfig/v1/frequentlyUsedReply").execute(callBack)
    }

    override fun getContactsList(
        pageNum: Int,
        pageSize: Int,
        callBack: SimpleCallBack<ContactDataList>
    ): Disposable {
        return MGSimpleHttp.get("/papp-repo/im/queryMessageRecordList")
            .params("pageNum", pageNum.toString())
            .params("pageSize", pageSize.toString())
            .execute(callBack)
    }

    override fun getMessageList(
        friendUserId: Long,
        friendUserType: Int,
        maxMessageId: Int,
        pageSize: Int,
        callBack: SimpleCallBack<MessageInfoDataList>
    ): Disposable {
        // A maxMessageId of 0 sends only the two friend params. Any other value, such as 57, adds
        // maxMessageId="57" as a third param.
        return if (maxMessageId == 0) {
            MGSimpleHttp.get("/papp-repo/im/queryMessageDetail")
                .params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .execute(callBack)
        } else {
            MGSimpleHttp.get("/papp-repo/im/queryMessageDetail")
                .params("friendUserId", friendUserId.toString())
                .params("friendUserType", friendUserType.toString())
                .params("maxMessageId", maxMessageId.toString())
                .execute(callBack)
        }
    }

    override fun deleteDialogue(
        friendUserId: Long,
        friendUserType: Int,
        callBack: SimpleCallBack<Any>
    ): Disposable {
        // This is the only POST in the class, and both ids go out as string params.
        return MGSimpleHttp.post("/renter-operation/im/deleteDialogue")
            .params("friendUserId", friendUserId.toString())
            .params("friendUserType", friendUserType.toString())
            .execute(callBack)
    }

    override fun getFriendInfo(
        friendUserId: Long,
        friendUserType: Int,
        callBack: SimpleCallBack<FriendInfo>
    ): Disposable {
        return MGSimpleHttp.get("/papp-repo/im/findFriendInfo")
            .params("friendUserId", friendUserId.toString())
            .params("friendUserType", friendUserType.toString())
            .execute(callBack)
    }

    override fun getImToken(callBack: SimpleCallBack<String>): Disposable {
        // execute receives an inner callback instead of callBack, so the raw body can be cleaned
        // before callBack sees it.
        return MGSimpleHttp.get("/papp-repo/im/getImToken").execute(object :
            SimpleCallBack<String>() {
            override fun onError(e: ApiException?) {
                callBack.onError(e)
            }

            override fun onSuccess(result: String?) {
                if (result != null) {
                    // parse followed by asJsonObject expects the body to be a JSON object. For
                    // {"content":"abc"}, it.toString() gives abc still wrapped in its quote
                    // characters, and the two strip steps leave abc.
                    val parser = JsonParser()
                    val obj = parser.parse(result)
                    // If there is no content field, the let block is skipped, and callBack gets
                    // neither onSuccess nor onError.
                    obj.asJsonObject.get("content")?.let {
                        // the token comes as a JSON string, so drop the surrounding quotes
                        var content = it.toString()
                        if (content.startsWith("\"")) {
                            content = content.removePrefix("\"")
                        }
                        if (content.endsWith("\"")) {
                            content = content.removeSuffix("\"")
                        }
                        callBack.onSuccess(content)
                    }
                } else {
                    // A null body counts as a success and is passed on as null, not as an error.
                    callBack.onSuccess(null)
                }
            }
        })
    }

}
