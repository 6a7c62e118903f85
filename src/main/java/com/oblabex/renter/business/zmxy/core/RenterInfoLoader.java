/*
 * Wraps two ZmxyApi calls, passing each one the loader itself along with the result. Every
 * subscription goes into one CompositeDisposable, so destroy cancels all pending loads at once.
 * Score loads let the caller take over any response through onResult before the plain success or
 * error path runs.
 */
package com.oblabex.renter.business.zmxy.core;

import com.oblabex.api.ApiClient;
import com.oblabex.api.ApiException;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.business.zmxy.api.ZmxyApi;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the renter's name and ID and the Zhima score for the Zhima credit screen and its pages.
 */
public class RenterInfoLoader {

    /**
     * Call order for a score load: onResult runs first, and onSuccess only when it returns false.
     * A failure carrying a response body also goes to onResult first, and onError runs only if
     * that returns false.
     */
    public interface ScoreCallback<T> {

        void onSuccess(RenterInfoLoader loader, T data);

        void onError(RenterInfoLoader loader, Throwable e);

        /**
         * Sees each response, a failed one too; true means it was handled here.
         */
        boolean onResult(RenterInfoLoader loader, RespBody<T> resp);
    }

    public interface RenterInfoCallback<T> {

        void onStart(RenterInfoLoader loader);

        void onSuccess(RenterInfoLoader loader, T data);

        void onError(RenterInfoLoader loader, Throwable e);
    }

    /**
     * Emptied with clear rather than dispose, so the loader still accepts new loads after destroy.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * @param refresh passed as true by every caller; each call asks the server
     */
    @SuppressWarnings("unchecked")
    public void loadZhimaScore(boolean refresh, ReqZhimaScore req, final ScoreCallback<RespFindZhimaScore> callback) {
        // The refresh flag plays no part here; every call sends the request.
        requests.add(ApiClient.create(ZmxyApi.class)
                .findZhimaScore(req)
                .compose(new ResponseTransformer<RespFindZhimaScore>())
                .subscribeWith(new ApiObserver<RespBody<RespFindZhimaScore>>() {
                    @Override
                    public void onSuccess(RespBody<RespFindZhimaScore> result) {
                        // A callback that handles the response itself, for example by showing the
                        // server's message, returns true and keeps onSuccess from running.
                        if (!callback.onResult(RenterInfoLoader.this, result)) {
                            callback.onSuccess(RenterInfoLoader.this, result.content);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only an ApiException whose body is set is offered to onResult. Other
                        // errors, such as a failed connection, go straight to onError.
                        if (e instanceof ApiException && ((ApiException) e).body != null
                                && callback.onResult(RenterInfoLoader.this, ((ApiException) e).body)) {
                            return;
                        }
                        callback.onError(RenterInfoLoader.this, e);
                    }
                }));
    }

    public void loadRenterInfo(final RenterInfoCallback<RenterInfo> callback) {
        // Runs synchronously before the request is subscribed, so the caller can show a loading
        // state first.
        callback.onStart(this);
        requests.add(ApiClient.create(ZmxyApi.class)
                .getRenterInfo(new ReqBase())
                .compose(new ResponseTransformer<RenterInfo>())
                .subscribeWith(new ApiObserver<RespBody<RenterInfo>>() {
                    @Override
                    public void onSuccess(RespBody<RenterInfo> result) {
                        callback.onSuccess(RenterInfoLoader.this, result.content);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onError(RenterInfoLoader.this, e);
                    }
                }));
    }

    /**
     * Cancels every pending load started through this loader.
     */
    public void destroy() {
        requests.clear();
    }
}
