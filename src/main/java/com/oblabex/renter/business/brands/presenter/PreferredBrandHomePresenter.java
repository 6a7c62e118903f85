/*
 * Each public method starts one independent request and reports back to the single view it was
 * built with. The brand home uses MGSimpleHttp callbacks, while the Zhima score, the like state
 * and the like submission use Rx observables from ApiClient. All four share one
 * CompositeDisposable, which destroy clears, so none of their callbacks run after the screen is
 * gone. Nothing orders the calls: the view may start them in any order and receive results in any
 * order.
 */
package com.oblabex.renter.business.brands.presenter;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.business.brands.api.PreferredBrandApi;
import com.oblabex.renter.business.brands.contract.PreferredBrandHomeContract;
import com.oblabex.renter.business.zmxy.api.ZmxyApi;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.brands.ReqPreferredBrandFavorite;
import com.oblabex.renter.model.brands.RespPreferredBrandFavorite;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the brand home (the brand service's brand init, as the brand room list does), the
 * renter's like state, the brand's Zhima score, and sends likes. It hands itself to the view when
 * built.
 */
public class PreferredBrandHomePresenter implements PreferredBrandHomeContract.Presenter {

    private final PreferredBrandHomeContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PreferredBrandHomePresenter(PreferredBrandHomeContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadBrandHome(String brandId) {
        view.showLoading();
        // The city is read from GDMapUtil.cityCode at the moment of the call, so a later city
        // change only shows on the next load.
        disposables.add(MGSimpleHttp.post("renter-operation/brand/init")
                .params("brandId", brandId)
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(new SimpleCallBack<RespPreferredBrandHome>() {
                    @Override
                    public void onError(ApiException e) {
                        // Any failure replaces the page with the no-data state; this method does
                        // not retry.
                        view.showNoData();
                    }

                    @Override
                    public void onSuccess(RespPreferredBrandHome resp) {
                        view.onBrandHomeLoaded(resp);
                    }
                }));
    }

    @Override
    public void loadZhimaScore(String brandId) {
        ReqZhimaScore req = new ReqZhimaScore();
        req.brandId = brandId;
        disposables.add(ApiClient.create(ZmxyApi.class).findZhimaScore(req)
                .compose(new ConfirmResponseTransformer<RespFindZhimaScore>())
                .subscribeWith(new ApiObserver<RespFindZhimaScore>() {
                    @Override
                    public void onSuccess(RespFindZhimaScore score) {
                        view.onZhimaScoreLoaded(score);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is passed on as a null score, so onZhimaScoreLoaded must
                        // handle null.
                        view.onZhimaScoreLoaded(null);
                    }
                }));
    }

    @Override
    public void loadFavorite(String brandId) {
        Map<String, String> params = new HashMap<>();
        // The brand id is sent under businessId, and userId is read from UserSession when the call
        // is made.
        params.put("businessId", brandId);
        params.put("userId", UserSession.userId);
        disposables.add(ApiClient.create(PreferredBrandApi.class).getFavorite(params)
                .compose(new ConfirmResponseTransformer<RespPreferredBrandFavorite>())
                .subscribeWith(new ApiObserver<RespPreferredBrandFavorite>() {
                    @Override
                    public void onSuccess(RespPreferredBrandFavorite resp) {
                        view.onFavoriteLoaded(resp);
                    }

                    // A failed like-state load is dropped: the view gets no callback at all.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    public void submitFavorite(ReqPreferredBrandFavorite request) {
        disposables.add(ApiClient.create(PreferredBrandApi.class).submitFavorite(request)
                .compose(new ResponseTransformer<Object>())
                .subscribeWith(new ApiObserver<RespBody<Object>>() {
                    @Override
                    public void onSuccess(RespBody<Object> result) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // This undoes the view's early switch. For example, a like shown as on
                        // before the request goes back to off when the request fails.
                        view.togglePointLike();
                    }
                }));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
