/*
 * One presenter serves either the brands page or the brand list, depending on which constructor
 * ran. The other view field stays null, and each load method returns early when its view is
 * missing. loadData runs the preferred-brand request and the room list request side by side, and
 * each reports on its own. loadBrandList shows a loading state and then delegates to
 * loadMoreBrandList, which pages without one. All requests share one CompositeDisposable, which
 * destroy clears.
 */
package com.oblabex.renter.business.brands.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.business.brands.contract.PreferredBrandContract;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrandList;
import com.oblabex.renter.model.brands.RespPreferredBrandListFilter;
import com.oblabex.renter.room.data.RoomFindDataSource;
import com.oblabex.renter.room.data.model.RoomInfos;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Loads the preferred brands for the brands page (View) and the brand list (View2): the page and
 * its filters from the renter-operation brand service, the list from the brand recommendations, and
 * the brands' rooms from the room list (brandType 1) as the brand home does. It hands itself to the
 * view when built.
 */
public class PreferredBrandPresenter implements PreferredBrandContract.Presenter {

    /**
     * Retrofit service for the three brand calls; each one posts its argument as the request body.
     */
    interface BrandApi {

        @POST("renter-operation/brand/preferred")
        Observable<RespBase<RespPreferredBrand>> getPreferredBrand(@Body Map<String, String> request);

        @POST("renter-operation/brand/listFilter")
        Observable<RespBase<RespPreferredBrandListFilter>> getBrandListFilter(@Body Map<String, String> request);

        @POST(HttpAction.selectedBrands)
        Observable<RespBase<RespPreferredBrandList>> getBrandList(@Body ReqPreferredBrand request);
    }

    /**
     * Only one of view and listView is set, by whichever constructor ran. The other stays null for
     * the presenter's whole life.
     */
    private PreferredBrandContract.View view;
    private PreferredBrandContract.View2 listView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PreferredBrandPresenter(PreferredBrandContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    public PreferredBrandPresenter(PreferredBrandContract.View2 view) {
        this.listView = view;
        view.setPresenter(this);
    }

    /**
     * Returns a new map on every call, so keys added for one request never leak into another.
     * cityId is the current GDMapUtil.cityCode as a string.
     */
    private static Map<String, String> cityParams() {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", String.valueOf(GDMapUtil.cityCode));
        return params;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadData() {
        // A presenter built for the brand list has no page view, so this load does nothing there.
        if (view == null) {
            return;
        }
        view.showLoading();
        disposables.add(ApiClient.create(BrandApi.class).getPreferredBrand(cityParams())
                .compose(new ConfirmResponseTransformer<RespPreferredBrand>())
                .subscribeWith(new ApiObserver<RespPreferredBrand>() {
                    @Override
                    public void onSuccess(RespPreferredBrand result) {
                        view.hideLoading();
                        // A null result from a successful request is treated as empty, the same as
                        // a failure.
                        if (result == null) {
                            view.showEmpty();
                        } else {
                            view.showPreferredBrand(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        view.showEmpty();
                    }
                }));
        // The room list asks for page 1 of brandType 1 rooms in the same city. It is sent
        // alongside the brand request and neither waits for nor depends on it.
        Map<String, String> params = cityParams();
        params.put("brandType", "1");
        params.put("currentPage", "1");
        disposables.add(RoomFindDataSource.getInstance().reqRoomList(params, new SimpleCallBack<RoomInfos>() {
            @Override
            public void onSuccess(RoomInfos roomInfos) {
                view.showRoomInfos(roomInfos);
            }

            // If the room list fails, the page simply has no rooms and nothing else is shown.
            @Override
            public void onError(ApiException e) {
            }
        }));
    }

    @Override
    public void loadFilter() {
        if (listView == null) {
            return;
        }
        listView.showLoading();
        disposables.add(ApiClient.create(BrandApi.class).getBrandListFilter(cityParams())
                .compose(new ConfirmResponseTransformer<RespPreferredBrandListFilter>())
                .subscribeWith(new ApiObserver<RespPreferredBrandListFilter>() {
                    @Override
                    public void onSuccess(RespPreferredBrandListFilter result) {
                        listView.showFilter(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure passes null, so showFilter must accept null.
                        listView.showFilter(null);
                    }
                }));
    }

    @Override
    public void loadBrandList(ReqPreferredBrand request) {
        // Unlike loadMoreBrandList, this first shows the loading state. The request itself is the
        // same, so the page to fetch is carried in the request object.
        if (listView != null) {
            listView.showLoading();
        }
        loadMoreBrandList(request);
    }

    @Override
    public void loadMoreBrandList(ReqPreferredBrand request) {
        if (listView == null) {
            return;
        }
        disposables.add(ApiClient.create(BrandApi.class).getBrandList(request)
                .compose(new ResponseTransformer<RespPreferredBrandList>())
                .subscribeWith(new ApiObserver<RespBody<RespPreferredBrandList>>() {
                    @Override
                    public void onSuccess(RespBody<RespPreferredBrandList> body) {
                        // The content is shown first, then the whole RespBody (not only its data)
                        // is handed over, and onLoadComplete ends the load.
                        listView.showContent();
                        listView.showBrandList(body);
                        listView.onLoadComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only calls onLoadFailed; no loading or empty state is changed
                        // here.
                        listView.onLoadFailed();
                    }
                }));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
