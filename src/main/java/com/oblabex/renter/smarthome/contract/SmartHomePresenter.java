package com.oblabex.renter.smarthome.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * 智能家居 Presenter
 */
public interface SmartHomePresenter extends BasePresenter {
    void loadTopLease();

    /**
     * needLine only decides whether the loading state is shown when the request starts.
     */
    void loadElectricity(boolean needLine, String roomId);

    void loadLockInfo(boolean needLine, String roomId);
}
