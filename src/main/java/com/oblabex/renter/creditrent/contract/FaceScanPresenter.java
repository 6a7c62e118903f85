/*
 * Presenter contract that starts a face scan for a name and an ID card number.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface FaceScanPresenter extends BasePresenter {
    void startFaceScan(String name,String idCard);
}
