package com.oblabex.api.rx;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBody;

import io.reactivex.observers.DisposableObserver;

/**
 * One request's callbacks: onSuccess with the value, onFailure with the error. Unless onFailure is
 * overridden, a failed result the server answered goes to onResultError with its body, and any
 * other failure to onRequestError.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T result);

    public void onFailure(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).body != null) {
            onResultError(((ApiException) e).body);
        } else {
            onRequestError(e);
        }
    }

    public void onRequestError(Throwable e) {
    }

    /** Returns whether the failed result was handled. */
    public boolean onResultError(RespBody resp) {
        return false;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
