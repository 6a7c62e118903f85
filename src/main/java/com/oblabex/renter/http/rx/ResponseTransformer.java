/*
 * Lets a screen write compose(new ResponseTransformer<>()) instead of map, handing each response
 * to the network package's Func1 of the same name, so errors arrive in onError as ApiException.
 */
package com.oblabex.renter.http.rx;

import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;

import rx.Observable;

/**
 * The rx 1 compose form of http.network.ResponseTransformer: a response becomes its body (content
 * and page) when its head and result codes are successes, else an ApiException.
 */
public class ResponseTransformer<T> implements Observable.Transformer<RespBase<T>, RespBody<T>> {

    @Override
    public Observable<RespBody<T>> call(Observable<RespBase<T>> upstream) {
        return upstream.map(new com.oblabex.renter.http.network.ResponseTransformer<T>());
    }
}
