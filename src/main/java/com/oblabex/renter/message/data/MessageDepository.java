/*
 * Wraps the renter message-center HTTP endpoints behind one shared instance. Presenters call a
 * method, pass a SimpleCallBack typed to the expected response, and get back the Disposable of the
 * request. Each method builds a GET or POST with MGSimpleHttp, adds the request fields as string
 * parameters and executes it. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.oblabex.renter.message.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;

import io.reactivex.disposables.Disposable;

public class MessageDepository {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final MessageDepository ourInstance = new MessageDepository();

    public static MessageDepository getInstance() {
        return ourInstance;
    }

    private MessageDepository(){}

    public Disposable getMessageGroups(SimpleCallBack<MessageGroupList> callBack) {
        return MGSimpleHttp.get("renter-operation/rentercenter/messages/groups")
                .execute(callBack);
    }

    /**
     * Both branches hit the same path with the same paging parameters. The unread parameter is
     * sent only when req.unread is non-zero: unread 3 adds unread=3, while unread 0 leaves it out
     * of the query.
     */
    public Disposable getOneMessageGroup(ReqOneGroup req, SimpleCallBack<MessageInfoList> callBack) {
        Disposable disposable = null;
        if(req.unread == 0){
            disposable =  MGSimpleHttp.get("renter-operation/rentercenter/messages/group/one")
                    .params("currentPage",req.currentPage+"")
                    .params("groupType",req.groupType+"")
                    .params("showCount",req.showCount+"")
                    .execute(callBack);
        }else{
            disposable =  MGSimpleHttp.get("renter-operation/rentercenter/messages/group/one")
                    .params("currentPage",req.currentPage+"")
                    .params("groupType",req.groupType+"")
                    .params("showCount",req.showCount+"")
                    .params("unread",req.unread+"")
                    .execute(callBack);
        }
        return disposable;
    }

    public Disposable readMessage(String recordId, SimpleCallBack<String> callBack) {
        return MGSimpleHttp.post("renter-operation/rentercenter/messages/readMessage")
                .params("recordId", recordId)
                .execute(callBack);
    }

    public Disposable readAllMsg(String groupType, SimpleCallBack<String> callBack) {
        return MGSimpleHttp.post("renter-operation/rentercenter/messages/readAllMsg")
                .params("groupType", groupType)
                .execute(callBack);
    }

    /**
     * The current paging context goes along with the id, and the callback is typed to
     * MessageInfoList, so the response is read as a page of messages.
     */
    public Disposable removeOneMessage(ReqDeleteMessage req, SimpleCallBack<MessageInfoList> callBack){

        return MGSimpleHttp.post("renter-operation/rentercenter/messages/removeone")
                .params("currentPage", req.currentPage+"")
                .params("groupType", req.groupType+"")
                .params("showCount", req.showCount+"")
                .params("id", req.id+"")
                .execute(callBack);
    }

}
