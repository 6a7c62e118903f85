/*
 * Sends two kinds of request through CommunityApi, which is created on first use: the city's
 * districts and subways, and one page of room infos. Each response is mapped before the thread
 * switch. load hands the data or the error to DistrictLoadCallback, while loadRoomInfos wraps its
 * request in onStart and onFinish. All subscriptions share one CompositeSubscription, which
 * destroy empties.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.room.data.model.RoomInfos;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 地图找房筛选：加载当前城市的区域与地铁，按小区分页加载房源。回调在主线程，destroy 后不再回调。
 */
public class DistrictPresenter {

    /** 区域与地铁的加载结果 */
    public interface DistrictLoadCallback<T> {
        void onDistrictsLoaded(DistrictPresenter presenter, T data);

        void onLoadFailed(DistrictPresenter presenter, Throwable throwable);
    }

    /** 一次请求的开始、结果、出错与结束 */
    public interface RequestCallback<T> {
        void onStart(DistrictPresenter presenter);

        void onSuccess(DistrictPresenter presenter, T data);

        void onError(DistrictPresenter presenter, Throwable throwable);

        void onFinish(DistrictPresenter presenter);
    }

    /**
     * Holds every request started by load and loadRoomInfos; clear cancels them but, as clear does
     * in RxJava 1, leaves the composite usable for later requests.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CommunityApi api;

    private CommunityApi api() {
        // The API is created on the first request and reused for all later ones.
        if (api == null) {
            api = ServiceFactory.create(CommunityApi.class);
        }
        return api;
    }

    /** 当前城市（GDMapUtil.cityCode）的区域与地铁 */
    public void load(final DistrictLoadCallback<DistrictsSubways> callback) {
        // The city code is read when load is called, so a request sent before a city change keeps
        // the old code.
        subscriptions.add(api().getDistrictsSubways(new ReqDistrictsSubways(String.valueOf(GDMapUtil.cityCode)))
                .map(new ResponseTransformer2<DistrictsSubways>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DistrictsSubways>() {
                    @Override
                    public void onNext(DistrictsSubways data) {
                        callback.onDistrictsLoaded(DistrictPresenter.this, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onLoadFailed(DistrictPresenter.this, e);
                    }

                    // Nothing is reported on completion; this callback gets only the loaded data
                    // or the error.
                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /** 一页房源（请求里的小区、页码），回调得到整个响应体（含分页） */
    public void loadRoomInfos(ReqRoomInfo request, final RequestCallback<RespBody<RoomInfos>> callback) {
        // onStart runs on the caller's thread before the request is sent; if destroy cancels the
        // request, no onFinish follows it.
        callback.onStart(this);
        subscriptions.add(api().getRoomInfos(request)
                .map(new Func1<RespBase<RoomInfos>, RespBody<RoomInfos>>() {
                    @Override
                    public RespBody<RoomInfos> call(RespBase<RoomInfos> resp) {
                        // A missing head or a non-success code becomes an ApiException carrying
                        // the head's message and code, so such a response reaches onError and not
                        // onSuccess.
                        if (resp.head == null || !ApiException.isCodeSuccess(resp.head.code)) {
                            throw new ApiException(resp.head == null ? "" : resp.head.msg, resp.head == null ? null : resp.head.code);
                        }
                        // The whole body is passed on, not just its room infos, so callers can
                        // read the paging fields.
                        return resp.body;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RespBody<RoomInfos>>() {
                    @Override
                    public void onNext(RespBody<RoomInfos> body) {
                        callback.onSuccess(DistrictPresenter.this, body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFinish follows onError here and onCompleted on success, so each
                        // request that ends gets exactly one onFinish.
                        callback.onError(DistrictPresenter.this, e);
                        callback.onFinish(DistrictPresenter.this);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onFinish(DistrictPresenter.this);
                    }
                }));
    }

    public void destroy() {
        // Cancels every request still running; the presenter can start new ones afterwards.
        subscriptions.clear();
    }
}
