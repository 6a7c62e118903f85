/*
 * Presenter contract that loads the list of period records.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface PeriodRecordPresenter extends BasePresenter {
    void loadPeriodRecords();
}
