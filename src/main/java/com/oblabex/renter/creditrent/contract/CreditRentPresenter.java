/*
 * Presenter contract that loads credit rent status and submits a name together with idCod.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface CreditRentPresenter extends BasePresenter {
    void loadCreditRentStatus();

    void submitCreditRent(String name,String idCod);
}
