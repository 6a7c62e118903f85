/*
 * Extends rx Subscriber so that every rx callback fans out, in a fixed order, to empty hooks that
 * subclasses override as needed; only onError does work of its own. An ApiException with a body
 * counts as a result error and one without a body as a head error. The toast is decided before any
 * error hook runs.
 */
package com.oblabex.renter.http.network;

import android.text.TextUtils;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.base.utils.ToastUtils;

import rx.Subscriber;

/**
 * One request's subscriber for the older screens. Around rx's callbacks it calls the request hooks
 * that the screens override: at the start onRequestStart, onPrepare, onBegin, onStarted; with the
 * value onRequestSuccess, onResponse, onSuccess, onResult; on an error onRequestError, onFailure,
 * onFailed; at the end onRequestComplete, onRequestCompleted, onRequestFinish, onRequestEnd,
 * onFinish, onComplete, onFinished. A server error
 * (ApiException) shows its message as a toast: a head error unless toastError is off, a result error
 * unless toastResultError is off or onResultError / handleErrorResult / onBusinessError took it (answered true).
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    private final boolean toastError;
    /**
     * When this is off, the short-circuit means onResultError and the other claiming hooks are
     * never asked.
     */
    private final boolean toastResultError;

    public ApiSubscriber() {
        this(true, true);
    }

    /** Whether a subscriber that shows progress (ProgressSubscriber) shows it for this request. */
    protected boolean showProgress = true;

    /**
     * This takes effect only if set before onStart, where ProgressSubscriber reads it.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public ApiSubscriber(boolean toastError, boolean toastResultError) {
        this.toastError = toastError;
        this.toastResultError = toastResultError;
    }

    /**
     * rx calls onStart on the subscribing thread before the request starts, so hooks that touch
     * views need the subscription to be made on the main thread.
     */
    @Override
    public void onStart() {
        onRequestStart();
        onPrepare();
        onBegin();
        onStarted();
    }

    @Override
    public void onNext(T t) {
        onRequestSuccess(t);
        onResponse(t);
        onSuccess(t);
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            boolean show;
            if (ex.body != null) {
                // The hooks are asked in order, and the first to answer true skips the rest, so at
                // most one of them claims the error.
                show = toastResultError && !onResultError(ex.body) && !handleErrorResult(ex.body) && !onBusinessError(ex.body);
            } else {
                show = toastError;
            }
            if (show && !TextUtils.isEmpty(ex.getMessage())) {
                ToastUtils.showShort(ex.getMessage());
            }
        }
        // The error hooks run for every throwable, not only ApiException, and always after any
        // toast.
        onRequestError(e);
        onFailure(e);
        onFailed(e);
    }

    /**
     * rx calls onCompleted only after success, never after onError, so cleanup that must also run
     * on failure belongs in an error hook as well.
     */
    @Override
    public void onCompleted() {
        onRequestComplete();
        onRequestCompleted();
        onRequestFinish();
        onRequestEnd();
        onFinish();
        onComplete();
        onFinished();
    }

    public void onRequestStart() {
    }

    public void onPrepare() {
    }

    public void onBegin() {
    }

    public void onRequestSuccess(T t) {
    }

    public void onResponse(T t) {
    }

    public void onSuccess(T t) {
    }

    /** A result error of the body; true when the screen has shown it itself. */
    public boolean onResultError(RespBody body) {
        return false;
    }

    public boolean handleErrorResult(RespBody body) {
        return false;
    }

    public void onRequestError(Throwable e) {
    }

    public void onFailure(Throwable e) {
    }

    public void onRequestComplete() {
    }

    public void onRequestCompleted() {
    }

    public void onRequestFinish() {
    }

    public void onRequestEnd() {
    }

    public void onFinish() {
    }

    public void onComplete() {
    }

    public void onStarted() {
    }

    public void onResult(T t) {
    }

    public boolean onBusinessError(RespBody body) {
        return false;
    }

    public void onFailed(Throwable e) {
    }

    public void onFinished() {
    }
}
