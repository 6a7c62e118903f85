/*
 * Holds at most one credit-detail request. Each load disposes the previous request before posting
 * a new one with the current city, so a stale answer cannot overwrite a newer one. The
 * MGSimpleHttp callbacks drive the view: onStart shows loading, success hides it and shows the
 * detail, and an error shows a message.
 */
package com.oblabex.renter.business.creditrent.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.business.creditrent.contract.CreditRentContract.CreditRentPresenter;
import com.oblabex.renter.business.creditrent.contract.CreditRentContract.CreditRentView;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.data.model.RespCreditPayDetail;

import io.reactivex.disposables.Disposable;

/**
 * Loads the renter's credit-rent state and Zhima footprint from the same call the room detail
 * uses for its credit-rent entry.
 */
public class CreditRentPresenterImpl implements CreditRentPresenter {

    private final CreditRentView view;
    private Disposable request;

    public CreditRentPresenterImpl(CreditRentView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadCreditPayDetail() {
        // Disposing first means that calling load twice in a row keeps only the second request.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = MGSimpleHttp.post(HttpAction.myCreditPayDetail)
                .params("cityId", String.valueOf(GDMapUtil.cityCode))
                .execute(new SimpleCallBack<RespCreditPayDetail>() {
                    @Override
                    public void onStart() {
                        view.showLoading();
                    }

                    @Override
                    public void onSuccess(RespCreditPayDetail detail) {
                        view.hideLoading();
                        view.showCreditPayDetail(detail);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The error text uses the exception's message and falls back to the
                        // connection-failure string when the message is null or empty. e itself
                        // may be null here.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            view.showError(e.getMessage());
                        } else {
                            view.showError(view.getContext().getString(R.string.toast_service_connect_fail));
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // This only disposes the request. The field keeps the disposed reference, which the next
        // load's isDisposed check then skips.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
    }
}
