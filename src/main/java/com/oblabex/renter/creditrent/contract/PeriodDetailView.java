/*
 * View callbacks for period detail: show data, hide content, show an error message, or show a
 * loading state.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespPeriodDetail;
import com.oblabex.renter.mvp.BaseView2;

public interface PeriodDetailView extends BaseView2<PeriodDetailPresenter> {
    void showContent(RespPeriodDetail data);
    void hideContent();
    void erroLoading(String error);
    void showLoading();
}
