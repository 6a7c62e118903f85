/*
 * Presenter for the coupon list screen: loadCouponList fetches coupons for a status through
 * CouponDataSource and maps the outcome onto the view's placeholder, success and failure
 * callbacks. Starting a new load disposes the previous request, and destroy() disposes any request
 * still running.
 */
package com.oblabex.renter.coupon.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.coupon.contract.CouponListPresenter;
import com.oblabex.renter.coupon.contract.CouponListView;
import com.oblabex.renter.room.data.CouponDataSource;
import com.oblabex.renter.room.data.model.RespCouponList;

import io.reactivex.disposables.Disposable;

public class CouponListPresenterImpl implements CouponListPresenter {

    private CouponListView view;
    private Disposable requestDisposable;

    public CouponListPresenterImpl(CouponListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCouponList(String status){
        // Dispose the earlier request so only the response for the latest status reaches the view.
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
        requestDisposable =  CouponDataSource.getInstance().getCouponListData(
                status,
                new SimpleCallBack<RespCouponList>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showPlaceHolderLoading();
                    }

                    @Override
                    public void onSuccess(RespCouponList data) {
                        // A null body goes to the failure callback with a fixed user-facing
                        // message instead of the error placeholder; the placeholder is not hidden
                        // on this path.
                        if (data !=null){
                            view.hidePlaceHolderLoading();
                            view.getRespCouponListSuccess(data);
                        } else {
                            view.getRespCouponListFailure("您暂无领取或兑换任何卡券");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Any API error shows the error placeholder; the exception's message is
                        // not passed on to the view.
                        view.showErrorPlaceHolderLoading();
                    }
                });
    }

    @Override
    public void destroy() {
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
    }
}
