/*
 * Used with Observable.compose. Each RespBase that the request emits is mapped through
 * ResponseTransformer, so subscribers get only the RespBody.
 */
package com.oblabex.renter.net.reactive;

import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.http.network.ResponseTransformer;

import rx.Observable;

/**
 * Turns a request's response into its body; a failed head or result ends the stream with an
 * ApiException (see ResponseTransformer).
 */
public class BodyTransformer<T> implements Observable.Transformer<RespBase<T>, RespBody<T>> {

    @Override
    public Observable<RespBody<T>> call(Observable<RespBase<T>> response) {
        // map runs once per emission. An exception thrown by ResponseTransformer turns into
        // onError and ends the stream.
        return response.map(new ResponseTransformer<T>());
    }
}
