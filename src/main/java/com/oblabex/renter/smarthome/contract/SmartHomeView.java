/*
 * View side of the smart-home screen: shows the top lease card, the lock and meter content, a
 * loading state or an error, and can hide the lease card or the content.
 */
package com.oblabex.renter.smarthome.contract;

import com.oblabex.renter.model.smarthome.RespSmartHomeElectricity;
import com.oblabex.renter.model.smarthome.RespSmartHomeLock;
import com.oblabex.renter.model.smarthome.RespSmartHomeTopLease;
import com.oblabex.renter.mvp.BaseView2;

public interface SmartHomeView extends BaseView2<SmartHomePresenter> {
    /**
     * Called with one argument null: lock results pass only lockInfo, meter results pass only
     * powers.
     */
    void updateContent(RespSmartHomeLock lockInfo, RespSmartHomeElectricity powers);

    void hideContent();

    void showLoading();

    void erroLoading(String message);

    void updateLeaseInfo(RespSmartHomeTopLease leaseInfo);

    void hideTopLease();
}
