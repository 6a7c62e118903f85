package com.garmetor.sdk.mghttp.subsciber;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garmetor.sdk.mghttp.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer that shows a progress dialog from onStart until the stream ends; cancelling the dialog
 * disposes the stream and calls onCancelProgress.
 */
public class ProgressSubscriber<T> extends DisposableObserver<T> {
    private Dialog dialog;

    public ProgressSubscriber(Context context) {
        if (context instanceof Activity) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    onCancelProgress();
                }
            });
            dialog = progressDialog;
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
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    public void onError(ApiException e) {
        dismissProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
    }

    private void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
