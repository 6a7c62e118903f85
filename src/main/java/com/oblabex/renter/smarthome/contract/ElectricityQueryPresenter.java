/*
 * Presenter side of the meter-reading detail screen: one query by key id and month.
 */
package com.oblabex.renter.smarthome.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * 抄表记录详情 Presenter
 */
public interface ElectricityQueryPresenter extends BasePresenter {
    /**
     * Called by the view with the meter key id and the month to look up.
     */
    void queryElectricity(String keyId, String searchMon);
}
