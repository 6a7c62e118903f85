/*
 * Wraps three ZmxyApi calls. Each call builds its API with ApiClient.create, passes it through
 * ResponseTransformer and observes it with an ApiObserver, whose outcome goes to the caller's
 * listener, callback or view along with this presenter. Every subscription is added to one
 * CompositeDisposable, so destroy disposes whatever is still running and no callback arrives after
 * it. The three calls do not depend on each other and may run at the same time.
 */
package com.oblabex.renter.business.zmxy.score;

import com.oblabex.api.ApiClient;
import com.oblabex.api.ApiException;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.business.zmxy.api.ZmxyApi;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaDetail;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads what the Zhima screens show: the renter's name and ID, the Zhima score, and the leases the
 * score counts. Each screen listens through one of the interfaces below; destroy drops the
 * requests still running.
 */
public class ZmxyScorePresenter {

    /**
     * On success onRenterInfoComplete always runs, after onRenterInfoLoaded when content is
     * present. A failure calls only onRenterInfoError, so a screen waiting for complete has to end
     * that wait in the error method too.
     */
    public interface ZmxyScoreListener {

        void onRenterInfoLoaded(ZmxyScorePresenter scorePresenter, Object renterInfo);

        void onRenterInfoError(ZmxyScorePresenter scorePresenter, Throwable e);

        void onRenterInfoComplete(ZmxyScorePresenter scorePresenter);
    }

    public interface ZmxyScoreCallback<T> {

        /**
         * Sees the whole response first; true means it was handled here and onScoreLoaded is
         * not called.
         */
        boolean onScoreResponse(ZmxyScorePresenter scorePresenter, RespBody<T> response);

        void onScoreLoaded(ZmxyScorePresenter scorePresenter, T data);

        void onScoreError(ZmxyScorePresenter scorePresenter, Throwable e);
    }

    /**
     * Only loadOrders uses this. For a failure that carries a server body, onLoadResponseError is
     * tried before onLoadError.
     */
    public interface ZmxyScoreView<T> {

        void onOrdersLoaded(ZmxyScorePresenter presenter, T data);

        void onLoadError(ZmxyScorePresenter presenter, Throwable e);

        /**
         * A response the server marked as failed; true means it was handled here.
         */
        boolean onLoadResponseError(ZmxyScorePresenter presenter, RespBody<T> response);
    }

    /**
     * Holds every subscription this presenter makes; finished ones stay in it until destroy clears
     * the set.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public void loadRenterInfo(final ZmxyScoreListener listener) {
        requests.add(ApiClient.create(ZmxyApi.class)
                .getRenterInfo(new ReqBase())
                .compose(new ResponseTransformer<RenterInfo>())
                .subscribeWith(new ApiObserver<RespBody<RenterInfo>>() {
                    @Override
                    public void onSuccess(RespBody<RenterInfo> result) {
                        // A success without content skips onRenterInfoLoaded but still reaches
                        // onRenterInfoComplete below.
                        if (result.content != null) {
                            listener.onRenterInfoLoaded(ZmxyScorePresenter.this, result.content);
                        }
                        listener.onRenterInfoComplete(ZmxyScorePresenter.this);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        listener.onRenterInfoError(ZmxyScorePresenter.this, e);
                    }
                }));
    }

    /**
     * @param refresh passed as true by every caller; each call asks the server
     */
    public void findZhimaScore(boolean refresh, ReqZhimaScore req,
                               final ZmxyScoreCallback<RespFindZhimaScore> callback) {
        requests.add(ApiClient.create(ZmxyApi.class)
                .findZhimaScore(req)
                .compose(new ResponseTransformer<RespFindZhimaScore>())
                .subscribeWith(new ApiObserver<RespBody<RespFindZhimaScore>>() {
                    @Override
                    public void onSuccess(RespBody<RespFindZhimaScore> result) {
                        // When the callback claims the response, onScoreLoaded is skipped.
                        // Otherwise onScoreLoaded receives result.content, which is not checked
                        // here and may be null.
                        if (!callback.onScoreResponse(ZmxyScorePresenter.this, result)) {
                            callback.onScoreLoaded(ZmxyScorePresenter.this, result.content);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onScoreError(ZmxyScorePresenter.this, e);
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    public void loadOrders(final ZmxyScoreView<RespFindZhimaDetail> view) {
        requests.add(ApiClient.create(ZmxyApi.class)
                .findZhimaDetail(new ReqBase())
                .compose(new ResponseTransformer<RespFindZhimaDetail>())
                .subscribeWith(new ApiObserver<RespBody<RespFindZhimaDetail>>() {
                    @Override
                    public void onSuccess(RespBody<RespFindZhimaDetail> result) {
                        // Unlike loadRenterInfo, the content is passed on without a null check.
                        view.onOrdersLoaded(ZmxyScorePresenter.this, result.content);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only an ApiException that carries a response body is offered to
                        // onLoadResponseError, and a true answer ends handling. Otherwise, as for
                        // network or other errors, onLoadError gets the throwable.
                        if (e instanceof ApiException && ((ApiException) e).body != null
                                && view.onLoadResponseError(ZmxyScorePresenter.this, ((ApiException) e).body)) {
                            return;
                        }
                        view.onLoadError(ZmxyScorePresenter.this, e);
                    }
                }));
    }

    public void destroy() {
        // Unlike dispose, clear leaves the CompositeDisposable usable, so the presenter can load
        // again after destroy.
        requests.clear();
    }
}
