/*
 * Ties a cancellable progress dialog to one rx subscription: onStart shows it, onError and
 * onCompleted close it, and cancelling the dialog unsubscribes so that no further callbacks
 * arrive. Only an Activity context gets a dialog; with any other context the request runs without
 * one.
 */
package com.oblabex.renter.http.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import rx.Subscriber;

/**
 * One request of an older screen (rx 1) with a progress dialog: the dialog shows while the request
 * runs (cancelling it unsubscribes), then the result or error goes to the callback.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private final ApiCallback<T> callback;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context, ApiCallback<T> callback) {
        this.callback = callback;
        // A dialog needs an Activity's window; for other contexts dialog stays null and every
        // dialog call below is skipped.
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // After this unsubscribe neither onError nor onCompleted runs, so the callback
                    // hears nothing of the request.
                    if (!isUnsubscribed()) {
                        unsubscribe();
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // onNext leaves the dialog up; onCompleted closes it after the value.
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ApiCallback<T> {
        void onError(Throwable e);

        void onSuccess(T t);
    }
}
