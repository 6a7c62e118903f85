/*
 * Presenter for the coupon exchange screen: it redeems a code through CouponGetModel and loads the
 * user's coupons through CouponDataSource, pushing loading states and results to the view. A
 * successful redeem starts a silent reload of the list with type 0, so the list is refreshed
 * alongside the redeem result. Only one list request is tracked in requestDisposable, and each new
 * load disposes the previous one. destroy() disposes that request and the model.
 */
package com.oblabex.renter.coupon.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.coupon.contract.CouponExchangePresenter;
import com.oblabex.renter.coupon.contract.CouponExchangeView;
import com.oblabex.renter.room.data.CouponDataSource;
import com.oblabex.renter.room.data.CouponGetModel;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import io.reactivex.disposables.Disposable;

public class CouponExchangePresenterImpl implements CouponExchangePresenter {

    private CouponExchangeView view;
    /**
     * Handle of the in-flight coupon list request; it is replaced on each load, so at most one
     * list request stays active.
     */
    private Disposable requestDisposable;
    private CouponGetModel couponGetModel;

    public CouponExchangePresenterImpl(CouponExchangeView view) {
        this.view = view;
        view.setPresenter(this);
        couponGetModel = new CouponGetModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void exchangeCoupon(String couponCode) {
        // The city code is turned into a string by concatenation and the two "1" arguments are
        // fixed values. The loader shown in doStart is hidden in doError or doComplete.
        couponGetModel.getCouponCode(""+GDMapUtil.cityCode, "1","1",couponCode, new CouponGetModel.RxCouponGetModel<RespGetCoupon>() {
            @Override
            public void doStart(CouponGetModel model) {
                view.showLoading();
            }

            @Override
            public void doNext(CouponGetModel model, RespGetCoupon data) {
                // This silent reload with type 0 uses the inline loader, not the placeholder, and
                // on failure it only hides that loader.
                loadMyCoupons(0, true);
                view.showGetCouponResult(data);
            }

            @Override
            public void doError(CouponGetModel model, Throwable e) {
                // Errors only hide the loader; no error message is shown for a failed redeem.
                view.hideLoading();
            }

            @Override
            public void doComplete(CouponGetModel model) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void destroy() {
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
        if(couponGetModel != null){
            couponGetModel.destroy();
        }
    }

    @Override
    public void loadMyCoupons(final int couponType, final boolean silent) {
        // Cancel the previous list load so an older response cannot call into the view after a
        // newer request has started.
        if(requestDisposable != null && !requestDisposable.isDisposed()){
            requestDisposable.dispose();
        }
        requestDisposable =  CouponDataSource.getInstance().queryMyCoupons(
                new SimpleCallBack<RespCouponList>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Non-silent loads cover the screen with the placeholder; silent ones use
                        // the inline loading indicator.
                        if (!silent) {
                            view.showPlaceHolderLoading();
                        } else {
                            view.showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(RespCouponList respCouponListAll) {
                        view.hideLoading();
                        // A null body is treated as an error only for non-silent loads; a silent
                        // reload just ends after the loader is hidden.
                        if (respCouponListAll == null) {
                            if (!silent) {
                                view.showEorroPlaceHolderLoading();
                            }
                            return;
                        }

                        // showCouponCode is a nullable Boolean, so both null and false hide the
                        // code input.
                        if (respCouponListAll.showCouponCode != null && respCouponListAll.showCouponCode){
                            view.showExchangeCodeInput();
                        } else {
                            view.hideExchangeCodeInput();
                        }
                        // couponType is passed back unchanged so the view can tell which type the
                        // data was loaded for.
                        view.updateUI(couponType, respCouponListAll);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Silent failures only hide the loader; non-silent failures switch to the
                        // error placeholder without calling hideLoading here.
                        if (!silent){

                            view.showEorroPlaceHolderLoading();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
    }
}
