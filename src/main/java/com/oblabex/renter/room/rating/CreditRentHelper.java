/*
 * Decides where to send the user who opens credit renting from an activity. A logged-in user first
 * has their credit-pay detail fetched and then goes to the credit-rent home if credit is granted,
 * or otherwise to the web page at the given url. A user who is not logged in goes straight to that
 * web page. The request shows the activity's loading indicator when it starts and cancels it on
 * both success and error. Only one detail request is kept at a time, and cancelRequest disposes
 * it.
 */
package com.oblabex.renter.room.rating;

import android.content.Intent;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.room.data.CreditRentDataSource;
import com.oblabex.renter.room.data.model.RespCreditPayDetail;

import io.reactivex.disposables.Disposable;

/**
 * 信用租房: 判断是否有信用权限的帮助类
 */
public class CreditRentHelper {
    private BaseActivity activity;

    public CreditRentHelper(BaseActivity activity) {
        this.activity = activity;
    }

    private Disposable creditDisposable;
    private void requestCreditPayDetail(final String url){
        // Disposing any outstanding request first keeps at most one detail request in flight.
        if (creditDisposable != null && !creditDisposable.isDisposed()) {
            creditDisposable.dispose();
        }
        creditDisposable = CreditRentDataSource.getInstance().requestMyCreditPayDetail(new SimpleCallBack<RespCreditPayDetail>() {
                    @Override
                    public void onError(ApiException e) {
                        // Each callback checks that the activity is still alive, so a finishing or
                        // destroyed activity receives no UI calls.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        activity.cancelLoading();
                    }

                    @Override
                    public void onSuccess(RespCreditPayDetail creditPayDetail) {
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        activity.cancelLoading();
                        // When the response or its creditPay is null, the loading indicator is
                        // cancelled and no navigation happens.
                        if(creditPayDetail != null && creditPayDetail.creditPay != null){
                            // 有租房权限，到信用租房首页，没有则跳转到申请页
                            if(creditPayDetail.creditPay.hasCredit){
                                MGRouerConstants.toCreditRentHome(activity);
                            } else {
                                // FLAG_ACTIVITY_CLEAR_TOP is the standard Android flag: if the
                                // target activity is already in the task, the activities above it
                                // are cleared instead of another copy being stacked.
                                MGRouerConstants.toCreditRentWeb(activity, url, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        activity.loading(true);
                    }
                });
    }

    public void openCreditRent(String url){
        if(AppConfig.isLogin()) {
            requestCreditPayDetail(url);
        } else {
            MGRouerConstants.toCreditRentWeb(activity, url, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    public void cancelRequest(){
        if (creditDisposable != null && !creditDisposable.isDisposed()) {
            creditDisposable.dispose();
        }
    }
}
