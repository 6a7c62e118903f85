package com.oblabex.api.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * One request's callbacks: onSuccess with the value, onFailure with the error.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e);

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
