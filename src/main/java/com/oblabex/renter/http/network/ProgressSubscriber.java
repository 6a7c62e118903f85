/*
 * Builds on ApiSubscriber's hooks: onRequestStart opens a non-cancellable dialog, onSuccess
 * forwards the value, and onFailure and onFinish both close the dialog, covering error and
 * completion. ApiSubscriber's toast still runs before the callback's onError.
 */
package com.oblabex.renter.http.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A request's subscriber that shows a progress dialog while the request runs and hands the answer
 * or the error to its callback (where one is given).
 */
public class ProgressSubscriber<T> extends ApiSubscriber<T> {

    public interface ApiCallback<T> {
        void onSuccess(T t);

        void onError(Throwable throwable);
    }

    private final Context context;
    private final ApiCallback<T> callback;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context, ApiCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRequestStart() {
        if (!showProgress) {
            return;
        }
        // The dialog is created once and reused if the same subscriber starts again.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    @Override
    public void onSuccess(T t) {
        // The dialog stays up after the value until onCompleted reaches onFinish.
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        dismiss();
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
