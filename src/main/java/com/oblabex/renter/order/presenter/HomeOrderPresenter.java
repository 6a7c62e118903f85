/*
 * Drives the order list view on the home screen. loadOrderList first asks the server for an
 * after-sale tip and pushes its URL, or an empty string, into the view. It then fetches the
 * renter's orders through loadOrderList2, whether the tip call succeeded or failed. loadBanner
 * separately requests banners for the current city code and passes non-empty results to the view.
 * Each request's Disposable is kept in a field so that a repeat call cancels the earlier one, and
 * destroy cancels outstanding work and releases the banner model.
 */
package com.oblabex.renter.order.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.common.model.domain.BannerModel;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.roomorder.RoomOrderListPresenter;
import com.oblabex.renter.roomorder.RoomOrderListView;
import com.oblabex.renter.model.roomorder.Resp.PrizeTip;
import com.oblabex.renter.model.roomorder.RespRoomOrderList;

import io.reactivex.disposables.Disposable;

public class HomeOrderPresenter implements RoomOrderListPresenter {

    /**
     * Subscriptions of in-flight requests; each one is replaced on the next call of its method and
     * disposed in destroy.
     */
    Disposable orderListDisposable;
    Disposable bannerDisposable;
    Disposable extraDisposable;
    /**
     * Created with the presenter so loadBanner never sees null; destroy releases it.
     */
    BannerModel bannerModel = new BannerModel();
    Disposable tipDisposable;

    private RoomOrderListView view;

    public HomeOrderPresenter(RoomOrderListView view) {
        this.view = view;
        // Registers itself with the view, so the view can call back into this presenter without
        // further wiring.
        view.setPresenter(this);
    }

    /**
     * Always passes the fixed arguments 1 and 10, so repeated calls re-request the same slice
     * rather than paging further.
     */
    public void loadOrderList2(){
        // Cancels a still-running earlier request so that only the latest response reaches the
        // view.
        if(orderListDisposable!=null&& !orderListDisposable.isDisposed()){
            orderListDisposable.dispose();
        }
        orderListDisposable = OrderHttpApi.getInstance().listRenterOrders(1, 10, new SimpleCallBack<RespRoomOrderList>() {
            @Override
            public void onError(ApiException e) {
                // A null exception still moves the view into its error state, with an empty
                // message; otherwise the message is both toasted and shown.
                if(e==null){
                    view.showErroLoading("");
                }else{
                    ToastUtils.showShort(e.getMessage());
                    view.showErroLoading(e.getMessage());
                }
            }

            @Override
            public void onSuccess(RespRoomOrderList data) {
                // A non-null response updates the list; a null body shows a fixed empty-state text
                // instead.
                if(data!=null){
                    view.updateOrderList(false,data);
                }else{
                    view.showEmptyLoading("暂无订单数据");
                }
            }
        });
    }
    @Override
    public void destroy() {
        if(orderListDisposable!=null&& !orderListDisposable.isDisposed()){
            orderListDisposable.dispose();
        }
        if(bannerDisposable!=null&& !bannerDisposable.isDisposed()){
            bannerDisposable.dispose();
        }
        if(extraDisposable!=null&& !extraDisposable.isDisposed()){
            extraDisposable.dispose();
        }
        if(bannerModel!=null){
            bannerModel.destroy();
        }
        if(tipDisposable!=null&& !tipDisposable.isDisposed()){
            tipDisposable.dispose();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBanner() {
        // The city code is turned into a string by concatenation with an empty string; the second
        // argument is a fixed literal.
        bannerModel.getBanners(GDMapUtil.cityCode+"", "zuyue", new BannerModel.RxBannerModel<BannerInfos>() {
            @Override
            public void doStart(BannerModel model) {

            }

            @Override
            public void doNext(BannerModel model, BannerInfos bannerInfos) {
                // Only a non-null result with at least one banner updates the view; empty results
                // and errors (doError is empty) leave the current banners as they are.
                if(bannerInfos!=null&&bannerInfos.banners!=null&&bannerInfos.banners.size()>0)
                view.updateBanner(bannerInfos);
            }

            @Override
            public void doComplete(BannerModel model) {

            }

            @Override
            public void doError(BannerModel model, Throwable e) {

            }
        });
    }

    @Override
    public void loadOrderList() {

        // Cancels a pending tip request so that two quick calls don't both go on to load the order
        // list.
        if(tipDisposable!=null&& !tipDisposable.isDisposed()){
            tipDisposable.dispose();
        }

        tipDisposable = OrderHttpApi.getInstance().queryAftersale(new SimpleCallBack<PrizeTip>() {
            @Override
            public void onError(ApiException e) {
                // A failed tip lookup clears the tip but does not block the order list.
                view.setEvluationTip("");
                loadOrderList2();
            }

            @Override
            public void onSuccess(PrizeTip data) {
                // A blank tipsUrl is treated the same as a missing response.
                if(data!=null&& !TextUtils.isEmpty(data.tipsUrl)){
                    view.setEvluationTip(data.tipsUrl);
                }else {
                    view.setEvluationTip("");
                }

                // The orders load only after the tip request finishes, so the two requests run one
                // after the other, never in parallel.
                loadOrderList2();
            }
        });
    }
}
