/*
 * Presenter contract that loads the details of one period by its id.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface PeriodDetailPresenter extends BasePresenter {
    void loadPeriodDetail(String periodId);
}
