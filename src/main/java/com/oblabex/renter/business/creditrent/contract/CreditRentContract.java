/*
 * Pairs the credit-rent view with its presenter. The view asks for data and the presenter runs one
 * request. It answers with showLoading, then either hideLoading followed by showCreditPayDetail,
 * or showError.
 */
package com.oblabex.renter.business.creditrent.contract;

import android.content.Context;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.room.data.model.RespCreditPayDetail;

/**
 * The credit-rent overview: whether the renter can use or already has credit rent, and the
 * Zhima credit footprint beside it.
 */
public interface CreditRentContract {

    interface CreditRentView {

        void setPresenter(CreditRentPresenter presenter);

        Context getContext();

        void loadCreditData();

        void showLoading();

        /**
         * Receives either the server's message or a fallback string; the presenter never passes
         * null.
         */
        void showError(String message);

        void hideLoading();

        void showCreditPayDetail(RespCreditPayDetail respCreditPayDetail);
    }

    interface CreditRentPresenter extends BasePresenter {

        void loadCreditPayDetail();
    }
}
