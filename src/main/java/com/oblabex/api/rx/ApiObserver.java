/*
 * Adapts DisposableObserver to the app's callbacks: onNext goes to onSuccess, onError goes to
 * onFailure, and completion is ignored. Both flags default to false, so the no-argument
 * constructor never shows a toast.
 */
package com.oblabex.api.rx;

import android.text.TextUtils;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBody;

import com.oblabex.renter.base.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * One request's callbacks: onSuccess with the value (handleResponse unless overridden), onFailure
 * with the error. Unless onFailure is overridden, it calls handleError, then a failed result the
 * server answered goes to onResultError with its body, and any other failure to onRequestError. Made with (true, ...) / (..., true), a server's head or result
 * error message shows as a toast.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    private boolean toastError;
    private boolean toastResultError;

    public ApiObserver() {
    }

    /** An observer that shows a failed request's or a failed result's message as a toast. */
    public ApiObserver(boolean toastError, boolean toastResultError) {
        this.toastError = toastError;
        this.toastResultError = toastResultError;
    }

    public void onSuccess(T result) {
        handleResponse(result);
    }

    /** The older screens' name for onSuccess. */
    public void handleResponse(T result) {
    }

    /** The older screens' error hook: called with every failure before it is routed below. */
    public void handleError(Throwable e) {
    }

    public void onFailure(Throwable e) {
        handleError(e);
        // Only an ApiException that carries a body counts as a result error, and
        // ResponseTransformer builds that for a failed result code; head failures and network
        // errors go to onRequestError.
        if (e instanceof ApiException && ((ApiException) e).body != null) {
            onResultError(((ApiException) e).body);
        } else {
            onRequestError(e);
        }
    }

    public void onRequestError(Throwable e) {
        // Failures that are not an ApiException, such as network errors, never show a toast even
        // when toastError is set.
        if (toastError && e instanceof ApiException && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    /** Returns whether the failed result was handled. */
    public boolean onResultError(RespBody resp) {
        if (toastResultError && resp != null && resp.result != null && !TextUtils.isEmpty(resp.result.resultMsg)) {
            ToastUtils.showShort(resp.result.resultMsg);
        }
        // This base version always returns false, and onFailure ignores the returned value.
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
