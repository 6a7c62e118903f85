package com.oblabex.renter.api.service;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.message.data.MessageDetailItemVO;
import com.oblabex.renter.model.message.ReqMessageDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The message request of the older message detail screen (ServiceFactory, rx 1): one message by
 * its id, named like the other "rentercenter/messages/" paths.
 */
public interface ApiService {

    @POST("renter-operation/rentercenter/messages/detail")
    Observable<RespBase<MessageDetailItemVO>> getMessageDetail(@Body ReqMessageDetail request);
}
