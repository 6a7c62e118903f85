/*
 * Resolves a short link through HomeApi.redirectShortLink and relays its start, success, error and
 * completion to a JumpUrlCallback, passing this model along. Only the latest request stays live: a
 * new loadJumpUrl cancels the previous one, and destroy cancels any that is still pending.
 */
package com.oblabex.renter.business.startup.model;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.business.home.data.model.RespJumpUrl;
import com.oblabex.renter.model.BaseModel;
import com.oblabex.renter.home.api.HomeApi;

import io.reactivex.disposables.Disposable;

public class JumpUrlModel implements BaseModel {

    /**
     * Latest redirect request; it is null until the first load.
     */
    Disposable subscription;

    public void loadJumpUrl(final String url, final JumpUrlCallback<RespJumpUrl> callback) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        // The url goes to the API unchanged; this method applies no check for null or empty input.
        subscription = HomeApi.getInstance().redirectShortLink(url, new SimpleCallBack<RespJumpUrl>() {
            @Override
            public void onStart() {
                super.onStart();
                callback.onStart5(JumpUrlModel.this);
            }

            @Override
            public void onCompleted() {
                callback.onCompleted5(JumpUrlModel.this);
            }

            @Override
            public void onError(ApiException e) {
                callback.onError5(JumpUrlModel.this, e);
            }

            @Override
            public void onSuccess(RespJumpUrl respJumpUrl) {
                callback.onSuccess5(JumpUrlModel.this, respJumpUrl);
            }
        });
    }

    @Override
    public void destroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Implementers receive the model with every event, so one listener can serve several
     * instances.
     */
    public interface JumpUrlCallback<T> {
        void onSuccess5(JumpUrlModel model, T data);

        void onCompleted5(JumpUrlModel model);

        void onStart5(JumpUrlModel model);

        void onError5(JumpUrlModel model, Throwable e);
    }
}
