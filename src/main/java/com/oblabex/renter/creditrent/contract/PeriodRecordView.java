/*
 * View callbacks for period records: show data, hide content, show an error message, or show a
 * loading state.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespPeriodRecord;
import com.oblabex.renter.mvp.BaseView2;

public interface PeriodRecordView extends BaseView2<PeriodRecordPresenter> {
    void showContent(RespPeriodRecord data);
    void hideContent();
    void erroLoading(String error);
    void showLoading();
}
