/*
 * Declares one Retrofit POST call, as an RxJava 1 Observable, that sends a ReqMessageDetail to
 * HttpAction.MessageReadMessage and answers untyped content.
 */
package com.oblabex.renter.api.message;

import com.oblabex.api.model.RespBase;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.model.message.ReqMessageDetail;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The message request of the older push receiver (ServiceFactory): reads one message, the step
 * before its detail opens.
 */
public interface MessageService {

    @POST(HttpAction.MessageReadMessage)
    Observable<RespBase<Object>> queryMessageDetail(@Body ReqMessageDetail request);
}
