/*
 * Lazily created, process-wide singleton that sends a user's IM push-acceptance setting to the
 * server as a POST with two form params. The server's reply and any error are discarded. Callers
 * get an RxJava Disposable to cancel the in-flight request, or null when no user id is given.
 */
package com.oblabex.renter.common.data;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.request.PostRequest;

import io.reactivex.disposables.Disposable;

public class CommonRepository {

    /**
     * volatile makes a fully constructed instance visible to other threads, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile CommonRepository singleton = null;

    private CommonRepository() {

    }

    public static CommonRepository getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (singleton == null) {
            synchronized (CommonRepository.class) {
                if (singleton == null) {
                    singleton = new CommonRepository();
                }
            }
        }
        return singleton;
    }

    public Disposable acceptImPush(String userId, int acceptPush) {
        // A null or empty userId sends nothing and returns null, so callers must null-check before
        // calling dispose().
        if (TextUtils.isEmpty(userId))
            return null;
        return ((PostRequest) MGSimpleHttp.post("renter-operation/im/acceptPush")
                .params("userId", userId)
                .params("acceptPush", String.valueOf(acceptPush)))
                .execute(new SimpleCallBack<Object>() {
                    // Both callbacks are empty, so failures and responses have no effect on the
                    // caller.
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                    }
                });
    }
}
