/*
 * The detail presenter drives this view: a loading state first, then either the fetched detail or
 * a failure message.
 */
package com.oblabex.renter.business.insurance.contract.detail;

import android.content.Context;

import com.oblabex.renter.model.insurance.RespInsuranceDetail;

/**
 * One rent-insurance policy.
 */
public interface InsuranceDetailView {

    void setPresenter(InsuranceDetailPresenter presenter);

    Context getContext();

    void initData();

    void showLoading();

    void showLoadFailed(String reason);

    void showDetail(RespInsuranceDetail data);

    void hideContent();
}
