/*
 * Declares four Retrofit POST calls as RxJava 1 Observables under
 * renter-operation/rentercenter/messages. getMessageDetail and markMessageRead both take a
 * ReqMessageDetail, so one request object can fetch a message and then mark it read.
 * markAllMessagesRead sends only the common ReqBase fields.
 */
package com.oblabex.renter.api.service;

import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBase;
import com.oblabex.renter.message.data.ReqMessageList;
import com.oblabex.renter.model.message.MessageListVO;
import com.oblabex.renter.message.data.MessageDetailItemVO;
import com.oblabex.renter.model.message.ReqMessageDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The message requests of the older message screens (ServiceFactory, rx 1): one message by its id,
 * a page of the message list, and marking one or all messages read; named like the other
 * "rentercenter/messages/" paths (the read paths are those the message center uses).
 */
public interface ApiService {

    @POST("renter-operation/rentercenter/messages/detail")
    Observable<RespBase<MessageDetailItemVO>> getMessageDetail(@Body ReqMessageDetail request);

    /**
     * A page is asked for with ReqMessageList and answered as a MessageListVO.
     */
    @POST("renter-operation/rentercenter/messages/list")
    Observable<RespBase<MessageListVO>> getMessageList(@Body ReqMessageList request);

    @POST("renter-operation/rentercenter/messages/readMessage")
    Observable<RespBase<Object>> markMessageRead(@Body ReqMessageDetail request);

    @POST("renter-operation/rentercenter/messages/readAllMsg")
    Observable<RespBase<Object>> markAllMessagesRead(@Body ReqBase request);
}
