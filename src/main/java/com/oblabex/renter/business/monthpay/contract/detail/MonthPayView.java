/*
 * Lets the presenter fill the plan screen, set its list adapter, and report each auto-repay switch
 * with a boolean result.
 */
package com.oblabex.renter.business.monthpay.contract.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.model.monthpay.RespMonthPayDetailBean;

/**
 * The monthly-plan screen as its presenter drives it.
 */
public interface MonthPayView {

    void setPresenter(MonthPayPresenter presenter);

    void initData();

    void showMonthPayDetail(RespMonthPayDetailBean bean);

    void setDetailAdapter(RecyclerView.Adapter adapter);

    void setAutoPayEnabled(boolean isSuc);

    void setAutoPayDisabled(boolean isSuc);

    Context getContext();
}
